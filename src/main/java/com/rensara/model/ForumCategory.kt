/*
 * Holds forum categories alongside status, code and message; data starts empty.
 */
package com.rensara.model

import java.io.Serializable

class ForumCategory : Serializable {
    var status: String = ""
    var code: String = ""
    var message: String = ""
    var data: ArrayList<Data> = ArrayList()

    inner class Data : Serializable {
        var uuid: String = ""
        var name: String = ""
        var slug: String = ""
        var description: String = ""
        var image: String = ""
        // Returns only the name, so anything rendering the object through toString shows the
        // category name.
        override fun toString(): String {
            return name;
        }
    }
}
