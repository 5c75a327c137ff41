/*
 * Lists course weeks as cards whose titles come from the Util.downloadModel callback for each week
 * string. Cards at positions up to current_week are open: their inactive overlay is hidden. A tap
 * starts PreCourseSectionActivity for position 0 or CourseDetailsActivity with the position as
 * "CourseWeek" otherwise. Later cards show the overlay and ignore taps.
 */
package com.rensara.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.rensara.R
import com.rensara.activity.CourseDetailsActivity
import com.rensara.activity.PreCourseSectionActivity
import com.rensara.base.MainActivity
import com.rensara.utility.Util

class HomeCoursesAdapter(
    val weekList: ArrayList<String>,
    val current_week: Int,
    val mActivity: MainActivity
) :
    RecyclerView.Adapter<HomeCoursesAdapter.ViewHolder>() {
    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        val tv_course: AppCompatTextView
        val tv_inActiveCourse: AppCompatTextView
        val cv_course: CardView

        init {
            tv_course = itemView.findViewById(R.id.tv_course)
            tv_inActiveCourse = itemView.findViewById(R.id.tv_inActiveCourse)
            cv_course = itemView.findViewById(R.id.cv_course)
        }
    }
    /**
     * Filled in onCreateViewHolder from the language preference; onBindViewHolder uses it with !!,
     * so a null preference throws there.
     */
    var language: String? = ""
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_course, parent, false)
        language = Util.getLanguagePreference(mActivity, "LanguageInfo","")
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if(weekList[position] !=null){

            val callBack: Util.MyCallback = object :
                Util.MyCallback {
                override fun onCallback(value: String) {
                    holder.tv_course.text = value
                }
            }
            Util.downloadModel(callBack, weekList[position], language!!)

        }
        holder.cv_course.setOnClickListener(object : View.OnClickListener {
            // The listener uses the position captured when the card was bound.
            override fun onClick(v: View?) {
                // Only weeks up to the current one can be opened; week 0 is the pre-course section
                if (position <= current_week) {
                    // With current_week 3, position 0 opens the pre-course section, position 2
                    // opens course details with CourseWeek 2, and position 4 does nothing.
                    if (position == 0) {
                        val intent = Intent(mActivity, PreCourseSectionActivity::class.java)
                        mActivity.startActivity(intent)
                    } else {
                        val intent = Intent(mActivity, CourseDetailsActivity::class.java)
                        intent.putExtra("CourseWeek", position)
                        mActivity.startActivity(intent)
                    }
                }
            }

        })
        // Both branches set visibility, so a recycled card never keeps the overlay state of the
        // week it showed before.
        if(position <= current_week){
            holder.tv_inActiveCourse.visibility = View.INVISIBLE
        }
        else{
            holder.tv_inActiveCourse.visibility = View.VISIBLE
        }

    }

    override fun getItemCount(): Int {
        return weekList.size
    }

}
