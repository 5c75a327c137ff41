/*
 * Shows course reading materials as cards in a RecyclerView, each with a title, an image and a tap
 * action. onCreateViewHolder reads the "LanguageInfo" preference into the shared language field,
 * and onBindViewHolder then uses it. Each title is passed with that language to
 * Util.downloadModel, and the card text is set from whatever its callback returns. Tapping a card
 * hands the entry's pdf address to any app that can view PDFs.
 */
package com.rensara.adapter

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.rensara.R
import com.rensara.activity.CourseDetailsActivity
import com.rensara.model.CourseReadingMaterial
import com.rensara.utility.Util

class CoursesReadingMaterialAdapter(
    val courseReadingMaterial: ArrayList<CourseReadingMaterial.Data>,
    val mActivity: CourseDetailsActivity
) : RecyclerView.Adapter<CoursesReadingMaterialAdapter.ViewHolder>() {
    /**
     * Each holder creation overwrites this value, and every bind reads it. RecyclerView creates a
     * holder before binding it, so the empty default is replaced before its first use.
     */
    var language: String? = ""
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_course_details, parent, false)
        language = Util.getLanguagePreference(mActivity, "LanguageInfo", "")
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            // If the preference came back null, the !! throws here, the outer catch logs it, and
            // this card gets no title, image or click listener.
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    holder.tv_courseName.text = value
                }
            }, courseReadingMaterial[position].title, language!!)

            // When image_set is null, a null path goes to Picasso; the placeholder drawable is
            // what the card shows in place of the image.
            Picasso.with(mActivity).load(courseReadingMaterial[position].image_set?.original)
                .placeholder(R.drawable.ic_image_place_holder)
                .into(holder.iv_courseDetail)

            holder.cv_courseDetail.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // An entry with no pdf makes the tap do nothing. The position used here is the
                    // one captured when this card was bound.
                    courseReadingMaterial[position].pdf?.let { pdf ->
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.setDataAndType((Uri.parse(pdf)), "application/pdf")
                        // A device with no PDF viewer has none to start.
                        try {
                            mActivity.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            e.printStackTrace()
                        }
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Finds the card, title and image views once for each inflated row, so every later bind reuses
     * them.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cv_courseDetail: CardView = itemView.findViewById(R.id.cv_courseDetail)
        val tv_courseName: AppCompatTextView = itemView.findViewById(R.id.tv_courseName)
        val iv_courseDetail: AppCompatImageView = itemView.findViewById(R.id.iv_courseDetail)
    }

    override fun getItemCount(): Int {
        return courseReadingMaterial.size
    }

}
