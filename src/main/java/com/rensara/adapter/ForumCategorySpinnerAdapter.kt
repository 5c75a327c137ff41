/*
 * Supplies ForumCategory.Data items to a spinner, one item_spinner row per category. getView
 * reuses a recycled row through the ItemHolder kept in its tag. It rereads the language preference
 * on each call and hands the category name and that language to Util.downloadModel, whose callback
 * fills the row's label.
 */
package com.rensara.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import androidx.appcompat.widget.AppCompatTextView

import com.rensara.R
import com.rensara.base.MainActivity
import com.rensara.model.ForumCategory
import com.rensara.utility.Util

class ForumCategorySpinnerAdapter(val mActivity: MainActivity, var dataSource: List<ForumCategory.Data>) : BaseAdapter() {
    private val inflater: LayoutInflater
    var language: String? = ""
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: ItemHolder
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_spinner, parent, false)
            // Read again on every getView call, in both branches, so a changed preference applies
            // to the next row drawn; a null result makes the language!! below throw.
            language = Util.getLanguagePreference(mActivity, "LanguageInfo", "")
            holder = ItemHolder(view)
            view.setTag(holder)
        } else {
            language = Util.getLanguagePreference(mActivity, "LanguageInfo", "")
            view = convertView
            holder = view.tag as ItemHolder
        }

        val CallBack: Util.MyCallback = object :
            Util.MyCallback {
            override fun onCallback(value: String) {
                holder.label.text = value
            }
        }
        // The label is written only inside the callback, so a recycled row keeps its previous text
        // until Util.downloadModel invokes it.
        Util.downloadModel(CallBack, dataSource[position].name, language!!)
        return view
    }

    override fun getItem(position: Int): Any {
        return dataSource[position]
    }

    override fun getItemId(position: Int): Long {
        // Ids are just list positions, so they do not stay with a category if dataSource changes
        // order.
        return position.toLong()
    }

    override fun getCount(): Int {
        return dataSource.size
    }

    private class ItemHolder(row: View?) {
        val label: AppCompatTextView

        init {
            // A null row makes this cast fail rather than yield a holder with no label.
            label = row?.findViewById<View>(R.id.tv_spinnerItem) as AppCompatTextView
        }
    }

    init {
        inflater = mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }
}
