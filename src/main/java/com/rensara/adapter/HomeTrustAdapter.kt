/*
 * Fills a list of image views with partner logos, one per element of logo, each loaded from its
 * image URL by Picasso. Rows have no click handling and no text, so the list contents alone decide
 * what is shown.
 */
package com.rensara.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.rensara.R
import com.rensara.base.MainActivity
import com.rensara.model.PartnerLogo

import java.util.ArrayList

class HomeTrustAdapter(
    val logo: ArrayList<PartnerLogo.Data>,
    val mActivity: MainActivity
) : RecyclerView.Adapter<HomeTrustAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) :  RecyclerView.ViewHolder(itemView) {
        val iv_trust: AppCompatImageView = itemView.findViewById(R.id.iv_trust)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_trust, parent,false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            // If Picasso cannot load the URL, the view keeps whatever it showed before.
            Picasso.with(mActivity).load(logo[position].image).into(holder.iv_trust)

        } catch (e: Exception) {
            // An exception here only leaves this row's image unset.
            e.printStackTrace()
        }
    }

    override fun getItemCount(): Int {
        return logo.size
    }

}
