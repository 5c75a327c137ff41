/*
 * Holds a response whose data map keeps entries in insertion order.
 */
package com.rensara.model

class Pregnant {
    var status = ""
    var code = ""
    var message = ""
    var total = ""
    var data = LinkedHashMap<String, String>()

}
