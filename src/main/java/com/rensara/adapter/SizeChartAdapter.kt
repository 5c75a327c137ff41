/*
 * Shows each size of a product as a bordered label and hides or shows an inactive overlay
 * according to its availability flag. A tap on an available size first resets every bound size
 * view to the plain style through textViewList. It then highlights the tapped view and records its
 * position in selectedPosition. After that it sends the size name to the iSizeChart listener.
 * Later rebinds use selectedPosition, so recycled views show the correct highlight.
 */
package com.rensara.adapter

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.rensara.R
import com.rensara.model.MerchandiseDetail
import com.rensara.utility.Util

/**
 * Lists sizes. Tapping an available size highlights it and passes its name to iSizeChart.
 */
class SizeChartAdapter(
    val iSizeChart: Util.iSizeChart,val merchandiseDetail: MerchandiseDetail.Data?,val sizeChart: ArrayList<MerchandiseDetail.Sizes>,val mActivity : Activity
) : RecyclerView.Adapter<SizeChartAdapter.ViewHolder>() {

    private var isClick : Boolean = false
    /** The size last tapped; bind shows it highlighted and every other size plain. */
    private var selectedPosition : Int = -1
    /**
     * Each bound size view once, never cleared, so it covers every size view bound so far.
     */
    val textViewList = ArrayList<AppCompatTextView>()

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_size: AppCompatTextView = itemView.findViewById(R.id.tv_size)
        val tv_inActive: AppCompatTextView = itemView.findViewById(R.id.tv_inActive)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_sizechart, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The contains check keeps a recycled holder from being added twice, so the list grows
        // only as new holders are created.
        if (!textViewList.contains(holder.tv_size)) textViewList.add(holder.tv_size)
        holder.tv_size.text = sizeChart[position].name
        // Both branches are applied on every bind, so a recycled view never keeps a stale
        // highlight: with selectedPosition 2, only position 2 is drawn red.
        holder.tv_size.setBackgroundResource(if (position == selectedPosition) R.drawable.rounded_corner_red_border else R.drawable.rounded_corner_black_border)
        holder.tv_size.setTextColor(Color.parseColor(if (position == selectedPosition) "#EB102F" else "#000000"))
        holder.tv_size.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // Only available == 1 counts as selectable; any other value makes the tap do
                // nothing.
                if (sizeChart[position].available==1) {
                for (view in textViewList){
                    view.setBackgroundResource(R.drawable.rounded_corner_black_border)
                    view.setTextColor(Color.parseColor("#000000"))
                }
                holder.tv_size.setBackgroundResource(R.drawable.rounded_corner_red_border)
                holder.tv_size.setTextColor(Color.parseColor("#EB102F"))
                selectedPosition = position
                // The name is forced non-null, so a size without a name throws here.
                iSizeChart.getSizeChart(sizeChart[position].name!!)
                }
            }

        })

        // The overlay is shown for any value other than 1, for example 0.
        if (sizeChart[position].available==1){
            holder.tv_inActive.visibility = View.INVISIBLE
        }else{
            holder.tv_inActive.visibility = View.VISIBLE
        }

    }

    override fun getItemCount(): Int {
        return sizeChart.size
    }
}
