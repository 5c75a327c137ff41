/*
 * Shows the signed-in user's name and picture, a horizontal list of activities from the API and a
 * map with one marker per activity, with headings translated into the user's language.
 * onCreateView asks for the map asynchronously and reads the language; onActivityCreated then sets
 * the translated headings, the header and the click handlers, and starts observing the activities.
 * A successful response is kept in markerClickActivity, shown in the list and pinned on the map.
 * The map and the data may arrive in either order, so markers are added by whichever comes second.
 * Translated strings arrive later through Util.downloadModel callbacks.
 */
package com.rensara.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.squareup.picasso.Picasso
import com.rensara.R
import com.rensara.activity.NearbyActivity
import com.rensara.activity.ProfileActivity
import com.rensara.adapter.NearestActivityAdapter
import com.rensara.base.BaseFragment
import com.rensara.model.Activities
import com.rensara.utility.Util
import com.rensara.utility.Util.MyCallback
import com.rensara.webservice.ApiClient
import kotlinx.android.synthetic.main.fragment_nearest_activities.*

class NearestActivitiesFragment : BaseFragment(), OnMapReadyCallback, View.OnClickListener {
    // Holds the LiveData returned by ApiClient; it is observed with this fragment as lifecycle
    // owner, so updates stop when the fragment is destroyed.
    private var activitiesLiveData: LiveData<Activities>? = null
    private lateinit var mMap: GoogleMap
    // Last response with code "200". onMapReady reads it to add markers that arrived early, and
    // the info window handler reads it to turn a marker title back into an activity uuid.
    var markerClickActivity: Activities? = null
    private lateinit var tv_greetings: AppCompatTextView
    private lateinit var tv_nearTite: AppCompatTextView
    val markerMap = HashMap<String, String>()
    // Passed with !! to every downloadModel call, so a null language throws a NullPointerException
    // there.
    var language: String? = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // With no parent container, no view is created for this fragment.
        if (container == null) return null
        val root =
            inflater.inflate(R.layout.fragment_nearest_activities, container, false)
        // getMapAsync delivers the map later through onMapReady; until then mMap is not
        // initialized.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
        language = Util.getLanguagePreference(mActivity, "LanguageInfo", "")

