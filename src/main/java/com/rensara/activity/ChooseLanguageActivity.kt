/*
 * Lets the user pick one of four languages, saves the choice and then moves on to IntroActivity.
 * Each tap stores a language code under the "LanguageInfo" preference key. It then highlights the
 * tapped button with a yellow background and black text, and resets the other three to the plain
 * background with white text. It opens a progress dialog and passes the heading text with that
 * code to Util.downloadModel. When the callback returns, its string replaces the heading and
 * nextScreen waits two seconds, dismisses the dialog held in progressDialog and replaces this
 * screen with IntroActivity.
 */
package com.rensara.activity

import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.jaeger.library.StatusBarUtil
import com.rensara.R
import com.rensara.utility.Util
import kotlinx.android.synthetic.main.activity_choose_language.*

class ChooseLanguageActivity : AppCompatActivity(), View.OnClickListener {

    // Holds the dialog opened by the latest tap so nextScreen can dismiss it; it stays null until
    // a language button is tapped.
    private var progressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarUtil.setTransparent(this)
        StatusBarUtil.setLightMode(this)

        setContentView(R.layout.activity_choose_language)

        setOnClick()

    }

    // All four language buttons share this activity as their listener, so onClick tells the taps
    // apart by comparing the view against each button.
    fun setOnClick(){
        btn_english.setOnClickListener(this)
        btn_gujrati.setOnClickListener(this)
        btn_tamil.setOnClickListener(this)
        btn_romanian.setOnClickListener(this)
    }

    // Each branch runs the same steps and differs only in the code (en, gu, ta, ro) and in which
    // button gets the highlighted style; a view matching none of the four buttons is ignored. The
    // code is written to preferences before the download starts, so it is saved even if the
    // callback never arrives.
    override fun onClick(v: View) {
        if (v == btn_english) {
            // CuisineViewAllActivity reads this value back with the same "LanguageInfo" key.
            Util.setLanguagePreference(applicationContext, "LanguageInfo", "en")

            btn_english.setBackgroundResource(R.drawable.rounded_corner_yellow_bg)
            btn_gujrati.setBackgroundResource(R.drawable.rounded_corner_bg)
            btn_tamil.setBackgroundResource(R.drawable.rounded_corner_bg)
            btn_romanian.setBackgroundResource(R.drawable.rounded_corner_bg)

            btn_english.setTextColor(Color.parseColor("#000000"))
            btn_gujrati.setTextColor(Color.parseColor("#ffffff"))
            btn_tamil.setTextColor(Color.parseColor("#ffffff"))
            btn_romanian.setTextColor(Color.parseColor("#ffffff"))

            // A new dialog is opened on every tap and stored in progressDialog, replacing the
            // reference from any earlier tap.
            progressDialog = Util.showProgress(this,"")
            // The English heading text goes in with the chosen code; the string handed to the
            // callback replaces the heading, and only then is the move to the next screen
            // scheduled.
            Util.downloadModel(object : Util.MyCallback{
                override fun onCallback(value: String) {
                    tv_chooseLanguage.setText(value)

                    nextScreen()
                }
            },"Choose Your Language","en")

        } else if (v == btn_gujrati) {
            // Same flow as the English branch, with "gu" as the code and the second button
            // highlighted.
            Util.setLanguagePreference(applicationContext, "LanguageInfo", "gu")

            btn_english.setBackgroundResource(R.drawable.rounded_corner_bg)
            btn_gujrati.setBackgroundResource(R.drawable.rounded_corner_yellow_bg)
            btn_tamil.setBackgroundResource(R.drawable.rounded_corner_bg)
            btn_romanian.setBackgroundResource(R.drawable.rounded_corner_bg)

            btn_english.setTextColor(Color.parseColor("#ffffff"))
            btn_gujrati.setTextColor(Color.parseColor("#000000"))
            btn_tamil.setTextColor(Color.parseColor("#ffffff"))
            btn_romanian.setTextColor(Color.parseColor("#ffffff"))

            progressDialog = Util.showProgress(this,"")
            Util.downloadModel(object : Util.MyCallback{
                override fun onCallback(value: String) {
                    tv_chooseLanguage.setText(value)

                    nextScreen()
                }
            },"Choose Your Language","gu")

        } else if (v == btn_tamil) {
            Util.setLanguagePreference(applicationContext, "LanguageInfo", "ta")

            btn_english.setBackgroundResource(R.drawable.rounded_corner_bg)
            btn_gujrati.setBackgroundResource(R.drawable.rounded_corner_bg)
            btn_tamil.setBackgroundResource(R.drawable.rounded_corner_yellow_bg)
            btn_romanian.setBackgroundResource(R.drawable.rounded_corner_bg)

            btn_english.setTextColor(Color.parseColor("#ffffff"))
            btn_gujrati.setTextColor(Color.parseColor("#ffffff"))
            btn_tamil.setTextColor(Color.parseColor("#000000"))
            btn_romanian.setTextColor(Color.parseColor("#ffffff"))

            progressDialog = Util.showProgress(this,"")
            Util.downloadModel(object : Util.MyCallback{
                override fun onCallback(value: String) {
                    tv_chooseLanguage.setText(value)

                    nextScreen()
                }
            },"Choose Your Language","ta")

        } else if (v == btn_romanian) {
            Util.setLanguagePreference(applicationContext, "LanguageInfo", "ro")

            btn_english.setBackgroundResource(R.drawable.rounded_corner_bg)
            btn_gujrati.setBackgroundResource(R.drawable.rounded_corner_bg)
            btn_tamil.setBackgroundResource(R.drawable.rounded_corner_bg)
            btn_romanian.setBackgroundResource(R.drawable.rounded_corner_yellow_bg)

            btn_english.setTextColor(Color.parseColor("#ffffff"))
            btn_gujrati.setTextColor(Color.parseColor("#ffffff"))
            btn_tamil.setTextColor(Color.parseColor("#ffffff"))
            btn_romanian.setTextColor(Color.parseColor("#000000"))

            progressDialog = Util.showProgress(this,"")
            Util.downloadModel(object : Util.MyCallback{
                override fun onCallback(value: String) {
                    tv_chooseLanguage.setText(value)

                    nextScreen()
                }
            },"Choose Your Language","ro")

        }

    }

    // Runs from the download callback, so the updated heading stays on screen for the 2000 ms
    // delay before leaving. Handler() binds to the calling thread's looper, so the posted block
    // runs on the thread that called nextScreen. finish() removes this activity, so going back
    // from IntroActivity does not return here.
    fun nextScreen(){
        Handler().postDelayed({
            Util.dismissProgress(progressDialog)
            startActivity(Intent(this,IntroActivity::class.java))
            finish()
        },2000)
    }
}
