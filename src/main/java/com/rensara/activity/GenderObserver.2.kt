package com.rensara.activity

import android.widget.Toast
import androidx.lifecycle.Observer
import com.rensara.model.Gender
import com.rensara.utility.Util

/**
 * Fills the activity's gender map from the server reply. Only a non-"200" reply produces a toast.
 */
class GenderObserver (private val activity: ProfileActivity): Observer<Gender>{

    override fun onChanged(genderResponse: Gender?) {
        if (genderResponse!=null){
            try{
                if (genderResponse.code.equals("200")) {
                    // putAll adds or overwrites keys. Entries left from an earlier reply stay in
                    // the map if this reply lacks them.
                    activity.gender.putAll(genderResponse.data)
                }
                else{
                    Util.downloadModel(object :Util.MyCallback{
                        override fun onCallback(value: String) {
                            Toast.makeText(activity.applicationContext,value,Toast.LENGTH_LONG).show()
                        }
                    },genderResponse.message.toString(),activity.language!!)
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

}
