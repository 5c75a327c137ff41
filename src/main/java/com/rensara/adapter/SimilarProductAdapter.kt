/*
 * Shows a list of other products as cards, each with its first image loaded through Picasso, a
 * description, a pound-prefixed price and a fixed discount label. The description is written by a
 * Util.downloadModel callback, which takes the upper-cased product name and the language string.
 * That language string is read from preferences in onCreateViewHolder, so a holder must be created
 * before any bind uses it. Tapping a card finishes the hosting MerchandiseDetailsActivity and
 * opens a fresh one for that product's uuid.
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
import com.rensara.activity.MerchandiseDetailsActivity
import com.rensara.model.MerchandiseDetail
import com.rensara.utility.Util

class SimilarProductAdapter(val otherProduct: ArrayList<MerchandiseDetail.OtherProduct>,val mActivity: MerchandiseDetailsActivity) : RecyclerView.Adapter<SimilarProductAdapter.ViewHolder>() {

    /**
     * Overwritten on every onCreateViewHolder call, so binds use the value read by the most recent
     * holder creation.
     */
    var language: String? = ""

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cv_merchandise: CardView = itemView.findViewById(R.id.cv_merchandise)
        val iv_tShirt: AppCompatImageView = itemView.findViewById(R.id.iv_tShirt)
        val tv_tShirtDesc: AppCompatTextView = itemView.findViewById(R.id.tv_tShirtDesc)
        val tv_tShirtPrice: AppCompatTextView = itemView.findViewById(R.id.tv_tShirtPrice)
        val tv_tShirtDiscount: AppCompatTextView = itemView.findViewById(R.id.tv_tShirtDiscount)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_merchandise, parent, false)
        language = Util.getLanguagePreference(mActivity, "LanguageInfo", "")
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Any exception here is printed and swallowed. The rest of the block is then skipped,
        // leaving the price unset. An empty images list loads no picture.
        try {
            // getOrNull(0) yields null instead of throwing when the product has no images.
            Picasso.with(mActivity).load(otherProduct[position].images.getOrNull(0))
                .into(holder.iv_tShirt)
            // The description is set only inside the callback, so it shows the value the callback
            // delivers rather than the raw name.
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    holder.tv_tShirtDesc.text = value
                }
            }, otherProduct[position].name.toUpperCase(), language!!)

            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    holder.tv_tShirtDesc.text = value
                }
            }, otherProduct[position].name.toUpperCase(), language!!)

            // The price is concatenated without formatting: a price of 12.5 shows as "£12.5".
            holder.tv_tShirtPrice.text = "£" + otherProduct[position].price
            // Every card gets this same discount text, whatever the product.
            holder.tv_tShirtDiscount.text = "£00.00"
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Set outside the try, so the card stays tappable even when the binding above threw.
        holder.cv_merchandise.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Finishing first means the new detail screen replaces the current one instead of
                // stacking on top of it.
                mActivity.finish()
                val intent = Intent(mActivity, MerchandiseDetailsActivity::class.java)
                // The uuid is read from the position captured at bind time.
                intent.putExtra("merchandiseUUID", otherProduct[position].uuid)
                mActivity.startActivity(intent)

                // Passing zero for both animations removes the transition between the old and new
                // screens.
                mActivity.overridePendingTransition(0,0)
            }

        })
    }

    override fun getItemCount(): Int {
        return otherProduct.size
    }
}
