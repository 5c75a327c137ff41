/*
 * Picks the screen that follows the launch screen. Launch extras that carry a "type" key go
 * straight to redirectPageFromNotification. Without one, getDeviceToken fetches the Firebase
 * instance ID token and then, on its callback, either registers the device through ApiClient or
 * goes straight to redirectTonextPage. After a delay, redirectTonextPage either loads profile
 * details for a stored login or opens the intro or language screen. The steps share their state
 * through Util's static fields (deviceId, deviceToken, auth_token, the redirection flags) and the
 * stored "LoginInfo", "LanguageInfo", "DeviceRegInfo" and "ProfileInfo" preferences.
 */
package com.rensara.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.iid.FirebaseInstanceId
import com.jaeger.library.StatusBarUtil
import com.rensara.R
import com.rensara.base.MainActivity
import com.rensara.model.Notification
import com.rensara.model.ProfileDetails
import com.rensara.utility.Util
import com.rensara.webservice.ApiClient

import java.util.HashMap

class SplashActivity : AppCompatActivity() {
    /**
     * Holds the LiveData from the profile request. It is observed with this activity as lifecycle
     * owner, so updates stop once the activity is destroyed.
     */
    private var profileDetailLiveData: LiveData<ProfileDetails>? = null
    /**
     * Read once in onCreate. It is passed, non-null asserted, to Util.downloadModel when the
     * profile lookup returns a code other than "200".
     */
    var language:String?=""
    /**
     * Holds the LiveData from the registration request, observed the same way as the profile
     * LiveData.
     */
    private var deviceRegistartionLiveData: LiveData<Notification>? = null
    override fun getIntent(): Intent {
        return super.getIntent()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTransparent(this)
        StatusBarUtil.setLightMode(this)
        setContentView(R.layout.activity_splash)

         language = Util.getLanguagePreference(applicationContext, "LanguageInfo", "")

        // Every launch extra is copied in as a string. Bundle.getString gives null for an extra
        // that is not a String, and toString() then turns it into "null", so an Int extra is
        // stored as "null".
        val hashmap = HashMap<String, String>()
        val mNotification: Bundle

        // Collect the notification payload from the launch extras
        if (intent.extras != null) {
            mNotification = intent.extras!!
            for (key in mNotification.keySet()) {
                val value = intent.extras!!.getString(key).toString()
                Log.d("SPLASH??????", "Key: $key Value: $value")
                hashmap[key] = value
            }
        }
        // Only the presence of "type" chooses the notification path; a missing "uuid" is passed on
        // as an empty string. This path skips token fetching and device registration entirely.
        if(hashmap.containsKey("type")) {
            var notificationType = hashmap["type"].toString()
            val uuid = if (hashmap.containsKey("uuid")) hashmap["uuid"].toString() else ""

            redirectPageFromNotification(notificationType,uuid)
        }else{
            getDeviceToken()
        }


    }

