/*
 * Builds the pages of a ViewPager intro, one inflated view per entry in bgList. Page 0, page 2 and
 * every other page each use their own layout. Each page takes its background by page index, and so
 * does its icon on pages other than 0. Its text views are filled later through Util.downloadModel
 * callbacks, which receive the source string and the language. The view returned from
 * instantiateItem is also the key the pager passes back to isViewFromObject and destroyItem.
 */
package com.rensara.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.PagerAdapter

import com.rensara.R
import com.rensara.utility.Util

class IntroPagerAdapter(
    private val bgList: List<Int>,
    private val iconList: List<Int>,
    private val introTitleList: List<String>,
    private val introDetails: List<String>,
    private val language: String
) : PagerAdapter() {

    /**
     * instantiateItem returns the page view itself as its key, so a page matches its key only by
     * identity.
     */
    override fun isViewFromObject(v: View, obj: Any) = v === obj as View

    /**
     * The page count comes from bgList alone, so iconList and introDetails need entries at every
     * index past 0, and introTitleList needs index 0.
     */
    override fun getCount() = bgList.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view: View

        if (position == 0) {
            view = LayoutInflater.from(container.context)
                .inflate(R.layout.item_intro_one, container, false)
            view.findViewById<RelativeLayout>(R.id.rl_introBgOne).apply {

                setBackgroundResource(bgList[position])
            }
            // Page 0 reads introDetails at index 0, which equals position here, and fills both its
            // detail and title text views, each through its own callback.
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                view.findViewById<AppCompatTextView>(R.id.tv_introText)
                    .apply {
                        text = value
                    }
              }
            },introDetails.get(0),language)
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    view.findViewById<AppCompatTextView>(R.id.tv_introTitle)
                    .apply {
                        text = value

                    }
                }
            },introTitleList.get(position),language)
        } else if (position == 2) {
            view = LayoutInflater.from(container.context)
                .inflate(R.layout.item_intro_three, container, false)

            view.findViewById<RelativeLayout>(R.id.rl_introBgTwo).apply {
                setBackgroundResource(bgList[position])
            }

            view.findViewById<AppCompatImageView>(R.id.iv_itroIcon)
                .apply {
                    setImageResource(iconList[position])
                }

            // Page 2 fills only its detail text, with no title view set.
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    view.findViewById<AppCompatTextView>(R.id.tv_introDetails)
                        .apply {
                            text = value
                        }
                }
            },introDetails.get(position),language)
        } else {
            view = LayoutInflater.from(container.context)
                .inflate(R.layout.item_intro_two, container, false)

            view.findViewById<RelativeLayout>(R.id.rl_introBgTwo).apply {
                setBackgroundResource(bgList[position])
            }

            view.findViewById<AppCompatImageView>(R.id.iv_itroIcon)
                .apply {
                    setImageResource(iconList[position])
                }

            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    view.findViewById<AppCompatTextView>(R.id.tv_introDetails)
                        .apply {
                            text = value
                        }
                }
            },introDetails.get(position),language)
        }
        // The view is added to the container before it is returned, as PagerAdapter expects of
        // instantiateItem.
        container.addView(view)
        return view
    }

    /**
     * Removes the page view that instantiateItem added, using the key it returned.
     */
    override fun destroyItem(parent: ViewGroup, position: Int, obj: Any) {
        parent.removeView(obj as View)
    }
}
