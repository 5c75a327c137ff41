/*
 * Fills each row through callbacks: every label is set only when Util.downloadModel delivers its
 * text for an English key and the stored language preference. The header key is built from the
 * row's own week_no, and the row's scores go to a nested PreviousWeekViewSubAdapter. Binding
 * starts all seven lookups at once and does not wait on any of them. Each callback writes into the
 * holder it was created with.
 */
package com.rensara.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rensara.databinding.ExpandableItemBinding
import com.rensara.model.PreviousWeekMentalHealthData
import com.rensara.utility.Util
import com.rensara.utility.Util.MyCallback

/**
 * One row per Results entry. Every row gets the same localized column labels and a header built
 * from that entry's week_no, plus a nested list of that entry's scores.
 */
class ViewPreviousWeekMentalDataAdapter(
    var mActivity: Activity,
    private val list: List<PreviousWeekMentalHealthData.Results>,
    private val week: Int
) : RecyclerView.Adapter<ViewPreviousWeekMentalDataAdapter.ViewHolder>() {
    /**
     * Holds the generated binding so onBindViewHolder can reach every label and the nested list
     * without looking views up again.
     */
    inner class ViewHolder(val binding: ExpandableItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ExpandableItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val results: PreviousWeekMentalHealthData.Results = list[position]
        // The non-null assertion makes binding throw if the preference lookup returns null; an
        // empty stored value is passed on as is.
        val language = Util.getLanguagePreference(mActivity, "LanguageInfo", "")!!

        // Each call pairs one English column phrase with one label. The six label lookups do not
        // depend on each other, so the labels may fill in any order.
        Util.downloadModel(object : MyCallback {
            override fun onCallback(value: String) {
                holder.binding.tvStatement.text = value
            }
        }, "Statement", language)
        Util.downloadModel(object : MyCallback {
            override fun onCallback(value: String) {
                holder.binding.tvNone.text = value
            }
        }, "None of the time", language)

        Util.downloadModel(object : MyCallback {
            override fun onCallback(value: String) {
                holder.binding.tvRarely.text = value
            }
        }, "Rarely", language)

        Util.downloadModel(object : MyCallback {
            override fun onCallback(value: String) {
                holder.binding.tvSometime.text = value
            }
        }, "Some of the time", language)

        Util.downloadModel(object : MyCallback {
            override fun onCallback(value: String) {
                holder.binding.tvOften.text = value
            }
        }, "Often", language)

        Util.downloadModel(object : MyCallback {
            override fun onCallback(value: String) {
                holder.binding.tvAlltime.text = value
            }
        }, "All of the time", language)


        // The key carries the row's week number, so week 3 looks up "Data of Week 3".
        Util.downloadModel(object : MyCallback {
            override fun onCallback(value: String) {

                holder.binding.tvHeaderName.text = value
            }
        }, "Data of Week ${results.week_no}", language)



        holder.binding.listStatements.layoutManager = LinearLayoutManager(mActivity)
        holder.binding.listStatements.layoutManager = LinearLayoutManager(mActivity)
        // A new sub-adapter is built from this row's scores on every bind, so a recycled holder
        // shows the scores of the row now bound rather than the previous one.
        holder.binding.listStatements.adapter =
            PreviousWeekViewSubAdapter(list[position].scores, mActivity)

    }

    /**
     * One row per Results entry; an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return list.size

        }

}
