/*
 * Covers the dashboard: the header, the course weeks and their lock state, nutrition, merchandise,
 * grouped events and the trust list, then where each tap leads, plus the empty and short-list
 * cases. open() seeds a well-being score, builds MainActivity through an ActivityController kept
 * in screen so a test can later pause and resume it, and waits until all five lists are ready.
 * Small helpers read views, list rows and their texts from the activity behind screen, and tap()
 * returns the intent a click started, or null.
 */
package com.rensara.fragment

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apistub.Store
import com.google.gson.Gson
import com.rensara.AppTest
import com.rensara.R
import com.rensara.base.MainActivity
import com.rensara.model.Merchandise
import com.rensara.model.Nutritions
import com.rensara.model.ProfileDetails
import com.rensara.utility.Util
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** A wide, tall screen, so every card of the horizontal strips and every list row is laid out. */
@Config(qualifiers = "w2000dp-h4000dp")
class DashboardFragmentTest : AppTest() {
    private lateinit var screen: ActivityController<MainActivity>
    /**
     * Read through the controller each time, so the current activity instance is always the one
     * used.
     */
    private val main get() = screen.get()

    /** Logs in with a well-being score already stored (else the scale opens instead) and waits for all five lists. */
    private fun open(): Store.User {
        val user = server.store.users[signIn().data!!.uuid]!!
        server.store.scores.add(Store.WellBeingScore().apply { user_uuid = user.uuid; week_no = 1 })
        screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val lists = listOf(R.id.rv_course, R.id.rv_nutrition, R.id.rv_merchandise, R.id.rv_trust)
        // Events either fill rv_events or show the rl_noEvent empty state, so either counts as
        // loaded; the other four lists must all have adapters.
        idleUntil { lists.all { list(it).adapter != null } && (list(R.id.rv_events).adapter != null || view(R.id.rl_noEvent).visibility == View.VISIBLE) }
        idleFor(300)
        return user
    }

