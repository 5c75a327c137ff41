/*
 * Builds RecyclerView rows from the item_merchandise_viewall layout, each holder keeping a
 * reference to a nested RecyclerView. The row count is fixed at four whatever userList holds.
 * Binding sets nothing, so each row shows only what its inflated layout contains.
 */
package com.rensara.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rensara.R
import com.rensara.activity.MerchandiseViewAllActivity

class MerchandiseViewAdapter(val userList: ArrayList<String>, val mActivity: MerchandiseViewAllActivity) :
    RecyclerView.Adapter<MerchandiseViewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_merchandise_viewall, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return 4
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rv_tItem = itemView.findViewById<RecyclerView>(R.id.rv_tItem)

    }
}
