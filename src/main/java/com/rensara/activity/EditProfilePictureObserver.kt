/*
 * Handles the response to a profile-picture change for ProfileActivity. It follows the same steps
 * as the profile-details edit handler: every non-null response has its message passed with the
 * activity language to Util.downloadModel and shown as a long toast. A "200" response is also
 * saved under "ProfileInfo".
 */
package com.rensara.activity

import android.widget.Toast
import androidx.lifecycle.Observer
import com.rensara.model.ProfileDetails
import com.rensara.utility.Util

class EditProfilePictureObserver (private val activity: ProfileActivity): Observer<ProfileDetails> {

    override fun onChanged(profileDetails: ProfileDetails?) {
        if (profileDetails!=null){
            try{
                if (profileDetails.code.equals("200")) {
                    Util.downloadModel(object :Util.MyCallback{
                        override fun onCallback(value: String) {
                            Toast.makeText(activity.applicationContext,value,Toast.LENGTH_LONG).show()
                        }
                    },"${profileDetails.message}",activity.language!! )
                    Util.setProfilePreference(activity.applicationContext,"ProfileInfo",profileDetails)
                }
                else{
                    Util.downloadModel(object :Util.MyCallback{
                        override fun onCallback(value: String) {
                            Toast.makeText(activity.applicationContext,value,Toast.LENGTH_LONG).show()
                        }
                    },"${profileDetails.message}",activity.language!! )
                }
            }catch (e:Exception){
                // A null activity.language makes the !! throw; the exception is only printed, and
                // nothing is shown or saved.
                e.printStackTrace()
            }
        }
    }

}
