/*
 * Turns a seekbar into a two-position switch. A move below 50 snaps the bar to 21 with the "my
 * profile" thumb, and 50 or more snaps it to 79 with the "edit profile" thumb. Each move also
 * swaps which of the two labels is visible. getThumb holds a separate version: it sets progress to
 * 19 or 81, writes the label into the inflated thumbView, and renders that view into a bitmap
 * drawable.
 */
package com.rensara.activity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView

import com.jaeger.library.StatusBarUtil
import com.rensara.R

class TestOneActivity : AppCompatActivity() , View.OnClickListener {
    var thumbView : View? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTransparent(this)
        StatusBarUtil.setLightMode(this)
        setContentView(R.layout.activity_test)

        // Inflated with no parent, so it has no layout params and is never attached. getThumb
        // measures and lays it out by hand.
        thumbView = LayoutInflater.from(this).inflate(R.layout.view_button, null, false)
        setOnClicklistner()
    }

    fun setOnClicklistner(){
        findViewById<AppCompatSeekBar>(R.id.seekbar).thumb =
            resources.getDrawable(R.drawable.ic_btn_myprofile)
        findViewById<AppCompatTextView>(R.id.tv_myProfile).setVisibility(View.INVISIBLE)
        findViewById<AppCompatTextView>(R.id.tv_editProfile).setVisibility(View.VISIBLE)
        // Starts in the left state; 21 is the same value the listener snaps to below 50.
        findViewById<AppCompatSeekBar>(R.id.seekbar).progress = 21


        findViewById<AppCompatSeekBar>(R.id.seekbar).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // Setting progress inside this callback fires it again with the snapped value. For
            // example, a drag to 60 takes the second branch and sets 79. The re-entry with 79 sets
            // 79 again, which is no change, so the loop stops.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Snap the thumb to whichever side the user moved it toward
                if (progress < 50) {
                    findViewById<AppCompatSeekBar>(R.id.seekbar).thumb =
                        resources.getDrawable(R.drawable.ic_btn_myprofile)
                    findViewById<AppCompatTextView>(R.id.tv_myProfile).setVisibility(View.INVISIBLE)
                    findViewById<AppCompatTextView>(R.id.tv_editProfile).setVisibility(View.VISIBLE)
                    findViewById<AppCompatSeekBar>(R.id.seekbar).progress = 21
                } else if (progress >= 50) {
                    findViewById<AppCompatSeekBar>(R.id.seekbar).thumb =
                        resources.getDrawable(R.drawable.ic_btn_editprofile)
                    findViewById<AppCompatTextView>(R.id.tv_editProfile).setVisibility(View.INVISIBLE)
                    findViewById<AppCompatTextView>(R.id.tv_myProfile).setVisibility(View.VISIBLE)
                    findViewById<AppCompatSeekBar>(R.id.seekbar).progress = 79
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })
    }

    override fun onClick(v: View?) {
    }

    /**
     * A progress of exactly 50 matches neither branch, so only the rendering runs, with whatever
     * label the view last held.
     */
    fun getThumb(progress: Int): Drawable {
        if (progress < 50) {
            findViewById<AppCompatTextView>(R.id.tv_myProfile).setVisibility(View.INVISIBLE)
            findViewById<AppCompatTextView>(R.id.tv_editProfile).setVisibility(View.VISIBLE)
            (thumbView?.findViewById<TextView>(R.id.tv_seekText) as TextView).text  = "My Profile"
            findViewById<AppCompatSeekBar>(R.id.seekbar).progress = 19
        } else if (progress > 50) {
            findViewById<AppCompatTextView>(R.id.tv_editProfile).setVisibility(View.INVISIBLE)
            findViewById<AppCompatTextView>(R.id.tv_myProfile).setVisibility(View.VISIBLE)
            (thumbView?.findViewById<TextView>(R.id.tv_seekText) as TextView).text  = "Edit Profile"
            findViewById<AppCompatSeekBar>(R.id.seekbar).progress = 81
        }


        // Render the thumb view into a bitmap-backed drawable
        thumbView!!.measure(0, 0)

        val bitmap = Bitmap.createBitmap(thumbView!!.getMeasuredWidth(), thumbView!!.getMeasuredHeight(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Layout must run before draw so that the children get positions inside the measured
        // bounds.
        thumbView!!.layout(0, 0, thumbView!!.getMeasuredWidth(), thumbView!!.getMeasuredHeight())
        thumbView!!.draw(canvas)
        return BitmapDrawable(resources, bitmap)
    }
}
