/*
 * Groups the caller's current and previous rank and loss percent with an optional User and a list
 * of Data rows. Data and User may each point to an ImageSet, and every rank or percent is kept as
 * a String.
 */
package com.rensara.model

import java.io.Serializable
import java.util.ArrayList

class LeaderBoard : Serializable {
    var status: String = ""
    var code: String = ""
    var message: String = ""
    var user_current_rank: String = ""
    var user_previous_rank: String = ""
    var user_loss_percent: String = ""
    /**
     * Null until assigned, unlike data, which starts as an empty list.
     */
    var user: User? = null
    var data: ArrayList<Data> = ArrayList()


    /**
     * Inner, so serializing a Data also writes the enclosing LeaderBoard it was created from.
     */
    inner class Data : Serializable {
        var uuid: String = ""
        var user: String = ""
        var user_picture: String = ""
        var user_picture_set: ImageSet? = null
        var current_week_rank: String = ""
        var previous_week_rank: String = ""
        var loss_percent: String = ""
    }

    inner class ImageSet : Serializable {
        var fifty: String = ""
        var hundred: String = ""
        var onefifty: String = ""
        var twohundred: String = ""
        var original: String = ""
    }

    inner class User : Serializable {
        var name: String = ""
        var picture: String = ""
        var picture_set: ImageSet? = null
    }

}
