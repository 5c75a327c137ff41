/*
 * Holds status, code and message, plus a list of uuid-image pairs.
 */
package com.rensara.model

class PartnerLogo {
    var status = ""
    var code = ""
    var message = ""
    var data = ArrayList<Data>()

    inner class Data {
        var uuid = ""
        var image = ""
    }
}
