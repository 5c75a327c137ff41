/*
 * Stores gender options for either AdditionalInformationActivity or ProfileActivity from a server
 * reply. The two public constructors pass the activity's gender map and a function that reads its
 * language, so one onChanged serves both screens. Code "200" merges the reply into that map; other
 * codes pass the message and language to Util.downloadModel and show its callback text as a long
 * toast.
 */
package com.rensara.activity

import android.app.Activity
import android.widget.Toast
import androidx.lifecycle.Observer
import com.rensara.model.Gender
import com.rensara.utility.Util

//
// Observer of the response for the Genders, for the questionnaire and the profile screen.
//

internal class GenderObserver private constructor(
    private val activity: Activity,
    private val gender: MutableMap<String, String>,
    private val language: () -> String?
) : Observer<Gender> {
    /**
     * The lambda reads activity.language only when called, so a language set after the observer is
     * built is still picked up.
     */
    constructor(activity: AdditionalInformationActivity) : this(activity, activity.gender, { activity.language })
    constructor(activity: ProfileActivity) : this(activity, activity.gender, { activity.language })

    override fun onChanged(genderResponse: Gender?) {
        genderResponse?.run {
            try {
                if (code.equals("200")) {
                    gender.putAll(data!!)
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
                        language()!!
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
