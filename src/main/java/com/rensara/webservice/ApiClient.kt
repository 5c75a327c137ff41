/*
 * Wraps the backend endpoints in methods that each start one asynchronous Retrofit request and
 * return a LiveData that later receives the parsed reply. Each method follows the same path. It
 * may show a progress dialog for the given Activity, builds the Call from ApiInterface, enqueues
 * it, and in the callback dismisses that dialog before setting either response.body() or null.
 * Most calls pass the x-auth-token map from the header getter, which reads Util's token at the
 * moment the call is built. The registration, login, password, device, FCM and sign-out calls send
 * no header. init builds the OkHttpClient, the Retrofit instance and the ApiInterface proxy once
 * per ApiClient, and getInstance keeps one shared ApiClient in the companion.
 */
package com.rensara.webservice

import android.app.Activity
import android.app.ProgressDialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.GsonBuilder
import com.rensara.model.ActiveWeekStatus
import com.rensara.model.Activities
import com.rensara.model.ActivityDetails
import com.rensara.model.AllVideo
import com.rensara.model.BonusVideo
import com.rensara.model.CoMorbities
import com.rensara.model.CourseReadingMaterial
import com.rensara.model.CourseVideo
import com.rensara.model.CourseWorkSheet
import com.rensara.model.CuisineViewAll
import com.rensara.model.Disability
import com.rensara.model.Employment_status
import com.rensara.model.Ethnicity
import com.rensara.model.EventDetails
import com.rensara.model.Events
import com.rensara.model.ForgetPassword
import com.rensara.model.ForumCategory
import com.rensara.model.ForumCommentList
import com.rensara.model.ForumList
import com.rensara.model.ForumPost
import com.rensara.model.ForumVotes
import com.rensara.model.Gender
import com.rensara.model.Gender_same_as_birth
import com.rensara.model.LeaderBoard
import com.rensara.model.Learning_disability
import com.rensara.model.Login
import com.rensara.model.MentalHealthSuccessModel
import com.rensara.model.Mental_illness
import com.rensara.model.Merchandise
import com.rensara.model.MerchandiseDetail
import com.rensara.model.Notification
import com.rensara.model.NutritionDetails
import com.rensara.model.Nutritions
import com.rensara.model.NutritionsViewAll
import com.rensara.model.PartnerLogo
import com.rensara.model.Pregnant
import com.rensara.model.PreviousWeekMentalHealthData
import com.rensara.model.ProfileDetails
import com.rensara.model.Registration
import com.rensara.model.Religion
import com.rensara.model.Sexual_orientation
import com.rensara.model.StatementModel
import com.rensara.model.TestSummary
import com.rensara.model.WeightGraph
import com.rensara.model.WeightUpdateModel
import com.rensara.model.WorkSheetAvailableForTest
import com.rensara.model.WorkSheetTest
import com.rensara.model.WorkSheetTestSummary
import com.rensara.model.WorksheetWeekResultModel
import com.rensara.utility.UrlConstant
import com.rensara.utility.Util
import com.rensara.utility.Util.Companion.auth_token
import com.rensara.utility.Util.Companion.dismissProgress
import com.rensara.utility.Util.Companion.showLog
import com.rensara.utility.Util.Companion.showProgress

import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Each ApiClient owns the Retrofit stack that init builds. Apart from getInstance, the methods
 * read only apiInterface, the header getter and the progressDialog field. The dialog and LiveData
 * that a request uses live in that method's locals and its callback object, so overlapping
 * requests never share them.
 */
class ApiClient {
    /**
     * Set in init with 120-second connect and read timeouts and passed to Retrofit there. Retrofit
     * keeps the client it was built with, so assigning another client to this var later does not
     * change how the calls are sent.
     */
    var okHttpClient: OkHttpClient
    /**
     * Every method dereferences this with !!. init assigns it, and no shown method clears it.
     */
    private var apiInterface: ApiInterface? = null
    /**
     * Built afresh for each call that passes the header, with the auth token that Util holds at
     * that time. If auth_token is null, toString() yields the text "null" and that is what gets
     * sent.
     */
    private val header: HashMap<String, String>
        get() = hashMapOf("x-auth-token" to auth_token.toString())
    /**
     * Never set: each method that shows a dialog keeps it in a local of this name, so its
     * callbacks dismiss that dialog only, and the callbacks of a method that shows none dismiss
     * nothing.
     */
    private var progressDialog: ProgressDialog? = null
    companion object {
        /**
         * Lives in the companion, so all ApiClient objects share it. getInstance fills it on first
         * use and never replaces it after that.
         */
        private var apiClient: ApiClient? = null
    }
    private var progressDialogOne: ProgressDialog? = null

    @Synchronized
    fun getInstance(): ApiClient? {
        if (apiClient == null) {
            if (apiClient == null) {
                apiClient = ApiClient()
            }
        }
        return apiClient
    }

    /**
     * Registers a user without the x-auth-token header. name, email, phone and password go out as
     * given, then the fixed value "A", then shareData, in the positional order
     * ApiInterface.userRegistartion takes them.
     */
    fun userRegistartion(
        name: String,
        email: String,
        phone: String,
        password: String,
        shareData: String,
        activity: Activity
    ): LiveData<Registration>? {
        // The local has the same name as the model type. In the callbacks below,
        // Registration.setValue resolves to this local because a local name takes precedence over
        // the class name.
        val Registration: MutableLiveData<Registration> = MutableLiveData()
        // The dialog is kept in a local that the callback object captures. Its callbacks therefore
        // close only this request's dialog, even if another request opens its own dialog in the
        // meantime.
        val progressDialog = showProgress(activity, "")
        val userRegistartion =
            apiInterface!!.userRegistartion(name, email, phone, password, "A", shareData)
        // Only a non-null Call is enqueued. With a null Call this method returns the LiveData
        // without ever setting a value on it.
        if (userRegistartion != null) {
            // enqueue returns at once and OkHttp runs the request on its own threads. Retrofit on
            // Android delivers these callbacks on the main thread, which is where
            // MutableLiveData.setValue must be called.
            userRegistartion.enqueue(object : Callback<Registration?> {
                override fun onResponse(
                    call: Call<Registration?>,
                    response: Response<Registration?>
                ) {
                    // The dialog is dismissed before setValue because setValue notifies active
                    // observers synchronously. Any dialog or screen change an observer starts
                    // therefore happens after this one has closed.
                    dismissProgress(progressDialog)
                    // body() is null for any status outside 2xx. A 422 reply with a JSON error
                    // body, for example, sets null here just as a dropped connection does, and the
                    // error body is never read.
                    Registration.setValue(response.body())
                }

                override fun onFailure(call: Call<Registration?>, t: Throwable) {
                    dismissProgress(progressDialog)
                    // onFailure covers an unreachable server, the 120-second timeouts set in init
                    // and a reply the Gson converter cannot parse. All three reach observers as
                    // the same null.
                    Registration.setValue(null)
                }
            })
        }
        // Returned before either callback has run, so callers must observe it; reading value right
        // away gives null.
        return Registration
    }

    /**
     * Logs in without the auth header. email and password go out with device_uuid, the fixed "A",
     * token and an empty final argument, in the order ApiInterface.userLogin takes them.
     */
    fun userLogin(
        email: String,
        password: String,
        device_uuid: String,
        token: String,
        activity: Activity
    ): LiveData<Login>? {
        // Each call makes a new LiveData. If a user taps login twice, the two requests get two
        // separate objects, and an observer on the first never sees the second result.
        val Login: MutableLiveData<Login> = MutableLiveData()

        val progressDialog = showProgress(activity, "")
        val userLogin = apiInterface!!.userLogin(
            email,
            password,
            device_uuid,
            "A",
            token,
            ""
        )
        if (userLogin != null) {
            userLogin.enqueue(object : Callback<Login?> {
                override fun onResponse(call: Call<Login?>, response: Response<Login?>) {
                    dismissProgress(progressDialog)
                    // The Login body is passed on as it is. This class reads Util.auth_token
                    // through the header getter but never writes it.
                    Login.setValue(response.body())
                }

                override fun onFailure(call: Call<Login?>, t: Throwable) {
                    dismissProgress(progressDialog)
                    Login.setValue(null)
                }
            })
        }
        return Login
    }

    /**
     * Loads the meal types, with x-auth-token in the header like every call that passes it.
     */
    fun getNutritionsMealtype(
        activity: Activity
    ): LiveData<Nutritions>? {
        // The dialog is opened before the Call exists, so it is visible for the whole request,
        // including the time spent in the callback.
        val progressDialog = showProgress(activity, "")
        val nutritions: MutableLiveData<Nutritions> = MutableLiveData()
        // header is evaluated here, when the Call is built. A token that changes after this line
        // reaches the next request, not this one, because the map is already part of the enqueued
        // Call.
        val getAllMealType = apiInterface!!.getAllMealType(header)

        if (getAllMealType != null) {
            getAllMealType.enqueue(object : Callback<Nutritions?> {
                override fun onResponse(call: Call<Nutritions?>, response: Response<Nutritions?>) {
                    dismissProgress(progressDialog)
                    nutritions.setValue(response.body())
                    // Logs whether the status was 2xx, after observers already have the body. A
                    // 200 logs "true?????????"; a 500 logs "false?????????" after null has been
                    // set.
                    showLog("MEAL TYPE SUCCESS>>>>>>>>>>>>>>>>>>>>>", "" + response.isSuccessful + "?????????")
                }

                override fun onFailure(call: Call<Nutritions?>, t: Throwable) {
                    dismissProgress(progressDialog)
                    nutritions.setValue(null)
                    // Logs only the Throwable's message under the cancel tag, not its stack trace.
                    showLog("MEAL TYPE CANCEL>>>>>>>>>>>>>>>>>>>>>", t.message)
                }
            })
        }
        return nutritions
    }

