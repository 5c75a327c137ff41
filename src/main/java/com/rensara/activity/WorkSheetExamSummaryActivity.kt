/*
 * Shows the result screen after a worksheet test. It reads a WorkSheetTestSummary from the
 * launching intent and the saved language, fills the header, title and button texts through
 * Util.downloadModel callbacks, and lists the summary results in a vertical RecyclerView. onCreate
 * must set the layout and read both values before setOnClicklistner runs, because that method also
 * starts the text loading and the adapter setup. The back arrow and the OK button both just close
 * the screen.
 */
package com.rensara.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaeger.library.StatusBarUtil
import com.rensara.R
import com.rensara.adapter.WorkSheetExamSummaryAdapter
import com.rensara.model.WorkSheetTestSummary
import com.rensara.utility.Util
import kotlinx.android.synthetic.main.activity_exam_summary.*

class WorkSheetExamSummaryActivity : AppCompatActivity(), View.OnClickListener {
    // Filled from the "testSummary" extra; its results must be non-null or the adapter setup
    // throws.
    var testSummary: WorkSheetTestSummary? = null
    var language: String? = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTransparent(this)
        StatusBarUtil.setLightMode(this)
        setContentView(R.layout.activity_exam_summary)
        // Read before the texts are requested; each downloadModel call below unwraps it with !!,
        // so a null here would throw there.
        language =
            Util.getLanguagePreference(applicationContext, "LanguageInfo", "")
        testSummary = intent.getSerializableExtra("testSummary") as WorkSheetTestSummary?
        setOnClicklistner()
    }

    fun setOnClicklistner() {
        iv_back.setOnClickListener(this)
        btn_unlock.setOnClickListener(this)
        rv_testSummary.setOnClickListener(this)
        setText()
        setExamSummaryAdapter()
    }

    fun setText() {
        // Each English source string goes to Util.downloadModel with the saved language, and its
        // callback writes the returned string into one view, so each label keeps its layout text
        // until its callback fires.
        val listener = object : Util.MyCallback {
            override fun onCallback(value: String) {
                tv_headerDesc.setText(value)
            }
        }
        Util.downloadModel(listener, "You have completed the test SuccessFully", language!!)

        val listener1 = object : Util.MyCallback {
            override fun onCallback(value: String) {
                btn_unlock.setText(value)
            }
        }
        Util.downloadModel(listener1, "OK", language!!)

        val listener2 = object : Util.MyCallback {
            override fun onCallback(value: String) {
                tv_testSubmitTitle.setText(value)
            }
        }
        Util.downloadModel(listener2, "Test Summary", language!!)

        val listener3 = object : Util.MyCallback {
            override fun onCallback(value: String) {
                tv_great.setText(value)
            }
        }
        Util.downloadModel(listener3, "Congratulations", language!!)

        val listener4 = object : Util.MyCallback {
            override fun onCallback(value: String) {
                tv_testSummary.setText(value)
            }
        }
        Util.downloadModel(listener4, "Check your test summary", language!!)


    }

    override fun onClick(v: View?) {
        // Clicks on any other registered view, such as the list, match no branch and do nothing.
        when (v) {
            iv_back -> {
                finish()
            }
            btn_unlock -> {
                finish()
            }
        }
    }

    fun setExamSummaryAdapter() {


        rv_testSummary.layoutManager = LinearLayoutManager(applicationContext)
        rv_testSummary.setLayoutManager(
            LinearLayoutManager(
                applicationContext,
                RecyclerView.VERTICAL,
                false
            )
        )
        rv_testSummary.adapter = WorkSheetExamSummaryAdapter(testSummary?.results!!, this)
    }
}
