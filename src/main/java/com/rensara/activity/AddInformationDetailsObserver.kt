/*
 * Handles the server's reply after the profile form in AdditionalInformationActivity is submitted.
 * Every non-null reply first hands its message and the activity's language to Util.downloadModel,
 * whose callback shows the returned string as a long toast. Only a code of "200" also saves the
 * reply, opens MainActivity and closes this screen.
 */
package com.rensara.activity

import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.Observer
import com.rensara.base.MainActivity
import com.rensara.model.ProfileDetails
import com.rensara.utility.Util

//
// Observer for the profile information sent to the backend.
// If everything goes fine, we save the values and go into the main screen.
//

internal class AddInformationDetailsObserver(private val activity: AdditionalInformationActivity) :
    Observer<ProfileDetails> {
    override fun onChanged(response: ProfileDetails?) {
        response?.run {
            try {
                // The code is compared as text, so only the exact string "200" counts as success.
                if (code == "200") {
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
                    // Inside run, this is the ProfileDetails reply itself, so the whole reply is
                    // saved under the "ProfileInfo" key before the next screen starts.
                    Util.setProfilePreference(activity.applicationContext, "ProfileInfo", this)
                    activity.startActivity(
                        Intent(
                            activity,
                            MainActivity::class.java
                        )
                    )
                    // Finishing after startActivity takes this screen off the back stack, so back
                    // from MainActivity does not return to the form.
                    activity.finish()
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
                // Exceptions from either branch, including a null language at !!, are printed here
                // and the screen stays as it is.
                e.printStackTrace()
            }
        }
    }
}