    /**
     * Loads every entry of one meal type for the given locale. meal_type_uuid and locale follow
     * the header in that order.
     */
    fun getNutritionsViewAll(meal_type_uuid: String, locale: String,
        activity: Activity
    ): LiveData<NutritionsViewAll>? {
        val progressDialog = showProgress(activity, "")
        val viewAll: MutableLiveData<NutritionsViewAll> = MutableLiveData()
        val nutritiionAll = apiInterface!!.getNutritionAll(header, meal_type_uuid, locale)

        if (nutritiionAll != null) {
            nutritiionAll.enqueue(object : Callback<NutritionsViewAll?> {
                override fun onResponse(call: Call<NutritionsViewAll?>, response: Response<NutritionsViewAll?>) {
                    dismissProgress(progressDialog)
                    viewAll.setValue(response.body())
                    // Uses the same two log tags as getNutritionsMealtype, so in the log the two
                    // requests can be told apart only by their timing.
                    showLog("MEAL TYPE SUCCESS>>>>>>>>>>>>>>>>>>>>>", "" + response.isSuccessful + "?????????")
                }

                override fun onFailure(call: Call<NutritionsViewAll?>, t: Throwable) {
                    dismissProgress(progressDialog)
                    viewAll.setValue(null)
                    showLog("MEAL TYPE CANCEL>>>>>>>>>>>>>>>>>>>>>", t.message)
                }
            })
        }
        return viewAll
    }

    /**
     * Same flow as getNutritionsViewAll, keyed by cuisine_type_uuid instead of a meal type, and it
     * writes no log lines on either outcome.
     */
    fun getCuisineViewAll(
        cuisine_type_uuid: String,
        locale: String,
        activity: Activity
    ): LiveData<CuisineViewAll>? {
        val progressDialog = showProgress(activity, "")
        val viewAll: MutableLiveData<CuisineViewAll> = MutableLiveData()
        val cuisineAll = apiInterface!!.getCuisineAll(header, cuisine_type_uuid, locale)

        if (cuisineAll != null) {
            cuisineAll.enqueue(object : Callback<CuisineViewAll?> {
                override fun onResponse(call: Call<CuisineViewAll?>, response: Response<CuisineViewAll?>) {
                    dismissProgress(progressDialog)
                    viewAll.setValue(response.body())
                }

                override fun onFailure(call: Call<CuisineViewAll?>, t: Throwable) {
                    dismissProgress(progressDialog)
                    viewAll.setValue(null)
                }
            })
        }
        return viewAll
    }

    fun getNutritionDetail(uuid: String, locale: String, activity: Activity
    ): LiveData<NutritionDetails>? {
        val progressDialog = showProgress(activity, "")
        val nutritionDetails: MutableLiveData<NutritionDetails> = MutableLiveData()
        // Fetches one nutrition entry by uuid and locale. If the server answers an unknown uuid
        // with a status outside 2xx, observers receive null and cannot tell it apart from a lost
        // connection.
        val nutritiionDetail = apiInterface!!.nutritiionDetail(header, uuid, locale)

        if (nutritiionDetail != null) {
            nutritiionDetail.enqueue(object : Callback<NutritionDetails?> {
                override fun onResponse(call: Call<NutritionDetails?>, response: Response<NutritionDetails?>) {
                    dismissProgress(progressDialog)
                    nutritionDetails.setValue(response.body())
                }

                override fun onFailure(call: Call<NutritionDetails?>, t: Throwable) {
                    dismissProgress(progressDialog)
                    nutritionDetails.setValue(null)
                }
            })
        }
        return nutritionDetails
    }

    /*****************************MERCHANDISE******************************/
    fun getAllMerchandise(activity: Activity): LiveData<Merchandise>? {
        // A header-only loader: the Activity is used only to show the dialog, and the request
        // carries nothing but the token.
        val progressDialog = showProgress(activity, "")
        val allMerchandise: MutableLiveData<Merchandise> = MutableLiveData()
        // The Call is built fresh each time and nothing is cached, so each call to this method is
        // another round trip to the server.
        val getAllMerchandise = apiInterface!!.getAllMerchandise(header)

        if (getAllMerchandise != null) {
            getAllMerchandise.enqueue(object : Callback<Merchandise?> {
                override fun onResponse(call: Call<Merchandise?>, response: Response<Merchandise?>) {
                    dismissProgress(progressDialog)
                    allMerchandise.setValue(response.body())
                }

                override fun onFailure(call: Call<Merchandise?>, t: Throwable) {
                    dismissProgress(progressDialog)
                    allMerchandise.setValue(null)
                }
            })
        }
        return allMerchandise
    }

    /*****************************EVENTS******************************/
    fun getAllEvents(activity: Activity): LiveData<Events>? {
        val progressDialog = showProgress(activity, "")
        val allEvents: MutableLiveData<Events> = MutableLiveData()
        // The whole list arrives as one Events object. This method does no paging or filtering, so
        // any narrowing happens on the caller's side.
        val getAllEvents = apiInterface!!.getAllEvents(header)

        if (getAllEvents != null) {
            getAllEvents.enqueue(object : Callback<Events?> {
                override fun onResponse(call: Call<Events?>, response: Response<Events?>) {
                    dismissProgress(progressDialog)
                    allEvents.setValue(response.body())
                }

                override fun onFailure(call: Call<Events?>, t: Throwable) {
                    dismissProgress(progressDialog)
                    allEvents.setValue(null)
                }
            })
        }
        return allEvents
    }

    /*****************************GET PARTNER LOGO******************************/
    fun getAllPartnerLogo(activity: Activity): LiveData<PartnerLogo>? {
        val progressDialog = showProgress(activity, "")
        val allPartnerLogo: MutableLiveData<PartnerLogo> = MutableLiveData()
        // Only the header goes out, so apart from the token this request is identical on every
        // call.
        val getAllPartnerLogo = apiInterface!!.getAllPartnerLogo(header)

        if (getAllPartnerLogo != null) {
            getAllPartnerLogo.enqueue(object : Callback<PartnerLogo?> {
                override fun onResponse(call: Call<PartnerLogo?>, response: Response<PartnerLogo?>) {
                    dismissProgress(progressDialog)
                    allPartnerLogo.setValue(response.body())
                }

                override fun onFailure(call: Call<PartnerLogo?>, t: Throwable) {
                    dismissProgress(progressDialog)
                    allPartnerLogo.setValue(null)
                }
            })
        }
        return allPartnerLogo
    }

    /*****************************MERCHANDISE DETAILS*****************************/
    fun getMerchandiseDetail(uuid: String, locale: String, activity: Activity
    ): LiveData<MerchandiseDetail>? {
        val progressDialog = showProgress(activity, "")
        // Named like the model type; MerchandiseDetail.setValue in the callbacks refers to this
        // local.
        val MerchandiseDetail: MutableLiveData<MerchandiseDetail> = MutableLiveData()
        // uuid and then locale follow the header, the same argument order used by getEventDetail
        // and getActivityDetails below.
        val merchandiseDetail = apiInterface!!.merchandiseDetail(header, uuid, locale)

        if (merchandiseDetail != null) {
            merchandiseDetail.enqueue(object : Callback<MerchandiseDetail?> {
                override fun onResponse(call: Call<MerchandiseDetail?>, response: Response<MerchandiseDetail?>) {
                    dismissProgress(progressDialog)
                    MerchandiseDetail.setValue(response.body())
                }

                override fun onFailure(call: Call<MerchandiseDetail?>, t: Throwable) {
                    dismissProgress(progressDialog)
                    MerchandiseDetail.setValue(null)
                }
            })
        }
        return MerchandiseDetail
    }

    /*****************************EVENT DETAILS*****************************/
    fun getEventDetail(uuid: String, locale: String, activity: Activity
    ): LiveData<EventDetails>? {
        val progressDialog = showProgress(activity, "")
        val EventDetails: MutableLiveData<EventDetails> = MutableLiveData()
        // No argument is checked here; whatever uuid and locale the caller holds are sent as they
        // are.
        val eventDetails = apiInterface!!.eventDetails(header, uuid, locale)

        if (eventDetails != null) {
            eventDetails.enqueue(object : Callback<EventDetails?> {
                override fun onResponse(call: Call<EventDetails?>, response: Response<EventDetails?>) {
                    dismissProgress(progressDialog)
                    EventDetails.setValue(response.body())
                }

                override fun onFailure(call: Call<EventDetails?>, t: Throwable) {
                    dismissProgress(progressDialog)
                    EventDetails.setValue(null)
                }
            })
        }
        return EventDetails
    }

