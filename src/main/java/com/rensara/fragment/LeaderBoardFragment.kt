/*
 * Shows a leaderboard screen: the signed-in user's name and picture in a header, a list of ranked
 * entries, and the user's own rank, loss percentage and rank-change arrow. After the activity is
 * created, the fragment runs translateText, setHeaderValue, setClick and leaderBoardList in that
 * order. translateText binds the two lateinit text views that setText later uses. leaderBoardList
 * asks ApiClient for LiveData and observes it; each response with code "200" fills the list
 * through setAdapter and the user's own row through setText, and any other response shows its
 * message as a toast.
 */
package com.rensara.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso
import com.rensara.R
import com.rensara.activity.ProfileActivity
import com.rensara.adapter.LeaderBoardAdapter
import com.rensara.base.BaseFragment
import com.rensara.model.LeaderBoard
import com.rensara.utility.Util
import com.rensara.webservice.ApiClient

class LeaderBoardFragment : BaseFragment(), View.OnClickListener {
    /**
     * Holds the LiveData from the most recent leaderBoardList call, observed against this
     * fragment's lifecycle.
     */
    private var leaderBoardLiveData: LiveData<LeaderBoard>? = null
    /**
     * Replaced in onCreateView by the stored language preference, which every later
     * Util.downloadModel call passes with a !! assertion.
     */
    var language: String? = ""

    /**
     * Both views are bound only in translateText, so setText must not run before translateText.
     */
    private lateinit var tv_greetings:AppCompatTextView
    private lateinit var tv_noRanking:AppCompatTextView
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        if (container == null) {
            // When there is no parent container, no layout is inflated and the language preference
            // is not read.
            return null
        }
        language= Util.getLanguagePreference(mActivity,"LanguageInfo","")
        return inflater.inflate(R.layout.fragment_leaderboard, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // translateText goes first because it binds tv_noRanking, which the leaderboard observer's
        // setText uses.
        translateText()
        setHeaderValue()
        setClick()
        leaderBoardList()
    }

    /**
     * The header prefers the stored profile data and falls back to the login data, checking name
     * and picture separately; if both are null, that view keeps its layout default.
     */
    fun setHeaderValue() {
        if (Util.getProfilePreference(mActivity, "ProfileInfo", "")?.user?.name != null) {
            requireView().findViewById<AppCompatTextView>(R.id.tv_nameLeaderBoard).text =
                Util.getProfilePreference(mActivity, "ProfileInfo", "")?.user?.name
        } else if (Util.getLoginPreference(mActivity, "LoginInfo", "")?.data?.name != null) {
            requireView().findViewById<AppCompatTextView>(R.id.tv_nameLeaderBoard).text =
                Util.getLoginPreference(mActivity, "LoginInfo", "")?.data?.name
        }

        if (Util.getProfilePreference(mActivity, "ProfileInfo", "")?.user?.picture != null) {
            Picasso.with(mActivity)
                    .load(Util.getProfilePreference(mActivity, "ProfileInfo", "")?.user?.picture)
                    .placeholder(R.drawable.ic_image_place_holder)
                    .into(requireView().findViewById<RoundedImageView>(R.id.iv_leaderBoardProfile))
        } else if (Util.getLoginPreference(mActivity, "LoginInfo", "")?.data?.picture != null) {
            Picasso.with(mActivity)
                    .load(Util.getLoginPreference(mActivity, "LoginInfo", "")?.data?.picture)
                    .placeholder(R.drawable.ic_image_place_holder)
                    .into(requireView().findViewById<RoundedImageView>(R.id.iv_leaderBoardProfile))
        }
    }

