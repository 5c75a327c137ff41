/*
 * Fills the co-morbidity picker of AdditionalInformationActivity from the server's reply. On code
 * "200" the reply's map is merged into activity.co_morbidities, the selection list is rebuilt from
 * that map and a new Co_MorbitiesAdapter is set on the list view. Other codes send the message and
 * the activity's language to Util.downloadModel, whose callback shows a long toast.
 */
package com.rensara.activity

import android.widget.Toast
import androidx.lifecycle.Observer
import com.rensara.adapter.Co_MorbitiesAdapter
import com.rensara.model.CoMorbities
import com.rensara.model.ComorbitiesSelected
import com.rensara.utility.Util

//
// Observer of the response for the Co-Morbities.
//

internal class CoMorbiditiesListObserver(private val activity: AdditionalInformationActivity) :
    Observer<CoMorbities> {
    override fun onChanged(response: CoMorbities?) {
        response?.run {
            try {
                if (code.equals("200")) {
                    // putAll keeps earlier keys and overwrites repeated ones: {"1":"A"} plus a
                    // reply of {"1":"B","2":"C"} gives {"1":"B","2":"C"}. A null data map throws
                    // at !! before anything changes.
                    activity.co_morbidities.putAll(data!!)
                    // Walks the whole merged map, not only this response's data, refilling
                    // co_morbitiesSelectedList with one entry per key. Every entry starts unselected.
                    activity.co_morbitiesSelectedList.clear()
                    for ((key, value) in activity.co_morbidities) {
                        val comorbitiesSelected =
                            ComorbitiesSelected()
                        comorbitiesSelected.value = value
                        comorbitiesSelected.isSelected = false
                        comorbitiesSelected.id = key
                        activity.co_morbitiesSelectedList.add(comorbitiesSelected)
                    }
                    // Because every entry was recreated unselected, ticks made in the previous
                    // list do not carry over to the new adapter.
                    activity.binding.lvComobitiesList!!.adapter =
                        Co_MorbitiesAdapter(activity, activity.co_morbitiesSelectedList)
                } else {
                    Util.downloadModel(
                        object : Util.MyCallback {
                            override fun onCallback(value: String) {
                                Toast.makeText(
                                    activity.applicationContext,
                                    value,
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        },
                        message.toString(),
                        activity.language!!
                    )
                }
            } catch (e: Exception) {
                // Errors from either branch are printed and otherwise ignored.
                e.printStackTrace()
            }
        }
    }
}
