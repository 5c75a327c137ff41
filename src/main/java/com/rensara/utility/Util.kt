/*
 * Holds shared helpers for an Android app in a companion object, so every member is called
 * statically and Util itself has no instance state. Session values live in mutable companion
 * fields for the life of the process, while longer-lived values go to the default
 * SharedPreferences as Gson JSON strings; each setter must be read back with the getter of the
 * same type and tag. The downloadModel method picks an English-to-target Firebase translator,
 * downloads its model and then translates, always answering through MyCallback. Other helpers
 * create a notification channel, check foreground state and camera permission, extract YouTube ids
 * and show or dismiss a dialog whose text follows the stored language code.
 */
package com.rensara.utility

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.ProgressDialog
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.preference.PreferenceManager
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.firebase.ml.naturallanguage.FirebaseNaturalLanguage
import com.google.firebase.ml.naturallanguage.translate.FirebaseTranslateLanguage
import com.google.firebase.ml.naturallanguage.translate.FirebaseTranslator
import com.google.firebase.ml.naturallanguage.translate.FirebaseTranslatorOptions
import com.google.gson.Gson
import com.rensara.model.Login
import com.rensara.model.ProfileDetails
import java.util.regex.Matcher
import java.util.regex.Pattern

class Util {
    companion object {

        /**
         * These fields are held only in memory and are lost when the process ends. Nothing here
         * saves them to preferences, and they are read and written without synchronization.
         */
        var deviceToken: String? = null
        var deviceId: String? = null
        var localeType: String? = "4"
        var auth_token: String? = null
        var activateWeekTag: String? = ""
        var isLanguageModelDownloaded: Boolean? = false
        var fromNotificatonRedirectionTag: Boolean? = false
        var backStackTag: Boolean? = false

        /**
         * Stores details through Gson.toJson, so a value such as abc is saved as the quoted JSON
         * string "abc", and a null value is saved as the text null. apply() writes to disk in the
         * background.
         */
        fun setDeviceRegPreference(context: Context?, tag: String?, details: String?) {
            val sp = PreferenceManager.getDefaultSharedPreferences(context)
            val editor = sp.edit()
            val gson = Gson()
            editor.putString(tag, gson.toJson(details))
            editor.apply()
        }

        /**
         * Reverses setDeviceRegPreference by parsing the stored JSON back into a String. The
         * default also goes through Gson, so it is read as JSON text rather than returned as
         * given.
         */
        fun getDeviceRegPreference(context: Context?, tag: String?, defaultValue: String?): String? {
            val sp = PreferenceManager.getDefaultSharedPreferences(context)
            val gson = Gson()
            val json: String? = sp.getString(tag, defaultValue)
            return gson.fromJson(json, String::class.java)
        }

        /**
         * Uses commit(), which writes synchronously, whereas the setters use apply(). A remove
         * followed at once by a read in another process therefore sees the removal.
         */
        fun removeDeviceRegPreference(context: Context?, tag: String?) {
            val sp = PreferenceManager.getDefaultSharedPreferences(context)
            val editor: SharedPreferences.Editor = sp.edit()
            editor.remove(tag)
            editor.commit()
        }

        /**
         * The tag "LanguageInfo" is the one showProgress reads. It expects a bare code such as
         * "ta", "gu" or "ro", which is stored here in its JSON-quoted form.
         */
        fun setLanguagePreference(context: Context?, tag: String?, details: String?) {
            val sp = PreferenceManager.getDefaultSharedPreferences(context)
            val editor = sp.edit()
            val gson = Gson()
            editor.putString(tag, gson.toJson(details))
            editor.apply()
        }

        /**
         * Parses the stored JSON back into a String. When the key is absent and the default is
         * null, Gson returns null.
         */
        fun getLanguagePreference(
            context: Context?,
            tag: String?,
            defaultValue: String?
        ): String? {
            val sp = PreferenceManager.getDefaultSharedPreferences(context)
            val gson = Gson()
            val json: String? = sp.getString(tag, defaultValue)
            return gson.fromJson(json, String::class.java)
        }

        fun removeLanguagePreference(context: Context?, tag: String?) {
            val sp = PreferenceManager.getDefaultSharedPreferences(context)
            val editor: SharedPreferences.Editor = sp.edit()
            editor.remove(tag)
            editor.commit()
        }

        /**
         * Serializes the whole ProfileDetails object to one JSON string under the tag. Replacing
         * it means writing the full object again.
         */
        fun setProfilePreference(context: Context?, tag: String?, details: ProfileDetails?) {
            val sp = PreferenceManager.getDefaultSharedPreferences(context)
            val editor = sp.edit()
            val gson = Gson()
            editor.putString(tag, gson.toJson(details))
            editor.apply()
        }

        /**
         * Rebuilds a ProfileDetails from its JSON. Fields missing from the stored text keep the
         * values Gson gives them when it creates the object.
         */
        fun getProfilePreference(
            context: Context?,
            tag: String?,
            defaultValue: String?
        ): ProfileDetails? {
            val sp = PreferenceManager.getDefaultSharedPreferences(context)
            val gson = Gson()
            val json: String? = sp.getString(tag, defaultValue)
            return gson.fromJson(json, ProfileDetails::class.java)
        }

        fun removeProfilePreference(context: Context?, tag: String?) {
            val sp = PreferenceManager.getDefaultSharedPreferences(context)
            val editor: SharedPreferences.Editor = sp.edit()
            editor.remove(tag)
            editor.commit()
        }

        /**
         * Pairs with getLoginPreference, which must be given the same tag to rebuild the Login
         * object.
         */
        fun setLoginPreference(context: Context?, tag: String?, details: Login?) {
            val sp = PreferenceManager.getDefaultSharedPreferences(context)
            val editor = sp.edit()
            val gson = Gson()
            editor.putString(tag, gson.toJson(details))
            editor.apply()
        }

        fun getLoginPreference(context: Context?, tag: String?, defaultValue: String?): Login? {
            val sp = PreferenceManager.getDefaultSharedPreferences(context)
            val gson = Gson()
            val json: String? = sp.getString(tag, defaultValue)
            return gson.fromJson(json, Login::class.java)
        }

        /**
         * Removes any key regardless of its type, in the same way as the typed remove helpers.
         */
        fun removePreference(context: Context?, tag: String?) {
            val sp = PreferenceManager.getDefaultSharedPreferences(context)
            val editor: SharedPreferences.Editor = sp.edit()
            editor.remove(tag)
            editor.commit()
        }

        /**
         * Only the exact lowercase codes "gu", "ta" and "ro" select a real target. Any other code,
         * including "TA", falls back to an English-to-English translator. For example,
         * targetLanguage "ta" produces the EN-to-TA options. On every completed path, callBack is
         * called once.
         */
        fun downloadModel(callBack: MyCallback, textToTranslate: String, targetLanguage: String) {
            var multiLingualTranslator: FirebaseTranslator? = null

            val gujaratiOptions = FirebaseTranslatorOptions.Builder()
                .setSourceLanguage(FirebaseTranslateLanguage.EN)
                .setTargetLanguage(FirebaseTranslateLanguage.GU)
                .build()

            val tamilOptions = FirebaseTranslatorOptions.Builder()
                .setSourceLanguage(FirebaseTranslateLanguage.EN)
                .setTargetLanguage(FirebaseTranslateLanguage.TA)
                .build()

            val romanianOptions = FirebaseTranslatorOptions.Builder()
                .setSourceLanguage(FirebaseTranslateLanguage.EN)
                .setTargetLanguage(FirebaseTranslateLanguage.RO)
                .build()

            val englishOptions = FirebaseTranslatorOptions.Builder()
                .setSourceLanguage(FirebaseTranslateLanguage.EN)
                .setTargetLanguage(FirebaseTranslateLanguage.EN)
                .build()

            if (targetLanguage.equals("gu")) {
                multiLingualTranslator =
                    FirebaseNaturalLanguage.getInstance().getTranslator(gujaratiOptions)
            } else if (targetLanguage.equals("ta")) {
                multiLingualTranslator =
                    FirebaseNaturalLanguage.getInstance().getTranslator(tamilOptions)
            } else if (targetLanguage.equals("ro")) {
                multiLingualTranslator =
                    FirebaseNaturalLanguage.getInstance().getTranslator(romanianOptions)
            } else {
                multiLingualTranslator =
                    FirebaseNaturalLanguage.getInstance().getTranslator(englishOptions)
            }

            // Translation starts only inside the download success listener, so translate() never
            // runs before the model for that language pair is present on the device.
            multiLingualTranslator!!.downloadModelIfNeeded().addOnSuccessListener {
                // On either failure the exception is printed and the callback gets the text as
                // given, untranslated.
                multiLingualTranslator!!.translate(textToTranslate).addOnSuccessListener { translatedText ->
                    callBack.onCallback(translatedText)
                }.addOnFailureListener { exception ->
                    exception.printStackTrace()
                    callBack.onCallback(textToTranslate)
                }
            }.addOnFailureListener { exception ->
                exception.printStackTrace()
                callBack.onCallback(textToTranslate)
            }
        }

        /**
         * On API 26 and above, registers the channel and returns its id "Channel_id". On older
         * versions it returns the four-letter string "null", not a Kotlin null. Calling this again
         * with the same id keeps the existing channel, and Android does not change its importance.
         */
        fun createNotificationChannel(context: Context): String {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val name = "Shape-up"
                val description = "Shape-up"
                val channelId = "Channel_id"
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                val channel = NotificationChannel(channelId, name, importance)
                channel.description = description
                channel.enableVibration(true)
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(channel)
                channelId
            } else {
                "null"
            }
        }

