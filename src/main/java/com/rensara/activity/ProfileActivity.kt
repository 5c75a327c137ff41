/*
 * Loads the gender options, then the stored user's profile, fills the form from it, and sends
 * edits, a camera picture and sign out to the server. getGender's two observers first fill the
 * gender map and then request the profile, so setText can turn the user's gender id into its
 * title. Saving runs setValidation and, when every rule passes, userToEditProfile. The picture
 * path runs through the permission check, onRequestPermissionsResult and onActivityResult before
 * the upload. Each server call returns a LiveData observed by an observer class that receives this
 * activity, and every visible label is translated through Util.downloadModel with the stored
 * language.
 */
package com.rensara.activity

import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Base64
import android.util.Patterns
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.jaeger.library.StatusBarUtil
import com.norrenia.dialog.GenderListDialog
import com.norrenia.dialog.LanguageListDialog
import com.rensara.R
import com.rensara.base.MainActivity
import com.rensara.model.Gender
import com.rensara.model.Notification
import com.rensara.model.ProfileDetails
import com.rensara.utility.Util
import com.rensara.views.DecimalDigitsInputFilter
import com.rensara.webservice.ApiClient
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.activity_profile.*
import java.io.ByteArrayOutputStream
import kotlin.jvm.internal.Ref

/**
 * Shows the stored profile and edits it: details, picture, language, the weight graph and sign out.
 * Every screen that opens it finishes MainActivity, so Back opens MainActivity again.
 */
class ProfileActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Each request stores its LiveData here before observing it; a new request replaces the field,
     * but earlier LiveData keep their observers until the activity is destroyed.
     */
    private var profileDetailsLiveData: LiveData<ProfileDetails>? = null
    private var editProfileLiveData: LiveData<ProfileDetails>? = null
    private var editPictureLiveData: LiveData<ProfileDetails>? = null
    private var genderLiveData: LiveData<Gender>? = null
    private var signOutLiveData: LiveData<Notification>? = null

    var language: String? = ""
    var progressDialog: ProgressDialog? = null
    // Gender options, id -> title, filled by GenderObserver.
    val gender = LinkedHashMap<String, String>()
    // The id of the gender shown; it is what the edit sends.
    var genderID: String = ""
    // Language names in the order LanguageItemClickListener maps positions to codes: en, gu, ta, ro.
    val languageList = Ref.ObjectRef<ArrayList<String>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTransparent(this)
        StatusBarUtil.setLightMode(this)
        setContentView(R.layout.activity_profile)
        // Read first because setTranslatedText passes it with !! and setOnClicklistner maps it to
        // a language name.
        language = Util.getLanguagePreference(applicationContext, "LanguageInfo", "")
        // Must be assigned before setOnClicklistner, which reads languageList.element to show the
        // current language.
        languageList.element = arrayListOf("English", "Gujarati", "Tamil", "Romanian")
        setOnClicklistner()
        // The profile request starts only from getGender, so nothing fills the form until the
        // gender list has answered.
        getGender()
    }

    fun setOnClicklistner() {
        setTranslatedText()
        iv_back.setOnClickListener(this)
        iv_profilePic.setOnClickListener(this)
        et_profileGender.setOnClickListener(this)
        et_profileLanguage.setOnClickListener(this)
        btn_profileSave.setOnClickListener(this)
        tv_trackWeight.setOnClickListener(this)
        tv_signOut.setOnClickListener(this)
        // Each height and weight field gets a DecimalDigitsInputFilter with its own pair of
        // limits, replacing any filters set in the layout.
        et_profileHeightFt.filters = arrayOf(DecimalDigitsInputFilter(1, 0))
        et_profileHeightInch.filters = arrayOf(DecimalDigitsInputFilter(2, 2))
        et_profileWeight.filters = arrayOf(DecimalDigitsInputFilter(3, 2))
        // The code's position picks the name at the same position: "ta" gives index 2 and so
        // "Tamil"; an empty or unknown code gives -1 and leaves the field as it is.
        val index = arrayListOf("en", "gu", "ta", "ro").indexOf(language)
        if (index >= 0) {
            et_profileLanguage.setText(languageList.element[index])
        }
    }

    override fun onClick(v: View?) {
        if (v == iv_back) {
            // The toolbar arrow goes through onBackPressed, so it and the system Back key both
            // return to MainActivity.
            onBackPressed()
        } else if (v == iv_profilePic) {
            // The camera needs its permission first; onRequestPermissionsResult opens it once granted.
            if (Util.checkPermission(this)) {
                openCamera()
            } else {
                Util.requestPermission(this)
            }
        } else if (v == et_profileGender) {
            // Keys and values are copied in the LinkedHashMap's insertion order, so one position
            // gives a title and its id: picking position 1 shows the second title and stores the
            // second id in genderID.
            val genderKey = ArrayList<String>(gender.keys)
            val titleList = ArrayList<String>(gender.values)
            val dialog = GenderListDialog("Choose Gender", this)
            dialog.show()
            dialog.setGenderAdapter(titleList)
            // lv_popupList is read after show(), and the safe call skips the listener if it is
            // still null.
            dialog.lv_popupList?.setOnItemClickListener { _, _, position, _ ->
                et_profileGender.setText(titleList[position])
                genderID = genderKey[position]
                dialog.dismiss()
            }
        } else if (v == et_profileLanguage) {
            val dialog = LanguageListDialog(this)
            dialog.show()
            dialog.setLanguageListrAdapter(languageList.element)
            // The dialog lists languageList.element in order, the same order the listener's
            // position mapping relies on.
            dialog.lv_popupList?.onItemClickListener = LanguageItemClickListener(this, dialog, languageList)
        } else if (v == btn_profileSave) {
            setValidation()
        } else if (v == tv_trackWeight) {
            startActivity(Intent(this, TrackWeightLoss::class.java))
        } else if (v == tv_signOut) {
            signOut()
        }
    }

    override fun onBackPressed() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    private fun getGender() {
        genderLiveData = ApiClient().getInstance()?.getGender(this)
        // GenderObserver is added first; the second observer ignores the value it gets, so every
        // delivery, a null one included, starts a new profile request.
        genderLiveData?.observe(this, GenderObserver(this))
        // The profile is loaded once the gender titles are in, so setText can show its gender's title.
        genderLiveData?.observe(this, Observer { getProfileDetails() })
    }

    private fun getProfileDetails() {
        val loginData = Util.getLoginPreference(applicationContext, "LoginInfo", "")
        // The stored login uuid is sent; without a stored login the chain gives null and
        // toString() sends the text "null".
        profileDetailsLiveData = ApiClient().getInstance()?.getProfileDetails(loginData?.data?.uuid.toString(), this, true)
        profileDetailsLiveData?.observe(this, ProfileDetailsObserver(this))
    }

    fun setText(profileDetails: ProfileDetails) {
        // A profile without a user leaves every field as it was.
        val user = profileDetails.user ?: return
        tv_profileName.text = user.name
        et_profileName.setText(user.name)
        et_profileEmail.setText(user.email)
        et_profilePhone.setText(user.phone)
        et_profileAge.setText(user.age)
        // genderID keeps the server's id even when the map has no title for it; the field then
        // shows empty text, and a save sends that id unchanged.
        genderID = user.gender ?: ""
        et_profileGender.setText(gender[genderID])
        et_profileHeightFt.setText(user.height_ft)
        et_profileHeightInch.setText(user.height_inch)
        et_profileWeight.setText(user.weight)
        // With no picture the view keeps its current image; otherwise Picasso shows the
        // placeholder until the picture loads.
        if (user.picture != null) {
            Picasso.with(this).load(user.picture).placeholder(R.drawable.ic_image_place_holder).into(iv_profilePic)
        }
    }

    // Only the first failing rule reports; the password is checked only when one is typed.
    fun setValidation() {
        // Old errors are cleared first, so a message from an earlier try does not stay once that
        // field is fixed.
        tl_profileName.isErrorEnabled = false
        tl_profileEmail.isErrorEnabled = false
        tl_profilePwd.isErrorEnabled = false
        tl_profileCnfPwd.isErrorEnabled = false
        // Example with name and a valid email filled: password "abc" fails the length rule because
        // 3 < 8; an empty password with an empty confirmation passes both password rules, while an
        // empty password with anything typed in the confirmation fails the match.
        if (TextUtils.isEmpty(et_profileName.text.toString())) {
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    tl_profileName.error = value
                }
            }, "Please Enter Your Name", language!!)
        } else if (TextUtils.isEmpty(et_profileEmail.text.toString())) {
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    tl_profileEmail.error = value
                }
            }, "Please Enter Your Email", language!!)
        } else if (!Patterns.EMAIL_ADDRESS.matcher(et_profileEmail.text.toString()).matches()) {
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    tl_profileEmail.error = value
                }
            }, "Please Enter Valid Email", language!!)
        } else if (et_profilePwd.text.toString().isNotEmpty() && et_profilePwd.text.toString().length < 8) {
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    tl_profilePwd.error = value
                }
            }, "The password must be at least 8 characters", language!!)
        } else if (!et_profilePwd.text.toString().equals(et_profileCnfPwd.text.toString())) {
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    tl_profileCnfPwd.error = value
                }
            }, "Confirm Password mismatch", language!!)
        } else {
            // Reached only when every rule passes, so an edit is never sent with an empty name or
            // email.
            userToEditProfile()
        }
    }

    private fun userToEditProfile() {
        val loginData = Util.getLoginPreference(applicationContext, "LoginInfo", "")
        // Only the phone is trimmed before sending; the other fields go as typed, and both
        // password fields are sent even when empty.
        editProfileLiveData = ApiClient().getInstance()?.editProfileDetails(
            loginData?.data?.uuid.toString(),
            et_profileName.text.toString(),
            et_profileEmail.text.toString(),
            et_profilePhone.text?.trim().toString(),
            et_profileAge.text.toString(),
            genderID,
            et_profileHeightFt.text.toString(),
            et_profileHeightInch.text.toString(),
            et_profileWeight.text.toString(),
            et_profilePwd.text.toString(),
            et_profileCnfPwd.text.toString(),
            this
        )
        editProfileLiveData?.observe(this, EditProfileDetailsObserver(this))
    }

    private fun openCamera() {
        // Request code 100 is the one onActivityResult checks for the camera's answer.
        startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), 100)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 200 with the first permission granted opens the camera; a denial or an
        // empty result does nothing.
        if (requestCode == 200 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera()
        }
    }

    // The camera's thumbnail is sent as Base64 JPEG text.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // Without a "data" Bitmap in the result's extras the method returns before showing or
            // uploading anything.
            val bitmap = data?.extras?.get("data") as Bitmap? ?: return
            // The picture is shown at once, before the upload is even sent.
            iv_profilePic.setImageBitmap(bitmap)
            val stream = ByteArrayOutputStream()
            // JPEG at quality 90; NO_WRAP keeps the Base64 text on one line with no line breaks.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)
            val loginData = Util.getLoginPreference(applicationContext, "LoginInfo", "")
            editPictureLiveData = ApiClient().getInstance()?.userProfilePictureUpload(
                loginData?.data?.uuid.toString(),
                Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP),
                this
            )
            editPictureLiveData?.observe(this, EditProfilePictureObserver(this))
        }
    }

    private fun signOut() {
        val loginData = Util.getLoginPreference(applicationContext, "LoginInfo", "")
        // Sends the stored user uuid and Util.deviceId as text; SignOutObserver handles the
        // answer.
        signOutLiveData = ApiClient().getInstance()?.signout(loginData?.data?.uuid.toString(), Util.deviceId.toString(), this)
        signOutLiveData?.observe(this, SignOutObserver(this))
    }

    fun setTranslatedText() {
        // One try covers every label: if language is null, the first !! throws and no label is
        // translated.
        try {
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    tv_profileTitle.text = value
                }
            }, "My Profile", language!!)
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    tl_profileName.hint = value
                }
            }, "Name", language!!)
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    tl_profileEmail.hint = value
                }
            }, "Email Address", language!!)
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    tl_profilePhone.hint = value
                }
            }, "Mobile Number (01632 960000)", language!!)
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    tl_profileAge.hint = value
                }
            }, "Age", language!!)
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    tl_profileGender.hint = value
                }
            }, "Gender", language!!)
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    tl_profileHeightFt.hint = value
                }
            }, "Height (ft)", language!!)
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    tl_profileHeightInch.hint = value
                }
            }, "Height (inch)", language!!)
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    tl_profileWeight.hint = value
                }
            }, "Weight (Kg)", language!!)
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    tl_profilePwd.hint = value
                }
            }, "Password", language!!)
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    tl_profileCnfPwd.hint = value
                }
            }, "Confirm Password", language!!)
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    tl_profileLanguage.hint = value
                }
            }, "Selected Language", language!!)
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    btn_profileSave.text = value
                }
            }, "SAVE", language!!)
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    tv_trackWeight.text = value
                }
            }, "Track Weight Loss", language!!)
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    tv_signOut.text = value
                }
            }, "Sign Out", language!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
