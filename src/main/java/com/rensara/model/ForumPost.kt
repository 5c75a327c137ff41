/*
 * Groups status, code, message and total with one Forum, which starts null. Because Forum is
 * inner, creating one needs an existing ForumPost, and every field defaults to an empty String.
 */
package com.rensara.model

import java.io.Serializable

class ForumPost : Serializable {
    var status: String = ""
    var code: String = ""
    var message: String = ""
    var total: String = ""
    var forum: Forum? = null

    inner class Forum : Serializable {
        var category_id: String = ""
        var name: String = ""
        var status: String = ""
        var user_id: String = ""
        var uuid: String = ""
        var id: String = ""
        var description: String = ""
        var image_url: String = ""
    }
}
