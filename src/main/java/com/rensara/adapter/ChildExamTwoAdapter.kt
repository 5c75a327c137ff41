/*
 * Lists one question's answer options. Each row shows its option text as returned by
 * Util.downloadModel, its picture loaded by Picasso from option_value, and a yellow highlight when
 * the option's isSelected flag is set. The selection is stored in testOption itself. A tap
 * rewrites the flags so that at most the tapped option stays selected, then notifyDataSetChanged
 * rebinds every row to repaint it. language is read in onCreateViewHolder, which runs before any
 * bind passes it on.
 */
package com.rensara.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import android.widget.RelativeLayout

import com.squareup.picasso.Picasso
import com.rensara.R
import com.rensara.activity.WorksheetExamActivity
import com.rensara.model.WorkSheetTest
import com.rensara.utility.Util

class ChildExamTwoAdapter(

    val testOption: ArrayList<WorkSheetTest.Options>?,

    val mActivity: WorksheetExamActivity

) : RecyclerView.Adapter<ChildExamTwoAdapter.ViewHolder>() {

    var language: String? = ""

    val tvSelectList = ArrayList<AppCompatTextView>()

    val textList = ArrayList<AppCompatTextView>()

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rl_workExamTwo = itemView.findViewById<RelativeLayout>(R.id.rl_workExamTwo)
        val iv_ansPicture: AppCompatImageView = itemView.findViewById(R.id.iv_ansPicture)
        val tv_ansTwo: AppCompatTextView = itemView.findViewById(R.id.tv_ansTwo)
        val tv_selectedBg: AppCompatTextView = itemView.findViewById(R.id.tv_selectedBg)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_child_workexam_two, parent, false)

        // Read here so it is set before onBindViewHolder hands it to downloadModel; each new
        // holder reads it again.
        language = Util.getLanguagePreference(mActivity, "LanguageInfo", "")

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        tvSelectList.add(holder.tv_selectedBg)

        textList.add(holder.tv_ansTwo)

        try {

            // The row's text is filled only when the callback delivers a value, not by this call
            // itself.
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    holder.tv_ansTwo.text = value
                }

            },testOption?.get(position)?.option_text.toString(), language!!)


            Picasso.with(mActivity)
                .load(testOption?.get(position)?.option_value)
                .into(holder.iv_ansPicture)

            // A null isSelected throws here and lands in the catch, so the row keeps its previous
            // background and visibility. The text request and image load above have already been
            // issued by then.
            if (testOption?.get(position)?.isSelected!!) {
                holder.tv_ansTwo.setBackgroundResource(R.drawable.rounded_bg_yellow)
                holder.tv_selectedBg.visibility = View.VISIBLE
            } else {
                holder.tv_ansTwo.setBackgroundResource(R.drawable.rounded_bg_white)
                holder.tv_selectedBg.visibility = View.INVISIBLE
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        holder.rl_workExamTwo.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {

                // Example with three options where option 1 is selected: tapping row 1 leaves all
                // three false, and tapping row 2 sets options 0 and 1 false and option 2 true.
                for (i in 0 until testOption!!.size) {
                    if (i == position) {
                        if (testOption[position].isSelected!!) {
                            testOption[position].isSelected = false
                        } else {
                            testOption[position].isSelected = true
                        }
                    } else {
                        testOption[i].isSelected = false
                    }
                }
                // onClick changes only the flags, so this rebind of all rows is what removes the
                // old highlight.
                notifyDataSetChanged()
            }
        })


    }

    /**
     * Throws if testOption is null.
     */
    override fun getItemCount(): Int = testOption!!.size

}
