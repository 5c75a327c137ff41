/*
 * A login reply read from JSON: status, code and message, plus the user's uuid, token, picture and
 * is_fill_add_info flag in Data.
 */
package com.rensara.model

import java.io.Serializable

class Login : Serializable {
    var status: String = ""
    var code: String = ""
    var message: String? = null
    var data: Data? = null

    /**
     * is_fill_add_info is 0 for a fresh registration and 1 once the additional-information form
     * has been saved.
     */
    inner class Data : Serializable {
        var uuid: String = ""
        var name: String? = null
        var auth_token: String = ""
        var picture: String? = null
        var is_fill_add_info: Int = 0
    }
}
