/*
 * Plain holder of per-week worksheet counts; the three Int counters start at zero.
 */
package com.rensara.model

class WorksheetWeekResultModel {

    var status: String  = ""
    var code: String = ""
    var message: String = ""
    var pending: Int = 0
    var responded: Int = 0
    var worksheets: Int=0
}
