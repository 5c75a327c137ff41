/*
 * Holds a week's test summary: Summery lists Result rows of question, given answer and correct
 * answer, plus weekly totals kept as strings.
 */
package com.rensara.model

import java.io.Serializable

class TestSummary : Serializable {
    var summery: Summery? = null
    var week_no: Int? = null
    var status = ""
    var code = ""
    var message = ""
    var week_total_worksheet = ""
    var week_responded_total = ""
    var week_pending_test = ""


    inner class Summery : Serializable {

        var result = ArrayList<Result>()
    }

    inner class Result : Serializable {

        var question = ""
        var your_answer = ""
        var correct_answer = ""

    }
}
