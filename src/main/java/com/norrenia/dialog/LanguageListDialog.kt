/*
 * Shows a full-width, untitled dialog with a transparent window background, a title and a ListView
 * of language names. onCreate inflates dialog_layout, reads the saved language preference and then
 * calls initView. initView sends the fixed English title and that language to Util.downloadModel
 * and writes whatever the callback returns into the title. setLanguageListrAdapter binds a
 * LanguageListAdapter and only works after onCreate, since lv_popupList is null before that.
 */
package com.norrenia.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.ListView
import android.widget.TextView
import com.norrenia.adapter.LanguageListAdapter
import com.rensara.R
import com.rensara.utility.Util

class LanguageListDialog(activity: Activity) : Dialog(activity) {
    var lv_popupList: ListView? = null
    var tv_dialogTitle: TextView? = null
    var activity: Activity
    var languageList = ArrayList<String>()
    var language: String? = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Must come before setContentView, as Android rejects feature requests once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_layout)
        language = Util.getLanguagePreference(
            activity, "LanguageInfo",
            ""
        )
        // Applied after setContentView: full screen width, content height.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        initView()
    }
    private fun initView(){
        lv_popupList = findViewById(R.id.lv_popupList)
        tv_dialogTitle = findViewById(R.id.tv_dialogTitle)
        val myCallback: Util.MyCallback = object : Util.MyCallback {
            override fun onCallback(value: String) {
                tv_dialogTitle!!.text = value
            }
        }
        Util.downloadModel(myCallback, "Choose Your Language", language!!)
    }

    /**
     * Replaces any earlier list and adapter, so the last call decides the rows shown.
     */
    fun setLanguageListrAdapter(languageList: ArrayList<String>){
        this.languageList = languageList
        val adapter = LanguageListAdapter(activity, languageList)
        lv_popupList!!.adapter =adapter
    }
    init {
        this.activity = activity

    }
}
