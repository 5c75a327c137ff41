/*
 * Pairs a value with an id, both empty Strings until set.
 */
package com.rensara.model

class GenderSelected {
    var value: String = ""
    var id: String = ""
}
