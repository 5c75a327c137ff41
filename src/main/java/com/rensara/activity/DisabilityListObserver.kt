/*
 * Merges the server's disability options into activity.disability when the reply's code is "200".
 * For any other code it hands the message and the activity's language to Util.downloadModel, whose
 * callback shows the returned text as a long toast. A null reply is skipped by the safe call.
 */
package com.rensara.activity

import android.widget.Toast
import androidx.lifecycle.Observer
import com.rensara.model.Disability
import com.rensara.utility.Util

//
// Observer of the response for the Disability List.
//

internal class DisabilityListObserver(private val activity: AdditionalInformationActivity) :
    Observer<Disability> {
    override fun onChanged(response: Disability?) {
        response?.run {
            try {
                if (code.equals("200")) {
                    // Existing keys stay and repeated keys take the newer value; a null data map
                    // throws here and the map is left untouched.
                    activity.disability.putAll(data!!)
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
                e.printStackTrace()
            }
        }
    }
}
