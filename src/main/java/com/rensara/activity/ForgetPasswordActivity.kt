package com.rensara.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.jaeger.library.StatusBarUtil
import com.rensara.R
import com.rensara.model.ForgetPassword
import com.rensara.utility.Util
import com.rensara.webservice.ApiClient
import kotlinx.android.synthetic.main.activity_forget_password.*

/**
 * This Class Is Used For Forgetpassword Activity
 */
class ForgetPasswordActivity : AppCompatActivity(), View.OnClickListener {
    var language: String? = ""
    /**
     * <H2>FUNCTION FOR ON CREATE </H2>
     * <p>THIS IS THE INITIAL METHOD WHICH IS CALL WHEN ACTIVITY LOADED WITH XML LAYOUT</p>
     * @param savedInstanceState - BUNDLE OF SAVED INSTANCE
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTransparent(this)
        StatusBarUtil.setLightMode(this)
        setContentView(R.layout.activity_forget_password)
        // Must run before setOnClicklistner, because setTranslatedText reads language. Until then
        // it holds the initial empty string.
        language = Util.getLanguagePreference(applicationContext,"LanguageInfo","")
        setOnClicklistner()
    }

    private var forgetPwdLiveData: LiveData<ForgetPassword>? = null

    /**
     * <H2>FUNCTION FOR SET ON CLICK LISTENER </H2>
     * <p>THIS IS THE METHOD WHICH CAN PERFORM SETONCLICKLISTENER ON BUTTON AND TEXVIEW</p>
     * <p>
     * Click On SendOtp Button Call validation method
     * click on loginTxt textview called login Activity.</p>
     */
    fun setOnClicklistner() {
        // Runs after language is set in onCreate, so the labels are requested for the saved
        // language.
        setTranslatedText()
        btn_sendOtp.setOnClickListener(this)
        tv_loginForget.setOnClickListener(this)
    }

    /**
     * <H2>FUNCTION FOR ON CLICK </H2>
     * <p>THIS IS THE OVERRIDE METHOD WHICH IS USED FOR TO HANDLE CLICKS ON VIEWS.</p>
     * @param  v View Object
     */
    override fun onClick(v: View?) {
        // The clicked view is compared by equality with the layout views, so only these two views
        // react.
        when (v) {
            btn_sendOtp -> {
                validation()
            }
            tv_loginForget -> {
                startActivity(Intent(this, LoginActivity::class.java))
                finish()
            }
        }
    }

    /**
     * <H2>FUNCTION FOR VALIDATION</H2>
     * <p>THIS LOGIC VALIDATE FORM</p>
     * <p>
     * Check Email validation </p>
     */
    fun validation() {
        // An empty field is checked first, so it gets the "enter" message rather than the "valid"
        // one. Only an address that passes both checks reaches forgetPassword.
        if (TextUtils.isEmpty(et_email.text.toString())) {
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    tl_email.error = value
                }
            },"Please Enter Your Email",language!!)
        } else if (!Patterns.EMAIL_ADDRESS.matcher(et_email.text.toString()).matches()) {
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    tl_email.error = value

                }
            },"Please Enter Valid Email",language!!)
        } else
            forgetPassword()
        // Each call to validation registers a watcher. Any later edit turns the error off until
        // the next tap on Send OTP.
        et_email.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                tl_email.isErrorEnabled = false
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    /**
     * <H2>FUNCTION FOR ForgetPassword</H2>
     * <p>THIS LOGIC ACTIVATE ForgetPassword API.</p>
     *
     * Api's are called based on status code if status code is 200 then next otp screen will open.
     * If it return a error message, it will be displayed </p>
     */
    private fun forgetPassword() {
        // This is the address sent to the API, captured at tap time.
        var email: String = et_email.text.toString()
        // CALL FORGET PASSWORD API
        forgetPwdLiveData = ApiClient().getInstance()?.userForgetPassword(email, this)
        // Observing with this activity as lifecycle owner stops callbacks once the activity is
        // destroyed.
        forgetPwdLiveData?.observe(this, object : Observer<ForgetPassword> {
            override fun onChanged(forgetPassword: ForgetPassword?) {
                try {
                    forgetPassword?.let { it ->
                        if (it.code.equals("200")) {
                            // The address the OTP was asked for, whatever the field holds now.
                            it.userEmail = email
                            startActivity(
                                Intent(this@ForgetPasswordActivity,
                                    OtpActivity::class.java).putExtra("forgetPwd",
                                    it)
                            )
                            // Finishing here means back from OtpActivity does not return to this
                            // form.
                            finish()
                        } else {
                            Util.downloadModel(object : Util.MyCallback{
                                override fun onCallback(value: String) {
                                    Toast.makeText(applicationContext,value,Toast.LENGTH_LONG).show()
                                }
                            },it.message,language!!)
                        }
                    }
                } catch (ex: Exception) {
                    // Failures are only logged, so the user sees no message.
                    ex.printStackTrace()
                }
            }
        })
    }

    /**
     * <H2>METHOD IS USED TO RETURN TO LOGIN ON BACKPRESS </H2>
     **/
    override fun onBackPressed() {
        // Back always opens LoginActivity, whatever screen came before.
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }

    /**
     * Sets the translated texts of the screen for the selected language.
     */
    fun setTranslatedText() {
        // One try covers every label. If language is null, the first !! throws and none of the
        // labels is translated.
        try {
        // Each key is the English text. A view keeps its layout text until its callback delivers
        // the translation.
        Util.downloadModel(object : Util.MyCallback {
            override fun onCallback(value: String) {
                tv_resetPwdTitle.text = value
            }
        },"RESET PASSWORD",language!!)
        Util.downloadModel(object : Util.MyCallback {
            override fun onCallback(value: String) {
                tv_resetPwdSubTitle.text = value
            }
        },"Enter Your Email Id To Recieve Instructions On How To Reset Your Password.",language!!)
        Util.downloadModel(object : Util.MyCallback {
            override fun onCallback(value: String) {
                tl_email.hint = value
            }
        },"Your Email Id",language!!)
        Util.downloadModel(object : Util.MyCallback {
            override fun onCallback(value: String) {
                btn_sendOtp.text = value
            }
        },"Send OTP",language!!)
        Util.downloadModel(object : Util.MyCallback {
            override fun onCallback(value: String) {
                tv_or.text = value
            }
        },"OR",language!!)
        Util.downloadModel(object : Util.MyCallback {
            override fun onCallback(value: String) {
                tv_returnFromForget.text = value
            }
        },"Return To ",language!!)
        Util.downloadModel(object : Util.MyCallback {
            override fun onCallback(value: String) {
                tv_loginForget.text = value
            }
        },"Login",language!!
        )
    }
    catch (e:Exception){e.printStackTrace()}
    }
}
