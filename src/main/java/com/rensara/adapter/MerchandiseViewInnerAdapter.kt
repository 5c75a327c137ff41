/*
 * Fills merchandise rows with an image, a name, a price and a fixed discount label, and makes each
 * row open MerchandiseDetailsActivity on tap. The language preference is read when a holder is
 * created. Binding passes it, with the upper-cased name, to Util.downloadModel, whose callback
 * sets the description text. A tap sends the item's uuid under the merchandiseUUID extra.
 */
package com.rensara.adapter

import android.app.Activity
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
import com.rensara.activity.MerchandiseDetailsActivity
import com.rensara.model.Merchandise
import com.rensara.utility.Util

class MerchandiseViewInnerAdapter(
    val merchandise: ArrayList<Merchandise.Data>?,
    val mActivity: Activity
) : RecyclerView.Adapter<MerchandiseViewInnerAdapter.ViewHolder>() {
/**
 * Refreshed from the LanguageInfo preference on every holder creation and passed to downloadModel
 * with a non-null assertion.
 */
var language: String? = ""
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_inner_merchandise_viewall, parent, false)
        language = Util.getLanguagePreference(mActivity,"LanguageInfo","")
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Any exception here, such as a null list or an item with no images, is printed and the
        // rest of the row is skipped. The click listener below is still attached.
        try {
            Picasso.with(mActivity).load(merchandise!![position].images[0]).into(holder.iv_tShirtView)
            Util.downloadModel(object : Util.MyCallback{
                override fun onCallback(value: String) {

                    holder.tv_tShirtDescView.setText(value)
                }


            }, merchandise[position].name.toUpperCase(),language!!)

            // The price is appended after a pound sign as it stands, so a price of 12.50 shows as
            // £12.50.
            holder.tv_tShirtPriceView.text = "£" + merchandise[position].price
            holder.tv_tShirtDiscountView.text = "£00.00"
        }catch (e:Exception){
            e.printStackTrace()
        }
        holder.cv_merchandiseView.setOnClickListener {
            val merchandiseIntent = Intent(mActivity, MerchandiseDetailsActivity::class.java)
            // Safe calls mean a null list sends a null extra instead of throwing.
            merchandiseIntent.putExtra("merchandiseUUID", merchandise?.get(position)?.uuid)
            mActivity.startActivity(merchandiseIntent)
        }

    }

    override fun getItemCount(): Int {
        // Throws if the list is null; an empty list shows no rows.
        return merchandise!!.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cv_merchandiseView = itemView.findViewById<View>(R.id.cv_merchandiseView) as CardView
        val iv_tShirtView = itemView.findViewById<View>(R.id.iv_tShirtView) as AppCompatImageView
        val tv_tShirtDescView = itemView.findViewById<View>(R.id.tv_tShirtDescView) as AppCompatTextView
        val tv_tShirtPriceView = itemView.findViewById<View>(R.id.tv_tShirtPriceView) as AppCompatTextView
        val tv_tShirtDiscountView = itemView.findViewById<View>(R.id.tv_tShirtDiscountView) as AppCompatTextView

    }
}
