/*
 * Lists cuisine recipes as cards, each showing an image, a calorie label, the recipe name and the
 * category name. Tapping a card opens NutritionsDetailsActivity for that recipe's uuid. The
 * language preference is read into a shared field when holders are created. The three labels are
 * each set from a separate Util.downloadModel callback that receives the text and that language.
 * The list is declared nullable, but both counting and binding dereference it with !!, so it has
 * to be non-null before the adapter is used.
 */
package com.rensara.adapter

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
import com.rensara.activity.CuisineViewAllActivity
import com.rensara.activity.NutritionsDetailsActivity
import com.rensara.model.CuisineViewAll
import com.rensara.utility.Util

class CuisineViewAllAdapter(
    val cuisine: ArrayList<CuisineViewAll.Data>?,
    val mActivity: CuisineViewAllActivity
) : RecyclerView.Adapter<CuisineViewAllAdapter.ViewHolder>() {
    /**
     * Set again from the "LanguageInfo" preference on every holder creation and read by all three
     * label calls in each bind.
     */
    var language: String? = ""
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CuisineViewAllAdapter.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_cuisine_viewall, parent, false)
        language = Util.getLanguagePreference(mActivity, "LanguageInfo", "")
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            // If anything in this try throws, such as a null list or a null language, the catch
            // logs it and the labels not yet set keep whatever they showed before.
            Picasso.with(mActivity).load(cuisine!![position].image).into(holder.iv_cuisine)
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    holder.tv_cuisineKcl.text = value
                }
            }, "${cuisine!![position].calories_gain} Kcl", language!!)

            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    holder.tv_cusineRcpName.text = value
                }
            }, cuisine!![position].name, language!!)

            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    holder.tv_cuisineName.text = value
                }
            }, cuisine!![position].category_name, language!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This is set outside the try, so a card is still tappable even if its labels failed to
        // bind.
        holder.cv_cuisine.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val intent = Intent(mActivity, NutritionsDetailsActivity::class.java)
                // The uuid goes under the key "nutritionsDetailsTag"; the safe calls turn a
                // missing uuid into a null extra, not an exception.
                intent.putExtra("nutritionsDetailsTag", cuisine?.get(position)?.uuid)
                mActivity.startActivity(intent)
            }
        })
    }

    override fun getItemCount(): Int {
        // Throws if the list is null, so a non-null list is needed before RecyclerView asks for
        // the count.
        return cuisine!!.size
    }

    /**
     * Finds the card, image and three label views once for each inflated row.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cv_cuisine: CardView = itemView.findViewById(R.id.cv_cuisine)
        val iv_cuisine: RoundedImageView = itemView.findViewById(R.id.iv_cuisine)
        val tv_cuisineKcl: AppCompatTextView = itemView.findViewById(R.id.tv_cuisineKcl)
        val tv_cusineRcpName: AppCompatTextView = itemView.findViewById(R.id.tv_cusineRcpName)
        val tv_cuisineName: AppCompatTextView = itemView.findViewById(R.id.tv_cuisineName)
    }
}
