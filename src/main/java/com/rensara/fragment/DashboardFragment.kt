/*
 * Builds the home dashboard: once the host activity exists it binds the text views, fills the
 * header from stored profile or login data, and starts several ApiClient requests. Each request
 * returns LiveData that is observed with this fragment as lifecycle owner, and each 200 response
 * fills one RecyclerView. The active-week response starts a chain: it sets the course list and
 * stores isWeightUpdated, then fetches previous-week mental-health results. That step, and for
 * week 12 a further worksheet request, may open MentalWellBeingScaleActivity and finish the host.
 * Other response codes show a translated toast through Util.downloadModel, using the language read
 * in onCreateView. A failed active-week call also clears the stored login and profile and returns
 * to language selection.
 */
package com.rensara.fragment

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso
import com.rensara.R
import com.rensara.activity.ChooseLanguageActivity
import com.rensara.activity.MentalWellBeingScaleActivity
import com.rensara.activity.MerchandiseViewAllActivity
import com.rensara.activity.NutritionsViewAllActivity
import com.rensara.activity.ProfileActivity
import com.rensara.adapter.HomeCoursesAdapter
import com.rensara.adapter.HomeEventsParentsAdapter
import com.rensara.adapter.HomeMerchandiseAdapter
import com.rensara.adapter.HomeNutritionsAdapter
import com.rensara.adapter.HomeTrustAdapter
import com.rensara.base.BaseFragment
import com.rensara.dialog.ForgetPwdDialog
import com.rensara.model.ActiveWeekStatus
import com.rensara.model.Events
import com.rensara.model.Merchandise
import com.rensara.model.Notification
import com.rensara.model.Nutritions
import com.rensara.model.PartnerLogo
import com.rensara.model.PreviousWeekMentalHealthData
import com.rensara.model.WeightUpdateModel
import com.rensara.model.WorksheetWeekResultModel
import com.rensara.utility.Util
import com.rensara.webservice.ApiClient

import java.util.ArrayList

/**
 * Implements View.OnClickListener itself, so setClick registers this one instance on several views
 * and onClick tells them apart by object identity.
 */
class DashboardFragment : BaseFragment(), View.OnClickListener {

    /**
     * These views are lateinit and are bound in initView, so any code that touches them before
     * onActivityCreated has run throws UninitializedPropertyAccessException.
     */
    private lateinit var tv_greetings: AppCompatTextView
    private lateinit var tv_courseName: AppCompatTextView
    private lateinit var tv_nutritionName: AppCompatTextView
    private lateinit var tv_nutritionViewAll: AppCompatTextView
    private lateinit var tv_merchandiseName: AppCompatTextView
    private lateinit var tv_merchandiseViewAll: AppCompatTextView
    private lateinit var tv_events: AppCompatTextView
    private lateinit var tv_noEventTitle: AppCompatTextView
    private lateinit var tv_noEventsubTitle: AppCompatTextView
    /**
     * Caches of the full lists from the last 200 responses, handed to the view-all screens in
     * onClick; they stay null until their request succeeds.
     */
    private var nutritionsAll: ArrayList<Nutritions.Data>? = null
    private var merchandiseAll: ArrayList<Merchandise.Data>? = null
    /**
     * Each request stores its LiveData here; calling the request again replaces the field and
     * attaches a further observer to the new LiveData.
     */
    private var activeWeekStatusLiveData: LiveData<ActiveWeekStatus>? = null
    private var nutritionMealTypeLiveData: LiveData<Nutritions>? = null
    private var merchandiseLiveData: LiveData<Merchandise>? = null
    private var eventsLiveData: LiveData<Events>? = null
    private var logoLiveData: LiveData<PartnerLogo>? = null
    private var deviceRegistartionLiveData: LiveData<Notification>? = null
    private var weightUpdateLiveData: LiveData<WeightUpdateModel>? = null
    /**
     * Read from the stored language preference in onCreateView and passed with !! to every
     * downloadModel call, so it must not be null when those run.
     */
    var language: String? = ""
    /**
     * Filled from the active-week response; getWeightUpdate only asks the server when this is not
     * 1.
     */
    var isWeightUpdated: Int? = 0

