/*
 * Status fields plus a LinkedHashMap of Strings, so entries keep insertion order.
 */
package com.rensara.model

import java.util.LinkedHashMap

class Mental_illness {
    var status: String = ""
    var code: String = ""
    var message: String = ""
    var total: String = ""
    var data: LinkedHashMap<String, String> = LinkedHashMap()
}