    /**
     * Chooses a target by notification type when a stored login exists. The login test here is
     * non-null only, while redirectTonextPage also requires a non-empty value. "event", "recipe"
     * and "activity" send the uuid under each screen's own extra key and set Util.backStackTag.
     * "bonus_video" sets Util.fromNotificatonRedirectionTag and opens MainActivity. Any other type
     * clears that flag and opens MainActivity. Without a login, a stored language leads to
     * LoginActivity, otherwise to ChooseLanguageActivity.
     */
    fun redirectPageFromNotification(type: String, uuid: String) {
        try {
            val intent: Intent
            if(Util.getLoginPreference(applicationContext, "LoginInfo", "") != null) {
                if(type =="bonus_video"){
                    Util.fromNotificatonRedirectionTag = true
                    intent = Intent(applicationContext, MainActivity::class.java)
                }else if(type =="event"){
                    intent = Intent(applicationContext, EventDetailsActivity::class.java)
                    intent.putExtra("eventTag", uuid)
                    Util.backStackTag = true
                }else if(type =="recipe"){
                    intent = Intent(applicationContext, NutritionsDetailsActivity::class.java)
                    intent.putExtra("nutritionsDetailsTag", uuid)
                    Util.backStackTag = true
                }else if(type =="activity"){
                    intent = Intent(applicationContext, NearbyActivity::class.java)
                    intent.putExtra("activityTag",uuid)
                    Util.backStackTag = true
                }
                else{
                    Util.fromNotificatonRedirectionTag = false
                    intent = Intent(applicationContext, MainActivity::class.java)
                }
            }else{
                intent = if(Util.getLanguagePreference(applicationContext, "LanguageInfo", "") != null && Util.getLanguagePreference(applicationContext, "LanguageInfo", "") != ""){
                    Intent(applicationContext, LoginActivity::class.java)
                }else{
                    Intent(applicationContext, ChooseLanguageActivity::class.java)
                }
            }
            startActivity(intent)
            finish()

        }catch (e:Exception){
            e.printStackTrace()
            // On any exception the same login and language checks run again, but without the
            // type-specific screens, so a logged-in user lands on MainActivity.
            if(Util.getLoginPreference(applicationContext, "LoginInfo", "") != null){
                startActivity(Intent(applicationContext, MainActivity::class.java))
                finish()
            }else{
                startActivity(if(Util.getLanguagePreference(applicationContext, "LanguageInfo", "") != null && Util.getLanguagePreference(applicationContext, "LanguageInfo", "") != ""){
                    Intent(applicationContext, LoginActivity::class.java)
                }else{
                    Intent(applicationContext, ChooseLanguageActivity::class.java)
                })
                finish()
            }



        }

    }

