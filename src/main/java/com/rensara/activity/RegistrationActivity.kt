/*
 * Runs the sign-up screen: it shows localized labels, checks the five form fields, sends a
 * registration request and, on success, logs the same user in and opens the next screen. Every
 * user-visible English string is passed to Util.downloadModel with the saved language, and
 * whatever string its callback delivers is what gets shown, so language must be set before any
 * other method runs. A tap on the join button runs setValidation, which calls userToRegister only
 * when every rule passes. A 200 reply there chains into userToLogin, whose own 200 reply stores
 * the token and picks the next activity. Both network calls return LiveData observed with this
 * activity as lifecycle owner.
 */
package com.rensara.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.util.Patterns
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.jaeger.library.StatusBarUtil
import com.rensara.R
import com.rensara.base.MainActivity
import com.rensara.model.Login
import com.rensara.model.Registration
import com.rensara.utility.Util
import com.rensara.webservice.ApiClient

import kotlinx.android.synthetic.main.activity_registration.*

class RegistrationActivity : AppCompatActivity(), View.OnClickListener {

    // Replaced on each registration attempt; the observer is attached to whatever LiveData
    // userRegistartion returns, or skipped when it is null.
    private var registrationLiveData: LiveData<Registration>? = null
    // Set by userToLogin, which only runs after a registration reply with code 200.
    private var loginDetailsLiveData: LiveData<Login>? = null
    // alertMessage, msg and ok are filled by callbacks in setTranslatedText and read by
    // displayAlertMessage. They stay null until those callbacks run.
    var alertMessage: String? = null
    var msg: String? = null
    var ok: String? = null
    // Starts as an empty string and is overwritten in onCreate. Every downloadModel call uses
    // language!!, so a null stored here would throw there.
    var language: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTransparent(this)
        StatusBarUtil.setLightMode(this)
        setContentView(R.layout.activity_registration)
        // Read before setTextviewColor and setOnClicklistner because both pass language to
        // Util.downloadModel; moving this line below them would hand them the empty default.
        language = Util.getLanguagePreference(
            applicationContext,
            "LanguageInfo",
            ""
        )
        setTextviewColor()
        setOnClicklistner()
    }

    // Besides the click listeners, this applies the localized labels and attaches the phone
    // formatting watcher, so it must run only once per screen.
    fun setOnClicklistner() {
        setTranslatedText()
        btn_joinUs.setOnClickListener(this)
        tv_signIn.setOnClickListener(this)
        setPhoneNumberValidation()
    }

    fun setTextviewColor() {
        // The font tags colour parts of the sentence; the result from the callback is parsed with
        // Html.fromHtml, so any localized string must keep the tags to keep the colours.
        val textIN =
            "<font color=#000000> By Joining us, You Agree To Shapeup's</font> <font color=#FF005A>Privacy Policies</font> <font color=#000000>And</font> <font color=#FF005A>Terms Of Use</font>"
        Util.downloadModel(object : Util.MyCallback {
            override fun onCallback(value: String) {
                tv_terms.text = Html.fromHtml(value)
            }

        }, textIN, language!!)

    }

    // Views are compared by reference, so only these two exact views react; any other view passed
    // in is ignored.
    override fun onClick(v: View?) {
        if (v == btn_joinUs) {
            setValidation()
        } else if (v == tv_signIn) {
            startActivity(Intent(this, LoginActivity::class.java))
        }
    }

    // Logs in with the credentials just used to register, sending the device id and token held in
    // Util, and routes the user on the reply.
    fun userToLogin(email: String, pwd: String) {
        val instance = ApiClient().getInstance()

        loginDetailsLiveData =
            instance?.userLogin(
                email,
                pwd,
                Util.deviceId.toString(),
                Util.deviceToken.toString(), this

            )

        loginDetailsLiveData?.observe(this, Observer
        { it ->
            it?.let {
                try {

                    // The response code is compared as a string, so a reply code of 200 in any
                    // other form falls through to the generic error branch.
                    if (it.code == "200") {
                        // it.data!! throws when a 200 reply has no data; the catch below only
                        // prints it, and the screen stays as it is.
                        Util.auth_token = it.data!!.auth_token
                        Util.setLoginPreference(applicationContext, "LoginInfo", it)
                        // A null is_fill_add_info also differs from 0, so it leads to
                        // MainActivity; only an exact 0 opens AdditionalInformationActivity.
                        if (it.data?.is_fill_add_info != 0) {
                            startActivity(
                                Intent(
                                    this,
                                    MainActivity::class.java
                                )
                            )
                            // finish removes this screen so Back from the next screen does not
                            // return to the sign-up form.
                            finish()
                        } else {
                            startActivity(
                                Intent(
                                    this,
                                    AdditionalInformationActivity::class.java
                                )
                            )
                            finish()
                        }

                    } else if (it.code == "401") {

                        // The 401 branch and the generic branch below do the same thing: they
                        // toast the server message after passing it through downloadModel.
                        Util.downloadModel(object : Util.MyCallback {
                            override fun onCallback(value: String) {
                                Toast.makeText(applicationContext, value, Toast.LENGTH_LONG)
                                    .show()
                            }

                        }, it.message!!, language!!)
                    } else {

                        Util.downloadModel(object : Util.MyCallback {
                            override fun onCallback(value: String) {
                                Toast.makeText(applicationContext, value, Toast.LENGTH_LONG)
                                    .show()
                            }
                        }, it.message!!, language!!)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        })


    }


    // Works in two passes. The first marks every empty field at once; the second, a chain of
    // else-ifs, stops at the first field that fails, so only one format error shows per tap and
    // userToRegister runs only when all checks pass.
    fun setValidation() {
        if (TextUtils.isEmpty(et_name.text.toString())) {

            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    tl_name.error = value

                }

            }, "Please Enter Your Name", language!!)

            tl_name.isErrorEnabled = true

        } else {
            tl_name.isErrorEnabled = false
        }
        if (TextUtils.isEmpty(et_phone.text.toString())) {

            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    tl_phone.error = value

                }

            }, "Please Enter Your Phone Number", language!!)

            tl_phone.isErrorEnabled = true

        } else {
            tl_phone.isErrorEnabled = false
        }

        if (TextUtils.isEmpty(et_email.text.toString())) {

            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    tl_email.error = value

                }

            }, "Please Enter Your Email", language!!)
            tl_email.isErrorEnabled = true
        } else {
            tl_email.isErrorEnabled = false
        }
        if (TextUtils.isEmpty(et_pwd.text.toString())) {
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    tl_pwd.error = value

                }

            }, "Please Enter Your Password", language!!)
            tl_pwd.isErrorEnabled = true
        } else {
            tl_pwd.isErrorEnabled = false
        }
        if (TextUtils.isEmpty(et_cnfPwd.text.toString())) {
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    tl_cnfmPwd.error = value

                }

            }, "Confirm Password Should't be Blank", language!!)
            tl_cnfmPwd.isErrorEnabled = true
        } else {
            tl_cnfmPwd.isErrorEnabled = false
        }



        // When all five fields are empty nothing more is checked; the first pass has already
        // flagged each one.
        if (TextUtils.isEmpty(et_name.text.toString()) && TextUtils.isEmpty(et_phone.text.toString()) && TextUtils.isEmpty(
                et_email.text.toString()
            ) && TextUtils.isEmpty(
                et_pwd.text.toString()
            ) && TextUtils.isEmpty(et_cnfPwd.text.toString())
        ) {
        } else {
            // Empty branches in this chain skip a field that the first pass already flagged, and
            // stop further checks so no format error is stacked on top.
            if (TextUtils.isEmpty(et_name.text.toString())) {

            } else if (TextUtils.isEmpty(et_phone.text.toString())) {

            } else if (et_phone.text.toString().length < 12) {

                Util.downloadModel(object : Util.MyCallback {
                    override fun onCallback(value: String) {
                        tl_phone.error = value

                    }

                }, "Please Enter Valid Phone Number", language!!)


            } else if (TextUtils.isEmpty(et_email.text.toString())) {

            } else if (!Patterns.EMAIL_ADDRESS.matcher(et_email.text.toString()).matches()) {

                Util.downloadModel(object : Util.MyCallback {
                    override fun onCallback(value: String) {
                        tl_email.error = value

                    }

                }, "Please Enter Valid Email", language!!)
            } else if (TextUtils.isEmpty(et_pwd.text.toString())) {

            } else if (et_pwd.text.toString().length < 8) {
                Util.downloadModel(object : Util.MyCallback {
                    override fun onCallback(value: String) {
                        tl_pwd.error = value

                    }

                }, "The password must be at least 8 characters", language!!)
            } else if (TextUtils.isEmpty(et_cnfPwd.text.toString())) {

            } else if (!et_pwd.text.toString().equals(et_cnfPwd.text.toString())) {
                Util.downloadModel(object : Util.MyCallback {
                    override fun onCallback(value: String) {
                        tl_cnfmPwd.error = value

                    }

                }, "Confirm Password mismatch", language!!)
            } else {
                userToRegister()
            }
        }

        // These watchers hide a field's error as soon as its text changes. They are registered
        // here, so they exist only after the first tap on the join button.
        et_name.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                tl_name.isErrorEnabled = false
            }
        })

        et_phone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                tl_phone.isErrorEnabled = false
            }
        })

        et_email.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                tl_email.isErrorEnabled = false
            }
        })

        et_pwd.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                tl_pwd.isErrorEnabled = false
            }
        })

        et_cnfPwd.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                tl_cnfmPwd.isErrorEnabled = false
            }
        })

    }

    // Collects the form values and sends them; only the phone is trimmed, and only at its ends, so
    // the space inserted after the fifth digit is sent as part of the number.
    private fun userToRegister() {
        val name: String = et_name.text.toString()
        val email: String = et_email.text.toString()
        val phone: String = et_phone.text?.trim().toString()
        val password: String = et_pwd.text.toString()
        // The share-data checkbox is sent as the string "1" or "0".
        val checkBoxValue: String = if (checkBoxShareData.isChecked) "1" else "0"

        val instance = ApiClient().getInstance()


        // If ApiClient().getInstance() is null, the LiveData stays null and the observe below is
        // skipped, so tapping does nothing.
        registrationLiveData =
            instance?.userRegistartion(
                name,
                email,
                phone,
                password,
                checkBoxValue, this

            )

        registrationLiveData?.observe(this, Observer
        { it ->
            it?.let {
                try {

                    if (it.code == "200") {

                        // Login starts before the success toast is requested; both run from the
                        // same reply.
                        userToLogin(email, password)
                        Util.downloadModel(object : Util.MyCallback {
                            override fun onCallback(value: String) {
                                Toast.makeText(applicationContext, value, Toast.LENGTH_LONG).show()

                            }

                        }, it.errors?.get(0)!!, language!!)

                    } else {
                        Util.downloadModel(object : Util.MyCallback {
                            override fun onCallback(value: String) {
                                Toast.makeText(applicationContext, value, Toast.LENGTH_LONG).show()

                            }

                        }, it.message!!, language!!)

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        })

    }


    // Builds a dialog from msg, alertMessage and ok, which stay null until their downloadModel
    // callbacks have run. It cannot be dismissed by tapping outside, and OK opens LoginActivity
    // and closes this screen.
    fun displayAlertMessage() {
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(false)
        builder.setTitle(msg)
        builder.setMessage(alertMessage)
        builder.setPositiveButton(
            ok,
            DialogInterface.OnClickListener { p0, p1 ->
                startActivity(Intent(this, LoginActivity::class.java))
                finish()
            })

        val dialog = builder.create()
        dialog.show()

    }

    // prevLength keeps the length seen after the last change, which tells typing apart from
    // deleting.
    fun setPhoneNumberValidation(){
        /// inserts a space after the fifth character of the phone number, and removes it again when deleting back to it

        var prevLength = 0

        et_phone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

                var etLength = et_phone.text.toString().length
                // Typing the fifth digit: prevLength 4, length 5, so a space is appended, giving
                // 6. The setText call runs this watcher again, where length 6 matches no branch
                // and prevLength becomes 6.
                if (prevLength <= etLength && etLength == 5) {
                    et_phone.setText(et_phone.text.toString() + " ")
                    var etLength2 = et_phone.text.toString().length
                    // Moves the cursor to the end, since setText otherwise resets the cursor
                    // position.
                    et_phone.setSelection(etLength2)
                } else if (prevLength >= etLength && etLength == 5) {
                    et_phone.setText(et_phone.text.toString().substring(0, et_phone.text.toString().length - 1))
                    var etLength2 = et_phone.text.toString().length
                    et_phone.setSelection(etLength2)
                }
                // Runs after any nested call from setText, so it records the final length, not the
                // length seen on entry.
                prevLength = et_phone.text.toString().length
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Logs how many characters each edit inserted.
                Log.e("COUNT", count.toString() + " GGGGGhhhhhh")
            }
        })


    }

    // Each call below assigns its result to one label, hint or field; alertMessage, msg and ok
    // feed displayAlertMessage.
    fun setTranslatedText() {

        // An exception thrown by one call, such as language!! on null, skips every call after it
        // in this block, and those labels keep their layout text.
        try {
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    tv_signUpTitle.text = value

                }

            }, "BECOME A SHAPE UP\n MEMBER", language!!)

            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    tv_signupSubTitle.text = value

                }

            }, "Create Your Shape up Member Profile And Get First To The Very Best Of Shape up News Inspirations And Community", language!!)

            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    tl_name.hint = value

                }

            }, "Name", language!!)


            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    tl_phone.hint = value

                }

            }, "Mobile Number (01632 960000)", language!!)


            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    tl_email.hint = value

                }

            }, "Email Address", language!!)


            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    tl_pwd.hint = value

                }

            }, "Password", language!!)


            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    tl_cnfmPwd.hint = value

                }

            }, "Confirm Password", language!!)


            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    btn_joinUs.text = value

                }

            }, "JOIN US", language!!)

            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    tv_notMember.text = value

                }

            }, "Already A Member?", language!!)

            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    tv_signIn.text = value

                }

            }, "Sign In", language!!)

            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    alertMessage = value

                }

            }, "Thank you for creating your profile, to get your app approved and start using it, please contact member.support@club.example to book an induction.", language!!)

            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    msg = value

                }

            }, "MESSAGE", language!!)

            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    ok = value

                }

            }, "OK", language!!)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
