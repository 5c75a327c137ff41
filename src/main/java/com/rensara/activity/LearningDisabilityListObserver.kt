/*
 * Handles the server reply listing learning disability options for AdditionalInformationActivity.
 * On code "200" its data map is merged into activity.learning_disability; otherwise the message
 * and the activity's language go to Util.downloadModel, and the string its callback returns is
 * shown as a long toast.
 */
package com.rensara.activity

import android.widget.Toast
import androidx.lifecycle.Observer
import com.rensara.model.Learning_disability
import com.rensara.utility.Util

//
// Observer of the response for the Learning Disability List.
//

internal class LearningDisabilityListObserver(
    private val activity: AdditionalInformationActivity
) : Observer<Learning_disability> {
    override fun onChanged(response: Learning_disability?) {
        response?.run {
            try {
                if (code.equals("200")) {
                    activity.learning_disability.putAll(data!!)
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
                // Exceptions, such as from a null data map or null language at !!, are printed and
                // the observer simply returns.
                e.printStackTrace()
            }
        }
    }
}
