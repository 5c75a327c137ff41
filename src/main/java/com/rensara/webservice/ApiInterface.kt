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

import java.util.ArrayList

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiInterface {

    /**
     * The two device registration calls take no header map, so they carry no per-call headers.
     * Almost every other method expects the caller to pass the header map on each call.
     */
    @FormUrlEncoded
    @POST("device/registration")
    fun deviceRegistration(
        @Field("device_uuid") device_uuid: String,
        @Field("fcm_token") fcm_token: String,
        @Field("device_type") device_type: String,
        @Field("apns") apns: String
    ): Call<Notification>

    @FormUrlEncoded
    @POST("user/fcm/registration")
    fun fcmRegistration(
        @Field("user_uuid") user_uuid: String,
        @Field("device_uuid") device_uuid: String,
        @Field("device_type") device_type: String,
        @Field("fcm_token") fcm_token: String,
        @Field("apns") apns: String
    ): Call<Notification>

    /**
     * Deregistration sends only the two ids; the FCM token is not part of this request.
     */
    @FormUrlEncoded
    @POST("user/fcm/deregistration")
    fun signout(
        @Field("user_uuid") user_uuid: String,
        @Field("device_uuid") device_uuid: String
    ): Call<Notification>


    /**
     * The parameter is called name but its value goes out as the email form field.
     */
    @FormUrlEncoded
    @POST("login")
    fun userLogin(
        @Field("email") name: String,
        @Field("password") password: String,
        @Field("device_uuid") device_uuid: String,
        @Field("device_type") device_type: String,
        @Field("fcm_token") fcm_token: String,
        @Field("apns") apns: String
    ): Call<Login>

    @FormUrlEncoded
    @POST("register")
    fun userRegistartion(
        @Field("name") name: String,
        @Field("email") email: String,
        @Field("phone") phone: String,
        @Field("password") password: String,
        @Field("type") type: String,
        @Field("share_data") share_data: String
    ): Call<Registration>

    @FormUrlEncoded
    @POST("password/email")
    fun forgetPassword(
        @Field("email") email: String
    ): Call<ForgetPassword>

    @FormUrlEncoded
    @POST("reset/password")
    fun reasetPassword(
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("token") token: String
    ): Call<ForgetPassword>

    @FormUrlEncoded
    @POST("profile/my_profile")
    fun getProfileDetails(
        @HeaderMap header: Map<String, String>,
        @Field("user_uuid") user_uuid: String
    ): Call<ProfileDetails>

    @FormUrlEncoded
    @POST("profile/edit_picture")
    fun userEditProfilePicture(
        @HeaderMap header: Map<String, String>,
        @Field("user_uuid") user_uuid: String,
        @Field("image") image: String
    ): Call<ProfileDetails>

    /**
     * Every field here is a non-null String, so all of them are sent on each edit. An empty string
     * still sends the key with an empty value, and that includes both password fields.
     */
    @FormUrlEncoded
    @POST("profile/edit_profile")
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

    @GET("intro_videos")
    fun getVideo(@HeaderMap header: Map<String, String>): Call<AllVideo>

    @GET("mental_statements")
    fun getStatments(@HeaderMap header: Map<String, String>): Call<StatementModel>

    @GET("bonus_videos")
    fun getAllBonusVideo(@HeaderMap header: Map<String, String>): Call<BonusVideo>

    @GET("events")
    fun getAllEvents(@HeaderMap header: Map<String, String>): Call<Events>

    /**
     * Retrofit URL-encodes input into the {input} path segment and appends locale as a query
     * parameter. activityDetails, nutritiionDetail and merchandiseDetail follow the same shape.
     */
    @GET("events/{input}")
    fun eventDetails(@HeaderMap header: Map<String, String>, @Path(value = "input") input: String, @Query(value = "locale") locale: String): Call<EventDetails>

    @GET("forum_categories")
    fun getAllForumCategories(@HeaderMap header: Map<String, String>): Call<ForumCategory>

    @FormUrlEncoded
    @POST("forum_categories/forums")
    fun getForumList(@HeaderMap header: Map<String, String>, @Field("forum_category_uuid") forum_category_uuid: String?): Call<ForumList>

    @FormUrlEncoded
    @POST("forum/comments")
    fun getForumComments(@HeaderMap header: Map<String, String>, @Field("forum_uuid") forum_uuid: String?): Call<ForumCommentList>

    @FormUrlEncoded
    @POST("user/post_forum_flag")
    fun userForumFlag(
        @HeaderMap header: Map<String, String>,
        @Field("user_uuid") user_uuid: String?,
        @Field("forum_uuid") forum_uuid: String?
    ): Call<ForumVotes>

    /**
     * The argument named week_no is sent under the forum_uuid key, the same key the flag call
     * uses.
     */
    @FormUrlEncoded
    @POST("user/post_forum_vote")
    fun userForumVote(
        @HeaderMap header: Map<String, String>,
        @Field("user_uuid") user_uuid: String?,
        @Field("forum_uuid") week_no: String?
    ): Call<ForumVotes>

    @FormUrlEncoded
    @POST("user/post_forum_comment_flag")
    fun userForumCommentFlag(
        @HeaderMap header: Map<String, String>,
        @Field("user_uuid") user_uuid: String?,
        @Field("forum_comment_uuid") forum_comment_uuid: String?
    ): Call<ForumVotes>

    @FormUrlEncoded
    @POST("user/post_forum_comment_vote")
    fun userForumCommentVote(
        @HeaderMap header: Map<String, String>,
        @Field("user_uuid") user_uuid: String?,
        @Field("forum_comment_uuid") forum_comment_uuid: String?
    ): Call<ForumVotes>

    @FormUrlEncoded
    @POST("user/post_forum")
    fun forumPost(
        @HeaderMap header: Map<String, String>,
        @Field("user_uuid") user_uuid: String,
        @Field("category_uuid") category_uuid: String,
        @Field("name") name: String,
        @Field("description") description: String,
        @Field("image") image: String
    ): Call<ForumPost>

    @FormUrlEncoded
    @POST("user/post_forum_comment")
    fun forumReply(
        @HeaderMap header: Map<String, String>,
        @Field("forum_uuid") forum_uuid: String,
        @Field("user_uuid") user_uuid: String,
        @Field("comment") comment: String,
        @Field("image") image: String
    ): Call<ForumPost>


    @FormUrlEncoded
    @POST("user/weekly_weight")
    fun userWeightGraph(
        @HeaderMap header: Map<String, String>,
        @Field("user_uuid") user_uuid: String
    ): Call<WeightGraph>

    @FormUrlEncoded
    @POST("user/weight-update-duration")
    fun getWeightUpdate(
        @HeaderMap header: Map<String, String>,
        @Field("user_uuid") user_uuid: String
    ): Call<WeightUpdateModel>

    @GET("activities/{input}")
    fun activityDetails(@HeaderMap header: Map<String, String>, @Path(value = "input") input: String, @Query(value = "locale") locale: String): Call<ActivityDetails>

    /**
     * test_data is a single form value, so the caller must already have serialised any structure
     * into this one string.
     */
    @FormUrlEncoded
    @POST("user/post_test")
    fun testSubmit(
        @HeaderMap header: Map<String, String>,
        @Field("test_data") test_data: String
    ): Call<TestSummary>

    @GET("meal_types")
    fun getAllMealType(@HeaderMap header: Map<String, String>): Call<Nutritions>

    @GET("cuisines/{input}")
    fun nutritiionDetail(@HeaderMap header: Map<String, String>, @Path(value = "input") input: String, @Query(value = "locale") locale: String): Call<NutritionDetails>

    /**
     * Here locale travels as a form field, while the detail GETs send it as a query parameter.
     */
    @FormUrlEncoded
    @POST("meal_types/cuisine")
    fun getNutritionAll(@HeaderMap header: Map<String, String>, @Field("meal_type_uuid") meal_type_uuid: String?, @Field("locale") locale: String?): Call<NutritionsViewAll>

    @FormUrlEncoded
    @POST("cuisine_types/cuisine")
    fun getCuisineAll(@HeaderMap header: Map<String, String>, @Field("cuisine_type_uuid") cuisine_type_uuid: String?, @Field("locale") locale: String?): Call<CuisineViewAll>

    @FormUrlEncoded
    @POST("user/week_status")
    fun activeWeekStatus(@HeaderMap header: Map<String, String>, @Field("user_uuid") user_uuid: String): Call<ActiveWeekStatus>

    /**
     * score_data is sent as one string, like test_data, so its structure is built by the caller.
     */
    @FormUrlEncoded
    @POST("user/mental-health-score")
    fun mentalHealthScore(
        @HeaderMap header: Map<String, String>,
        @Field("user_uuid") user_uuid: String,
        @Field("score_data") score_data: String
    ): Call<MentalHealthSuccessModel>


    @FormUrlEncoded
    @POST("user/mental-health-previous-all-week-score")
    fun getPreviousWeekData(
        @HeaderMap header: Map<String, String>,
        @Field("user_uuid") user_uuid: String
    ): Call<PreviousWeekMentalHealthData>

    @FormUrlEncoded
    @POST("user/week_unlock")
    fun userWeekUnlock(
        @HeaderMap header: Map<String, String>,
        @Field("user_uuid") user_uuid: String,
        @Field("week_no") week_no: String
    ): Call<ActiveWeekStatus>

    @FormUrlEncoded
    @POST("course/reading_materials")
    fun getCourseReadingMaterial(
        @HeaderMap header: Map<String, String>,
        @Field("week_no") week_no: String
    ): Call<CourseReadingMaterial>

    @FormUrlEncoded
    @POST("course/videos")
    fun getCourseVideos(
        @HeaderMap header: Map<String, String>,
        @Field("week_no") week_no: String
    ): Call<CourseVideo>

    @FormUrlEncoded
    @POST("course/worksheets")
    fun getCourseWorkSheet(
        @HeaderMap header: Map<String, String>,
        @Field("week_no") week_no: String
    ): Call<CourseWorkSheet>

    @FormUrlEncoded
    @POST("course/worksheet/questions")
    fun workSheetTest(
        @HeaderMap header: Map<String, String>,
        @Field("worksheet_uuid") worksheet_uuid: String
    ): Call<WorkSheetTest>

    @FormUrlEncoded
    @POST("worksheet/results")
    fun workSheetWiseTestSummary(
        @HeaderMap header: Map<String, String>,
        @Field("user_uuid") user_uuid: String,
        @Field("worksheet_uuid") worksheet_uuid: String
    ): Call<WorkSheetTestSummary>

    @FormUrlEncoded
    @POST("worksheet/test/status")
    fun workSheetAvailibilityTest(
        @HeaderMap header: Map<String, String>,
        @Field("user_uuid") user_uuid: String,
        @Field("worksheet_uuid") worksheet_uuid: String
    ): Call<WorkSheetAvailableForTest>

    /**
     * week_no is the only Int field. Retrofit sends it with toString, so 3 becomes "3", and it is
     * omitted when null.
     */
    @FormUrlEncoded
    @POST("worksheet/week/results")
    fun getWorksheetWeekResult(
        @HeaderMap header: Map<String, String>,
        @Field("user_uuid") user_uuid: String,
        @Field("week_no") week_no: Int?
    ): Call<WorksheetWeekResultModel>

    @GET("products")
    fun getAllMerchandise(@HeaderMap header: Map<String, String>): Call<Merchandise>

    @GET("products/{input}")
    fun merchandiseDetail(
        @HeaderMap header: Map<String, String>,
        @Path(value = "input") input: String,
        @Query(value = "locale") locale: String
    ): Call<MerchandiseDetail>

    @FormUrlEncoded
    @POST("users/product_enquiry")
    fun merchandiseEnquiry(
        @HeaderMap header: Map<String, String>,
        @Field("user_uuid") user_uuid: String,
        @Field("product_uuid") product_uuid: String,
        @Field("product_size") product_size: String
    ): Call<MerchandiseDetail>

    @GET("logos")
    fun getAllPartnerLogo(@HeaderMap header: Map<String, String>): Call<PartnerLogo>

    @GET("activities")
    fun getAllActivities(@HeaderMap header: Map<String, String>): Call<Activities>


    @FormUrlEncoded
    @POST("user/leaderboard")
    fun getAllLeaderboard(@HeaderMap header: Map<String, String>, @Field("user_uuid") user_uuid: String): Call<LeaderBoard>


    /**
     * Enrolment responses are parsed into the ForgetPassword model. A change to that model
     * therefore affects both password calls and both enrolment calls.
     */
    @FormUrlEncoded
    @POST("user/activity_enroll")
    fun activityEnroll(
        @HeaderMap header: Map<String, String>,
        @Field("user_uuid") user_uuid: String,
        @Field("activity_uuid") activity_uuid: String
    ): Call<ForgetPassword>

    @FormUrlEncoded
    @POST("user/event_enroll")
    fun eventEnroll(
        @HeaderMap header: Map<String, String>,
        @Field("user_uuid") user_uuid: String,
        @Field("event_uuid") event_uuid: String
    ): Call<ForgetPassword>

    /**
     * Each of these GETs fetches one option list and takes only the header map.
     */
    @GET("gender")
    fun Gender(@HeaderMap header: Map<String, String>): Call<Gender>
    @GET("gender_same_at_birth")
    fun Gender_by_birth(@HeaderMap header: Map<String, String>): Call<Gender_same_as_birth>
    @GET("ethnicity")
    fun Ethnicity_(@HeaderMap header: Map<String, String>): Call<Ethnicity>
    @GET("religion")
    fun Religion_(@HeaderMap header: Map<String, String>): Call<Religion>
    @GET("employment_status")
    fun Employment_status_(@HeaderMap header: Map<String, String>): Call<Employment_status>
    @GET("sexual_orientation")
    fun Sexual_orientation_(@HeaderMap header: Map<String, String>): Call<Sexual_orientation>
    @GET("pregnant")
    fun pregnant_(@HeaderMap header: Map<String, String>): Call<Pregnant>
    @GET("disability")
    fun Disabilty_(@HeaderMap header: Map<String, String>): Call<Disability>
    @GET("mental_illness")
    fun Mental_illness_(@HeaderMap header: Map<String, String>): Call<Mental_illness>
    @GET("learning_disability")
    fun Learning_disability_(@HeaderMap header: Map<String, String>): Call<Learning_disability>
    @GET("co_morbidities")
    fun CoMorbities_(@HeaderMap header: Map<String, String>): Call<CoMorbities>


    @FormUrlEncoded
    @POST("profile/additional_information")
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
