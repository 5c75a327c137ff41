/*
 * Handles the sign-out response for ProfileActivity and ignores null results. On code "200" it
 * deletes the "LoginInfo" and "ProfileInfo" preferences, opens LoginActivity and finishes the
 * profile screen. Any other code shows the message as a long toast, after Util.downloadModel
 * processes it in the activity language.
 */
package com.rensara.activity

import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.Observer
import com.rensara.model.Notification
import com.rensara.utility.Util

class SignOutObserver (private val activity: ProfileActivity): Observer<Notification>{

    override fun onChanged(notification: Notification?) {
        if (notification!=null){
            try {
                if (notification.code.equals("200")) {
                    Util.removePreference(
                        activity.applicationContext,
                        "LoginInfo"
                    )
                    Util.removeProfilePreference(
                        activity.applicationContext,
                        "ProfileInfo"
                    )
                    val intent = Intent(activity, LoginActivity::class.java)
                    activity.startActivity(intent)
                    // Finishing removes the profile screen from the back stack, so Back from the
                    // login screen does not return to it.
                    activity.finish()
                }
                else{
                    Util.downloadModel(object:Util.MyCallback{
                        override fun onCallback(value: String) {
                            Toast.makeText(activity.applicationContext, value, Toast.LENGTH_LONG)
                                .show()
                        }
                    },notification.message!!,activity.language!!)
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

}
