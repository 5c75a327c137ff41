package com.rensara.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.jaeger.library.StatusBarUtil
import com.rensara.R
import com.rensara.adapter.IntroPagerAdapter
import com.rensara.utility.Util
import kotlinx.android.synthetic.main.activity_introduction.*

/**
 * This Class Is Used For Intro Activity
 */
class IntroActivity : AppCompatActivity(), View.OnClickListener {
    var language: String? = ""
    /**
     * <H2>FUNCTION FOR ON CREATE </H2>
     * <p>THIS IS THE INITIAL METHOD WHICH IS CALL WHEN ACTIVITY LOADED WITH XML LAYOUT</p>
     * @param savedInstanceState - BUNDLE OF SAVED INSTANCE
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTransparent(this)
        StatusBarUtil.setLightMode(this)
        setContentView(R.layout.activity_introduction)
        // Must run before setOnClicklistner, because both the pager adapter and setTranslatedText
        // read language.
        language = Util.getLanguagePreference(applicationContext,"LanguageInfo","")
        setOnClicklistner()
    }

    /**
     * <H2>FUNCTION FOR SET ON CLICK LISTENER </H2>
     * <p>THIS IS THE METHOD WHICH CAN PERFORM SETONCLICKLISTENER ON BUTTON AND TEXVIEW</p>
     * <p> Click On Join Now Button Called Registration Activity .</p>
     */
    fun setOnClicklistner() {
        // The pager and the dots are built before the labels are translated. This runs once per
        // onCreate, so dots are never added twice.
        setPagerAdapter()
        btn_joinNow.setOnClickListener(this)
        btn_logIn.setOnClickListener(this)
        tv_skip.setOnClickListener(this)
        setTranslatedText()

    }

    /**
     * <H2>FUNCTION FOR SET PAGER ALAPTER</H2>
     * <p>THIS IS THE BUSSSINESS LOGIC WHICH USED FOR PAGER ADAPTER SET AND FORWARD PAGE LISTENER DOT INDICATOR BALL AND COLOR CHANGE LOGIC.</p>
     * <p> THIS LOGIC WHICH ARE USED FOR PAGER ADAPTER INSTANTIATE ITEM AND DOT INDICATOR.</p>
     *  <p>
     *  Selected Dot Value Set In Image View.</p>
     */
    fun setPagerAdapter() {
        // The four lists are given to the adapter together and are kept the same length, four
        // entries each. The number of dots is taken from this list.
        var mImageLists = listOf(
            R.drawable.img_intro_new_1,
            R.drawable.img_intro_new_2,
            R.drawable.img_intro_new_3,
            R.drawable.img_intro_new_4
        )
        var mIconList = listOf<Int>(
            R.drawable.ic_intro_new_1,
            R.drawable.ic_intro_new_2,
            R.drawable.ic_intro_new_3,
            R.drawable.ic_intro_new_4
        )
        // Only the first page has a title. The other entries stay so this list matches the image
        // count.
        var mTitleList = listOf<String>(
            "Shape Up Is A Weight Management Course.",
            "",
            "",
            ""

        )

        // SET DESC LIST
        var mDescList = listOf<String>(
            "Designed to encourage healthy behaviours and promote a healthy lifestyle to help you lose weight effectively. It is delivered by a qualified team of experts, providing carefully planned exercise and nutrition content.\n\n This app is available for anyone located in Harrow/registered with a Harrow GP with a BMI of 30 or greater. The app currently provides nutrition and exercise guidance with other features including a forum, leader board and nearby activities. This programme requires your commitment to change.",
            "The app provides you with a 12-week course that is centred around education and exercise. Each week follows the same structure:\n\n1. Read – Here you will be provided with reading material that relates to a topic on nutrition or exercise.\n\n2. Watch – Here you have access to your workout for the week.\n\n3. Test – Here you will have a small ‘Test Of Knowledge’ quiz. When completed this will allow you to unlock the next week.",
            "On Shape Up, we always recommend you doing more exercise outside of the course. Therefore, this app will provide you with extra workouts that you can complete throughout the week to keep you active.",
            "The App Also Includes:\n\n1. Recipe bank – you can find a collection of healthy recipes for breakfast, lunch, dinner and snack ideas. \n\n2. Forum – you have access to a forum in which you can interact with other Shape Up members regarding certain topics.\n\n3. Nearby Activities – you have access to a  map of activities located throughout Harrow.\n\n4. A leader board"
        )

        var mPagerAdapter = IntroPagerAdapter(mImageLists, mIconList, mTitleList, mDescList,language!!)
        vp_intro.adapter = mPagerAdapter
        // One dot per image. With 4 images this is 4, covering positions 0 to 3.
        val dotscount = mImageLists.size
        // Every slot is filled in the loop below, so the later !! only fail if dotscount is 0. In
        // that case dots[0] throws.
        var dots: Array<ImageView?> = arrayOfNulls(dotscount)
        for (i in 0 until dotscount) {
            dots[i] = ImageView(applicationContext)
            dots[i]?.setImageDrawable(
                ContextCompat.getDrawable(
                    applicationContext,
                    R.drawable.default_dot
                )
            )

            val params =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )

            // These margins are in pixels, not dp, so the gap between dots varies with screen
            // density.
            params.setMargins(8, 0, 8, 0)

            ll_indictor.addView(dots[i], params)
        }

