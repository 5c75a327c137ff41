/*
 * Tests the forum tab: browsing categories, reading a category's threads, opening one, and posting
 * through the form. Threads and comments are created over the stub server with post() before the
 * tab opens, so the lists show them on first load. openForum() selects the fourth tab and returns
 * the tab's view once the category strip is bound. texts() flattens any view tree into its
 * TextView strings in depth-first order, which is how rows are compared as plain lists.
 */
package com.rensara.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.rensara.AppTest
import com.rensara.R
import com.rensara.activity.ForumDetailsActivity
import com.rensara.base.MainActivity
import com.rensara.model.ForumList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class ForumFragmentTest : AppTest() {
    /**
     * The signed-in user's uuid, set at the start of each test that posts with it.
     */
    private lateinit var user: String

    /** Opens the app's main screen and taps the Forum tab; returns the tab's view. */
    private fun openForum(): View {
        val main = launch(MainActivity::class.java)
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_four
        var view: View? = null
        idleUntil {
            view = main.supportFragmentManager.findFragmentByTag("Forum")?.view
            // The fragment is looked up by its Forum tag. Waiting for a known category name
            // ensures the strip is checked only after it is bound.
            view != null && texts(view!!.findViewById(R.id.rv_forumTop)).contains("Getting Active")
        }
        return view!!
    }

    private fun texts(v: View): List<String> =
        if (v is TextView) listOf(v.text.toString())
        else if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()

    /**
     * The image is sent as an empty string, so the created threads carry no picture.
     */
    private fun thread(category: String, name: String) =
        post("user/post_forum", "user_uuid" to user, "category_uuid" to category, "name" to name,
            "description" to "About $name", "image" to "")

    @Test
    fun browsesCategoriesAndTheirThreadsAndOpensOne() {
        user = signIn().data!!.uuid
        thread("fc-general", "Hello all")
        thread("fc-recipes", "Lentil soup")
        // The store's last value is taken as the recipes thread just posted, and it alone gets a
        // comment.
        val soup = server.store.forumPosts.values.last()
        post("user/post_forum_comment", "forum_uuid" to soup.uuid, "user_uuid" to user, "comment" to "Yum", "image" to "")
        val view = openForum()

        val strip = view.findViewById<RecyclerView>(R.id.rv_forumTop)
        val threads = view.findViewById<RecyclerView>(R.id.rv_forum)
        idleUntil { texts(threads).contains("Hello all") }
        // At first only the General category's threads are listed. Each row reads category, title,
        // author and comment count.
        assertEquals(listOf("General", "Hello all", "Ann Lee", "0 Comment"), texts(threads))
        // Tapping strip position 1 switches to Recipes, whose thread shows its single comment.
        strip.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idleUntil { texts(threads).contains("Lentil soup") }
        assertEquals(listOf("Recipes", "Lentil soup", "Ann Lee", "1 Comment"), texts(threads))
        strip.adapter!!.notifyDataSetChanged() // the categories bound again, as after scrolling
        idleFor(100)
        // After rebinding, position 1 (the selected category) hides its inactive marker while
        // position 0 shows it, so the highlight follows the selection rather than the recycled
        // view.
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE),
            (0..1).map { strip.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.tv_inActiveCategory).visibility })

        // The only row now is the soup thread. Its intent carries the thread data under
        // forumDetails.
        threads.getChildAt(0).performClick()
        val next = nextStarted()
        assertEquals(ForumDetailsActivity::class.java.name, next.component!!.className)
        assertEquals(soup.uuid, (next.getSerializableExtra("forumDetails") as ForumList.Data).uuid)
    }

    @Test
    fun aNewPostAppearsInItsCategory() {
        user = signIn().data!!.uuid
        val view = openForum()
        // Earlier toasts are cleared so that toast() returns the post's own message.
        ShadowToast.reset()
        // Spinner position 2 is the category stored as fc-activity and shown as Getting Active.
        view.findViewById<Spinner>(R.id.sp_forumCategory).setSelection(2)
        view.findViewById<EditText>(R.id.et_forumTitle).setText("Park run")
        view.findViewById<EditText>(R.id.et_forumDescription).setText("Saturdays at nine")
        view.findViewById<Button>(R.id.btn_forumPost).performClick()

        assertEquals("Your post has been published.", toast())
        val stored = server.store.forumPosts.values.single()
        assertEquals(listOf("fc-activity", user, "Park run", "Saturdays at nine", ""),
            listOf(stored.category_uuid, stored.user_uuid, stored.name, stored.description, stored.image_data))
        val threads = view.findViewById<RecyclerView>(R.id.rv_forum)
        idleUntil { texts(threads).contains("Park run") }
        assertEquals(listOf("Getting Active", "Park run", "Ann Lee", "0 Comment"), texts(threads))
        // A successful post clears the title field.
        assertEquals("", view.findViewById<EditText>(R.id.et_forumTitle).text.toString())
    }

    @Test
    fun aPostWithoutATitleShowsTheServersMessage() {
        signIn()
        val view = openForum()
        ShadowToast.reset()
        view.findViewById<EditText>(R.id.et_forumDescription).setText("No title")
        view.findViewById<Button>(R.id.btn_forumPost).performClick()

        // The message comes from the server's reply. Nothing is stored, and the typed description
        // is kept.
        assertEquals("The title field is required.", toast())
        assertTrue(server.store.forumPosts.isEmpty())
        assertEquals("No title", view.findViewById<EditText>(R.id.et_forumDescription).text.toString())
    }
}
