/*
 * Plain holder pairing an id and value with a selection flag, default false.
 */
package com.rensara.model

class ComorbitiesSelected{
    var value: String = ""
    var id: String = ""
    var isSelected : Boolean=false
}
