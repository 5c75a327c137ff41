/*
 * Binds the nutrition items of one category into cards for a horizontal list inside
 * NutritionsViewAllActivity. Each bind loads the item image with Picasso. It also sends the
 * calorie, name and type strings through Util.downloadModel with the stored language, and writes
 * each callback's result into its text view. Tapping a card opens NutritionsDetailsActivity for
 * that item's uuid.
 */
package com.rensara.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.rensara.R
import com.rensara.activity.NutritionsDetailsActivity
import com.rensara.activity.NutritionsViewAllActivity
import com.rensara.model.NutritionsViewAll
import com.rensara.utility.Util
import java.util.ArrayList

class NutritionChildViewAllAdapter(
    val nutrionChild: ArrayList<NutritionsViewAll.List>?,
    val mActivity: NutritionsViewAllActivity
) :
    RecyclerView.Adapter<NutritionChildViewAllAdapter.ViewHolder>() {
    /**
     * Language preference code passed to every Util.downloadModel call; it is refreshed from the
     * LanguageInfo preference whenever a holder is created.
     */
    var language: String? = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_nutritions_child_viewall,
                parent,
                false
            )
        // Read here rather than in onBindViewHolder, so the language!! calls there see the value
        // set when the holder was created, before its first bind.
        language = Util.getLanguagePreference(mActivity, "LanguageInfo", "")
        return ViewHolder(view)

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Failures from the image load or the text requests are only printed, so the click
        // listener below is still attached.
        try {
            Picasso.with(mActivity)
                .load(nutrionChild?.get(position)?.image_set?.original)
                .placeholder(R.drawable.ic_image_place_holder)
                .into(holder.iv_nutrionChild);

            // Calories are sent with a unit suffix, e.g. calories_gain 250 becomes 250 Kcl before
            // the request; the text view keeps its old text until the callback fires.
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    holder.tv_kcl.text = value
                }
            }, "${nutrionChild?.get(position)?.calories_gain} Kcl", language!!)

            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    holder.tv_recipeNae.text = value
                }
            }, "${nutrionChild?.get(position)?.name}", language!!)

            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    holder.tv_cuisineName.text = value
                }
            }, "${nutrionChild?.get(position)?.type_name}", language!!)

        } catch (e: Exception) {
            e.printStackTrace()
        }
      // The listener captures this bind's position, so the uuid sent is that of the item shown
      // when the holder was last bound.
      holder.cv_nutrition.setOnClickListener(object : View.OnClickListener{
          override fun onClick(view: View) {
              val intent = Intent(mActivity, NutritionsDetailsActivity::class.java)
              intent.putExtra("nutritionsDetailsTag", "${nutrionChild?.get(position)?.uuid}")
              mActivity.startActivity(intent)
          }
      })

    }

    override fun getItemCount(): Int {
        return nutrionChild?.size!!
    }

    /**
     * Caches the card's views once per inflated layout, so binds avoid repeated view lookups.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cv_nutrition = itemView.findViewById<CardView>(R.id.cv_nutrition)
        val iv_nutrionChild = itemView.findViewById<AppCompatImageView>(R.id.iv_nutrionChild)
        val tv_kcl = itemView.findViewById<AppCompatTextView>(R.id.tv_kcl)
        val tv_recipeNae = itemView.findViewById<AppCompatTextView>(R.id.tv_recipeNae)
        val tv_cuisineName = itemView.findViewById<AppCompatTextView>(R.id.tv_cuisineName)

    }
}
