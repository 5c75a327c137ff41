/*
 * Holds one event's full record beside the status, code and message fields; every field is mutable
 * and strings start empty. Data and ImageSet are inner classes, so each instance keeps a reference
 * to its EventDetails, and Java serialization writes that outer object too.
 */
package com.rensara.model

import java.io.Serializable

class EventDetails : Serializable {
    var data: Data? = null
    var status: String = ""
    var code: String = ""
    var message: String = ""

    inner class Data : Serializable {
        /**
         * Nullable, unlike the strings, so callers must check it before reading image sizes.
         */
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
        var event_type_desc: String = ""
        var partner_event_type: String = ""
        var partner_event_type_desc: String = ""
        var non_paid_own_email: String = ""
        var non_paid_partner_email: String = ""
        var paid_url: String = ""

    }

    inner class ImageSet : Serializable {
        var fifty: String = ""
        var hundred: String = ""
        var onefifty: String = ""
        var twohundred: String = ""
        var original: String = ""

    }

}
