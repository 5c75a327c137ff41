/*
 * Feeds mental illness options from the server into activity.mental_illness of
 * AdditionalInformationActivity. Only a code equal to "200" merges the reply's data map; any other
 * code has Util.downloadModel handle the message with the activity's language and shows the
 * callback string in a long toast.
 */
package com.rensara.activity

import android.widget.Toast
import androidx.lifecycle.Observer
import com.rensara.model.Mental_illness
import com.rensara.utility.Util

//
// Observer of the response for the Mental Illness List.
//

internal class MentalIllnessListObserver(private val activity: AdditionalInformationActivity) :
    Observer<Mental_illness> {
    override fun onChanged(response: Mental_illness?) {
        response?.run {
            try {
                if (code.equals("200")) {
                    // Repeated keys get the newer label and other keys remain; with a null data
                    // map !! throws and the catch below leaves the map unchanged.
                    activity.mental_illness.putAll(data!!)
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
