/*
 * Status fields plus a LinkedHashMap of Strings, which keeps entries in insertion order.
 */
package com.rensara.model

import java.util.LinkedHashMap

class Learning_disability {
    var status: String = ""
    var code: String = ""
    var message: String = ""
    var total: String = ""
    var data: LinkedHashMap<String, String> = LinkedHashMap()
}
