/*
 * Hosts the bottom-navigation screen. Each tab swaps its fragment into content_frame through
 * pushFragments, and the back key goes through fragmentBackstack, which returns to the dashboard
 * from the other known tabs and closes the activity from the dashboard. On creation the activity
 * fetches the current week status for the stored login's uuid. A "200" code stores
 * is_weight_updated and then calls getWeightUpdate, so that flag is set before the weight check
 * runs. Any other code shows the server message, clears the stored login and profile, and restarts
 * at ChooseLanguageActivity.
 */
package com.rensara.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jaeger.library.StatusBarUtil
import com.rensara.R
import com.rensara.activity.ChooseLanguageActivity
import com.rensara.activity.ProfileActivity
import com.rensara.fragment.BonusVideoFragment
import com.rensara.fragment.DashboardFragment
import com.rensara.fragment.ForumFragment
import com.rensara.fragment.LeaderBoardFragment
import com.rensara.fragment.NearestActivitiesFragment
import com.rensara.model.ActiveWeekStatus
import com.rensara.model.WeightUpdateModel
import com.rensara.utility.Util
import com.rensara.webservice.ApiClient

class MainActivity : AppCompatActivity() {
    lateinit var content_frame: FrameLayout
    /**
     * Both LiveData fields are observed with this activity as lifecycle owner, so their observers
     * stop when it is destroyed.
     */
    private var weightUpdateLiveData: LiveData<WeightUpdateModel>? = null

    private var activeWeekStatusLiveData: LiveData<ActiveWeekStatus>? = null


