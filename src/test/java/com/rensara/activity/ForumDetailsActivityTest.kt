/*
 * Drives the forum thread screen against the server, checking what it shows, how replies are
 * posted, and how votes and flags on the thread and on a comment reach the server's store. Every
 * test starts from openThread, which creates the thread and one comment by a second user, then
 * opens the screen with the thread as the category list returns it. That helper waits until the
 * comment count has loaded and clears earlier toasts, so each later toast() check sees only the
 * toast from the action under test.
 */
package com.rensara.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.rensara.AppTest
import com.rensara.R
import com.rensara.model.ForumList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class ForumDetailsActivityTest : AppTest() {
    /**
     * UUID of the signed-in user, set by openThread. Later checks compare comment authors, votes
     * and flags against it.
     */
    private lateinit var user: String

    /**
     * Reads a TextView's current text by id. Every field on the screen is compared as a plain
     * String.
     */
    private fun text(a: android.app.Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /**
     * Collects the text of every TextView under v, depth-first in child order. For a reply row
     * this gives author, comment, vote count and flag count, so one row reads as four strings.
     */
    private fun texts(v: View): List<String> =
        if (v is TextView) listOf(v.text.toString())
        else if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()

    /**
     * Signs in, puts a thread with one comment by another user in Recipes and opens it with the
     * extra ForumAdapter sends: the thread as the category's list gives it.
     */
    private fun openThread(): ForumDetailsActivity {
        post("register", "name" to "Bo Chan", "email" to "bo@example.com", "phone" to "07700 900456",
            "password" to "secret123", "type" to "A", "share_data" to "1")
        // signIn (from AppTest) signs in the user who posts the thread and later replies, which is
        // why the screen shows "Ann Lee" as the poster while Bo only comments.
        user = signIn().data!!.uuid
        post("user/post_forum", "user_uuid" to user, "category_uuid" to "fc-recipes", "name" to "Lentil soup",
            "description" to "Red lentils and cumin", "image" to "")
        val thread = Gson().fromJson(post("forum_categories/forums", "forum_category_uuid" to "fc-recipes"),
            ForumList::class.java).data[0]
        // Bo is looked up in the store because only the signed-in user's UUID is returned. Bo's
        // comment makes the reply list non-empty before the screen opens.
        val bo = server.store.users.values.first { it.name == "Bo Chan" }.uuid
        post("user/post_forum_comment", "forum_uuid" to thread.uuid, "user_uuid" to bo, "comment" to "Yum", "image" to "")
        val screen = launch(ForumDetailsActivity::class.java,
            Intent(app, ForumDetailsActivity::class.java).putExtra("forumDetails", thread))
        // The screen loads comments asynchronously. Waiting for "1 Comment" makes sure Bo's reply
        // is bound before any assertion reads the list.
        idleUntil { text(screen, R.id.tv_forumComments) == "1 Comment" }
        ShadowToast.reset()
        return screen
    }

    /**
     * Flattens every bound reply row into one list of strings: four per row.
     */
    private fun replies(screen: ForumDetailsActivity) = texts(screen.findViewById<RecyclerView>(R.id.rv_replies))

    @Test
    fun showsTheThreadAndARefreshedListAfterAReply() {
        val screen = openThread()
        assertEquals(listOf("Recipes", "Lentil soup", "Ann Lee", "Red lentils and cumin", "0 Vote", "0 Flag"),
            listOf(R.id.tv_forumCategory, R.id.tv_forumTitle, R.id.tv_forumPostedBy, R.id.tv_forumDescription,
                R.id.tv_voteForum, R.id.tv_flagForum).map { text(screen, it) })
        // One row: Bo's name, the comment text, then "0" votes and "0" flags.
        assertEquals(listOf("Bo Chan", "Yum", "0", "0"), replies(screen))

        screen.findViewById<EditText>(R.id.et_reply).setText("Add ginger")
        screen.findViewById<Button>(R.id.btn_reply).performClick()
        assertEquals("Your comment has been posted.", toast())
        // The count moving from 1 to 2 shows the list was fetched again after the post, not merely
        // appended to locally.
        idleUntil { text(screen, R.id.tv_forumComments) == "2 Comment" }
        assertEquals(listOf("Bo Chan", "Yum", "0", "0", "Ann Lee", "Add ginger", "0", "0"), replies(screen))
        assertEquals("", screen.findViewById<EditText>(R.id.et_reply).text.toString())
        // The new comment is stored under the signed-in user, not under the thread's other
        // participant Bo.
        assertEquals(user, server.store.forumComments.values.last().user_uuid)
    }

    @Test
    fun anEmptyReplyShowsTheServersMessage() {
        val screen = openThread()
        screen.findViewById<Button>(R.id.btn_reply).performClick()
        assertEquals("The comment field is required.", toast())
        // The count stays 1, so the server refused the empty comment and nothing extra was stored.
        assertEquals(1, server.store.forumComments.size)
    }

    @Test
    fun votesAndFlagsTheThreadOnceEach() {
        val screen = openThread()
        screen.findViewById<TextView>(R.id.tv_voteForum).performClick()
        assertEquals("Thank you for your vote.", toast())
        idleUntil { text(screen, R.id.tv_voteForum) == "1 Vote" }

        ShadowToast.reset()
        screen.findViewById<TextView>(R.id.tv_flagForum).performClick()
        assertEquals("Thank you. The post has been flagged for review.", toast())
        idleUntil { text(screen, R.id.tv_flagForum) == "1 Flag" }

        ShadowToast.reset()
        // A second vote by the same user is refused with a message. The stored vote and flag sets
        // each hold the user exactly once.
        screen.findViewById<TextView>(R.id.tv_voteForum).performClick()
        assertEquals("You have already voted for this post.", toast())
        val thread = server.store.forumPosts.values.single()
        assertEquals(setOf(user), thread.votes)
        assertEquals(setOf(user), thread.flags)
    }

    @Test
    fun votesAndFlagsAComment() {
        val screen = openThread()
        // Row 0 is Bo's comment, the only reply.
        val row = screen.findViewById<RecyclerView>(R.id.rv_replies).getChildAt(0)
        row.findViewById<TextView>(R.id.tv_vote_reply).performClick()
        assertEquals("Thank you for your vote.", toast())
        idleUntil { replies(screen) == listOf("Bo Chan", "Yum", "1", "0") }

        ShadowToast.reset()
        // The row is looked up again, since the list may rebind its children after the vote
        // refresh.
        screen.findViewById<RecyclerView>(R.id.rv_replies).getChildAt(0)
            .findViewById<TextView>(R.id.tv_flag_reply).performClick()
        assertEquals("Thank you. The comment has been flagged for review.", toast())
        idleUntil { replies(screen) == listOf("Bo Chan", "Yum", "1", "1") }
        val comment = server.store.forumComments.values.single()
        assertEquals(listOf(setOf(user), setOf(user)), listOf(comment.votes, comment.flags))
    }
}
