/*
 * Shows the result of a submitted test. The JSON from the launching intent is sent through
 * ApiClient's userTestSummary, and the LiveData it returns is observed for the lifetime of this
 * activity. A reply with code "200" fills the summary list and sets the unlock button's label.
 * When no tests are pending and the week is not 12, the same reply also asks the server to unlock
 * the next week. The stored tstSummary is shared by the observer, activateWeek and onClick, and
 * every visible text is passed through Util.downloadModel, whose callback receives the string to
 * show.
 */
package com.rensara.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jaeger.library.StatusBarUtil
import com.rensara.R
import com.rensara.adapter.ExamSummaryAdapter
import com.rensara.base.MainActivity
import com.rensara.model.ActiveWeekStatus
import com.rensara.model.TestSummary
import com.rensara.utility.Util
import com.rensara.webservice.ApiClient

import org.json.JSONObject

class ExamSummaryActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Parsed once in onCreate from the "jsonData" extra and sent again, serialized, as the summary
     * request body.
     */
    private var jsonData: JSONObject? = null
    private var testSummaryLiveData: LiveData<TestSummary>? = null
    private var activateWeekLiveData: LiveData<ActiveWeekStatus>? = null
    /**
     * Read from the "LanguageInfo" preference in onCreate; every downloadModel call force-unwraps
     * it, so it must be set before any of them runs.
     */
    var language: String? = ""

    /**
     * Holds the last summary whose reply code was "200"; it stays null until that reply arrives.
     */
    var tstSummary:TestSummary?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTransparent(this)
        StatusBarUtil.setLightMode(this)
        setContentView(R.layout.activity_exam_summary)
        language = Util.getLanguagePreference(applicationContext, "LanguageInfo", "")

        // This must run before userTestSubmit, which serializes this object as its request.
        jsonData= JSONObject(intent.getStringExtra("jsonData"))
        userTestSubmit()
        setOnClicklistner()
    }

    private fun userTestSubmit() {

        testSummaryLiveData = ApiClient().getInstance()?.userTestSummary(jsonData.toString(), this@ExamSummaryActivity)
        testSummaryLiveData?.observe(this@ExamSummaryActivity, Observer {

            try {

                if (it != null) {
                    // Only the string "200" counts as success; any other code leads to the else
                    // branch, which shows the server's message in a toast.
                    if(it.code=="200"){
                        Util.downloadModel(object:Util.MyCallback{
                            override fun onCallback(value: String) {
                                Toast.makeText(applicationContext, value, Toast.LENGTH_LONG).show()
                            }
                        },it.message,language!!)


                        // The adapter is set before tstSummary is assigned, so if
                        // setExamSummaryAdapter throws, the catch below skips the assignment and
                        // tstSummary keeps its previous value.
                        setExamSummaryAdapter(it)
                        tstSummary=it
                        // week_pending_test is a string: a non-null value other than "0", for
                        // example "2", means tests remain, so the button reads "OK".
                        if (it.week_pending_test != null && it.week_pending_test != "0") {
                            Util.downloadModel(object:Util.MyCallback{
                                override fun onCallback(value: String) {

                                    findViewById<AppCompatButton>(R.id.btn_unlock).setText(value)
                                }
                            },"OK",language!!)

                        } else {
                            // With no pending tests, week 12 also gets "OK" and sends no unlock
                            // request.
                            if (it.week_no == 12) {

                                Util.downloadModel(object:Util.MyCallback{
                                    override fun onCallback(value: String) {
                                        findViewById<AppCompatButton>(R.id.btn_unlock).setText(value)
                                    }
                                },"OK",language!!)

                            } else {
                                // For example, week_no 3 gives week 4, and the label becomes the
                                // callback value followed by " 4"; a null week_no throws here and
                                // lands in the catch.
                                val week = it.week_no!! + 1
                                Util.downloadModel(object:Util.MyCallback{
                                    override fun onCallback(value: String) {
                                        findViewById<AppCompatButton>(R.id.btn_unlock).setText(value+" "+week)

                                    }
                                },"Unlock week",language!!)

                                // The unlock request is sent as soon as the summary arrives, not
                                // when the button is clicked; the click only navigates.
                                activateWeek()
                            }
                        }
                    }else{
                        Util.downloadModel(object:Util.MyCallback{
                            override fun onCallback(value: String) {
                                Toast.makeText(applicationContext, value, Toast.LENGTH_LONG).show()
                            }
                        },it.message,language!!)

                    }

                }
            } catch (e: Exception) {
                // Any failure inside the observer is only logged, leaving the screen as it was.
                e.printStackTrace()
            }
        })
    }

    override fun onClick(v: View?) {

        if (v == findViewById<AppCompatImageView>(R.id.iv_back)) {

            finish()
        } else if (v == findViewById<AppCompatButton>(R.id.btn_unlock)) {

            // This mirrors the label choice in userTestSubmit: pending tests or week 12 just close
            // the screen; otherwise MainActivity is opened and Util.activateWeekTag, which
            // activateWeek sets to "True" on success, is cleared.
            if(tstSummary?.week_pending_test != null && !tstSummary?.week_pending_test.equals("0")){
                finish()
            }else{
                if (tstSummary?.week_no == 12) {

                    finish()

                } else {
                    startActivity(Intent(this@ExamSummaryActivity, MainActivity::class.java))
                    finish()
                    Util.activateWeekTag = ""
                }
            }
        }
    }

    /**
     * This also starts translation of the fixed header texts before registering the two click
     * targets.
     */
    fun setOnClicklistner() {
        setTranslatedText()
        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<AppCompatButton>(R.id.btn_unlock).setOnClickListener(this)
    }

    fun setExamSummaryAdapter(testSummary: TestSummary){
        // The next statement replaces this manager, so the list ends up vertical and not reversed.
        findViewById<RecyclerView>(R.id.rv_testSummary).setLayoutManager(LinearLayoutManager(applicationContext))

        findViewById<RecyclerView>(R.id.rv_testSummary).layoutManager = LinearLayoutManager(
                applicationContext,
                LinearLayoutManager.VERTICAL,
                false
        )
        // This throws if summery or its result is null; the exception reaches the observer's catch
        // in userTestSubmit.
        findViewById<RecyclerView>(R.id.rv_testSummary).adapter = ExamSummaryAdapter(testSummary.summery?.result!!, this@ExamSummaryActivity)
    }
    /**
     * Sends weekUnlock with the logged-in user's uuid and the next week number, and observes the
     * reply on this activity's lifecycle.
     */
    internal fun activateWeek() {
        val loginUser = Util.getLoginPreference(applicationContext, "LoginInfo", "")
        var week_no=0
        var uuid = loginUser?.data?.uuid
        // After week 12 there is no next week; the number stays 0
        if(tstSummary?.week_no!=12){
            // For example, week_no 5 requests week 6.
            week_no=tstSummary?.week_no!!+1
        }
        activateWeekLiveData = ApiClient().getInstance()?.weekUnlock(uuid.toString(), week_no.toString(), this@ExamSummaryActivity)
        activateWeekLiveData?.observe(this@ExamSummaryActivity, Observer { response ->

            try {
                if (response != null) {

                    // On failure the server message is shown in a toast and the tag is left
                    // unchanged.
                    if (response.code == "200") {
                        Util.activateWeekTag = "True"
                    } else {
                        Util.downloadModel(object:Util.MyCallback{
                            override fun onCallback(value: String) {
                                Toast.makeText(applicationContext, value, Toast.LENGTH_LONG).show()
                            }
                        },response.message,language!!)

                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
    }

    /**
     * Each of the four labels is filled asynchronously from its English input string through
     * downloadModel; a failure while starting any call is only logged.
     */
    fun setTranslatedText(){
        try {


            Util.downloadModel(object:Util.MyCallback{
                override fun onCallback(value: String) {
                    findViewById<AppCompatTextView>(R.id.tv_testSubmitTitle).setText(value)

                }
            },"Test Summary",language!!)

            Util.downloadModel(object:Util.MyCallback{
                override fun onCallback(value: String) {

                    findViewById<AppCompatTextView>(R.id.tv_great).setText(value)

                }
            },"Congratulations",language!!)

            Util.downloadModel(object:Util.MyCallback{
                override fun onCallback(value: String) {

                    findViewById<AppCompatTextView>(R.id.tv_headerDesc).setText(value)

                }
            },"You have completed the test SuccessFully",language!!)

            Util.downloadModel(object:Util.MyCallback{
                override fun onCallback(value: String) {
                    findViewById<AppCompatTextView>(R.id.tv_testSummary).setText(value)

                }
            },"Check your test summary",language!!)


        }catch (ex:Exception){
            ex.printStackTrace()
        }
    }

}
