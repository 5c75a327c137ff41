/*
 * Holds status, code, message and total strings plus an insertion-ordered string map.
 */
package com.rensara.model

import java.util.LinkedHashMap

class Disability {

    var status:String=""
    var code:String=""
    var message:String=""
    var total:String=""
    var data:LinkedHashMap<String,String> = linkedMapOf()
}
