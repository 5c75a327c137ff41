/*
 * Shows the items for one entry picked from a list passed in the intent: a horizontal row of all
 * the entries on top, and a vertical list below that is filled from a server reply. onCreate reads
 * the language preference, the list under "nutritionsTag" and the selected index under
 * "nutritionsPosition". setOnClicklistner then fetches data for the entry at that index and builds
 * the top row. The activity hands itself to the top adapter as Util.iCuisine, so a getCuisine call
 * re-runs the same fetch with another uuid. A reply with code "200" fills the lower list, and any
 * other code shows the reply's message as a toast.
 */
package com.rensara.activity

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaeger.library.StatusBarUtil
import com.rensara.R
import com.rensara.adapter.NutritionParentViewAllAdapter
import com.rensara.adapter.NutritionsViewAllTopAdapter
import com.rensara.model.Nutritions
import com.rensara.model.NutritionsViewAll
import com.rensara.utility.Util
import com.rensara.webservice.ApiClient
import kotlinx.android.synthetic.main.activity_nutritions_viewall.*

class NutritionsViewAllActivity : AppCompatActivity(), View.OnClickListener, Util.iCuisine {
    var language: String? = ""
    // Holds the LiveData currently observed, so that the next fetch can detach this activity from
    // it before replacing it.
    private var nutritionAllLiveData: LiveData<NutritionsViewAll>? = null
    private var nutritionsAll: ArrayList<Nutritions.Data>? = null
    // Index into nutritionsAll of the entry shown first. Both the first fetch and the top row's
    // initial scroll force it non-null, so the extra must be present and in range.
    private var position:Int?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTransparent(this@NutritionsViewAllActivity)
        StatusBarUtil.setLightMode(this@NutritionsViewAllActivity)
        setContentView(R.layout.activity_nutritions_viewall)
        language=Util.getLanguagePreference(applicationContext,"LanguageInfo","")
        // A missing extra yields null here, which the forced accesses in setOnClicklistner do not
        // allow.
        nutritionsAll = intent.getSerializableExtra("nutritionsTag") as ArrayList<Nutritions.Data>?
        position = intent.getSerializableExtra("nutritionsPosition") as Int?

        setOnClicklistner()
    }

    fun setOnClicklistner() {

        Util.downloadModel(object : Util.MyCallback{
            override fun onCallback(value: String){
                tv_nutritionName.text=value
            }
        },"THE RECIPE BANK",language!!)

        iv_back.setOnClickListener(this)
        // Loads the lower list for the selected entry; for example, position 2 fetches with the
        // uuid of the third element.
        getNutrionViewAll(nutritionsAll?.get(position!!)!!.uuid.toString())
        setTopAdapter()
    }

        private fun getNutrionViewAll(cuisine_uuid:String) {
        // Only the latest category's reply fills the list.
        nutritionAllLiveData?.removeObservers(this)
        // The uuid, Util.localeType and this activity go to the request. A null client or a null
        // result leaves nothing observed.
        nutritionAllLiveData = ApiClient().getInstance()?.getNutritionsViewAll(cuisine_uuid, Util.localeType.toString(),this@NutritionsViewAllActivity)
        nutritionAllLiveData?.observe(this, object : Observer<NutritionsViewAll?> {
            override fun onChanged(nutritions: NutritionsViewAll?) {
                try {
                    if (nutritions != null) {
                        // The reply code is compared as a string, not as a number.
                        when(nutritions.code){
                            "200" -> {
                                // A "200" reply with no data hides the list instead of swapping
                                // the adapter, so any earlier adapter stays attached but
                                // invisible.
                                if (nutritions.data != null) {
                                    rv_cuisineAll.visibility= View.VISIBLE
                                    setNurtionParentViewAllAdapter(nutritions!!)
                                } else {
                                    rv_cuisineAll.visibility= View.INVISIBLE
                                }
                            }
                            else   -> {
                                Util.downloadModel(object : Util.MyCallback{
                                    override fun onCallback(value: String){
                                        Toast.makeText(applicationContext, value, Toast.LENGTH_LONG).show()
                                    }
                                },nutritions.message,language!!)
                            }
                        }

                    }
                } catch (e: Exception) {
                    // Exceptions raised while handling a reply are printed and not rethrown, so
                    // the screen keeps whatever state it had reached.
                    e.printStackTrace()
                }

            }

        })

    }

    // Builds the vertical list from data.type and hides the list when type is null. The observer
    // checks data for null before calling, so the forced data access holds on that path.
    fun setNurtionParentViewAllAdapter(nutritions: NutritionsViewAll?) {
        if (nutritions!!.data!!.type!= null) {
            rv_cuisineAll.layoutManager = LinearLayoutManager(applicationContext)
            rv_cuisineAll.layoutManager = LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
            rv_cuisineAll.adapter = NutritionParentViewAllAdapter(nutritions!!.data!!.type, this@NutritionsViewAllActivity)

        } else {
            rv_cuisineAll.visibility= View.INVISIBLE
        }
    }

    fun setTopAdapter() {
        var categoryList = ArrayList<String>()
        categoryList.add("BREAKFAST")
        categoryList.add("LUNCH")
        categoryList.add("SNACKS")
        categoryList.add("DINNER")

        rv_nutritionsView.layoutManager = LinearLayoutManager(applicationContext)
        rv_nutritionsView.layoutManager = LinearLayoutManager(applicationContext, RecyclerView.HORIZONTAL, false)
        // The activity is passed twice, once as the context and once as the Util.iCuisine
        // listener, together with the full list and the selected index.
        rv_nutritionsView.adapter=NutritionsViewAllTopAdapter(this@NutritionsViewAllActivity,nutritionsAll,position,this@NutritionsViewAllActivity)
        // Scrolls the top row so that the selected entry is visible when the screen opens.
        rv_nutritionsView.scrollToPosition(position!!)
    }

    override fun onClick(v: View?) {
        when (v) {
            iv_back -> {
                finish()
            }
        }
    }

    // Reloads the lower list for the given uuid. Because getNutrionViewAll detaches the old
    // LiveData first, a late reply for an earlier entry cannot overwrite it.
    override fun getCuisine(uuid: String) {
        getNutrionViewAll(uuid)
    }
}