    /*****************************ALL ACTIVITIES*****************************/
    fun getAllActivities(activity: Activity): LiveData<Activities>? {
        val progressDialog = showProgress(activity, "")
        val Activities: MutableLiveData<Activities> = MutableLiveData()
        // The list loaders in this section differ only in the ApiInterface method they call and
        // the model type the LiveData carries.
        val getAllActivities = apiInterface!!.getAllActivities(header)

        if (getAllActivities != null) {
            getAllActivities.enqueue(object : Callback<Activities?> {
                override fun onResponse(call: Call<Activities?>, response: Response<Activities?>) {
                    dismissProgress(progressDialog)
                    Activities.setValue(response.body())
                }

                override fun onFailure(call: Call<Activities?>, t: Throwable) {
                    dismissProgress(progressDialog)
                    Activities.setValue(null)
                }
            })
        }
        return Activities
    }

    /*****************************ACTIVITIES DETAILS*****************************/
    fun getActivityDetails(uuid: String, locale: String, activity: Activity
    ): LiveData<ActivityDetails>? {
        val progressDialog = showProgress(activity, "")
        val activityDetails: MutableLiveData<ActivityDetails> = MutableLiveData()
        // Response and failure handling match getEventDetail; only the endpoint and the
        // ActivityDetails model differ.
        val activityDetailsCall = apiInterface!!.activityDetails(header, uuid, locale)

        if (activityDetailsCall != null) {
            activityDetailsCall.enqueue(object : Callback<ActivityDetails?> {
                override fun onResponse(call: Call<ActivityDetails?>, response: Response<ActivityDetails?>) {
                    dismissProgress(progressDialog)
                    activityDetails.setValue(response.body())
                }

                override fun onFailure(call: Call<ActivityDetails?>, t: Throwable) {
                    dismissProgress(progressDialog)
                    activityDetails.setValue(null)
                }
            })
        }
        return activityDetails
    }

    /*****************************ALL FORUM CATEGORIES*****************************/
    fun getAllForumCategory(activity: Activity): LiveData<ForumCategory>? {
        val progressDialog = showProgress(activity, "")
        val forumCategory: MutableLiveData<ForumCategory> = MutableLiveData()
        // Loads the forum categories whose uuids getAllForumList takes as its forumCategory_uuid
        // argument.
        val getAllForumCategories = apiInterface!!.getAllForumCategories(header)

        if (getAllForumCategories != null) {
            getAllForumCategories.enqueue(object : Callback<ForumCategory?> {
                override fun onResponse(call: Call<ForumCategory?>, response: Response<ForumCategory?>) {
                    dismissProgress(progressDialog)
                    forumCategory.setValue(response.body())
                }

                override fun onFailure(call: Call<ForumCategory?>, t: Throwable) {
                    dismissProgress(progressDialog)
                    forumCategory.setValue(null)
                }
            })
        }
        return forumCategory
    }

    /*****************************ALL FORUM LIST*****************************/
    fun getAllForumList(forumCategory_uuid: String, activity: Activity
    ): LiveData<ForumList>? {
        val progressDialog = showProgress(activity, "")
        val forumList: MutableLiveData<ForumList> = MutableLiveData()
        // forumCategory_uuid selects whose threads are loaded. Nothing is held between calls, so a
        // screen that switches categories must observe the new LiveData returned for each one.
        val getForumList = apiInterface!!.getForumList(header, forumCategory_uuid)

        if (getForumList != null) {
            getForumList.enqueue(object : Callback<ForumList?> {
                override fun onResponse(call: Call<ForumList?>, response: Response<ForumList?>) {
                    dismissProgress(progressDialog)
                    forumList.setValue(response.body())
                }

                override fun onFailure(call: Call<ForumList?>, t: Throwable) {
                    dismissProgress(progressDialog)
                    forumList.setValue(null)
                }
            })
        }
        return forumList
    }

    /*****************************MERCHANDISE ENQUIRY***********************************/
    fun merchandisenquiry(user_uuid: String, product_uuid: String, product_size: String,
        activity: Activity
    ): LiveData<MerchandiseDetail>? {
        val progressDialog = showProgress(activity, "")
        val merchandiseEnquiry: MutableLiveData<MerchandiseDetail> = MutableLiveData()
        // Sends user_uuid, product_uuid and product_size in that order. The reply is parsed into
        // the same MerchandiseDetail type getMerchandiseDetail uses, so observers receive that
        // model rather than a separate enquiry type.
        val merchandiseEnquiryCall = apiInterface!!.merchandiseEnquiry(header, user_uuid, product_uuid, product_size)
        if (merchandiseEnquiryCall != null) {
            merchandiseEnquiryCall.enqueue(object : Callback<MerchandiseDetail?> {
                override fun onResponse(call: Call<MerchandiseDetail?>, response: Response<MerchandiseDetail?>) {
                    dismissProgress(progressDialog)
                    merchandiseEnquiry.setValue(response.body())
                }

                override fun onFailure(call: Call<MerchandiseDetail?>, t: Throwable) {
                    dismissProgress(progressDialog)
                    merchandiseEnquiry.setValue(null)
                }
            })
        }
        return merchandiseEnquiry
    }

    /*****************************PROFILE DETAILS*****************************/
    fun getProfileDetails(user_uuid: String, activity: Activity, showProgress: Boolean
    ): LiveData<ProfileDetails>? {
        // When showProgress is false no dialog is opened, and the callbacks dismiss none.
        var progressDialog: ProgressDialog? = null
        if (showProgress) {
            // The Boolean parameter is named showProgress, which hides the imported showProgress
            // function inside this method. The dialog is therefore opened through
            // Util.showProgress explicitly.
            progressDialog = Util.showProgress(activity, "")
        }
        // The request itself is the same either way; showProgress only decides whether a dialog is
        // opened.
        val profileDetails = apiInterface!!.getProfileDetails(header, user_uuid)
        val profileDetailsLiveData: MutableLiveData<ProfileDetails> = MutableLiveData()
        if (profileDetails != null) {
            profileDetails.enqueue(object : Callback<ProfileDetails?> {
                override fun onResponse(call: Call<ProfileDetails?>, response: Response<ProfileDetails?>) {
                    // When showProgress was false this passes null, so the same callback code
                    // serves both the visible and the quiet load.
                    dismissProgress(progressDialog)
                    profileDetailsLiveData.setValue(response.body())
                }

                override fun onFailure(call: Call<ProfileDetails?>, t: Throwable) {
                    dismissProgress(progressDialog)
                    profileDetailsLiveData.setValue(null)
                }
            })
        }
        return profileDetailsLiveData
    }

    /*****************************EDIT PROFILE DETAILS*****************************/
    fun editProfileDetails(
        user_uuid: String,
        name: String,
        email: String,
        phone: String,
        age: String,
        gender: String,
        height_ft: String,
        height_inch: String,
        weight: String,
        password: String,
        password_confirmation: String,
        activity: Activity
    ): LiveData<ProfileDetails>? {
        val progressDialog = showProgress(activity, "")
        val ProfileDetails: MutableLiveData<ProfileDetails> = MutableLiveData()
        // All eleven text fields go out in one request in this order, password and
        // password_confirmation included. Nothing here compares the two passwords or leaves out
        // empty fields before sending.
        val editProfileDetails = apiInterface!!.editProfileDetails(header, user_uuid, name, email, phone, age, gender,
            height_ft, height_inch, weight, password, password_confirmation)
        if (editProfileDetails != null) {
            editProfileDetails.enqueue(object : Callback<ProfileDetails?> {
                override fun onResponse(call: Call<ProfileDetails?>, response: Response<ProfileDetails?>) {
                    dismissProgress(progressDialog)
                    // Observers receive a ProfileDetails, the same model getProfileDetails yields,
                    // so one handler can treat a fetched profile and an edited one alike.
                    ProfileDetails.setValue(response.body())
                }

                override fun onFailure(call: Call<ProfileDetails?>, t: Throwable) {
                    dismissProgress(progressDialog)
                    ProfileDetails.setValue(null)
                }
            })
        }
        return ProfileDetails
    }

    /*****************************COURSE READING MATERIALS*****************************/
    fun courseReadingMaterial(week_no: String, activity: Activity
    ): LiveData<CourseReadingMaterial>? {
        val progressDialog = showProgress(activity, "")
        val courseReadingMaterial: MutableLiveData<CourseReadingMaterial> = MutableLiveData()
        // week_no is sent as a String. getWorksheetWeekResult further down takes its week as an
        // Int instead.
        val courseReadingMaterialCall = apiInterface!!.getCourseReadingMaterial(header, week_no)
        if (courseReadingMaterialCall != null) {
            courseReadingMaterialCall.enqueue(object : Callback<CourseReadingMaterial?> {
                override fun onResponse(call: Call<CourseReadingMaterial?>, response: Response<CourseReadingMaterial?>) {
                    dismissProgress(progressDialog)
                    courseReadingMaterial.setValue(response.body())
                }

                override fun onFailure(call: Call<CourseReadingMaterial?>, t: Throwable) {
                    dismissProgress(progressDialog)
                    courseReadingMaterial.setValue(null)
                }
            })
        }
        return courseReadingMaterial
    }

    /*****************************COURSE VIDEO*****************************/
    fun courseVideo(week_no: String, activity: Activity
    ): LiveData<CourseVideo>? {
        val progressDialog = showProgress(activity, "")
        val courseVideo: MutableLiveData<CourseVideo> = MutableLiveData()
        // Same shape as courseReadingMaterial for the week's videos. A screen that needs reading
        // material, videos and worksheets issues three separate requests, each calling
        // showProgress.
        val courseVideos = apiInterface!!.getCourseVideos(header, week_no)

        if (courseVideos != null) {
            courseVideos.enqueue(object : Callback<CourseVideo?> {
                override fun onResponse(call: Call<CourseVideo?>, response: Response<CourseVideo?>) {
                    dismissProgress(progressDialog)
                    courseVideo.setValue(response.body())
                }

                override fun onFailure(call: Call<CourseVideo?>, t: Throwable) {
                    dismissProgress(progressDialog)
                    courseVideo.setValue(null)
                }
            })
        }
        return courseVideo
    }

