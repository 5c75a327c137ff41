/*
 * Checks the leaderboard tab. The header shows the user's own rank, weight loss and arrow; the
 * rows show the ranking with each user's move since last week; and a user with no weights gets an
 * empty state. user() registers extra accounts through the stub server and fetches them back by
 * email. open() stores a well-being score for the current week, launches MainActivity and selects
 * the second tab. arrow() pairs a view's visibility with the drawable resource its background was
 * created from.
 */
package com.rensara.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apistub.Store
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.rensara.AppTest
import com.rensara.R
import com.rensara.activity.ProfileActivity
import com.rensara.base.MainActivity
import com.squareup.picasso.Picasso
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class LeaderBoardFragmentTest : AppTest() {
    private lateinit var main: MainActivity

    private fun user(email: String): Store.User {
        // The display name is the part before the @, capitalised, plus a fixed surname.
        post("register", "name" to email.substringBefore('@').replaceFirstChar { it.uppercase() } + " Ray", "email" to email,
            "phone" to "07700 900123", "password" to "secret123", "type" to "A", "share_data" to "1")
        return server.store.findUserByEmail(email)
    }

    private fun open(me: Store.User) {
        server.store.scores.add(Store.WellBeingScore().apply { user_uuid = me.uuid; week_no = me.current_week })
        main = launch(MainActivity::class.java)
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_two
        idleUntil { main.findViewById<RecyclerView>(R.id.rv_leaderBoard)?.adapter != null }
        idleFor(300)
    }

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()
    private fun arrow(v: View) = v.visibility to shadowOf(v.background).createdFromResId

    @Test
    fun showsTheRankingWithTheMoveSinceLastWeek() {
        val ann = server.store.users[signIn().data!!.uuid]!!
        val bob = user("bob@example.com")
        // Worked numbers: loss counts from week 1, so 100 to 90 is 10% and 100 to 96 is 4%. At
        // week 2 the losses were 1% and 5%, so the first user climbs to first (up arrow) and the
        // second drops to second (down arrow).
        ann.current_week = 3; ann.weights.putAll(mapOf(1 to 100.0, 2 to 99.0, 3 to 90.0))  // 2nd last week, 1st now
        bob.current_week = 3; bob.weights.putAll(mapOf(1 to 100.0, 2 to 95.0, 3 to 96.0))  // 1st last week, 2nd now
        // This third user has no weight, so the list has only two rows.
        user("cy@example.com") // no weight: not ranked
        ann.picture = server.baseUrl().replace("api/", "images/ann.png")
        bob.picture = ""
        // Fetching the photo before the screen opens puts it in the memory cache, so her row gets
        // it at once.
        Picasso.with(app).load(ann.picture).fetch() // her photo is in the memory cache
        idleFor(1000)
        open(ann)
        assertEquals("Welcome", text(main.window.decorView, R.id.tv_greetings))
        assertEquals("Ann Lee", text(main.window.decorView, R.id.tv_nameLeaderBoard))
        assertEquals("1", text(main.window.decorView, R.id.tv_numberLdrbrd))
        assertEquals("- 10.0%", text(main.window.decorView, R.id.tv_weightLossLdrbrd))
        assertEquals(View.VISIBLE to R.drawable.ic_up, arrow(main.findViewById(R.id.iv_upDownLdrbrd)))
        assertEquals(View.GONE, main.findViewById<View>(R.id.tv_noRanking).visibility)

        val rv = main.findViewById<RecyclerView>(R.id.rv_leaderBoard)
        val rows = (0 until rv.childCount).map { rv.getChildAt(it) }
        assertEquals(listOf("1 Ann Lee - 10.0%", "2 Bob Ray - 4.0%"), rows.map { listOf(R.id.tv_number, R.id.tv_name, R.id.tv_weightLoss).joinToString(" ") { id -> text(it, id) } })
        assertEquals(listOf(View.VISIBLE to R.drawable.ic_up, View.VISIBLE to R.drawable.ic_down), rows.map { arrow(it.findViewById(R.id.iv_upDown)) })
        val photo = rows[0].findViewById<ImageView>(R.id.iv_Picture)
        val annsPhoto = photo.drawable // from the cache, at once
        // Binding row 0 with position 1 reuses the first user's view for the second user, whose
        // picture is empty. The drawable must change, so a recycled row never keeps a previous
        // photo.
        rv.adapter!!.bindViewHolder(rv.getChildViewHolder(rows[0]), 1) // her row reused for Bob, who has none
        idleFor(100)
        assertNotSame(annsPhoto, photo.drawable)

        main.findViewById<View>(R.id.iv_leaderBoardProfile).performClick()
        assertEquals(ProfileActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun aUserWithoutAWeightHasNoRanking() {
        open(server.store.users[signIn().data!!.uuid]!!)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.tv_noRanking).visibility)
        assertEquals("Your ranking not available", text(main.window.decorView, R.id.tv_noRanking))
        // With no ranking, the number and arrow are INVISIBLE, keeping their space, and the list
        // has no rows.
        assertEquals(View.INVISIBLE, main.findViewById<View>(R.id.tv_numberLdrbrd).visibility)
        assertEquals(View.INVISIBLE, main.findViewById<View>(R.id.iv_upDownLdrbrd).visibility)
        assertEquals(0, main.findViewById<RecyclerView>(R.id.rv_leaderBoard).childCount)
    }
}
