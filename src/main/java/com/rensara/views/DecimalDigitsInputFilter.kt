/*
 * Lets a text field accept an edit only if the full text after the edit still matches mPattern,
 * which limits the digits allowed before and after the decimal point.
 */
package com.rensara.views

import android.text.InputFilter
import android.text.Spanned

import java.util.regex.Matcher
import java.util.regex.Pattern

/*it is used to allow only digitsBeforeZero digits before decimal point and digitsAfterZero digits after decimal point */
class DecimalDigitsInputFilter(digitsBeforeZero: Int, digitsAfterZero: Int) : InputFilter {

    var mPattern: Pattern = Pattern.compile("[0-9]{0," + digitsBeforeZero + "}+((\\.[0-9]{0," + digitsAfterZero + "})?)||(\\.)?")

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {

        // Builds the text as it would read after the edit: dest up to dstart, then the inserted
        // source range, then dest from dend on.
        val matcher: Matcher = mPattern.matcher(
            dest?.subSequence(
                0,
                dstart
            ).toString() + source?.subSequence(start, end).toString() + dest?.subSequence(dend, dest.length).toString()
        )
        // Returning an empty string rejects the edit; returning null keeps it.
        if (!matcher.matches())
            return ""
        return null

    }
}