    /*****************************COURSE WORKSHEET*****************************/
    fun courseWorkSheet(week_no: String, activity: Activity
    ): LiveData<CourseWorkSheet>? {
        val progressDialog = showProgress(activity, "")
        val courseWorkSheet: MutableLiveData<CourseWorkSheet> = MutableLiveData()
        // Loads the worksheets for week_no. Each worksheet uuid can then be passed to
        // courseWorksheetTest, workSheetAvailabilityForTest or workSheetWiseTestSummary.
        val courseWorkSheetCall = apiInterface!!.getCourseWorkSheet(header, week_no)
        if (courseWorkSheetCall != null) {
            courseWorkSheetCall.enqueue(object : Callback<CourseWorkSheet?> {
                override fun onResponse(call: Call<CourseWorkSheet?>, response: Response<CourseWorkSheet?>) {
                    dismissProgress(progressDialog)
                    courseWorkSheet.setValue(response.body())
                }

                override fun onFailure(call: Call<CourseWorkSheet?>, t: Throwable) {
                    dismissProgress(progressDialog)
                    courseWorkSheet.setValue(null)
                }
            })
        }
        return courseWorkSheet
    }

    /*****************************COURSE WORKSHEET TEST*****************************/
    fun courseWorksheetTest(worksheet_uuid: String, activity: Activity
    ): LiveData<WorkSheetTest>? {
        val progressDialog = showProgress(activity, "")
        val courseWorkSheet: MutableLiveData<WorkSheetTest> = MutableLiveData()
        // Loads the WorkSheetTest for one worksheet_uuid. Submitting a result goes through
        // userTestSummary instead.
        val workSheetTestCall = apiInterface!!.workSheetTest(header, worksheet_uuid)
        if (workSheetTestCall != null) {
            workSheetTestCall.enqueue(object : Callback<WorkSheetTest?> {
                override fun onResponse(call: Call<WorkSheetTest?>, response: Response<WorkSheetTest?>) {
                    dismissProgress(progressDialog)
                    courseWorkSheet.setValue(response.body())
                }

                override fun onFailure(call: Call<WorkSheetTest?>, t: Throwable) {
                    dismissProgress(progressDialog)
                    courseWorkSheet.setValue(null)
                }
            })
        }
        return courseWorkSheet
    }

    /*****************************FORUM POST*****************************/
    fun userForumPost(
        user_UUID: String, category_uuid: String, name: String,
        description: String, image: String, activity: Activity
    ): LiveData<ForumPost>? {
        val progressDialog = showProgress(activity, "")
        val ForumPost: MutableLiveData<ForumPost> = MutableLiveData()
        // The post goes out as user_UUID, category_uuid, name, description and image. image is a
        // String, so the picture travels in whatever text form the caller encoded it, in the same
        // request as the other fields.
        val forumPost =
            apiInterface!!.forumPost(header, user_UUID, category_uuid, name, description, image)

        if (forumPost != null) {
            forumPost.enqueue(object : Callback<ForumPost?> {
                override fun onResponse(call: Call<ForumPost?>, response: Response<ForumPost?>) {
                    dismissProgress(progressDialog)
                    ForumPost.setValue(response.body())
                }

                override fun onFailure(call: Call<ForumPost?>, t: Throwable) {
                    dismissProgress(progressDialog)
                    ForumPost.setValue(null)
                }
            })
        }
        return ForumPost
    }

    /*****************************FORUM COMMENT LIST*****************************/
    fun getForumCommentList(forum_UUID: String, activity: Activity,
        sholudLoaderVisible: Boolean
    ): LiveData<ForumCommentList>? {
        // sholudLoaderVisible lets a refresh skip the dialog. As with getProfileDetails, the
        // callbacks then dismiss none.
        var progressDialog: ProgressDialog? = null
        if (sholudLoaderVisible) {
            progressDialog = showProgress(activity, "")
        }

        val ForumCommentList: MutableLiveData<ForumCommentList> = MutableLiveData()
        // The request is built the same way whether or not a dialog was opened above; only the
        // dismiss call depends on that choice.
        val forumCommentList = apiInterface!!.getForumComments(header, forum_UUID)
        if (forumCommentList != null) {
            forumCommentList.enqueue(object : Callback<ForumCommentList?> {
                override fun onResponse(call: Call<ForumCommentList?>, response: Response<ForumCommentList?>) {
                    dismissProgress(progressDialog)
                    ForumCommentList.setValue(response.body())
                }

                override fun onFailure(call: Call<ForumCommentList?>, t: Throwable) {
                    dismissProgress(progressDialog)
                    ForumCommentList.setValue(null)
                }
            })
        }
        return ForumCommentList
    }

    /*****************************FORUM COMMENT*****************************/
    fun userForumPostReply(
        forum_uuid: String,
        user_UUID: String,
        comment: String,
        image: String,
        activity: Activity
    ): LiveData<ForumPost>? {
        val progressDialog = showProgress(activity, "")
        val ForumPost: MutableLiveData<ForumPost> = MutableLiveData()
        // Sends forum_uuid, user_UUID, comment and image. The reply is parsed as ForumPost, the
        // same model userForumPost yields.
        val forumReply = apiInterface!!.forumReply(header, forum_uuid, user_UUID, comment, image)

        if (forumReply != null) {
            forumReply.enqueue(object : Callback<ForumPost?> {
                override fun onResponse(call: Call<ForumPost?>, response: Response<ForumPost?>) {
                    dismissProgress(progressDialog)
                    ForumPost.setValue(response.body())
                }

                override fun onFailure(call: Call<ForumPost?>, t: Throwable) {
                    dismissProgress(progressDialog)
                    ForumPost.setValue(null)
                }
            })
        }
        return ForumPost
    }

    /*****************************TEST SUBMIT*****************************/
    fun userTestSummary(jsonData: String, activity: Activity
    ): LiveData<TestSummary>? {
        val progressDialog = showProgress(activity, "")
        val TestSummary: MutableLiveData<TestSummary> = MutableLiveData()
        // jsonData is a ready JSON string passed straight through. This method neither builds nor
        // checks it, so any mistake in it shows up only in the server's reply.
        val testSubmit = apiInterface!!.testSubmit(header, jsonData)

        if (testSubmit != null) {
            testSubmit.enqueue(object : Callback<TestSummary?> {
                override fun onResponse(call: Call<TestSummary?>, response: Response<TestSummary?>) {
                    dismissProgress(progressDialog)
                    TestSummary.setValue(response.body())
                }

                override fun onFailure(call: Call<TestSummary?>, t: Throwable) {
                    dismissProgress(progressDialog)
                    TestSummary.setValue(null)
                }
            })
        }
        return TestSummary
    }

    /*****************************WORKSHEET AVAILABILITY TEST*****************************/
    fun workSheetAvailabilityForTest(user_UUID: String, worksheet_UUID: String,
        activity: Activity
    ): LiveData<WorkSheetAvailableForTest>? {
        val progressDialog = showProgress(activity, "")
        val workSheetAvailabilityForTest: MutableLiveData<WorkSheetAvailableForTest> = MutableLiveData()
        // Asks whether this user may take the test for this worksheet. The answer arrives as
        // WorkSheetAvailableForTest, or as null on any non-2xx status or failure.
        val workSheetAvailibilityTest = apiInterface!!.workSheetAvailibilityTest(header, user_UUID, worksheet_UUID)

        if (workSheetAvailibilityTest != null) {
            workSheetAvailibilityTest.enqueue(object : Callback<WorkSheetAvailableForTest?> {
                override fun onResponse(call: Call<WorkSheetAvailableForTest?>, response: Response<WorkSheetAvailableForTest?>) {
                    dismissProgress(progressDialog)
                    workSheetAvailabilityForTest.setValue(response.body())
                }

                override fun onFailure(call: Call<WorkSheetAvailableForTest?>, t: Throwable) {
                    dismissProgress(progressDialog)
                    workSheetAvailabilityForTest.setValue(null)
                }
            })
        }
        return workSheetAvailabilityForTest
    }

    /*****************************WORKSHEET AVAILABILITY TEST SUMMARY*****************************/
    fun workSheetWiseTestSummary(user_UUID: String, worksheet_UUID: String,
        activity: Activity
    ): LiveData<WorkSheetTestSummary>? {
        val progressDialog = showProgress(activity, "")
        // The local keeps the name workSheetAvailabilityForTest from the method above, but here it
        // carries a WorkSheetTestSummary.
        val workSheetAvailabilityForTest: MutableLiveData<WorkSheetTestSummary> = MutableLiveData()
        val workSheetTestSummary = apiInterface!!.workSheetWiseTestSummary(header, user_UUID, worksheet_UUID)

        if (workSheetTestSummary != null) {
            workSheetTestSummary.enqueue(object : Callback<WorkSheetTestSummary?> {
                override fun onResponse(call: Call<WorkSheetTestSummary?>, response: Response<WorkSheetTestSummary?>) {
                    dismissProgress(progressDialog)
                    workSheetAvailabilityForTest.setValue(response.body())
                }

                override fun onFailure(call: Call<WorkSheetTestSummary?>, t: Throwable) {
                    dismissProgress(progressDialog)
                    workSheetAvailabilityForTest.setValue(null)
                }
            })
        }
        return workSheetAvailabilityForTest
    }

