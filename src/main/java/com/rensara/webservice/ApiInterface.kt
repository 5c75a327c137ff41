/*
 * Declares the Retrofit service contract for the app's backend: each method maps to one path from
 * UrlConstant, and Retrofit generates the implementation when this interface is passed to a
 * Retrofit instance's create. Each method returns an unexecuted Call, so no request goes out until
 * the caller runs execute or enqueue. The model named in the Call is the type the configured
 * converter must decode the response body into. POST methods send form URL encoded bodies built
 * from their @Field parameters, while GET methods carry data only in headers, path and query.
 */
package com.rensara.webservice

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

import java.util.ArrayList

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Paths come from UrlConstant because annotation arguments must be compile-time constants, so
 * every referenced path has to stay a const val. Each path resolves against the base URL of
 * whichever Retrofit instance creates this service.
 */
interface ApiInterface {

    /**
     * Takes no header map, so only the client's default headers go with it. Every field is a
     * non-null String, so apns must be supplied even without a real value; an empty string is sent
     * as a present but empty field.
     */
    @FormUrlEncoded
    @POST(UrlConstant.DEVICE_REGISTRATION)
    fun deviceRegistration(
        @Field("device_uuid") device_uuid: String,
        @Field("fcm_token") fcm_token: String,
        @Field("device_type") device_type: String,
        @Field("apns") apns: String
    ): Call<Notification>

    /**
     * Sends the same device fields as deviceRegistration plus user_uuid. Both calls decode into
     * Notification, so one response handler can serve either.
     */
    @FormUrlEncoded
    @POST(UrlConstant.FCM_REGISTRATION)
    fun fcmRegistration(
        @Field("user_uuid") user_uuid: String,
        @Field("device_uuid") device_uuid: String,
        @Field("device_type") device_type: String,
        @Field("fcm_token") fcm_token: String,
        @Field("apns") apns: String
    ): Call<Notification>

    /**
     * signout names the session only by user and device UUID and, like the calls above, attaches
     * nothing beyond the client's default headers.
     */
    @FormUrlEncoded
    @POST(UrlConstant.SIGN_OUT)
    fun signout(
        @Field("user_uuid") user_uuid: String,
        @Field("device_uuid") device_uuid: String
    ): Call<Notification>


    /**
     * Sends the credentials together with the same device_uuid, device_type, fcm_token and apns
     * fields used by deviceRegistration. The password travels as an ordinary form field, so its
     * protection depends on the transport of the base URL.
     */
    @FormUrlEncoded
    @POST(UrlConstant.LOGIN)
    fun userLogin(
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("device_uuid") device_uuid: String,
        @Field("device_type") device_type: String,
        @Field("fcm_token") fcm_token: String,
        @Field("apns") apns: String
    ): Call<Login>

    /**
     * type and share_data are plain strings with no allowed values fixed here; whatever the caller
     * passes is form encoded and sent unchanged.
     */
    @FormUrlEncoded
    @POST(UrlConstant.SIGNUP)
    fun userRegistartion(
        @Field("name") name: String,
        @Field("email") email: String,
        @Field("phone") phone: String,
        @Field("password") password: String,
        @Field("type") type: String,
        @Field("share_data") share_data: String
    ): Call<Registration>

    @FormUrlEncoded
    @POST(UrlConstant.FORGET_PASSWORD)
    fun forgetPassword(
        @Field("email") email: String
    ): Call<ForgetPassword>

    /**
     * Shares the ForgetPassword response model with forgetPassword, activityEnroll and
     * eventEnroll, so a change to that model affects all four calls.
     */
    @FormUrlEncoded
    @POST(UrlConstant.RESET_PASSWORD)
    fun reasetPassword(
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("token") token: String
    ): Call<ForgetPassword>

    @FormUrlEncoded
    @POST(UrlConstant.PROFILE_DETAILS)
    fun getProfileDetails(
        @HeaderMap header: Map<String, String>,
        @Field("user_uuid") user_uuid: String
    ): Call<ProfileDetails>

    /**
     * image is a single String form field, so a picture must already be text when it is passed in.
     * The body is form URL encoded, not multipart, and grows with the picture.
     */
    @FormUrlEncoded
    @POST(UrlConstant.PROFILE_EDIT_PICTURE)
    fun userEditProfilePicture(
        @HeaderMap header: Map<String, String>,
        @Field("user_uuid") user_uuid: String,
        @Field("image") image: String
    ): Call<ProfileDetails>

