/*
 * Holds a response's status, code and message, plus a nested Data type with profile fields such as
 * email, phone, dob and auth_token.
 */
package com.rensara.model

import java.io.Serializable

class Notification : Serializable {
    var status: String = ""
    var code: String = ""
    var message: String = ""

    inner class Data : Serializable {
        var uuid: String = ""
        var name: String = ""
        var email: String = ""
        var phone: String = ""
        var dob: String = ""
        var auth_token: String = ""
        var picture: String = ""
    }
}
