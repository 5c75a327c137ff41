/*
 * Holds a merchandise list response: status, code and message beside a list of Data items with
 * their Sizes; each field starts empty, never null.
 */
package com.rensara.model

import java.io.Serializable
import java.util.ArrayList

class Merchandise : Serializable {
    var status: String = ""
    var code: String = ""
    var message: String = ""
    var data: ArrayList<Data> = ArrayList()

    /**
     * Inner, so each Data needs an enclosing Merchandise instance to be created, and serializing
     * it also writes that Merchandise.
     */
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
}
