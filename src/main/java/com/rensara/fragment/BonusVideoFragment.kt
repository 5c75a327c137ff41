/*
 * Builds a screen with a header showing the user's name and picture, a translated greeting, and a
 * list of bonus videos. onCreateView reads the stored language and inflates the layout.
 * onActivityCreated then runs translateText, setHeaderValue, setClick and bonusVideoList in that
 * order, and each of these reaches the inflated view. The video list comes from ApiClient as
 * LiveData and is observed with this fragment as lifecycle owner. On code "200" the data goes to a
 * vertical RecyclerView through BonusVideoParentAdapter. Tapping the avatar or the profile row
 * opens ProfileActivity and finishes the host activity.
 */
package com.rensara.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.squareup.picasso.Picasso
import com.rensara.R
import com.rensara.activity.ProfileActivity
import com.rensara.adapter.BonusVideoParentAdapter
import com.rensara.base.BaseFragment
import com.rensara.model.BonusVideo
import com.rensara.utility.Util
import com.rensara.webservice.ApiClient

import kotlinx.android.synthetic.main.fragment_bonus_video.view.*

class BonusVideoFragment : BaseFragment(), View.OnClickListener {

    private var bonusVideoLiveData: LiveData<BonusVideo>? = null
    private lateinit var tv_greetingsBonus: AppCompatTextView

    var language: String? = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without a container no view is inflated.
        return if (container == null) {
            null
        } else {

            // The language is stored here so translateText and the error toast in bonusVideoList
            // can pass it to Util.downloadModel.
            language = Util.getLanguagePreference(
                mActivity,
                "LanguageInfo",
                ""
                )
            return inflater.inflate(R.layout.fragment_bonus_video, container, false)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        translateText()
        setHeaderValue()
        setClick()
        bonusVideoList()
    }

    // Profile data takes precedence over login data for name and picture
    fun setHeaderValue() {
        // The profile user.name wins. The login data.name is used only when the profile name is
        // null. If both are null, the text is left as the layout sets it.
        if (Util.getProfilePreference(mActivity,
                "ProfileInfo",
                ""
            )?.user?.name != null) {

            requireView().tv_nameBonus.text = Util.getProfilePreference(mActivity,
                "ProfileInfo",
                "")?.user?.name

        }
        else {
            if (Util.getLoginPreference(mActivity,
                    "LoginInfo",
                    ""
                )?.data?.name != null) {
                requireView().tv_nameBonus.text = Util.getLoginPreference(mActivity,
                    "LoginInfo",
                    "")?.data?.name

            }

        }

        // The picture follows the same order: the profile picture first, then the login picture.
        // Picasso shows the placeholder while loading.
        if (Util.getProfilePreference(mActivity,
                "ProfileInfo",
                ""
            )?.user?.picture != null) {

            Picasso.with(mActivity).load(Util.getProfilePreference(mActivity,
                "ProfileInfo",
                "")?.user?.picture)
                .placeholder(R.drawable.ic_image_place_holder).into(requireView().iv_profileBonus)

        }
        else {
            if (Util.getLoginPreference(mActivity,
                    "LoginInfo",
                    ""
                )?.data?.picture != null) {
                Picasso.with(mActivity).load(Util.getLoginPreference(mActivity,
                    "LoginInfo",
                    "")?.data?.picture)
                    .placeholder(R.drawable.ic_image_place_holder).into(requireView().iv_profileBonus)

            }

        }

    }

    fun setClick() {
        requireView().iv_profileBonus.setOnClickListener(this)
        requireView().ll_profileBonus.setOnClickListener(this)
    }

    override fun onClick(v: View?) {

        // The tapped view is compared against the bound views, and both branches act the same way.
        when (v) {

            requireView().iv_profileBonus -> {
                startActivity(Intent(mActivity, ProfileActivity::class.java))
                // The host activity is finished after launching the profile screen, so it is not
                // left on the back stack.
                mActivity.finish()
            }

            requireView().ll_profileBonus -> {
                startActivity(Intent(mActivity, ProfileActivity::class.java))
                mActivity.finish()
            }
        }

    }

    private fun bonusVideoList() {
        // If getInstance returns null, the LiveData stays null and nothing is observed.
        bonusVideoLiveData= ApiClient().getInstance()?.getAllBonusVideo(mActivity)
        bonusVideoLiveData?.observe(this, Observer<BonusVideo> { it ->
            if (it != null) {

                try {
                    // The code is compared as the string "200". Any other code shows the server
                    // message, translated asynchronously, in a long toast.
                    if (it.code == "200") {
                        setAdapter(it)

                    } else {
                        // Show the server message translated into the stored language
                        Util.downloadModel(object : Util.MyCallback{
                            override fun onCallback(value: String) {
                                Toast.makeText(mActivity, value, Toast.LENGTH_LONG).show()
                            }

                        }, it.message, language!!)

                    }
                } catch (e: Exception) {
                    // Exceptions thrown while handling a response are printed and dropped, so the
                    // list simply stays as it was.
                    e.printStackTrace()
                }

            }
        })
    }

    fun setAdapter(bonusVideo: BonusVideo) {

        requireView().rv_bounusVideo.layoutManager = LinearLayoutManager(mActivity.applicationContext )
        requireView().rv_bounusVideo.layoutManager =
            LinearLayoutManager(mActivity.applicationContext, LinearLayoutManager.VERTICAL, false)
        // Each successful emission installs a new adapter over bonusVideo.data.
        requireView().rv_bounusVideo.adapter =
            BonusVideoParentAdapter(
                bonusVideo.data, mActivity
            )

    }

    fun translateText(){

        try {
            // view!! assumes the layout was inflated, which holds when this is called from
            // onActivityCreated.
            tv_greetingsBonus = view!!.findViewById(R.id.tv_greetingsBonus)

            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    tv_greetingsBonus.setText(value)
                }
            }, "Welcome", language!!)
        }
        catch (e: Exception){
            e.printStackTrace()
        }
    }
}
