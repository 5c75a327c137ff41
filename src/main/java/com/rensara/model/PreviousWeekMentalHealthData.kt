/*
 * Holds past-week results: Data lists Results, each with a week number, an expand flag and
 * per-statement scores. Lists and the flag start non-null, but every count and string is nullable,
 * so reads must handle null rather than zero.
 */
package com.rensara.model

class PreviousWeekMentalHealthData {
    var status: String? = null
    var code: String? = null
    var message: String? = null
    var data: Data? = null

    inner class Data {
        var results: ArrayList<Results> = ArrayList()
    }

    inner class Results {
        var expand: Boolean = false
        var week_no: String? = null
        var scores: ArrayList<scores> = ArrayList()
    }

    inner class scores {
        var all_of_the_time: Int? = null
        var none_of_the_time: Int? = null
        var rarely: Int? = null
        var often: Int? = null
        var some_of_the_time: Int? = null
        var statement: String? = null
        var statement_desc: String? = null
        var uuid: String? = null

    }
}