    /**
     * All eleven fields are non-null, so unchanged values must be resent as they are. Height is
     * split into two separate strings, feet and inches, and empty strings arrive as present but
     * empty fields.
     */
    @FormUrlEncoded
    @POST(UrlConstant.EDIT_PROFILE)
    fun editProfileDetails(
        @HeaderMap header: Map<String, String>,
        @Field("user_uuid") user_uuid: String,
        @Field("name") name: String,
        @Field("email") email: String,
        @Field("phone") phone: String,
        @Field("age") age: String,
        @Field("gender") gender: String,
        @Field("height_ft") height_ft: String,
        @Field("height_inch") height_inch: String,
        @Field("weight") weight: String,
        @Field("password") password: String,
        @Field("password_confirmation") password_confirmation: String
    ): Call<ProfileDetails>

    /**
     * Plain GET requests with no body and no parameters other than headers.
     */
    @GET(UrlConstant.VIDEO)
    fun getVideo(@HeaderMap header: Map<String, String>): Call<AllVideo>

    @GET(UrlConstant.MENTAL_STATEMENTS)
    fun getStatments(@HeaderMap header: Map<String, String>): Call<StatementModel>

    @GET(UrlConstant.BONUS_VIDEO)
    fun getAllBonusVideo(@HeaderMap header: Map<String, String>): Call<BonusVideo>

    @GET(UrlConstant.EVENTS)
    fun getAllEvents(@HeaderMap header: Map<String, String>): Call<Events>

    /**
     * The identifier replaces {input} at the end of the EVENT_DETAILS path and is URL encoded, so
     * a slash in it becomes %2F rather than a new segment. locale goes into the query; for
     * example, abc with en gives EVENT_DETAILS + abc?locale=en. activityDetails, nutritiionDetail
     * and merchandiseDetail follow the same pattern.
     */
    @GET(UrlConstant.EVENT_DETAILS + "{input}")
    fun eventDetails(@HeaderMap header: Map<String, String>, @Path(value = "input") input: String, @Query(value = "locale") locale: String): Call<EventDetails>

    @GET(UrlConstant.FORUM_CATEGORY)
    fun getAllForumCategories(@HeaderMap header: Map<String, String>): Call<ForumCategory>

    @FormUrlEncoded
    @POST(UrlConstant.FORUM_LIST)
    fun getForumList(@HeaderMap header: Map<String, String>, @Field("forum_category_uuid") forum_category_uuid: String?): Call<ForumList>

    @FormUrlEncoded
    @POST(UrlConstant.FORUM_COMMENTS)
    fun getForumComments(@HeaderMap header: Map<String, String>, @Field("forum_uuid") forum_uuid: String?): Call<ForumCommentList>

    /**
     * The four flag and vote methods all decode into ForumVotes. They differ only in their path
     * and in whether the target is a forum_uuid or a forum_comment_uuid, and a null UUID is left
     * out of the body.
     */
    @FormUrlEncoded
    @POST(UrlConstant.FORUM_FLAG)
    fun userForumFlag(
        @HeaderMap header: Map<String, String>,
        @Field("user_uuid") user_uuid: String?,
        @Field("forum_uuid") forum_uuid: String?
    ): Call<ForumVotes>

    @FormUrlEncoded
    @POST(UrlConstant.FORUM_VOTE)
    fun userForumVote(
        @HeaderMap header: Map<String, String>,
        @Field("user_uuid") user_uuid: String?,
        @Field("forum_uuid") forum_uuid: String?
    ): Call<ForumVotes>

    @FormUrlEncoded
    @POST(UrlConstant.FORUM_COMMENT_FLAG)
    fun userForumCommentFlag(
        @HeaderMap header: Map<String, String>,
        @Field("user_uuid") user_uuid: String?,
        @Field("forum_comment_uuid") forum_comment_uuid: String?
    ): Call<ForumVotes>

    @FormUrlEncoded
    @POST(UrlConstant.FORUM_COMMENT_VOTE)
    fun userForumCommentVote(
        @HeaderMap header: Map<String, String>,
        @Field("user_uuid") user_uuid: String?,
        @Field("forum_comment_uuid") forum_comment_uuid: String?
    ): Call<ForumVotes>

