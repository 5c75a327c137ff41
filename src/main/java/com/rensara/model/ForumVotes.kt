/*
 * Five String fields, empty until set; total_votes needs parsing before any arithmetic.
 */
package com.rensara.model

import java.io.Serializable

class ForumVotes : Serializable {
    var status: String = ""
    var code: String = ""
    var message: String = ""
    var forum_name: String = ""
    var total_votes: String = ""
}
