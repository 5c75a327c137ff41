/*
 * Carries a password-reset reply: status, code, message, OTP and user email.
 */
package com.rensara.model

import java.io.Serializable

class ForgetPassword : Serializable {

    var status: String = ""
    var code: String = ""
    var message: String = ""
    var OTP: String = ""
    var userEmail: String = ""
}
