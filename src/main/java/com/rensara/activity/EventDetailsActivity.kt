/*
 * Shows one event's details, lets the user enroll in it or open its payment link, and plays the
 * event's YouTube video when its media is a video. In onCreate a hand-made lifecycle registry is
 * set up, the language preference is read, clicks are wired, and the details are requested as
 * LiveData whose observer stores them in eventDetails and fills the views through setText. Player
 * setup and the details request run at the same time, and whichever finishes second cues the
 * video. eventDetails is shared by onClick and onInitializationSuccess, and fullScreen is written
 * by the player's listener and read by onBackPressed.
 */
package com.rensara.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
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
import com.rensara.model.EventDetails
import com.rensara.model.ForgetPassword
import com.rensara.model.Login
import com.rensara.utility.Util
import com.rensara.webservice.ApiClient

/**
 * YouTubeBaseActivity is not a LifecycleOwner, so this class implements the interface itself and
 * supplies the lifecycle that its LiveData observers are bound to.
 */
class EventDetailsActivity : YouTubeBaseActivity(), View.OnClickListener, YouTubePlayer.OnInitializedListener, LifecycleOwner {

    /**
     * Created in onCreate before anything calls getLifecycle, which unwraps it with !!.
     */
    private var mLifecycleRegistry: LifecycleRegistry? = null

    /**
     * Each holds the LiveData from the latest request, and this activity observes it.
     */
    private var eventDetailLiveData: LiveData<EventDetails>? = null
    private var eventEnrollLiveData: LiveData<ForgetPassword>? = null
    private var youtubePlayer: YouTubePlayer? = null
    /**
     * Set only when the details response has code "200". Until then it stays null, and the enroll
     * button does nothing.
     */
    var eventDetails : EventDetails?=null
    var language : String? =""
    /**
     * Updated by the player's fullscreen listener so that back can leave fullscreen before it
     * closes the screen.
     */
    private var fullScreen: Boolean? = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTransparent(this)
        StatusBarUtil.setLightMode(this)
        // Must exist before setOnClicklistner(), because eventDetail() observes with this activity
        // as owner, and that calls getLifecycle().
        mLifecycleRegistry = LifecycleRegistry(this)
        // Observers bound at CREATED get no values yet. They start receiving once onStart moves
        // the state to STARTED.
        mLifecycleRegistry!!.markState(Lifecycle.State.CREATED)
        setContentView(R.layout.activity_event_details);


        // Read before setOnClicklistner(), because every downloadModel call in this class passes
        // language with !!.
        language = Util.getLanguagePreference(applicationContext, "LanguageInfo", "")

        // The layout must already be set, because this looks up views and calls translateText()
        // and eventDetail().
        setOnClicklistner()

