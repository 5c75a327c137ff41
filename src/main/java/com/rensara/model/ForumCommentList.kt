/*
 * Holds one forum post's header fields (title, category, description, poster, totals) alongside
 * status fields, with its comments in data. Every count is kept as a String, so callers must parse
 * it before arithmetic, and each comment's comment_attachment_set stays null until set.
 */
package com.rensara.model

import java.io.Serializable

class ForumCommentList : Serializable {


    var status: String = ""
    var code: String = ""
    var message: String = ""
    var title: String = ""
    var category: String = ""
    var description: String = ""
    var posted_by: String = ""
    var total_comments: String = ""
    var total_votes: String = ""
    var total_flags: String = ""
    var total: String = ""
    var data: ArrayList<Data> = ArrayList()

    inner class Data : Serializable {
        var comment_attachment_set: ImageSet? = null
        var uuid: String = ""
        var comment: String = ""
        var visibility: String = ""
        var user_name: String = ""
        var profile_picture: String = ""
        var comment_attachment: String = ""
        var total_votes: String = ""
        var total_flags: String = ""

    }

    inner class ImageSet : Serializable {
        var fifty: String = ""
        var hundred: String = ""
        var onefifty: String = ""
        var twohundred: String = ""
        var original: String = ""

    }

}
