/*
 * Shows a worksheet's introduction before a test. The CourseWorkSheet.Data passed in the intent
 * supplies an optional title, an HTML description and an image list, and the button labels are
 * filled through Util.downloadModel callbacks using the saved language. The window is stretched to
 * fill the screen right after the layout is set. Start opens WorksheetExamActivity with the
 * worksheet's uuid and title and closes this screen, while Cancel only closes it.
 */
package com.rensara.activity

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rensara.R
import com.rensara.adapter.WorkSheetDialogAdapter
import com.rensara.model.CourseWorkSheet
import com.rensara.utility.Util
import kotlinx.android.synthetic.main.activity_worksheet_dialog.*

class WorksheetDialogActivity : AppCompatActivity(), View.OnClickListener {
    var workSheet: CourseWorkSheet.Data? = null
    var language: String? = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_worksheet_dialog)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        language = Util.getLanguagePreference(applicationContext, "LanguageInfo", "")
        // May be null if the extra is absent; every later use goes through ?., so the screen then
        // shows neither intro text nor images.
        workSheet = intent.getSerializableExtra("worksheet") as CourseWorkSheet.Data?
        setOnClicklistner()
    }

    fun setOnClicklistner() {
        setTranslatedText()
        btn_cancelTest.setOnClickListener(this)
        btn_startTest.setOnClickListener(this)
        setAdapter()
    }

    fun setAdapter() {
        // Title and description are shown or hidden together based on the description alone;
        // intro_title is not checked.
        if (workSheet?.description != null) {
            tv_title.visibility = View.VISIBLE
            tv_titleDesc.visibility = View.VISIBLE
            val listener = object : Util.MyCallback {
                override fun onCallback(value: String) {
                    tv_title.setText(value)
                }
            }
            Util.downloadModel(listener, workSheet?.intro_title.toString(), language!!)

            val listener1 = object : Util.MyCallback {
                override fun onCallback(value: String) {
                    // The returned description is parsed as HTML, so its markup shows as styled
                    // text.
                    tv_titleDesc.setText(Html.fromHtml(value))
                }
            }

            Util.downloadModel(listener1, workSheet?.description.toString(), language!!)


        } else {
            tv_title.visibility = View.GONE
            tv_titleDesc.visibility = View.GONE
        }
        // Without images no adapter is attached, so the list stays empty.
        if (workSheet?.intro_images != null) {
            rv_details.layoutManager = LinearLayoutManager(applicationContext)

            rv_details.setLayoutManager(
                LinearLayoutManager(
                    applicationContext,
                    RecyclerView.VERTICAL,
                    false
                )
            )

            rv_details.adapter = WorkSheetDialogAdapter(
                workSheet?.intro_images,
                this
            )
        }

    }

    override fun onClick(v: View?) {
        when (v) {
            btn_startTest -> {
                val intent = Intent(this, WorksheetExamActivity::class.java)
                intent.putExtra("worksheet_uuid", workSheet?.uuid)
                intent.putExtra("worksheetTitle", workSheet?.title)
                startActivity(intent)
                // Finishing after the launch removes this screen from the back stack, so leaving
                // the exam does not return here.
                finish()

            }
            btn_cancelTest -> {
                finish()
            }
        }
    }

    fun setTranslatedText(){
        // Catches exceptions raised while the requests are made, including the one from language!!
        // when the preference was null, which leaves the buttons with their layout labels.
        try {
            val listener =object :Util.MyCallback{
                override fun onCallback(value: String) {
                    btn_cancelTest.setText(value)
                }
            }
            Util.downloadModel(listener,"CANCEL",language!!)
            val listener1 =object :Util.MyCallback{
                override fun onCallback(value: String) {
                    btn_startTest.setText(value)
                }
            }
            Util.downloadModel(listener1,"START TEST",language!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
