/*
 * Shows a questionnaire screen where the user rates each statement fetched from the server on five
 * frequency options and then submits the answers. onCreate starts three independent requests. The
 * previous-week data sets the week subtitle, the statement list fills selectedList and the
 * adapter, and the fixed labels are sent for translation. The update button checks that every row
 * in selectedList has an option chosen, then posts all rows as one JSON body. On a "200" reply it
 * opens MainActivity and closes. selectedList is the state shared by the statement observer, the
 * adapter and the submit handler, so nothing can be sent before the statement response has filled
 * it.
 */
package com.rensara.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.jaeger.library.StatusBarUtil
import com.rensara.R
import com.rensara.adapter.MentalWellBeingAdapter
import com.rensara.base.MainActivity
import com.rensara.databinding.ActivityMentalWellBeingScaleBinding
import com.rensara.model.MentalHealthSuccessModel
import com.rensara.model.PreviousWeekMentalHealthData
import com.rensara.model.StatementModel
import com.rensara.model.StatementSelected
import com.rensara.utility.Util
import com.rensara.webservice.ApiClient

/**
 * Acts as its own click listener. onClick tells the three clickable views apart by comparing the
 * clicked view with the binding's views.
 */
class MentalWellBeingScaleActivity : AppCompatActivity(), View.OnClickListener {
    lateinit var binding: ActivityMentalWellBeingScaleBinding
    var language: String? = ""
    /**
     * Maps statement id to statement text and is filled from the statement response. Its insertion
     * order sets the order of the rows.
     */
    var statement = LinkedHashMap<String, String>()
    private var statementLiveData: LiveData<StatementModel>? = null
    private var submitMentalHealthInfoLiveData: LiveData<MentalHealthSuccessModel>? = null
    /**
     * Holds one row per statement with its id, text, the five option values and whether an option
     * is chosen. onClick reads it when building the submission.
     */
    private var selectedList = ArrayList<StatementSelected>()
    private var previousWeekLiveData: LiveData<PreviousWeekMentalHealthData>? = null
    /**
     * Holds the number of previous results from the last successful previous-week response. Only
     * whether it is above zero is used here.
     */
    var listSize: Int = 0
    /**
     * Holds the week number shown in the subtitle, which getPreviousWeekList sets to 1 or 12. It
     * stays 0 until that response arrives.
     */
    var week: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTransparent(this@MentalWellBeingScaleActivity)
        StatusBarUtil.setLightMode(this@MentalWellBeingScaleActivity)
        binding = DataBindingUtil.setContentView(
            this@MentalWellBeingScaleActivity,
            R.layout.activity_mental_well_being_scale
        )
        // language is passed with !! to every downloadModel call below, so a null value here makes
        // those calls throw. Each call sits inside a try whose catch only prints the trace.
        language = Util.getLanguagePreference(applicationContext, "LanguageInfo", "")
        // The name is read from the stored profile. If the profile or its user is null, the safe
        // calls yield null for setText.
        binding.txtName.setText(Util.getProfilePreference(this@MentalWellBeingScaleActivity,
            "ProfileInfo", "")?.user?.name)
        binding.btnUpdate.setOnClickListener(this)
        binding.btnPreviousUpdate.setOnClickListener(this)
        binding.imgBack.setOnClickListener(this)
        // The three requests run independently and each one updates the screen from its own
        // observer when its LiveData emits. Their results can therefore appear in any order.
        getPreviousWeekList()
        setTranslatedText()
        getStatementList()
        binding.listStatements.setLayoutManager(LinearLayoutManager(applicationContext))
        binding.listStatements.layoutManager = LinearLayoutManager(this@MentalWellBeingScaleActivity)
    }

    override fun onClick(v: View?) {
        if (v == binding.btnPreviousUpdate) {
            startActivity(
                Intent(
                    this,
                    PreviousUpdateMentalScaleActivity::class.java
                )
            )
        } else if (v == binding.btnUpdate) {
            // The loop walks the rows in order and stops at the first one with no option chosen,
            // showing a toast. The body is built only when the walk reaches the last index, which
            // happens only if every earlier row passed. With an empty list the loop body never
            // runs, so nothing is shown or sent.
            for ((i, row) in selectedList.withIndex()) {
                if(!row.isOptionSelected){
                    Toast.makeText(this,"Please select all options",Toast.LENGTH_SHORT).show()
                    break
                }

                // Every statement has an answer: build the request body once the last one is checked
                if (i == selectedList.lastIndex){
                    // Example: a row with id "a" whose rarelySelected is 1 and other values 0,
                    // followed by a row with id "b" whose oftenSelected is 1, gives
                    // {"data":[{"none_of_the_time":0,"rarely":1,"some_of_the_time":0,"often":0,"all_of_the_time":0,"statement":"a"},{"none_of_the_time":0,"rarely":0,"some_of_the_time":0,"often":1,"all_of_the_time":0,"statement":"b"}]}.
                    val completejsonobject = JsonObject()
                    val jsonarr = JsonArray()
                    for ((j, entry) in selectedList.withIndex()){
                        val jsonObject = JsonObject()
                        jsonObject.addProperty("none_of_the_time",entry.noneSelected)
                        jsonObject.addProperty("rarely",entry.rarelySelected)
                        jsonObject.addProperty("some_of_the_time",entry.someSelected)
                        jsonObject.addProperty("often",entry.oftenSelected)
                        jsonObject.addProperty("all_of_the_time",entry.allSelected)
                        jsonObject.addProperty("statement",entry.id)
                        jsonarr.add(jsonObject)
                        // The array is wrapped and sent only after its last row is added. Each
                        // click that passes the check therefore sends exactly one request.
                        if (j == selectedList.lastIndex){
                            completejsonobject.add("data",jsonarr)
                            val data = completejsonobject.toString()
                            SubmitInformationDetails(data)
                        }
                    }
                }

            }
        } else if (v == binding.imgBack) {
            finish()
        }
    }

    /**
     * Sends each fixed English label with the stored language to Util.downloadModel and writes the
     * returned string into its view inside the callback. A view keeps its current text until its
     * callback runs. If one call throws, the labels after it are never requested.
     */
    fun setTranslatedText() {
        try {
            Util.downloadModel(
                object : Util.MyCallback {
                    override fun onCallback(value: String) {
                        binding.tvTitle.setText(value)
                    }
                }, "The Short Warwick-Edinburgh Mental Well-Being Scale", language!!
            )

            Util.downloadModel(
                object : Util.MyCallback {
                    override fun onCallback(value: String) {
                        binding.tvSubTitle.setText(value)
                    }
                }, "Below Are Some Statements About Feelings And Thoughts. " +
                        "Please Tick The Box That Best Describes Your Experience Of Each Over The Last 2 Weeks", language!!
            )

            Util.downloadModel(
                object : Util.MyCallback {
                    override fun onCallback(value: String) {
                        binding.tvStatement.setText(value)
                    }
                }, "Statement", language!!
            )

            Util.downloadModel(
                object : Util.MyCallback {
                    override fun onCallback(value: String) {
                        binding.tvNone.setText(value)
                    }
                }, "None of the time", language!!
            )

            Util.downloadModel(
                object : Util.MyCallback {
                    override fun onCallback(value: String) {
                        binding.tvRarely.setText(value)
                    }
                }, "Rarely", language!!
            )

            Util.downloadModel(
                object : Util.MyCallback {
                    override fun onCallback(value: String) {
                        binding.tvSometime.setText(value)
                    }
                }, "Some of the time", language!!
            )

            Util.downloadModel(
                object : Util.MyCallback {
                    override fun onCallback(value: String) {
                        binding.tvOften.setText(value)
                    }
                }, "Often", language!!
            )

            Util.downloadModel(
                object : Util.MyCallback {
                    override fun onCallback(value: String) {
                        binding.tvAlltime.setText(value)
                    }
                }, "All of the time", language!!
            )

            Util.downloadModel(
                object : Util.MyCallback {
                    override fun onCallback(value: String) {
                        binding.btnPreviousUpdate.setText(value)
                    }
                }, "Check Previous Updates", language!!
            )

            Util.downloadModel(
                object : Util.MyCallback {
                    override fun onCallback(value: String) {
                        binding.btnUpdate.setText(value)
                    }
                }, "Update", language!!
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fetches the statements and, on a "200" reply, turns each entry into an unanswered row and
     * installs the adapter. Any other code shows the server message through the same translation
     * call.
     */
    private fun getStatementList() {
        statementLiveData =
            ApiClient().getInstance()
                ?.getStatement(this@MentalWellBeingScaleActivity)
        // The observer uses the activity as its lifecycle owner, so the callback runs only while
        // the screen is started and is removed when the screen is destroyed. A null response is
        // ignored.
        statementLiveData?.observe(this, object : Observer<StatementModel> {
            override fun onChanged(response: StatementModel?) {
                response?.let { it ->
                    try {
                        if (it.code == "200") {
                            // The LinkedHashMap keeps the server's key order, so rows appear and
                            // are submitted in that order. A repeated key overwrites the earlier
                            // value.
                            statement.putAll(it.data)
                            // Rows are appended rather than replaced, so selectedList grows by one
                            // row per map entry on each "200" delivery. Every new row starts with
                            // all five values at 0 and isOptionSelected false, which is what makes
                            // the check in onClick fail until a choice is recorded.
                            for ((key, value) in statement) {
                                val statementSelected = StatementSelected()
                                statementSelected.value = value
                                statementSelected.allSelected = 0
                                statementSelected.noneSelected = 0
                                statementSelected.oftenSelected = 0
                                statementSelected.rarelySelected = 0
                                statementSelected.someSelected = 0
                                statementSelected.isOptionSelected = false
                                statementSelected.id = key
                                selectedList.add(statementSelected)
                            }
                            // The adapter receives selectedList itself, not a copy made here.
                            // onClick later reads isOptionSelected and the five values from these
                            // same row objects.
                            binding.listStatements.adapter = MentalWellBeingAdapter(
                                selectedList,
                                this@MentalWellBeingScaleActivity
                            )
                        } else {
                            Util.downloadModel(
                                object : Util.MyCallback {
                                    override fun onCallback(value: String) {
                                        Toast.makeText(
                                            applicationContext, value,
                                            Toast.LENGTH_LONG
                                        ).show()
                                    }
                                }, it.message.toString(),
                                language!!
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

        })
    }

    /**
     * Sends the JSON built in onClick together with the stored login uuid. A null uuid becomes the
     * text "null" through toString instead of failing here.
     */
    private fun SubmitInformationDetails(data: String) {

        val uuid = Util.getLoginPreference(
            applicationContext,
            "LoginInfo",
            ""
        )?.data?.uuid

        submitMentalHealthInfoLiveData =
            ApiClient().getInstance()
                ?.SubmitMentalHealthInfo(uuid.toString(), data,
                    this@MentalWellBeingScaleActivity)
        // On "200" the server message is shown as a toast, then MainActivity starts and this
        // screen finishes. Any other code shows only the message, leaving the screen and its
        // answers in place so the user can press update again.
        submitMentalHealthInfoLiveData?.observe(this,
            object : Observer<MentalHealthSuccessModel> {
                override fun onChanged(response: MentalHealthSuccessModel?) {
                    response?.let {
                        try {
                            if(it.code == "200"){
                                Util.downloadModel(
                                    object : Util.MyCallback {
                                        override fun onCallback(value: String) {
                                            Toast.makeText(
                                                applicationContext, value,
                                                Toast.LENGTH_LONG
                                            ).show()
                                        }
                                    }, it.message.toString(),
                                    language!!
                                )
                                startActivity(Intent(this@MentalWellBeingScaleActivity, MainActivity::class.java))
                                finish()
                            } else{
                                Util.downloadModel(
                                    object : Util.MyCallback {
                                        override fun onCallback(value: String) {
                                            Toast.makeText(
                                                applicationContext, value,
                                                Toast.LENGTH_LONG
                                            ).show()
                                        }
                                    }, it.message.toString(),
                                    language!!
                                )
                            }
                        } catch (e: Exception){
                            e.printStackTrace()
                        }
                    }
                }
            })

    }

    /**
     * Asks the server for earlier results in order to choose the week number in the subtitle. A
     * reply whose code is not "200" also yields week 1.
     */
    private fun getPreviousWeekList() {

         var showProgress = true
        val uuid = Util.getLoginPreference(
            this@MentalWellBeingScaleActivity,
            "LoginInfo",
            ""
        )?.data?.uuid

        previousWeekLiveData = ApiClient().getInstance()
            ?.getPreviousWeekData(uuid.toString(), this@MentalWellBeingScaleActivity,
                showProgress)
        previousWeekLiveData?.observe(this, object : Observer<PreviousWeekMentalHealthData> {
            override fun onChanged(response: PreviousWeekMentalHealthData?) {
                response?.let {
                    try {
                        if (it.code == "200") {
                            // data!! throws when a "200" reply has no data. The catch then prints
                            // the trace and neither week nor the subtitle is updated.
                            listSize = it.data!!.results.size
                            // With no previous result the title reads "Week 1". With one or
                            // more it reads "Week 12". No other week number is produced.
                            if (listSize > 0) {
                                week = 12
                            } else {
                                week = 1
                            }
                            Util.downloadModel(
                                object : Util.MyCallback {
                                    override fun onCallback(value: String) {
                                        binding.tvSubSubTitle.setText(value)
                                    }
                                }, "Mental Well-Being Scale For Week $week",
                                language!!
                            )
                        } else {
                            // Takes the same subtitle path as the success branch, so a failed
                            // lookup still shows a week number instead of leaving the subtitle
                            // unset.
                            week = 1
                            Util.downloadModel(
                                object : Util.MyCallback {
                                    override fun onCallback(value: String) {
                                        binding.tvSubSubTitle.setText(value)
                                    }
                                }, "Mental Well-Being Scale For Week $week",
                                language!!
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

            }
        })
    }

}