    /**
     * The category is sent as category_uuid here, while getForumList names it forum_category_uuid,
     * so the two field names are not interchangeable. Attachments travel inside the form body as
     * the image string.
     */
    @FormUrlEncoded
    @POST(UrlConstant.FORUM_POST)
    fun forumPost(
        @HeaderMap header: Map<String, String>,
        @Field("user_uuid") user_uuid: String,
        @Field("category_uuid") category_uuid: String,
        @Field("name") name: String,
        @Field("description") description: String,
        @Field("image") image: String
    ): Call<ForumPost>

    /**
     * Replies decode into the same ForumPost model as new posts, so both share one response shape.
     */
    @FormUrlEncoded
    @POST(UrlConstant.FORUM_REPLY)
    fun forumReply(
        @HeaderMap header: Map<String, String>,
        @Field("forum_uuid") forum_uuid: String,
        @Field("user_uuid") user_uuid: String,
        @Field("comment") comment: String,
        @Field("image") image: String
    ): Call<ForumPost>


    @FormUrlEncoded
    @POST(UrlConstant.WEEKLY_WEIGHT_GRAPH)
    fun userWeightGraph(
        @HeaderMap header: Map<String, String>,
        @Field("user_uuid") user_uuid: String
    ): Call<WeightGraph>

    @FormUrlEncoded
    @POST(UrlConstant.WEIGHT_UPDATE)
    fun getWeightUpdate(
        @HeaderMap header: Map<String, String>,
        @Field("user_uuid") user_uuid: String
    ): Call<WeightUpdateModel>

    @GET(UrlConstant.ACTIVITY_DETAILS + "{input}")
    fun activityDetails(@HeaderMap header: Map<String, String>, @Path(value = "input") input: String, @Query(value = "locale") locale: String): Call<ActivityDetails>

    /**
     * All answers go in the single test_data string, whose structure the caller decides. Unlike
     * most user-specific calls here, this one sends no separate user_uuid field.
     */
    @FormUrlEncoded
    @POST(UrlConstant.TEST_SUBMIT)
    fun testSubmit(
        @HeaderMap header: Map<String, String>,
        @Field("test_data") test_data: String
    ): Call<TestSummary>

    @GET(UrlConstant.MEALTYPE)
    fun getAllMealType(@HeaderMap header: Map<String, String>): Call<Nutritions>

    @GET(UrlConstant.CUISINE_DETAILS + "{input}")
    fun nutritiionDetail(@HeaderMap header: Map<String, String>, @Path(value = "input") input: String, @Query(value = "locale") locale: String): Call<NutritionDetails>

    /**
     * Unlike the detail calls, which put locale in the query string, these two list calls send it
     * as a nullable form field, so a null locale is left out of the body entirely.
     */
    @FormUrlEncoded
    @POST(UrlConstant.CUISINE_TYPE)
    fun getNutritionAll(@HeaderMap header: Map<String, String>, @Field("meal_type_uuid") meal_type_uuid: String?, @Field("locale") locale: String?): Call<NutritionsViewAll>

    @FormUrlEncoded
    @POST(UrlConstant.CUISINE_VIEWALL)
    fun getCuisineAll(@HeaderMap header: Map<String, String>, @Field("cuisine_type_uuid") cuisine_type_uuid: String?, @Field("locale") locale: String?): Call<CuisineViewAll>

    /**
     * Decodes into the same ActiveWeekStatus model as userWeekUnlock, so the state after an unlock
     * can be read with the same handling as a plain status check.
     */
    @FormUrlEncoded
    @POST(UrlConstant.ACTIVE_WEEK_STATUS)
    fun activeWeekStatus(@HeaderMap header: Map<String, String>, @Field("user_uuid") user_uuid: String): Call<ActiveWeekStatus>

    /**
     * Every score travels inside the one score_data string alongside user_uuid, so its internal
     * format is set entirely by the caller.
     */
    @FormUrlEncoded
    @POST(UrlConstant.MENTAL_HEALTH_SCORE)
    fun mentalHealthScore(
        @HeaderMap header: Map<String, String>,
        @Field("user_uuid") user_uuid: String,
        @Field("score_data") score_data: String
    ): Call<MentalHealthSuccessModel>