        /**
         * Only the first entry of runningAppProcesses is examined. The result is true when that
         * process name equals the package name, ignoring case, and its importance is
         * IMPORTANCE_FOREGROUND.
         */
        fun isAppInForeground(activity: Context): Boolean {
            val activityManager: ActivityManager? =
                activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
            val processes = activityManager!!.runningAppProcesses
            return processes[0].processName.equals(
                activity.packageName,
                true
            ) && (processes[0].importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
        }

        /**
         * Checks only the CAMERA permission.
         */
        fun checkPermission(cntxt: Context): Boolean {
            return ContextCompat.checkSelfPermission(
                cntxt, Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        }

        /**
         * Request code 200 is the value the activity's onRequestPermissionsResult will receive for
         * this CAMERA request.
         */
        fun requestPermission(activity: Activity) {
            ActivityCompat.requestPermissions(
                activity, arrayOf(Manifest.permission.CAMERA),
                200
            )
        }

        // Inserts a space after the fifth character.
        fun addSpaceInString(str: String): String? {
            // The string needs at least five characters, or substring throws. For example,
            // "ABCDE123" becomes "ABCDE 123", and exactly "ABCDE" becomes "ABCDE " with a trailing
            // space.
            val firstFive = str.substring(0, 5)
            val rest = str.substring(5, str.length)
            return "$firstFive $rest"
        }

        /**
         * Logs at error level with the tag prefixed. A null msg is logged as the text "null".
         */
        fun showLog(tag: String, msg: String?) {
            Log.e("ShapeUp>>> " + tag + ">>>", msg.toString())
        }

        // Extracts the 11-character video id from a YouTube link.
        fun getYoutubeId(url: String?): String? {
            var videoId : String ?= null
            // Group 1 captures the 11-character id after youtu.be/ or after a non-word character
            // in a youtube.com path. The negative lookahead skips a URL that is followed by a
            // quote and then a tag end, or by a closing </a>, which is how a URL inside HTML
            // markup appears.
            val pattern: String =
                "https?:\\/\\/(?:[0-9A-Z-]+\\.)?(?:youtu\\.be\\/|youtube\\.com\\S*[^\\w\\-\\s])([\\w\\-]{11})(?=[^\\w\\-]|$)(?![?=&+%\\w]*(?:['\"][^<>]*>|<\\/a>))[?=&+%\\w]*"
            val compiledPattern: Pattern =
                Pattern.compile(pattern, Pattern.CASE_INSENSITIVE)
            val matcher: Matcher = compiledPattern.matcher(url)
            if (matcher.find()) {
                videoId = matcher.group(1)
            }
            return videoId
        }

        /**
         * The dialog title and message depend only on the stored language code, compared
         * case-sensitively. Both msg branches show the same texts, so msg never appears in the
         * dialog.
         */
        fun showProgress(activity: Activity, msg: String?): ProgressDialog? {
            var progress: ProgressDialog? = null
            val languageSelect =
                Util.getLanguagePreference(
                    activity,
                    "LanguageInfo",
                    ""
                )
            try {
                if (msg != null && msg != "") {
                    if (languageSelect.equals("ta", ignoreCase = false)) {
                        progress = ProgressDialog.show(activity, "தயவுசெய்து காத்திருங்கள்", "ஏற்றுகிறது ...")
                    } else if (languageSelect.equals("gu", ignoreCase = false)) {
                        progress = ProgressDialog.show(activity, "મહેરબાની કરી રાહ જુવો", "લોડ કરી રહ્યું છે ...")
                    } else if (languageSelect.equals("ro", ignoreCase = false)) {
                        progress =
                            ProgressDialog.show(activity, "Te rog asteapta", "Se încarcă...")
                    } else {
                        progress =
                            ProgressDialog.show(activity, "Please Wait", "Loading...")
                    }
                } else {
                    // Any code other than "ta", "gu" or "ro", including a missing preference,
                    // shows the English texts.
                    if (languageSelect.equals("ta", ignoreCase = false)) {
                        progress = ProgressDialog.show(activity, "தயவுசெய்து காத்திருங்கள்", "ஏற்றுகிறது ...")
                    } else if (languageSelect.equals("gu", ignoreCase = false)) {
                        progress = ProgressDialog.show(activity, "મહેરબાની કરી રાહ જુવો", "લોડ કરી રહ્યું છે ...")
                    } else if (languageSelect.equals("ro", ignoreCase = false)) {
                        progress =
                            ProgressDialog.show(activity, "Te rog asteapta", "Se încarcă...")
                    } else {
                        progress =
                            ProgressDialog.show(activity, "Please Wait", "Loading...")
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            return progress
        }

        /**
         * Accepts null or an already hidden dialog without effect. Exceptions from dismiss() are
         * printed, not rethrown.
         */
        fun dismissProgress(progress: ProgressDialog?) {
            try {
                if (progress != null && progress.isShowing)
                    progress.dismiss()
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Declared as a fun interface so callers of downloadModel can pass a Kotlin lambda that
     * receives the translated or original text.
     */
    fun interface MyCallback {
        fun onCallback(value: String)
    }

    /**
     * Unlike MyCallback, this and the interfaces below are plain interfaces, so a Kotlin lambda
     * cannot be converted to them and implementers must use an object or a class.
     */
    interface iVoteReplyUpdate {
        fun updateVoteReplyList()
    }

    interface iCourse {
        fun getCourseVideo(videoUrl: String)
    }


    interface iForum {
        fun getForum(uuid: String)
    }

    interface iCuisine {
        fun getCuisine(uuid: String)
    }

    interface iSizeChart {
        fun getSizeChart(sizeChart: String)
    }

}
