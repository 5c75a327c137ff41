/*
 * Shows the items of one cuisine in a two-column grid. onCreate reads the stored language
 * preference, then requests the cuisine's data with the "cuisineUUID" extra and observes the
 * returned LiveData. A "200" code fills the grid and sets both titles from the "cuisineName"
 * extra, each passed through Util.downloadModel with the stored language. Any other code shows the
 * server message as a toast, once as received and again after passing through downloadModel. The
 * back icon closes the screen.
 */
package com.rensara.activity

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaeger.library.StatusBarUtil
import com.rensara.R
import com.rensara.adapter.CuisineViewAllAdapter
import com.rensara.model.CuisineViewAll
import com.rensara.utility.Util
import com.rensara.webservice.ApiClient
import kotlinx.android.synthetic.main.activity_cuisine_viewall.*
import java.util.ArrayList

class CuisineViewAllActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Set once in getCuisineViewAll; it stays null if ApiClient yields no instance, and then
     * nothing is observed.
     */
    private var cuisineAllLiveData: LiveData<CuisineViewAll>? = null
    /**
     * Language code read from the "LanguageInfo" preference in onCreate and passed to every
     * downloadModel call here.
     */
    var language: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarUtil.setTransparent(this)
        StatusBarUtil.setLightMode(this)

        setContentView(R.layout.activity_cuisine_viewall)

        language = Util.getLanguagePreference(applicationContext, "LanguageInfo", "")

        setOnClicklistner()

        // If the extra is missing, toString() on null yields the text "null", and that text is
        // sent as the id.
        getCuisineViewAll(intent.getSerializableExtra("cuisineUUID").toString())

    }

    fun setOnClicklistner() {
        iv_back.setOnClickListener(this)
    }

    private fun getCuisineViewAll(cuisine_uuid: String) {
        val apiClient = ApiClient().getInstance()
        // The request uses Util.localeType, while on-screen text uses the stored language
        // preference.
        cuisineAllLiveData = apiClient?.getCuisineViewAll(cuisine_uuid, Util.localeType.toString(), this)

        if (cuisineAllLiveData != null) {
            // With this activity as the lifecycle owner, updates arrive only while it is started,
            // and the observer is removed when it is destroyed.
            cuisineAllLiveData!!.observe(this, object : Observer<CuisineViewAll?> {
                override fun onChanged(cuisineAll: CuisineViewAll?) {
                    if (cuisineAll != null) {
                        try {
                            // code is compared as a string, so only the exact text "200" counts as
                            // success.
                            if (cuisineAll.code == "200") {
                                setCuisineViewAllAdapter(cuisineAll)
                            } else {
                                Toast.makeText(applicationContext, cuisineAll.message, Toast.LENGTH_LONG).show()
                                Util.downloadModel(object : Util.MyCallback {
                                    override fun onCallback(value: String) {
                                        Toast.makeText(applicationContext, value, Toast.LENGTH_LONG).show()
                                    }
                                }, cuisineAll.message, language!!)
                            }
                        } catch (e: Exception) {
                            // Exceptions from the adapter setup or the toasts are printed and
                            // otherwise ignored, so the screen stays as it was.
                            e.printStackTrace()
                        }
                    }
                }
            })
        }
    }

    fun setCuisineViewAllAdapter(cuisineAll: CuisineViewAll?) {
        val data : ArrayList<Any> = ArrayList()

        rv_cuisineViewAll.layoutManager = LinearLayoutManager(applicationContext)

        rv_cuisineViewAll.layoutManager = GridLayoutManager(this, 2)
        // The adapter receives the response's data list, or null if cuisineAll is null.
        rv_cuisineViewAll.adapter = CuisineViewAllAdapter(cuisineAll?.data,this)

        // Example: a cuisineName extra of "Thai" gives "THAI CUISINE" here and "VIEW ALL THAI
        // CUISINE" below, before downloadModel is called; toUpperCase() follows the device's
        // default locale.
        Util.downloadModel(object : Util.MyCallback{
            override fun onCallback(value: String) {
                tv_cuisineTitle.setText(value)
            }
        },"${intent.getSerializableExtra("cuisineName").toString().toUpperCase()} CUISINE", language!!)

        Util.downloadModel(object : Util.MyCallback{
            override fun onCallback(value: String) {
                tv_cuisineAllTitle.setText(value)
            }
        },"VIEW ALL ${intent.getSerializableExtra("cuisineName").toString().toUpperCase()} CUISINE", language!!)
    }

    /**
     * Only the back icon is registered with this listener, so other views never reach this method.
     */
    override fun onClick(v: View) {
        if (v == iv_back) {
            finish()
        }
    }
}
