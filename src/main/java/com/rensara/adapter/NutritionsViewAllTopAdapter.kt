/*
 * Binds each Nutritions.Data entry to a card with a subtitle, a picture and an indicator label,
 * and tracks one selected index in pos. onCreateViewHolder reads the language preference, which
 * onBindViewHolder later passes to Util.downloadModel to produce the subtitle. Each bind records
 * its indicator in textViewList. A card click then shows every recorded indicator, hides its own,
 * stores the index and reports the entry's uuid through iCuisine.
 */
package com.rensara.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso
import com.rensara.R
import com.rensara.model.Nutritions
import com.rensara.utility.Util
import java.util.Locale

class NutritionsViewAllTopAdapter(
    var iCuisine: Util.iCuisine,
    val nutritionTop: ArrayList<Nutritions.Data>?,
    var pos: Int?,
    val mActivity: Activity
) :
    RecyclerView.Adapter<NutritionsViewAllTopAdapter.ViewHolder>() {

    /**
     * Filled by onBindViewHolder with one entry per bind; the click handler sets every collected
     * label back to VISIBLE before hiding the clicked one.
     */
    val textViewList = ArrayList<AppCompatTextView>()
    var language: String? = ""


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_nutritions_viewall_top, parent, false)
        // Read each time a holder is created; onBindViewHolder unwraps it with !!, so a null
        // result makes that bind throw inside its try.
        language = Util.getLanguagePreference(mActivity, "LanguageInfo", "")
        return ViewHolder(view)
    }
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_inActiveNutritions = itemView.findViewById<AppCompatTextView>(R.id.tv_inActiveNutritions)
        val tv_nutritionSubtitle = itemView.findViewById<AppCompatTextView>(R.id.tv_nutritionSubtitle)
        val iv_nutritionTop = itemView.findViewById<RoundedImageView>(R.id.iv_nutritionTop)
        val cv_nutritionTop = itemView.findViewById<CardView>(R.id.cv_nutritionTop)

    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        textViewList.add(holder.tv_inActiveNutritions)
        try {
            // The subtitle arrives through the callback rather than as a return value; a missing
            // name becomes the text "null" through toString before it is passed on.
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(ret: String) {
                    holder.tv_nutritionSubtitle.setText(ret)
                }

            }, nutritionTop?.get(position)?.name?.uppercase(Locale.getDefault()).toString(), language!!)

            // Only the twohundred entry of image_set is loaded into the card.
            val nutritionProfilePic = nutritionTop?.get(position)?.image_set?.twohundred
            Picasso.with(mActivity).load(nutritionProfilePic).into(holder.iv_nutritionTop)
            // pos is the selected index, and null leaves every indicator visible. Both branches
            // set visibility because a recycled holder keeps the last row's state.
            if (pos == null || pos != position) {
                holder.tv_inActiveNutritions.visibility = View.VISIBLE
            } else {
                holder.tv_inActiveNutritions.visibility = View.INVISIBLE
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // position is captured at bind time, so the click reports the index and uuid this holder
        // was last bound with.
        holder.cv_nutritionTop.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                textViewList.forEach {
                    it.visibility = View.VISIBLE
                }
                holder.tv_inActiveNutritions.visibility = View.INVISIBLE
                // Storing pos makes later binds of this row hide its indicator, per the check
                // above.
                pos = position
                iCuisine.getCuisine(nutritionTop?.get(position)?.uuid.toString())

            }
        })


    }

    override fun getItemCount(): Int {
        // Throws if the list was given as null.
        return nutritionTop!!.size
    }


}
