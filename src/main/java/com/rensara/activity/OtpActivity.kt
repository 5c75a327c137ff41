/*
 * Checks a four-digit code the user types against the OTP carried in a ForgetPassword object from
 * the intent. On a match, it opens the reset screen and passes that same object along. onCreate
 * reads the language preference and the "forgetPwd" extra, sets the labels and click handlers,
 * then adds watchers that step the focus through the four single-digit fields. Tapping Verify runs
 * setValidation, which needs all four fields filled before it compares. Every label and toast text
 * comes from the callback of Util.downloadModel with the stored language, so the text appears only
 * when that callback fires.
 */
package com.rensara.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.jaeger.library.StatusBarUtil
import com.rensara.R
import com.rensara.model.ForgetPassword
import com.rensara.utility.Util
import kotlinx.android.synthetic.main.activity_otp.*

class OtpActivity : AppCompatActivity(), View.OnClickListener {
    // Read once in onCreate. Every downloadModel call forces it non-null.
    var language: String? = ""
    // Source of the OTP compared in setValidation, and forwarded under "resetPwd". The
    // non-nullable cast in onCreate throws if the extra is absent.
    var forgetPassword: ForgetPassword? = null
    var userEmail: String?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTransparent(this@OtpActivity)
        StatusBarUtil.setLightMode(this@OtpActivity)
        setContentView(R.layout.activity_otp)
        language= Util.getLanguagePreference(applicationContext,"LanguageInfo","")
        forgetPassword = intent.getSerializableExtra("forgetPwd") as ForgetPassword
        setOnClicklistner()
        // Each filled OTP digit moves the focus on to the next field
        et_one.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
            // Any text at all moves the focus on. Deleting a digit never moves it back, so the
            // user must tap a field to correct an earlier digit.
            override fun afterTextChanged(s: Editable) {
                if (s.length > 0) {
                    et_one.clearFocus()
                    et_two.requestFocus()
                    et_two.isCursorVisible = true
                }
            }
        })

        et_two.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
            override fun afterTextChanged(s: Editable) {
                if (s.length > 0) {
                    et_two.clearFocus()
                    et_three.requestFocus()
                    et_three.isCursorVisible = true
                }
            }
        })

        et_three.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
            override fun afterTextChanged(s: Editable) {
                if (s.length > 0) {
                    et_three.clearFocus()
                    et_four.requestFocus()
                    et_four.isCursorVisible = true
                }
            }
        })

        et_four.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // The last field only gives up focus. Nothing is submitted until Verify is tapped.
            override fun afterTextChanged(s: Editable) {
                if (s.length > 0) {
                    et_four.clearFocus()
                }
            }
        })
    }


    fun setOnClicklistner() {
        // The label requests are started before the click handlers are attached.
        setTranslatedText()
        btn_verify.setOnClickListener(this)
        tv_login.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            btn_verify -> {
                setValidation()
            }
            tv_login -> {
                // Opens the login screen without finishing this one, so Back returns here.
                startActivity(Intent(this@OtpActivity, LoginActivity::class.java))
            }
        }
    }

    fun setValidation() {
        // Joins the four field texts in order; for example, "1", "2", "3" and "4" give "1234". The
        // result is only used once the emptiness check below passes.
        val userOtp= "" + et_one.text + et_two.text + et_three.text + et_four.text
        if(!TextUtils.isEmpty(et_one.text.toString()) &&
            !TextUtils.isEmpty(et_two.text.toString()) &&
                !TextUtils.isEmpty(et_three.text.toString()) &&
                !TextUtils.isEmpty(et_four.text.toString()))
        {
            // Kotlin's nullable equals makes a null forgetPassword or a null OTP compare false,
            // because userOtp is never null.
            if (forgetPassword?.OTP.equals(userOtp)) {
                startActivity(Intent(this@OtpActivity, ResetPasswordActivity::class.java).putExtra("resetPwd",forgetPassword))
                // Finishing here means that Back from the reset screen does not return to the OTP
                // entry.
                finish()
            } else {
                Util.downloadModel(object : Util.MyCallback{
                    override fun onCallback(value: String){
                        Toast.makeText(applicationContext, value, Toast.LENGTH_LONG).show()
                    }
                },"Please Enter Correct OTP!",language!!)
            }
        }
        else
        {
            // Shown whenever any one of the four fields is empty, even if the others are filled.
            Util.downloadModel(object : Util.MyCallback{
                override fun onCallback(value: String){
                    Toast.makeText(applicationContext, value, Toast.LENGTH_LONG).show()
                }
            },"Please Enter Your OTP!",language!!)
        }
    }

    fun setTranslatedText() {
        // Any exception while starting these requests is printed and not rethrown, so the labels
        // after the one that failed keep their layout text.
        try {
            Util.downloadModel(object : Util.MyCallback{
                override fun onCallback(value: String){
                    tv_otpTitle.text=value
                }
            },"VERIFY OTP",language!!)
            Util.downloadModel(object : Util.MyCallback{
                override fun onCallback(value: String){
                    tv_otpSubTitle.text=value
                }
            },"Enter The OTP You've Received On Your Email To Reset Your Password",language!!)
            Util.downloadModel(object : Util.MyCallback{
                override fun onCallback(value: String){
                    btn_verify.text=value
                }
            },"Verify",language!!)
            Util.downloadModel(object : Util.MyCallback{
                override fun onCallback(value: String){
                    tv_orOtp.text=value
                }
            },"OR",language!!)
            Util.downloadModel(object : Util.MyCallback{
                override fun onCallback(value: String){
                    tv_returnOtp.text=value
                }
            },"Return To ",language!!)
            Util.downloadModel(object : Util.MyCallback{
                override fun onCallback(value: String){
                    tv_login.text=value
                }
            },"Login",language!!)

        }catch (e:Exception){
            e.printStackTrace()
        }
    }
}
