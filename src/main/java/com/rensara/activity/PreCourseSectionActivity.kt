/*
 * Shows the intro video list: onCreate reads the language preference, sets a translated title and
 * requests videos from ApiClient as LiveData observed against this activity's own lifecycle
 * registry. onStart, onStop and onDestroy move that registry, so the observer gets data only while
 * the screen is started. A "200" response fills the RecyclerView through IntroAdapter, and other
 * codes show the returned message, passed through Util.downloadModel, as a toast. When a YouTube
 * player initializes, it is kept along with its fullscreen state so back can leave fullscreen.
 */
package com.rensara.activity

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.youtube.player.YouTubeBaseActivity
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.jaeger.library.StatusBarUtil
import com.rensara.R
import com.rensara.adapter.IntroAdapter
import com.rensara.databinding.ActivityPreCourseSectionBinding
import com.rensara.model.AllVideo
import com.rensara.utility.Util
import com.rensara.webservice.ApiClient

class PreCourseSectionActivity : YouTubeBaseActivity(),View.OnClickListener,
    YouTubePlayer.OnInitializedListener ,LifecycleOwner {
    var language: String? = ""
    private var youtubePlayer: YouTubePlayer? = null
    // YouTubeBaseActivity is not a LifecycleOwner, so the lifecycle is tracked here
    private var mLifecycleRegistry: LifecycleRegistry? = null
    var allVdo: ArrayList<AllVideo.Data>? = null
    private var allVideoLiveData: LiveData<AllVideo>? = null
    lateinit var binding: ActivityPreCourseSectionBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTransparent(this)
        StatusBarUtil.setLightMode(this)
        mLifecycleRegistry = LifecycleRegistry(this)
        // Marked CREATED before getVideos runs, so the observer is registered with an owner that
        // already has a state.
        mLifecycleRegistry!!.markState(Lifecycle.State.CREATED)
        binding = DataBindingUtil.setContentView(this,R.layout.activity_pre_course_section)
        binding.ivBack.setOnClickListener(this)
        language = Util.getLanguagePreference(applicationContext, "LanguageInfo", "")
        // The title is filled in asynchronously through the callback, and a null language is sent
        // as an empty string.
        Util.downloadModel(object : Util.MyCallback {
            override fun onCallback(value: String) {
                binding.tvTitle.setText(value)
            }
        }, "Intro", language ?: "")

        getVideos()
    }

    override fun onStart() {
        super.onStart()
        // Reaching STARTED makes the LiveData observer active, so the video response is delivered
        // only after onStart.
        mLifecycleRegistry!!.markState(Lifecycle.State.STARTED)
    }

    override fun onStop() {
        super.onStop()
        // Going back to CREATED pauses delivery while stopped, and LiveData hands over the latest
        // value again on the next start.
        mLifecycleRegistry!!.markState(Lifecycle.State.CREATED)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Observers go with the screen.
        mLifecycleRegistry!!.markState(Lifecycle.State.DESTROYED)
    }

    override fun onClick(v: View?) {
        when(v){
            binding.ivBack ->{
                finish()
            }
        }
    }

    private fun getVideos() {
        // If getInstance returns null, no LiveData exists and nothing is observed, so the list
        // stays empty.
        allVideoLiveData = ApiClient().getInstance()?.getVideo(this)
        allVideoLiveData?.observe(this, object : Observer<AllVideo> {
            override fun onChanged(allVideo: AllVideo?) {
                if (allVideo != null) {
                    try {
                        // The response code is compared as a string, so only the exact text "200"
                        // counts as success.
                        if (allVideo.code.equals("200")){
                            allVdo= allVideo.data
                            binding.rvWatchList.setLayoutManager(LinearLayoutManager(applicationContext));
                            binding.rvWatchList.setLayoutManager(LinearLayoutManager(applicationContext,
                                RecyclerView.VERTICAL,false));
                            binding.rvWatchList.setAdapter( IntroAdapter(allVdo,this@PreCourseSectionActivity));
                        }else{
                            // The server message is passed through Util.downloadModel with the
                            // current language, and the callback's result is what the toast shows.
                            Util.downloadModel(object : Util.MyCallback {
                                override fun onCallback(value: String) {
                                    Toast.makeText(applicationContext,
                                        value, Toast.LENGTH_LONG).show()
                                }
                            }, allVideo.message, language!!)

                        }
                    }catch (e:Exception){
                        // A failure while binding the list is only printed, which leaves the list
                        // as it was.
                        e.printStackTrace()
                    }

                }
            }

        })
    }

    override fun onInitializationSuccess(
        provider: YouTubePlayer.Provider?,
        player: YouTubePlayer?,
        wasRestored: Boolean
    ) {
        // Kept so onBackPressed can switch off fullscreen on this player.
        youtubePlayer = player;

        player?.setOnFullscreenListener(object: YouTubePlayer.OnFullscreenListener {
            override fun onFullscreen(isFullscreen: Boolean) {
                // Set only by this listener, so fullScreen can be true only after a player has
                // been stored in youtubePlayer.
                fullScreen=isFullscreen
            }
        })

    }

    override fun onInitializationFailure(
        provider: YouTubePlayer.Provider?,
        result: YouTubeInitializationResult?
    ) {
        // A fixed text is shown, and the result code is not reported.
        Toast.makeText(this, "FAILED!!!!", Toast.LENGTH_LONG).show()
    }

    override fun getLifecycle(): Lifecycle {
        // The registry is created in onCreate, so calling this earlier would throw.
        return mLifecycleRegistry!!
    }

    private var fullScreen: Boolean? = false
    // Back leaves fullscreen playback first instead of closing the screen
    override fun onBackPressed() {
        // Being in fullscreen implies the player listener fired, which is why youtubePlayer is
        // non-null on this branch.
        if(fullScreen!!){
            youtubePlayer!!.setFullscreen(false)
        }else{
            finish()
        }
    }
}
