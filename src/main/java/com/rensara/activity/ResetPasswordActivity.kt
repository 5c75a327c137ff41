/*
 * Checks a new password and its confirmation, then sends the password with the email and OTP from
 * the incoming ForgetPassword extra to the reset call. onCreate reads the language preference and
 * the extra, sets the screen's labels and wires the button. A click runs the checks in order, and
 * only when all of them pass does resetPassword call ApiClient and observe the LiveData it
 * returns. Every visible text goes through Util.downloadModel with the stored language, and its
 * callback writes the result onto a view. This covers labels, field errors and server messages. A
 * "200" code opens LoginActivity and closes this screen; any other code shows the server message
 * as a toast.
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
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.jaeger.library.StatusBarUtil
import com.rensara.R
import com.rensara.model.ForgetPassword
import com.rensara.utility.Util
import com.rensara.webservice.ApiClient

import kotlinx.android.synthetic.main.activity_reset_password.*

class ResetPasswordActivity : AppCompatActivity(), View.OnClickListener {
    // Language code read in onCreate and passed to every Util.downloadModel call. It must be set
    // before setTranslatedText or setValidation run, because each call asserts it is non-null with
    // !!.
    var language: String? = ""
    // Holds the result of userResetPassword so it can be observed. It stays null until a click
    // passes every check.
    private var forgetPwdLiveData: LiveData<ForgetPassword>? = null
    var forgetPassword: ForgetPassword? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);

        setContentView(R.layout.activity_reset_password)
        language =
            Util.getLanguagePreference(
                applicationContext,
                "LanguageInfo",
                ""
            )
        // The launching intent must carry a ForgetPassword under "resetPwd". If it is missing, the
        // cast to the non-null type throws and onCreate fails.
        forgetPassword = intent.getSerializableExtra("resetPwd") as ForgetPassword
        setOnClicklistner()
    }

    // Sets the translated labels first, so they are requested before the button can be pressed.
    fun setOnClicklistner() {
        setTranslatedText()
        btn_resetPwd.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Only the reset button is handled; any other view passed here is ignored.
        if (v == btn_resetPwd) {
            setValidation()
        }
    }

    // Checks run in a fixed order and stop at the first failure, so one click shows at most one
    // error. The exception is when both fields are empty, and then each field gets its own error.
    // For example, "abc1234" in both fields fails the length check (7 < 8). "abcd1234" and
    // "abcd1235" pass the length check and fail the equality check.
    fun setValidation() {
        if (TextUtils.isEmpty(et_newPwd.text.toString()) && TextUtils.isEmpty(et_Pwd.text.toString())) {
            Util.downloadModel(object : Util.MyCallback{
                override fun onCallback(value: String) {
                    tl_newPwd.error = value
                }
            },"Please Enter New Password",language!!)

            Util.downloadModel(object : Util.MyCallback{
                override fun onCallback(value: String) {
                    tl_Pwd.error = value
                }
            },"Password mismatch",language!!)
        } else if (TextUtils.isEmpty(et_newPwd.text.toString())) {
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    tl_newPwd.error = value
                }
            },"Please Enter New Password",language!!)

        } else if (TextUtils.isEmpty(et_Pwd.text.toString())){
            // An empty confirmation field is reported with the mismatch text, not a separate
            // message.
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    tl_Pwd.error = value
                }
            },"Password mismatch",language!!)

        } else if (et_newPwd.text.toString().isNotEmpty() && et_newPwd.text.toString().length<8){
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    tl_newPwd.error = value
                }
            },"Password must be at least 8 characters",language!!)
        } else if (et_newPwd.text.toString()!= et_Pwd.text.toString()) {
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    tl_Pwd.error = value
                }
            },"Password mismatch",language!!)

        }else{
            resetPassword()
        }
        // Typing in either field turns off that field's error, so an error stays visible only
        // until the user edits it.
        et_newPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                tl_newPwd.isErrorEnabled = false
            }

            override fun afterTextChanged(s: Editable?){ }
        })
        et_Pwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                tl_Pwd.isErrorEnabled = false
            }

            override fun afterTextChanged(s: Editable?){ }
        })
    }

    private fun resetPassword() {
        val pwd = et_newPwd.text.toString()
        val retService: ApiClient? = ApiClient().getInstance()
        // If userEmail or OTP returns null, Kotlin's toString() sends the text "null"
        // rather than failing.
        forgetPwdLiveData = retService?.userResetPassword(forgetPassword?.userEmail.toString(),
            pwd,forgetPassword?.OTP.toString(),this)
        // If the client or its call gives null, nothing is observed and the user sees no response.
        if(forgetPwdLiveData != null){
            forgetPwdLiveData!!.observe(this, object : Observer<ForgetPassword?>{
                override fun onChanged(t: ForgetPassword?) {
                    if (t != null) {
                        try {
                            // equals on a nullable String returns false for a null code, so a
                            // missing code takes the error branch and shows t.message.
                            if (t.code.equals("200")) {
                                // On success, finish() removes this screen so Back from
                                // LoginActivity does not return to it.
                                startActivity(Intent(this@ResetPasswordActivity, LoginActivity::class.java))
                                finish()
                            } else {
                                Util.downloadModel(object : Util.MyCallback{
                                    override fun onCallback(value: String) {
                                        Toast.makeText(applicationContext,value, Toast.LENGTH_LONG).show()
                                    }
                                },t.message,language!!)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            })
        }
    }
    /**
     * Translation code
     */
    fun setTranslatedText(){
        // Each text is requested separately. If an exception is thrown, the remaining requests are
        // skipped and those views keep whatever text they had.
        try {
            Util.downloadModel(object : Util.MyCallback{
                override fun onCallback(value: String) {
                    tv_resetPwdTitle.text = value
                }
            },"CHANGE PASSWORD",language!!)
            Util.downloadModel(object : Util.MyCallback{
                override fun onCallback(value: String) {
                    tv_resetPwdSubTitle.text = value
                }
            },"Enter Your New Password To Login",language!!)
            Util.downloadModel(object : Util.MyCallback{
                override fun onCallback(value: String) {
                    tl_newPwd.hint = value
                }
            },"Enter New Password",language!!)
            Util.downloadModel(object : Util.MyCallback{
                override fun onCallback(value: String) {
                    tl_Pwd.hint = value
                }
            },"Confirm Password",language!!)
            Util.downloadModel(object : Util.MyCallback{
                override fun onCallback(value: String) {
                    btn_resetPwd.text = value
                }
            },"Reset Password",language!!)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
}
