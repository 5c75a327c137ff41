/*
 * On a tap in the ethnicity picker, it closes the dialog and shows the callback result of
 * Util.downloadModel, given the tapped label and the language, in the ethnicity field. It then
 * saves the parallel key as the activity's ethnicity ID.
 */
package com.rensara.activity

import android.view.View
import android.widget.AdapterView
import com.norrenia.dialog.GenderListDialog
import com.rensara.utility.Util
import kotlin.jvm.internal.Ref

internal class EthnicityItemClickListener(private val activity: AdditionalInformationActivity,
                                          private val genderListDialog: GenderListDialog, private val listValues: Ref.ObjectRef<*>, private val listKey: Ref.ObjectRef<*>) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        genderListDialog.dismiss()
        Util .downloadModel(object : Util.MyCallback {
            override fun onCallback(value: String) {
                activity.binding.etEthnicity.setText(value)
            }
        },(listValues.element as ArrayList<*>)[position] as String,activity.language!!)
        // A position beyond listKey's size throws here, even though the label lookup above
        // succeeded.
        activity.ethnicityID = (listKey.element as ArrayList<*>)[position] as String
    }
}
