/*
 * Serializable holder for one activity's detail reply; nested Data repeats the fields of
 * Activities.Data, adds partner, email and paid-URL strings, and may carry an ImageSet of image
 * variants.
 */
package com.rensara.model

import java.io.Serializable

class ActivityDetails :Serializable{

    var code :String=""
    /**
     * Stays null when no Data is assigned, unlike the empty-string defaults of the other fields.
     */
    var data: Data? = null
    var status :String=""
    var message :String=""

    inner class ImageSet :Serializable{
        var fifty :String=""
        var hundred :String=""
        var onefifty :String=""
        var twohundred :String=""
        var original :String=""
    }
    inner class Data :Serializable{

            var uuid: String= ""
            var name: String = ""
            var slug: String= ""
            var price: String=""
            var address: String= ""
            var latitude: String= ""
            var longitude: String= ""
            var details: String= ""
            var date_at: String= ""
            var time_at: String= ""
            var media_type: String= ""
            var video: String= ""
            var image: String= ""
            var activity_type: String= ""
            var own_email :String=""
            var activity_type_desc :String=""
            var partner_activity_type :String=""
            var partner_activity_type_desc :String=""
            var non_paid_own_email :String=""
            var non_paid_partner_email :String=""
        var paid_url :String=""
            /**
             * ImageSet is an inner class of ActivityDetails, not of Data, so it needs the outer
             * instance; null until set.
             */
            var image_set: ImageSet? = null


    }
}
