/*
 * Shows a two-column grid of merchandise items passed in by the launching intent, with a back
 * button that closes the screen. onCreate reads the saved language preference before
 * setOnClicklistner runs, because that method starts setTranslatedText, which passes the language
 * to Util.downloadModel for each heading. The item list is read from the "merchandiseTag" extra
 * before the adapter is built from it.
 */
package com.rensara.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaeger.library.StatusBarUtil
import com.rensara.R
import com.rensara.adapter.MerchandiseViewInnerAdapter
import com.rensara.model.Merchandise
import com.rensara.utility.Util

class MerchandiseViewAllActivity : AppCompatActivity(),View.OnClickListener {

    /**
     * Filled in onCreate and read with !! by each translation request.
     */
    var language: String? = ""
    private var merchandiseAll: ArrayList<Merchandise.Data>? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTransparent(this)
        StatusBarUtil.setLightMode(this)
        setContentView(R.layout.activity_merchandise_viewall)
        language = Util.getLanguagePreference(applicationContext, "LanguageInfo", "")
        setOnClicklistner()
        // If the extra is absent, the list is null and is handed to the adapter as is.
        merchandiseAll = intent.getSerializableExtra("merchandiseTag") as ArrayList<Merchandise.Data>?
        setMerchandiseViewAllAdapter()
    }

    fun setOnClicklistner() {
        setTranslatedText()
        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener(this)
    }

    fun setMerchandiseViewAllAdapter() {
        val options: MutableList<Any> = ArrayList()

        findViewById<RecyclerView>(R.id.rv_merchandiseViewAll).layoutManager = LinearLayoutManager(applicationContext)

        findViewById<RecyclerView>(R.id.rv_merchandiseViewAll).layoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.rv_merchandiseViewAll).adapter = MerchandiseViewInnerAdapter(merchandiseAll, this)

    }

    override fun onClick(v: View?) {
        // Matches the clicked view by identity against the back image, the only view given this
        // listener.
        if (v == findViewById<AppCompatImageView>(R.id.iv_back))
            finish()
    }

    fun setTranslatedText() {
        try {

            // Each request is independent, and its callback sets the heading text once the result
            // for the given source text and language arrives.
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    findViewById<AppCompatTextView>(R.id.tv_merchandiseName).text = value
                }

            }, "MERCHANDISE", language!!)

            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    findViewById<AppCompatTextView>(R.id.tv_merchandiseYouLike).text = value
                }

            }, "You'd Like", language!!)

            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    findViewById<AppCompatTextView>(R.id.tv_merchandiseYouLike).text = value
                }

            }, "VIEW ALL MERCHANDISE", language!!)

        } catch (e: Exception) {
            // Errors thrown while the requests are being started are printed and otherwise
            // ignored, so the screen still opens with its laid-out texts.
            e.printStackTrace()
        }
    }
}
