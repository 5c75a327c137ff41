/*
 * Serializable holder for test availability; all five string fields start empty.
 */
package com.rensara.model

import java.io.Serializable

class WorkSheetAvailableForTest: Serializable {

    var status: String  = ""
    var code: String = ""
    var message: String = ""
    var test_status: String = ""
    var tag: String = ""
}
