/*
 * Holds a nutrition listing as plain Serializable fields: Data groups entries into Type, each Type
 * holds List items, and each item may carry an ImageSet. Nested classes are inner, so each keeps a
 * reference to its outer object.
 */
package com.rensara.model

import java.io.Serializable

class NutritionsViewAll : Serializable {
    var data: Data? = null
    var status = ""
    var code = ""
    var message = ""

    inner class Data : Serializable {
        var type = ArrayList<Type>()
    }

    inner class ImageSet : Serializable {
        var fifty = ""
        var hundred = ""
        var onefifty = ""
        var twohundred = ""
        var original = ""
    }

    inner class Type : Serializable {
        var uuid = ""
        var name = ""
        /**
         * List names the inner class here, not kotlin.collections.List.
         */
        var list = ArrayList<List>()
    }

    inner class List : Serializable {
        var image_set: ImageSet? = null
        var uuid = ""
        var name = ""
        var slug = ""
        var calories_gain = ""
        var preparation_time = ""
        var ingredients_no = ""
        var ingredients_details = ""
        var instructions = ""
        var overview = ""
        var category_id = ""
        var type_id = ""
        var image = ""
        var category_name = ""
        var type_name = ""
    }
}