    /*****************************GET CURRENT WEEK STATUS*****************************/
    fun getCurrentWeekStatus(user_UUID: String, activity: Activity
    ): LiveData<ActiveWeekStatus>? {
        val progressDialog = showProgress(activity, "")
        val workSheetAvailabilityForTest: MutableLiveData<ActiveWeekStatus> = MutableLiveData()
        // Sends only user_UUID after the header. The reply model is the ActiveWeekStatus that
        // weekUnlock also returns.
        val workSheetTestSummary = apiInterface!!.activeWeekStatus(header, user_UUID)

        if (workSheetTestSummary != null) {
            workSheetTestSummary.enqueue(object : Callback<ActiveWeekStatus?> {
                override fun onResponse(call: Call<ActiveWeekStatus?>, response: Response<ActiveWeekStatus?>) {
                    dismissProgress(progressDialog)
                    workSheetAvailabilityForTest.setValue(response.body())
                }

                override fun onFailure(call: Call<ActiveWeekStatus?>, t: Throwable) {
                    dismissProgress(progressDialog)
                    workSheetAvailabilityForTest.setValue(null)
                }
            })
        }
        return workSheetAvailabilityForTest
    }

    /*****************************WEEK UNLOCK*****************************/
    fun weekUnlock(user_UUID: String, week_no: String, activity: Activity
    ): LiveData<ActiveWeekStatus>? {
        val progressDialog = showProgress(activity, "")
        val workSheetAvailabilityForTest: MutableLiveData<ActiveWeekStatus> = MutableLiveData()
        // user_UUID and week_no go out together. The reply is parsed as ActiveWeekStatus, so an
        // observer written for getCurrentWeekStatus can read the result of an unlock too.
        val workSheetTestSummary = apiInterface!!.userWeekUnlock(header, user_UUID, week_no)

        if (workSheetTestSummary != null) {
            workSheetTestSummary.enqueue(object : Callback<ActiveWeekStatus?> {
                override fun onResponse(call: Call<ActiveWeekStatus?>, response: Response<ActiveWeekStatus?>) {
                    dismissProgress(progressDialog)
                    workSheetAvailabilityForTest.setValue(response.body())
                }

                override fun onFailure(call: Call<ActiveWeekStatus?>, t: Throwable) {
                    dismissProgress(progressDialog)
                    workSheetAvailabilityForTest.setValue(null)
                }
            })
        }
        return workSheetAvailabilityForTest
    }

    /*****************************USER VOTE FOR FORUM*****************************/
    fun userVoteForForum(
        user_UUID: String,
        forum_UUID: String,
        activity: Activity
    ): LiveData<ForumVotes>? {
        // No dialog is opened here, so the returned LiveData is the only sign that the vote
        // finished.
        val ForumVote: MutableLiveData<ForumVotes> = MutableLiveData()
        val userForumVote = apiInterface!!.userForumVote(header, user_UUID, forum_UUID)

        if (userForumVote != null) {
            userForumVote.enqueue(object : Callback<ForumVotes?> {
                override fun onResponse(call: Call<ForumVotes?>, response: Response<ForumVotes?>) {
                    // No local named progressDialog exists in this method, so this name resolves
                    // to the class field.
                    dismissProgress(progressDialog)
                    ForumVote.setValue(response.body())
                }

                override fun onFailure(call: Call<ForumVotes?>, t: Throwable) {
                    dismissProgress(progressDialog)
                    ForumVote.setValue(null)
                }
            })
        }
        return ForumVote
    }

    /*****************************FLAG FOR FORUM*****************************/
    fun userFlagForForum(
        user_UUID: String,
        forum_UUID: String,
        activity: Activity
    ): LiveData<ForumVotes>? {
        val ForumVote: MutableLiveData<ForumVotes> = MutableLiveData()
        // Same flow as userVoteForForum against the flag endpoint. The local keeps the vote name
        // but receives the flag reply.
        val userForumVote = apiInterface!!.userForumFlag(header, user_UUID, forum_UUID)

        if (userForumVote != null) {
            userForumVote.enqueue(object : Callback<ForumVotes?> {
                override fun onResponse(call: Call<ForumVotes?>, response: Response<ForumVotes?>) {
                    dismissProgress(progressDialog)
                    ForumVote.setValue(response.body())
                }

                override fun onFailure(call: Call<ForumVotes?>, t: Throwable) {
                    dismissProgress(progressDialog)
                    ForumVote.setValue(null)
                }
            })
        }
        return ForumVote
    }

    /*****************************USER VOTE FOR FORUM COMMENT*****************************/
    fun userVoteForForumComment(
        user_UUID: String,
        forum_comment_uuid: String,
        activity: Activity
    ): LiveData<ForumVotes>? {
        val ForumVote: MutableLiveData<ForumVotes> = MutableLiveData()
        // Votes on a single comment by forum_comment_uuid; the flow matches the forum vote above,
        // with no dialog.
        val userForumVote = apiInterface!!.userForumCommentVote(header, user_UUID, forum_comment_uuid)

        if (userForumVote != null) {
            userForumVote.enqueue(object : Callback<ForumVotes?> {
                override fun onResponse(call: Call<ForumVotes?>, response: Response<ForumVotes?>) {
                    dismissProgress(progressDialog)
                    ForumVote.setValue(response.body())
                }

                override fun onFailure(call: Call<ForumVotes?>, t: Throwable) {
                    dismissProgress(progressDialog)
                    ForumVote.setValue(null)
                }
            })
        }
        return ForumVote
    }

    /*****************************FLAG FOR FORUM COMMENT*****************************/
    fun userFlagForForumComment(
        user_UUID: String,
        forum_comment_uuid: String,
        activity: Activity
    ): LiveData<ForumVotes>? {
        val ForumVote: MutableLiveData<ForumVotes> = MutableLiveData()
        // Flags a single comment. The reply shares the ForumVotes model with the three vote and
        // flag calls above.
        val userForumVote = apiInterface!!.userForumCommentFlag(header, user_UUID, forum_comment_uuid)

        if (userForumVote != null) {
            userForumVote.enqueue(object : Callback<ForumVotes?> {
                override fun onResponse(call: Call<ForumVotes?>, response: Response<ForumVotes?>) {
                    dismissProgress(progressDialog)
                    ForumVote.setValue(response.body())
                }

                override fun onFailure(call: Call<ForumVotes?>, t: Throwable) {
                    dismissProgress(progressDialog)
                    ForumVote.setValue(null)
                }
            })
        }
        return ForumVote
    }

    /*****************************USER PROFILE PICTURE UPLOAD*****************************/
    fun userProfilePictureUpload(user_UUID: String, image: String, activity: Activity
    ): LiveData<ProfileDetails>? {
        val progressDialog = showProgress(activity, "")
        val ProfileDetails: MutableLiveData<ProfileDetails> = MutableLiveData()
        // Sends user_UUID and the image string. The reply is the updated ProfileDetails, like
        // editProfileDetails.
        val userEditProfilePicture = apiInterface!!.userEditProfilePicture(header, user_UUID, image)

        if (userEditProfilePicture != null) {
            userEditProfilePicture.enqueue(object : Callback<ProfileDetails?> {
                override fun onResponse(call: Call<ProfileDetails?>, response: Response<ProfileDetails?>) {
                    dismissProgress(progressDialog)
                    ProfileDetails.setValue(response.body())
                }

                override fun onFailure(call: Call<ProfileDetails?>, t: Throwable) {
                    dismissProgress(progressDialog)
                    ProfileDetails.setValue(null)
                }
            })
        }
        return ProfileDetails
    }

    /*****************************GET THE LEADER BOARD*****************************/
    fun getLeaderboard(user_uuid: String, activity: Activity
    ): LiveData<LeaderBoard>? {
        val progressDialog = showProgress(activity, "")
        val LeaderBoard: MutableLiveData<LeaderBoard> = MutableLiveData()
        // The leaderboard is requested for user_uuid, so each user's request carries their own
        // uuid alongside the token.
        val allLeaderboard = apiInterface!!.getAllLeaderboard(header, user_uuid)

        if (allLeaderboard != null) {
            allLeaderboard.enqueue(object : Callback<LeaderBoard?> {
                override fun onResponse(call: Call<LeaderBoard?>, response: Response<LeaderBoard?>) {
                    dismissProgress(progressDialog)
                    LeaderBoard.setValue(response.body())
                }

                override fun onFailure(call: Call<LeaderBoard?>, t: Throwable) {
                    dismissProgress(progressDialog)
                    LeaderBoard.setValue(null)
                    // Only this failure path prints a stack trace, and it runs after observers
                    // have already received null.
                    t.printStackTrace()
                }
            })
        }
        return LeaderBoard
    }

