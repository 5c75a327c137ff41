/*
 * Lists statements one row each, with five read-only checkboxes marking which answer columns hold
 * a non-zero score. Rows alternate between two background colors by index. onCreateViewHolder
 * reads the language preference. onBindViewHolder passes that preference, together with the row's
 * statement_desc, to Util.downloadModel, whose callback sets the row text.
 */
package com.rensara.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.rensara.R
import com.rensara.databinding.RowMentalWellBeingLayoutBinding
import com.rensara.model.PreviousWeekMentalHealthData
import com.rensara.utility.Util

class PreviousWeekViewSubAdapter(
    val statementList: ArrayList<PreviousWeekMentalHealthData.scores>,
    val  mActivity: Activity
) : RecyclerView.Adapter<PreviousWeekViewSubAdapter.ViewHolder>() {

    lateinit var adapterBinding: RowMentalWellBeingLayoutBinding
    /**
     * Refreshed on every holder creation and unwrapped with !! in onBindViewHolder, so it must not
     * be null by the first bind.
     */
    var language: String? = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_mental_well_being_layout, parent, false)
        language = Util.getLanguagePreference(mActivity, "LanguageInfo", "")
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Even rows get color_1 and odd rows color_11; for example, position 3 gives 3 % 2 = 1, so
        // color_11. Setting a color in both branches stops a recycled row from keeping its old
        // shade.
        when (position % 2) {
            0-> {
                holder.linRow.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.color_1))
            }
            else->{
                holder.linRow.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.color_11))
            }
        }
        // Disabling all five boxes lets them display the scores without letting the user toggle
        // them.
        holder.checkbox1.setEnabled(false)
        holder.checkbox2.setEnabled(false)
        holder.checkbox3.setEnabled(false)
        holder.checkbox4.setEnabled(false)
        holder.checkbox5.setEnabled(false)

        // A box is ticked unless its score is exactly 0
        when(statementList[position].none_of_the_time){
            0 ->{
                holder.checkbox1.isChecked = false
            }
            else -> {
                holder.checkbox1.isChecked = true
            }
        }
        when(statementList[position].rarely){
            0 ->{
                holder.checkbox2.isChecked = false
            }
            else -> {
                holder.checkbox2.isChecked = true
            }
        }
        when(statementList[position].some_of_the_time){
            0 ->{
                holder.checkbox3.isChecked = false
            }
            else -> {
                holder.checkbox3.isChecked = true
            }
        }
        when(statementList[position].often){
            0 ->{
                holder.checkbox4.isChecked = false
            }
            else -> {
                holder.checkbox4.isChecked = true
            }
        }
        when(statementList[position].all_of_the_time){
            0 ->{
                holder.checkbox5.isChecked = false
            }
            else -> {
                holder.checkbox5.isChecked = true
            }
        }
        // No try surrounds this call, so a null statement_desc or language throws out of
        // onBindViewHolder; the text is set only when the callback runs.
        Util.downloadModel(object : Util.MyCallback {
            override fun onCallback(ret: String) {
                holder.tv_statement.setText(ret)
            }

        }, statementList[position].statement_desc!!, language!!)


    }

    /**
     * The checkboxes map in order to none_of_the_time, rarely, some_of_the_time, often and
     * all_of_the_time.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkbox1 =itemView.findViewById<CheckBox>(R.id.checkbox1)
        val checkbox2 =itemView.findViewById<CheckBox>(R.id.checkbox2)
        val checkbox3 =itemView.findViewById<CheckBox>(R.id.checkbox3)
        val checkbox4 =itemView.findViewById<CheckBox>(R.id.checkbox4)
        val checkbox5 =itemView.findViewById<CheckBox>(R.id.checkbox5)
        val linRow =itemView.findViewById<LinearLayout>(R.id.linRow)
        val tv_statement =itemView.findViewById<AppCompatTextView>(R.id.tv_statement)
    }

    override fun getItemCount(): Int {
        return statementList.size
    }

}
