/*
 * Shows a full-width, untitled dialog with a transparent window background, a title TextView and a
 * ListView of gender strings. The constructor stores the title and the activity. onCreate builds
 * the layout, reads the saved language preference and then calls initView. initView passes the
 * title and that language to Util.downloadModel and sets the title text when the callback returns
 * a value. setGenderAdapter must run after onCreate, because lv_popupList stays null until
 * initView looks it up.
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
import com.norrenia.adapter.GenderAdapter
import com.rensara.R
import com.rensara.utility.Util

class GenderListDialog(dialogTitle: String, activity: Activity) : Dialog(activity) {
    var lv_popupList: ListView? = null
    var tv_dialogTitle: TextView? = null
    var dialogTitle: String
    var activity: Activity
    var genderList = ArrayList<String>()
    var language: String? = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Window features must be requested before setContentView, so this call cannot move below
        // the next line.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_layout)
        // The preference is read before initView, which passes it on as language!!.
        language = Util.getLanguagePreference(
            activity, "LanguageInfo",
            ""
        )
        // The width fills the screen and the height follows the content.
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
        Util.downloadModel(myCallback, dialogTitle, language!!)
    }

    fun setGenderAdapter(genderList: ArrayList<String>){
        this.genderList = genderList
        val adapter = GenderAdapter(activity, genderList)
        lv_popupList!!.adapter =adapter
    }
    init {
        this.dialogTitle = dialogTitle
        this.activity = activity

    }
}
