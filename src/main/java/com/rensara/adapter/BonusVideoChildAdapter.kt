/*
 * Binds each video of one bonus section to a row that shows a thumbnail and a play button.
 * onBindViewHolder initializes the row's thumbnail view with the API key resource. On success, the
 * loader gets the id that Util.getYoutubeId returns for the item's video_url, and the loaded
 * listener reveals the thumbnail and button. Tapping the button starts the standalone player for
 * the same id from mActivity. Any exception during binding is printed, and the row keeps whatever
 * it had reached.
 */
package com.rensara.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubeStandalonePlayer
import com.google.android.youtube.player.YouTubeThumbnailLoader
import com.google.android.youtube.player.YouTubeThumbnailView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.rensara.R
import com.rensara.base.MainActivity
import com.rensara.model.BonusVideo
import com.rensara.utility.Util

/**
 * The list of videos for one section may be null; mActivity supplies string resources and starts
 * the player.
 */
class BonusVideoChildAdapter(
    val bonusVideo: ArrayList<BonusVideo.List>?,
    val mActivity: MainActivity
) : RecyclerView.Adapter<BonusVideoChildAdapter.ViewHolder>() {

    /**
     * Caches the views found in item_child_bonus_video, so a recycled holder is rebound without
     * searching the layout again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val vv_bounusVideo = itemView.findViewById<YouTubePlayerView>(R.id.vv_bounusVideo)

        val rl_youtube = itemView.findViewById<RelativeLayout>(R.id.rl_youtube)

        val youtube_thumbnail = itemView.findViewById<YouTubeThumbnailView>(R.id.youtube_thumbnail)
        val btnYoutube_player = itemView.findViewById<ImageView>(R.id.btnYoutube_player)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_child_bonus_video, parent, false)
        return ViewHolder(view)
    }

    /**
     * The listeners capture position, so the id they load or play is the one bound at this moment;
     * setting the click listener on a recycled holder replaces the earlier one.
     */
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        try {
            // Shows the thumbnail and the play button once the thumbnail has loaded
            val onThumbnailLoadedListener: YouTubeThumbnailLoader.OnThumbnailLoadedListener =
                object : YouTubeThumbnailLoader.OnThumbnailLoadedListener {
                    override fun onThumbnailLoaded(
                        thumbnailView: YouTubeThumbnailView,
                        videoId: String
                    ) {
                        thumbnailView.visibility = View.VISIBLE
                        holder.btnYoutube_player.visibility = View.VISIBLE
                    }

                    override fun onThumbnailError(
                        thumbnailView: YouTubeThumbnailView,
                        errorReason: YouTubeThumbnailLoader.ErrorReason
                    ) {
                    }
                }

            // Initialization reports back through this listener, and the thumbnail loader is only
            // handed over in onInitializationSuccess, which is why the video id is set there.
            holder.youtube_thumbnail.initialize(
                mActivity.getString(R.string.YOUTUBE_API_KEY),
                object : YouTubeThumbnailView.OnInitializedListener {
                    override fun onInitializationSuccess(
                        thumbnailView: YouTubeThumbnailView,
                        youTubeThumbnailLoader: YouTubeThumbnailLoader
                    ) {
                        youTubeThumbnailLoader.setVideo(Util.getYoutubeId(bonusVideo?.get(position)?.video_url))
                        youTubeThumbnailLoader
                            .setOnThumbnailLoadedListener(onThumbnailLoadedListener)
                    }

                    override fun onInitializationFailure(
                        thumbnailView: YouTubeThumbnailView,
                        youTubeInitializationResult: YouTubeInitializationResult
                    ) {
                    }
                })


            holder.btnYoutube_player.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // After the id come a start time of 0 milliseconds, autoplay on and lightbox
                    // mode on, so playback opens as an overlay on mActivity.
                    val i = YouTubeStandalonePlayer.createVideoIntent(
                        mActivity,
                        mActivity.getString(R.string.YOUTUBE_API_KEY),
                        Util.getYoutubeId(bonusVideo?.get(position)?.video_url),
                        0, true, true
                    )
                    mActivity.startActivity(i)
                }

            })


        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Needs a non-null list; a null bonusVideo makes the !! throw instead of giving zero rows.
     */
    override fun getItemCount(): Int {
        return bonusVideo!!.size
    }
}