    @FormUrlEncoded
    @POST(UrlConstant.GET_PREVIOUS_WEEKS_MENTAL_HEALTH_DATA)
    fun getPreviousWeekData(
        @HeaderMap header: Map<String, String>,
        @Field("user_uuid") user_uuid: String
    ): Call<PreviousWeekMentalHealthData>

    /**
     * week_no is a String here but an Int? in getWorksheetWeekResult. Both end up as the same text
     * in the body: 3 and "3" each become week_no=3.
     */
    @FormUrlEncoded
    @POST(UrlConstant.WEEK_UNLOCK)
    fun userWeekUnlock(
        @HeaderMap header: Map<String, String>,
        @Field("user_uuid") user_uuid: String,
        @Field("week_no") week_no: String
    ): Call<ActiveWeekStatus>

    /**
     * The three course-content calls take only week_no and no user_uuid, so their request bodies
     * are the same for every user.
     */
    @FormUrlEncoded
    @POST(UrlConstant.COURSE_READING_MATERIAL)
    fun getCourseReadingMaterial(
        @HeaderMap header: Map<String, String>,
        @Field("week_no") week_no: String
    ): Call<CourseReadingMaterial>

    @FormUrlEncoded
    @POST(UrlConstant.COURSE_VIDEO)
    fun getCourseVideos(
        @HeaderMap header: Map<String, String>,
        @Field("week_no") week_no: String
    ): Call<CourseVideo>

    @FormUrlEncoded
    @POST(UrlConstant.COURSE_WORKSHEETS)
    fun getCourseWorkSheet(
        @HeaderMap header: Map<String, String>,
        @Field("week_no") week_no: String
    ): Call<CourseWorkSheet>

    /**
     * workSheetTest needs only worksheet_uuid, while the summary and availability calls below also
     * send user_uuid.
     */
    @FormUrlEncoded
    @POST(UrlConstant.WORKSHEET_TEST)
    fun workSheetTest(
        @HeaderMap header: Map<String, String>,
        @Field("worksheet_uuid") worksheet_uuid: String
    ): Call<WorkSheetTest>

    @FormUrlEncoded
    @POST(UrlConstant.WORKSHEET_WISE_RESULT)
    fun workSheetWiseTestSummary(
        @HeaderMap header: Map<String, String>,
        @Field("user_uuid") user_uuid: String,
        @Field("worksheet_uuid") worksheet_uuid: String
    ): Call<WorkSheetTestSummary>

    @FormUrlEncoded
    @POST(UrlConstant.WORKSHEET_AVAILIBILITY_FOR_TEST)
    fun workSheetAvailibilityTest(
        @HeaderMap header: Map<String, String>,
        @Field("user_uuid") user_uuid: String,
        @Field("worksheet_uuid") worksheet_uuid: String
    ): Call<WorkSheetAvailableForTest>

    /**
     * Retrofit turns the Int into its decimal text, so 2 is sent as week_no=2, and a null week_no
     * leaves the field out.
     */
    @FormUrlEncoded
    @POST(UrlConstant.GET_WORKSHEET_WEEK_RESULTS)
    fun getWorksheetWeekResult(
        @HeaderMap header: Map<String, String>,
        @Field("user_uuid") user_uuid: String,
        @Field("week_no") week_no: Int?
    ): Call<WorksheetWeekResultModel>

    @GET(UrlConstant.MERCHANDISE)
    fun getAllMerchandise(@HeaderMap header: Map<String, String>): Call<Merchandise>

    @GET(UrlConstant.MERCHANDISE_DETAIL + "{input}")
    fun merchandiseDetail(
        @HeaderMap header: Map<String, String>,
        @Path(value = "input") input: String,
        @Query(value = "locale") locale: String
    ): Call<MerchandiseDetail>

    /**
     * The enquiry decodes into the same MerchandiseDetail model as merchandiseDetail. product_size
     * is sent as free text.
     */
    @FormUrlEncoded
    @POST(UrlConstant.MERCHANDISE_ENQUIRE)
    fun merchandiseEnquiry(
        @HeaderMap header: Map<String, String>,
        @Field("user_uuid") user_uuid: String,
        @Field("product_uuid") product_uuid: String,
        @Field("product_size") product_size: String
    ): Call<MerchandiseDetail>

    @GET(UrlConstant.PARTNERLOGO)
    fun getAllPartnerLogo(@HeaderMap header: Map<String, String>): Call<PartnerLogo>

