/*
 * Loads employment status choices for AdditionalInformationActivity from a server reply. Code
 * "200" merges the reply's map into activity.employment_status; any other code routes the message
 * and the activity's language through Util.downloadModel and shows its callback string in a long
 * toast.
 */
package com.rensara.activity

import android.widget.Toast
import androidx.lifecycle.Observer
import com.rensara.model.Employment_status
import com.rensara.utility.Util

//
// Observer of the response for the Employment Status List.
//

internal class EmploymentStatusListObserver(private val activity: AdditionalInformationActivity) :
    Observer<Employment_status> {
    override fun onChanged(response: Employment_status?) {
        response?.run {
            try {
                if (code.equals("200")) {
                    // putAll only adds or replaces: a reply of {"2":"Student"} over
                    // {"1":"Employed","2":"Other"} leaves {"1":"Employed","2":"Student"}.
                    activity.employment_status.putAll(data!!)
                } else {
                    Util.downloadModel(
                        object : Util.MyCallback {
                            override fun onCallback(value: String) {
                                Toast.makeText(
                                    activity.applicationContext,
                                    value,
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        },
                        message.toString(),
                        activity.language!!
                    )
                }
            } catch (e: Exception) {
                // A null data map or null language throws above and is only printed, so neither
                // the map nor the screen changes.
                e.printStackTrace()
            }
        }
    }
}
