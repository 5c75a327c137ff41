/*
 * Lists course videos, showing a translated title and a YouTube thumbnail only for entries whose
 * featured flag is "0" and collapsing every other row. The title comes through Util.downloadModel
 * using the language read when holders are created. The thumbnail follows a chain: the thumbnail
 * view is initialized with the API key, the loader is given the id taken from the entry's URL, and
 * the loaded listener reveals the thumbnail and play button. Tapping the button opens the
 * standalone YouTube player for the same id. Exceptions thrown while binding are caught and
 * printed instead of propagating.
 */
package com.rensara.adapter

import android.content.Intent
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
import com.rensara.activity.CourseDetailsActivity
import com.rensara.model.CourseVideo
import com.rensara.utility.Util
import com.rensara.utility.Util.MyCallback

class WatchAdapter(val courseVideo: ArrayList<CourseVideo.Data>?, val mActivity: CourseDetailsActivity) :
    RecyclerView.Adapter<WatchAdapter.ViewHolder>() {

    /**
     * Overwritten from the stored preference each time a holder is created, which RecyclerView
     * does before that holder's first bind; onBindViewHolder reads it with a non-null assertion
     * inside its try block.
     */
    var language: String? = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_watch, parent, false)
        language = Util.getLanguagePreference(mActivity, "LanguageInfo", "")

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            // Kotlin's nullable equals returns false for null, so a null list, entry or featured
            // value takes the else branch and hides the row, just like any value other than "0".
            if (courseVideo?.get(position)?.featured.equals("0")) {
                holder.tv_VideoTitle.visibility = View.VISIBLE
                holder.rl_youtube.visibility = View.VISIBLE

                // The title is turned into a lookup key with toString, so a null title is looked
                // up as the text "null".
                Util.downloadModel(object : MyCallback {
                    override fun onCallback(value: String) {
                        holder.tv_VideoTitle.text = value
                    }
                }, courseVideo?.get(position)?.title.toString(), language!!)


                // Reveals the thumbnail and play button only once a thumbnail has actually loaded;
                // on error nothing changes, so both keep whatever visibility they already had.
                val onThumbnailLoadedListener: YouTubeThumbnailLoader.OnThumbnailLoadedListener =
                    object : YouTubeThumbnailLoader.OnThumbnailLoadedListener {
                        override fun onThumbnailLoaded(thumbnail: YouTubeThumbnailView, videoId: String) {
                            thumbnail.visibility = View.VISIBLE
                            holder.btnYoutube_player.visibility = View.VISIBLE
                        }

                        override fun onThumbnailError(thumbnail: YouTubeThumbnailView, reason: YouTubeThumbnailLoader.ErrorReason) {

                        }
                    }

                // On success the loader is pointed at the id extracted from this entry's URL; an
                // initialization failure is ignored and the thumbnail stays as it was.
                holder.youtube_thumbnail.initialize(mActivity.getString(R.string.YOUTUBE_API_KEY), object : YouTubeThumbnailView.OnInitializedListener {
                    override fun onInitializationSuccess(
                        thumbnail: YouTubeThumbnailView,
                        loader: YouTubeThumbnailLoader
                    ) {
                        loader.setVideo(Util.getYoutubeId(courseVideo?.get(position)?.url))
                        loader.setOnThumbnailLoadedListener(onThumbnailLoadedListener)
                    }

                    override fun onInitializationFailure(
                        thumbnail: YouTubeThumbnailView,
                        errorReason: YouTubeInitializationResult
                    ) {}
                })


                // The click uses the position captured at bind time and starts the standalone
                // player at 0 ms with autoplay and lightbox mode both on.
                holder.btnYoutube_player.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {

                        val intent: Intent = YouTubeStandalonePlayer.createVideoIntent(mActivity,
                            mActivity.getString(R.string.YOUTUBE_API_KEY),
                            Util.getYoutubeId(courseVideo?.get(position)?.url),
                            0,
                            true,
                            true)
                        mActivity.startActivity(intent)

                    }
                })

            } else {
                // Hiding both the title and the player container here keeps a recycled holder from
                // showing a previous row's video.
                holder.tv_VideoTitle.visibility = View.GONE
                holder.rl_youtube.visibility = View.GONE

            }
        }catch (e:Exception){
            // A failure part-way through, such as a null language, leaves the row only partly
            // bound.
            e.printStackTrace()
        }

    }

    override fun getItemCount(): Int {
        // A null list makes this throw a NullPointerException instead of reporting zero items.
        return courseVideo?.size ?: throw NullPointerException()
    }

    /**
     * Looks each view in item_watch up once when the holder is created, so later binds reuse the
     * stored references.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_VideoTitle = itemView.findViewById<AppCompatTextView>(R.id.tv_VideoTitle)
        val vv_tutorial = itemView.findViewById<YouTubePlayerView>(R.id.vv_tutorial)
        val youtube_thumbnail = itemView.findViewById<YouTubeThumbnailView>(R.id.youtube_thumbnail)
        val rl_youtube = itemView.findViewById<RelativeLayout>(R.id.rl_youtube)
        val btnYoutube_player = itemView.findViewById<ImageView>(R.id.btnYoutube_player)
    }
}
