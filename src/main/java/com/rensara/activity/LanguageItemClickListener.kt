/*
 * Handles a tap in LanguageListDialog by mapping list positions 0 to 3 to the codes "en", "gu",
 * "ta" and "ro". For each of those positions it stores the code under "LanguageInfo" and shows a
 * progress dialog held on the activity. It then reloads activity.language from that preference and
 * asks Util.downloadModel for "Selected Language" in the chosen code. The callback sets the
 * field's hint, closes the progress dialog and calls activity.setTranslatedText. The list arrives
 * in a Ref.ObjectRef, so the list read at tap time is whatever the holder's element currently
 * points to.
 */
package com.rensara.activity

import android.view.View
import android.widget.AdapterView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.norrenia.dialog.LanguageListDialog
import com.rensara.R
import com.rensara.utility.Util
import kotlin.jvm.internal.Ref

class LanguageItemClickListener (
    private val activity: ProfileActivity,
    private val laguageListDialog: LanguageListDialog,
    private val languageList: Ref.ObjectRef<ArrayList<String>>
) : AdapterView.OnItemClickListener {

    // Stores the chosen language, then relabels the language field in it and refreshes the screen texts
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

        // The picker closes before any work starts, so it is gone even for positions that have no
        // language branch.
        laguageListDialog.dismiss()
        // The tapped list entry is copied into the field, so list order must match the
        // position-to-code mapping below.
        activity.findViewById<TextInputEditText>(R.id.et_profileLanguage).setText(languageList.element[position])
        // Example: a tap on position 2 stores "ta" and requests the hint text for "ta". A position
        // above 3 only sets the field text, with no saved code, no progress dialog and no refresh.
        if(position == 0) {
            Util.setLanguagePreference(
                activity.applicationContext,
                "LanguageInfo",
                "en"
            )
            // The dialog is kept on the activity so the callback can close it. If a second pick
            // happens before the callback runs, the reference is overwritten and the callback
            // closes the newer dialog.
            activity.progressDialog = Util.showProgress(activity,"")
            // activity.language is read back from the preference rather than assigned the literal,
            // so it matches what was stored; "" is the fallback when nothing is stored.
            activity.language = Util.getLanguagePreference(
                activity.applicationContext,
                "LanguageInfo",
                ""
            )

            Util.downloadModel(object:Util.MyCallback{
                override fun onCallback(value: String) {
                    // The hint becomes the text the callback returns for "Selected Language" in
                    // the chosen code.
                    activity.findViewById<TextInputLayout>(R.id.tl_profileLanguage).hint = value
                    Util.dismissProgress(activity.progressDialog)
                    // This runs after activity.language was updated above, so the screen refresh
                    // uses the new language.
                    activity.setTranslatedText()
                }
            },"Selected Language","en")
        }
        else if(position == 1) {
            Util.setLanguagePreference(
                activity.applicationContext,
                "LanguageInfo",
                "gu"
            )
            activity.progressDialog = Util.showProgress(activity,"")
            activity.language = Util.getLanguagePreference(
                activity.applicationContext,
                "LanguageInfo",
                ""
            )

            Util.downloadModel(object:Util.MyCallback{
                override fun onCallback(value: String) {
                    activity.findViewById<TextInputLayout>(R.id.tl_profileLanguage).hint = value
                    Util.dismissProgress(activity.progressDialog)
                    activity.setTranslatedText()
                }
            },"Selected Language","gu")
        }
        else if(position == 2) {
            Util.setLanguagePreference(
                activity.applicationContext,
                "LanguageInfo",
                "ta"
            )
            activity.progressDialog = Util.showProgress(activity,"")
            activity.language = Util.getLanguagePreference(
                activity.applicationContext,
                "LanguageInfo",
                ""
            )

            Util.downloadModel(object:Util.MyCallback{
                override fun onCallback(value: String) {
                    activity.findViewById<TextInputLayout>(R.id.tl_profileLanguage).hint = value
                    Util.dismissProgress(activity.progressDialog)
                    activity.setTranslatedText()
                }
            },"Selected Language","ta")
        }
        else if(position == 3) {
            Util.setLanguagePreference(
                activity.applicationContext,
                "LanguageInfo",
                "ro"
            )
            activity.progressDialog = Util.showProgress(activity,"")
            activity.language = Util.getLanguagePreference(
                activity.applicationContext,
                "LanguageInfo",
                ""
            )

            Util.downloadModel(object:Util.MyCallback{
                override fun onCallback(value: String) {
                    activity.findViewById<TextInputLayout>(R.id.tl_profileLanguage).hint = value
                    Util.dismissProgress(activity.progressDialog)
                    activity.setTranslatedText()
                }
            },"Selected Language","ro")
        }
    }
}
