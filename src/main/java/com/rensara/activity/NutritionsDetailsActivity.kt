/*
 * Shows the details of one nutrition item. onCreate reads the stored language, then
 * setOnClicklistner translates the section headings, wires the back arrow and fetches the item by
 * the id passed in the launching intent. The fetch returns LiveData observed against this
 * activity: a "200" code fills the views through setText, and any other code has its message
 * translated and shown as a toast. Most text goes through Util.downloadModel with the stored
 * language and reaches its view only in the callback. Both back paths check the shared
 * Util.backStackTag flag to decide whether MainActivity is opened first.
 */
package com.rensara.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager

import com.jaeger.library.StatusBarUtil
import com.squareup.picasso.Picasso
import com.rensara.R
import com.rensara.adapter.IngredientsAdapter
import com.rensara.base.MainActivity
import com.rensara.model.NutritionDetails
import com.rensara.utility.Util
import com.rensara.webservice.ApiClient
import kotlinx.android.synthetic.main.activity_nutritions_viewdetails.*

import java.util.ArrayList

class NutritionsDetailsActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Every downloadModel call below passes this with !!, so a null left here by the preference
     * lookup throws at the first translation.
     */
    var language: String? = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTransparent(this)
        StatusBarUtil.setLightMode(this)
        setContentView(R.layout.activity_nutritions_viewdetails)
        // Must run before setOnClicklistner, because translatedText and the fetch observer both
        // read language.
        language = Util.getLanguagePreference(applicationContext, "LanguageInfo", "")

        // Translates the headings, wires the back arrow, then starts the fetch, in that order.
        setOnClicklistner()
    }

    fun setOnClicklistner() {
        translatedText()
        iv_back.setOnClickListener(this)
        nutritionDetails()
    }

    /**
     * Holds the LiveData from getNutritionDetail; its observer is bound to this activity's
     * lifecycle, so updates stop when the activity is destroyed.
     */
    private var nutritionDetailsLiveData: LiveData<NutritionDetails>? = null
    private fun nutritionDetails() {
        // The id is the "nutritionsDetailsTag" extra cast to String, and a missing extra makes the
        // cast throw. If getInstance() returns null, nothing is observed and the views keep their
        // layout defaults.
        nutritionDetailsLiveData = ApiClient().getInstance()?.getNutritionDetail(
            intent.getSerializableExtra("nutritionsDetailsTag") as String,
            Util.localeType.toString(),
            this
        )
        nutritionDetailsLiveData?.observe(this,
            androidx.lifecycle.Observer<NutritionDetails?> { nutritiondetails ->
                nutritiondetails?.let {
                    try {
                        // The code is compared as text, so a response such as "404" takes the else
                        // branch and shows its translated message as a long toast.
                        if (it.code == "200") {
                            setText(it)
                        } else {
                            Util.downloadModel(object : Util.MyCallback {
                                override fun onCallback(value: String) {
                                    Toast.makeText(
                                        applicationContext,
                                        value,
                                        Toast.LENGTH_LONG
                                    ).show()

                                }

                            }, it.message, language!!)

                        }

                    } catch (e: Exception) {
                        // Any exception while handling the response is only printed, leaving the
                        // screen as it was.
                        e.printStackTrace()

                    }
                }
            }
        )
    }

    /**
     * Each field is handled on its own: a null field leaves its view unchanged, and the rest are
     * still filled.
     */
    @SuppressLint("SetTextI18n")
    fun setText(details: NutritionDetails?) {
        try {
            details?.data?.name?.let {

                Util.downloadModel(object : Util.MyCallback {
                    override fun onCallback(value: String) {
                        tv_cuisineTitle.text = value
                        tv_recipeNae.text=value

                    }

                }, "${details?.data?.name}", language!!)
            }
            details?.data?.calories_gain?.let {
                Util.downloadModel(object : Util.MyCallback {
                    override fun onCallback(value: String) {
                        tv_kcl.text = value

                    }

                }, "${details?.data?.calories_gain} Kcl", language!!)

            }
            details?.data?.category_name?.let {
                Util.downloadModel(object : Util.MyCallback {
                    override fun onCallback(value: String) {
                        tv_cuisineName.text = value

                    }

                }, "${details?.data?.category_name}", language!!)

            }
            details?.data?.preparation_time?.let {
                Util.downloadModel(object : Util.MyCallback {
                    override fun onCallback(value: String) {
                        tv_timeIngrediance.text = value

                    }

                }, "${details?.data?.preparation_time}. ${details?.data?.ingredients_no}" +
                        " ingrediance", language!!)
            }
            // The image field only gates the load; the URL loaded is image_set.original, and the
            // placeholder shows until it arrives.
            details?.data?.image?.let {
                Picasso.with(this)
                    .load(details?.data?.image_set?.original)
                    .placeholder(R.drawable.ic_image_place_holder)
                    .into(iv_cuisine)
            }
            details?.data?.instructions?.let {
                // Html.fromHtml followed by toString keeps only the plain text. Instructions and
                // ingredient details are not translated.
                tv_instructionDetails.text = Html.fromHtml(it).toString()
            }
            details?.data?.ingredients_details?.let {
                tv_ingredientsDetails.text = Html.fromHtml(it).toString()
            }

            details?.data?.overview?.let {
                Util.downloadModel(object : Util.MyCallback {
                    override fun onCallback(value: String) {
                        tv_cuisineOverViewDetails.text = value

                    }

                }, Html.fromHtml(details?.data?.overview).toString(), language!!)

            }

            // Runs after the fields are set and fills the list from a fixed set of eight
            // ingredient lines, not from details.
            setIngredientsAdapter()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setIngredientsAdapter() {
        val list: ArrayList<String> = ArrayList()
        list.add("2 x Porobello (flat) Mushrooms")
        list.add("¼ of an Onion")
        list.add("1 Clove of Garlic")
        list.add("100g Spinach")
        list.add("50g Roasted Red Pepper (from Jar)")
        list.add("A Thin Slice of Goats Cheese( Optional Low Fat soft or Feta Cheese )")
        list.add("½ Tbsp of Olive Oil")
        list.add("10g Grated Cheddar")

        rv_ingredients.layoutManager = LinearLayoutManager(applicationContext)
        // Replaces the manager set on the line above with a vertical, non-reversed one.
        rv_ingredients.setLayoutManager(
            LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
        )
        rv_ingredients.adapter =
            IngredientsAdapter(list, mActivity = this@NutritionsDetailsActivity)

    }

    override fun onClick(view: View?) {
        when (view) {
            iv_back -> {

                    // When the flag is set, MainActivity is started before this screen closes. The
                    // flag is cleared afterwards, so later back actions simply finish.
                    if (Util.backStackTag==true) {
                        val intent = Intent(this, MainActivity::class.java)
                        startActivity(intent)
                        finish()
                        Util.backStackTag = false
                    } else {
                        finish()
                    }

            }
        }
    }

    /**
     * Same flag rule as the back arrow, but when the flag is unset the default back handling runs.
     */
    override fun onBackPressed() {
        if (Util.backStackTag==true) {
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            finish()
            Util.backStackTag = false
        }else {
            super.onBackPressed()

        }

    }

    /**
     * Sends three fixed English headings for translation into the stored language. Each view is
     * updated when its callback fires.
     */
    fun translatedText() {
        Util.downloadModel(object : Util.MyCallback {
            override fun onCallback(value: String) {
                tv_overview.text = value

            }

        }, "OVERVIEW", language!!)

        Util.downloadModel(object : Util.MyCallback {
            override fun onCallback(value: String) {
                tv_ingredients.text = value
            }

        }, "INGREDIENTS", language!!)
        Util.downloadModel(object : Util.MyCallback {
            override fun onCallback(value: String) {
                tv_instruction.text = value
            }

        }, "INSTRUCTIONS", language!!)

    }

}
