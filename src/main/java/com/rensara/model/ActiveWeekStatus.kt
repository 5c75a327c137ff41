/*
 * Mutable, Serializable holder for a status reply with a week number, a weight-updated flag and
 * optional profile Data.
 */
package com.rensara.model

import java.io.Serializable

class ActiveWeekStatus : Serializable {
    var code: String = ""
    var status: String = ""
    var message: String = ""
    var current_week: Int = 0
    var is_weight_updated: Int = 0
    /**
     * Stays null until set; the inner Data class needs an outer instance.
     */
    var data: Data?=null

    inner class  Data : Serializable {
        var uuid: String = ""
        var name: String = ""
        var email: String = ""
        var phone: String = ""
        var dob: String = ""
        var auth_token: String = ""
        var picture: String = ""

    }
}
