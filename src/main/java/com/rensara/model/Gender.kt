/*
 * Status fields sit beside a LinkedHashMap of Strings, which keeps insertion order.
 */
package com.rensara.model

import java.util.LinkedHashMap

class Gender {
    var status: String = ""
    var code: String = ""
    var message: String = ""
    var total: String = ""
    var data: LinkedHashMap<String, String> = LinkedHashMap()
}
