/*
 * Shows a full-screen dialog with a transparent background that lists ComorbitiesSelected items
 * through Co_MorbitiesAdapter under a title and an OK button. onCreate reads the stored language
 * and then calls initView, which binds the views and sends the title and "Ok" through
 * Util.downloadModel so each callback can set the translated text. setAdapter uses the ListView
 * that initView binds, so it must run after onCreate, that is, after the dialog is shown.
 */
package com.rensara.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ListView
import android.widget.TextView

import com.rensara.R
import com.rensara.adapter.Co_MorbitiesAdapter
import com.rensara.model.ComorbitiesSelected
import com.rensara.utility.Util

class Co_MorbitiesDialog(var dialogTitle: String, var activity: Activity) : Dialog(activity) {

    var comorbitiesList: ArrayList<ComorbitiesSelected> = arrayListOf()
    var language: String? = ""

    var lv_popupList: ListView? = null
    var tv_dialogTitle: TextView? = null
    var btn_ok: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Android requires window features to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_layout)

        // This is read before initView because initView passes language with !! to both
        // translation calls.
        language = Util.getLanguagePreference(
            activity,
            "LanguageInfo",
            ""
        )

        // This runs after setContentView so the full-screen size applies to the inflated layout.
        window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )

        initView()
    }

    private fun initView() {

        lv_popupList = findViewById(R.id.lv_popupList) as ListView
        tv_dialogTitle = findViewById(R.id.tv_dialogTitle) as TextView
        btn_ok = findViewById(R.id.btn_ok) as Button

        // Title and button labels are translated into the stored language
        Util.downloadModel(object : Util.MyCallback{
            override fun onCallback(value: String) {
                tv_dialogTitle!!.setText(value)
            }

        }, dialogTitle, language!!)

        Util.downloadModel(object : Util.MyCallback{
            override fun onCallback(value: String) {
                btn_ok!!.setText(value)
            }

        }, "Ok", language!!)
    }

    /**
     * Each call replaces the stored list and builds a new adapter. lv_popupList is only set in
     * initView, so calling this before onCreate hits the !! on a null view.
     */
    fun setAdapter(comorbitiesList: ArrayList<ComorbitiesSelected>) {
        this.comorbitiesList = comorbitiesList
        val adapter =
            Co_MorbitiesAdapter(
                activity,
                comorbitiesList
            )
        lv_popupList!!.adapter = adapter

    }
}
