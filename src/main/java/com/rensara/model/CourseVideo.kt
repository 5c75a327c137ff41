/*
 * Holds status, code and message strings plus a list of video entries with title, url and featured
 * strings.
 */
package com.rensara.model

import java.io.Serializable
import java.util.ArrayList

class CourseVideo : Serializable {
    var status: String = ""
    var code: String = ""
    var message: String = ""
    var data: ArrayList<Data> = arrayListOf()

    inner class Data : Serializable{
        var uuid: String = ""
        var title: String = ""
        var url: String = ""
        var featured: String = ""
    }

}
