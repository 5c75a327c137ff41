/*
 * Same shape as Religion: status fields plus an insertion-ordered String map.
 */
package com.rensara.model

class Sexual_orientation {
    var status = ""
    var code = ""
    var message = ""
    var total = ""
    var data = LinkedHashMap<String, String>()

}
