/*
 * Holds event summaries grouped into titled schedules: data wraps the schedule list, each Schedule
 * pairs a title with its entries, and each entry may carry an ImageSet. Lists start empty rather
 * than null.
 */
package com.rensara.model

import java.io.Serializable

class Events : Serializable {
    var data: Data? = null
    var status: String = ""
    var code: String = ""
    var message: String = ""

    inner class Data : Serializable {
        var schedule: ArrayList<Schedule> = ArrayList()
    }

    inner class Schedule : Serializable {
        var title: String = ""
        var list: ArrayList<List> = ArrayList()


    }

    /**
     * Inside Events this name shadows kotlin.collections.List, so List here means this entry
     * class.
     */
    inner class List : Serializable {
        var image_set: ImageSet? = null
        var uuid: String = ""
        var name: String = ""
        var slug: String = ""
        var price: String = ""
        var address: String = ""
        var details: String = ""
        var date_at: String = ""
        var time_at: String = ""
        var media_type: String = ""
        var video: String = ""
        var image: String = ""
        var event_type: String = ""
    }

    inner class ImageSet : Serializable {
        var fifty: String = ""
        var hundred: String = ""
        var onefifty: String = ""
        var twohundred: String = ""
        var original: String = ""

    }

}
