/*
 * Observes ethnicity responses. A response with code "200" merges its data into the activity's
 * ethnicity map. Any other code passes the message through Util.downloadModel and shows the
 * returned text as a long toast.
 */
package com.rensara.activity

import android.widget.Toast
import androidx.lifecycle.Observer
import com.rensara.model.Ethnicity
import com.rensara.utility.Util

class EthnicityListObserver(val activity: AdditionalInformationActivity)
    : Observer<Ethnicity> {

    override fun onChanged(response: Ethnicity?) {
        response?.let {
            try {
                if (it.code == "200") {
                    // putAll keeps earlier entries and overwrites values whose keys repeat, so
                    // repeated responses accumulate.
                    activity.ethnicity.putAll(it.data)
                } else {
                    Util.downloadModel(object :Util.MyCallback{
                        override fun onCallback(value: String) {
                            Toast.makeText(activity.applicationContext,value,Toast.LENGTH_LONG).show()
                        }
                    }, it.message!!.toString(),activity.language!!)
                }

            } catch (e: Exception) {
                // A null message or language fails on its !! inside this try and is only printed,
                // so no toast appears.
                e.printStackTrace()
            }
        }
    }
}
