/*
 * Binds Merchandise.Data items into clickable cards showing the name, first image, price and a
 * discount line. The upper-cased name goes to Util.downloadModel with the language read at holder
 * creation, and its callback writes the string it gets into the description. Tapping a card opens
 * MerchandiseDetailsActivity with that item's uuid.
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
import com.rensara.base.MainActivity
import com.rensara.model.Merchandise
import com.rensara.utility.Util
import java.util.ArrayList

class HomeMerchandiseAdapter(
    val merchandise: ArrayList<Merchandise.Data>,
    val mActivity: MainActivity
) : RecyclerView.Adapter<HomeMerchandiseAdapter.ViewHolder>() {

    /**
     * Read from the "LanguageInfo" preference in onCreateViewHolder, so it is set before binds
     * pass it on with !!.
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
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.item_merchandise, parent, false)

        language = Util.getLanguagePreference(mActivity,"LanguageInfo","")

        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {

        val text = merchandise[position].name
            // A null name sends no request and leaves the description as it was on this bind.
            if (text != null) {
                val gettvTShirtDesc = Util.MyCallback {
                    //Update your UI here
                    holder.tv_tShirtDesc.text = it
                }

                // The name is upper-cased before the request, so "tee" is sent as "TEE".
                Util.downloadModel(gettvTShirtDesc, text.toUpperCase(), language!!)
            }

            val picasso: Picasso = Picasso.with(mActivity)
            // An empty images list loads no picture, and the price lines below still run.
            picasso.load(merchandise[position].images.getOrNull(0)).into(holder.iv_tShirt)

            // The price follows a pound sign, so a price "12.50" shows as "£12.50"; the discount
            // line is always the fixed text "£00.00".
            holder.tv_tShirtPrice.text = "\u00A3" + merchandise[position].price
            holder.tv_tShirtDiscount.text = "\u00A300.00"
        } catch (e: Exception) {
            // A failure is only printed, and the card's click listener below is still set.
            e.printStackTrace()
        }

        holder.cv_merchandise.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(mActivity, MerchandiseDetailsActivity::class.java)
                // The details screen receives the uuid under the "merchandiseUUID" extra, read
                // through the position captured at bind time.
                intent.putExtra("merchandiseUUID",merchandise[position].uuid)
                mActivity.startActivity(intent)
            }
        })
    }

    override fun getItemCount(): Int {
        return merchandise.size
    }
}
