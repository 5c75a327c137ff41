/*
 * Supplies a ViewPager with one page per image URL in the merchandise detail, loading each URL
 * into an ImageView with Picasso. The pager calls instantiateItem to inflate and attach a page and
 * keeps the returned view itself as the page key. isViewFromObject matches pages by identity, and
 * destroyItem removes that same view from the container.
 */
package com.rensara.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.squareup.picasso.Picasso
import com.rensara.R
import com.rensara.model.MerchandiseDetail

class MerchandiseDetailsPagerAdapter(
    val merchandiseDetail: MerchandiseDetail.Data?,
    val activity: Activity
) :PagerAdapter(){
    override fun isViewFromObject(v: View, any: Any): Boolean {
        return v === any
    }

    override fun getCount(): Int {
        // A null detail or a null image list gives zero pages.
        return merchandiseDetail?.images?.size ?: 0
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val view = LayoutInflater.from(container.context)
            .inflate(R.layout.item_merchandise_details_pager, container, false)

        val ivMerchandisePager = view.findViewById(R.id.iv_merchndisePager) as ImageView
        Picasso.with(activity).load(merchandiseDetail?.images?.get(position)).into(ivMerchandisePager)
        container.addView(view)
        return view
    }

    override fun destroyItem(parent: ViewGroup, position: Int, any: Any) {
        parent.removeView(any as View)
    }

}
