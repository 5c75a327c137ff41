/*
 * Shows one card per element of mealType, with a placeholder and then a Picasso-loaded image, and
 * a subtitle filled in asynchronously through Util.downloadModel. The language preference is read
 * when a holder is created and reused for every later bind. Tapping a card opens
 * NutritionsViewAllActivity with the whole list and the tapped position.
 */
package com.rensara.adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso
import com.rensara.R
import com.rensara.activity.NutritionsViewAllActivity
import com.rensara.model.Nutritions
import com.rensara.utility.Util

import java.util.ArrayList

class HomeNutritionsAdapter(
    val mealType: ArrayList<Nutritions.Data>,
    val mActivity: Activity
) : RecyclerView.Adapter<HomeNutritionsAdapter.ViewHolder>() {

    /**
     * Set in onCreateViewHolder, which always runs before the first bind, so it is filled by the
     * time onBindViewHolder reads it.
     */
    var language: String? = ""

    class ViewHolder(itemView: View) :  RecyclerView.ViewHolder(itemView) {
        val tv_nutritionSubtitle: AppCompatTextView = itemView.findViewById(R.id.tv_nutritionSubtitle)
        val iv_mealType: RoundedImageView = itemView.findViewById(R.id.iv_mealType)
        val cv_nutritionHome: CardView = itemView.findViewById(R.id.cv_nutritionHome)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_nutritions, parent,false)
        language = Util.getLanguagePreference(mActivity, "LanguageInfo", "")
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            // Passes the upper-cased item name and the stored language, and writes whatever string
            // the callback returns into the subtitle of this holder.
            Util.downloadModel(object : Util.MyCallback{
                override fun onCallback(value: String) {
                    run {
                        holder.tv_nutritionSubtitle.text = value
                    }
                }
            }, mealType[position].name.toUpperCase(), language!!)

            // The placeholder is set first, so a reused holder does not keep the previous row's
            // picture while Picasso loads this one.
            holder.iv_mealType.setImageResource(R.drawable.img_nutrition)
            Picasso.with(mActivity).load(mealType[position].image).into(holder.iv_mealType)

        } catch (e: Exception) {
            // Failures are only printed, and the click listener below is still attached.
            e.printStackTrace()
        }

        holder.cv_nutritionHome.setOnClickListener {
            val intent = Intent(mActivity, NutritionsViewAllActivity::class.java)
            // The full list goes along with the position, so the next screen gets every item, not
            // just the tapped one.
            intent.putExtra("nutritionsTag", mealType)
            intent.putExtra("nutritionsPosition", position)
            mActivity.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {
        return mealType.size
    }

}
