/*
 * Lists bonus video sections; each row shows a title and a nested vertical list of that section's
 * videos, driven by BonusVideoChildAdapter. The language preference under key "LanguageInfo" is
 * read when a holder is created. It is passed with the section title to Util.downloadModel, whose
 * callback sets the title text. Each bind builds a new child adapter for the section at that
 * position, so a recycled row's nested list is replaced.
 */
package com.rensara.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rensara.R
import com.rensara.base.MainActivity
import com.rensara.model.BonusVideo
import com.rensara.utility.Util

class BonusVideoParentAdapter(
    val bonusVideo: BonusVideo.Data?,
    val mActivity: MainActivity
) : RecyclerView.Adapter<BonusVideoParentAdapter.ViewHolder>() {
    /**
     * Starts empty and is reread in onCreateViewHolder, which runs before any bind of that holder
     * that uses it.
     */
    var language: String? = ""

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_bonusVideoTitle = itemView.findViewById<AppCompatTextView>(R.id.tv_bonusVideoTitle)

        val rv_bonusChildVideo = itemView.findViewById<RecyclerView>(R.id.rv_bonusChildVideo)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_parent_bonus_video, parent, false)
        language = Util.getLanguagePreference(
            mActivity,
            "LanguageInfo",
            ""
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        try {
            // title.toString() on a missing section or title yields the text "null", so the call
            // is still made with that string.
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    holder.tv_bonusVideoTitle.text = value;
                }
            }, bonusVideo?.video?.get(position)?.title.toString(), language!!)


            holder.rv_bonusChildVideo.layoutManager =
                LinearLayoutManager(mActivity.applicationContext)

            // This later assignment is the one that stays, giving a vertical, non-reversed child
            // list.
            holder.rv_bonusChildVideo.setLayoutManager(LinearLayoutManager(mActivity.applicationContext, LinearLayoutManager.VERTICAL, false));


            holder.rv_bonusChildVideo.adapter = BonusVideoChildAdapter(
                bonusVideo?.video?.get(position)?.list,
                mActivity
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Returns zero rows when no data was given; when data is present, video must be non-null or
     * the !! throws.
     */
    override fun getItemCount(): Int {
        if (bonusVideo != null)
            return bonusVideo.video!!.size
        return 0
    }
}
