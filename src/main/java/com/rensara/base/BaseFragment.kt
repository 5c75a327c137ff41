/*
 * Base fragment that, when created, casts its host activity to MainActivity and keeps it in
 * mActivity for subclasses.
 */
package com.rensara.base

import android.os.Bundle

import androidx.fragment.app.Fragment

open class BaseFragment : Fragment() {
    lateinit var mContext: ShapeupApplication
    lateinit var mActivity: MainActivity


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast throws ClassCastException if this fragment is hosted by any activity other than
        // MainActivity.
        mActivity = activity as MainActivity

    }
}
