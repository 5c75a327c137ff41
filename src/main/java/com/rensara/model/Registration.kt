/*
 * A registration reply: status, code, message and a list of error texts.
 */
package com.rensara.model

import java.io.Serializable

class Registration : Serializable {
    var status: String = ""
    var code: String = ""
    var message: String? = null
    var errors: List<String>? = null
}
