/*
 * Binds forum reply entries from commentList into item_replies rows and sends vote and flag
 * requests for a reply. The comment text, vote count and flag count of each row are passed with
 * the stored language preference to Util.downloadModel, whose callback writes the resulting string
 * into the row. Tapping a count sends a request through ApiClient and observes the returned
 * LiveData on the activity's lifecycle. A response with code "200" shows its message and asks
 * ivoteReply to refresh the reply list; any other code only shows the message.
 */
package com.rensara.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.rensara.R
import com.rensara.activity.ForumDetailsActivity
import com.rensara.model.ForumCommentList
import com.rensara.model.ForumVotes
import com.rensara.utility.Util
import com.rensara.webservice.ApiClient
import java.util.ArrayList

/**
 * The activity serves as Picasso's context, the Toast context and the lifecycle owner for response
 * observers; ivoteReply is called back only after a successful vote or flag.
 */
class ReplyAdapter(
    val commentList: ArrayList<ForumCommentList.Data>,
    val mActivity: ForumDetailsActivity,
    val ivoteReply: Util.iVoteReplyUpdate,
) :
    RecyclerView.Adapter<ReplyAdapter.ViewHolder>() {

    /**
     * Holds the LiveData from the latest vote request; each tap replaces it with the one ApiClient
     * returns for that request.
     */
    private var forumVotesLiveData: LiveData<ForumVotes>? = null
    private var forumFlagLiveData: LiveData<ForumVotes>? = null

    /**
     * Read from preferences in onCreateViewHolder, so it is set before any bind or click uses it
     * with the non-null assertion.
     */
    var language: String? = ""
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val item =
            LayoutInflater.from(parent.context).inflate(R.layout.item_replies, parent, false)
        language = Util.getLanguagePreference(mActivity, "LanguageInfo", "")

        return ViewHolder(item)
    }

    /**
     * An exception anywhere in the try block is printed, and the steps after it for that row are
     * skipped, so the row can stay partly bound.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {


        try {
            holder.tv_name_two.text = commentList[position].user_name
            // The text view is filled only when downloadModel invokes the callback with a value,
            // not directly from the model field.
            Util.downloadModel(
                object : Util.MyCallback {
                    override fun onCallback(value: String) {
                        holder.tv_post_reply.text = value
                    }
                },
                commentList[position].comment,
                language!!
            )
            Util.downloadModel(
                object : Util.MyCallback {
                    override fun onCallback(value: String) {
                        holder.tv_vote_reply.text = value
                    }
                },
                commentList[position].total_votes,
                language!!
            )
            Util.downloadModel(
                object : Util.MyCallback {
                    override fun onCallback(value: String) {
                        holder.tv_flag_reply.text = value
                    }
                },
                commentList[position].total_flags,
                language!!
            )
            // With no picture URL, Picasso is not called and the image view is left as it is.
            if (commentList[position].profile_picture != null) {
                Picasso.with(mActivity).load(commentList[position].profile_picture)
                    .into(holder.iv_profilePic_two)
            }
            // Visibility is set in both branches so a recycled row does not keep showing an
            // attachment from an earlier reply.
            if (commentList[position].comment_attachment != null) {
                holder.iv_ImageReply.visibility = View.VISIBLE
                Picasso.with(mActivity).load(commentList[position].comment_attachment)
                    .into(holder.iv_ImageReply)
            } else {
                holder.iv_ImageReply.visibility = View.GONE
            }
            // The listener reads the reply uuid from commentList at tap time, using the position
            // captured at bind time.
            holder.tv_vote_reply.setOnClickListener {
                userVoteForForumComment(commentList[position].uuid)
            }
            holder.tv_flag_reply.setOnClickListener {
                userFlagForForumComment(commentList[position].uuid)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getItemCount(): Int {
        return commentList.size
    }

    /**
     * Looks up each child view once when the row is created, so binding does not search the layout
     * again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iv_profilePic_two = itemView.findViewById<AppCompatImageView>(R.id.iv_profilePic_two)
        val tv_name_two = itemView.findViewById<AppCompatTextView>(R.id.tv_name_two)
        val tv_post_reply = itemView.findViewById<AppCompatTextView>(R.id.tv_post_reply)
        val iv_ImageReply = itemView.findViewById<AppCompatImageView>(R.id.iv_ImageReply)
        val tv_vote_reply = itemView.findViewById<AppCompatTextView>(R.id.tv_vote_reply)
        val tv_flag_reply = itemView.findViewById<AppCompatTextView>(R.id.tv_flag_reply)

    }

    /**
     * Requires a stored login with non-null data; the non-null assertions throw otherwise, and
     * this call is outside the bind's try block.
     */
    private fun userVoteForForumComment(comment_uuid: String) {
        val user_uuid = Util.getLoginPreference(mActivity, "LoginInfo", "")!!.data!!.uuid
        forumVotesLiveData = ApiClient().userVoteForForumComment(
            user_uuid,
            comment_uuid,
            mActivity
        )
        // The observer is tied to mActivity, so responses are delivered only while the activity is
        // in an active state and stop once it is destroyed.
        forumVotesLiveData?.observe(mActivity, object : Observer<ForumVotes> {
            override fun onChanged(forumVotes: ForumVotes?) {
                if (forumVotes != null) {
                    try {
                        // The code is compared as a string, so only exactly "200" counts as
                        // success; a null code falls to the else branch.
                        if (forumVotes.code.equals("200")) {
                            Util.downloadModel(
                                object : Util.MyCallback {
                                    override fun onCallback(value: String) {
                                        Toast.makeText(mActivity, value, Toast.LENGTH_LONG).show()
                                    }
                                },
                                forumVotes.message,
                                language!!
                            )
                            // Lets the host reload replies so the new vote total appears; the
                            // adapter does not change commentList itself.
                            ivoteReply.updateVoteReplyList()
                        } else {
                            Util.downloadModel(
                                object : Util.MyCallback {
                                    override fun onCallback(value: String) {
                                        Toast.makeText(mActivity, value, Toast.LENGTH_LONG).show()
                                    }
                                },
                                forumVotes.message,
                                language!!
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    /**
     * Same flow as voting, but it calls the flag endpoint and stores the LiveData in
     * forumFlagLiveData; the response is parsed as ForumVotes too.
     */
    private fun userFlagForForumComment(comment_uuid: String) {
        val user_uuid = Util.getLoginPreference(mActivity, "LoginInfo", "")!!.data!!.uuid
        forumFlagLiveData = ApiClient().userFlagForForumComment(
            user_uuid,
            comment_uuid,
            mActivity
        )
        forumFlagLiveData?.observe(mActivity, object : Observer<ForumVotes> {
            override fun onChanged(forumVotes: ForumVotes?) {
                if (forumVotes != null) {
                    try {
                        if (forumVotes.code.equals("200")) {
                            Util.downloadModel(
                                object : Util.MyCallback {
                                    override fun onCallback(value: String) {
                                        Toast.makeText(mActivity, value, Toast.LENGTH_LONG).show()
                                    }
                                },
                                forumVotes.message,
                                language!!
                            )
                            // Success triggers the same refresh callback as a vote, so the host
                            // reloads the list to show the new flag count.
                            ivoteReply.updateVoteReplyList()
                        } else {
                            Util.downloadModel(
                                object : Util.MyCallback {
                                    override fun onCallback(value: String) {
                                        Toast.makeText(mActivity, value, Toast.LENGTH_LONG).show()
                                    }
                                },
                                forumVotes.message,
                                language!!
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }
}
