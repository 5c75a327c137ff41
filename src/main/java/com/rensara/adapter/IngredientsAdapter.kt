package com.rensara.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.rensara.R
import com.rensara.activity.NutritionsDetailsActivity

import java.util.ArrayList

/**
 * Shows each string as one text row, in list order. An empty list shows no rows.
 */
class IngredientsAdapter(val ingredientList: ArrayList<String>, val mActivity: NutritionsDetailsActivity) : RecyclerView.Adapter<IngredientsAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) :  RecyclerView.ViewHolder(itemView) {
        val tv_ingredientsDetails: AppCompatTextView = itemView.findViewById(R.id.tv_ingredientsDetails)
    }
    // this method is giving the size of the list
    override fun getItemCount(): Int {
        return ingredientList.size
    }
    // this method is inflating the layout and giving the look to the rows
    // in recycler view
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_gradients, parent,false)
        return ViewHolder(view)
    }
    // binding the data from the list to the item
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The string is shown as given, without passing it through Util.downloadModel as the other
        // adapters do.
        holder.tv_ingredientsDetails.text = ingredientList[position]
    }
}
