/*
 * Collects religion options for AdditionalInformationActivity from a server reply. With code "200"
 * the data map is merged into activity.religion; with any other code the message and the
 * activity's language are handed to Util.downloadModel, whose callback string is shown as a long
 * toast. A null reply does nothing.
 */
package com.rensara.activity

import android.widget.Toast
import androidx.lifecycle.Observer
import com.rensara.model.Religion
import com.rensara.utility.Util

//
// Observer of the response for the Religion.
//

internal class ReligionListObserver(private val activity: AdditionalInformationActivity) :
    Observer<Religion> {
    override fun onChanged(response: Religion?) {
        response?.run {
            try {
                if (code.equals("200")) {
                    // putAll keeps earlier entries whose keys the reply lacks and replaces the
                    // labels of keys it repeats.
                    activity.religion.putAll(data!!)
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
