/*
 * Same shape as Gender: status fields plus an insertion-ordered String map, empty by default.
 */
package com.rensara.model

import java.util.LinkedHashMap

class Gender_same_as_birth {
    var status: String = ""
    var code: String = ""
    var message: String = ""
    var total: String = ""
    var data: LinkedHashMap<String, String> = LinkedHashMap()
}
