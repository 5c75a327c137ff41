/*
 * Shows the answer options of one worksheet question as rows that can be selected. Each option's
 * isSelected flag holds the selection. When the flag is true, binding paints the row yellow and
 * shows the check mark; otherwise the row is plain and the mark is hidden. A tap rewrites the
 * flags across the whole list, leaving at most one option selected. It then calls
 * notifyDataSetChanged so every row is repainted from the flags. The option text comes from
 * Util.downloadModel, using the language preference read when holders are created.
 */
package com.rensara.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.rensara.R
import com.rensara.activity.WorksheetExamActivity
import com.rensara.model.WorkSheetTest
import com.rensara.utility.Util

class ChildExamOneAdapter(
    val testOption: ArrayList<WorkSheetTest.Options>?,
    val mActivity: WorksheetExamActivity
) : RecyclerView.Adapter<ChildExamOneAdapter.ViewHolder>() {
    var language: String? = ""
    val relativeList = ArrayList<RelativeLayout>()
    val imageViewList = ArrayList<AppCompatImageView>()

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rl_workExamOne = itemView.findViewById<RelativeLayout>(R.id.rl_workExamOne)

        val tv_examOneQuestion = itemView.findViewById<AppCompatTextView>(R.id.tv_examOneQuestion)
        val iv_checked = itemView.findViewById<AppCompatImageView>(R.id.iv_checked)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_child_workexam_one, parent, false)
        language = Util.getLanguagePreference(
            mActivity,
            "LanguageInfo",
            ""
        )
        return ViewHolder(view)
    }

    /**
     * The click listener captures position, so a tap toggles the option this holder was last bound
     * to.
     */
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        relativeList.add(holder.rl_workExamOne)
        imageViewList.add(holder.iv_checked)
        try {
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    holder.tv_examOneQuestion.text = value;

                }
            }, testOption?.get(position)?.option_value.toString(), language!!)

            // If isSelected is null, the !! throws and the catch prints it; the row then keeps the
            // background and check visibility from its previous binding.
            if (testOption?.get(position)?.isSelected!!) {
                holder.rl_workExamOne.setBackgroundResource(R.drawable.rounded_corner_yellow_exam_bg)
                holder.iv_checked.visibility = View.VISIBLE
            } else {
                holder.rl_workExamOne.setBackgroundResource(R.drawable.rounded_corner_exam_bg)
                holder.iv_checked.visibility = View.INVISIBLE

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }


        // Toggles the tapped option and deselects all others
        holder.rl_workExamOne.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // For example, with three options and none selected, tapping index 1 gives false,
                // true, false. Tapping it again gives all false. Tapping index 2 instead gives
                // false, false, true.
                for (i in 0 until testOption!!.size) {
                    if (i == position) {
                        if (testOption?.get(position)?.isSelected!!) {
                            testOption?.get(position)?.isSelected = false
                        } else {
                            testOption?.get(position)?.isSelected = true
                        }
                    } else {
                        testOption?.get(i)?.isSelected = false
                    }
                }

                // Rebinding every row is needed because the flags of other options changed too,
                // not just the tapped one.
                notifyDataSetChanged()
            }
        })

    }

    /**
     * A null option list throws here instead of giving zero rows.
     */
    override fun getItemCount(): Int {
        return testOption!!.size
    }
}
