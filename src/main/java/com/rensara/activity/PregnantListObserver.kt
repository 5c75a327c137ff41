/*
 * Observes pregnancy responses and handles them in the same way as the ethnicity observer. Code
 * "200" merges data into the activity's pregnant map, and any other code turns the message into a
 * toast through Util.downloadModel's callback.
 */
package com.rensara.activity

import android.widget.Toast
import androidx.lifecycle.Observer
import com.rensara.model.Pregnant
import com.rensara.utility.Util

class PregnantListObserver(private val activity: AdditionalInformationActivity)
    : Observer<Pregnant> {

    override fun onChanged(response: Pregnant?) {
        // A null emission is ignored entirely.
        response?.let {
            try {
                if (it.code == "200") {
                    // Any code other than the exact string "200" takes the error branch.
                    activity.pregnant.putAll(it.data)
                } else {
                    Util.downloadModel(object :Util.MyCallback{
                        override fun onCallback(value: String) {
                            Toast.makeText(activity.applicationContext,value,Toast.LENGTH_LONG).show()

                        }
                    }, it.message!!.toString(),activity.language!!)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