    fun setClick() {
        // Tapping either the picture or its surrounding layout is routed to onClick.
        requireView().findViewById<RoundedImageView>(R.id.iv_leaderBoardProfile).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_leaderBoardProfile).setOnClickListener(this)
    }


    /**
     * Both branches open ProfileActivity and then finish the host activity, so Back does not
     * return to this screen.
     */
    override fun onClick(v: View?) {
        when (v) {
            requireView().findViewById<RoundedImageView>(R.id.iv_leaderBoardProfile) -> {
                startActivity(Intent(mActivity, ProfileActivity::class.java))
                mActivity.finish()
            }
            requireView().findViewById<LinearLayout>(R.id.ll_leaderBoardProfile) -> {
                startActivity(Intent(mActivity, ProfileActivity::class.java))
                mActivity.finish()
            }

        }
    }

    private fun leaderBoardList() {
        // If the stored login data has no uuid, Kotlin's toString on the null value sends the text
        // "null" as the id.
        leaderBoardLiveData =
            ApiClient().getInstance()?.getLeaderboard(
                Util.getLoginPreference(mActivity, "LoginInfo", "")?.data?.uuid.toString(),
                mActivity
            )
        // Passing this as the owner stops delivery after the fragment is destroyed.
        leaderBoardLiveData?.observe(this, object : Observer<LeaderBoard> {
            override fun onChanged(t: LeaderBoard?) {
                // A null response is ignored, and the screen keeps its current state.
                if (t != null) {
                    try {
                        // The code is compared as a string, so only exactly "200" counts as
                        // success.
                        if (t.code == "200") {
                            setAdapter(t)
                            setText(t)

                        } else {
                            // For any other code, the server message and the stored language go to
                            // Util.downloadModel, and the string its callback returns is shown as
                            // a long toast.
                            Util.downloadModel(object : Util.MyCallback {
                                override fun onCallback(value: String) {
                                    Toast.makeText(
                                        (mActivity),
                                        value,
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            }, t.message, language!!
                            )
                        }
                    } catch (e: Exception) {
                        // Errors thrown while handling a response, such as a null language hitting
                        // the !! assertion, are only logged.
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    fun setAdapter(leaderBoard: LeaderBoard) {
        // Sample data lists; the adapter is fed from the server response instead
        var number = ArrayList<String?>()
        number.add("1")
        number.add("2")
        number.add("3")
        number.add("4")
        number.add("5")
        number.add("6")
        number.add("7")
        number.add("8")
        number.add("9")
        number.add("10")

        var weight = ArrayList<String?>()
        weight.add("-8 kg")
        weight.add("-7.5 kg")
        weight.add("-4 kg")
        weight.add("-2.5 kg")
        weight.add("-2 kg")
        weight.add("+3 kg")
        weight.add("+2.5 kg")
        weight.add("+2 kg")
        weight.add("+1.5 kg")
        weight.add("+1 kg")

        var name = ArrayList<String?>()
        name.add("ALEX NORTH")
        name.add("SAM RIVERS")
        name.add("JORDAN HILL")
        name.add("CASEY STONE")
        name.add("MORGAN FIELD")
        name.add("RILEY BROOK")
        name.add("TAYLOR GRANT")
        name.add("JAMIE FORD")
        name.add("DREW CARTER")
        name.add("ROBIN LANE")

        var updown = ArrayList<String?>()
        updown.add("0")
        updown.add("0")
        updown.add("0")
        updown.add("0")
        updown.add("0")
        updown.add("1")
        updown.add("1")
        updown.add("0")
        updown.add("1")
        updown.add("1")

        requireView().findViewById<RecyclerView>(R.id.rv_leaderBoard).layoutManager =
            LinearLayoutManager(mActivity.applicationContext)

        // The list scrolls vertically in normal order, with the first data item at the top.
        requireView().findViewById<RecyclerView>(R.id.rv_leaderBoard).layoutManager =
            LinearLayoutManager(mActivity.applicationContext, LinearLayoutManager.VERTICAL, false)

        // The adapter receives the response's data list unchanged, so the ranking order is the
        // order the server sent.
        requireView().findViewById<RecyclerView>(R.id.rv_leaderBoard).adapter = LeaderBoardAdapter(
                leaderBoard!!.data, mActivity
        )

    }

    fun setText(leaderBoard: LeaderBoard) {
        try {
            // The large picture_set size is loaded, with a placeholder shown until it arrives or
            // if it fails.
            Picasso.with(mActivity)
                    .load(leaderBoard?.user?.picture_set?.twohundred)
                    .placeholder(R.drawable.ic_image_place_holder)
                    .into(requireView().findViewById<RoundedImageView>(R.id.iv_PictureLdrbrd))
            requireView().findViewById<AppCompatTextView>(R.id.tv_nameLdrbrd).text =
                leaderBoard?.user?.name
            if (leaderBoard.user_loss_percent != null) {
                // The percentage is shown with a leading minus sign, for example 4.5 becomes "-
                // 4.5%".
                requireView().findViewById<AppCompatTextView>(R.id.tv_weightLossLdrbrd).text = "- " + leaderBoard.user_loss_percent + "%"
            } else {
                requireView().findViewById<AppCompatTextView>(R.id.tv_weightLossLdrbrd).visibility =
                    View.INVISIBLE
            }
            if (leaderBoard.user_current_rank != null) {
                // With a rank present, the "not available" text is hidden entirely, and the rank
                // number is shown in its place.
                tv_noRanking.visibility = View.GONE
                requireView().findViewById<AppCompatTextView>(R.id.tv_numberLdrbrd).text =
                    leaderBoard.user_current_rank.toString()
            } else {
                requireView().findViewById<AppCompatTextView>(R.id.tv_numberLdrbrd).visibility =
                    View.INVISIBLE
                tv_noRanking.visibility = View.VISIBLE
            }
            // A smaller rank number is better, so a previous rank of 5 and a current rank of 3
            // shows ic_up, while 3 followed by 5 shows ic_down. An equal rank, or a missing rank
            // on either side, hides the arrow.
            if (leaderBoard.user_current_rank != null && leaderBoard.user_previous_rank != null) {
                if (leaderBoard.user_current_rank.toInt() < leaderBoard.user_previous_rank.toInt()) {
                    requireView().findViewById<ImageView>(R.id.iv_upDownLdrbrd).visibility =
                        View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.iv_upDownLdrbrd)
                        .setBackgroundResource(R.drawable.ic_up)
                } else if (leaderBoard.user_current_rank.toInt() > leaderBoard.user_previous_rank.toInt()) {
                    requireView().findViewById<ImageView>(R.id.iv_upDownLdrbrd).visibility =
                        View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.iv_upDownLdrbrd)
                        .setBackgroundResource(R.drawable.ic_down)
                } else if (leaderBoard.user_current_rank.toInt() == leaderBoard.user_previous_rank.toInt()) {
                    requireView().findViewById<ImageView>(R.id.iv_upDownLdrbrd).visibility =
                        View.INVISIBLE
                } else {
                    requireView().findViewById<ImageView>(R.id.iv_upDownLdrbrd).visibility =
                        View.INVISIBLE
                }
            } else {
                requireView().findViewById<ImageView>(R.id.iv_upDownLdrbrd).visibility =
                    View.INVISIBLE

            }
        } catch (e: Exception) {
            // Any failure while filling the row is logged, and the remaining views keep whatever
            // state they had reached.
            e.printStackTrace()
        }
    }

    fun translateText(){
        try{
            // The !! assertions throw if the view is missing. The catch below then leaves both
            // lateinit fields unbound, and a later use in setText fails inside its own try.
            tv_greetings=view?.findViewById(R.id.tv_greetings)!!
            tv_noRanking=view?.findViewById(R.id.tv_noRanking)!!

            // Each fixed text goes to Util.downloadModel with the stored language, and the string
            // its callback delivers replaces the view text. Until then, the layout's own text
            // stays in place.
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    tv_greetings.text = value
                }
            }, "Welcome", language!!
            )
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    tv_noRanking.text = value
                }
            }, "Your ranking not available", language!!
            )
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
}