        return root
    }

    // Runs after onCreateView, so the view lookups in setTranslatedText and the synthetic view
    // references have a view to work on.
    override fun onActivityCreated(savedInstanceState: Bundle?) {

        super.onActivityCreated(savedInstanceState)
        setTranslatedText()
        setHeaderValue()
        setOnClick()
        getAllActivities()

    }

    // The profile preference wins over the login preference, and name and picture are chosen
    // separately. The name can come from one and the picture from the other, and if neither has a
    // value the view keeps its layout default.
    fun setHeaderValue() {
        if (Util.getProfilePreference(mActivity, "ProfileInfo", "")?.user?.name != null) {
        tv_nameNearest.text=(Util.getProfilePreference(mActivity, "ProfileInfo", "")?.user?.name)

        } else if (Util.getLoginPreference(mActivity, "LoginInfo", "")?.data?.name != null) {

            tv_nameNearest.text=(Util.getLoginPreference(
                mActivity,
                "LoginInfo",
                ""
            )?.data?.name)

        }



        if (Util.getProfilePreference(mActivity, "ProfileInfo", "")?.user?.picture != null) {

            // The placeholder shows while Picasso loads the picture URL.
            Picasso.with(mActivity)
                .load(
                    Util.getProfilePreference(
                        mActivity,
                        "ProfileInfo",
                        ""
                    )?.user?.picture
                )
                .placeholder(R.drawable.ic_image_place_holder)
                .into(iv_nearestProfile);

        } else  if (Util.getLoginPreference(mActivity, "LoginInfo", "")?.data?.picture != null) {

            Picasso.with(mActivity)
                .load(
                    Util.getLoginPreference(
                        mActivity,
                        "LoginInfo",
                        ""
                    )?.data?.picture
                )
                .placeholder(R.drawable.ic_image_place_holder)
                .into(iv_nearestProfile);

        }
    }

    private fun setOnClick() {
        iv_nearestProfile.setOnClickListener(this)
        ll_nearestProfile.setOnClickListener(this)
    }

    // Both the picture and the profile row open ProfileActivity and finish the host activity, so
    // Back does not return to this screen.
    override fun onClick(v: View?) {
        if (v == iv_nearestProfile) {
            startActivity(Intent(mActivity, ProfileActivity::class.java))
            mActivity.finish()
        } else if (v == ll_nearestProfile) {

            startActivity(Intent(mActivity, ProfileActivity::class.java))
            mActivity.finish()
        }
    }

    private fun getAllActivities() {

        // The call returns null if getInstance does, and then nothing is observed.
        activitiesLiveData = ApiClient().getInstance()?.getAllActivities(mActivity)
        activitiesLiveData?.observe(this, Observer {
            // A null emission is skipped and leaves the current list and markers as they are.
            if (it == null) return@Observer
            try {
                // The code is compared as the string "200". Any other code sends the server
                // message through translation and shows it as a long toast.
                if (it.code.equals("200")) {
                    markerClickActivity = it
                    setNearestActivityAdapter(it)
                } else {
                    Util.downloadModel(object : MyCallback {
                        override fun onCallback(value: String) {
                            Toast.makeText(mActivity, value, Toast.LENGTH_LONG).show()

                        }

                    }, it.message, language!!)

                }
            } catch (e: Exception) {
                // Any failure while rendering the response, including a null language, is printed
                // and the update is dropped.
                e.printStackTrace()
            }
        })

    }

    // Sets the total label, the list and the markers from one response. The label text is built
    // before translation; for example five activities give "Total Activities: 5", and a null list
    // gives "Total Activities: null".
    fun setNearestActivityAdapter(data: Activities?) {


        Util.downloadModel(
            object : MyCallback {
                override fun onCallback(value: String) {
                    // A fragment whose view is gone by the time the translation comes shows nothing.
                    view?.findViewById<AppCompatTextView>(R.id.tv_totalActivity)
                        ?.text=(value)

                }

            },
            "Total Activities: " + data?.data?.size,
            language!!
        )

        var categoryName: ArrayList<String>?
        categoryName = ArrayList()
        categoryName.add("UEFA Champions League")
        categoryName.add("UEFA European Championship")
        categoryName.add("Africa Cup of Nations")

        rv_activity.layoutManager = LinearLayoutManager(mActivity.applicationContext)
        // This replaces the manager set on the line above, so the list scrolls horizontally.
        rv_activity.layoutManager =
            LinearLayoutManager(mActivity.applicationContext, LinearLayoutManager.HORIZONTAL, false)
        rv_activity.adapter = NearestActivityAdapter(
            data?.data,
            mActivity
        )
        // Markers appear now only if the map is already ready; otherwise onMapReady adds them from
        // markerClickActivity.
        addCustomMarker(data)
    }

    fun addCustomMarker(data: Activities?) {

        // Before onMapReady there is no map yet; onMapReady adds the markers then.
        if (data?.data != null && ::mMap.isInitialized) {
            // Each activity gets a marker at its latitude and longitude, titled with its name. The
            // camera moves on every pass, so it ends on the last activity at zoom 5; with three
            // activities the view centres on the third.
            for (i in data.data!!) {
                mMap.addMarker(
                    MarkerOptions().position(
                        LatLng(
                            i.latitude.toDouble(),
                            i.longitude.toDouble()
                        )
                    ).anchor(0.5f, 0.5f).title(i.name)
                        .icon(bitmapDescriptorFromVector(mActivity, R.drawable.ic_marker))
                )
                mMap.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(
                            i.latitude.toDouble(),
                            i.longitude.toDouble()
                        ), 5f
                    )
                )

            }
        }

    }

    // onMapReady is the only place mMap is assigned; activities that arrived before it get their
    // markers here.
    override fun onMapReady(googleMap: GoogleMap) {
        // Assigned before addCustomMarker so that its isInitialized check passes.
        mMap = googleMap;
        addCustomMarker(markerClickActivity)

        val sydney = LatLng(-34.0, 151.0)
        val usa = LatLng(36.7783, 19.4179)
        val india = LatLng(27.6648, 81.5158)
        mMap.setOnMarkerClickListener(object : GoogleMap.OnMarkerClickListener {
            override fun onMarkerClick(marker: Marker): Boolean {


                // Returning false keeps the map's default behaviour, which centres the marker and
                // opens its info window.
                return false
            }
        })
        // Opens the activity whose name matches the tapped marker's title
        mMap.setOnInfoWindowClickListener(object : GoogleMap.OnInfoWindowClickListener {
            override fun onInfoWindowClick(marker: Marker) {

                val intent = Intent(mActivity, NearbyActivity::class.java)
                // Matches by name, so two activities with the same name as the title each start
                // NearbyActivity. The !! holds in practice, because markers exist only after a
                // response with a non-null list was stored.
                for (i in markerClickActivity?.data!!) {
                    if (marker.title.equals(i.name)) {
                        intent.putExtra("activityTag", i.uuid)
                        mActivity.startActivity(intent)

                    }
                }

            }
        })

        mMap.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
            // Returning null keeps the default window frame and fills it from getInfoContents.
            override fun getInfoWindow(marker: Marker): View? {
                return null
            }

            // The window holds only the marker title, in bold red centred text.
            override fun getInfoContents(marker: Marker): View {
                val info = LinearLayout(mActivity)
                info.orientation = LinearLayout.VERTICAL

                val title = TextView(mActivity)
                title.setTextColor(Color.RED)
                title.gravity = Gravity.CENTER
                title.setTypeface(null, Typeface.BOLD)
                title.text = marker.title

                info.addView(title)

                return info
            }

        })
    }

    // Draws the marker icon over a transparent background, offset by (40, 20)
    private fun bitmapDescriptorFromVector(
        context: Context,
        vectorDrawableResourceId: Int
    ): BitmapDescriptor {
        // The transparent background sets the bitmap's size; any part of the icon past its edge
        // after the (40, 20) offset is clipped.
        val background =
            ContextCompat.getDrawable(context, R.drawable.ic_marker_transparent)
        background!!.setBounds(
            0,
            0,
            background.intrinsicWidth,
            background.intrinsicHeight
        )
        val vectorDrawable =
            ContextCompat.getDrawable(context, vectorDrawableResourceId)
        vectorDrawable!!.setBounds(
            40,
            20,
            vectorDrawable.intrinsicWidth + 40,
            vectorDrawable.intrinsicHeight + 20
        )
        // ARGB_8888 keeps the alpha channel, so the transparent background stays transparent on
        // the map.
        val bitmap = Bitmap.createBitmap(
            background.intrinsicWidth,
            background.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        background.draw(canvas)
        vectorDrawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    // Looks the heading views up in the fragment's view. If the view or either heading is missing,
    // the !! throws, the exception is printed and both headings keep their layout text.
    fun setTranslatedText() {
        try {
            tv_greetings = view?.findViewById<AppCompatTextView>(R.id.tv_greetings)!!
            tv_nearTite = view?.findViewById<AppCompatTextView>(R.id.tv_nearTite)!!
            Util.downloadModel(
                object : MyCallback {
                    override fun onCallback(value: String) {
                        // Runs when the translation arrives, writing to the field assigned above.
                        tv_greetings.text=(value)

                    }

                },
                "Welcome",
                language!!
            )

            Util.downloadModel(
                object : MyCallback {
                    override fun onCallback(value: String) {

                        tv_nearTite.text=(value)

                    }

                },
                "NEARBY ACTIVITIES",
                language!!
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
