/*
 * Holds status fields and a String-to-String map iterated in insertion order.
 */
package com.rensara.model

class Religion {
    var status = ""
    var code = ""
    var message = ""
    var total = ""
    var data = LinkedHashMap<String, String>()

}
