/*
 * Shows one merchandise item, chosen by the "merchandiseUUID" intent extra, and lets the user send
 * a buy enquiry for a chosen size. onCreate reads the language preference and then calls
 * setOnClicklistner, which translates the fixed labels, requests the item details and wires the
 * two buttons. A response with code "200" runs setText, which calls setPagerAdapter, which calls
 * setAdapter, to fill the text, image pager, dots and size and similar-product lists. The size
 * list reports the picked size back through getSizeChart into sizeChart, and the enquire button
 * checks sizeChart before sending the enquiry. Every piece of visible text, including toasts, goes
 * through downloadModel with the stored language, and the result arrives in a callback.
 */
package com.rensara.activity

import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.jaeger.library.StatusBarUtil
import com.rensara.R
import com.rensara.adapter.MerchandiseDetailsPagerAdapter
import com.rensara.adapter.SimilarProductAdapter
import com.rensara.adapter.SizeChartAdapter
import com.rensara.model.MerchandiseDetail
import com.rensara.utility.Util
import com.rensara.utility.Util.Companion.downloadModel
import com.rensara.utility.Util.Companion.getLanguagePreference
import com.rensara.webservice.ApiClient

class MerchandiseDetailsActivity : AppCompatActivity(), View.OnClickListener, Util.iSizeChart {
    /**
     * Stays null until the size adapter calls getSizeChart; onClick uses it to decide between
     * sending the enquiry and asking the user to pick a size.
     */
    private var sizeChart: String? = null
    private var merchandiseDetailLiveData: LiveData<MerchandiseDetail>? = null
    private var merchandiseEnquiryLiveData: LiveData<MerchandiseDetail>? = null
    /**
     * Read in onCreate before any downloadModel call, and passed as the language to every one of
     * those calls.
     */
    var language:String?=""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTransparent(this)
        StatusBarUtil.setLightMode(this)
        setContentView(R.layout.activity_merchandise_details)
        // Has to run before setOnClicklistner, because translateText and the response handlers
        // read language.
        language = getLanguagePreference(applicationContext, "LanguageInfo", "")
        setOnClicklistner()
    }

    /**
     * Order matters: labels are translated and the detail request starts before the click
     * listeners are set.
     */
    fun setOnClicklistner() {
        translateText()
        merchandiseDetail();
        findViewById<AppCompatButton>(R.id.btn_enquire).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener(this)
    }

    /**
     * Matches the clicked view by equality against the views looked up by id.
     */
    override fun onClick(v: View?) {
        when (v) {
            findViewById<AppCompatButton>(R.id.btn_enquire) -> {
                if (sizeChart != null) {
                    enquirMerchandise()

                } else {
                    // The warning goes through downloadModel in the chosen language and appears as
                    // a long toast when the callback fires.
                    downloadModel(object : Util.MyCallback {
                        override fun onCallback(value: String) {
                            Toast.makeText(applicationContext, value, Toast.LENGTH_LONG).show()
                        }
                    }, "Please select a size from size chart!",language!!);
                }
            }
            findViewById<AppCompatImageView>(R.id.iv_back) -> {
                finish()
            }
        }
    }

    /**
     * Sends the logged-in user's uuid, the item UUID from the intent and the chosen size; each
     * value is turned into a string with toString first.
     */
    private fun enquirMerchandise() {
        var uuid=Util.getLoginPreference(applicationContext, "LoginInfo", "")?.data?.uuid
        var merchandiseUuid=intent.getSerializableExtra("merchandiseUUID")

        // Each tap replaces the field with a new LiveData and adds a new observer to it.
        merchandiseEnquiryLiveData=ApiClient().merchandisenquiry(uuid.toString(),merchandiseUuid.toString(),sizeChart.toString(),this)

        // The observer is tied to this activity's lifecycle, so it gets results only while the
        // activity is active.
        merchandiseEnquiryLiveData?.observe(this, object : Observer<MerchandiseDetail?> {
            override fun onChanged(merchandise: MerchandiseDetail?) {
                merchandise?.let {
                    try {
                        // The response code is compared as the string "200"; any other code shows
                        // the server message instead.
                        if (it.code.equals("200")) {
                            downloadModel(object : Util.MyCallback {
                                override fun onCallback(value: String) {
                                    Toast.makeText(applicationContext, value, Toast.LENGTH_LONG).show()

                                }
                            }, it.message,language!!);

                            // The activity closes right after the translation starts, and the
                            // toast uses applicationContext, so it can still appear after the
                            // screen is gone.
                            finish()

                        } else {
                            downloadModel(object : Util.MyCallback {
                                override fun onCallback(value: String) {
                                    Toast.makeText(applicationContext, value, Toast.LENGTH_LONG).show()

                                }
                            }, it.message,language!!);

                        }
                    } catch (e: Exception) {
                        // Errors thrown while handling the response are printed and ignored, so
                        // the screen stays as it is.
                        e.printStackTrace()
                    }


                }
            }
        })
    }

    /**
     * The intent extra is cast to String, so the launching code must put the UUID in as a String.
     */
    private fun merchandiseDetail() {
        var apiInterface = ApiClient().getInstance()
        // Util.localeType is sent as a string so the server can pick the language of the details.
        merchandiseDetailLiveData=apiInterface?.getMerchandiseDetail(intent.getSerializableExtra("merchandiseUUID") as String,
            Util.localeType.toString(),this)

        merchandiseDetailLiveData?.observe(this, object : Observer<MerchandiseDetail?> {
            override fun onChanged(merchandise: MerchandiseDetail?) {
                merchandise?.let {
                    try {
                        // The screen is filled only on code "200"; otherwise only the translated
                        // server message is shown.
                        if (it.code.equals("200")) {
                            setText(merchandise)

                        } else {
                            downloadModel(object : Util.MyCallback {
                                override fun onCallback(value: String) {
                                    Toast.makeText(applicationContext, value, Toast.LENGTH_LONG).show()

                                }
                            }, it.message,language!!);

                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }


                }
            }
        })
    }

    /**
     * Name and colour are set when their translations return, so they can appear after the
     * description and price, which are set at once.
     */
    fun setText(merchandise: MerchandiseDetail?) {
        downloadModel(object : Util.MyCallback {
            override fun onCallback(value: String) {
                findViewById<AppCompatTextView>(R.id.tv_merchandiseNameTitle).text = value
                    // The same translated name fills both the title bar and the name field.
                    findViewById<AppCompatTextView>(R.id.tv_tName).text =value
            }
        },merchandise?.data?.name.toString(),language!!)
        downloadModel(object : Util.MyCallback {
            override fun onCallback(value: String) {
                findViewById<AppCompatTextView>(R.id.tv_tColor).text =value

            }
        },  "Colour: "+merchandise?.data?.color,language!!)
        merchandise?.data?.details?.let {
            findViewById<AppCompatTextView>(R.id.tv_productDesc).text =
                Html.fromHtml(merchandise?.data?.details).toString()
        }
        // The price is shown untranslated with a pound sign in front.
        findViewById<AppCompatTextView>(R.id.tv_tPrice).text ="£"+merchandise?.data?.price

        setPagerAdapter(merchandise)


    }

    fun setPagerAdapter(merchandise: MerchandiseDetail?) {
        val mResources = listOf(
                R.drawable.img_intro_1,
                R.drawable.img_intro_2,
                R.drawable.img_intro_3,
                R.drawable.img_intro_4,
                R.drawable.img_intro_5
        )
        val mIcons = listOf(
                R.drawable.ic_intro_1,
            R.drawable.ic_intro_1,
                R.drawable.ic_intro_2,
                R.drawable.ic_intro_3,
                R.drawable.ic_intro_4
        )
        val mTitle = listOf(
                "EXPLORE NEARBY",
            "EXPLORE NEARBY",
                "FOLLOWUP YOUR",
                "HEALTHY ACTIVITIES",
                "BE AWARE OF YOUR"
        )
        val mDescription = listOf(
                "EVENTS",
            "EVENTS",
                "EXERCISES",
                "NEAR YOU",
                "BEST NUTRITION"
        )

        // The pager adapter gets the whole item data; the dot count below is taken from the image
        // list, not from the adapter.
        val adapter = MerchandiseDetailsPagerAdapter(merchandise?.data, this)
        findViewById<ViewPager>(R.id.vp_tPager).adapter = adapter
        // Missing images count as none.
        val dotscount = merchandise?.data?.images?.size ?: 0
        // There is one indicator dot per image. With zero images the array is empty and no dot is
        // selected.
        val dots = arrayOfNulls<ImageView>(dotscount)

        // Each dot starts deselected, and setMargins takes pixels, so there are 8 px on each side.
        for (i in 0 until dotscount) {
            dots[i] = ImageView(applicationContext)
            dots[i]?.setImageDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.deselected_dot))

            val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )

            params.setMargins(8, 0, 8, 0)

            // Dots are added to the existing indicator layout without clearing it first.
            findViewById<LinearLayout>(R.id.ll_tIndictor).addView(dots[i], params)

        }

        // The pager opens at page 0, so the first dot starts selected; getOrNull skips this when
        // there are no images.
        dots.getOrNull(0)?.setImageDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.selected_dot))
        findViewById<ViewPager>(R.id.vp_tPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Clears every dot, then marks the one for the new page. With 3 images and position 2,
            // dots 0 and 1 become deselected and dot 2 selected. Needs position to be below
            // dotscount.
            override fun onPageSelected(position: Int) {
                for (i in 0 until dotscount) {
                    dots[i]?.setImageDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.deselected_dot))
                }
                    dots[position]!!.setImageDrawable(
                        ContextCompat.getDrawable(
                            applicationContext,
                            R.drawable.selected_dot
                        )
                    )

            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        setAdapter(merchandise)
    }

    /**
     * Copies the sizes into a new ArrayList; item data must not be null here.
     */
    fun setAdapter(merchandise: MerchandiseDetail?) {
        val listSizeChart = ArrayList(merchandise!!.data!!.sizes)
        findViewById<RecyclerView>(R.id.rv_sizes).layoutManager = LinearLayoutManager(applicationContext)
        // This horizontal manager replaces the one set on the line before, so the size list
        // scrolls sideways.
        findViewById<RecyclerView>(R.id.rv_sizes).layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.HORIZONTAL, false)
        // This activity is passed as the iSizeChart listener, so a size tapped in the adapter ends
        // up in getSizeChart.
        findViewById<RecyclerView>(R.id.rv_sizes).adapter = SizeChartAdapter(this, merchandise.data, listSizeChart,this)
            findViewById<RecyclerView>(R.id.rv_similarProduct).layoutManager = LinearLayoutManager(applicationContext)
            findViewById<RecyclerView>(R.id.rv_similarProduct).layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.HORIZONTAL, false)
            // The similar-products row is built from other_products and scrolls sideways like the
            // size list.
            findViewById<RecyclerView>(R.id.rv_similarProduct).adapter = SimilarProductAdapter(merchandise.other_products,this)


    }

    /**
     * Called by the size adapter; each call overwrites the last, so the enquiry uses the most
     * recent size picked.
     */
    override fun getSizeChart(chart: String) {
        sizeChart = chart
    }

    /**
     * Starts four translations of the fixed labels; each label changes only when its callback
     * fires. Errors thrown while starting the calls are printed and the remaining labels are
     * skipped.
     */
    fun translateText() {
        try {
            downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    findViewById<AppCompatButton>(R.id.btn_enquire).text = value
                }
            }, "ENQUIRE TO BUY",language!!)
            downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    findViewById<AppCompatTextView>(R.id.tv_selectSize).text = value
                }
            }, "SELECT SIZE",language!!)
            downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    findViewById<AppCompatTextView>(R.id.tv_merchandProductDetail).text =value
                }
            }, "PRODUCT DETAILS",language!!)
            downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    findViewById<AppCompatTextView>(R.id.tv_otherProduct).text = value
                }
            }, "OTHER PRODUCTS YOU MAY LIKE",language!!)


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
