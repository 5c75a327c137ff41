/*
 * Lists nutrition types as rows for NutritionsViewAllActivity, each with a title, a View All link
 * and a horizontal row of that type's items. The title and the link label are passed through
 * Util.downloadModel with the stored language and written from its callback. Each bind gives the
 * nested list a fresh NutritionChildViewAllAdapter over that type's list. The link opens
 * CuisineViewAllActivity for the type.
 */
package com.rensara.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rensara.R
import com.rensara.activity.CuisineViewAllActivity
import com.rensara.activity.NutritionsViewAllActivity
import com.rensara.model.NutritionsViewAll
import com.rensara.utility.Util
import java.util.ArrayList

class NutritionParentViewAllAdapter(
    val nutritionParent: ArrayList<NutritionsViewAll.Type>,
    val mActivity: NutritionsViewAllActivity
) :
    RecyclerView.Adapter<NutritionParentViewAllAdapter.ViewHolder>() {
    var language: String? = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_nutritions_parent_viewall,
                parent,
                false
            )
        // Refreshed on every holder creation so binds use the current language preference; the
        // language!! calls below rely on this running first.
        language = Util.getLanguagePreference(mActivity, "LanguageInfo", "")

        return ViewHolder(view)

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The title is the upper-cased type name plus CUISINE, e.g. name italian gives ITALIAN
        // CUISINE before the request.
        Util.downloadModel(object : Util.MyCallback {
            override fun onCallback(value: String) {
                holder.tv_cusineTitle.text = value
            }
        }, "${nutritionParent[position]?.name?.toUpperCase()} CUISINE", language!!)

        Util.downloadModel(object : Util.MyCallback {
            override fun onCallback(value: String) {
                holder.tv_cuisineViewAll.text = value
            }
        }, "View All", language!!)

        // Sends the type's uuid and name so the next screen can load and label that type; the
        // position is the one captured at bind time.
        holder.tv_cuisineViewAll.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val intent = Intent(mActivity, CuisineViewAllActivity::class.java)
                intent.putExtra("cuisineUUID", nutritionParent[position].uuid)
                intent.putExtra("cuisineName", nutritionParent[position].name)
                mActivity.startActivity(intent)
            }
        })
        holder.rv_cusine.layoutManager = LinearLayoutManager(mActivity)
        // The horizontal manager assigned here replaces the one set just above, so the items
        // scroll sideways in one row.
        holder.rv_cusine.layoutManager =
            LinearLayoutManager(
                mActivity,
                LinearLayoutManager.HORIZONTAL,
                false
            )

        // A new child adapter is built on every bind, so a recycled row always shows the list of
        // the type now at this position.
        holder.rv_cusine.adapter =
            NutritionChildViewAllAdapter(nutritionParent[position]?.list, mActivity)
    }

    override fun getItemCount(): Int {
        return nutritionParent.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_cusineTitle = itemView.findViewById<AppCompatTextView>(R.id.tv_cusineTitle)
        val tv_cuisineViewAll = itemView.findViewById<AppCompatTextView>(R.id.tv_cuisineViewAll)
        val rv_cusine = itemView.findViewById<RecyclerView>(R.id.rv_cusine)

    }
}
