package com.rensara.activity

import android.app.ProgressDialog
import androidx.appcompat.app.AppCompatActivity
import com.rensara.model.ProfileDetails

class ProfileActivity : AppCompatActivity() {
    var language: String? = ""
    var progressDialog: ProgressDialog? = null
    val gender = LinkedHashMap<String, String>()

    fun setText(profileDetails: ProfileDetails) {
    }

    fun setTranslatedText() {
    }
}
