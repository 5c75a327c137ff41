/*
 * Backs a list of checkable comorbidity rows. Each row shows its entry's value as returned by
 * Util.downloadModel, and a checkbox that mirrors the entry's isSelected flag. Views are recycled
 * through a holder kept in the view's tag. A checkbox change writes the flag back into dataList
 * and refreshes the list.
 */
package com.rensara.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox

import com.rensara.R
import com.rensara.model.ComorbitiesSelected
import com.rensara.utility.Util

class Co_MorbitiesAdapter(activity: Activity, var dataList: ArrayList<ComorbitiesSelected>?)
    : BaseAdapter() {

    var mActivity : Activity = activity

    var language: String? = ""

    private val layoutInflater: LayoutInflater =
            activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    /**
     * A null dataList gives zero rows, while getItem and getView assert that it is non-null.
     */
    override fun getCount() = dataList?.size ?: 0

    override fun getItem(position: Int) = dataList!![position]

    /**
     * Every row reports id 0.
     */
    override fun getItemId(position: Int) = 0L

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder
        val v: View

        if (convertView == null) {

            v = layoutInflater.inflate(R.layout.co_morbities_item_layout,
                    null)

            holder = ViewHolder(v)
            v.tag = holder

        } else {
            v = convertView

            // A recycled view already carries the holder that was stored when it was inflated, so
            // the view lookups are skipped.
            holder = convertView.tag as ViewHolder
        }

        // This is read on every getView, so a changed preference takes effect on the next redraw.
        language = Util.getLanguagePreference(mActivity, "LanguageInfo", "")

        Util.downloadModel(object : Util.MyCallback {
            override fun onCallback(value: String) {
                holder.tv_item.text = value
            }

        },dataList!![position].value, language!!)

        // The listener is replaced before isChecked is set below, so a recycled view's stale
        // listener cannot write into its old position's entry. The new listener only writes back
        // the same value.
        holder.cb.setOnCheckedChangeListener { _, isChecked ->
            dataList!![position].isSelected = isChecked
            holder.cb.isChecked = isChecked
            notifyDataSetChanged()
        }

        holder.cb.isChecked = dataList!![position].isSelected
        holder.cb.id = position

        return v
    }

    private class ViewHolder(v: View) {
        val tv_item: TextView
        val cb: AppCompatCheckBox

        init {

            tv_item = v.findViewById<View>(R.id.tv_item) as TextView
            cb = v.findViewById<View>(R.id.cb) as AppCompatCheckBox
        }

    }
}