    private var previousWeekLiveData: LiveData<PreviousWeekMentalHealthData>? = null
    private  var worksheetWeekResultLiveData: LiveData<WorksheetWeekResultModel>? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without a container no view is inflated, and the later steps depend on requireView(), so
        // they only work when a container is supplied.
        if (container == null) {
            return null
        }
      // The language is read here, before onActivityCreated, so the translation calls made from
      // initView already have it.
      language = Util.getLanguagePreference(mActivity!!,"LanguageInfo","")
        return inflater.inflate(R.layout.fragment_dashboard, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Order matters: initView binds the lateinit views, and setTranslatedText runs inside it,
        // before the header and the requests that write into those views; setTextviewColor comes
        // last and also registers the click listeners.
        super.onActivityCreated(savedInstanceState)
        initView()
        setHeaderValue()
        activeWeekStatus()
        nutritionsMealTypeList()
        merchandiseList()
        eventList()
        partnerLogoList()
        setTextviewColor()
    }

    fun initView(){
        tv_greetings = requireView().findViewById(R.id.tv_greetings)
        tv_courseName = requireView().findViewById(R.id.tv_courseName)
        tv_nutritionName = requireView().findViewById(R.id.tv_nutritionName)
        tv_nutritionViewAll = requireView().findViewById(R.id.tv_nutritionViewAll)
        tv_merchandiseName = requireView().findViewById(R.id.tv_merchandiseName)
        tv_merchandiseViewAll = requireView().findViewById(R.id.tv_merchandiseViewAll)
        tv_events = requireView().findViewById(R.id.tv_events)
        tv_noEventTitle = requireView().findViewById(R.id.tv_noEventTitle)
        tv_noEventsubTitle = requireView().findViewById(R.id.tv_noEventsubTitle)
        setTranslatedText()
    }

