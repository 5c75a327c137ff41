/*
 * Holds status, code and message strings plus a list of reading entries, each with a title, image,
 * pdf and an optional ImageSet.
 */
package com.rensara.model

import java.io.Serializable
import java.util.ArrayList

class CourseReadingMaterial : Serializable {
    var status: String = ""
    var code: String = ""
    var message: String = ""
    var data: ArrayList<Data> = arrayListOf()

    inner class Data : Serializable{
        var uuid: String = ""
        var title: String = ""
        var image: String = ""
        // Stays null unless assigned, unlike the string fields, which default to empty.
        var image_set: ImageSet? = null
        var pdf: String = ""
    }
    inner class ImageSet : Serializable{
        var fifty: String = ""
        var hundred: String = ""
        var onefifty: String = ""
        var twohundred: String = ""
        var original: String = ""
    }

}