    /*****************************TRACK WEIGHT GRAPH*****************************/
    fun trackWeightGraph(user_UUID: String, activity: Activity
    ): LiveData<WeightGraph>? {
        val progressDialog = showProgress(activity, "")
        val WeightGraph: MutableLiveData<WeightGraph> = MutableLiveData()
        // Loads the WeightGraph for user_UUID. The newest single value comes through
        // getWeightUpdate further down.
        val userWeightGraph = apiInterface!!.userWeightGraph(header, user_UUID)

        if (userWeightGraph != null) {
            userWeightGraph.enqueue(object : Callback<WeightGraph?> {
                override fun onResponse(call: Call<WeightGraph?>, response: Response<WeightGraph?>) {
                    dismissProgress(progressDialog)
                    WeightGraph.setValue(response.body())
                }

                override fun onFailure(call: Call<WeightGraph?>, t: Throwable) {
                    dismissProgress(progressDialog)
                    WeightGraph.setValue(null)
                }
            })
        }
        return WeightGraph
    }

    /*****************************FORGET PASSWORD*****************************/
    fun userForgetPassword(email: String, activity: Activity
    ): LiveData<ForgetPassword>? {
        val progressDialog = showProgress(activity, "")
        val ForgetPassword: MutableLiveData<ForgetPassword> = MutableLiveData()
        // Sends only email and no header, so nothing here needs a token for this request.
        val forgetPassword = apiInterface!!.forgetPassword(email)

        if (forgetPassword != null) {
            forgetPassword.enqueue(object : Callback<ForgetPassword?> {
                override fun onResponse(call: Call<ForgetPassword?>, response: Response<ForgetPassword?>) {
                    dismissProgress(progressDialog)
                    ForgetPassword.setValue(response.body())
                }

                override fun onFailure(call: Call<ForgetPassword?>, t: Throwable) {
                    dismissProgress(progressDialog)
                    ForgetPassword.setValue(null)
                }
            })
        }
        return ForgetPassword
    }

    fun userResetPassword(email: String, password: String, otp: String, activity: Activity
    ): LiveData<ForgetPassword>? {
        val progressDialog = showProgress(activity, "")
        val ForgetPassword: MutableLiveData<ForgetPassword> = MutableLiveData()
        // email, the new password and otp go out with no header. The reply reuses the
        // ForgetPassword model of the request above.
        val resetPassword = apiInterface!!.reasetPassword(email, password, otp)

        if (resetPassword != null) {
            resetPassword.enqueue(object : Callback<ForgetPassword?> {
                override fun onResponse(call: Call<ForgetPassword?>, response: Response<ForgetPassword?>) {
                    dismissProgress(progressDialog)
                    ForgetPassword.setValue(response.body())
                }

                override fun onFailure(call: Call<ForgetPassword?>, t: Throwable) {
                    dismissProgress(progressDialog)
                    ForgetPassword.setValue(null)
                }
            })
        }
        return ForgetPassword
    }

    /*****************************USER EVENT ENROLL*****************************/
    fun userEventEnroll(
        user_uuid: String,
        event_uuid: String,
        activity: Activity
    ): LiveData<ForgetPassword>? {
        val progressDialog = showProgress(activity, "")
        val ForgetPassword: MutableLiveData<ForgetPassword> = MutableLiveData()
        // The enrolment reply is parsed into ForgetPassword as well, so this one model serves as
        // the reply type for the password, reset and both enrol calls.
        val eventEnroll = apiInterface!!.eventEnroll(header, user_uuid, event_uuid)

        if (eventEnroll != null) {
            eventEnroll.enqueue(object : Callback<ForgetPassword?> {
                override fun onResponse(call: Call<ForgetPassword?>, response: Response<ForgetPassword?>) {
                    dismissProgress(progressDialog)
                    ForgetPassword.setValue(response.body())
                }

                override fun onFailure(call: Call<ForgetPassword?>, t: Throwable) {
                    dismissProgress(progressDialog)
                    ForgetPassword.setValue(null)
                }
            })
        }
        return ForgetPassword
    }

    /*****************************ACTIVITY USER ENROLL*****************************/
    fun activityEnroll(
        user_uuid: String,
        activity_uuid: String,
        activity: Activity
    ): LiveData<ForgetPassword>? {
        val progressDialog = showProgress(activity, "")
        val ForgetPassword: MutableLiveData<ForgetPassword> = MutableLiveData()
        // Same flow as userEventEnroll, keyed by activity_uuid instead of event_uuid.
        val activityEnroll = apiInterface!!.activityEnroll(header, user_uuid, activity_uuid)

        if (activityEnroll != null) {
            activityEnroll.enqueue(object : Callback<ForgetPassword?> {
                override fun onResponse(call: Call<ForgetPassword?>, response: Response<ForgetPassword?>) {
                    dismissProgress(progressDialog)
                    ForgetPassword.setValue(response.body())
                }

                override fun onFailure(call: Call<ForgetPassword?>, t: Throwable) {
                    dismissProgress(progressDialog)
                    ForgetPassword.setValue(null)
                }
            })
        }
        return ForgetPassword
    }

    /*****************************GET ALL BONUS VIDEO*****************************/
    fun getAllBonusVideo(activity: Activity): LiveData<BonusVideo>? {
        val progressDialog = showProgress(activity, "")
        val BonusVideo: MutableLiveData<BonusVideo> = MutableLiveData()
        // A header-only loader for the bonus videos; getVideo further down loads the full video
        // list through its own endpoint.
        val allBonusVideo = apiInterface!!.getAllBonusVideo(header)

        if (allBonusVideo != null) {
            allBonusVideo.enqueue(object : Callback<BonusVideo?> {
                override fun onResponse(call: Call<BonusVideo?>, response: Response<BonusVideo?>) {
                    dismissProgress(progressDialog)
                    BonusVideo.setValue(response.body())
                }

                override fun onFailure(call: Call<BonusVideo?>, t: Throwable) {
                    dismissProgress(progressDialog)
                    BonusVideo.setValue(null)
                }
            })
        }
        return BonusVideo
    }

    /*****************************GET DEVICE UUID REGISTER*****************************/
    fun deviceRegistration(device_uuid: String, token: String): LiveData<Notification>? {
        // Takes no Activity and opens no dialog, so it can run without a screen. Its callbacks
        // still call dismissProgress on the class field.
        val Notification: MutableLiveData<Notification> = MutableLiveData()

        // device_uuid and token go out with the fixed "A", an empty last argument and no header.
        val deviceRegistration =
            apiInterface!!.deviceRegistration(device_uuid, token, "A", "")
        if (deviceRegistration != null) {
            deviceRegistration.enqueue(object : Callback<Notification?> {
                override fun onResponse(call: Call<Notification?>, response: Response<Notification?>) {
                    dismissProgress(progressDialog)
                    Notification.setValue(response.body())
                }

                override fun onFailure(call: Call<Notification?>, t: Throwable) {
                    dismissProgress(progressDialog)
                    Notification.setValue(null)
                }
            })
        }

        return Notification
    }

    /*****************************FCM REGISTER*****************************/
    fun fcmRegistration(user_uuid: String,device_uuid: String,token: String, activity: Activity) : LiveData<Notification>? {
        val Notification: MutableLiveData<Notification> = MutableLiveData()

        // Unlike deviceRegistration this opens a dialog and sends user_uuid. Its argument order
        // also differs: here "A" comes before token, while deviceRegistration passes token first.
        val progressDialog = showProgress(activity, "");
        val fcmRegistration = apiInterface!!.fcmRegistration(user_uuid,device_uuid,"A",token, "")
        if (fcmRegistration != null) {
            fcmRegistration.enqueue(object : Callback<Notification?> {
                override fun onResponse(call: Call<Notification?>, response: Response<Notification?>) {
                    dismissProgress(progressDialog)
                    Notification.setValue(response.body())
                }

                override fun onFailure(call: Call<Notification?>, t: Throwable) {
                    dismissProgress(progressDialog)
                    Notification.setValue(null)
                }
            })
        }

        return Notification
    }

    /*****************************SIGNOUT*****************************/
    fun signout(user_uuid: String,device_uuid: String, activity: Activity) : LiveData<Notification>? {
        val Notification: MutableLiveData<Notification> = MutableLiveData()

        val progressDialog = showProgress(activity, "");
        // Sends user_uuid and device_uuid with no header. Nothing here clears Util.auth_token, so
        // the header getter keeps reading the same value until some other code changes it.
        val signout = apiInterface!!.signout(user_uuid,device_uuid)
        if (signout != null) {
            signout.enqueue(object : Callback<Notification?> {
                override fun onResponse(call: Call<Notification?>, response: Response<Notification?>) {
                    dismissProgress(progressDialog)
                    Notification.setValue(response.body())
                }

                override fun onFailure(call: Call<Notification?>, t: Throwable) {
                    dismissProgress(progressDialog)
                    Notification.setValue(null)
                }
            })
        }

        return Notification
    }

    /*****************************LIST LOAD API GENDER*****************************/

    fun getGender( activity: Activity) : LiveData<Gender>? {
        val adapter: MutableLiveData<Gender> = MutableLiveData()
        val progressDialog = showProgress(activity, "")
        // The lookup loaders from here down share one shape: a LiveData local named adapter, a
        // dialog, and a header-only Call.
        val call: Call<Gender>? = apiInterface!!.Gender(header)
        if (call != null) {
            call.enqueue(object : Callback<Gender?> {
                override fun onResponse(
                        call: Call<Gender?>,
                        response: Response<Gender?>
                ) {
                    dismissProgress(progressDialog)
                    // Nothing caches the options, so each time a form calls this the list is
                    // requested again.
                    adapter.setValue(response.body())
                }

                override fun onFailure(
                        call: Call<Gender?>,
                        t: Throwable
                ) {
                    dismissProgress(progressDialog)
                    adapter.setValue(null)
                }
            })
        }
        return adapter
    }