    /**
     * Stores ANDROID_ID in Util.deviceId before the asynchronous token request so that
     * deviceRegistration can send it once the token arrives.
     */
    fun getDeviceToken(){
        Settings.Secure.getString(this.contentResolver, Settings.Secure.ANDROID_ID)
        Util.deviceId = Settings.Secure.getString(this.contentResolver, Settings.Secure.ANDROID_ID)
        // The next screen is chosen only inside this listener. A failed request skips the device
        // registration and goes on to the next screen.
        FirebaseInstanceId.getInstance().instanceId
                .addOnCompleteListener(OnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        Log.w("TAG", "getInstanceId failed", task.exception)
                        redirectTonextPage(3000)
                        return@OnCompleteListener
                    }
                    // Get new Instance ID token
                    val token = task.result?.token
                    // Util.deviceToken may stay null here. deviceRegistration then sends the text
                    // "null" because it calls toString() on the value.
                    Util.deviceToken = task.result?.token

                    if (token != null) {
                        Log.d("TAG", "Device token received")
                    }
                    // A non-empty "DeviceRegInfo" value marks an earlier registration, so the
                    // request is skipped and the screen waits 3000 ms as on the failure path.
                    val notificationFlagData = Util.getDeviceRegPreference(applicationContext, "DeviceRegInfo", "")
                    if (notificationFlagData != null && !notificationFlagData.equals("")) {
                        redirectTonextPage(3000)

                    } else {
                        deviceRegistration()

                    }

                })

    }

    /**
     * Shows the loader and observes the registration result. Any non-null response, with code
     * "200" or not, hides the loader, stores the registration flag and continues after 1000 ms.
     */
    private fun deviceRegistration() {
        val pb_loader = findViewById<ProgressBar>(R.id.pb_loader)
        pb_loader.setVisibility(View.VISIBLE)
        val instance = ApiClient().getInstance()
        deviceRegistartionLiveData = instance?.deviceRegistration(Util.deviceId.toString(),Util.deviceToken.toString())
        if(deviceRegistartionLiveData != null){
            deviceRegistartionLiveData!!.observe(this, object : Observer<Notification?> {

                override fun onChanged(notification: Notification?) {
                    if(notification != null){
                        val code: String = notification.code
                        try {
                            if (code.equals("200")) {
                                val pb_loader = findViewById<ProgressBar>(R.id.pb_loader)
                                pb_loader.setVisibility(View.GONE)
                                // The flag is written for success and failure alike, so later
                                // starts never retry registration.
                                Util.setDeviceRegPreference(applicationContext, "DeviceRegInfo", "DEVICEREGISTRATION")
                                redirectTonextPage(1000)

                            } else {
                                val pb_loader = findViewById<ProgressBar>(R.id.pb_loader)
                                pb_loader.setVisibility(View.GONE)
                                Util.setDeviceRegPreference(applicationContext, "DeviceRegInfo", "DEVICEREGISTRATION")
                                redirectTonextPage(1000)
                            }
                        } catch (e: Exception) {
                            val pb_loader = findViewById<ProgressBar>(R.id.pb_loader)
                            pb_loader.setVisibility(View.GONE)
                            e.printStackTrace()
                        }


                    }
                }

            })
        }
    }

    /**
     * Handler() binds to the calling thread's looper, and the Runnable runs after delayTime ms
     * (1000 after registration, 3000 otherwise). A non-empty stored login triggers the profile
     * request. Otherwise a non-empty stored language opens IntroActivity, and no language opens
     * ChooseLanguageActivity.
     */
    fun redirectTonextPage(delayTime:Long){
        Handler().postDelayed(Runnable {
            if(Util.getLoginPreference(applicationContext, "LoginInfo", "") != null && !Util.getLoginPreference(applicationContext, "LoginInfo", "")?.equals("")!!){
                getProfileDetails()
            }else{
                if(Util.getLanguagePreference(applicationContext, "LanguageInfo", "") != null && !Util.getLanguagePreference(applicationContext, "LanguageInfo", "")?.equals("")!!){
                    startActivity(Intent(this@SplashActivity, IntroActivity::class.java))
                    finish()
                }else{
                    startActivity(Intent(this@SplashActivity, ChooseLanguageActivity::class.java))
                    finish()
                }

            }
        }, delayTime)
    }

    private fun getProfileDetails() {
        val instance = ApiClient().getInstance()
        // The stored login's token goes with this first request of a new start.
        Util.auth_token = Util.getLoginPreference(applicationContext, "LoginInfo", "")?.data?.auth_token
        // The user's uuid comes from the stored login; if the login or its data is missing,
        // toString() yields the text "null".
        profileDetailLiveData = instance?.getProfileDetails(Util.getLoginPreference(applicationContext,
            "LoginInfo","")?.data?.uuid.toString(),this,false)
        if(profileDetailLiveData != null){
            profileDetailLiveData!!.observe(this, object : Observer<ProfileDetails?> {

                override fun onChanged(profileDetails: ProfileDetails?) {
                    if(profileDetails != null){
                        try {
                            val code: String? = profileDetails.code
                            // Kotlin's equals on a nullable String returns false for null, so a
                            // missing code takes the failure branch.
                            if (code.equals("200")) {
                                Util.setProfilePreference(
                                    applicationContext,
                                    "ProfileInfo",
                                    profileDetails
                                )
                                // Only is_fill_add_info equal to 0 leads to
                                // AdditionalInformationActivity. Any other value, including a null
                                // profile or user, opens MainActivity.
                                if(Util.getProfilePreference(applicationContext, "ProfileInfo", "")?.user?.is_fill_add_info == 0){
                                    Util.auth_token = Util.getLoginPreference(applicationContext, "LoginInfo", "")?.data!!.auth_token
                                    startActivity(Intent(this@SplashActivity, AdditionalInformationActivity::class.java))
                                    this@SplashActivity.finish()
                                }else{
                                    Util.auth_token = Util.getLoginPreference(applicationContext, "LoginInfo", "")?.data!!.auth_token
                                    startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                                    this@SplashActivity.finish()
                                }

                            } else {
                                // A non-200 reply passes the server message to Util.downloadModel,
                                // whose callback shows the returned string as a long Toast. The
                                // stored login and profile are then removed and the language
                                // screen opens.
                                val myCallback = object : Util.MyCallback {
                                    override fun onCallback(value: String) {
                                        Toast.makeText(applicationContext, value, Toast.LENGTH_LONG).show()
                                    }
                                }
                                Util.downloadModel(myCallback, profileDetails.message.toString(), language!!)
                                Util.removePreference(applicationContext, "LoginInfo")
                                Util.removeProfilePreference(applicationContext, "ProfileInfo")
                                startActivity(Intent(this@SplashActivity, ChooseLanguageActivity::class.java))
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

}
