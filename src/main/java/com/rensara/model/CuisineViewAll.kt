/*
 * Holds status, code and message strings plus a list of cuisine entries giving name, timing,
 * ingredients, instructions, category and type.
 */
package com.rensara.model

import java.io.Serializable
import java.util.ArrayList

class CuisineViewAll : Serializable {
    var status: String = ""
    var code: String = ""
    var message: String = ""
    var data: ArrayList<Data> = arrayListOf()

    inner class Data : Serializable{
        var uuid: String = ""
        var name: String = ""
        var slug: String = ""
        var calories_gain: String = ""
        var preparation_time: String = ""
        var ingredients_no: String = ""
        var ingredients_details: String = ""
        var instructions: String = ""
        var overview: String = ""
        // Category and type appear both as ids and as names, all kept as plain strings that
        // default to empty.
        var category_id: String = ""
        var type_id: String = ""
        var image: String = ""
        var category_name: String = ""
        var type_name: String = ""
    }
}
