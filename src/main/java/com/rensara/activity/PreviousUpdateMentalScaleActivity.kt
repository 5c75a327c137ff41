/*
 * Lists a user's earlier mental well-being scale results and decides whether the take-test button
 * opens MentalWellBeingScaleActivity or shows a translated toast instead. onCreate wires the
 * views, translates the labels, and starts two requests whose observers fill the `listSize` and
 * `currentWeek` fields. `checkCondition` later reads those fields, so what the button does depends
 * on which responses have already arrived. For week 12, one more request for the worksheet result
 * makes the final choice. Every toast text is passed through `Util.downloadModel` with the stored
 * language before it is shown.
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

import com.jaeger.library.StatusBarUtil
import com.rensara.R
import com.rensara.adapter.ViewPreviousWeekMentalDataAdapter
import com.rensara.databinding.ActivityPreviousUpdateMentalScaleBinding
import com.rensara.model.ActiveWeekStatus
import com.rensara.model.PreviousWeekMentalHealthData
import com.rensara.model.WorksheetWeekResultModel
import com.rensara.utility.Util
import com.rensara.webservice.ApiClient

/**
 * Acts as its own click listener, so one `onClick` handles both the back image and the take-test
 * button.
 */
class PreviousUpdateMentalScaleActivity : AppCompatActivity(), View.OnClickListener {

