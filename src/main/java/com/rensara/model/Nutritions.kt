/*
 * Holds a nutrition list response: status, code, message and a list of Data items, each with a
 * name, slug, description, image and optional ImageSet.
 */
package com.rensara.model

import java.io.Serializable
import java.util.ArrayList

class Nutritions : Serializable {
    var status: String = ""
    var code: String = ""
    var message: String = ""
    var data: ArrayList<Data> = ArrayList()

    inner class Data : Serializable {
        var uuid: String = ""
        var name: String = ""
        var slug: String = ""
        var description: String = ""
        var image: String = ""
        var image_set: ImageSet? = null
    }

    /**
     * Same fields as NutritionDetails.ImageSet but a distinct type, so one cannot be assigned to
     * the other.
     */
    inner class ImageSet : Serializable {
        var fifty: String = ""
        var hundred: String = ""
        var onefifty: String = ""
        var twohundred: String = ""
        var original: String = ""
    }
}
