/*
 * Lists course videos. Each row shows a title and a YouTube thumbnail, and its button opens the
 * standalone YouTube player. A row whose url is null hides its title and player area, and a row
 * with a url shows both and gets its title asynchronously through Util.downloadModel. The
 * thumbnail view is initialized with the app's API key on every bind, and the thumbnail and play
 * button become visible only once a thumbnail has loaded. Row count comes from courseVideo, which
 * must be non-null when the list is drawn even though the constructor accepts null.
 */
package com.rensara.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubeStandalonePlayer
import com.google.android.youtube.player.YouTubeThumbnailLoader
import com.google.android.youtube.player.YouTubeThumbnailView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.rensara.R
import com.rensara.activity.PreCourseSectionActivity
import com.rensara.model.AllVideo
import com.rensara.utility.Util

import java.util.ArrayList

class IntroAdapter(val courseVideo: ArrayList<AllVideo.Data>?, val mActivity: PreCourseSectionActivity) : RecyclerView.Adapter<IntroAdapter.ViewHolder>() {

    /**
     * Read once per created holder in onCreateViewHolder and passed as the language argument when
     * each title is requested.
     */
    var language: String? = ""

    class ViewHolder(itemView: View) :  RecyclerView.ViewHolder(itemView) {
        val tv_VideoTitle: AppCompatTextView = itemView.findViewById(R.id.tv_VideoTitle)
        val vv_tutorial: YouTubePlayerView = itemView.findViewById(R.id.vv_tutorial)
        val youtube_thumbnail: YouTubeThumbnailView = itemView.findViewById(R.id.youtube_thumbnail)
        val rl_youtube: RelativeLayout = itemView.findViewById(R.id.rl_youtube)
        val btnYoutube_player: ImageView = itemView.findViewById(R.id.btnYoutube_player)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_watch, parent,false)
        language = Util.getLanguagePreference(mActivity, "LanguageInfo", "")
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            // Both branches set visibility, because holders are reused, and a row with no url
            // would otherwise show a hidden-or-visible state left over from an earlier row.
            if (courseVideo?.get(position)?.url != null) {

                holder.tv_VideoTitle.visibility = View.VISIBLE
                holder.rl_youtube.visibility = View.VISIBLE

                Util.downloadModel(object : Util.MyCallback{
                    override fun onCallback(value: String) {
                        run {
                            holder.tv_VideoTitle.text = value
                        }
                    }
                }, courseVideo?.get(position)?.title.toString(), language!!)

            } else {
                holder.tv_VideoTitle.visibility = View.GONE
                holder.rl_youtube.visibility = View.GONE

            }

            // Only a successful load reveals the thumbnail and the play button. An error leaves
            // them as they were, so a failed thumbnail gives a row with no play button.
            val onThumbnailLoadedListener: YouTubeThumbnailLoader.OnThumbnailLoadedListener = object : YouTubeThumbnailLoader.OnThumbnailLoadedListener {
                override fun onThumbnailError(youTubeThumbnailView: YouTubeThumbnailView, errorReason: YouTubeThumbnailLoader.ErrorReason) {

                }
                override fun onThumbnailLoaded(youTubeThumbnailView: YouTubeThumbnailView, s: String) {
                    youTubeThumbnailView.visibility = View.VISIBLE
                    holder.btnYoutube_player.visibility = View.VISIBLE
                }
            }

            // The thumbnail view has to be initialized before a video can be set on it. On success
            // the video id is set only when the url is present, and the listener is attached so
            // the load result can reveal the button.
            holder.youtube_thumbnail.initialize(mActivity.getString(R.string.YOUTUBE_API_KEY), object : YouTubeThumbnailView.OnInitializedListener {
                override fun onInitializationSuccess(youTubeThumbnailView: YouTubeThumbnailView, youTubeThumbnailLoader: YouTubeThumbnailLoader) {
                    if (courseVideo?.get(position)?.url != null) {
                        youTubeThumbnailLoader.setVideo(Util.getYoutubeId(courseVideo?.get(position)?.url))
                    }
                    youTubeThumbnailLoader.setOnThumbnailLoadedListener(onThumbnailLoadedListener)
                }
                override fun onInitializationFailure(youTubeThumbnailView: YouTubeThumbnailView, youTubeInitializationResult: YouTubeInitializationResult) {

                }
            })

            // The arguments after the id ask the standalone player to start at 0 ms with autoplay
            // on and in lightbox mode. The url is checked again because the listener captures the
            // position from bind time.
            holder.btnYoutube_player.setOnClickListener {
                if (courseVideo?.get(position)?.url != null) {
                    val intent = YouTubeStandalonePlayer.createVideoIntent(mActivity, mActivity.getString(R.string.YOUTUBE_API_KEY), Util.getYoutubeId(courseVideo?.get(position)?.url), 0, true, true)
                    mActivity.startActivity(intent)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getItemCount(): Int {
        // Throws if courseVideo is null, so callers must pass a list, which may be empty, before
        // the RecyclerView asks for a count.
        return courseVideo!!.size
    }

}
