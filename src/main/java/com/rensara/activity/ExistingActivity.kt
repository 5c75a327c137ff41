/*
 * Shows the existing-user screen. onCreate makes the status bar transparent and light, inflates
 * the layout, fills the terms line with colored HTML text and registers this activity as the click
 * listener for two views. Tapping the "click here" text opens LoginActivity, while the continue
 * button only shows a "LOGIN" toast.
 */
package com.rensara.activity

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView

import com.jaeger.library.StatusBarUtil
import com.rensara.R

class ExistingActivity : AppCompatActivity(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTransparent(this)
        StatusBarUtil.setLightMode(this)
        setContentView(R.layout.activity_existing_user)
        setTextviewColor()
        setOnClicklistner()
    }

    fun setOnClicklistner() {
        findViewById<AppCompatTextView>(R.id.tv_clickHere).setOnClickListener(this)
        findViewById<AppCompatButton>(R.id.btn_continue).setOnClickListener(this)
    }

    fun setTextviewColor() {
        val tv_termsPolicy=findViewById<AppCompatTextView>(R.id.tv_termsPolicy)
        // Each font tag colors its phrase separately, so the policy and terms phrases get a
        // different color from the text around them.
        tv_termsPolicy.setText(Html.fromHtml("<font color=#000000> By logging in, you agree to shapeup's</font> <font color=#FF005A>privacy policies</font> <font color=#000000>And</font> <font color=#FF005A>terms of use</font>"))
    }

    override fun onClick(v: View?) {

        // Views are compared by identity against fresh findViewById lookups; clicks on any other
        // view do nothing.
        if(v==findViewById<AppCompatButton>(R.id.btn_continue)){
            Toast.makeText(this, "LOGIN",Toast.LENGTH_LONG).show()
        } else if(v==findViewById<AppCompatTextView>(R.id.tv_clickHere)){
                startActivity(Intent(this@ExistingActivity, LoginActivity::class.java))
        }
    }
}
