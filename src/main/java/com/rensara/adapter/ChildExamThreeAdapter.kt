package com.rensara.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.rensara.R
import com.rensara.activity.WorksheetExamActivity

class ChildExamThreeAdapter(

    val answerList: ArrayList<String>?,

    val mActivity: WorksheetExamActivity

) : RecyclerView.Adapter<ChildExamThreeAdapter.ViewHolder>() {

    /**
     * Each bind appends that row's layout and tick icon. Nothing in this class removes them, so a
     * recycled holder can be listed more than once.
     */
    val relativeList = ArrayList<RelativeLayout>()

    val imageViewList = ArrayList<AppCompatImageView>()

    /** The row last tapped; bind shows it chosen and every other row plain. */
    private var selectedPosition = -1

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val rl_workExamThree = itemView.findViewById<RelativeLayout>(R.id.rl_workExamThree)

        val tv_examAns: AppCompatTextView = itemView.findViewById(R.id.tv_examAns)

        val iv_checkedThree: AppCompatImageView = itemView.findViewById(R.id.iv_checkedThree)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view = LayoutInflater.from(parent.context)

            .inflate(R.layout.item_child_workexam_three, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        relativeList.add(holder.rl_workExamThree)

        imageViewList.add(holder.iv_checkedThree)

        try {

            // A null answerList sets null text. An out-of-range position is caught and printed.
            holder.tv_examAns.text = answerList?.get(position)
            holder.rl_workExamThree.setBackgroundResource(if (position == selectedPosition) R.drawable.rounded_corner_yellow_exam_bg else R.drawable.rounded_corner_exam_bg)
            holder.iv_checkedThree.visibility = if (position == selectedPosition) View.VISIBLE else View.INVISIBLE

        } catch (e: Exception) {
            e.printStackTrace()
        }

        holder.rl_workExamThree.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {

                // A tap resets every collected row to the plain background and hides every tick.
                // It then highlights only the tapped row, so one row at a time looks chosen. The
                // choice is kept in selectedPosition for later binds, not in answerList.
                for (relative in relativeList) {
                    relative.setBackgroundResource(R.drawable.rounded_corner_exam_bg)
                }
                holder.rl_workExamThree.setBackgroundResource(R.drawable.rounded_corner_yellow_exam_bg)

                for (image in imageViewList) {
                    image.visibility = View.INVISIBLE
                }

                holder.iv_checkedThree.visibility = View.VISIBLE
                selectedPosition = position
            }

        })


    }

    /**
     * Throws if answerList is null.
     */
    override fun getItemCount(): Int = answerList!!.size
}
