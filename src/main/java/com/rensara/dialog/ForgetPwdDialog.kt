/*
 * Shows a dialog holding nothing but a code-built OK button, which is set as the entire content
 * view; no layout resource is inflated.
 */
package com.rensara.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.Button

/**
 * A dialog that closes itself: its one button dismisses it, as callers make it non-cancellable.
 */
class ForgetPwdDialog(var activity: Activity) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val btn_ok = Button(activity)
        btn_ok.text = "OK"
        btn_ok.setOnClickListener { dismiss() }
        setContentView(btn_ok)
    }
}
