/*
 * Carries only status, code and message, each empty until set.
 */
package com.rensara.model

class MentalHealthSuccessModel {
    var status: String = ""
    var code: String = ""
    var message: String = ""
}
