/*
 * Checks the nearest-activities tab: the list of activities with its total, one map marker per
 * activity with matching title and position, and that a row click or a marker's info-window click
 * opens that activity. The second test lets the activities reply arrive before the map is ready
 * and destroys the activity first, then checks the markers still appear. Markers are read from the
 * GoogleMap handed to getMapAsync.
 */
package com.rensara.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.rensara.AppTest
import com.rensara.R
import com.rensara.activity.NearbyActivity
import com.rensara.base.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class NearestActivitiesFragmentTest : AppTest() {
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun listsTheActivitiesWithAMarkerEachAndOpensThem() {
        signIn()
        val main = launch(MainActivity::class.java)
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_three
        idleUntil { main.supportFragmentManager.findFragmentById(R.id.content_frame) is NearestActivitiesFragment }
        val fragment = main.supportFragmentManager.findFragmentById(R.id.content_frame) as NearestActivitiesFragment
        val root = fragment.requireView()
        val list = root.findViewById<RecyclerView>(R.id.rv_activity)
        // Row 1's address is waited for because the row's texts are bound after the adapter
        // exists.
        idleUntil { list.findViewHolderForAdapterPosition(1)?.itemView?.text(R.id.tv_activityAddress)?.isNotEmpty() == true }
        assertEquals("Total Activities: 3", root.text(R.id.tv_totalActivity))
        assertEquals(3, list.adapter!!.itemCount)
        val swim = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(listOf("Swimming Session", "Riverside Pool", "Every Thu / 18:30"),
            listOf(swim.text(R.id.tv_activityName), swim.text(R.id.tv_activityAddress), swim.text(R.id.tv_activityTimeDistanse)))

        var map: GoogleMap? = null
        (fragment.childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        idleUntil { map != null }
        assertEquals(listOf("Chair Yoga", "Swimming Session", "Walking Football"), map!!.markers.map { it.title })
        // The latitude is a double, so it is compared within a 1e-9 tolerance.
        assertEquals(51.5079, map!!.markers[1].position.latitude, 1e-9)

        // Drains intents started earlier, so nextStarted() returns the tap's own intent.
        while (shadowOf(app).nextStartedActivity != null) Unit // anything started before the tap
        swim.performClick()
        val card = nextStarted()
        assertEquals(NearbyActivity::class.java.name, card.component!!.className)
        assertEquals("ac-swim", card.getStringExtra("activityTag"))
        // The listener is called directly with the third marker, standing for a click on its info
        // window.
        map!!.onInfoWindowClickListener.onInfoWindowClick(map!!.markers[2])
        assertEquals("ac-football", nextStarted().getStringExtra("activityTag"))
    }

    @Test
    fun activitiesThatComeBeforeTheMapGetTheirMarkersAndClosingFirstIsNoCrash() {
        signIn()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        // Lets the dashboard's requests finish before the tab is switched.
        idleFor(1000) // the dashboard's own replies
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_three
        // Runs the tab change now, so the fragment and its map fragment can be fetched at once.
        main.supportFragmentManager.executePendingTransactions()
        val fragment = main.supportFragmentManager.findFragmentById(R.id.content_frame) as NearestActivitiesFragment
        val mapFragment = fragment.childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // The first queued reply, the activity list, is delivered before the map is ready, so the
        // markers must be added once the map arrives.
        runFirst(queuedReplies(1)[0]) // the list, ahead of the map
        // Destroying the activity before later work completes must not crash.
        controller.pause().stop().destroy() // closed before the count is translated
        var map: GoogleMap? = null
        mapFragment.getMapAsync { map = it }
        idleUntil { map != null }
        assertEquals(listOf("Chair Yoga", "Swimming Session", "Walking Football"), map!!.markers.map { it.title })
    }
}
