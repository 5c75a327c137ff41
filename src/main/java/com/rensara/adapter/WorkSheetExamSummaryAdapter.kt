/*
 * Fills a RecyclerView with one row per worksheet test result: the question, the student's answer
 * and, for a wrong answer, the correct one. Each label and text is passed with the stored language
 * to Util.downloadModel, and its callback writes the returned string into the row's view. The
 * language is read in onCreateViewHolder, which always runs before any bind that uses it, and is
 * kept in a field shared by all rows.
 */
package com.rensara.adapter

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
import com.rensara.activity.WorkSheetExamSummaryActivity
import com.rensara.model.WorkSheetTestSummary
import com.rensara.utility.Util

import java.util.ArrayList

class WorkSheetExamSummaryAdapter(
    val testSummary: ArrayList<WorkSheetTestSummary.Result>,
    val mActivity: WorkSheetExamSummaryActivity
) :
    RecyclerView.Adapter<WorkSheetExamSummaryAdapter.ViewHolder>() {

    /**
     * Starts empty and is overwritten when each holder is created; a null preference makes the
     * language!! calls in onBindViewHolder throw, and that bind is then abandoned in its catch
     * block.
     */
    var language: String? = ""

    /**
     * Looks up every row view once per inflated item, so binding a recycled row does no further
     * findViewById calls.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_ansTitle = itemView.findViewById<AppCompatTextView>(R.id.tv_ansTitle)
        val tv_correctAnsTitle = itemView.findViewById<AppCompatTextView>(R.id.tv_correctAnsTitle)
        val tv_qstnTitle = itemView.findViewById<AppCompatTextView>(R.id.tv_qstnTitle)
        val tv_question = itemView.findViewById<AppCompatTextView>(R.id.tv_question)
        val rl_examFinalAns = itemView.findViewById<RelativeLayout>(R.id.rl_examFinalAns)
        val tv_examFinalAns = itemView.findViewById<AppCompatTextView>(R.id.tv_examFinalAns)
        val iv_checkedFinalExam = itemView.findViewById<AppCompatImageView>(R.id.iv_checkedFinalExam)
        val ll_correctAns = itemView.findViewById<LinearLayout>(R.id.ll_correctAns)
        val tv_correctExamAns = itemView.findViewById<AppCompatTextView>(R.id.tv_correctExamAns)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_exam_summary, parent, false)
        // The preference is read again for every new holder; rows already bound keep the text they
        // got from earlier callbacks.
        language = Util.getLanguagePreference(mActivity, "LanguageInfo", "")
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            // Question numbers are 1-based, so position 0 shows as "Q 1." in front of the returned
            // question text.
            val qstnNo = position + 1

            // Fixed headings go through the same callback path as the answers, so they appear only
            // once downloadModel calls back.
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    holder.tv_ansTitle.text = value
                }
            }, "Your Answer", language!!)

            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    holder.tv_correctAnsTitle.text = value
                }
            }, "Correct Answer", language!!)

            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    holder.tv_question.text = "Q $qstnNo. $value"
                }
            }, testSummary[position].question, language!!)

            // No correct answer recorded means the given answer was right
            if (testSummary[position]?.correct_answer == null) {
                // Correct-answer styling is a green background, a green tick and green answer
                // text.
                holder.rl_examFinalAns.setBackgroundResource(R.drawable.rounded_corner_green_bg)
                holder.iv_checkedFinalExam.setImageResource(R.drawable.ic_checked_green)
                holder.tv_examFinalAns.setTextColor(Color.parseColor("#FF4CAF50"))
                Util.downloadModel(object : Util.MyCallback {
                    override fun onCallback(value: String) {
                        holder.tv_examFinalAns.text = value
                    }
                }, testSummary[position].your_answer, language!!)
                // Hiding is needed because a recycled holder may still show the correct-answer
                // block from a wrong answer it displayed before.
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
                // Made visible again for the same recycling reason, since the holder may last have
                // shown a correct answer.
                holder.ll_correctAns.visibility = View.VISIBLE
            }

        } catch (e: Exception) {
            // Any failure while binding is only printed, so the row keeps whatever was set before
            // the exception.
            e.printStackTrace()
        }

    }

    /**
     * One row per result, so an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return testSummary.size
    }

}
