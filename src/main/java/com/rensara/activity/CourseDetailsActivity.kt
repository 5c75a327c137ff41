/*
 * Shows one course week's content in three tabs (reading material, videos and worksheets), each
 * fetched from the API as LiveData and bound to a RecyclerView, with a YouTube player above that
 * cues the week's featured video. onCreate reads the language and week number, then
 * setOnClicklistner sets labels, wires the tabs and starts the video and reading fetches while the
 * player is initialised. The activity extends YouTubeBaseActivity and keeps its own
 * LifecycleRegistry, moving it through CREATED, STARTED and DESTROYED, so the LiveData observers
 * it registers follow the screen. Video data and player readiness can arrive in either order, and
 * setVideo runs from both sides so whichever comes second cues the video.
 */
package com.rensara.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import android.widget.Toast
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
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.rensara.R
import com.rensara.adapter.CoursesReadingMaterialAdapter
import com.rensara.adapter.WatchAdapter
import com.rensara.adapter.WorkSheetAdapter
import com.rensara.model.CourseReadingMaterial
import com.rensara.model.CourseVideo
import com.rensara.model.CourseWorkSheet
import com.rensara.utility.Util
import com.rensara.webservice.ApiClient
import kotlinx.android.synthetic.main.activity_course_details.*

class CourseDetailsActivity : YouTubeBaseActivity(), View.OnClickListener, YouTubePlayer.OnInitializedListener,
    LifecycleOwner {

    // Week number as text, taken from the "CourseWeek" int extra; an absent extra gives "0". It is
    // passed to every fetch and appended to the title.
    private var week_no: String? = null
    // Language read from preferences in onCreate and passed to each Util.downloadModel call; the
    // !! at those calls relies on it staying non-null.
    var language: String? = ""
    private var courseYouTube: YouTubePlayerView? = null
    // Set in onInitializationSuccess and null until then, so setVideo skips cueing while it is
    // null.
    private var youtubePlayer: YouTubePlayer? = null
    // Last successful video response; the Read and Test tabs rebuild the watch list only when this
    // is non-null.
    private var cVideo: CourseVideo? = null
    // Video items of that response; setVideo scans them for the featured entry.
    private var courseVdo: ArrayList<CourseVideo.Data>? = null
    // Each of these three fields holds the LiveData from the latest call of its fetch and is
    // replaced on every call.
    private var workSheetLiveData: LiveData<CourseWorkSheet>? = null
    private var readingMaterialLiveData: LiveData<CourseReadingMaterial>? = null
    private var videoLiveData: LiveData<CourseVideo>? = null
    // Mirrors the player's fullscreen state through its listener so onBackPressed can leave
    // fullscreen before closing.
    private var fullScreen: Boolean? = false
    // Returned by getLifecycle; LiveData observers registered with this activity receive values
    // only while it is at least STARTED.
    private var mLifecycleRegistry: LifecycleRegistry? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTransparent(this)
        StatusBarUtil.setLightMode(this)
        mLifecycleRegistry = LifecycleRegistry(this)
        // Marking CREATED before the fetches are observed means their results are held until
        // onStart marks STARTED.
        mLifecycleRegistry!!.markState(Lifecycle.State.CREATED)
        setContentView(R.layout.activity_course_details)
        language = Util.getLanguagePreference(applicationContext, "LanguageInfo","")
        // For example, an extra of 3 becomes "3".
        week_no= intent.getIntExtra("CourseWeek",0).toString()
        setOnClicklistner()
        // This activity is the listener, so the result arrives in onInitializationSuccess or
        // onInitializationFailure.
        youtube_player_view.initialize(getString(R.string.YOUTUBE_API_KEY),this)
    }


    override fun onStart() {
        super.onStart()
        // Observers start receiving values from this point.
        mLifecycleRegistry!!.markState(Lifecycle.State.STARTED)
    }

    override fun onStop() {
        super.onStop()
        // Dropping back to CREATED pauses delivery while the screen is hidden; the latest value
        // reaches observers on the next start.
        mLifecycleRegistry!!.markState(Lifecycle.State.CREATED)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Observers go with the screen.
        mLifecycleRegistry!!.markState(Lifecycle.State.DESTROYED)
    }

    // Besides wiring clicks it sets translated labels and starts the first video and reading
    // fetches. It is called from onCreate after setContentView and after week_no is set, which its
    // !! needs.
    fun setOnClicklistner() {

        setTranslatedText()
        // Keeps focus off the reading list so the outer container holds it when the screen opens.
        rv_readingList.isFocusable = false
        ll_courseDetail.requestFocus()
        iv_back.setOnClickListener(this)
        tv_read.setOnClickListener(this)
        tv_watch.setOnClickListener(this)
        tv_test.setOnClickListener(this)

        // Worksheets are not fetched here; they load only when the Test tab is tapped.
        getCourseVideos(week_no!!)
        getCourseReadingMaterial(week_no!!)
        setText()


    }

    // Back closes the screen. Each of the three tabs highlights itself with the rounded background
    // and white text, resets the other two to transparent with black text, shows only its own
    // section and refetches that section's data.
    override fun onClick(v: View?) {
        if (v == iv_back) {
            finish()
        } else if (v == tv_read) {
            tv_read.setBackgroundResource(R.drawable.rounded_corner_profile_bg)
            tv_read.setTextColor(Color.parseColor("#ffffff"))

            tv_watch.setBackgroundResource(R.drawable.transparent_bg)
            tv_watch.setTextColor(Color.parseColor("#000000"))

            tv_test.setBackgroundResource(R.drawable.transparent_bg)
            tv_test.setTextColor(Color.parseColor("#000000"))


            ll_readingMaterial.visibility=View.VISIBLE
            ll_workSheet.visibility = View.GONE
            ll_watch.visibility=View.GONE
            getCourseReadingMaterial(week_no!!)
            // Rebuilds the watch list from the stored response; skipped until the first video
            // fetch has succeeded.
            if (cVideo!=null) {
                setWatchAdapter()
            }
        } else if (v == tv_watch) {
            tv_watch.setBackgroundResource(R.drawable.rounded_corner_profile_bg)
            tv_watch.setTextColor(Color.parseColor("#ffffff"))

            tv_read.setBackgroundResource(R.drawable.transparent_bg)
            tv_read.setTextColor(Color.parseColor("#000000"))


            tv_test.setBackgroundResource(R.drawable.transparent_bg)
            tv_test.setTextColor(Color.parseColor("#000000"))

            ll_watch.visibility=View.VISIBLE
            ll_readingMaterial.visibility=View.GONE
            ll_workSheet.visibility = View.GONE
            // A fresh fetch also reruns setVideo, so the featured video is cued again.
            getCourseVideos(week_no!!)
        } else if (v == tv_test) {
            tv_test.setBackgroundResource(R.drawable.rounded_corner_profile_bg)
            tv_test.setTextColor(Color.parseColor("#ffffff"))

            tv_read.setBackgroundResource(R.drawable.transparent_bg)
            tv_read.setTextColor(Color.parseColor("#000000"))

            tv_watch.setBackgroundResource(R.drawable.transparent_bg)
            tv_watch.setTextColor(Color.parseColor("#000000"))


            ll_watch.visibility=View.GONE
            ll_readingMaterial.visibility=View.GONE
            ll_workSheet.visibility = View.VISIBLE
            getCourseWorkSheet(week_no!!)
            if (cVideo!=null) {
                setWatchAdapter()
            }
        }
    }

    private fun getCourseReadingMaterial(week_no: String) {
        // The safe call means nothing is observed if getInstance yields null.
        readingMaterialLiveData = ApiClient().getInstance()?.courseReadingMaterial(week_no, this)
        // Null values are ignored. Code "200" fills the list; any other code passes the server
        // message and language through Util.downloadModel and toasts the string its callback
        // returns. Exceptions are printed, not rethrown.
        readingMaterialLiveData?.observe(this, object : Observer<CourseReadingMaterial> {
            override fun onChanged(courseReadingMaterial: CourseReadingMaterial?) {
                if (courseReadingMaterial != null) {
                    try {
                        if (courseReadingMaterial.code.equals("200")) {
                            setCoueseDetailAdapter(courseReadingMaterial)
                        } else {
                            Util.downloadModel(object : Util.MyCallback {
                                override fun onCallback(value: String) {
                                    Toast.makeText(applicationContext, value, Toast.LENGTH_LONG).show()
                                }
                            }, courseReadingMaterial.message,language!!)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    private fun getCourseVideos(week_no: String) {
        videoLiveData = ApiClient().getInstance()?.courseVideo(week_no, this)
        videoLiveData?.observe(this, object : Observer<CourseVideo> {
            override fun onChanged(courseVideo: CourseVideo?) {
                if (courseVideo != null) {
                    try {
                        if (courseVideo.code.equals("200")) {
                            // Both fields are set before setVideo, which reads courseVdo with !!,
                            // and before setWatchAdapter, which reads cVideo.
                            cVideo = courseVideo
                            courseVdo = courseVideo.data
                            setVideo()
                            setWatchAdapter()
                        } else {
                            Util.downloadModel(object : Util.MyCallback {
                                override fun onCallback(value: String) {
                                    Toast.makeText(applicationContext, value, Toast.LENGTH_LONG).show()
                                }
                            }, courseVideo.message,language!!)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    private fun getCourseWorkSheet(week_no: String) {
        // Handled like the other two fetches; success fills the worksheet list.
        workSheetLiveData = ApiClient().getInstance()?.courseWorkSheet(week_no, this)
        workSheetLiveData?.observe(this, object : Observer<CourseWorkSheet> {
            override fun onChanged(courseWorkSheet: CourseWorkSheet?) {
                if (courseWorkSheet != null) {
                    try {
                        if (courseWorkSheet.code.equals("200")) {
                            setWorkSheetAdapter(courseWorkSheet)
                        } else {
                            Util.downloadModel(object : Util.MyCallback {
                                override fun onCallback(value: String) {
                                    Toast.makeText(applicationContext, value, Toast.LENGTH_LONG).show()
                                }
                            }, courseWorkSheet.message,language!!)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    // The title is the callback's string, a space, then week_no; for example "Week" and "3" give
    // "Week 3".
    fun setText(){
        Util.downloadModel(object : Util.MyCallback {
            override fun onCallback(value: String) {
                tv_courseTitle.text = value+" "+week_no
            }
        }, "Week",language!!)
    }

    fun setCoueseDetailAdapter(courseReadingMaterial: CourseReadingMaterial) {
        val list: ArrayList<String> = ArrayList<String>()
        list.add("Energy Balance Scenario")

        rv_readingList.layoutManager = LinearLayoutManager(applicationContext)
        rv_readingList.layoutManager =
            LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)

        // The adapter receives the response's data and this activity.
        rv_readingList.adapter =
            CoursesReadingMaterialAdapter(courseReadingMaterial.data, this)
    }

    fun setWatchAdapter() {

        val list: ArrayList<String> = ArrayList<String>()
        list.add("Topics Video")
        list.add("Outro Video")
        list.add("Week 1 Workout Video")

        rv_watchList.layoutManager = LinearLayoutManager(applicationContext)
        rv_watchList.layoutManager =
            LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)

        // Built from cVideo; after a successful fetch its data is the same list stored in
        // courseVdo.
        rv_watchList.adapter =
            WatchAdapter(cVideo?.data, this)
    }

    fun setWorkSheetAdapter(courseWorkSheet: CourseWorkSheet) {

        val list: ArrayList<String> = ArrayList<String>()
        list.add("Knowledge Test")
        list.add("Energy Balance Questions")
        list.add("Week 1 Recap Questions")

        rv_workSheet.layoutManager = LinearLayoutManager(applicationContext)
        rv_workSheet.layoutManager =
            LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)

        rv_workSheet.adapter =
            WorkSheetAdapter(courseWorkSheet.data, this)
    }

    // Sets the seek bar as a two-position switch, starting at 22 with the reading-material thumb.
    fun setSwipeButton() {

        seekbar.thumb = resources.getDrawable(R.drawable.ic_reading_mat)
        tv_readingMaterial.visibility=View.INVISIBLE
        tv_workSheet.visibility=View.VISIBLE
        seekbar.progress=22
        seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Below 49 snaps to 22 and shows reading material; above 49 snaps to 78 and shows
                // worksheets; exactly 49 changes nothing. For example, a drag to 60 snaps to 78.
                // Setting progress here reenters this listener with 22 or 78, which lands in the
                // same branch.
                if (progress < 49) {
                    seekbar.thumb = resources.getDrawable(R.drawable.ic_reading_mat)
                    tv_readingMaterial.visibility=View.INVISIBLE
                    tv_workSheet.visibility=View.VISIBLE
                    seekbar.progress=22
                    ll_readingMaterial.visibility=View.VISIBLE
                    ll_workSheet.visibility = View.GONE
                } else if (progress > 49) {
                    seekbar.thumb = resources.getDrawable( R.drawable.ic_worksheet)
                    tv_readingMaterial.visibility=View.VISIBLE
                    tv_workSheet.visibility=View.INVISIBLE
                    seekbar.progress=78
                    ll_readingMaterial.visibility=View.GONE
                    ll_workSheet.visibility = View.VISIBLE
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    // When several videos are marked featured, the last one in the list wins. Videos that arrive
    // before the player are cued by onInitializationSuccess once it has stored the player. A null
    // id from getYoutubeId throws, and the caller's try block catches it.
    fun setVideo() {
        // Cue the last video marked as featured
        var featuredYoutubeLink: String? = null
        for (i in 0 until courseVdo!!.size) {
            val isFeatured: String? = courseVdo?.get(i)?.featured
            // The null-safe equals on String? treats a missing flag as not featured; for example,
            // flags "1", "0", "1" pick the third url.
            if (isFeatured.equals("1")) {
                featuredYoutubeLink = courseVdo?.get(i)?.url
            }
        }

        if (featuredYoutubeLink != null ) {

            // cueVideo loads the video without starting playback.
            if (youtubePlayer!= null) {
                val youtubeId: String? = Util.getYoutubeId(featuredYoutubeLink)
                if (youtubeId != null) youtubePlayer!!.cueVideo(youtubeId)
            }
        }
    }

    override fun onInitializationSuccess(
        provider: YouTubePlayer.Provider?,
        youtubePlayer: YouTubePlayer?,
        wasRestored: Boolean
    ) {
        // Stored before setVideo runs so its null check on the player passes.
        this.youtubePlayer=youtubePlayer
        if (youtubePlayer != null) {
            // Videos that arrived before the player are cued now.
            if (courseVdo != null) {
                // setVideo can throw, and nothing else wraps this path, so it is caught here.
                try {
                    setVideo()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Keeps fullScreen in step with the player so the back button can react to it.
            youtubePlayer.setOnFullscreenListener(object : YouTubePlayer.OnFullscreenListener {
                override fun onFullscreen(isFullscreen: Boolean) {
                    fullScreen=isFullscreen
                }
            })
        }
    }

    override fun onInitializationFailure(
        provider: YouTubePlayer.Provider?,
        result: YouTubeInitializationResult?
    ) {
        // The result is ignored; youtubePlayer stays null, so no video is ever cued on this
        // screen.
        Toast.makeText(this,"FAILED!!!!",Toast.LENGTH_LONG).show()
    }

    override fun getLifecycle(): Lifecycle {
        // The fetches pass this activity to observe, which reads the lifecycle from here.
        return mLifecycleRegistry!!
    }
    override fun onBackPressed() {
        // fullScreen only becomes true through the player's listener, so youtubePlayer is set
        // whenever this branch runs.
        if(fullScreen!!){
            youtubePlayer!!.setFullscreen(false)
        }else{
            finish()
        }
    }

    // Each of the five labels is requested separately and its callback writes its own view. An
    // exception while starting one skips the requests after it.
    fun setTranslatedText(){
        try {
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    tv_read.text=value
                }
            }, "Read",language!!)
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    tv_watch.text=value
                }
            }, "Watch",language!!)
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    tv_test.text=value
                }
            }, "Test",language!!)
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    tv_material.text=value
                }
            }, "Reading Material",language!!)
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    tv_worksheet.text=value
                }
            }, "All Worksheet",language!!)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
}
