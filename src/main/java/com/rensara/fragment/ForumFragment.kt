/*
 * Drives the forum screen once its view exists: it first sets the fixed labels, then fills the
 * header from stored profile or login data, wires the clicks and loads the forum categories. The
 * category reply fills forumCategory, which backs both the post form's spinner and the horizontal
 * strip, and the strip calls back into getForum to fill the vertical thread list. Every request
 * returns a LiveData observed with the fragment as lifecycle owner. Every server message and fixed
 * label goes through Util.downloadModel with the stored language before it is shown.
 */
package com.rensara.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso
import com.rensara.R
import com.rensara.activity.ProfileActivity
import com.rensara.adapter.ForumAdapter
import com.rensara.adapter.ForumCategorySpinnerAdapter
import com.rensara.adapter.ForumTopAdapter
import com.rensara.base.BaseFragment
import com.rensara.model.ForumCategory
import com.rensara.model.ForumList
import com.rensara.model.ForumPost
import com.rensara.utility.Util
import com.rensara.webservice.ApiClient

/**
 * Tab 4: the category strip, the threads of the tapped category and the new-post form.
 */
class ForumFragment : BaseFragment(), Util.iForum, View.OnClickListener {
    /**
     * Each request replaces its LiveData reference here, and its observer is tied to the
     * fragment's lifecycle, so replies stop being delivered once the fragment is destroyed.
     */
    private var forumCategoryLiveData: LiveData<ForumCategory>? = null
    private var forumListLiveData: LiveData<ForumList>? = null
    private var forumPostLiveData: LiveData<ForumPost>? = null
    /**
     * Replaced wholesale by each successful category reply; the spinner adapter, the strip adapter
     * and the index lookup after posting all read this one list.
     */
    var forumCategory: ArrayList<ForumCategory.Data> = ArrayList()
    /**
     * Empty until onCreateView reads the stored language preference; every downloadModel call
     * receives it.
     */
    var language: String? = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With no container there is nothing to attach to, so no view is made, and the language is
        // read only when a view will be created.
        if (container == null) {
            return null
        }
        language = Util.getLanguagePreference(mActivity, "LanguageInfo", "")
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_forum, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // All four steps look views up through requireView, so they must run after onCreateView
        // has returned a view.
        translateText()
        setHeaderValue()
        setClick()
        forumCategoryList()
    }

    // Profile data takes precedence over login data for name and picture
    fun setHeaderValue() {
        // Each preference is read again for every lookup; a name or picture that is null in both
        // sources leaves the layout's own text or image in place.
        if (Util.getProfilePreference(mActivity, "ProfileInfo", "")?.user?.name != null) {
            requireView().findViewById<AppCompatTextView>(R.id.tv_nameForum).text =
                Util.getProfilePreference(mActivity, "ProfileInfo", "")?.user?.name
        } else if (Util.getLoginPreference(mActivity, "LoginInfo", "")?.data?.name != null) {
            requireView().findViewById<AppCompatTextView>(R.id.tv_nameForum).text =
                Util.getLoginPreference(mActivity, "LoginInfo", "")?.data?.name
        }

        if (Util.getProfilePreference(mActivity, "ProfileInfo", "")?.user?.picture != null) {
            Picasso.with(mActivity)
                .load(Util.getProfilePreference(mActivity, "ProfileInfo", "")?.user?.picture)
                .placeholder(R.drawable.ic_image_place_holder)
                .into(requireView().findViewById<RoundedImageView>(R.id.iv_profileForum))
        } else if (Util.getLoginPreference(mActivity, "LoginInfo", "")?.data?.picture != null) {
            Picasso.with(mActivity)
                .load(Util.getLoginPreference(mActivity, "LoginInfo", "")?.data?.picture)
                .placeholder(R.drawable.ic_image_place_holder)
                .into(requireView().findViewById<RoundedImageView>(R.id.iv_profileForum))
        }
    }

    fun setClick() {
        requireView().findViewById<RoundedImageView>(R.id.iv_profileForum).setOnClickListener(this)
        requireView().findViewById<View>(R.id.ll_profileForum).setOnClickListener(this)
        requireView().findViewById<AppCompatButton>(R.id.btn_forumPost).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // when compares v with freshly looked-up views by equality, which for views is identity,
        // so only the three registered views match and any other view does nothing.
        when (v) {
            requireView().findViewById<RoundedImageView>(R.id.iv_profileForum) -> {
                startActivity(Intent(mActivity, ProfileActivity::class.java))
                // Finishing the host activity removes it, so Back from the profile screen does not
                // come back here.
                mActivity.finish()
            }
            requireView().findViewById<View>(R.id.ll_profileForum) -> {
                startActivity(Intent(mActivity, ProfileActivity::class.java))
                mActivity.finish()
            }
            requireView().findViewById<AppCompatButton>(R.id.btn_forumPost) -> {
                forumPost()
            }
        }
    }

    private fun forumCategoryList() {
        // getInstance may give null, in which case the safe calls skip both the request and the
        // observer, and the strip is never filled.
        forumCategoryLiveData = ApiClient().getInstance()?.getAllForumCategory(mActivity)
        forumCategoryLiveData?.observe(this, object : Observer<ForumCategory> {
            override fun onChanged(t: ForumCategory?) {
                if (t != null) {
                    try {
                        // The reply code is compared as text, so any value other than "200", not
                        // just an error status, takes the message path.
                        if (t.code == "200") {
                            forumCategory = t.data
                            requireView().findViewById<Spinner>(R.id.sp_forumCategory).adapter =
                                ForumCategorySpinnerAdapter(mActivity, forumCategory)
                            // The first category starts selected, with its threads loaded.
                            if (forumCategory.size > 0) {
                                setCategoryAdapter(0)
                                getForum(forumCategory[0].uuid)
                            }
                        } else {
                            // The server message is passed through Util.downloadModel with the
                            // language, and the toast shows whatever value its callback returns.
                            Util.downloadModel(object : Util.MyCallback {
                                override fun onCallback(value: String) {
                                    Toast.makeText(mActivity, value, Toast.LENGTH_LONG).show()
                                }
                            }, t.message, language!!)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    fun setCategoryAdapter(selectedPosition: Int) {
        // A new layout manager and adapter are built on each call, so passing a different
        // selectedPosition is how the strip's selection changes; the fragment itself is handed
        // over as the Util.iForum callback.
        requireView().findViewById<RecyclerView>(R.id.rv_forumTop).layoutManager =
            LinearLayoutManager(mActivity.applicationContext, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_forumTop).adapter =
            ForumTopAdapter(forumCategory, mActivity, this, selectedPosition)
    }

    /**
     * Called by ForumTopAdapter with the tapped category's uuid.
     */
    override fun getForum(uuid: String) {
        // Each call starts a new request and registers a new observer, and the thread list gets a
        // new adapter whenever a "200" reply arrives.
        forumListLiveData = ApiClient().getInstance()?.getAllForumList(uuid, mActivity)
        forumListLiveData?.observe(this, object : Observer<ForumList> {
            override fun onChanged(t: ForumList?) {
                if (t != null) {
                    try {
                        if (t.code == "200") {
                            requireView().findViewById<RecyclerView>(R.id.rv_forum).layoutManager =
                                LinearLayoutManager(mActivity.applicationContext, LinearLayoutManager.VERTICAL, false)
                            requireView().findViewById<RecyclerView>(R.id.rv_forum).adapter =
                                ForumAdapter(t.data, mActivity)
                        } else {
                            Util.downloadModel(object : Util.MyCallback {
                                override fun onCallback(value: String) {
                                    Toast.makeText(mActivity, value, Toast.LENGTH_LONG).show()
                                }
                            }, t.message, language!!)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    /**
     * Posts the form's category, title and description with no image; on success the posted
     * category is selected and its threads reloaded.
     */
    private fun forumPost() {
        // selectedItem is null when the spinner has nothing selected, hence the nullable cast.
        val category = requireView().findViewById<Spinner>(R.id.sp_forumCategory).selectedItem as ForumCategory.Data?
        forumPostLiveData = ApiClient().getInstance()?.userForumPost(
            Util.getLoginPreference(mActivity, "LoginInfo", "")?.data?.uuid.toString(),
            category?.uuid.toString(),
            requireView().findViewById<AppCompatEditText>(R.id.et_forumTitle).text.toString(),
            requireView().findViewById<AppCompatEditText>(R.id.et_forumDescription).text.toString(),
            "",
            mActivity
        )
        forumPostLiveData?.observe(this, object : Observer<ForumPost> {
            override fun onChanged(t: ForumPost?) {
                if (t != null) {
                    try {
                        // The server message is shown for every reply, success or not, before the
                        // code is checked.
                        Util.downloadModel(object : Util.MyCallback {
                            override fun onCallback(value: String) {
                                Toast.makeText(mActivity, value, Toast.LENGTH_LONG).show()
                            }
                        }, t.message, language!!)
                        if (t.code == "200") {
                            requireView().findViewById<AppCompatEditText>(R.id.et_forumTitle).setText("")
                            requireView().findViewById<AppCompatEditText>(R.id.et_forumDescription).setText("")
                            // indexOf uses equality to find the posted category in forumCategory,
                            // so, for example, a post to the third category reselects position 2
                            // in the strip.
                            setCategoryAdapter(forumCategory.indexOf(category))
                            getForum(category!!.uuid)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    fun translateText() {
        try {
            // The views are looked up now, so a label that arrives after the tab is left does not
            // need the fragment's view.
            val tv_greetingsForum = requireView().findViewById<AppCompatTextView>(R.id.tv_greetingsForum)
            val tv_newPostForum = requireView().findViewById<AppCompatTextView>(R.id.tv_newPostForum)
            val et_forumTitle = requireView().findViewById<AppCompatEditText>(R.id.et_forumTitle)
            val et_forumDescription = requireView().findViewById<AppCompatEditText>(R.id.et_forumDescription)
            val btn_forumPost = requireView().findViewById<AppCompatButton>(R.id.btn_forumPost)
            // Each of the five labels is requested on its own and each callback writes only its
            // own view, so the replies may arrive in any order; the English text is what is handed
            // to downloadModel.
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    tv_greetingsForum.text = value
                }
            }, "Welcome", language!!)
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    tv_newPostForum.text = value
                }
            }, "New Post", language!!)
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    et_forumTitle.hint = value
                }
            }, "Title", language!!)
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    et_forumDescription.hint = value
                }
            }, "Description", language!!)
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    btn_forumPost.text = value
                }
            }, "POST", language!!)
        } catch (e: Exception) {
            // One exception, such as a missing view or a null language, stops the remaining label
            // requests and is only logged.
            e.printStackTrace()
        }
    }
}
