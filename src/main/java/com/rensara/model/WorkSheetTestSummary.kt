/*
 * Serializable test summary whose results pair each question with the given answer and the correct
 * answer; week_no and worksheet are typed as Strings from their defaults.
 */
package com.rensara.model

import java.io.Serializable
import java.util.ArrayList

class WorkSheetTestSummary: Serializable {

    inner class Result : Serializable {

        var question: String  = ""
        var your_answer: String = ""
        var correct_answer: String = ""
    }


    var status: String = ""
    var code: String = ""
    var message: String = ""
    var week_no = ""
    var worksheet = ""
    var results: ArrayList<Result> = ArrayList()
}
