/*
 * Handles the response to a profile-details edit for ProfileActivity, and ignores null results.
 * For every non-null response it passes the response message and the activity's current language
 * to Util.downloadModel, then shows the text the callback returns as a long toast. Only code "200"
 * also stores the response under "ProfileInfo".
 */
package com.rensara.activity

import android.widget.Toast
import androidx.lifecycle.Observer
import com.rensara.model.ProfileDetails
import com.rensara.utility.Util

class EditProfileDetailsObserver(private val activity: ProfileActivity) : Observer<ProfileDetails> {

    override fun onChanged(profileDetails: ProfileDetails?) {
        if (profileDetails != null) {
            try {
                // The code is compared as a string, so any value other than exactly "200", null
                // included, takes the message-only branch.
                if (profileDetails.code == "200") {
                    Util.downloadModel(object:Util.MyCallback{
                        override fun onCallback(value: String) {
                            Toast.makeText(activity.applicationContext, value, Toast.LENGTH_LONG)
                                .show()
                        }
                    }, profileDetails.message.toString(),activity.language!!)
                    Util.setProfilePreference(
                        activity.applicationContext,
                        "ProfileInfo",
                        profileDetails
                    )
                } else {
                    Util.downloadModel(object:Util.MyCallback{
                        override fun onCallback(value: String) {
                            Toast.makeText(activity.applicationContext, value, Toast.LENGTH_LONG)
                                .show()
                        }
                    }, profileDetails.message.toString(),activity.language!!)
                }
            } catch (e: Exception) {
                // If activity.language is null, the !! throws and lands here; it is only printed,
                // so no toast appears and the profile is not stored.
                e.printStackTrace()
            }
        }
    }
}
