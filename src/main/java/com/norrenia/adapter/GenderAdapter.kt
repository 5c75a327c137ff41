/*
 * Supplies a ListView with one row per string in dataList. Rows are inflated from
 * R.layout.items_dialog, and each row's TextView is cached in a ViewHolder stored as the view's
 * tag. For every row, getView reads the saved "LanguageInfo" preference and passes the row's
 * string and that language to Util.downloadModel. The row's text is written only when the callback
 * delivers a value. A null list counts as empty.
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
import com.rensara.utility.Util

class GenderAdapter(activity: Activity, var dataList: ArrayList<String>?) : BaseAdapter() {
    private val layoutInflater: LayoutInflater
    var mActivity = activity
    var language: String? = ""
    init {
        layoutInflater = activity
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun getCount(): Int {
        return dataList?.size ?: 0
    }

    override fun getItem(position: Int): Any {
        // Requires a non-null list and a position below getCount, or this throws.
        return dataList!![position]
    }

    override fun getItemId(position: Int): Long {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0
    }

    inner class ViewHolder(v: View) {
        val tv_item: TextView = v.findViewById(R.id.tv_item)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View{
        var v = convertView
        val holder: ViewHolder
        // With no view to recycle, a row is inflated and its holder is attached; a recycled view
        // reuses the tag's holder and skips findViewById.
        if (v == null) {
            v = layoutInflater.inflate(R.layout.items_dialog, null)
            holder = ViewHolder(v)
            v.tag = holder
        } else {
            holder = v.tag as ViewHolder
        }
        // The preference is read again on each getView call, so a changed language is used for
        // rows bound afterwards.
        language = Util.getLanguagePreference(mActivity, "LanguageInfo", "")
        // The item text is set once the translated value is delivered
        val myCallback: Util.MyCallback = object : Util.MyCallback {
            override fun onCallback(value: String) {
                holder.tv_item.text = value
            }
        }
        Util.downloadModel(myCallback, dataList!![position], language!!)
        return v!!
    }
}
