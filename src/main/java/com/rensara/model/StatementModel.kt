/*
 * Holds status fields and an insertion-ordered map; RadioButton declares no members.
 */
package com.rensara.model

class StatementModel {
    var status = ""
    var code = ""
    var message = ""
    var total = ""
    var data = LinkedHashMap<String, String>()

    inner class RadioButton {

    }
}
