/*
 * Groups status, code, message and total with a list of Data entries, each of which may carry an
 * ImageSet. Every String starts empty and the list starts empty rather than null.
 */
package com.rensara.model

import java.io.Serializable
import java.util.ArrayList

class ForumList : Serializable {
    var status: String = ""
    var code: String = ""
    var message: String = ""
    var total: String = ""
    var data: ArrayList<Data> = ArrayList()

    inner class Data : Serializable {
        var uuid: String = ""
        var name: String = ""
        var slug: String = ""
        var description: String = ""
        var category_name: String = ""
        var posted_by: String = ""
        var posted_picture: String = ""
        var comments: String = ""
        var forum_picture: String = ""
        // Stays null until assigned, so readers must null-check it before reading any ImageSet
        // field.
        var forum_picture_set: ImageSet? = null
    }

    inner class ImageSet:Serializable{
        var fifty:String=""
        var hundred:String=""
        var onefifty:String=""
        var twohundred:String=""
        var original:String=""
    }
}
