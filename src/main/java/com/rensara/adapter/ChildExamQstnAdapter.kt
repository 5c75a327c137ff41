package com.rensara.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.rensara.R
import com.rensara.activity.WorksheetExamActivity
import com.rensara.model.WorkSheetTest

class ChildExamQstnAdapter(

    val testQstn: ArrayList<WorkSheetTest.Questions>?,

    val mActivity: WorksheetExamActivity,

    val imageCount: Int

) : RecyclerView.Adapter<ChildExamQstnAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val iv_qstnPicture: AppCompatImageView = itemView.findViewById(R.id.iv_qstnPicture)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_workexam_qstn, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        try {
            // The list holds the page's question only, so row n shows its image n. Any failure
            // while loading is caught and printed, and the view keeps whatever it showed before.
            Picasso.with(mActivity)
                .load(testQstn?.get(0)?.images?.get(position))
                .into(holder.iv_qstnPicture)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The row count comes from imageCount rather than testQstn, so the two sizes can differ.
     */
    override fun getItemCount(): Int = imageCount
}