    /*****************************LIST LOAD GEnder same as birth*****************************/
    fun getGender_same_at_birth( activity: Activity) : LiveData<Gender_same_as_birth>? {
        val adapter: MutableLiveData<Gender_same_as_birth> = MutableLiveData()

        val progressDialog = showProgress(activity, "")
        // Loads the options for gender at birth. AddInformationDetails later sends the chosen
        // value as gender_at_birth_time.
        val call: Call<Gender_same_as_birth>? = apiInterface!!.Gender_by_birth(header)
        if (call != null) {
            call.enqueue(object : Callback<Gender_same_as_birth?> {
                override fun onResponse(
                        call: Call<Gender_same_as_birth?>,
                        response: Response<Gender_same_as_birth?>
                ) {
                    dismissProgress(progressDialog)
                    adapter.setValue(response.body())
                }

                override fun onFailure(
                        call: Call<Gender_same_as_birth?>,
                        t: Throwable
                ) {
                    dismissProgress(progressDialog)
                    adapter.setValue(null)
                }
            })
        }

        return adapter
    }

    /*****************************LIST LOAD Disability*****************************/
    fun disability( activity: Activity) : LiveData<Disability>? {
        val adapter: MutableLiveData<Disability> = MutableLiveData()

        val progressDialog = showProgress(activity, "")
        // The Disability options load the same way as the other lookups; only the endpoint and the
        // model differ.
        val call: Call<Disability>? = apiInterface!!.Disabilty_(header)
        if (call != null) {
            call.enqueue(object : Callback<Disability?> {
                override fun onResponse(
                        call: Call<Disability?>,
                        response: Response<Disability?>
                ) {
                    dismissProgress(progressDialog)
                    adapter.setValue(response.body())
                }

                override fun onFailure(
                        call: Call<Disability?>,
                        t: Throwable
                ) {
                    dismissProgress(progressDialog)
                    adapter.setValue(null)
                }
            })
        }

        return adapter
    }


    /*****************************LIST LOAD Sexual_orientation*****************************/
    fun sexual_orientation( activity: Activity) : LiveData<Sexual_orientation>? {
        val adapter: MutableLiveData<Sexual_orientation> = MutableLiveData()

        val progressDialog = showProgress(activity, "")
        // Builds the sexual orientation lookup Call. On failure observers get null, as in every
        // loader here, so a form must handle an empty choice list.
        val call: Call<Sexual_orientation>? = apiInterface!!.Sexual_orientation_(header)
        if (call != null) {
            call.enqueue(object : Callback<Sexual_orientation?> {
                override fun onResponse(
                        call: Call<Sexual_orientation?>,
                        response: Response<Sexual_orientation?>
                ) {
                    dismissProgress(progressDialog)
                    adapter.setValue(response.body())
                }

                override fun onFailure(
                        call: Call<Sexual_orientation?>,
                        t: Throwable
                ) {
                    dismissProgress(progressDialog)
                    adapter.setValue(null)
                }
            })
        }

        return adapter
    }

    /*****************************LIST LOAD Pregnant*****************************/
    fun pregnant( activity: Activity) : LiveData<Pregnant>? {
        val adapter: MutableLiveData<Pregnant> = MutableLiveData()

        val progressDialog = showProgress(activity, "")
        // Header-only request for the Pregnant options.
        val call: Call<Pregnant>? = apiInterface!!.pregnant_(header)
        if (call != null) {
            call.enqueue(object : Callback<Pregnant?> {
                override fun onResponse(
                        call: Call<Pregnant?>,
                        response: Response<Pregnant?>
                ) {
                    dismissProgress(progressDialog)
                    adapter.setValue(response.body())
                }

                override fun onFailure(
                        call: Call<Pregnant?>,
                        t: Throwable
                ) {
                    dismissProgress(progressDialog)
                    adapter.setValue(null)
                }
            })
        }

        return adapter
    }

    /*****************************LIST LOAD Employment_status*****************************/
    fun employment_status( activity: Activity) : LiveData<Employment_status>? {
        val adapter: MutableLiveData<Employment_status> = MutableLiveData()

        val progressDialog = showProgress(activity, "")
        // Header-only request for the employment status options.
        val call: Call<Employment_status>? = apiInterface!!.Employment_status_(header)
        if (call != null) {
            call.enqueue(object : Callback<Employment_status?> {
                override fun onResponse(
                        call: Call<Employment_status?>,
                        response: Response<Employment_status?>
                ) {
                    dismissProgress(progressDialog)
                    adapter.setValue(response.body())
                }

                override fun onFailure(
                        call: Call<Employment_status?>,
                        t: Throwable
                ) {
                    dismissProgress(progressDialog)
                    adapter.setValue(null)
                }
            })
        }

        return adapter
    }

    /*****************************LIST LOAD RELIGION*****************************/
    fun religion( activity: Activity) : LiveData<Religion>? {
        val adapter: MutableLiveData<Religion> = MutableLiveData()

        val progressDialog = showProgress(activity, "")
        // Header-only request for the religion options.
        val call: Call<Religion>? = apiInterface!!.Religion_(header)
        if (call != null) {
            call.enqueue(object : Callback<Religion?> {
                override fun onResponse(
                        call: Call<Religion?>,
                        response: Response<Religion?>
                ) {
                    dismissProgress(progressDialog)
                    adapter.setValue(response.body())
                }

                override fun onFailure(
                        call: Call<Religion?>,
                        t: Throwable
                ) {
                    dismissProgress(progressDialog)
                    adapter.setValue(null)
                }
            })
        }

        return adapter
    }

    /*****************************LIST LOAD Ethnicity*****************************/
    fun ethnicity( activity: Activity) : LiveData<Ethnicity>? {
        val adapter: MutableLiveData<Ethnicity> = MutableLiveData()

        val progressDialog = showProgress(activity, "")
        // Header-only request for the ethnicity options.
        val call: Call<Ethnicity>? = apiInterface!!.Ethnicity_(header)
        if (call != null) {
            call.enqueue(object : Callback<Ethnicity?> {
                override fun onResponse(
                        call: Call<Ethnicity?>,
                        response: Response<Ethnicity?>
                ) {
                    dismissProgress(progressDialog)
                    adapter.setValue(response.body())
                }

                override fun onFailure(
                        call: Call<Ethnicity?>,
                        t: Throwable
                ) {
                    dismissProgress(progressDialog)
                    adapter.setValue(null)
                }
            })
        }

        return adapter
    }


    /*****************************LIST LOAD Mental_illness*****************************/
    fun mental_illness( activity: Activity) : LiveData<Mental_illness>? {
        val adapter: MutableLiveData<Mental_illness> = MutableLiveData()

        val progressDialog = showProgress(activity, "")
        // Header-only request for the mental illness options.
        val call: Call<Mental_illness>? = apiInterface!!.Mental_illness_(header)
        if (call != null) {
            call.enqueue(object : Callback<Mental_illness?> {
                override fun onResponse(
                        call: Call<Mental_illness?>,
                        response: Response<Mental_illness?>
                ) {
                    dismissProgress(progressDialog)
                    adapter.setValue(response.body())
                }

                override fun onFailure(
                        call: Call<Mental_illness?>,
                        t: Throwable
                ) {
                    dismissProgress(progressDialog)
                    adapter.setValue(null)
                }
            })
        }

        return adapter
    }



    /*****************************LIST LOAD Learning_disability*****************************/
    fun learning_disability( activity: Activity) : LiveData<Learning_disability>? {
        val adapter: MutableLiveData<Learning_disability> = MutableLiveData()

        val progressDialog = showProgress(activity, "")
        // Header-only request for the learning disability options.
        val call: Call<Learning_disability>? = apiInterface!!.Learning_disability_(header)
        if (call != null) {
            call.enqueue(object : Callback<Learning_disability?> {
                override fun onResponse(
                        call: Call<Learning_disability?>,
                        response: Response<Learning_disability?>
                ) {
                    dismissProgress(progressDialog)
                    adapter.setValue(response.body())
                }

                override fun onFailure(
                        call: Call<Learning_disability?>,
                        t: Throwable
                ) {
                    dismissProgress(progressDialog)
                    adapter.setValue(null)
                }
            })
        }

        return adapter
    }

    /*****************************LIST LOAD CoMorbities*****************************/
    fun co_morbidities( activity: Activity) : LiveData<CoMorbities>? {
        val adapter: MutableLiveData<CoMorbities> = MutableLiveData()

        val progressDialog = showProgress(activity, "")
        // Loads the co-morbidity options. Several of them can be chosen, and AddInformationDetails
        // sends the choices as a list.
        val call: Call<CoMorbities>? = apiInterface!!.CoMorbities_(header)
        if (call != null) {
            call.enqueue(object : Callback<CoMorbities?> {
                override fun onResponse(
                        call: Call<CoMorbities?>,
                        response: Response<CoMorbities?>
                ) {
                    dismissProgress(progressDialog)
                    adapter.setValue(response.body())
                }

                override fun onFailure(
                        call: Call<CoMorbities?>,
                        t: Throwable
                ) {
                    dismissProgress(progressDialog)
                    adapter.setValue(null)
                }
            })
        }

        return adapter
    }

