/*
 * Plain holder for an update result; duration starts at 0, the other fields empty.
 */
package com.rensara.model

class WeightUpdateModel {

    var status: String  = ""
    var code: String = ""
    var message: String = ""
    var duration: Int = 0
}
