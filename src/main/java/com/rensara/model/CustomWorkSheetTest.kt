/*
 * Pairs a question string with the option selected for it.
 */
package com.rensara.model

class CustomWorkSheetTest {
    var qstn: String = ""
    var option_selected: String = ""

}
