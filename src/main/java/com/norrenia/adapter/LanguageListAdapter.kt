/*
 * Feeds a ListView one row per string in dataList and shows each string as it stands. Rows use
 * R.layout.items_dialog, and a ViewHolder kept in each view's tag holds the looked-up TextView, so
 * recycled rows skip findViewById. A null list yields a count of zero.
 */
package com.norrenia.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.rensara.R

class LanguageListAdapter(activity: Activity, var dataList: ArrayList<String>?) : BaseAdapter() {
    private val layoutInflater: LayoutInflater
    var mActivity = activity
    init {
        layoutInflater = activity
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun getCount(): Int {
        return dataList?.size ?: 0
    }

    override fun getItem(position: Int): Any {
        return dataList!![position]
    }

    override fun getItemId(position: Int): Long {
        // All rows share id 0.
        return 0
    }

    private inner class ViewHolder(v: View) {
        val tv_item: TextView

        init {
            tv_item = v.findViewById(R.id.tv_item)
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View{
        var v = convertView
        val holder: ViewHolder
        // A null convertView means nothing can be recycled, so a row is inflated and its holder is
        // saved in the tag.
        if (v == null) {
            v = layoutInflater.inflate(R.layout.items_dialog, null)
            holder = ViewHolder(v)
            v.tag = holder
        } else {
            holder = v.tag as ViewHolder
        }
        // A null list leaves the text null here rather than throwing, unlike getItem.
        holder.tv_item.text = dataList?.get(position)
        return v!!
    }
}
