/*
 * Holds one merchandise item's detail response: Data for the item itself and a list of
 * OtherProduct entries with the same fields, both using the Sizes type. Data stays null until
 * assigned, while other_products starts as an empty list.
 */
package com.rensara.model

import java.io.Serializable
import java.util.ArrayList

class MerchandiseDetail : Serializable {
    var status: String = ""
    var code: String = ""
    var message: String = ""
    var data: Data? = null
    var other_products: ArrayList<OtherProduct> = ArrayList()

    inner class Data : Serializable {
        var uuid: String = ""
        var name: String = ""
        var slug: String = ""
        var price: String = ""
        var color: String = ""
        var sizes: ArrayList<Sizes> = ArrayList()
        var details: String = ""
        var images: ArrayList<String> = ArrayList()
    }

    inner class Sizes : Serializable {
        var name: String = ""
        var available: Int = 0
    }

    /**
     * Same fields as Data but a separate type, so a value of one cannot be passed where the other
     * is expected.
     */
    inner class OtherProduct : Serializable {
        var uuid: String = ""
        var name: String = ""
        var slug: String = ""
        var price: String = ""
        var color: String = ""
        var sizes: ArrayList<Sizes> = ArrayList()
        var details: String = ""
        var images: ArrayList<String> = ArrayList()
    }
}
