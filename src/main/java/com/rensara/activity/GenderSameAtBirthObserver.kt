/*
 * Keeps activity.genderBirth in AdditionalInformationActivity filled with the server's
 * gender-same-as-birth options. A "200" reply merges its data map in; any other reply sends its
 * message and the activity's language to Util.downloadModel, whose callback text appears as a long
 * toast.
 */
package com.rensara.activity

import android.widget.Toast
import androidx.lifecycle.Observer
import com.rensara.model.Gender_same_as_birth
import com.rensara.utility.Util

//
// Observer of the response for the Gender Same at Birth.
//

internal class GenderSameAtBirthObserver(private val activity: AdditionalInformationActivity) :
    Observer<Gender_same_as_birth> {
    override fun onChanged(response: Gender_same_as_birth?) {
        response?.run {
            try {
                if (code.equals("200")) {
                    // Merging rather than replacing means options from an earlier reply stay
                    // unless the new reply reuses their key.
                    activity.genderBirth.putAll(data!!)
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