    @GET(UrlConstant.ACTIVITIES)
    fun getAllActivities(@HeaderMap header: Map<String, String>): Call<Activities>


    /**
     * Fetches the leaderboard with POST, sending user_uuid in the form body instead of the query.
     */
    @FormUrlEncoded
    @POST(UrlConstant.USER_LEADERBOARD)
    fun getAllLeaderboard(@HeaderMap header: Map<String, String>, @Field("user_uuid") user_uuid: String): Call<LeaderBoard>


    /**
     * Both enrolment calls decode into ForgetPassword and send the target as activity_uuid or
     * event_uuid together with user_uuid.
     */
    @FormUrlEncoded
    @POST(UrlConstant.ACTIVITY_ENROLL)
    fun activityEnroll(
        @HeaderMap header: Map<String, String>,
        @Field("user_uuid") user_uuid: String,
        @Field("activity_uuid") activity_uuid: String
    ): Call<ForgetPassword>

    @FormUrlEncoded
    @POST(UrlConstant.EVENT_ENROLL)
    fun eventEnroll(
        @HeaderMap header: Map<String, String>,
        @Field("user_uuid") user_uuid: String,
        @Field("event_uuid") event_uuid: String
    ): Call<ForgetPassword>

    /**
     * Each of these eleven GET methods takes only the header map and decodes into its own model.
     * Their names mix capital letters and trailing underscores, so call sites must use them
     * exactly as declared. The same eleven categories appear as fields in Additional_information.
     */
    @GET(UrlConstant.GENDER)
    fun Gender(@HeaderMap header: Map<String, String>): Call<Gender>
    @GET(UrlConstant.GENDER_BY_BIRTH)
    fun Gender_by_birth(@HeaderMap header: Map<String, String>): Call<Gender_same_as_birth>
    @GET(UrlConstant.ETHNICITY)
    fun Ethnicity_(@HeaderMap header: Map<String, String>): Call<Ethnicity>
    @GET(UrlConstant.RELIGION)
    fun Religion_(@HeaderMap header: Map<String, String>): Call<Religion>
    @GET(UrlConstant.EMPLOYMENT_STATUS)
    fun Employment_status_(@HeaderMap header: Map<String, String>): Call<Employment_status>
    @GET(UrlConstant.SEXUAL_ORIENTATION)
    fun Sexual_orientation_(@HeaderMap header: Map<String, String>): Call<Sexual_orientation>
    @GET(UrlConstant.PREGNANT)
    fun pregnant_(@HeaderMap header: Map<String, String>): Call<Pregnant>
    @GET(UrlConstant.DISABILITY)
    fun Disabilty_(@HeaderMap header: Map<String, String>): Call<Disability>
    @GET(UrlConstant.MENTAL_ILLNESS)
    fun Mental_illness_(@HeaderMap header: Map<String, String>): Call<Mental_illness>
    @GET(UrlConstant.LEARNING_DISABILITY)
    fun Learning_disability_(@HeaderMap header: Map<String, String>): Call<Learning_disability>
    @GET(UrlConstant.CO_MORBIDITIES)
    fun CoMorbities_(@HeaderMap header: Map<String, String>): Call<CoMorbities>


    /**
     * co_morbidities[] is the only repeated field: Retrofit writes one pair per list element under
     * that name, with the brackets percent-encoded. A list of a and b sends two co_morbidities[]
     * pairs, and an empty list adds none. Every other value, including age, is a single string.
     */
    @FormUrlEncoded
    @POST(UrlConstant.ADDITIONAL_INFORMATION)
    fun Additional_information(
        @HeaderMap header: Map<String, String>,
        @Field("user_uuid") user_uuid: String,
        @Field("name") name: String,
        @Field("age") age: String,
        @Field("gender") gender: String,
        @Field("gender_at_birth_time") gender_at_birth_time: String,
        @Field("ethnicity") ethnicity: String,
        @Field("religion") religion: String,
        @Field("employment_status") employment_status: String,
        @Field("sexual_orientation") sexual_orientation: String,
        @Field("pregnant") pregnant: String,
        @Field("disability") disability: String,
        @Field("mental_illness") mental_illness: String,
        @Field("learning_disability") learning_disability: String,
        @Field("co_morbidities[]") co_morbidities: ArrayList<String>
    ): Call<ProfileDetails>


}
