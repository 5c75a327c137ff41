/*
 * Holds one nutrition entry's detail response: a nullable Data with text fields for ingredients,
 * instructions and overview, and an optional ImageSet beside the single image string.
 */
package com.rensara.model

import java.io.Serializable

class NutritionDetails : Serializable {
    var status: String = ""
    var code: String = ""
    var message: String = ""
    var data: Data? = null

    inner class Data : Serializable {
        var uuid: String = ""
        var name: String = ""
        var slug: String = ""
        /**
         * Counts and times are kept as strings, so any arithmetic on them needs parsing first.
         */
        var calories_gain: String = ""
        var preparation_time: String = ""
        var ingredients_no: String = ""
        var ingredients_details: String = ""
        var instructions: String = ""
        var overview: String = ""
        var category_name: String = ""
        var type_name: String = ""
        var image: String = ""
        /**
         * Null unless set, unlike the other fields, which default to empty strings.
         */
        var image_set: ImageSet? = null
    }

    inner class ImageSet : Serializable {
        var fifty: String = ""
        var hundred: String = ""
        var onefifty: String = ""
        var twohundred: String = ""
        var original: String = ""
    }
}