        val youTubePlayerView = findViewById<YouTubePlayerView>(R.id.youtube_player_event)
        // Initialization finishes later in onInitializationSuccess(). If the event details arrive
        // before then, setVideo() finds youtubePlayer null and onInitializationSuccess() cues the
        // video instead.
        youTubePlayerView.initialize(getString(R.string.YOUTUBE_API_KEY), this)
    }

    /**
     * Sets the label texts, attaches this activity as click handler for back and enroll, then
     * starts loading the details.
     */
    fun setOnClicklistner(){
        translateText()
        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<AppCompatButton>(R.id.btn_eventEnroll).setOnClickListener(this)
        eventDetail()
    }

    override fun onStart() {
        super.onStart()
        // LiveData delivers values only to observers whose owner is at least STARTED, so this step
        // lets the pending responses through.
        mLifecycleRegistry!!.markState(Lifecycle.State.STARTED)

    }

    override fun onStop() {
        super.onStop()
        // Going back to CREATED pauses delivery while the screen is hidden.
        mLifecycleRegistry!!.markState(Lifecycle.State.CREATED)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Observers go with the screen.
        mLifecycleRegistry!!.markState(Lifecycle.State.DESTROYED)
    }

    private fun eventDetail() {
        // The event is found by the "eventTag" string extra from the starting intent, and
        // Util.localeType is sent along as text.
        eventDetailLiveData = ApiClient().getInstance()
            ?.getEventDetail(intent.getSerializableExtra("eventTag") as String, Util.localeType.toString(), this)

        // A response with code "200" fills the screen and is stored. Any other code passes its
        // message to downloadModel and shows the callback value as a toast. A null response is
        // ignored, and exceptions are only printed.
        eventDetailLiveData?.observe(this,
            Observer { events: EventDetails? ->
                try {
                    if (events != null) {
                        if (events.code.equals("200")) {
                            setText(events)
                            eventDetails = events
                        } else {
                            Util.downloadModel(object : Util.MyCallback{
                                override fun onCallback(value: String) {
                                    // This is where you will be receiving returned value from downloadModel() method
                                    Toast.makeText(applicationContext, value, Toast.LENGTH_LONG).show()
                                }
                            }, events.message, language!!)
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            })
    }

    /**
     * Each text field is filled separately, so a missing field leaves only its own view unchanged.
     * Name and address go through downloadModel, and their views are set when the callback
     * delivers a value.
     */
    fun setText(events : EventDetails?){
        try {
            // An empty or missing name skips the call, leaving both name views as the layout set
            // them.
            if (events?.data?.name != null && events?.data?.name != ""){
                Util.downloadModel(object : Util.MyCallback{
                    override fun onCallback(value: String) {
                        // This is where you will be receiving returned value from downloadModel() method
                        findViewById<AppCompatTextView>(R.id.tv_eventNameTitle).setText(value)
                        findViewById<AppCompatTextView>(R.id.tv_eventName).setText(value)
                    }
                }, events?.data?.name.toString(), language!!)

            }

            Util.downloadModel(object : Util.MyCallback{
                override fun onCallback(value: String) {
                    // This is where you will be receiving returned value from downloadModel() method
                    findViewById<AppCompatTextView>(R.id.tv_eventAddress).setText(value)
                }
            }, events?.data?.address.toString(), language!!)

            if (events?.data?.details != null && events?.data?.details != ""){
                // Html.fromHtml parses the markup, and toString() keeps only the plain text, so
                // tags do not appear in the view.
                findViewById<AppCompatTextView>(R.id.tv_overViewDetails).setText(events?.data?.details.let { Html.fromHtml(it).toString() })
            }

            // The price is shown with a pound sign in front, so a price of 12 appears as "£12".
            findViewById<AppCompatTextView>(R.id.tv_eventPrice).setText("£" + events?.data?.price.toString())
            // A non-empty date is shown as date_at, then " / ", then time_at. An empty date clears
            // the view.
            if (events?.data?.date_at!="") {
                findViewById<AppCompatTextView>(R.id.tv_eventTimeDistanse).setText(
                    events?.data?.date_at.toString() + " / " + events?.data?.time_at.toString()
                )
            }else{
                findViewById<AppCompatTextView>(R.id.tv_eventTimeDistanse).setText("")
            }
            // Only a media_type equal to "Video" shows the player. Any other value shows the
            // picture. INVISIBLE hides the other view but keeps its space in the layout.
            if (events?.data?.media_type.equals("Video")){
                findViewById<YouTubePlayerView>(R.id.youtube_player_event).visibility = View.VISIBLE
                findViewById<AppCompatImageView>(R.id.iv_eventPicture).visibility = View.INVISIBLE
                setVideo(events?.data?.video.toString())
            }else{
                findViewById<YouTubePlayerView>(R.id.youtube_player_event).visibility = View.INVISIBLE
                findViewById<AppCompatImageView>(R.id.iv_eventPicture).visibility = View.VISIBLE
                // Picasso shows the placeholder drawable while the original image loads.
                Picasso.with(this).load(events?.data?.image_set?.original).placeholder(R.drawable.ic_image_place_holder).into(findViewById<AppCompatImageView>(R.id.iv_eventPicture))
            }
        } catch (e:Exception){
            e.printStackTrace()
        }

    }

    /**
     * Does nothing until the player is ready, and onInitializationSuccess calls it again then.
     * cueVideo loads the video's thumbnail without starting playback.
     */
    fun setVideo(url:String) {
        run {
            if (youtubePlayer != null) {
                val videoId= Util.getYoutubeId(url)
                // A null id from getYoutubeId throws here, and the caller's catch handles it.
                youtubePlayer?.cueVideo(videoId!!)
            }
        }
    }

    /**
     * Views are matched by comparing against findViewById results, and only back and enroll have
     * listeners here.
     */
    override fun onClick(v: View?) {
        if (v==findViewById<AppCompatImageView>(R.id.iv_back)){
            // When Util.backStackTag is true, MainActivity is started before this screen closes,
            // and the flag is cleared so later exits just finish.
            if (Util.backStackTag==true) {
                startActivity(Intent(this@EventDetailsActivity,MainActivity::class.java));
                finish();

                Util.backStackTag = false
            }else{
                finish()
            }
        }else if (v==findViewById<AppCompatButton>(R.id.btn_eventEnroll)){
            // A partner event marked "Paid" opens paid_url in an ACTION_VIEW activity. Any other
            // partner event, or any non-partner event, enrolls if the event has a uuid. For
            // example, a null eventDetails fails the first test, takes the outer else, finds uuid
            // null, and does nothing.
            if (eventDetails?.data?.event_type_desc=="Partner Event"){
                if (eventDetails?.data?.partner_event_type_desc=="Paid"){
                    if (eventDetails?.data?.paid_url!=null) {
                        val openURL = Intent(Intent.ACTION_VIEW)
                        openURL.data = Uri.parse(eventDetails?.data?.paid_url)
                        startActivity(openURL)
                    }
                }else{
                    if (eventDetails?.data?.uuid!=null) {
                        eventEnroll()
                    }
                }
            }else{
                if (eventDetails?.data?.uuid!=null) {
                    eventEnroll()
                }
            }
        }else if (v==findViewById<AppCompatImageView>(R.id.iv_playPause)){

        }

    }

    /**
     * Sends the logged-in user's uuid from the "LoginInfo" preference together with the event's
     * uuid. Each tap makes a new request and observes it. Success and failure both show the
     * response message as a toast through the downloadModel callback.
     */
    private fun eventEnroll() {
        val loginPreference: Login? =
            Util.getLoginPreference(applicationContext, "LoginInfo", "")
        val userId: String = loginPreference?.data?.uuid.toString()

        eventEnrollLiveData = ApiClient().getInstance()?.userEventEnroll(userId, eventDetails?.data?.uuid.toString(), this)

        eventEnrollLiveData?.observe(this,
            object : Observer<ForgetPassword?> {
                override fun onChanged(enrollResponse: ForgetPassword?) {
                    try {
                        if (enrollResponse != null) {
                            if (enrollResponse.code.equals("200")) {
                                Util.downloadModel(object : Util.MyCallback{
                                    override fun onCallback(value: String) {
                                        // This is where you will be receiving returned value from downloadModel() method
                                        Toast.makeText(applicationContext, value, Toast.LENGTH_LONG).show()
                                    }
                                }, enrollResponse.message, language!!)
                            } else {
                                Util.downloadModel(object : Util.MyCallback{
                                    override fun onCallback(value: String) {
                                        // This is where you will be receiving returned value from downloadModel() method
                                        Toast.makeText(applicationContext, value, Toast.LENGTH_LONG).show()
                                    }
                                }, enrollResponse.message, language!!)
                            }
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            })
    }

    /**
     * Saves the player so that setVideo can cue videos from now on, and registers the listener
     * that keeps fullScreen current.
     */
    override fun onInitializationSuccess(
        provider: YouTubePlayer.Provider?,
        player: YouTubePlayer?, wasRestored: Boolean
    ) {
        youtubePlayer = player
        if (youtubePlayer!=null) {
            // A video whose details arrived before the player is cued now.
            if (eventDetails?.data?.media_type.equals("Video")) {
                try {
                    setVideo(eventDetails?.data?.video.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            youtubePlayer?.setOnFullscreenListener(object : YouTubePlayer.OnFullscreenListener {
                override fun onFullscreen(isFullscreen: Boolean) {
                    fullScreen = isFullscreen
                }
            })
        }
    }

    /**
     * A failed player setup only shows a toast, and youtubePlayer stays null.
     */
    override fun onInitializationFailure(
        provider: YouTubePlayer.Provider?,
        result: YouTubeInitializationResult?
    ) {
        Toast.makeText(this, "FAILED!!!!", Toast.LENGTH_LONG).show()

    }

    /**
     * Called by observe(), so it must not run before onCreate has created the registry.
     */
    override fun getLifecycle(): Lifecycle {
        return mLifecycleRegistry!!
    }

    override fun onBackPressed() {
        // While the player is fullscreen, back only leaves fullscreen. Otherwise it leaves the
        // screen by the same backStackTag rule as the back icon.
        if (fullScreen!!) youtubePlayer!!.setFullscreen(false)
        else {
            if (Util.backStackTag == true) {
                startActivity(Intent(this, MainActivity::class.java))
                finish();
                Util.backStackTag = false
            } else {
                finish();
            }
        }
    }

    /**
     * Sends the fixed labels "ENROLL" and "EVENT DETAILS" to downloadModel and sets the button and
     * overview heading from the values its callbacks return.
     */
    fun translateText(){
        try {
            Util.downloadModel(object : Util.MyCallback{
                override fun onCallback(value: String) {
                    // This is where you will be receiving returned value from downloadModel() method
                    findViewById<AppCompatButton>(R.id.btn_eventEnroll).setText(value)
                }
            }, "ENROLL", language!!)

            Util.downloadModel(object : Util.MyCallback{
                override fun onCallback(value: String) {
                    // This is where you will be receiving returned value from downloadModel() method
                    findViewById<AppCompatTextView>(R.id.tv_overview).setText(value)

                }
            }, "EVENT DETAILS", language!!)

        } catch (e:Exception){
            e.printStackTrace()
        }
    }


}
