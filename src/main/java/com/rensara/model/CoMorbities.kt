/*
 * Holder for a reply mapping string keys to string values in insertion order, plus a selection
 * flag.
 */
package com.rensara.model

import java.util.LinkedHashMap

class CoMorbities {
    var data: LinkedHashMap<String, String> = LinkedHashMap()
    var isSelected: Boolean = false
    var status: String = ""
    var code: String = ""
    var message: String = ""
    var total: String = ""
}