    /**
     * Skips the request when isWeightUpdated is 1. Otherwise it fetches the weight status for the
     * stored uuid, and a null uuid becomes the text "null". A 200 response whose duration is above
     * 7 then shows an alert that forces the user to the profile screen.
     */
    private fun getWeightUpdate(){
        if(isWeightUpdated != 1){
            val user = Util.getLoginPreference(mActivity!!, "LoginInfo", "")
            val uuid: String? = user?.data?.uuid
            weightUpdateLiveData = ApiClient().getInstance()?.getWeightUpdate(
                uuid.toString(),
                mActivity!!
            )
            weightUpdateLiveData?.observe(this@DashboardFragment, Observer { response ->
                try {
                    if (response != null) {
                        if (response.code == "200") {
                            // Strictly greater: a duration of 8 shows the alert, while 7 does not.
                            if (response.duration > 7) {
                                val builder =
                                    androidx.appcompat.app.AlertDialog.Builder(mActivity!!)
                                builder.setTitle("Weight not updated,please update weight!!")
                                builder.setIcon(android.R.drawable.ic_dialog_alert)
                                builder.setPositiveButton(
                                    "OK",
                                    DialogInterface.OnClickListener { _, _ ->
                                        val intent = Intent(
                                            mActivity!!,
                                            ProfileActivity::class.java
                                        )
                                        // The host activity is finished after ProfileActivity
                                        // starts, so pressing back does not return to this
                                        // dashboard.
                                        startActivity(intent)
                                        mActivity?.finish()
                                    })
                                val alertDialog = builder.create()
                                // Not cancelable, so the only way out of the alert is the OK
                                // button, which leads to the profile screen.
                                alertDialog.setCancelable(false)
                                alertDialog.show()
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            })
        }
    }

    /**
     * Maps the stored language code to Util.localeType on every resume: "gu" gives "1", "ta" gives
     * "2", "ro" gives "3", and "en" or any other value, including an empty one, gives "4". If
     * reading the preference throws, localeType keeps its previous value.
     */
    override fun onResume() {
        super.onResume()
        try {
            if(Util.getLanguagePreference(mActivity!!,"LanguageInfo","") == "gu"){
                Util.localeType = "1"
            }else if(Util.getLanguagePreference(mActivity!!,"LanguageInfo","")=="ta"){
                Util.localeType = "2"
            }else if(Util.getLanguagePreference(mActivity!!,"LanguageInfo","")=="ro"){
                Util.localeType = "3"
            }else if(Util.getLanguagePreference(mActivity!!,"LanguageInfo","")=="en"){
                Util.localeType = "4"
            }else{
                Util.localeType = "4"
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

        // The flag is used once: it is cleared before the active-week request is repeated, so a
        // later resume does not reload the week unless the flag is set again.
        if (Util.activateWeekTag == "True") {
            Util.activateWeekTag = ""
            activeWeekStatus()
        }
    }

    /**
     * Name and picture are chosen separately, with the profile record taking precedence over the
     * login record. For example, a profile with a name but no picture shows that name with the
     * login picture. When neither record has a value, the view keeps what the layout gives it.
     */
    fun setHeaderValue(){
        if ((Util.getProfilePreference(mActivity!!, "ProfileInfo", ""))?.user?.name != null) {
            requireView().findViewById<AppCompatTextView>(R.id.tv_name)
                .setText((Util.getProfilePreference(mActivity!!, "ProfileInfo", ""))?.user?.name)
        } else if ((Util.getLoginPreference(mActivity!!, "LoginInfo", ""))?.data?.name != null) {
            requireView().findViewById<AppCompatTextView>(R.id.tv_name)
                .setText((Util.getLoginPreference(mActivity!!, "LoginInfo", ""))?.data?.name)
        }

        // Picasso shows the placeholder drawable while the image loads.
        if ((Util.getProfilePreference(mActivity!!, "ProfileInfo", ""))?.user?.picture != null) {
            Picasso.with(mActivity!!).load(
                (Util.getProfilePreference(
                    mActivity!!,
                    "ProfileInfo",
                    ""
                ))?.user?.picture
            ).placeholder(R.drawable.ic_image_place_holder)
                .into(requireView().findViewById<RoundedImageView>(R.id.iv_profile))
        } else if ((Util.getLoginPreference(mActivity!!, "LoginInfo", ""))?.data?.picture != null) {
            Picasso.with(mActivity!!).load(
                (Util.getLoginPreference(
                    mActivity!!,
                    "LoginInfo",
                    ""
                ))?.data?.picture
            ).placeholder(R.drawable.ic_image_place_holder)
                .into(requireView().findViewById<RoundedImageView>(R.id.iv_profile))
        }
    }

    /**
     * Sends Util.deviceId and Util.deviceToken as strings, with null values becoming "null"; the
     * observer only proceeds when the response is non-null.
     */
    private fun deviceRegistration() {
        deviceRegistartionLiveData =
            ApiClient().getInstance()?.deviceRegistration(
                Util.deviceId.toString(),
                Util.deviceToken.toString()
            )
        deviceRegistartionLiveData?.observe(
            this@DashboardFragment,
            Observer { response ->
                if (response != null) {
                    try {
                        response.code == "200"
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * Builds thirteen labels, "INTRO" at index 0 followed by "WEEK 1" to "WEEK 12", and gives them
     * to the adapter with the current week.
     */
    fun setCourseAdapter(current_Week:Int){
        var mItemArrayList: ArrayList<String> = java.util.ArrayList()
        mItemArrayList.add("INTRO")
        mItemArrayList.add("WEEK 1")
        mItemArrayList.add("WEEK 2")
        mItemArrayList.add("WEEK 3")
        mItemArrayList.add("WEEK 4")
        mItemArrayList.add("WEEK 5")
        mItemArrayList.add("WEEK 6")
        mItemArrayList.add("WEEK 7")
        mItemArrayList.add("WEEK 8")
        mItemArrayList.add("WEEK 9")
        mItemArrayList.add("WEEK 10")
        mItemArrayList.add("WEEK 11")
        mItemArrayList.add("WEEK 12")
        requireView().findViewById<RecyclerView>(R.id.rv_course).layoutManager = LinearLayoutManager(mActivity!!.applicationContext)
        // The layout manager assigned last replaces the earlier one, so the course list scrolls
        // horizontally.
        requireView().findViewById<RecyclerView>(R.id.rv_course).layoutManager = LinearLayoutManager(mActivity!!.applicationContext, RecyclerView.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_course).adapter = HomeCoursesAdapter(mItemArrayList,current_Week,mActivity!!)
        // Scrolls to index current_Week - 1; for week 5 that is index 4, the "WEEK 4" label, and
        // for week 1 it is index 0, "INTRO".
        requireView().findViewById<RecyclerView>(R.id.rv_course).scrollToPosition(current_Week-1)
    }

    /**
     * The adapter receives the server's meal-type data in mealType.
     */
    fun setNutritionAdapter(mealType :ArrayList<Nutritions.Data>){
        var mItemArrayList: ArrayList<String> = java.util.ArrayList()
        mItemArrayList.add("BREAKFAST")
        mItemArrayList.add("LUNCH")
        mItemArrayList.add("SNACKS")
        mItemArrayList.add("DINNER")
        requireView().findViewById<RecyclerView>(R.id.rv_nutrition).layoutManager = LinearLayoutManager(mActivity!!.applicationContext)
        requireView().findViewById<RecyclerView>(R.id.rv_nutrition).layoutManager = LinearLayoutManager(mActivity!!.applicationContext, RecyclerView.HORIZONTAL, false)
        // The horizontal manager set just before this line is the one the list keeps.
        requireView().findViewById<RecyclerView>(R.id.rv_nutrition).adapter =  HomeNutritionsAdapter(mealType,mActivity!!)
    }

    /**
     * Shows the server's merchandise in a horizontal list and decides whether the view-all link is
     * shown.
     */
    fun setMerchandiseAdapter(merchandise: ArrayList<Merchandise.Data>){
        var mItemArrayList = ArrayList<Merchandise>()
        requireView().findViewById<RecyclerView>(R.id.rv_merchandise).layoutManager = LinearLayoutManager(mActivity!!.applicationContext)
        requireView().findViewById<RecyclerView>(R.id.rv_merchandise).layoutManager = LinearLayoutManager(mActivity!!.applicationContext, RecyclerView.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_merchandise).adapter = HomeMerchandiseAdapter(merchandise,mActivity!!)
        // The link appears only when there are more than two items: 3 items make it VISIBLE, while
        // 2 make it INVISIBLE, which hides it but keeps its layout space.
        if(merchandise.size > 2){
            tv_merchandiseViewAll.visibility = View.VISIBLE
        }else{
            tv_merchandiseViewAll.visibility = View.INVISIBLE
        }
    }

    /**
     * Shows the schedule entries in a vertical list; eventList only calls this when the schedule
     * has at least one entry.
     */
    fun setEventsAdapter(events:ArrayList<Events.Schedule>){
        var mItemArrayList: ArrayList<String> = java.util.ArrayList()
        mItemArrayList.add("UEFA Champions League")
        mItemArrayList.add("UEFA European Championship")
        mItemArrayList.add("Africa Cup of Nations")
        mItemArrayList.add("Confederations Cup")
        requireView().findViewById<RecyclerView>(R.id.rv_events).layoutManager = LinearLayoutManager(mActivity!!.applicationContext)
        requireView().findViewById<RecyclerView>(R.id.rv_events).layoutManager = LinearLayoutManager(mActivity!!.applicationContext, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_events).adapter = HomeEventsParentsAdapter(events, mActivity!!)
    }

    /**
     * Shows the partner logos from the server in a horizontal list.
     */
    fun setTrustAdapter(logo:ArrayList<PartnerLogo.Data>){
        var mItemArrayList: ArrayList<Int> = java.util.ArrayList()
        mItemArrayList.add(R.drawable.img_watford_trust)
        mItemArrayList.add(R.drawable.img_pl_pfa)
        mItemArrayList.add(R.drawable.img_harrow_council)
        requireView().findViewById<RecyclerView>(R.id.rv_trust).layoutManager = LinearLayoutManager(mActivity!!.applicationContext)
        requireView().findViewById<RecyclerView>(R.id.rv_trust).layoutManager = LinearLayoutManager(mActivity!!.applicationContext, RecyclerView.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_trust).adapter = HomeTrustAdapter(logo, mActivity!!)
    }

    /**
     * Sets a two-coloured HTML title for the empty-events panel. setTranslatedText's callback also
     * writes tv_noEventTitle, so whichever write runs last decides the text shown.
     */
    fun setTextviewColor(){
        tv_noEventTitle.text = Html.fromHtml("<font color=#000000> No Nearby Events At</font> <font color=#FF005A>Present</font>")
        setClick()
    }

    /**
     * Every listener is this fragment; onClick must have a branch that matches each view
     * registered here.
     */
    fun setClick(){
        tv_merchandiseViewAll.setOnClickListener(this)
        tv_nutritionViewAll.setOnClickListener(this)
        requireView().findViewById<RoundedImageView>(R.id.iv_profile).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_profile).setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.tv_courseViewAll).setOnClickListener(this)
    }
    /**
     * Branches compare view references with ===. The profile views are looked up again on each
     * click, which gives the same view objects that setClick registered.
     */
    override fun onClick(view: View?) {
        when {
            view === tv_merchandiseViewAll -> {
                val intent = Intent(mActivity!!, MerchandiseViewAllActivity::class.java).apply {
                    // Passes the cached list, which is null if the merchandise request has not yet
                    // succeeded.
                    putExtra("merchandiseTag", merchandiseAll)
                }
                startActivity(intent)
            }
            view === tv_nutritionViewAll -> {
                val intent =  Intent(mActivity!!, NutritionsViewAllActivity::class.java).apply {
                    putExtra("nutritionsTag", nutritionsAll)
                    // Starts the nutrition screen at position 0 of the cached list.
                    putExtra("nutritionsPosition", 0)
                }
                startActivity(intent)
            }
            // The picture and the profile row both open ProfileActivity and finish the host
            // activity.
            view === requireView().findViewById<RoundedImageView>(R.id.iv_profile) -> {
                startActivity(Intent(mActivity!!, ProfileActivity::class.java))
                mActivity!!.finish()
            }
            view === requireView().findViewById<LinearLayout>(R.id.ll_profile) -> {
                startActivity(Intent(mActivity!!, ProfileActivity::class.java))
                mActivity!!.finish()
            }
            view === requireView().findViewById<AppCompatTextView>(R.id.tv_courseViewAll) -> {

            }
        }
    }

    /**
     * Shows a ForgetPwdDialog that is marked not cancelable before it is shown.
     */
    fun userDetailsDialog() {
        val dialog = ForgetPwdDialog(mActivity!!)
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Fetches the current-week status for the stored uuid. A 200 response fills the course list,
     * stores the weight flag and continues to getPreviousWeekList. Any other code shows the
     * translated message, clears the stored login and profile, and replaces this screen with
     * ChooseLanguageActivity.
     */
    private fun activeWeekStatus(){
        val user = Util.getLoginPreference(mActivity!!, "LoginInfo", "")
        val uuid: String? = user?.data?.uuid
        activeWeekStatusLiveData = ApiClient().getInstance()?.getCurrentWeekStatus(uuid.toString(),mActivity!!)
        activeWeekStatusLiveData?.observe(this@DashboardFragment, Observer { response ->
            if (response != null) {
                try{
                    if (response.code == "200") {
                        setCourseAdapter(response.current_week)
                        // Stored before getPreviousWeekList starts, so anything reading
                        // isWeightUpdated afterwards sees the server's value.
                        isWeightUpdated = response.is_weight_updated
                        getPreviousWeekList(response.current_week)
                    }else{
                    Util.downloadModel(object : Util.MyCallback {
                        override  fun onCallback(value: String) {
                            Toast.makeText(mActivity, value, Toast.LENGTH_LONG).show()
                        }
                    },response.message,language!!)
                        // Both stored records are removed before the language screen starts, so
                        // the session data is gone when that screen opens.
                        Util.removePreference(mActivity,"LoginInfo")
                        Util.removeProfilePreference(mActivity,"ProfileInfo")
                        startActivity(Intent(mActivity!!,ChooseLanguageActivity::class.java))
                        mActivity!!.finish()
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Requests the meal types; on 200 it fills the nutrition list and caches the data for the
     * view-all click.
     */
    private fun nutritionsMealTypeList(){
        nutritionMealTypeLiveData = ApiClient().getInstance()?.getNutritionsMealtype(mActivity!!)
        nutritionMealTypeLiveData?.observe(this@DashboardFragment, Observer { response ->
            if (response != null) {
                try{
                    if (response.code == "200") {
                        // The adapter is set before the data is cached; if setNutritionAdapter
                        // throws, the catch skips the assignment and nutritionsAll keeps its old
                        // value.
                        setNutritionAdapter(response.data)
                        nutritionsAll = response.data

                    }else{
                        Util.downloadModel(object : Util.MyCallback {
                            override  fun onCallback(value: String) {
                                Toast.makeText(mActivity, value, Toast.LENGTH_LONG).show()
                            }
                        },response.message,language!!)
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Same flow as the nutrition request, applied to merchandise and merchandiseAll.
     */
    private fun merchandiseList(){
        merchandiseLiveData = ApiClient().getInstance()?.getAllMerchandise(mActivity!!)
        merchandiseLiveData?.observe(this@DashboardFragment, Observer { response ->
            if (response != null) {
                try{
                    if (response.code == "200") {
                        // If this call throws, merchandiseAll is not updated, because the
                        // assignment comes after it.
                        setMerchandiseAdapter(response.data)
                        merchandiseAll = response.data
                    }else{
                        Util.downloadModel(object : Util.MyCallback {
                            override  fun onCallback(value: String) {
                                Toast.makeText(mActivity, value, Toast.LENGTH_LONG).show()
                            }
                        },response.message,language!!)
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Requests the events and toggles between the list and the empty-events panel.
     */
    private fun eventList(){
        eventsLiveData = ApiClient().getInstance()?.getAllEvents(mActivity!!)
        eventsLiveData?.observe(this@DashboardFragment, Observer { response ->
            if (response != null) {
                try{
                    if (response.code == "200") {
                        // A null data or schedule makes !! throw, and the catch then leaves both
                        // views as the layout set them. An empty schedule shows the empty panel
                        // and hides the list, while one or more entries do the opposite.
                        if ((response.data?.schedule?.size)!! > 0) {
                            setEventsAdapter(response.data!!.schedule)
                            // GONE rather than INVISIBLE, so the hidden view takes no space and
                            // the other one fills the section.
                            requireView().findViewById<RelativeLayout>(R.id.rl_noEvent).visibility = View.GONE
                            requireView().findViewById<RecyclerView>(R.id.rv_events).visibility = View.VISIBLE
                        }else{
                            requireView().findViewById<RelativeLayout>(R.id.rl_noEvent).visibility = View.VISIBLE
                            requireView().findViewById<RecyclerView>(R.id.rv_events).visibility = View.GONE
                        }
                    }else{
                        Util.downloadModel(object : Util.MyCallback {
                            override  fun onCallback(value: String) {
                                Toast.makeText(mActivity, value, Toast.LENGTH_LONG).show()
                            }
                        },response.message,language!!)
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Requests the partner logos; on 200 the trust list is filled, otherwise the translated
     * message is shown as a toast.
     */
    private fun partnerLogoList(){
        logoLiveData = ApiClient().getInstance()?.getAllPartnerLogo(mActivity!!)
        logoLiveData?.observe(this@DashboardFragment, Observer { response ->
            if (response != null) {
                try{
                    if (response.code == "200") {
                        setTrustAdapter(response.data)
                    }else{
                        Util.downloadModel(object : Util.MyCallback {
                            override  fun onCallback(value: String) {
                                Toast.makeText(mActivity, value, Toast.LENGTH_LONG).show()
                            }
                        },response.message,language!!)
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Requests a translation of each fixed English label into the stored language; each callback
     * writes the result into its own view. All calls share one try, so an exception in one call
     * stops the labels after it from being requested.
     */
    fun setTranslatedText(){

        try {
            Util.downloadModel(object : Util.MyCallback {
            override  fun onCallback(value: String) {
                tv_greetings.setText(value)
            }
        }, "Welcome",language!!)
        Util.downloadModel(object : Util.MyCallback {
            override  fun onCallback(value: String) {
                tv_courseName.setText(value)
            }
        }, "12 WEEK COURSE",language!!)
        Util.downloadModel(object : Util.MyCallback {
            override  fun onCallback(value: String) {
                tv_nutritionName.setText(value)
            }
        }, "THE RECIPE BANK",language!!)
        Util.downloadModel(object : Util.MyCallback {
            override  fun onCallback(value: String) {
                tv_nutritionViewAll.setText(value)
            }
        }, "View All",language!!)
        Util.downloadModel(object : Util.MyCallback {
            override  fun onCallback(value: String) {
                tv_merchandiseName.setText(value)
            }
        }, "MERCHANDISE",language!!)
        Util.downloadModel(object : Util.MyCallback {
            override  fun onCallback(value: String) {
                tv_merchandiseViewAll.setText(value)
            }
        }, "View All",language!!)
        Util.downloadModel(object : Util.MyCallback {
            override  fun onCallback(value: String) {
                tv_events.setText(value)
            }
        }, "EVENTS AROUND YOU",language!!)
        Util.downloadModel(object : Util.MyCallback {
            override  fun onCallback(value: String) {
                tv_noEventTitle.setText(value)
            }
        }, "NO NEARBY EVENT AVAILABLE",language!!)
        Util.downloadModel(object : Util.MyCallback {
            override  fun onCallback(value: String) {
                tv_noEventsubTitle.setText(value)
            }
        }, "We Are Notify You If Any Event Comes Up.",language!!)
      }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Opens the mental well-being scale depending on the week's worksheet results
     * and the number of mental health results already recorded.
     */

    private fun worksheetWeekResult(week: Int,listSize: Int){
        // Uses the same stored uuid as the other requests, together with the week number passed in
        // by getPreviousWeekList.
        val user = Util.getLoginPreference(mActivity!!, "LoginInfo", "")
        val uuid: String? = user?.data?.uuid
        worksheetWeekResultLiveData  = ApiClient().getInstance()?.getWorksheetWeekResult(
            uuid.toString(),
            week,
            mActivity!!
        )
        worksheetWeekResultLiveData?.observe(this@DashboardFragment, Observer { response ->
            if (response != null) {
                try{
                    if (response.code == "200") {
                        // With no pending worksheets and at least one worksheet, the scale opens
                        // when fewer than 2 results exist. When both counts are 0, or when
                        // worksheets and pending are both above 0, it opens only when there are no
                        // results. For example, one result with all worksheets done opens the
                        // scale, but one result with pending work does not. Zero worksheets with
                        // pending work above 0 opens nothing.
                        if(response.worksheets>0 && response.pending==0){

                            if (listSize < 2) {
                                val intent =
                                    Intent(mActivity!!, MentalWellBeingScaleActivity::class.java)
                                startActivity(intent)
                                mActivity?.finish()
                            }

                        }else if(response.worksheets == 0 && response.pending == 0){
                            if (listSize < 1) {
                                val intent =
                                    Intent(mActivity!!, MentalWellBeingScaleActivity::class.java)
                                startActivity(intent)
                                mActivity?.finish()
                            }

                        }else if(response.worksheets > 0 && response.pending > 0){
                            if (listSize < 1) {
                                val intent =
                                    Intent(mActivity!!, MentalWellBeingScaleActivity::class.java)
                                startActivity(intent)
                                mActivity?.finish()
                            }
                        }
                    }else{
                        Util.downloadModel(object : Util.MyCallback {
                            override  fun onCallback(value: String) {
                                Toast.makeText(mActivity, value, Toast.LENGTH_LONG).show()
                            }
                        },response.message,language!!)
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Called from activeWeekStatus with the current week. It fetches the stored mental-health
     * results and may open MentalWellBeingScaleActivity, finishing the host each time it does.
     */
    fun getPreviousWeekList(week:Int){
        val user=Util.getLoginPreference(mActivity!!,
            "LoginInfo","")
        val uuid:String?= user?.data?.uuid
        previousWeekLiveData=ApiClient().getInstance()?.getPreviousWeekData(uuid.toString(),mActivity!!,false)
        previousWeekLiveData?.observe(this@DashboardFragment, Observer { response->
            if (response != null){
                try {
                    if (response.code=="200"){
                        // data!! throws when the response has no data; the catch then prints the
                        // error and nothing opens.
                        var listSize = response.data!!.results.size
                        // Week 1 and every week other than 12 open the scale only when there are
                        // no results yet, so one recorded result is enough to stay on the
                        // dashboard.
                        if (week == 1){
                            if (listSize < 1){
                                val intent = Intent(mActivity!!, MentalWellBeingScaleActivity::class.java)
                                startActivity(intent)
                                mActivity?.finish()
                            }
                        }else if (week == 12){
                            worksheetWeekResult(week,listSize)
                        }
                        else {
                            if (listSize < 1){
                                val intent = Intent(mActivity!!, MentalWellBeingScaleActivity::class.java)
                                startActivity(intent)
                                mActivity?.finish()
                            }
                        }
                    }
                    else{
                        // Any response code other than 200 opens the scale unconditionally and
                        // finishes the host.
                        val intent= Intent(mActivity!!,MentalWellBeingScaleActivity::class.java)
                        startActivity(intent)
                        mActivity?.finish()
                    }

                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        })
    }
}
