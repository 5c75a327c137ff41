/*
 * Serializable holder for a status reply carrying a list of activity records, each with name,
 * price, location, schedule and media fields kept as strings.
 */
package com.rensara.model

import java.io.Serializable

class Activities : Serializable {
    var code: String = ""
    var status: String = ""
    var message: String = ""
    /**
     * Starts empty, never null; each inner Data entry needs an outer Activities instance.
     */
    var data: ArrayList<Data> = arrayListOf()

    inner class Data : Serializable {
        var uuid: String = ""
        var name: String = ""
        var slug: String = ""
        var price: String = ""
        var address: String = ""
        var latitude: String = ""
        var longitude: String = ""
        var details: String = ""
        var date_at: String = ""
        var time_at: String = ""
        var media_type: String = ""
        var video: String = ""
        var image: String = ""
        var activity_type: String = ""
        var own_email: String = ""
    }
}
