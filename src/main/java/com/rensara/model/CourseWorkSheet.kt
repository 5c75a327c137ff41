/*
 * Holds status, code and message strings plus a list of worksheet entries with a description,
 * intro images and an optional ImageSet.
 */
package com.rensara.model

import java.io.Serializable
import java.util.ArrayList

class CourseWorkSheet : Serializable {
    var status: String = ""
    var code: String = ""
    var message: String = ""
    var data: ArrayList<Data> = arrayListOf()

    /**
     * Being inner, each Data references its CourseWorkSheet, and that object is serialized along
     * with it.
     */
    inner class Data : Serializable{
        var uuid: String = ""
        var title: String = ""
        var image: String = ""
        var intro_title: String = ""
        var image_set: ImageSet? = null
        var description: String = ""
        var intro_images : ArrayList<String> = arrayListOf()
    }
    inner class ImageSet : Serializable{
        var fifty: String = ""
        var hundred: String = ""
        var onefifty: String = ""
        var twohundred: String = ""
        var original: String = ""
    }
}
