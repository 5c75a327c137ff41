/*
 * Shows forum posts as clickable cards and opens ForumDetailsActivity with the tapped post.
 * Category name, post name and comment count pass through Util.downloadModel with the stored
 * language, and their callbacks set the views, while the author name is set directly. Every
 * position reports the same view type, and onCreateViewHolder always inflates a single layout.
 */
package com.rensara.adapter

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.rensara.R
import com.rensara.activity.ForumDetailsActivity
import com.rensara.base.MainActivity
import com.rensara.model.ForumList
import com.rensara.utility.Util

class ForumAdapter(val forumList: ArrayList<ForumList.Data>, val mActivity: MainActivity) :
    RecyclerView.Adapter<ForumAdapter.ViewHolder>() {

    /**
     * Can only be read from outside the class. getItemViewType returns it for every row, and
     * onCreateViewHolder ignores viewType.
     */
    var ITEM_TYPE_ONE = 0
        private set
    val ITEM_TYPE_TWO = 1
    /**
     * Refreshed from preferences each time a holder is created and used with !! during binding, so
     * a null value throws inside the try.
     */
    var language: String? = ""

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cv_forumOne: CardView = itemView.findViewById(R.id.cv_forumOne)
        val tv_categoryName: AppCompatTextView = itemView.findViewById(R.id.tv_categoryName)
        val tv_post: AppCompatTextView = itemView.findViewById(R.id.tv_post)
        val tv_authorName: AppCompatTextView = itemView.findViewById(R.id.tv_authorName)
        val tv_comment: AppCompatTextView = itemView.findViewById(R.id.tv_comment)


    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {


        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_forum_view_one, parent, false)
        language = Util.getLanguagePreference(mActivity, "LanguageInfo", "")
        return ViewHolder(view)

    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        try {
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    holder.tv_categoryName.text = value
                }
            }, forumList[position].category_name, language!!)

            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    holder.tv_post.text = value
                }
            }, forumList[position].name, language!!)

            holder.tv_authorName.text = forumList[position].posted_by

            // A null count falls back to "0 Comment". Otherwise the value is concatenated, so a
            // comments value of "3" becomes "3 Comment" before it is passed to downloadModel.
            if (forumList[position].comments != null) {
                Util.downloadModel(object : Util.MyCallback {
                    override fun onCallback(value: String) {
                        holder.tv_comment.text = value
                    }
                }, forumList[position].comments + " Comment", language!!)

            } else {
                Util.downloadModel(object : Util.MyCallback {
                    override fun onCallback(value: String) {
                        holder.tv_comment.text = value
                    }
                }, "0 Comment", language!!)
            }


        } catch (e: Exception) {
            // The failure is only logged. The click listener below is still attached because it
            // sits outside the try.
            e.printStackTrace()
        }

        // The lambda captures the position passed to this bind, so a tap sends whatever item is at
        // that index in forumList at the moment of the tap.
        holder.cv_forumOne.setOnClickListener {
            val intent = Intent(mActivity, ForumDetailsActivity::class.java)
            intent.putExtra("forumDetails", forumList[position])
            mActivity.startActivity(intent)

        }

    }

    override fun getItemCount(): Int {
        return forumList.size
    }

    override fun getItemViewType(position: Int): Int {
        return ITEM_TYPE_ONE
    }


}
