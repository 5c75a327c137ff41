/*
 * Shows each Events.Schedule as a heading above a nested vertical list of its entries. Each bind
 * hands that schedule's entry list to a new HomeEventsChildAdapter. The heading text is requested
 * from Util.downloadModel with the language read when the holder was created, and the callback
 * writes the result into the holder.
 */
package com.rensara.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rensara.R
import com.rensara.base.MainActivity
import com.rensara.model.Events
import com.rensara.utility.Util
import java.util.ArrayList

class HomeEventsParentsAdapter(
    val eventList: ArrayList<Events.Schedule>,
    val mActivity: MainActivity
) : RecyclerView.Adapter<HomeEventsParentsAdapter.ViewHolder>() {

    /**
     * Set in onCreateViewHolder from the "LanguageInfo" preference before any bind passes it on
     * with !!.
     */
    var language: String? = ""

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_eventGroupingTitle: AppCompatTextView = itemView.findViewById(R.id.tv_eventGroupingTitle)
        val rv_eventChild: RecyclerView = itemView.findViewById(R.id.rv_eventChild)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.item_parent_events, parent, false)

        language = Util.getLanguagePreference(mActivity,"LanguageInfo","")

        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val text = eventList[position].title

            // A null title skips the request and clears the heading a recycled holder had.
            if (text != null) {
                val getTvTitleTag = Util.MyCallback {
                    //Update your UI here
                    holder.tv_eventGroupingTitle.text = it
                }

                Util.downloadModel(getTvTitleTag, text, language!!)

            } else {
                holder.tv_eventGroupingTitle.text = ""
            }

        holder.rv_eventChild.layoutManager = LinearLayoutManager(mActivity.applicationContext)
        // This replaces the manager set on the line above; the one left in effect lays rows out
        // vertically and not reversed.
        holder.rv_eventChild.layoutManager = LinearLayoutManager(mActivity.applicationContext, LinearLayoutManager.VERTICAL, false)
        // A fresh child adapter on every bind means a recycled row drops its old entries and shows
        // only this schedule's list.
        val homeEventsChildAdapter = HomeEventsChildAdapter(eventList[position].list, mActivity)
        holder.rv_eventChild.adapter = homeEventsChildAdapter
    }

    override fun getItemCount(): Int {
        return eventList.size
    }
}