    lateinit var binding: ActivityPreviousUpdateMentalScaleBinding
    /**
     * Kept in a field and observed with this activity as lifecycle owner, so its observer only
     * runs while the activity is active.
     */
    private var previousWeekLiveData: LiveData<PreviousWeekMentalHealthData>? = null
    private var worksheetWeekResultLiveData: LiveData<WorksheetWeekResultModel>? = null
    lateinit var adapter: ViewPreviousWeekMentalDataAdapter
    /**
     * Passed to the adapter: it becomes 12 when more than one earlier result exists, otherwise 1.
     */
    var week = 0
    var language: String? = ""
    private var activeWeekStatusLiveData: LiveData<ActiveWeekStatus>? = null
    /**
     * Starts at 0 and is replaced by `current_week` on a 200 status response; until then
     * `checkCondition` treats it as an ordinary week, neither 1 nor 12.
     */
    var currentWeek: Int? = 0
    /**
     * Count of earlier results, set when the previous-week response arrives; before that it stays
     * 0, so the button acts as if no test was ever taken.
     */
    var listSize: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // Makes the status bar transparent with dark icons before the layout is inflated.
        StatusBarUtil.setTransparent(this)
        StatusBarUtil.setLightMode(this)

        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_previous_update_mental_scale
        )

        // This language code is the target for every `Util.downloadModel` call in the class.
        language = Util.getLanguagePreference(applicationContext, "LanguageInfo", "")


        // The safe-call chain means a missing profile or user leaves the name text null rather
        // than throwing.
        binding.txtName.setText(
            Util.getProfilePreference(
               this,
                "ProfileInfo",
                "")?.user?.name
        )

        binding.imgBack.setOnClickListener(this)
        binding.btnTakeTest.setOnClickListener(this)

        // Only the layout manager is set here; the adapter is attached once the previous-week data
        // arrives.
        binding.rvList.layoutManager = LinearLayoutManager(this)

        // All three calls return without waiting, and their results come back later through
        // callbacks or observers.
        setTranslatedText()
        getPreviousWeekList()
        activeWeekStatus()

    }


    /**
     * Translates three fixed English labels and sets each result into its view from its own
     * callback.
     */
    fun setTranslatedText() {
        try {
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    binding.tvTitle.setText(value)
                }

            }, "The Short Warwick-Edinburgh Mental Well-Being Scale", language!!)
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    binding.tvSubSubTitle.setText(value)
                }

            }, "Mental Well-Being Scale For Previous Weeks", language!!)
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    binding.btnTakeTest.setText(value)
                }

            }, "Take The Test Now", language!!)


        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    //get the list of previous week
    private fun getPreviousWeekList() {
        //first user login id get
        val loginId =
            Util.getLoginPreference(this, "LoginInfo", "")?.data?.uuid


        // If the stored uuid is missing, `toString()` on the null value sends the text "null" as
        // the id.
        previousWeekLiveData =
            ApiClient().getInstance()?.getPreviousWeekData(loginId.toString(), this, true)
        previousWeekLiveData?.observe(this, object : Observer<PreviousWeekMentalHealthData> {

            override fun onChanged(response: PreviousWeekMentalHealthData?) {

                // A null emission is ignored, so `listSize` and the list keep their last values.
                if (response != null) {

                    try {
                        // The status code is compared as a string, so only exactly "200" counts as
                        // success.
                        when (response.code) {

                        //if 200 then code run
                            "200" -> {

                                // Results are appended, so if this observer fires again, earlier
                                // entries stay in `dataList`.
                                dataList.addAll(response.data!!.results)

                                listSize = response.data!!.results.size

                                // Example: three results give week 12; one result or an empty list
                                // gives week 1.
                                if (listSize > 1){
                                    week = 12
                                }else{
                                    week = 1
                                }


                                //set data in your adapter
                                adapter =
                                    ViewPreviousWeekMentalDataAdapter(
                                        this@PreviousUpdateMentalScaleActivity,
                                        dataList,
                                        week
                                    )
                                binding.rvList.adapter = adapter

                            }


                            else -> {

                                // Any non-200 code shows the server message after translation; a
                                // null message is interpolated as "null".
                                Util.downloadModel(object : Util.MyCallback {
                                    override fun onCallback(value: String) {
                                        Toast.makeText(
                                            this@PreviousUpdateMentalScaleActivity.applicationContext,
                                            value, Toast.LENGTH_LONG
                                        )
                                            .show()
                                    }

                                }, "${response.message}", language!!)


                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

        })


    }


    override fun onClick(v: View?) {

        // Matches the clicked view by reference against the two bound views.
        when (v) {
            binding.imgBack -> finish()

            binding.btnTakeTest -> {
                checkCondition()

            }
        }
    }


    //get the active week status for blocking the test
    private fun activeWeekStatus() {
        //first user login id get
        val loginId =
            Util.getLoginPreference(this, "LoginInfo", "")?.data?.uuid

        // Fetches the user's current week, which `checkCondition` uses to choose its branch.
        activeWeekStatusLiveData =
            ApiClient().getInstance()?.getCurrentWeekStatus(loginId.toString(), this)
        activeWeekStatusLiveData?.observe(this, object : Observer<ActiveWeekStatus> {

            override fun onChanged(weekStatus: ActiveWeekStatus?) {

                if (weekStatus != null) {

                    try {
                        when (weekStatus.code) {

                        //if 200 then code run
                            "200" -> {

                                // Only a 200 response updates `currentWeek`; errors leave the
                                // previous value in place.
                                currentWeek = weekStatus!!.current_week

                            }

                            else -> {

                                // Non-200 status responses show the translated server message and
                                // change no state.
                                Util.downloadModel(object : Util.MyCallback {
                                    override fun onCallback(value: String) {
                                        Toast.makeText(
                                            this@PreviousUpdateMentalScaleActivity,
                                            value, Toast.LENGTH_LONG
                                        )
                                            .show()
                                    }

                                }, weekStatus.message, language!!)


                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

        })

    }

    //get the result of worksheet for for blocking on test of 12th week
    private fun worksheetWeekResult(week: Int) {
        //first user login id get
        val loginId =
            Util.getLoginPreference(this, "LoginInfo", "")?.data?.uuid

        // Each call creates a fresh LiveData and observer, so every tap in week 12 starts a new
        // request.
        worksheetWeekResultLiveData =
            ApiClient().getInstance()?.getWorksheetWeekResult(loginId.toString(), week, this)
        worksheetWeekResultLiveData?.observe(this, object : Observer<WorksheetWeekResultModel> {

            override fun onChanged(response: WorksheetWeekResultModel?) {

                if (response != null) {

                    try {
                        when (response.code) {

                        //if 200 then code run
                            "200" -> {

                                // This branch covers worksheets done and none pending, and it
                                // allows one earlier result. Example: `listSize` 1 opens the test,
                                // while `listSize` 2 shows "All Tests taken".
                                if (response.worksheets > 0 && response.pending == 0) {

                                    if (listSize < 2) {
                                        val intent = Intent(this@PreviousUpdateMentalScaleActivity, MentalWellBeingScaleActivity::class.java)
                                        startActivity(intent)
                                        finish()
                                    } else {
                                        Util.downloadModel(object : Util.MyCallback {
                                            override fun onCallback(value: String) {
                                                Toast.makeText(
                                                    this@PreviousUpdateMentalScaleActivity,
                                                    value, Toast.LENGTH_LONG
                                                )
                                                    .show()
                                            }

                                        }, "All Tests taken", language!!)

                                    }
                                } else if (response.worksheets == 0 && response.pending == 0) {

                                    // No worksheets and none pending: the test opens only when
                                    // there are no earlier results; otherwise the user is told to
                                    // complete the course.
                                    if (listSize < 1) {

                                        val intent = Intent(this@PreviousUpdateMentalScaleActivity, MentalWellBeingScaleActivity::class.java)
                                        startActivity(intent)
                                        finish()

                                    } else {


                                        Util.downloadModel(object : Util.MyCallback {
                                            override fun onCallback(value: String) {
                                                Toast.makeText(
                                                    this@PreviousUpdateMentalScaleActivity,
                                                    value, Toast.LENGTH_LONG
                                                )
                                                    .show()
                                            }

                                        }, "Complete Course To Take Test", language!!)


                                    }


                                } else if (response.worksheets > 0 && response.pending > 0) {

                                    // Worksheets present but some pending: the same rule applies,
                                    // opening the test only when there are no earlier results.
                                    if (listSize < 1) {

                                        val intent = Intent(this@PreviousUpdateMentalScaleActivity, MentalWellBeingScaleActivity::class.java)
                                        startActivity(intent)
                                        finish()

                                    } else {


                                        Util.downloadModel(object : Util.MyCallback {
                                            override fun onCallback(value: String) {
                                                Toast.makeText(
                                                    this@PreviousUpdateMentalScaleActivity,
                                                    value, Toast.LENGTH_LONG
                                                )
                                                    .show()
                                            }

                                        }, "Complete Course To Take Test", language!!)


                                    }


                                } else {

                                    // Reached for any other mix, such as zero worksheets with some
                                    // pending; it only shows "All Tests Taken".
                                    Util.downloadModel(object : Util.MyCallback {
                                        override fun onCallback(value: String) {
                                            Toast.makeText(
                                                this@PreviousUpdateMentalScaleActivity,
                                                value, Toast.LENGTH_LONG
                                            )
                                                .show()
                                        }

                                    }, "All Tests Taken", language!!)

                                }

                            }


                            else -> {

                                // Non-200 worksheet responses show the translated server message,
                                // and the test is not opened.
                                Util.downloadModel(object : Util.MyCallback {
                                    override fun onCallback(value: String) {
                                        Toast.makeText(
                                            this@PreviousUpdateMentalScaleActivity,
                                            value, Toast.LENGTH_LONG
                                        )
                                            .show()
                                    }

                                }, response.message, language!!)


                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

        })


    }

    /**
     * Filled by the previous-week observer and handed to the adapter; declared here but
     * initialised at construction, before `onCreate` runs.
     */
    var dataList = ArrayList<PreviousWeekMentalHealthData.Results>()

    /**
     * Chooses the button outcome from `currentWeek` and `listSize`. Week 12 asks the server for
     * worksheet results. Every other week, the unloaded 0 and null all open the test only when
     * `listSize` is 0. Example: week 5 with `listSize` 0 opens the test, while `listSize` 1 shows
     * "Complete Course To Take Test". Opening the test calls `finish()`, so back does not return
     * to this screen.
     */
    private fun checkCondition() {
        //check next week 12th test take or not if take then week is not show pending
        if (currentWeek != null) {
            // Week 1 follows the same rule as ordinary weeks, allowing the test only when no
            // earlier result exists.
            if (currentWeek == 1) {

                if (listSize < 1) {
                    val intent = Intent(this, MentalWellBeingScaleActivity::class.java)
                    startActivity(intent)
                    finish()

                } else {
                    Util.downloadModel(object : Util.MyCallback {
                        override fun onCallback(value: String) {
                            Toast.makeText(
                                this@PreviousUpdateMentalScaleActivity,
                                value, Toast.LENGTH_LONG
                            )
                                .show()
                        }

                    }, "Complete Course To Take Test", language!!)

                }


            } else if (currentWeek == 12) {

                // Here `currentWeek` is known to be 12, so the non-null assertion cannot fail, and
                // the worksheet response makes the decision.
                worksheetWeekResult(currentWeek!!)

            } else {
                // Covers any week other than 1 and 12, including the initial 0 before the status
                // response arrives.
                if (listSize < 1) {
                    val intent = Intent(this, MentalWellBeingScaleActivity::class.java)
                    startActivity(intent)
                    finish()

                } else {
                    Util.downloadModel(object : Util.MyCallback {
                        override fun onCallback(value: String) {
                            Toast.makeText(
                                this@PreviousUpdateMentalScaleActivity,
                                value, Toast.LENGTH_LONG
                            )
                                .show()
                        }

                    }, "Complete Course To Take Test", language!!)

                }


            }
        } else {
            // With a null `currentWeek`, only the count of earlier results decides the outcome.
            if (listSize < 1) {
                val intent = Intent(this, MentalWellBeingScaleActivity::class.java)
                startActivity(intent)
                finish()

            } else {
                Util.downloadModel(object : Util.MyCallback {
                    override fun onCallback(value: String) {
                        Toast.makeText(
                            this@PreviousUpdateMentalScaleActivity,
                            value, Toast.LENGTH_LONG
                        )
                            .show()
                    }

                }, "Complete Course To Take Test", language!!)

            }


        }

    }
}
