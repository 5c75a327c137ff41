/*
 * Runs the sign-in screen. onCreate reads the stored language, wires the three clickable views and
 * fills every label through Util.downloadModel, which hands back the text for that language in a
 * callback. Tapping sign in checks the email and password fields in a fixed order and shows one
 * translated error per failing field. When every check passes, userToLogin calls the login API and
 * observes the returned LiveData. A "200" code stores the token and login data and opens the next
 * screen, and any other code shows the server message as a toast.
 */
package com.rensara.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jaeger.library.StatusBarUtil
import com.rensara.R
import com.rensara.base.MainActivity
import com.rensara.model.Login
import com.rensara.model.Notification
import com.rensara.utility.Util
import com.rensara.webservice.ApiClient

@Suppress("DEPRECATION")
@SuppressLint("Registered")
class LoginActivity : AppCompatActivity(), View.OnClickListener{

    /**
     * Holds the LiveData from the latest userLogin call, and an observer is attached to it right
     * after assignment; it stays null if ApiClient gives no service instance.
     */
    private var loginDetailsLiveData: LiveData<Login>? = null
    /**
     * Holds the LiveData from fcmRegistration, filled and observed the same way as the login
     * result.
     */
    private var fcmRegistartionLiveData: LiveData<Notification>? = null

