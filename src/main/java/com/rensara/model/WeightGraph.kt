/*
 * Holds a weight-progress response as mutable fields with one Data entry per week; every field
 * starts empty, so a new instance has no nulls.
 */
package com.rensara.model

import java.io.Serializable
import java.util.ArrayList

class WeightGraph: Serializable {

    /**
     * Being inner, each Data keeps a reference to its enclosing WeightGraph, which Java
     * serialization writes along with it.
     */
    inner class Data : Serializable {
        var week_no: String = ""
        var weight: String = ""

    }

    var status: String  = ""
    var code: String = ""
    var message: String = ""
    var user: String = ""
    var weight: String = ""
    var height_ft: String = ""
    var height_inch: String = ""
    var loss_gain: String = ""
    var weight_difference: String = ""
    var total_week: String= ""
    var data: ArrayList<Data> = ArrayList()
}