    /**
     * Passed to Util.downloadModel with !!, so it must not become null before a non-"200" week
     * status arrives.
     */
    var language:String ?= ""
    /**
     * A value of 1 makes getWeightUpdate skip its request; 0 or null still lets the request run.
     */
    var isWeightUpdated:Int?=0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status bar is set to transparent and light mode before the layout is inflated.
        StatusBarUtil.setTransparent(this)
        StatusBarUtil.setLightMode(this)
        setContentView(R.layout.activity_main)
        // Runs after setContentView because initView looks up views from that layout.
        initView()
        activeWeekStatus()
    }

    fun initView() {
        content_frame = findViewById(R.id.content_frame)
        val navView: BottomNavigationView = findViewById(R.id.bottom_navigation)
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener)
        // A flag set for notification redirection opens the bonus video tab instead of the
        // dashboard. The flag is cleared afterwards so that a later start does not redirect again.
        if (Util.fromNotificatonRedirectionTag == true) {
            pushFragments(BonusVideoFragment(), true, "BonusVideo", true)
            // Marks the fifth tab as selected to match the fragment that was just pushed.
            findViewById<BottomNavigationView>(R.id.bottom_navigation).menu.findItem(R.id.navigation_five).isChecked = true
            Util.fromNotificatonRedirectionTag = false
        } else if (supportFragmentManager.findFragmentById(R.id.content_frame) == null) {
            // A recreated screen keeps the tab that the fragment manager restored.
            pushFragments(DashboardFragment(), true, "Dashboard", true)
        }

    }

    /**
     * Every tab builds a new fragment and pushes it with a tag. fragmentBackstack compares against
     * these exact tags, including the spelling "NearesrActivity", so any tag changed here must
     * also be changed there.
     */
    private val mOnNavigationItemSelectedListener: BottomNavigationView.OnNavigationItemSelectedListener = object : BottomNavigationView.OnNavigationItemSelectedListener {
        override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
            when (menuItem.itemId) {
                R.id.navigation_one -> {
                    val homeFragment = DashboardFragment()
                    pushFragments(homeFragment, true, "Dashboard", true)
                    return true
                }
                R.id.navigation_two -> {
                    val leaderBoardFragment = LeaderBoardFragment()
                    pushFragments(leaderBoardFragment, true, "LeaderBoard", true)
                    return true
                }
                R.id.navigation_three -> {
                    val nearestActivitiesFragment = NearestActivitiesFragment()
                    pushFragments(nearestActivitiesFragment, true, "NearesrActivity", true)
                    return true
                }
                R.id.navigation_four -> {
                    val forumFragment = ForumFragment()
                    pushFragments(forumFragment, true, "Forum", true)
                    return true
                }

                R.id.navigation_five -> {
                    val bonusVideoFragment = BonusVideoFragment()
                    pushFragments(bonusVideoFragment, true, "BonusVideo", true)
                    return true
                }

            }
            // An unknown item id returns false, so the selection is not moved to it.
            return false
        }
    }

    /**
     * Replaces whatever fragment is in content_frame and stores the new one under the given tag.
     * When shouldAnimate is true, four slide animators are set for enter, exit, pop-enter and
     * pop-exit. Any exception, such as committing after the state is saved, is printed and
     * swallowed, so the fragment is simply not shown.
     */
    fun pushFragments(fragment: Fragment, shouldAnimate: Boolean, tag: String, shouldAdd: Boolean) {
        try {
            val ft: FragmentTransaction = supportFragmentManager.beginTransaction()
            if (shouldAnimate) ft.setCustomAnimations(R.animator.fragment_slide_left_enter,
                R.animator.fragment_slide_left_exit,
                R.animator.fragment_slide_right_enter,
                R.animator.fragment_slide_right_exit)
            ft.replace(R.id.content_frame,fragment, tag)
            // Every caller in this file passes true, so each tab switch adds one unnamed
            // back-stack entry.
            if (shouldAdd) ft.addToBackStack(null)
            ft.commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun popFragments() {
        // The first fragment is also on the back stack. With a count of 1, popping would leave the
        // frame empty, so the activity finishes instead; with a count of 2, one entry is popped.
        if(supportFragmentManager.backStackEntryCount >1) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    // Back on the dashboard closes the activity; back on any other tab returns to the dashboard
    fun fragmentBackstack(){
        var fragment =  supportFragmentManager.findFragmentById(R.id.content_frame)
        // The !! throws if the frame is empty or the fragment has no tag; every push in this file
        // supplies a tag.
        var tag:String = fragment?.tag!!

        // Only the five tags below are handled. Back on any other tag does nothing. Returning to
        // the dashboard pushes a new DashboardFragment rather than popping, so the back stack
        // keeps growing.
        if(tag.equals("Dashboard")){
            findViewById<BottomNavigationView>(R.id.bottom_navigation).menu.findItem(R.id.navigation_one).isChecked = true
            finish()
        }
        else if(tag.equals("NearesrActivity")){
            findViewById<BottomNavigationView>(R.id.bottom_navigation).menu.findItem(R.id.navigation_one).isChecked = true
            pushFragments(DashboardFragment(), true, "Dashboard", true)
        }
        else if(tag.equals("Forum")){
            findViewById<BottomNavigationView>(R.id.bottom_navigation).menu.findItem(R.id.navigation_one).isChecked = true
            pushFragments(DashboardFragment(), true, "Dashboard", true)
        }
        else if(tag.equals("LeaderBoard")){
            findViewById<BottomNavigationView>(R.id.bottom_navigation).menu.findItem(R.id.navigation_one).isChecked = true
            pushFragments(DashboardFragment(), true, "Dashboard", true)
        }

        else if(tag.equals("BonusVideo")){
             findViewById<BottomNavigationView>(R.id.bottom_navigation).menu.findItem(R.id.navigation_one).isChecked = true
            pushFragments(DashboardFragment(), true, "Dashboard", true)
        }
    }

    /**
     * super is not called, so the system never pops the fragment back stack on its own;
     * fragmentBackstack decides everything.
     */
    override fun onBackPressed() {
        fragmentBackstack()
    }

    private fun getWeightUpdate(){
        // If the login or its data is null, uuid.toString() sends the string "null" as the id.
        if (isWeightUpdated != 1){
            var login = Util.getLoginPreference(this, "LoginInfo", "")
            weightUpdateLiveData = ApiClient().getInstance()?.getWeightUpdate(login?.data?.uuid.toString(), this)
            // getInstance() can yield null, and in that case no request is observed.
            if (weightUpdateLiveData != null) {
                weightUpdateLiveData!!.observe(this, object : Observer<WeightUpdateModel?> {
                    override fun onChanged(response: WeightUpdateModel?) {
                        try {
                            if (response != null && response?.code.equals("200")) {
                                // The check is strictly greater than 7: a duration of 8 shows the
                                // dialog, while 7 does not.
                                if (response.duration > 7) {
                                    val builder = AlertDialog.Builder(this@MainActivity)
                                    builder.setTitle("Weight not updated,please update weight!!")
                                    builder.setIcon(android.R.drawable.ic_dialog_alert)
                                    //performing positive action
                                    builder.setPositiveButton("OK"){dialogInterface, which ->
                                        val intent = Intent(this@MainActivity, ProfileActivity::class.java)
                                        startActivity(intent)
                                        // Opens the profile screen and finishes this activity, so
                                        // the user comes back to a fresh MainActivity.
                                        finish()
                                    }

                                    val alertDialog: AlertDialog = builder.create()
                                    // Not cancelable, so the back key and outside touches cannot
                                    // dismiss the dialog; OK is the only way out.
                                    alertDialog.setCancelable(false)
                                    alertDialog.show()
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                })
            }
        }

    }

    /**
     * Called once from onCreate; this request is what triggers getWeightUpdate.
     */
    private fun activeWeekStatus(){
        var login = Util.getLoginPreference(this, "LoginInfo", "")
        activeWeekStatusLiveData = ApiClient().getInstance()?.getCurrentWeekStatus(
            login?.data?.uuid.toString(),this)
        if (activeWeekStatusLiveData != null) {
            activeWeekStatusLiveData!!.observe(this, object : Observer<ActiveWeekStatus?> {
                override fun onChanged(weekStatus: ActiveWeekStatus?) {
                    // A null emission is ignored, and the screen stays as it is.
                    if (weekStatus != null) {
                        try {
                            if (weekStatus.code.equals("200")) {
                                // The flag must be stored before getWeightUpdate runs, because
                                // that method reads it to decide whether to send its request.
                                isWeightUpdated = weekStatus.is_weight_updated
                                getWeightUpdate()
                            }
                            else {
                                // The server message and the language are handed to
                                // Util.downloadModel, whose callback shows the resulting text as a
                                // long toast.
                                Util.downloadModel(
                                    object : Util.MyCallback {
                                        override fun onCallback(value: String) {
                                            Toast.makeText(this@MainActivity, value, Toast.LENGTH_LONG).show()
                                        }
                                    }, weekStatus.message, language!!
                                )
                                val appContext: Context? = applicationContext
                                // Clearing both stored preferences logs the user out before the
                                // language screen opens.
                                Util.removePreference(appContext, "LoginInfo")
                                Util.removeProfilePreference(appContext, "ProfileInfo")
                                val intent = Intent(this@MainActivity, ChooseLanguageActivity::class.java)
                                startActivity(intent)
                                finish()
                            }
                        } catch (e: Exception) {
                            // Errors while handling the status are printed only, and the activity
                            // stays open.
                            e.printStackTrace()
                        }
                    }
                }

            })
        }

    }

}
