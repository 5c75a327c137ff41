/*
 * Holder for a video list reply with the total stored as a string; neither class here implements
 * Serializable.
 */
package com.rensara.model

class AllVideo {
    var code :String=""
    var status :String=""
    var message :String=""
    var total :String=""
    var data: ArrayList<Data> = arrayListOf()
    inner class Data{
        var uuid :String=""
        var url :String=""
        var title :String=""
        var description :String=""
    }
}
