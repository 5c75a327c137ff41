/*
 * Holds the server's base address and the relative endpoint paths that requests add to it. The
 * paths are compile-time constants, while BASE_URL is a mutable property, so it can be changed at
 * runtime and every later request follows the new value. Several paths end in a slash and expect
 * an identifier added after them. Names and paths do not always match one to one, so the path
 * string, not the constant's name, is what the server receives.
 */
package com.rensara.utility

class UrlConstant {
    companion object{
        /**
         * Ends in a slash so that each relative path below can be added directly after it.
         */
        var BASE_URL = "https://fitness-app.example/api/"

        const val SIGNUP = "register"
        const val LOGIN = "login"
        const val EDIT_PROFILE = "profile/edit_profile"
        const val PROFILE_DETAILS = "profile/my_profile"
        const val PROFILE_EDIT_PICTURE = "profile/edit_picture"
        const val ADDITIONAL_INFORMATION = "profile/additional_information"
        const val FORGET_PASSWORD = "password/email"
        const val GENDER = "gender"
        const val GENDER_BY_BIRTH = "gender_same_at_birth"
        const val SEXUAL_ORIENTATION = "sexual_orientation"
        const val DISABILITY = "disability"
        const val LEARNING_DISABILITY = "learning_disability"
        const val PREGNANT = "pregnant"
        const val CO_MORBIDITIES = "co_morbidities"
        const val MENTAL_ILLNESS = "mental_illness"
        const val EMPLOYMENT_STATUS = "employment_status"
        const val ETHNICITY = "ethnicity"
        const val RELIGION = "religion"
        const val CUISINE_TYPE = "meal_types/cuisine"
        const val CUISINE_VIEWALL = "cuisine_types/cuisine"
        /**
         * Needs an id added after it; for example, cuisine 42 gives the base address followed by
         * cuisines/42.
         */
        const val CUISINE_DETAILS = "cuisines/"
        const val EVENTS = "events"
        /**
         * Same pattern as CUISINE_DETAILS: event 7 resolves to events/7 after the base address.
         */
        const val EVENT_DETAILS = "events/"
        const val MEALTYPE = "meal_types"
        /**
         * A different path from FCM_REGISTRATION below; the two are separate endpoints.
         */
        const val DEVICE_REGISTRATION = "device/registration"
        const val VIDEO = "intro_videos"
        const val COURSE_VIDEO = "course/videos"
        const val ACTIVE_WEEK_STATUS = "user/week_status"
        const val WEEKLY_WEIGHT_GRAPH = "user/weekly_weight"
        const val MENTAL_HEALTH_SCORE = "user/mental-health-score"
        const val COURSE_READING_MATERIAL = "course/reading_materials"
        const val COURSE_WORKSHEETS = "course/worksheets"
        const val WORKSHEET_AVAILIBILITY_FOR_TEST = "worksheet/test/status"
        const val WORKSHEET_TEST = "course/worksheet/questions"
        const val TEST_SUBMIT = "user/post_test"
        const val WORKSHEET_WISE_RESULT = "worksheet/results"
        const val MERCHANDISE = "products"
        /**
         * An id is added after the slash, as with the other detail paths.
         */
        const val MERCHANDISE_DETAIL = "products/"
        const val MERCHANDISE_ENQUIRE = "users/product_enquiry"
        const val PARTNERLOGO = "logos"
        const val WEEK_UNLOCK = "user/week_unlock"
        const val BONUS_VIDEO = "bonus_videos"
        const val WEIGHT_UPDATE = "user/weight-update-duration"
        const val RESET_PASSWORD = "reset/password"
        const val FCM_REGISTRATION = "user/fcm/registration"
        const val ACTIVITIES = "activities"
        /**
         * Shares its prefix with ACTIVITIES and differs only by the slash and the id that follows
         * it.
         */
        const val ACTIVITY_DETAILS = "activities/"
        const val MENTAL_STATEMENTS = "mental_statements"
        const val ACTIVITY_ENROLL = "user/activity_enroll"
        const val EVENT_ENROLL = "user/event_enroll"
        /**
         * Named for signing out, but its path is the FCM deregistration endpoint.
         */
        const val SIGN_OUT = "user/fcm/deregistration"
        const val FORUM_LIST = "forum_categories/forums"
        const val FORUM_CATEGORY = "forum_categories"
        const val FORUM_POST = "user/post_forum"
        const val FORUM_COMMENTS = "forum/comments"
        const val FORUM_VOTE = "user/post_forum_vote"
        const val FORUM_FLAG = "user/post_forum_flag"
        const val FORUM_REPLY = "user/post_forum_comment"
        const val FORUM_COMMENT_VOTE = "user/post_forum_comment_vote"
        const val FORUM_COMMENT_FLAG = "user/post_forum_comment_flag"
        const val USER_LEADERBOARD = "user/leaderboard"
        const val GET_WORKSHEET_WEEK_RESULTS = "worksheet/week/results"
        const val GET_PREVIOUS_WEEKS_MENTAL_HEALTH_DATA = "user/mental-health-previous-all-week-score"
    }
}
