/*
 * Lists nearby activities for MainActivity, showing a name, an address and a date/time line in
 * each row. The name and the address each go through Util.downloadModel with the language
 * preference read at holder creation. Each callback writes the returned value into its text view.
 * Tapping a row starts NearbyActivity with the activity's uuid under the activityTag extra.
 */
package com.rensara.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.rensara.R
import com.rensara.activity.NearbyActivity
import com.rensara.base.MainActivity
import com.rensara.model.Activities
import com.rensara.utility.Util

class NearestActivityAdapter(val activities: ArrayList<Activities.Data>?, val mActivity: MainActivity) : RecyclerView.Adapter<NearestActivityAdapter.ViewHolder>() {
/**
 * Set on each holder creation and used by both downloadModel calls in binding.
 */
var language: String? = ""
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_activity, parent, false)
        language = Util.getLanguagePreference(mActivity,"LanguageInfo","")
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // Throws if the list is null.
        return activities!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Calling toString on a null name or item yields the text "null", which is still sent to
        // downloadModel.
        Util.downloadModel(object : Util.MyCallback{
            override fun onCallback(value: String) {
                holder.tv_activityName.setText(value)
            }


        }, activities?.get(position)?.name.toString(),language!!)


        Util.downloadModel(object : Util.MyCallback{
            override fun onCallback(value: String) {
                holder.tv_activityAddress.setText(value)
            }


        }, activities?.get(position)?.address.toString(),language!!)


        // Only an exact empty string clears the line. A null item or date_at is not equal to "",
        // so the text still shows. For example, date_at "Monday" and time_at "18:30" give "Monday
        // / 18:30".
        if (activities?.get(position)?.date_at != "") {
            holder.tv_activityTimeDistanse.text = "${activities?.get(position)?.date_at} / ${activities?.get(position)?.time_at}"
        } else {
            holder.tv_activityTimeDistanse.text = ""
        }

        holder.rl_nearestActivity.setOnClickListener {
            val activityTagSummery = Intent(mActivity, NearbyActivity::class.java)
            activityTagSummery.putExtra("activityTag", activities?.get(position)?.uuid)
            mActivity.startActivity(activityTagSummery)
        }

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_activityName = itemView.findViewById<View>(R.id.tv_activityName) as AppCompatTextView
        val tv_activityAddress = itemView.findViewById<View>(R.id.tv_activityAddress) as AppCompatTextView
        val tv_activityTimeDistanse = itemView.findViewById<View>(R.id.tv_activityTimeDistanse) as AppCompatTextView
        val rl_nearestActivity = itemView.findViewById<View>(R.id.rl_nearestActivity) as RelativeLayout
    }
}
