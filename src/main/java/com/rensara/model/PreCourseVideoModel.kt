/*
 * Holds a response whose payload, data, is one plain string.
 */
package com.rensara.model

class PreCourseVideoModel {
    var status = ""
    var code = ""
    var message = ""
    var data = ""
}
