/*
 * Holds five per-option Int counters, a value and id string, and a selection flag.
 */
package com.rensara.model

class StatementSelected {
    var noneSelected = 0
    var rarelySelected = 0
    var someSelected = 0
    var oftenSelected = 0
    var allSelected = 0
    var value = ""
    var id = ""
    var isOptionSelected: Boolean = false
}
