/*
 * Shows one activity's details and lets the user enroll in it or open its payment page. The
 * activity is fetched by the tag in the launching intent and shown with either a YouTube video or
 * a picture. The class extends YouTubeBaseActivity and acts as its own LifecycleOwner, moving a
 * LifecycleRegistry through each lifecycle callback so LiveData from ApiClient can be observed.
 * The details request and the player's asynchronous initialisation can finish in either order, so
 * both paths call setVideo and the second one cues the video. The stored activityDetail is also
 * read by the enroll button and the fullscreen-aware back handling.
 */
package com.rensara.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Toast

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.google.android.youtube.player.YouTubeBaseActivity
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerView
import com.jaeger.library.StatusBarUtil
import com.squareup.picasso.Picasso
import com.rensara.R
import com.rensara.base.MainActivity
import com.rensara.model.ActivityDetails
import com.rensara.model.ForgetPassword
import com.rensara.utility.Util
import com.rensara.webservice.ApiClient
import kotlinx.android.synthetic.main.activity_nearby_activity_details.*

class NearbyActivity : YouTubeBaseActivity(), View.OnClickListener, YouTubePlayer.OnInitializedListener, LifecycleOwner {
    // Holds the LiveData from the details request. It is observed with this activity as owner, so
    // values arrive only while the registry is at least STARTED.
    private var activityDetailsLiveData: LiveData<ActivityDetails>? = null
    // Holds the last details that came back with code "200", and stays null until then. Enroll
    // clicks before that do nothing, and onInitializationSuccess cues nothing.
    var activityDetail: ActivityDetails? = null
    private var activityEnrollLiveData: LiveData<ForgetPassword>? = null
    // Backs getLifecycle. It is created in onCreate before anything observes, and onStart, onStop
    // and onDestroy move its state.
    private var mLifecycleRegistry: LifecycleRegistry? = null
    // Read in onCreate and passed with every text handed to Util.downloadModel.
    var language:String?= ""
    private var youTube: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer? = null
    // Set only in onInitializationSuccess, so it stays null if initialisation fails.
    private var youtubePlayer: YouTubePlayer? = null
    // Kept in step by the player's fullscreen listener. onBackPressed reads it to leave fullscreen
    // instead of closing.
    private var fullScreen: Boolean? = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTransparent(this)
        StatusBarUtil.setLightMode(this)
        mLifecycleRegistry = LifecycleRegistry(this)
        // The registry must exist before setOnClicklistner observes LiveData, and before anything
        // calls getLifecycle.
        mLifecycleRegistry!!.markState(Lifecycle.State.CREATED)
        setContentView(R.layout.activity_nearby_activity_details)
        language = Util.getLanguagePreference(applicationContext, "LanguageInfo", "")
        // Besides wiring clicks, this sets the static labels and starts the details request. It
        // must follow setContentView, because it touches the layout's views.
        setOnClicklistner()
        val youTubeView = findViewById<YouTubePlayerView>(R.id.youtube_player_activity)
        // Initialisation is asynchronous. youtubePlayer stays null until onInitializationSuccess
        // runs, which then cues a video whose details have already arrived.
        youTubeView.initialize(getString(R.string.YOUTUBE_API_KEY), this)


    }

    fun setOnClicklistner() {
        translateText()
        iv_back.setOnClickListener(this)
        btn_activityEnroll.setOnClickListener(this)
        getAllActivities()
    }

    override fun onStart() {
        super.onStart()
        mLifecycleRegistry!!.markState(Lifecycle.State.STARTED)
    }

    override fun onStop() {
        super.onStop()
        mLifecycleRegistry!!.markState(Lifecycle.State.CREATED)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Observers go with the screen.
        mLifecycleRegistry!!.markState(Lifecycle.State.DESTROYED)
    }

    private fun getAllActivities() {
        // The launching intent must carry a String under "activityTag". The locale comes from
        // Util.localeType.
        activityDetailsLiveData = ApiClient().getInstance()?.getActivityDetails(intent.getSerializableExtra("activityTag") as String, "${Util.localeType}", this)

        activityDetailsLiveData?.observe(this, Observer {
            if (it != null) {
                try {
                    // Only code "200" fills the screen and stores the details. Any other code
                    // shows the returned message in a toast, passed first through
                    // Util.downloadModel with the language.
                    if (it.code.equals("200")) {

                        // If the player is already ready, setText cues the video. If not,
                        // activityDetail, assigned just after, lets onInitializationSuccess cue it
                        // later.
                        setText(it)
                        activityDetail=it
                    } else {
                         Util.downloadModel(object : Util.MyCallback {
                            override fun onCallback(value: String) {
                                Toast.makeText(applicationContext, value, Toast.LENGTH_LONG).show()
                            }
                        }, it.message, language!!)

                    }


                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    // Name and address are set only when their downloadModel callbacks fire. The name goes to both
    // the title and the body view.
    fun setText(model: ActivityDetails?) {
        try {
             Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    tv_activityNameTitle.setText(value)
                     tv_activityName.setText(value)
                }
            }, "${model?.data?.name}", language!!)
             Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    tv_activityAddress.setText(value)
                }
            }, "${model?.data?.address}", language!!)

            tv_activityPrice.setText("£"+model?.data?.price)
            var dateAt = model?.data?.date_at
            // Date and time are joined as "date / time", for example "12-05 / 10:00". An empty
            // date clears the field.
            if (dateAt != "") {
                tv_activityTimeDistanse.setText("${model?.data?.date_at} / ${model?.data?.time_at}")
            } else {
                tv_activityTimeDistanse.setText("")
            }
            if (model?.data?.details != null) {
                // Html.fromHtml followed by toString drops the markup and leaves plain text. A
                // null details value leaves the view as it was.
                tv_activityDetails.setText(Html.fromHtml(model?.data?.details).toString())

            }
            var mediaType = model?.data?.media_type
            // Only a media_type of exactly "Video" shows the player; any other value shows the
            // picture. INVISIBLE keeps the hidden view's space in the layout.
            if(mediaType=="Video") {
                youtube_player_activity.visibility = View.VISIBLE
                iv_activityPicture.visibility = View.INVISIBLE
                model?.data?.video?.let {
                    setVideo(it)
                }
            }else{
                youtube_player_activity.visibility = View.INVISIBLE
                iv_activityPicture.visibility = View.VISIBLE
                // The placeholder drawable is shown until Picasso finishes loading the original
                // image.
                Picasso.with(this).load(model?.data?.image_set?.original).placeholder(R.drawable.ic_image_place_holder)
                    .into(iv_activityPicture)

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    // Called from setText and from onInitializationSuccess; whichever of them runs second does the
    // cueing.
    fun setVideo(url:String){
        // Cues only if the player is already initialised. If the details arrive first,
        // onInitializationSuccess cues the video.
        youtubePlayer?.let {
            // A null id throws here, and the caller's try catches it.
            var youTubeId = Util.getYoutubeId(url)!!
            it.cueVideo(youTubeId)
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            iv_back -> {
// When backStackTag is set, the user is sent to MainActivity and the flag is reset, so later
// screens simply finish. onBackPressed repeats the same logic.
if(Util.backStackTag==true) {
    startActivity(Intent(this, MainActivity::class.java))
    finish()
    Util.backStackTag = false
}else{
    finish()
}


            }
            btn_activityEnroll -> {
                // A "Partner Activity" whose partner type is "Paid" opens paid_url in a browser
                // through ACTION_VIEW. Every other case calls the enroll API, but only if the
                // activity has a uuid. If the details have not arrived, nothing happens.
                var activityType = activityDetail?.data?.activity_type_desc
                if(activityType=="Partner Activity"){
                    var partnerActivity = activityDetail?.data?.partner_activity_type_desc
                    if(partnerActivity=="Paid"){
                        var paidUrl = activityDetail?.data?.paid_url
                        paidUrl?.let {
                            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(paidUrl))
                            startActivity(browserIntent)
                        }

                    }else{
                        activityDetail?.data?.uuid?.let {
                            acivityEnroll()

                        }
                    }
                }else{
                    activityDetail?.data?.uuid?.let {
                        acivityEnroll()

                    }
                }

            }
        }
    }

    private fun acivityEnroll() {
        // The user's uuid comes from the stored login preference and is sent with the activity's
        // uuid, both as string templates.
        val loginData = Util.getLoginPreference(applicationContext, "LoginInfo", "")
        val uuid = loginData?.data?.uuid

        activityEnrollLiveData = ApiClient().getInstance()?.activityEnroll("${uuid}", "${activityDetail?.data?.uuid}", this)

        // Each enroll click sends a new request and registers an observer on the LiveData returned
        // for it.
        activityEnrollLiveData?.observe(this, Observer {
            if (it != null) {
                try {
                    // Both branches toast the returned message in the same way; the code only
                    // decides which branch runs.
                    if (it.code.equals("200")) {
                        Util.downloadModel(object : Util.MyCallback {
                            override fun onCallback(value: String) {
                                Toast.makeText(applicationContext, value, Toast.LENGTH_LONG).show()
                            }
                        }, it.message, language!!)
                    } else {
                        Util.downloadModel(object : Util.MyCallback {
                            override fun onCallback(value: String) {
                                Toast.makeText(applicationContext, value, Toast.LENGTH_LONG).show()
                            }
                        }, it.message, language!!)

                    }


                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })

    }

    override fun onInitializationSuccess(provider: YouTubePlayer.Provider?, player: YouTubePlayer?, wasRestored: Boolean) {
        this.youtubePlayer=player
        // A video whose details arrived before the player is cued now.
        if (activityDetail?.data?.media_type == "Video") {
            try {
                activityDetail?.data?.video?.let { setVideo(it) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The listener keeps fullScreen current, so a back press can leave fullscreen first.
        player?.setOnFullscreenListener(object: YouTubePlayer.OnFullscreenListener{
            override fun onFullscreen(isFullscreen: Boolean) {
                fullScreen=isFullscreen
            }
        })
    }

    override fun onInitializationFailure(provider: YouTubePlayer.Provider?, result: YouTubeInitializationResult?) {
        // After a failure youtubePlayer stays null, so setVideo never cues and the player view
        // stays empty.
        Toast.makeText(this, "FAILED!!!!", Toast.LENGTH_LONG).show()
    }

    // Valid only after onCreate has created the registry.
    override fun getLifecycle(): Lifecycle {
        return mLifecycleRegistry!!
    }

    override fun onBackPressed() {
        // In fullscreen, the first back press only leaves fullscreen. youtubePlayer is set here,
        // because fullScreen becomes true only through the listener registered on that player.
        if(fullScreen!!){
            youtubePlayer!!.setFullscreen(false)
        }else{
            if(Util.backStackTag==true) {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
                Util.backStackTag = false
            }else{
                finish()
            }
        }
    }

    // Passes the "ENROLL" and "EVENT DETAILS" labels through Util.downloadModel with the language,
    // and sets each view when its callback delivers the value.
    fun translateText(){
        try {
             Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    btn_activityEnroll.setText(value)
                }
            },"ENROLL" ,language!!)
             Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    tv_overviewActivity.setText(value)
                }
            },  "EVENT DETAILS",language!!)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
