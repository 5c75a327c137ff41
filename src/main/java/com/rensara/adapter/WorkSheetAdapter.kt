/*
 * Lists course worksheets as image cards and, when one is tapped, asks the server whether the
 * logged-in user may take it. The reply decides what opens next: the exam itself, an intro screen,
 * or a dialog offering the user's earlier result, which can then fetch a test summary. Each server
 * call returns LiveData that is observed with the hosting activity as lifecycle owner. Every
 * visible string is passed to Util.downloadModel together with the stored language, and the value
 * it hands to the callback becomes the shown text.
 */
package com.rensara.adapter

import android.app.Dialog
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.rensara.R
import com.rensara.activity.CourseDetailsActivity
import com.rensara.activity.WorkSheetExamSummaryActivity
import com.rensara.activity.WorksheetDialogActivity
import com.rensara.activity.WorksheetExamActivity
import com.rensara.model.CourseWorkSheet
import com.rensara.model.Login
import com.rensara.model.WorkSheetAvailableForTest
import com.rensara.model.WorkSheetTestSummary
import com.rensara.utility.Util
import com.rensara.webservice.ApiClient
import java.util.ArrayList

class WorkSheetAdapter(
    val courseWorkSheet: ArrayList<CourseWorkSheet.Data>,
    val mActivity: CourseDetailsActivity
) : RecyclerView.Adapter<WorkSheetAdapter.ViewHolder>() {

    /**
     * Holds the LiveData from the most recent availability request; each tap replaces it with a
     * new one.
     */
    private var workSheetLiveData: LiveData<WorkSheetAvailableForTest>? = null

    private var workSheetTestSummaryLiveData: LiveData<WorkSheetTestSummary>? = null
    /**
     * Starts empty and is reloaded from preferences whenever a view holder is created; it is later
     * passed with !!, so it must not be null by the time anything is bound or tapped.
     */
    var language: String? = ""

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iv_workSheet: AppCompatImageView = itemView.findViewById(R.id.iv_workSheet)
        val cv_workSheet: CardView = itemView.findViewById(R.id.cv_workSheet)
        val tv_worksheetTitle: AppCompatTextView = itemView.findViewById(R.id.tv_worksheetTitle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_worksheet, parent, false)
        language = Util.getLanguagePreference(mActivity, "LanguageInfo", "")
        return ViewHolder(view)
    }

    /**
     * The title is not set directly: the value that Util.downloadModel passes to the callback is
     * written into this holder's title view.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val result = object : Util.MyCallback {
            override fun onCallback(value: String) {
                holder.tv_worksheetTitle.text = value
            }
        }
        Util.downloadModel(result,courseWorkSheet[position].title, language!!)


        // image_set may be null, in which case a null path goes to Picasso; the placeholder
        // drawable covers the image until loading finishes.
        val image_set = courseWorkSheet[position].image_set

        Picasso.with(mActivity).load(image_set?.original).placeholder(R.drawable.ic_image_place_holder)
            .into(holder.iv_workSheet)

        holder.cv_workSheet.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The position is captured when the row is bound and is used later to index
                // courseWorkSheet when the server replies.
                workSheetAvailabilityForTest(courseWorkSheet[position].uuid, position)
            }
        })
    }

    override fun getItemCount(): Int {
        return courseWorkSheet.size
    }

    /**
     * Reads the user uuid from the saved login, requests availability for this worksheet, and
     * routes on the reply. If no login is stored, uuid stays null and uuid.toString() sends the
     * text "null".
     */
    private fun workSheetAvailabilityForTest(worksheet_uuid: String, position: Int) {
        val login = Util.getLoginPreference(mActivity, "LoginInfo", "")
        var uuid: String? = null
        val data: Login.Data? = login?.data
        if (login != null && data != null) {
            uuid = data.uuid
        }

        var apiClient = ApiClient().getInstance()
        var workSheetLiveData: LiveData<WorkSheetAvailableForTest>? = null
        if (apiClient != null) {
            workSheetLiveData = apiClient!!.workSheetAvailabilityForTest(
                uuid.toString(), worksheet_uuid, mActivity
            )
        }

        this.workSheetLiveData = workSheetLiveData
        // The observer is bound to the activity's lifecycle, so onChanged runs on the main thread
        // and only while the activity is active.
        workSheetLiveData?.observe(mActivity, object : Observer<WorkSheetAvailableForTest> {
            override fun onChanged(crsWorkSheet: WorkSheetAvailableForTest?) {
                if (crsWorkSheet != null) {
                    try {
                        // Both code and tag are compared as strings. For example, code "200" with
                        // tag "true" opens a worksheet screen, and code "200" with any other tag
                        // shows the completed dialog.
                        if (crsWorkSheet.code.equals("200")) {

                            if (crsWorkSheet!!.tag.equals("true")) {
                                // A worksheet with neither a description nor intro images goes
                                // straight to the exam with its uuid and title. Otherwise the
                                // whole Data object is passed to the intro screen, so it must be
                                // storable as an Intent extra.
                                if (courseWorkSheet[position].description == null && courseWorkSheet[position].intro_images == null) {
                                    val intent = Intent(mActivity, WorksheetExamActivity::class.java)
                                    intent.putExtra(
                                        "worksheet_uuid",
                                        courseWorkSheet[position].uuid
                                    )
                                    intent.putExtra("worksheetTitle", courseWorkSheet[position].title)
                                    mActivity.startActivity(intent)
                                } else {
                                    val intent =
                                        Intent(mActivity, WorksheetDialogActivity::class.java)
                                    intent.putExtra(
                                        "worksheet",
                                        courseWorkSheet[position]
                                    )
                                    mActivity.startActivity(intent)
                                }

                            } else {
                                showDialog(crsWorkSheet.test_status, worksheet_uuid)
                            }
                        } else {
                            // For any code other than "200", the server message goes through
                            // downloadModel and is shown as a long toast.
                            Util.downloadModel(object : Util.MyCallback{
                                override fun onCallback(value: String) {
                                    Toast.makeText(mActivity, value, Toast.LENGTH_LONG).show()
                                }
                            },crsWorkSheet!!.message,language!!)
                        }
                    } catch (e: Exception) {
                        // Any exception while routing is printed and dropped, so the tap then has
                        // no visible effect.
                        e.printStackTrace()
                    }

                }
            }
        })
    }

    /**
     * Builds a modal dialog whose four labels are filled in through downloadModel callbacks.
     * Cancel only closes it, while View Result closes it and then requests the test summary for
     * worksheet_uuid.
     */
    fun showDialog(msg: String, worksheet_uuid: String) {
        val dialog = Dialog(mActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Because the dialog is not cancelable, the back button and outside touches do not close
        // it; only the two buttons do.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.custom_dialog)
        val tv_title = dialog.findViewById(R.id.tv_title) as TextView

        val title = object : Util.MyCallback {
            override fun onCallback(value: String) {
                tv_title.text = value
            }
        }
        Util.downloadModel(title,"Sorry!", language!!)
        val tv_dialogText = dialog.findViewById(R.id.tv_dialogText) as TextView

        val  text= object : Util.MyCallback {
            override fun onCallback(value: String) {
                tv_dialogText.text = value
            }
        }
        Util.downloadModel(text,"You have already completed this worksheet.", language!!)
        val cancel = dialog.findViewById(R.id.btn_cancelViewResult) as TextView
        val btn_viewResult = dialog.findViewById(R.id.btn_viewResult) as TextView

        val viewResult = object : Util.MyCallback {
            override fun onCallback(value: String) {
                btn_viewResult.text = value
            }
        }
        Util.downloadModel(viewResult,"View Result", language!!)
        val btnCancel = object : Util.MyCallback {
            override fun onCallback(value: String) {
                cancel.text = value
            }
        }
        Util.downloadModel(btnCancel,"Cancel", language!!)

        cancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                dialog.dismiss()
            }
        })
        btn_viewResult.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
                workSheetWiseTestSummary(worksheet_uuid)
            }
        })
        dialog.show()
    }

    /**
     * Requests the user's results for one worksheet. A "200" reply opens the summary screen with
     * the whole response as an extra, so WorkSheetTestSummary must be storable in an Intent. Any
     * other code shows the message as a toast.
     */
    private fun workSheetWiseTestSummary(worksheet_uuid: String) {
        val login = Util.getLoginPreference(mActivity, "LoginInfo", "")
        val data: Login.Data?
        var uuid: String? = null
        data = login?.data
        if (login != null && data != null) {
            uuid = data.uuid
        }

        var apiClient = ApiClient().getInstance()
        var workSheetTestSummaryLiveData: LiveData<WorkSheetTestSummary>? = null
        if (apiClient != null) {
            workSheetTestSummaryLiveData = apiClient!!.workSheetWiseTestSummary(
                uuid.toString(), worksheet_uuid, mActivity
            )
        }
        // Stores the latest summary LiveData; each View Result press replaces it with a new
        // request and a new observer.
        this.workSheetTestSummaryLiveData = workSheetTestSummaryLiveData
        workSheetTestSummaryLiveData?.observe(mActivity,
            object : Observer<WorkSheetTestSummary> {
                override fun onChanged(it: WorkSheetTestSummary?) {
                    if (it != null) {
                        try {
                            if (it.code.equals("200")) {
                                val intent =
                                    Intent(mActivity, WorkSheetExamSummaryActivity::class.java)
                                intent.putExtra("testSummary", it)
                                mActivity.startActivity(intent)
                            } else {
                                Util.downloadModel(object : Util.MyCallback{
                                    override fun onCallback(value: String) {
                                        Toast.makeText(mActivity, value, Toast.LENGTH_LONG).show()
                                    }
                                },it.message,language!!)


                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }
            })
    }
}
