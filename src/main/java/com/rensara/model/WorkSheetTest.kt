/*
 * Models a worksheet test as nested Serializable holders: the response's optional data holds
 * questions, and each question holds its images and options.
 */
package com.rensara.model

import java.io.Serializable
import java.util.ArrayList

class WorkSheetTest : Serializable {

    inner class Data : Serializable {

        var question: ArrayList<Questions> = ArrayList()


    }

    inner class Questions : Serializable {

        var uuid: String = ""
        var title: String = ""
        var question_type: String = ""
        var type_text: String = ""
        var images: ArrayList<String> = ArrayList()
        var options: ArrayList<Options> = ArrayList()

    }

    inner class Options : Serializable {
        var uuid: String = ""
        var option_type: String = ""
        var option_text: String = ""
        var option_value: String = ""
        var answer: String = ""
        /**
         * Starts false; unlike the string fields, this flag can change per option on the same
         * instance.
         */
        var isSelected: Boolean = false

    }

    var status: String = ""
    var code: String = ""
    var message: String = ""
    /**
     * Unlike the nested lists, data starts null, so readers must check it before reaching
     * question.
     */
    var data: Data? = null

}