    /*****************************POST API FOR ADDITIONALINFORMATION*****************************/
    fun AddInformationDetails(user_uuid: String, name: String, age: String, gender: String,
                              gender_at_birth_time: String, ethnicity: String, religion: String, employment_status: String,
                              sexual_orientation: String, pregnant: String, disability: String, mental_illness: String,
                              learning_disability: String, co_morbidities: ArrayList<String>,
                              activity: Activity) : LiveData<ProfileDetails>? {
        val progressDialog = showProgress(activity, "")
        val AddInformationDetails: MutableLiveData<ProfileDetails> = MutableLiveData()
        // Sends user_uuid and twelve more text fields, then co_morbidities as the ArrayList the
        // caller built. No copy is made here, and the positional order must match
        // ApiInterface.Additional_information.
        val call = apiInterface!!.Additional_information(header, user_uuid, name, age, gender, gender_at_birth_time,
                ethnicity, religion, employment_status, sexual_orientation, pregnant, disability, mental_illness,
                learning_disability, co_morbidities)
        if (call != null) {
            call.enqueue(object : Callback<ProfileDetails?> {
                override fun onResponse(
                        call: Call<ProfileDetails?>,
                        response: Response<ProfileDetails?>
                ) {
                    dismissProgress(progressDialog)
                    // The reply is parsed as ProfileDetails, like the edit-profile and
                    // picture-upload calls.
                    AddInformationDetails.setValue(response.body())
                }

                override fun onFailure(
                        call: Call<ProfileDetails?>,
                        t: Throwable
                ) {
                    dismissProgress(progressDialog)
                    AddInformationDetails.setValue(null)
                }
            })
        }

        return AddInformationDetails
    }

    /*****************************MENTAL HEALTH STATEMENT*****************************/
    fun getStatement(
                     activity: Activity) : LiveData<StatementModel>? {
        val Statement: MutableLiveData<StatementModel> = MutableLiveData()

        val progressDialog = showProgress(activity, "")
        // Loads the statements as one StatementModel. SubmitMentalHealthInfo then sends the user's
        // answers as its jsonData.
        val call: Call<StatementModel>? = apiInterface!!.getStatments(header)
        if (call != null) {
            call.enqueue(object : Callback<StatementModel?> {
                override fun onResponse(
                        call: Call<StatementModel?>,
                        response: Response<StatementModel?>
                ) {
                    dismissProgress(progressDialog)
                    Statement.setValue(response.body())
                }

                override fun onFailure(
                        call: Call<StatementModel?>,
                        t: Throwable
                ) {
                    dismissProgress(progressDialog)
                    Statement.setValue(null)
                }
            })
        }

        return Statement
    }


    /*****************************SUBMIT MENTAL HEALTH POST API*****************************/
    fun SubmitMentalHealthInfo(user_uuid: String,jsonData:String, activity: Activity) : LiveData<MentalHealthSuccessModel>? {
        val Mentalhealth: MutableLiveData<MentalHealthSuccessModel> = MutableLiveData()

        val progressDialog = showProgress(activity, "")
        // user_uuid and the ready JSON string go out after the header. This method neither builds
        // nor checks jsonData.
        val call = apiInterface!!.mentalHealthScore(header, user_uuid, jsonData)
        if (call != null) {
            call.enqueue(object : Callback<MentalHealthSuccessModel?> {
                override fun onResponse(
                        call: Call<MentalHealthSuccessModel?>,
                        response: Response<MentalHealthSuccessModel?>
                ) {
                    dismissProgress(progressDialog)
                    Mentalhealth.setValue(response.body())
                }

                override fun onFailure(
                        call: Call<MentalHealthSuccessModel?>,
                        t: Throwable
                ) {
                    dismissProgress(progressDialog)
                    Mentalhealth.setValue(null)
                }
            })
        }

        return Mentalhealth
    }

    /***************API __getALLVideo--***********/
    fun getVideo(activity: Activity): LiveData<AllVideo>? {
        val progressDialog = showProgress(activity, "")
        val allVideo: MutableLiveData<AllVideo> = MutableLiveData()
        // Header-only request for the full video list.
        val video =
            apiInterface!!.getVideo(header)
        if (video != null) {
            video.enqueue(object : Callback<AllVideo?> {
                override fun onResponse(call: Call<AllVideo?>, response: Response<AllVideo?>) {
                    dismissProgress(progressDialog)
                    allVideo.setValue(response.body())
                }

                override fun onFailure(call: Call<AllVideo?>, t: Throwable) {
                    dismissProgress(progressDialog)
                    allVideo.setValue(null)
                }
            })
        }
        return allVideo
    }

    /****Weight Update Model,getWeightUpdate*****/
    fun getWeightUpdate(uuid: String,
                        activity: Activity): LiveData<WeightUpdateModel>? {
        // No dialog is opened here and activity is not read. The callbacks still call
        // dismissProgress on the field, which holds none.
        val weightUpdateModel: MutableLiveData<WeightUpdateModel> = MutableLiveData()
        // Only the header and uuid are sent. activity is unused because no dialog is opened here.
        val weightUpdate =
            apiInterface!!.getWeightUpdate(header,uuid)
        if (weightUpdate != null) {
            weightUpdate.enqueue(object : Callback<WeightUpdateModel?> {
                override fun onResponse(
                    call: Call<WeightUpdateModel?>,
                    response: Response<WeightUpdateModel?>
                ) {
                    // Util.dismissProgress is the same function the other methods reach through
                    // the import. Here it gets the class field, not a local.
                    Util.dismissProgress(progressDialog)
                    weightUpdateModel.setValue(response.body())
                }

                override fun onFailure(
                    call: Call<WeightUpdateModel?>,
                    t: Throwable
                ) {
                    Util.dismissProgress(progressDialog)
                    weightUpdateModel.setValue(null)
                }
            })
        }
        return weightUpdateModel
    }


    /****Previous week mental health data*****/
    fun getPreviousWeekData(uuid: String,
                            activity: Activity, showProgress: Boolean): LiveData<PreviousWeekMentalHealthData>? {
        // showProgress false skips the dialog so the data can load quietly. The callbacks then
        // dismiss none.
        val previousWeekData: MutableLiveData<PreviousWeekMentalHealthData> = MutableLiveData()

        var progressDialog: ProgressDialog? = null
        if (showProgress) {
            progressDialog = Util.showProgress(activity, "")
        }
        // The Call is the same whether or not a dialog was opened; showProgress only changes the
        // dialog.
        val previousWeekCall =
            apiInterface!!.getPreviousWeekData(header,uuid)
        if (previousWeekCall != null) {
            previousWeekCall.enqueue(object : Callback<PreviousWeekMentalHealthData?> {
                override fun onResponse(
                    call: Call<PreviousWeekMentalHealthData?>,
                    response: Response<PreviousWeekMentalHealthData?>
                ) {
                    Util.dismissProgress(progressDialog)
                    previousWeekData.setValue(response.body())
                }

                override fun onFailure(
                    call: Call<PreviousWeekMentalHealthData?>,
                    t: Throwable
                ) {
                    Util.dismissProgress(progressDialog)
                    previousWeekData.setValue(null)
                }
            })
        }
        return previousWeekData
    }

    /***************API Worksheet week wise get result--worksheetWeekResultModel-***********/
    fun getWorksheetWeekResult(uuid: String, weekNo: Int,
        activity: Activity): LiveData<WorksheetWeekResultModel>? {
        val progressDialog = showProgress(activity, "")
        val weekResult: MutableLiveData<WorksheetWeekResultModel> = MutableLiveData()
        // weekNo is an Int here, unlike the String week_no that the course loaders take, and it is
        // passed on to the interface unchanged with uuid.
        val worksheetWeekResult =
            apiInterface!!.getWorksheetWeekResult(header,uuid,weekNo)
        if (worksheetWeekResult != null) {
            worksheetWeekResult.enqueue(object : Callback<WorksheetWeekResultModel?> {
                override fun onResponse(call: Call<WorksheetWeekResultModel?>, response: Response<WorksheetWeekResultModel?>) {
                    dismissProgress(progressDialog)
                    weekResult.setValue(response.body())
                }

                override fun onFailure(call: Call<WorksheetWeekResultModel?>, t: Throwable) {
                    dismissProgress(progressDialog)
                    weekResult.setValue(null)
                }
            })
        }
        return weekResult
    }


    /**
     * Kotlin runs property initializers and init blocks in declaration order. This block comes
     * after the fields, so apiInterface's null default is set first and then replaced here.
     */
    init {
        // Both timeouts are 120 seconds. If a server accepts the connection and then sends nothing
        // for two minutes, the call ends in onFailure and observers receive null.
        val clientBuilder = OkHttpClient.Builder().readTimeout(120, TimeUnit.SECONDS)
                .connectTimeout(120, TimeUnit.SECONDS)
        okHttpClient = clientBuilder.build()
        val gson = GsonBuilder().setLenient().create()

        // Every ApiInterface path resolves against BASE_URL, and Retrofit.Builder throws at
        // build() if that URL does not end in a slash. Reply bodies are converted with Gson
        // through GsonConverterFactory.
        val retrofit = Retrofit.Builder()
                .baseUrl(UrlConstant.BASE_URL)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build()

        // apiInterface is assigned only here, so after construction the `!!` in every method finds
        // a value. Each ApiClient builds its own OkHttpClient and Retrofit; getInstance hands out
        // one shared client.
        apiInterface = retrofit!!.create(ApiInterface::class.java)
    }
}
