/*
 * Shows forum categories as a RecyclerView of cards, each with a title, a Picasso-loaded image and
 * an overlay that marks it inactive. Binding sets the title through the Util.downloadModel
 * callback and shows the overlay on every card except selectedPosition. Tapping a card shows all
 * overlays collected in textViewList and hides the tapped card's overlay. It then records that
 * card as selectedPosition and passes its uuid to forum.getForum.
 */
package com.rensara.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.rensara.R
import com.rensara.model.ForumCategory
import com.rensara.utility.Util

class ForumTopAdapter(
    val forumCategory: ArrayList<ForumCategory.Data>,
    val mActivity: Activity,
    val forum: Util.iForum,
    var selectedPosition: Int?
) :
    RecyclerView.Adapter<ForumTopAdapter.ViewHolder>() {
    var language: String? =  ""
    /**
     * Receives the overlay of every bind, including repeats for recycled holders, so a tap can
     * reset all bound overlays at once.
     */
    val textViewList = ArrayList<AppCompatTextView>()
    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val tv_categoryTitle: AppCompatTextView
        val iv_ForumTop: AppCompatImageView
        val tv_inActiveCategory: AppCompatTextView
        val cv_forumTop: CardView
        init{
            tv_categoryTitle = itemView.findViewById(R.id.tv_categoryTitle)
            iv_ForumTop = itemView.findViewById(R.id.iv_ForumTop)
            tv_inActiveCategory = itemView.findViewById(R.id.tv_inActiveCategory)
            cv_forumTop = itemView.findViewById(R.id.cv_forumTop)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_forum_top, parent, false)
        // Set here rather than at construction, so onBindViewHolder needs a holder to have been
        // created first; a null preference makes language!! throw inside the try below.
        language = Util.getLanguagePreference(mActivity, "LanguageInfo","")
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        textViewList.add(holder.tv_inActiveCategory)
        try {
            val CallBack: Util.MyCallback = object :
                Util.MyCallback {
                override fun onCallback(value: String) {
                    holder.tv_categoryTitle.text = value
                }
            }
            Util.downloadModel(CallBack, forumCategory[position].name, language!!)

            Picasso.with(mActivity).load(forumCategory[position].image)
                .into(holder.iv_ForumTop)
            // Only the selected position has its overlay hidden at bind; a null selectedPosition
            // hides none.
            if(position == selectedPosition){
                holder.tv_inActiveCategory.visibility = View.INVISIBLE
            } else {
                holder.tv_inActiveCategory.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        holder.cv_forumTop.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                // Show the inactive overlay on every category except the tapped one
                for(view in textViewList){
                    view.visibility = View.VISIBLE
                }
                holder.tv_inActiveCategory.visibility = View.INVISIBLE
                // The position is the one captured at bind time. Only the field changes and no
                // rebind is requested, so other cards keep their overlay state until next bound.
                // For example, after tapping position 3, a later rebind of position 1 shows its
                // overlay.
                selectedPosition = position
                forum.getForum(forumCategory[position].uuid)
            }

        })
    }

    override fun getItemCount(): Int {
        return forumCategory.size
    }

}
