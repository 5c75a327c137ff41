/*
 * Binds each Events.List entry into a card with a name, address, date/time line, image and enroll
 * button. The card's texts go through Util.downloadModel with the stored language, and each
 * callback writes the string it gets into this holder's views. Tapping the button opens
 * EventDetailsActivity.
 */
package com.rensara.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso
import com.rensara.R
import com.rensara.activity.EventDetailsActivity
import com.rensara.base.MainActivity
import com.rensara.model.Events
import com.rensara.utility.Util
import java.util.ArrayList

class HomeEventsChildAdapter(
    val eventList: ArrayList<Events.List>,
    val mActivity: MainActivity
) : RecyclerView.Adapter<HomeEventsChildAdapter.ViewHolder>() {

    /**
     * Filled from the "LanguageInfo" preference in onCreateViewHolder, which runs before any bind
     * of its holder, and each bind passes it on with the !! assertion.
     */
    var language: String? = ""

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val btn_enroll: AppCompatButton = itemView.findViewById(R.id.btn_enroll)
        val tv_eventName: AppCompatTextView = itemView.findViewById(R.id.tv_eventName)
        val tv_eventAddress: AppCompatTextView = itemView.findViewById(R.id.tv_eventAddress)
        val tv_eventTimeDistanse: AppCompatTextView = itemView.findViewById(R.id.tv_eventTimeDistanse)
        val iv_event: RoundedImageView = itemView.findViewById(R.id.iv_event)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.item_child_events, parent, false)

        language = Util.getLanguagePreference(mActivity,"LanguageInfo","")

        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            // Each callback captures this holder and sets one view from the string it is given;
            // the button label is requested with the fixed key "DETAILS", not item data.
            val getBtnText = Util.MyCallback {
                //Update your UI here
                holder.btn_enroll.text = it
            }
            Util.downloadModel(getBtnText,"DETAILS",language!!)
            val getTvTitle = Util.MyCallback {
                //Update your UI here
                holder.tv_eventName.text = it
            }
            Util.downloadModel(getTvTitle,eventList[position].name,language!!)

            val getTvAddress = Util.MyCallback {
                //Update your UI here
                holder.tv_eventAddress.text = it
            }
            Util.downloadModel(getTvAddress,eventList[position].address,language!!)
            // An empty date_at blanks the line so a recycled holder shows no old time; otherwise a
            // date_at "D" and time_at "T" show as "D / T".
            if(eventList[position].date_at != ""){
                holder.tv_eventTimeDistanse.text = eventList[position].date_at + " / " + eventList[position].time_at
            }else{
                holder.tv_eventTimeDistanse.text = ""
            }

            val picasso: Picasso = Picasso.with(mActivity)
            picasso.load(eventList[position].image_set?.hundred)
                .placeholder(R.drawable.ic_intro_1).into(holder.iv_event)
        } catch (e: Exception) {
            // An exception is only printed, so the rest of this block is skipped, but the click
            // listener below is still attached.
            e.printStackTrace()
        }

        holder.btn_enroll.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(mActivity, EventDetailsActivity::class.java)
                // The details screen gets the entry's uuid under the "eventTag" extra, read
                // through the position captured when this row was bound.
                intent.putExtra("eventTag",eventList[position].uuid)
                mActivity.startActivity(intent)
            }
        })
    }

    override fun getItemCount(): Int {
        return eventList.size
    }
}
