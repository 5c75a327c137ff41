/*
 * Receives the sexual orientation option list for AdditionalInformationActivity. A reply with code
 * "200" merges its data map into activity.sexual_orientation; for other codes Util.downloadModel
 * gets the message and the activity's language, and its callback shows the resulting string as a
 * long toast.
 */
package com.rensara.activity

import android.widget.Toast
import androidx.lifecycle.Observer
import com.rensara.model.Sexual_orientation
import com.rensara.utility.Util

//
// Observer of the response for the Sexual Orientation List.
//

internal class SexualOrientationListObserver(private val activity: AdditionalInformationActivity) :
    Observer<Sexual_orientation> {
    override fun onChanged(response: Sexual_orientation?) {
        response?.run {
            try {
                if (code.equals("200")) {
                    // Merge example: {"1":"A"} with a reply of {"1":"B","3":"C"} becomes
                    // {"1":"B","3":"C"}; a null data map throws and is caught below.
                    activity.sexual_orientation.putAll(data!!)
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
