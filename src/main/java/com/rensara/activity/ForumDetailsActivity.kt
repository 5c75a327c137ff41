/*
 * Shows one forum thread and its comments, and lets the user reply, vote or flag. Every server
 * call returns a LiveData that the activity keeps in a field and observes. A result with code
 * "200" either renders the thread or calls forumCommentList(false), which asks again and rebuilds
 * the header and list from scratch. Every text on screen, server messages and fixed labels alike,
 * goes through Util.downloadModel with the stored language and is set in its callback. The
 * thread's uuid comes from the "forumDetails" extra, and the user's uuid is read from the stored
 * login on each click.
 */
package com.rensara.activity

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jaeger.library.StatusBarUtil
import com.rensara.R
import com.rensara.adapter.ReplyAdapter
import com.rensara.model.ForumCommentList
import com.rensara.model.ForumList
import com.rensara.model.ForumPost
import com.rensara.model.ForumVotes
import com.rensara.utility.Util
import com.rensara.webservice.ApiClient

/**
 * A forum thread (extra "forumDetails", a ForumList.Data) with its comments, a reply box, and
 * vote and flag on the thread. ReplyAdapter votes and flags the comments and calls
 * updateVoteReplyList() on success.
 */
class ForumDetailsActivity : AppCompatActivity(), Util.iVoteReplyUpdate, View.OnClickListener {
    /**
     * Each request replaces its field with a fresh LiveData and adds a new observer to it; earlier
     * LiveData keep their observers until the activity is destroyed.
     */
    private var forumCommentLiveData: LiveData<ForumCommentList>? = null
    private var forumReplyLiveData: LiveData<ForumPost>? = null
    /**
     * Shared by vote and flag, so observeVote watches whichever of the two was requested last.
     */
    private var forumVoteLiveData: LiveData<ForumVotes>? = null
    var forumDetails: ForumList.Data? = null
    var language: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTransparent(this)
        StatusBarUtil.setLightMode(this)
        setContentView(R.layout.activity_forum_details)
        // Read before setOnClicklistner, because translateText and every later downloadModel call
        // pass language with !!, which throws if it is null.
        language = Util.getLanguagePreference(applicationContext, "LanguageInfo", "")
        // The non-null cast requires the extra; without it onCreate throws before any view is
        // wired.
        forumDetails = intent.getSerializableExtra("forumDetails") as ForumList.Data
        setOnClicklistner()
    }

    fun setOnClicklistner() {
        translateText()
        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tv_voteForum).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tv_flagForum).setOnClickListener(this)
        findViewById<AppCompatButton>(R.id.btn_reply).setOnClickListener(this)
        forumCommentList(true)
    }

    override fun onClick(v: View?) {
        // Read on every click; with no stored login the safe calls give null, and toString() turns
        // that into the text "null", which the requests then carry.
        val user_uuid = Util.getLoginPreference(applicationContext, "LoginInfo", "")?.data?.uuid.toString()
        if (v == findViewById<AppCompatImageView>(R.id.iv_back)) {
            finish()
        } else if (v == findViewById<AppCompatTextView>(R.id.tv_voteForum)) {
            // A tap replaces forumVoteLiveData and observeVote adds an observer to the new
            // LiveData; a second tap before the first answers leaves both observers active, each
            // showing its own message.
            forumVoteLiveData = ApiClient().getInstance()?.userVoteForForum(user_uuid, forumDetails!!.uuid, this)
            observeVote()
        } else if (v == findViewById<AppCompatTextView>(R.id.tv_flagForum)) {
            forumVoteLiveData = ApiClient().getInstance()?.userFlagForForum(user_uuid, forumDetails!!.uuid, this)
            observeVote()
        } else if (v == findViewById<AppCompatButton>(R.id.btn_reply)) {
            forumReply(user_uuid)
        }
    }

    /**
     * Loads the thread and its comments; a refresh after a reply, vote or flag passes false to
     * skip the progress dialog.
     */
    private fun forumCommentList(showLoader: Boolean) {
        // Each call makes a new LiveData and observer, and the uuid comes from forumDetails, so
        // onCreate must have set it first.
        forumCommentLiveData = ApiClient().getInstance()?.getForumCommentList(forumDetails!!.uuid, this, showLoader)
        forumCommentLiveData?.observe(this, object : Observer<ForumCommentList> {
            override fun onChanged(t: ForumCommentList?) {
                if (t != null) {
                    try {
                        // Only code "200" renders; any other code shows the server's message as a
                        // toast and leaves the screen as it was, and a null result is ignored.
                        if (t.code == "200") {
                            setText(t)
                            findViewById<RecyclerView>(R.id.rv_replies).layoutManager =
                                LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
                            // A new ReplyAdapter is built from the full comment list on every
                            // reload, and it gets this activity as the callback that brings its
                            // own actions back to updateVoteReplyList.
                            findViewById<RecyclerView>(R.id.rv_replies).adapter =
                                ReplyAdapter(t.data, this@ForumDetailsActivity, this@ForumDetailsActivity)
                        } else {
                            Util.downloadModel(object : Util.MyCallback {
                                override fun onCallback(value: String) {
                                    Toast.makeText(applicationContext, value, Toast.LENGTH_LONG).show()
                                }
                            }, t.message, language!!)
                        }
                    } catch (e: Exception) {
                        // Any exception while rendering is printed and dropped, so rendering
                        // simply stops where it failed.
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    /**
     * Each count is joined with its label before translation: for total_votes "4" the text passed
     * is "4 Vote", and the callback shows whatever that whole string becomes.
     */
    fun setText(forum: ForumCommentList) {
        Util.downloadModel(object : Util.MyCallback {
            override fun onCallback(value: String) {
                findViewById<AppCompatTextView>(R.id.tv_forumCategory).text = value
            }
        }, forum.category, language!!)
        Util.downloadModel(object : Util.MyCallback {
            override fun onCallback(value: String) {
                findViewById<AppCompatTextView>(R.id.tv_forumTitle).text = value
            }
        }, forum.title, language!!)
        Util.downloadModel(object : Util.MyCallback {
            override fun onCallback(value: String) {
                findViewById<AppCompatTextView>(R.id.tv_forumDescription).text = value
            }
        }, forum.description, language!!)
        // The author name is shown as given, as in ForumAdapter.
        findViewById<AppCompatTextView>(R.id.tv_forumPostedBy).text = forum.posted_by
        Util.downloadModel(object : Util.MyCallback {
            override fun onCallback(value: String) {
                findViewById<AppCompatTextView>(R.id.tv_forumComments).text = value
            }
        }, forum.total_comments + " Comment", language!!)
        Util.downloadModel(object : Util.MyCallback {
            override fun onCallback(value: String) {
                findViewById<AppCompatTextView>(R.id.tv_voteForum).text = value
            }
        }, forum.total_votes + " Vote", language!!)
        Util.downloadModel(object : Util.MyCallback {
            override fun onCallback(value: String) {
                findViewById<AppCompatTextView>(R.id.tv_flagForum).text = value
            }
        }, forum.total_flags + " Flag", language!!)
    }

    private fun forumReply(user_uuid: String) {
        // The reply text is sent as typed, with no check here for an empty box, together with the
        // thread's uuid and the stored user's uuid.
        forumReplyLiveData = ApiClient().getInstance()?.userForumPostReply(
            forumDetails!!.uuid,
            user_uuid,
            findViewById<AppCompatEditText>(R.id.et_reply).text.toString(),
            "",
            this
        )
        forumReplyLiveData?.observe(this, object : Observer<ForumPost> {
            override fun onChanged(t: ForumPost?) {
                if (t != null) {
                    try {
                        // The server's message is shown for every answer, success or not; only
                        // code "200" also clears the box and reloads the thread without the
                        // dialog.
                        Util.downloadModel(object : Util.MyCallback {
                            override fun onCallback(value: String) {
                                Toast.makeText(applicationContext, value, Toast.LENGTH_LONG).show()
                            }
                        }, t.message, language!!)
                        if (t.code == "200") {
                            findViewById<AppCompatEditText>(R.id.et_reply).setText("")
                            forumCommentList(false)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    /**
     * The thread's vote and flag answer alike: the server's message, and on success the counts
     * reloaded.
     */
    private fun observeVote() {
        forumVoteLiveData?.observe(this, object : Observer<ForumVotes> {
            override fun onChanged(t: ForumVotes?) {
                if (t != null) {
                    try {
                        Util.downloadModel(object : Util.MyCallback {
                            override fun onCallback(value: String) {
                                Toast.makeText(applicationContext, value, Toast.LENGTH_LONG).show()
                            }
                        }, t.message, language!!)
                        if (t.code == "200") {
                            updateVoteReplyList()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    /**
     * A full reload rather than a local count change, so the vote, flag and comment counts shown
     * come from the server's fresh answer.
     */
    override fun updateVoteReplyList() {
        forumCommentList(false)
    }

    /**
     * Fixed English labels are translated into the stored language; called from setOnClicklistner
     * before any data arrives.
     */
    fun translateText() {
        Util.downloadModel(object : Util.MyCallback {
            override fun onCallback(value: String) {
                findViewById<AppCompatEditText>(R.id.et_reply).hint = value
            }
        }, "Write a reply", language!!)
        Util.downloadModel(object : Util.MyCallback {
            override fun onCallback(value: String) {
                findViewById<AppCompatButton>(R.id.btn_reply).text = value
            }
        }, "REPLY", language!!)
    }
}
