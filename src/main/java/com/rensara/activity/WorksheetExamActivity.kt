/*
 * Runs a multiple-choice worksheet: it fetches the test for the uuid passed in the intent, shows
 * one question per ViewPager page, and on the last page gathers the chosen answers into JSON for
 * ExamSummaryActivity. The response from the ApiClient LiveData goes both to the pager adapter and
 * to workSheetTestList, which onClick later reads. Every page change goes through
 * setButtonVisibility, which sets isClickable, and isClickable decides whether Next moves forward
 * or submits. All button and title labels are set through Util.downloadModel callbacks using the
 * stored language, so language must be loaded before any of them run.
 */
package com.rensara.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.jaeger.library.StatusBarUtil
import com.rensara.R
import com.rensara.adapter.WorksheetExamPagerAdapter
import com.rensara.model.CustomWorkSheetTest
import com.rensara.model.WorkSheetTest
import com.rensara.utility.Util
import com.rensara.utility.Util.MyCallback
import com.rensara.webservice.ApiClient
import kotlinx.android.synthetic.main.activity_worksheet_exam.*
import org.json.JSONArray
import org.json.JSONObject

class WorksheetExamActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Held so the observer stays tied to this activity's lifecycle.
     */
    private var workSheetLiveData: LiveData<WorkSheetTest>? = null
    /**
     * The last successful response. onClick reads the options' isSelected flags from this same
     * instance when building the submission.
     */
    private var workSheetTestList: WorkSheetTest? = null
    /**
     * Only written here, by setButtonVisibility, to mirror the selected page.
     */
    var vpPosition: Int? = null
    /**
     * Index of the last page, the question count minus one. For example, 5 questions give 4, so
     * page 4 is where Next turns into submit.
     */
    var vpSize: Int? = null
    /**
     * True only while the last page is shown. While it is true, btn_next submits instead of paging
     * forward.
     */
    var isClickable: Boolean = false
    private var customWorkSheet: CustomWorkSheetTest? = null
    private var customWorkSheetList: ArrayList<CustomWorkSheetTest>? = null
    /**
     * Kept as the strings "true" and "false", and compared that way in onClick.
     */
    private var isOptionSelected = "false"
    /**
     * Every downloadModel call asserts this is non-null with !!, so it must not be set to null.
     */
    var language: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTransparent(this)
        StatusBarUtil.setLightMode(this)
        setContentView(R.layout.activity_worksheet_exam)

        // Read before setOnClicklistner runs, because that method starts label callbacks that use
        // language!!.
        language = Util.getLanguagePreference(
            applicationContext, "LanguageInfo",
            ""
        )

        // Without the extra no fetch happens, and the pager is left with no adapter.
        var workSheetUuid = intent.getStringExtra("worksheet_uuid")
        if (workSheetUuid != null)
            getWorkSheetExamDetails(workSheetUuid)

        setOnClicklistner()


    }

    /**
     * Sets the initial button labels and the translated title, registers click handlers, and ties
     * page changes to button state.
     */
    fun setOnClicklistner() {
        this.setTranslatedText()
        var worksheetTitle = intent.getStringExtra("worksheetTitle")
        if (worksheetTitle != null) {
            // The title is only set when the extra is present. Otherwise the layout's own text
            // stays.
            Util.downloadModel(object : MyCallback {
                override fun onCallback(value: String) {
                    this@WorksheetExamActivity.findViewById<AppCompatTextView>(R.id.tv_WorksheetTitle)
                        .text = value
                }
            }, worksheetTitle, language!!);
        }
        iv_back.setOnClickListener(this)
        btn_previous.setOnClickListener(this)
        btn_next.setOnClickListener(this)
        // The safe call is only on this line; the next statement uses vp_workExam without it.
        vp_workExam?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
            }

            // Every page the buttons move to recomputes the enabled state, colors, label and
            // isClickable.
            override fun onPageSelected(position: Int) {
                setButtonVisibility(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        // Swiping is disabled; pages change only through the buttons
        vp_workExam.setOnTouchListener { _, _ ->
            true
        }

    }

    /**
     * The observer ignores null values. A non-"200" code only shows the server message, and the
     * pager stays empty.
     */
    private fun getWorkSheetExamDetails(worksheetUuid: String) {
        workSheetLiveData = ApiClient().getInstance()
            ?.courseWorksheetTest(worksheetUuid, this)

        workSheetLiveData?.observe(this@WorksheetExamActivity, object : Observer<WorkSheetTest?> {
            override fun onChanged(workSheetTest: WorkSheetTest?) {
                if (workSheetTest != null) {
                    try {
                        if (workSheetTest.code == "200") {
                            workSheetTestList = workSheetTest
                            setExamPagerAdapter(workSheetTest)
                            // The !! throws when data or question is null. The surrounding catch
                            // then prints the trace, but the adapter has already been set.
                            vpSize =
                                workSheetTest.data?.question?.size!! - 1
                            //Setting Button Visibility For Last Question
                            if (workSheetTest.data?.question?.size == 1) {
                                // With one question the first page is also the last. ViewPager
                                // does not call onPageSelected for the page shown at start, so the
                                // submit state is set here directly instead.
                                isClickable = true
                                btn_previous?.setBackgroundColor(Color.parseColor("#CBCBCB"))
                                btn_previous?.isEnabled = false
                                btn_next?.setBackgroundColor(Color.parseColor("#FFEC00"))
                                Util.downloadModel(object : MyCallback {
                                    override fun onCallback(value: String) {
                                        this@WorksheetExamActivity.findViewById<AppCompatButton>(R.id.btn_next)
                                            .text = value
                                    }
                                }, "SUBMIT", language!!);

                                btn_next?.isEnabled = true
                            }
                        } else {
                            //Displaying toast message
                            Toast.makeText(
                                applicationContext,
                                workSheetTest.message,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    } catch (e: Exception) {
                        // Any failure while handling the response is only logged, and the screen
                        // stays as it is.
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    /**
     * The adapter gets the same WorkSheetTest object that workSheetTestList keeps.
     */
    fun setExamPagerAdapter(workSheetTest: WorkSheetTest) {
        var examPagerAdapter =
            WorksheetExamPagerAdapter(workSheetTest, this@WorksheetExamActivity)
        vp_workExam.adapter = examPagerAdapter
    }

    /**
     * Back closes the screen. Previous goes one page back. Next either goes one page forward or,
     * when isClickable is set on the last page, validates and submits.
     */
    override fun onClick(view: View?) {
        if (view == iv_back) {
            finish()
        } else if (view == btn_previous) {
            vp_workExam.setCurrentItem(getItem(-1), true)
        } else if (view == btn_next) {
            if (isClickable) {
                var jsonArray = JSONArray()
                // Builds one object per question with question_uuid, plus selected_option_uuid and
                // right_answer_uuid when they exist. If several options are flagged, the later one
                // overwrites the key.
                for (i in 0 until workSheetTestList!!.data?.question?.size!!) {
                    var jsonObject1 = JSONObject()
                    jsonObject1.put("question_uuid", workSheetTestList!!.data?.question!!.get(i).uuid)
                    for (j in 0 until workSheetTestList!!.data?.question!!.get(i).options.size) {
                        if (workSheetTestList!!.data?.question!!.get(i).options.get(j).isSelected) {
                            jsonObject1.put(
                                "selected_option_uuid",
                                workSheetTestList!!.data?.question!!.get(i).options.get(j).uuid
                            )
                        }
                        // An option counts as the right answer when its answer field is exactly
                        // "1".
                        if (workSheetTestList!!.data?.question!!.get(i).options.get(j).answer == "1") {
                            jsonObject1.put(
                                "right_answer_uuid",
                                workSheetTestList!!.data?.question!!.get(i).options.get(j).uuid
                            )
                        }
                    }
                    jsonArray.put(jsonObject1)
                }
                // Stops at the first question with no selection. For example, with 3 questions and
                // the second unanswered, the loop breaks at k = 1 and the flag is "false". With
                // zero questions the loop never runs and the flag keeps its previous value.
                for (k in 0 until jsonArray.length()) {
                    var jsonObject = jsonArray.getJSONObject(k)
                    if (jsonObject.has("selected_option_uuid")) {
                        jsonObject.getString("selected_option_uuid")
                        isOptionSelected = "true"
                    } else {
                        isOptionSelected = "false"
                        break
                    }
                }
                // Submission needs every question answered. Otherwise a translated toast is shown
                // and the user stays on the last page.
                if (isOptionSelected == "true") {
                    var resultJsonObject = JSONObject()
                    var loginResponse = Util.getLoginPreference(
                        applicationContext, "LoginInfo",
                        ""
                    )
                    // The uuid comes from the stored login preference. If that is null, put with a
                    // null value leaves the key out.
                    resultJsonObject.put("user_uuid", loginResponse?.data?.uuid)
                    resultJsonObject.put("worksheet_uuid", intent.getStringExtra("worksheet_uuid"))
                    resultJsonObject.put("started_at", "22-09-2020 10:10")
                    resultJsonObject.put("data", jsonArray)
                    // The whole result goes across as one JSON string extra. finish() removes this
                    // screen, so Back from the summary does not return to the test.
                    var intent = Intent(this, ExamSummaryActivity::class.java)
                    intent.putExtra("jsonData", resultJsonObject.toString())
                    startActivity(intent)
                    finish()
                } else {
                    Util.downloadModel(object : MyCallback {
                        override fun onCallback(value: String) {

                            Toast.makeText(applicationContext, value, Toast.LENGTH_LONG).show()
                        }
                    }, "Please Select All Question's Answer!", language!!)
                }
            } else {
                // Moves forward by one page. The resulting onPageSelected then updates the
                // buttons.
                vp_workExam.setCurrentItem(getItem(+1), true)
            }
        }
    }

    /**
     * Three states: first page (Previous disabled, Next), last page (Previous enabled, Submit,
     * isClickable true), any other page (both enabled, Next).
     */
    private fun setButtonVisibility(position: Int) {
        vpPosition = position
        // Page 0 is checked before vpSize. So when vpSize is 0, this branch wins and isClickable
        // becomes false.
        if (position == 0) {
            this.btn_previous?.setBackgroundColor(Color.parseColor("#CBCBCB"))
            this.btn_previous?.isEnabled = false
            this.btn_next?.setBackgroundColor(Color.parseColor("#FFEC00"))
            Util.downloadModel(object : MyCallback {
                override fun onCallback(value: String) {
                    btn_next?.text = value
                }
            }, "NEXT", language!!);
            this.btn_next?.isEnabled = true
            this.isClickable = false
        } else if (position == vpSize) {
            this.isClickable = true
            this.btn_previous?.setBackgroundColor(Color.parseColor("#FFEC00"))
            this.btn_previous?.isEnabled = true
            this.btn_next?.setBackgroundColor(Color.parseColor("#FFEC00"))
            Util.downloadModel(object : MyCallback {
                override fun onCallback(value: String) {
                    btn_next?.text = value
                }
            }, "SUBMIT", language!!);
            this.btn_next?.isEnabled = true
        } else {
            // Middle pages reset isClickable, so going back from the last page makes Next page
            // forward again.
            this.btn_previous?.setBackgroundColor(Color.parseColor("#FFEC00"))
            this.btn_previous?.isEnabled = true
            this.btn_next?.setBackgroundColor(Color.parseColor("#FFEC00"))
            this.btn_next?.isEnabled = true
            Util.downloadModel(object : MyCallback {
                override fun onCallback(value: String) {
                    btn_next?.text = value
                }
            }, "NEXT", language!!);
            this.isClickable = false
        }
    }

    /**
     * Returns the current page plus the offset: -1 for Previous, +1 for Next.
     */
    private fun getItem(i: Int): Int {
        return vp_workExam.getCurrentItem() + i
    }


    /**
     * Labels come back through callbacks, so they may appear after the layout is shown. The catch
     * only covers exceptions thrown while starting the calls.
     */
    fun setTranslatedText() {
        try {
            Util.downloadModel(object : MyCallback {
                override fun onCallback(value: String) {
                    btn_previous?.text = value
                }
            }, "PREVIOUS", language!!)
            Util.downloadModel(object : MyCallback {
                override fun onCallback(value: String) {
                    btn_next?.text = value
                }
            }, "NEXT", language!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
