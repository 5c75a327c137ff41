/*
 * Binds each graded exam question to a summary row showing the question, the user's answer and,
 * for wrong answers, the correct one. Each display string, including the fixed titles, goes
 * through Util.downloadModel with the stored language, and its callback sets the text on the view.
 * The language is read from preferences whenever a view holder is created, and onBindViewHolder
 * relies on that having run first. A result with a null correct_answer is styled as right and
 * hides the correct-answer block, while any other result is styled as wrong and shows it.
 */
package com.rensara.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.rensara.R
import com.rensara.model.TestSummary
import com.rensara.utility.Util

/**
 * The result list is held by reference, and getItemCount reports its current size, so any change
 * to it needs the usual adapter notification before rows reflect it.
 */
class ExamSummaryAdapter(
    val testSummary: ArrayList<TestSummary.Result>,
    val mActivity: Activity
) : RecyclerView.Adapter<ExamSummaryAdapter.ViewHolder>() {

    /**
     * Set again on each onCreateViewHolder call. Every bind passes it with !!, so a null
     * preference throws and is caught in onBindViewHolder.
     */
    var language: String? = ""

    /**
     * Looks up every row view once when the holder is built, so binding does no findViewById
     * calls.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_ansTitle: AppCompatTextView = itemView.findViewById(R.id.tv_ansTitle)
        val tv_correctAnsTitle: AppCompatTextView = itemView.findViewById(R.id.tv_correctAnsTitle)
        val tv_qstnTitle: AppCompatTextView = itemView.findViewById(R.id.tv_qstnTitle)
        val tv_question: AppCompatTextView = itemView.findViewById(R.id.tv_question)
        val rl_examFinalAns: RelativeLayout = itemView.findViewById(R.id.rl_examFinalAns)
        val tv_examFinalAns: AppCompatTextView = itemView.findViewById(R.id.tv_examFinalAns)
        val iv_checkedFinalExam: AppCompatImageView = itemView.findViewById(R.id.iv_checkedFinalExam)
        val ll_correctAns: LinearLayout = itemView.findViewById(R.id.ll_correctAns)
        val tv_correctExamAns: AppCompatTextView = itemView.findViewById(R.id.tv_correctExamAns)

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_exam_summary, parent, false)
        language = Util.getLanguagePreference(mActivity, "LanguageInfo", "")
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {

            // Positions are zero-based, so position 0 is shown as "Q 1." followed by the text the
            // callback returns.
            val qstnNo = position + 1

            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    holder.tv_correctAnsTitle.text = value
                }
            }, "Correct Answer", language!!)


            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    holder.tv_ansTitle.text = value
                }
            }, "Your Answer", language!!)

            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    holder.tv_question.text = "Q $qstnNo. $value"
                }
            }, testSummary[position].question, language!!)



            // No correct answer given means the user's answer was right
            if (testSummary[position]?.correct_answer == null) {
                holder.rl_examFinalAns.setBackgroundResource(R.drawable.rounded_corner_green_bg)

                holder.iv_checkedFinalExam.setImageResource(R.drawable.ic_checked_green)
                holder.tv_examFinalAns.setTextColor(Color.parseColor("#FF4CAF50"))

                Util.downloadModel(object : Util.MyCallback {
                    override fun onCallback(value: String) {
                        holder.tv_examFinalAns.text = value
                    }
                }, testSummary[position].your_answer, language!!)
                // Hidden here and shown in the other branch because a recycled holder keeps
                // whatever visibility the last row bound to it left.
                holder.ll_correctAns.visibility = View.GONE

            } else {

                holder.rl_examFinalAns.setBackgroundResource(R.drawable.rounded_corner_red_bg)
                holder.iv_checkedFinalExam.setImageResource(R.drawable.ic_wrong)
                holder.tv_examFinalAns.setTextColor(Color.parseColor("#EB102F"))


                Util.downloadModel(object : Util.MyCallback {
                    override fun onCallback(value: String) {
                        holder.tv_examFinalAns.text = value
                    }
                }, testSummary[position].your_answer, language!!)


                Util.downloadModel(object : Util.MyCallback {
                    override fun onCallback(value: String) {
                        holder.tv_correctExamAns.text = value
                    }
                }, testSummary[position].correct_answer, language!!)

                holder.ll_correctAns.visibility = View.VISIBLE

            }


        } catch (e: Exception) {
            // Any failure, including the !! on language, stops the bind at that step. Views
            // already set keep their new values, and the rest keep what the recycled holder last
            // showed.
            e.printStackTrace()
        }
    }

    override fun getItemCount(): Int {
        return testSummary.size
    }
}