    /**
     * Every downloadModel call in this class passes this with !!, so it must be assigned before
     * any translation is requested.
     */
    var language: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTransparent(this)
        StatusBarUtil.setLightMode(this)
        setContentView(R.layout.activity_login)
        // This must run before setOnClicklistner, because that method calls setTranslatedText,
        // which reads language.
        language = Util.getLanguagePreference(applicationContext, "LanguageInfo", "")
        setOnClicklistner()
    }

    /** set OnClick listener  */
    fun setOnClicklistner(){
        findViewById<AppCompatButton>(R.id.btn_login).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tv_joinUs).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tv_fPwd).setOnClickListener(this)
        // Labels are requested from here, so they are filled once, after the click listeners are
        // set.
        setTranslatedText()
    }

    /** Set Click events on views */
    override fun onClick(v: View) {
        // Each branch compares the clicked view with a fresh lookup of the same id, so a click on
        // any other view does nothing.
        if(v == findViewById<AppCompatButton>(R.id.btn_login)){
            setValidation()
        } else if(v == findViewById<AppCompatTextView>(R.id.tv_joinUs)){
            startActivity(Intent(this, RegistrationActivity::class.java))
        }else if(v == findViewById<AppCompatTextView>(R.id.tv_fPwd)){
            startActivity(Intent(this, ForgetPasswordActivity::class.java))
            // Only the forgot-password path finishes this screen; the join-us path leaves it on
            // the back stack, so back returns here.
            finish()
        }
    }

    /** this function of the purpose of field check validation */
    fun setValidation() {
        if (TextUtils.isEmpty(findViewById<TextInputEditText>(R.id.et_email).text.toString()) && TextUtils.isEmpty(findViewById<TextInputEditText>(R.id.et_pwd).text.toString())) {
            // The English text and the language go out, and the callback sets the returned string
            // as the error on the email layout.
            Util.downloadModel(object : Util.MyCallback{
                override fun onCallback(value: String) {
                    findViewById<TextInputLayout>(R.id.tl_email).error = value
                }
            },"Please Enter Your Email",language!!)
            Util.downloadModel(object : Util.MyCallback{
                override fun onCallback(value: String) {
                    findViewById<TextInputLayout>(R.id.tl_password).error = value
                }
            },"Please Enter Your Password",language!!)
        }
        else if (TextUtils.isEmpty(findViewById<TextInputEditText>(R.id.et_email).text.toString())) {
            Util.downloadModel(object : Util.MyCallback{
                override fun onCallback(value: String) {
                    findViewById<TextInputLayout>(R.id.tl_email).error = value
                }
            },"Please Enter Your Email",language!!)
        } else if(!Patterns.EMAIL_ADDRESS.matcher(findViewById<TextInputEditText>(R.id.et_email).text.toString()).matches()){
            Util.downloadModel(object : Util.MyCallback{
                override fun onCallback(value: String) {
                    findViewById<TextInputLayout>(R.id.tl_email).error = value
                }
            },"Please Enter Valid Email",language!!)
        }
        else if (TextUtils.isEmpty(findViewById<TextInputEditText>(R.id.et_pwd).text.toString())) {
            Util.downloadModel(object : Util.MyCallback{
                override fun onCallback(value: String) {
                    findViewById<TextInputLayout>(R.id.tl_password).error = value
                }
            },"Please Enter Your Password",language!!)
        } else if(findViewById<TextInputEditText>(R.id.et_pwd).text.toString().length < 8){
            Util.downloadModel(object : Util.MyCallback{
                override fun onCallback(value: String) {
                    findViewById<TextInputLayout>(R.id.tl_password).error = value
                }
            },"The password must be at least 8 characters",language!!)
        } else {
           // This is the only path to the network call, and it is reached only when every check
           // above passes.
           userToLogin()
        }

        // These watchers are attached whenever setValidation runs, so an error set above is turned
        // off as soon as the user edits that field.
        findViewById<TextInputEditText>(R.id.et_email).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                findViewById<TextInputLayout>(R.id.tl_email).isErrorEnabled = false
            }
            override fun afterTextChanged(s: Editable?) {
            }
        })

        findViewById<TextInputEditText>(R.id.et_pwd).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                findViewById<TextInputLayout>(R.id.tl_password).isErrorEnabled = false
            }
            override fun afterTextChanged(s: Editable?) {
            }
        })

    }

    /** This function use for login and api integration */
    private fun userToLogin() {
        val username = findViewById<TextInputEditText>(R.id.et_email).text.toString()
        val pwd = findViewById<TextInputEditText>(R.id.et_pwd).text.toString()
        // getInstance may return null; the safe call then leaves the LiveData null and the null
        // check below skips observing.
        val apiService = ApiClient().getInstance()
        loginDetailsLiveData =
            apiService?.userLogin(
                username,
                pwd,
                Util.deviceId.toString(),
                Util.deviceToken.toString(),
                this
            )

        if (loginDetailsLiveData != null) {
            // The activity is the lifecycle owner, so the observer stops getting updates once the
            // screen is destroyed.
            loginDetailsLiveData!!.observe(this, object : Observer<Login> {
                @SuppressLint("SetTextI18n")
                override fun onChanged(login: Login?) {
                    if (login != null) {
                        try {
                            // The status code is matched as an exact string, so "200" is the only
                            // success value.
                            if (login.code.equals("200", ignoreCase = false)) {
                                // If data is missing, the !! throws, the catch below prints the
                                // trace and no navigation happens.
                                Util.auth_token = login.data!!.auth_token
                                Util.setLoginPreference(applicationContext, "LoginInfo", login)
                                // The safe call yields null when data is absent, and null != 0 is
                                // true. So 1 or null opens MainActivity, and only 0 opens
                                // AdditionalInformationActivity.
                                if(login.data?.is_fill_add_info != 0){
                                    startActivity(Intent(this@LoginActivity, MainActivity::class.java))
                                    finish()
                                }else{
                                    startActivity(Intent(this@LoginActivity, AdditionalInformationActivity::class.java))
                                    finish()
                                }
                            } else if (login.code.equals("401", ignoreCase = false)){
                                Util.downloadModel(object : Util.MyCallback{
                                    override fun onCallback(value: String) {
                                        Toast.makeText(applicationContext, value, Toast.LENGTH_LONG)
                                            .show()
                                    }
                                }, login.message!!, language!!)
                            } else {
                                // Every other code is handled the same way as "401", showing the
                                // translated server message.
                                Util.downloadModel(object : Util.MyCallback{
                                    override fun onCallback(value: String) {
                                        Toast.makeText(applicationContext, value, Toast.LENGTH_LONG)
                                            .show()
                                    }
                                }, login.message!!, language!!)
                            }
                        } catch (e: Exception) {
                            // Any exception in handling the response is only logged, so the user
                            // stays on this screen with no message.
                            e.printStackTrace()
                        }
                    }
                }
            })
        }
    }

    /** This function is using to Register FCM API(Device Token) */
    private fun fcmRegistration(login: Login) {
        // Sends the login's uuid with the device id and token, then observes the result the same
        // way as userToLogin.
        val apiService = ApiClient().getInstance()
        fcmRegistartionLiveData =
            apiService?.fcmRegistration(
                login.data?.uuid.toString(),
                Util.deviceId.toString(),
                Util.deviceToken.toString(),
                this
            )

        if (fcmRegistartionLiveData != null) {
            fcmRegistartionLiveData!!.observe(this, object : Observer<Notification> {
                @SuppressLint("SetTextI18n")
                override fun onChanged(notification: Notification?) {
                    if (notification != null) {
                        try {
                            // Both outcomes save the login and open MainActivity, so any non-null
                            // response moves the user on; a null response does nothing.
                            if (notification.code.equals("200")) {
                                Util.setLoginPreference(applicationContext, "LoginInfo", login)
                                startActivity(Intent(this@LoginActivity, MainActivity::class.java))
                                finish()
                            } else {
                                Util.setLoginPreference(applicationContext, "LoginInfo", login)
                                startActivity(Intent(this@LoginActivity, MainActivity::class.java))
                                finish()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            })
        }
    }

    /** This function using to add set data in text views */
    fun setTranslatedText(){
        // Each label is requested with its own downloadModel call, and each callback writes only
        // its own view.
        Util.downloadModel(object : Util.MyCallback{
            override fun onCallback(value: String) {
                findViewById<AppCompatTextView>(R.id.tv_loginTitle).setText(value)
            }
        },"YOUR ACCOUNT FOR \n SHAPE UP COMMUNITY",language!!)

        Util.downloadModel(object : Util.MyCallback{
            override fun onCallback(value: String) {
                // The hint is set on the TextInputLayout, not the inner edit text, so the floating
                // label shows the translated text.
                findViewById<TextInputLayout>(R.id.tl_email).setHint(value)
            }
        },"Email Address",language!!)

        Util.downloadModel(object : Util.MyCallback{
            override fun onCallback(value: String) {
                findViewById<TextInputLayout>(R.id.tl_password).setHint(value)
            }
        },"Password",language!!)

        Util.downloadModel(object : Util.MyCallback{
            override fun onCallback(value: String) {
                findViewById<AppCompatTextView>(R.id.tv_fPwd).setText(value)
            }
        },"Forgot Password?",language!!)

        Util.downloadModel(object : Util.MyCallback{
            override fun onCallback(value: String) {
                findViewById<AppCompatButton>(R.id.btn_login).setText(value)
            }
        },"SIGN IN",language!!)

        Util.downloadModel(object : Util.MyCallback{
            override fun onCallback(value: String) {
                findViewById<AppCompatTextView>(R.id.tv_notMember).setText(value)
            }
        },"Not A Member?",language!!)

        Util.downloadModel(object : Util.MyCallback{
            override fun onCallback(value: String) {
                // tv_joinUs gets its text here, and its click listener from setOnClicklistner
                // opens RegistrationActivity.
                findViewById<AppCompatTextView>(R.id.tv_joinUs).setText(value)
            }
        },"Join Us",language!!)

    }

}
