package com.rensara.activity

import android.widget.Toast
import com.rensara.utility.Util

// Shows the message handed back by Util.downloadModel for the ethnicity list call.
class EthnicityListCallback(private val observer: EthnicityListObserver) :
    Util.MyCallback {
    /**
     * The toast uses the application context reached through the observer's activity, not the
     * activity itself.
     */
    override fun onCallback(value: String) {
        Toast.makeText(
            observer.activity.applicationContext,
            value,
            Toast.LENGTH_LONG
        ).show()
    }
}