        // The pager opens on page 0, so its dot starts selected before any page change is
        // reported.
        dots[0]!!.setImageDrawable(
            ContextCompat.getDrawable(
                applicationContext,
                R.drawable.selected_dot
            )
        )

        vp_intro.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {


            }

            // Every dot is reset before one is marked, so exactly one dot shows as selected. The
            // position must be below dotscount, which holds while the adapter shows one page per
            // image.
            override fun onPageSelected(position: Int) {

                for (i in 0 until dotscount) {
                    dots[i]!!.setImageDrawable(
                        ContextCompat.getDrawable(
                            applicationContext,
                            R.drawable.default_dot
                        )
                    )
                }

                dots[position]!!.setImageDrawable(
                    ContextCompat.getDrawable(
                        applicationContext,
                        R.drawable.selected_dot
                    )
                )
            }
        })
    }

    /**
     * <H2>FUNCTION FOR ON CLICK </H2>
     * <p>THIS IS THE OVERRIDE METHOD WHICH IS USED FOR TO HANDLE CLICKS ON VIEWS.</p>
     *  <p>
     *  Click On Login Button Called Login Activity.</p>
     *  <p>
     *  Click On Skip button and called Login Activity.</p>
     * @param  v View Object
     */
    override fun onClick(v: View?) {

            when (v) {
                btn_joinNow -> {
                    // This screen is not finished, so back from RegistrationActivity returns here.
                    // Login and Skip finish it instead.
                    startActivity(Intent(this, RegistrationActivity::class.java))
                }
                btn_logIn -> {
                    startActivity(Intent(this, LoginActivity::class.java))
                    finish()
                }
                // Skip does the same as Login.
                tv_skip -> {
                    startActivity(Intent(this, LoginActivity::class.java))
                    finish()
                }
            }
    }

    /**
     * Sets the translated texts of the buttons for the selected language.
     */
    fun setTranslatedText() {
        // Buttons keep their layout text until each callback delivers the translated value.
        Util.downloadModel(object : Util.MyCallback{
            override fun onCallback(value: String) {
                btn_joinNow.text = value

            }
        },"JOIN NOW",language!!)
        Util.downloadModel(object : Util.MyCallback{
            override fun onCallback(value: String) {
                btn_logIn.text = value

            }
        },"LOGIN",language!!)
        Util.downloadModel(object : Util.MyCallback{
            override fun onCallback(value: String) {
                tv_skip.text = value

            }
        },"SKIP",language!!)
    }
}
