/*
 * Serializable holder for a bonus-video reply: optional Data holds titled Video groups, each
 * listing uuid and URL entries.
 */
package com.rensara.model

import java.io.Serializable

class BonusVideo : Serializable {
    var code: String = ""
    var status: String = ""
    var message: String = ""

    var data: Data? = null

    inner class Data : Serializable {
        var video: ArrayList<Video> = arrayListOf()
    }

    inner class Video : Serializable {
        var title: String = ""
        var list: ArrayList<List> = arrayListOf()
    }

    /**
     * Shadows kotlin.collections.List within BonusVideo, so ArrayList<List> above refers to this
     * class.
     */
    inner class List : Serializable {
        var uuid: String = ""
        var video_url: String = ""
    }
}
