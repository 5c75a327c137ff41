/*
 * Shows each string in img as one row whose image Picasso loads from that string, inside
 * WorksheetDialogActivity.
 */
package com.rensara.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.rensara.R
import com.rensara.activity.WorksheetDialogActivity
import java.util.ArrayList

class WorkSheetDialogAdapter(
    val img: ArrayList<String>?,
    val mActivity: WorksheetDialogActivity
) : RecyclerView.Adapter<WorkSheetDialogAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iv_qstnPicture: AppCompatImageView = itemView.findViewById(R.id.iv_qstnPicture)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_workexam_qstn, parent, false)
        return ViewHolder(view)
    }

    /**
     * Exceptions raised while starting the load are caught and printed, so a failing row stays
     * blank.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            Picasso.with(mActivity).load(img?.get(position))
                .into(holder.iv_qstnPicture)
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * img must be non-null when RecyclerView asks for the count, because !! throws on a null list
     * here even though onBindViewHolder reads it with ?.
     */
    override fun getItemCount(): Int {
        return img!!.size
    }
}
