/*
 * Binds leaderboard entries to recycled rows. Each row shows the rank, user name and weight loss
 * percent, a profile picture loaded through Picasso, and an arrow comparing this week's rank with
 * last week's. The adapter keeps the list it was given and reads it by position on each bind, so
 * the row count and the row contents follow that same list.
 */
package com.rensara.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso
import com.rensara.R
import com.rensara.base.MainActivity
import com.rensara.model.LeaderBoard

class LeaderBoardAdapter(
    val leaderBoard: ArrayList<LeaderBoard.Data>,
    val mActivity: MainActivity
) : RecyclerView.Adapter<LeaderBoardAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_leaderboard, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.tv_number.text = leaderBoard.get(position).current_week_rank
        holder.tv_name.text = leaderBoard.get(position).user
        // Loss is shown with a leading minus, so a loss_percent of 4.5 shows as "- 4.5%".
        holder.tv_weightLoss.text = "- " + leaderBoard.get(position).loss_percent + "%"
        val pic = leaderBoard.get(position).user_picture_set
        // Only an empty string takes the placeholder branch. A null picture set gives null here,
        // which differs from "", so it goes to the load call.
        if (pic?.twohundred != "") {
            Picasso.with(mActivity).load(pic?.twohundred)
                .placeholder(R.drawable.ic_image_place_holder).into(holder.iv_Picture)
        } else {
            // A row reused from another user drops that user's photo, loaded or on its way.
            Picasso.with(mActivity).cancelRequest(holder.iv_Picture)
            holder.iv_Picture.setImageResource(R.drawable.ic_image_place_holder)
        }

        val cwr = leaderBoard.get(position).current_week_rank
        val pwr = leaderBoard.get(position).previous_week_rank
        // A lower rank number than last week means the user moved up
        if(cwr!=null && pwr!=null){
            // Ranks are strings parsed with toInt, so each must be a whole number; current 3
            // against previous 5 shows the up arrow, and 7 against 5 the down arrow.
            if (cwr.toInt() < pwr.toInt()) {
                holder.iv_upDown.visibility = View.VISIBLE
                holder.iv_upDown.setBackgroundResource(R.drawable.ic_up)
            } else if (cwr.toInt() > pwr.toInt()) {
                holder.iv_upDown.visibility = View.VISIBLE
                holder.iv_upDown.setBackgroundResource(R.drawable.ic_down)

            } else if (cwr.toInt() == pwr.toInt()) {
                holder.iv_upDown.visibility = View.INVISIBLE
            } else {
                holder.iv_upDown.visibility = View.INVISIBLE
            }
        }else{
            // Every path sets the arrow's visibility, so a recycled row never keeps the previous
            // user's arrow, and INVISIBLE still keeps the arrow's space in the row.
            holder.iv_upDown.visibility = View.INVISIBLE
        }



    }

    override fun getItemCount(): Int {
        return leaderBoard.size
    }

    /**
     * Looks up the row's views once per inflated row, so each bind reuses them.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_number: AppCompatTextView = itemView.findViewById(R.id.tv_number)
        val tv_name: AppCompatTextView = itemView.findViewById(R.id.tv_name)
        val tv_weightLoss: AppCompatTextView = itemView.findViewById(R.id.tv_weightLoss)
        val iv_upDown: ImageView = itemView.findViewById(R.id.iv_upDown)
        val iv_Picture: RoundedImageView = itemView.findViewById(R.id.iv_Picture)
    }
}
