/*
 * Checks the main screen's tab navigation, its state across recreation, the notification redirect
 * flag, session expiry and the weekly weight prompt. Each test signs in through user(), which also
 * stores a week-one well-being score so the dashboard stays; open() then launches MainActivity
 * into the shared main field that the helpers read. shown() returns whichever fragment fills the
 * content frame, and prompt() returns the latest dialog when it is an AlertDialog. The weight
 * tests move registered_at back by whole days to place the last weight either side of a seven-day
 * limit.
 */
package com.rensara.base

import android.app.ProgressDialog
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import apistub.Store
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.rensara.AppTest
import com.rensara.R
import com.rensara.activity.ChooseLanguageActivity
import com.rensara.activity.ProfileActivity
import com.rensara.fragment.BonusVideoFragment
import com.rensara.fragment.DashboardFragment
import com.rensara.fragment.ForumFragment
import com.rensara.fragment.LeaderBoardFragment
import com.rensara.fragment.NearestActivitiesFragment
import com.rensara.model.ProfileDetails
import com.rensara.utility.Util
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class MainActivityTest : AppTest() {
    private lateinit var main: MainActivity
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private val DAY = 24L * 60 * 60 * 1000

    /** Logs in with a well-being score stored, so the dashboard stays (the scale opens otherwise). */
    private fun user(): Store.User {
        // The sign-in reply carries the uuid that keys the stub store's users map. The !! makes a
        // failed sign-in fail here rather than later.
        val user = server.store.users[signIn().data!!.uuid]!!
        server.store.scores.add(Store.WellBeingScore().apply { user_uuid = user.uuid; week_no = 1 })
        return user
    }

    private fun open() {
        main = launch(MainActivity::class.java)
    }

    private fun shown(): Fragment = main.supportFragmentManager.findFragmentById(R.id.content_frame)!!
    private val nav get() = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)
    /**
     * The course list gets its adapter only once the weeks load, which is used as the sign that
     * the dashboard is ready.
     */
    private fun weekLoaded() = main.findViewById<RecyclerView>(R.id.rv_course)?.adapter != null
    private fun prompt() = ShadowDialog.getLatestDialog() as? AlertDialog

    @Test
    fun tabsReplaceTheFrameAndBackLeadsHomeThenOut() {
        user()
        open()
        idleUntil { weekLoaded() }
        // Waits until no progress dialog is still showing, so the later checks don't run while a
        // request is pending.
        idleUntil { ShadowDialog.getShownDialogs().none { it is ProgressDialog && it.isShowing } } // one loader per request
        assertEquals("Dashboard", shown().tag)
        // Each triple holds a tab's menu id, the fragment class it must show and the tag it is
        // added under; the tags are compared exactly as they stand.
        for ((item, screen, tag) in listOf(
            Triple(R.id.navigation_two, LeaderBoardFragment::class.java, "LeaderBoard"),
            Triple(R.id.navigation_three, NearestActivitiesFragment::class.java, "NearesrActivity"),
            Triple(R.id.navigation_four, ForumFragment::class.java, "Forum"),
            Triple(R.id.navigation_five, BonusVideoFragment::class.java, "BonusVideo"))) {
            nav.selectedItemId = item
            idleFor(300)
            assertEquals(screen, shown().javaClass)
            assertEquals(tag, shown().tag)
        }
        // From another tab, back returns to the dashboard and reselects the first item rather than
        // leaving. Only a second back finishes the activity.
        main.onBackPressed()
        idleFor(300)
        assertEquals(DashboardFragment::class.java, shown().javaClass)
        assertEquals(R.id.navigation_one, nav.selectedItemId)
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun aRecreatedScreenKeepsItsTab() {
        user()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        main = controller.get()
        nav.selectedItemId = R.id.navigation_two
        idleFor(300)
        // recreate() builds a new activity instance, so main is read again from the controller
        // before anything is checked.
        main = controller.recreate().get()
        idleFor(300)
        assertEquals(LeaderBoardFragment::class.java, shown().javaClass)
        assertEquals(R.id.navigation_two, nav.selectedItemId)
        // The back stack must also survive recreation, holding two entries after the switch to the
        // second tab.
        assertEquals(2, main.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun aBonusVideoNotificationOpensTheBonusTab() {
        user()
        // The static flag is set before launch, and the test expects the activity to reset it to
        // false after opening the bonus tab.
        Util.fromNotificatonRedirectionTag = true
        open()
        idleFor(300)
        assertEquals("BonusVideo", shown().tag)
        assertEquals(R.id.navigation_five, nav.selectedItemId)
        assertEquals(false, Util.fromNotificatonRedirectionTag)
    }

    @Test
    fun aRefusedWeekStatusEndsTheSession() {
        val user = user()
        // A profile is stored first so the test can see that expiry clears it along with the login
        // info.
        Util.setProfilePreference(app, "ProfileInfo", Gson().fromJson("""{"user":{"name":"Ann Lee"}}""", ProfileDetails::class.java))
        // Removing the user from the stub store makes the server refuse the week-status request.
        server.store.users.remove(user.uuid)
        open()
        assertEquals(ChooseLanguageActivity::class.java.name, nextStarted().component!!.className)
        assertEquals("Your session has expired. Please log in again.", toast())
        assertNull(Util.getLoginPreference(app, "LoginInfo", ""))
        assertNull(Util.getProfilePreference(app, "ProfileInfo", ""))
        assertTrue(main.isFinishing)
    }

    @Test
    fun aWeightOlderThanAWeekAsksForAnUpdate() {
        // Eight days back is past the seven-day limit, so the prompt must appear and be
        // non-cancelable. Its positive button leads to the profile screen and finishes main.
        user().registered_at -= 8 * DAY
        open()
        idleUntil { prompt() != null }
        val dialog = prompt()!!
        assertTrue(dialog.isShowing)
        assertEquals("Weight not updated,please update weight!!", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertFalse(shadowOf(dialog).isCancelable)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(ProfileActivity::class.java.name, nextStarted().component!!.className)
        assertTrue(main.isFinishing)
    }

    @Test
    fun aWeightSevenDaysOldIsNotPrompted() {
        // Exactly seven days is the boundary and must not prompt. The extra idling gives a late
        // prompt time to show before prompt() is checked for null.
        user().registered_at -= 7 * DAY
        open()
        idleUntil { weekLoaded() }
        idleFor(1000)
        idleFor(1000)
        assertNull(prompt())
    }
}
