/*
 * Shows a list of questionnaire statements as RecyclerView rows, each with five checkboxes that
 * act as a single-choice answer. Answers are written straight into the StatementSelected objects
 * of the list passed in, so the caller sees each choice as soon as it is tapped.
 * onCreateViewHolder inflates a row and reads the language preference into a shared field.
 * onBindViewHolder then stripes the row, installs listeners that record the answer, restores the
 * ticks from the stored flags, and passes that field to Util.downloadModel to fill the statement
 * text.
 */
package com.rensara.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.rensara.R
import com.rensara.activity.MentalWellBeingScaleActivity
import com.rensara.databinding.RowMentalWellBeingLayoutBinding
import com.rensara.model.StatementSelected
import com.rensara.utility.Util

import java.util.ArrayList

/**
 * Holds the caller's list by reference and changes its items in place. mActivity serves as the
 * Context for the preference lookup and the color resources.
 */
class MentalWellBeingAdapter(
    val statementList: ArrayList<StatementSelected>,
    val mActivity: MentalWellBeingScaleActivity
) :
    RecyclerView.Adapter<MentalWellBeingAdapter.ViewHolder>() {
    lateinit var adapterBinding: RowMentalWellBeingLayoutBinding
    /**
     * Starts empty and is overwritten on each holder creation. onBindViewHolder force-unwraps it,
     * so a null result from the preference lookup would make binding throw.
     */
    var language: String? = ""

    /**
     * Looks up the five answer boxes, the row container used for striping and the statement text
     * view once per inflated row, so binding does no view searches.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkbox1: CheckBox = itemView.findViewById(R.id.checkbox1)
        val checkbox2: CheckBox = itemView.findViewById(R.id.checkbox2)
        val checkbox3: CheckBox = itemView.findViewById(R.id.checkbox3)
        val checkbox4: CheckBox = itemView.findViewById(R.id.checkbox4)
        val checkbox5: CheckBox = itemView.findViewById(R.id.checkbox5)
        val linRow: LinearLayout = itemView.findViewById(R.id.linRow)
        val tv_statement: AppCompatTextView = itemView.findViewById(R.id.tv_statement)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_mental_well_being_layout, parent, false)

        // Re-read on every holder creation. Because the field is shared by all rows, every bind
        // uses the value from the most recent creation, including binds of rows created earlier.
        language = Util.getLanguagePreference(
            mActivity,
            "LanguageInfo",
            ""
        )

        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Alternates color_1 on even positions and color_11 on odd ones, so positions 0, 1 and 2
        // get color_1, color_11 and color_1. Both branches set a color, so a reused holder never
        // keeps its old stripe.
        if (position % 2 == 0) {
            holder.linRow.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.color_1))
        } else {
            holder.linRow.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.color_11))
        }

        // Listeners are attached on every bind because holders are reused across positions. Each
        // one writes a one-hot answer into the shared list item and sets isOptionSelected. Tapping
        // checkbox3, for example, leaves the none/rarely/some/often/all flags at 0,0,1,0,0.
        holder.checkbox1.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                statementList[position].noneSelected = 1
                statementList[position].rarelySelected = 0
                statementList[position].someSelected = 0
                statementList[position].oftenSelected = 0
                statementList[position].allSelected = 0
                // Every box sets this flag to true, and nothing here clears it, so once a
                // statement is answered it stays marked as answered even when the choice changes.
                statementList[position].isOptionSelected=true
                // The sibling boxes are cleared by hand because checking a CheckBox does not
                // uncheck the others. Without this, a row could show two ticks while the model
                // holds one answer.
                holder.checkbox1.isChecked = true
                holder.checkbox2.isChecked = false
                holder.checkbox3.isChecked = false
                holder.checkbox4.isChecked = false
                holder.checkbox5.isChecked = false
            }
        })

        holder.checkbox2.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                statementList[position].noneSelected = 0
                statementList[position].rarelySelected = 1
                statementList[position].someSelected = 0
                statementList[position].oftenSelected = 0
                statementList[position].allSelected = 0
                statementList[position].isOptionSelected=true
                holder.checkbox2.isChecked = true
                holder.checkbox1.isChecked = false
                holder.checkbox3.isChecked = false
                holder.checkbox4.isChecked = false
                holder.checkbox5.isChecked = false
            }
        })

        holder.checkbox3.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                statementList[position].noneSelected = 0
                statementList[position].rarelySelected = 0
                statementList[position].someSelected = 1
                statementList[position].oftenSelected = 0
                statementList[position].allSelected = 0
                statementList[position].isOptionSelected=true
                holder.checkbox1.isChecked = false
                holder.checkbox2.isChecked = false
                holder.checkbox3.isChecked = true
                holder.checkbox4.isChecked = false
                holder.checkbox5.isChecked = false
            }
        })

        holder.checkbox4.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                statementList[position].noneSelected = 0
                statementList[position].rarelySelected = 0
                statementList[position].someSelected = 0
                statementList[position].oftenSelected = 1
                statementList[position].allSelected = 0
                statementList[position].isOptionSelected=true
                holder.checkbox1.isChecked = false
                holder.checkbox2.isChecked = false
                holder.checkbox3.isChecked = false
                holder.checkbox4.isChecked = true
                holder.checkbox5.isChecked = false
            }
        })

        holder.checkbox5.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                statementList[position].noneSelected = 0
                statementList[position].rarelySelected = 0
                statementList[position].someSelected = 0
                statementList[position].oftenSelected = 0
                statementList[position].allSelected = 1
                statementList[position].isOptionSelected=true
                holder.checkbox1.isChecked = false
                holder.checkbox2.isChecked = false
                holder.checkbox3.isChecked = false
                holder.checkbox4.isChecked = false
                holder.checkbox5.isChecked = true
            }
        })

        // Restores the ticks from the model, since a recycled holder still shows the previous
        // row's state. Any nonzero flag counts as checked, and a statement with all flags at 0
        // shows no tick. Setting isChecked does not fire the click listeners, so this step never
        // writes back to the list.
        if (statementList[position].noneSelected == 0) {
            holder.checkbox1!!.isChecked = false
        } else {
            holder.checkbox1!!.isChecked = true
        }
        if (statementList[position].rarelySelected == 0) {
            holder.checkbox2!!.isChecked = false
        } else {
            holder.checkbox2!!.isChecked = true
        }
        if (statementList[position].someSelected == 0) {
            holder.checkbox3!!.isChecked = false
        } else {
            holder.checkbox3!!.isChecked = true
        }
        if (statementList[position].oftenSelected == 0) {
            holder.checkbox4!!.isChecked = false
        } else {
            holder.checkbox4!!.isChecked = true
        }
        if (statementList[position].allSelected == 0) {
            holder.checkbox5!!.isChecked = false
        } else {
            holder.checkbox5!!.isChecked = true
        }


        // The item's value is the lookup key. The callback writes into this holder's text view
        // whenever it runs.
        var key = statementList[position].value;
        // Statement text is resolved for the current language and shown once available
        Util.downloadModel(object : Util.MyCallback {
            override fun onCallback(value: String) {

                holder.tv_statement.text = value
            }
        }, key, language!!)




    }

    /**
     * One row per statement. The size is read live, so the caller must notify the adapter after
     * adding or removing items.
     */
    override fun getItemCount(): Int {
        return statementList.size
    }
}