    private fun view(id: Int): View = main.findViewById(id)
    private fun text(id: Int) = main.findViewById<TextView>(id).text.toString()
    private fun list(id: Int): RecyclerView = main.findViewById(id)
    /**
     * Only laid-out children are returned, which is why the screen is made wide and tall.
     */
    private fun rows(id: Int) = list(id).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }
    private fun texts(id: Int, textId: Int) = rows(id).map { it.findViewById<TextView>(textId).text.toString() }

    @Test
    fun showsTheDashboard() {
        // The bottle loses its images but keeps its price, so its card must still show, priced
        // £6.50.
        server.store.seed.products.first { it.uuid == "pr-bottle" }.images = emptyList() // still priced
        open()
        assertEquals("Welcome", text(R.id.tv_greetings))
        assertEquals("Ann Lee", text(R.id.tv_name))
        // One INTRO row plus WEEK 1 to WEEK 12 gives 13 rows.
        assertEquals(listOf("INTRO") + (1..12).map { "WEEK $it" }, texts(R.id.rv_course, R.id.tv_course))
        // current_week 1: INTRO and WEEK 1 open, the rest locked
        assertEquals(listOf(false, false) + List(11) { true }, rows(R.id.rv_course).map { it.findViewById<View>(R.id.tv_inActiveCourse).visibility == View.VISIBLE })
        assertEquals(listOf("BREAKFAST", "DINNER"), texts(R.id.rv_nutrition, R.id.tv_nutritionSubtitle))
        assertEquals(listOf("COURSE T-SHIRT", "WATER BOTTLE", "COURSE HOODIE"), texts(R.id.rv_merchandise, R.id.tv_tShirtDesc))
        // Prices show in pounds with two decimals, in the same order as the cards.
        assertEquals(listOf("£12.00", "£6.50", "£25.00"), texts(R.id.rv_merchandise, R.id.tv_tShirtPrice))
        assertEquals(View.VISIBLE, view(R.id.tv_merchandiseViewAll).visibility)
        assertEquals(listOf("This Weekend", "Next Month"), texts(R.id.rv_events, R.id.tv_eventGroupingTitle))
        val weekend = rows(R.id.rv_events)[0].findViewById<RecyclerView>(R.id.rv_eventChild)
        assertEquals(listOf("Saturday Park Walk", "Healthy Cooking Demo"), (0 until weekend.childCount).map { weekend.getChildAt(it).findViewById<TextView>(R.id.tv_eventName).text.toString() })
        assertEquals("Sat 14 Jun / 10:00", weekend.getChildAt(0).findViewById<TextView>(R.id.tv_eventTimeDistanse).text.toString())
        assertEquals(View.GONE, view(R.id.rl_noEvent).visibility)
        assertEquals(3, rows(R.id.rv_trust).size)
    }

    /** Taps the view and returns what it started (null: nothing). */
    private fun tap(v: View): Intent? = v.performClick().let { shadowOf(app).nextStartedActivity }
    /**
     * Reduces a started intent to its simple class name; a null intent gives null.
     */
    private fun Intent?.screen() = this?.component?.className?.substringAfterLast('.')

    @Test
    fun tapsLeadWhereTheAdaptersSay() {
        open()
        val course = rows(R.id.rv_course)
        assertEquals("PreCourseSectionActivity", tap(course[0]).screen())
        tap(course[1])!!.let { assertEquals("CourseDetailsActivity" to 1, it.screen() to it.getIntExtra("CourseWeek", -1)) }
        // Row index 2 is WEEK 2, past current_week 1, so the click starts nothing.
        assertNull(tap(course[2])) // locked
        tap(rows(R.id.rv_nutrition)[1])!!.let {
            // Position 1 is DINNER. The intent also carries the whole nutrition list, in order, as
            // the serializable tag.
            assertEquals("NutritionsViewAllActivity" to 1, it.screen() to it.getIntExtra("nutritionsPosition", -1))
            assertEquals(listOf("mt-breakfast", "mt-dinner"), (it.getSerializableExtra("nutritionsTag") as ArrayList<*>).map { d -> (d as Nutritions.Data).uuid })
        }
        // The view-all link opens the same screen at position 0.
        tap(view(R.id.tv_nutritionViewAll))!!.let { assertEquals("NutritionsViewAllActivity" to 0, it.screen() to it.getIntExtra("nutritionsPosition", -1)) }
        tap(rows(R.id.rv_merchandise)[2])!!.let { assertEquals("MerchandiseDetailsActivity" to "pr-hoodie", it.screen() to it.getStringExtra("merchandiseUUID")) }
        tap(view(R.id.tv_merchandiseViewAll))!!.let {
            assertEquals("MerchandiseViewAllActivity", it.screen())
            assertEquals(listOf("pr-tshirt", "pr-bottle", "pr-hoodie"), (it.getSerializableExtra("merchandiseTag") as ArrayList<*>).map { d -> (d as Merchandise.Data).uuid })
        }
        val nextMonth = rows(R.id.rv_events)[1].findViewById<RecyclerView>(R.id.rv_eventChild)
        // The first event of the second group, Next Month, opens its details by the event's uuid.
        tap(nextMonth.getChildAt(0).findViewById(R.id.btn_enroll))!!.let { assertEquals("EventDetailsActivity" to "ev-bootcamp", it.screen() to it.getStringExtra("eventTag")) }
        assertEquals("ProfileActivity", tap(view(R.id.iv_profile)).screen())
        // Opening the profile also finishes the main activity.
        assertTrue(main.isFinishing)
    }

    @Test
    fun noEventsShowsTheEmptyState() {
        // With no events seeded, the event list is hidden and the empty state is shown instead.
        server.store.seed.events.clear()
        open()
        assertEquals(View.VISIBLE, view(R.id.rl_noEvent).visibility)
        assertEquals(View.GONE, view(R.id.rv_events).visibility)
        assertEquals("We Are Notify You If Any Event Comes Up.", text(R.id.tv_noEventsubTitle))
    }

    @Test
    fun twoProductsHideViewAll() {
        // Removing index 2 drops the hoodie and leaves two products. With two, the view-all link
        // is INVISIBLE; with three it was VISIBLE.
        server.store.seed.products.removeAt(2)
        open()
        assertEquals(2, rows(R.id.rv_merchandise).size)
        assertEquals(View.INVISIBLE, view(R.id.tv_merchandiseViewAll).visibility)
    }

    @Test
    fun headerPrefersTheStoredProfile() {
        // A profile already in preferences wins over the name from the sign-in reply.
        Util.setProfilePreference(app, "ProfileInfo", Gson().fromJson("""{"user":{"name":"Ann Profile"}}""", ProfileDetails::class.java))
        open()
        assertEquals("Ann Profile", text(R.id.tv_name))
    }

    @Test
    fun resumingAfterAnUnlockReloadsTheWeeks() {
        val user = open()
        // Worked trace: current_week is raised to 3 in the store and the activateWeekTag string is
        // set before a pause and resume, so the dashboard refetches the weeks. Row 3, WEEK 3, then
        // opens, row 4, WEEK 4, stays locked, and the tag is cleared to an empty string.
        user.current_week = 3
        Util.activateWeekTag = "True"
        screen.pause().resume()
        idleUntil { rows(R.id.rv_course)[3].findViewById<View>(R.id.tv_inActiveCourse).visibility != View.VISIBLE }
        assertEquals(View.VISIBLE, rows(R.id.rv_course)[4].findViewById<View>(R.id.tv_inActiveCourse).visibility)
        assertEquals("", Util.activateWeekTag)
    }
}
