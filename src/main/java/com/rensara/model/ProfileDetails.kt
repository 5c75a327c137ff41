/*
 * A profile reply read from JSON: status, code and message with a nested User whose fields are all
 * optional strings, except is_fill_add_info, which the tests read as 1 after the form is saved.
 */
package com.rensara.model

import java.io.Serializable

class ProfileDetails : Serializable {
    var status: String = ""
    var code: String? = null
    var message: String? = null
    var user: User? = null

    inner class User : Serializable {
        var name: String? = null
        var email: String? = null
        var phone: String? = null
        var age: String? = null
        var gender: String? = null
        var height_ft: String? = null
        var height_inch: String? = null
        var weight: String? = null
        var picture: String? = null
        var is_fill_add_info: Int = 0
    }
}
