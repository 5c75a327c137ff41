/*
 * Handles the loaded profile for ProfileActivity and ignores null results. On code "200" it saves
 * the profile under "ProfileInfo" and then fills the screen through activity.setText. Any other
 * code shows the message as a long toast, after Util.downloadModel processes it in the activity
 * language.
 */
package com.rensara.activity

import android.widget.Toast
import androidx.lifecycle.Observer
import com.rensara.model.ProfileDetails
import com.rensara.utility.Util

class ProfileDetailsObserver (private val activity: ProfileActivity) : Observer<ProfileDetails> {

    override fun onChanged(profileDetails: ProfileDetails?) {
        if (profileDetails != null) {
            try {
                if (profileDetails.code == "200") {
                    Util.setProfilePreference(
                        activity.applicationContext,
                        "ProfileInfo",
                        profileDetails
                    )
                    // The preference is written before the views are filled, so stored and
                    // displayed data come from the same response.
                    activity.setText(profileDetails)
                } else {
                    Util.downloadModel(object:Util.MyCallback{
                        override fun onCallback(value: String) {
                            Toast.makeText(activity.applicationContext, value, Toast.LENGTH_LONG)
                                .show()
                        }
                    }, "${profileDetails.message}",activity.language!!)
                }
            } catch (e: Exception) {
                // A null activity.language in the error branch throws here and is only printed.
                e.printStackTrace()
            }
        }
    }

}
