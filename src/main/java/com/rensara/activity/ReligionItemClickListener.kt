/*
 * Handles a tap in the religion picker. It dismisses the dialog and writes the string that
 * Util.downloadModel hands back for the tapped label and language into the religion field. It then
 * records the key at the same index as the activity's religion ID.
 */
package com.rensara.activity

import android.view.View
import android.widget.AdapterView
import com.norrenia.dialog.GenderListDialog
import com.rensara.utility.Util
import kotlin.jvm.internal.Ref

internal class ReligionItemClickListener(private val activity: AdditionalInformationActivity,
                                         private val genderListDialog: GenderListDialog, private val listValues: Ref.ObjectRef<*>, private val listKey: Ref.ObjectRef<*>) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        genderListDialog.dismiss()
        Util .downloadModel(object : Util.MyCallback {
            override fun onCallback(value: String) {
                activity.binding.etReligion.setText(value)
            }
        },(listValues.element as ArrayList<*>)[position] as String,activity.language!!)
        // listKey and listValues are indexed by the same position, so their orders must match, or
        // the wrong ID is stored.
        activity.religionID = (listKey.element as ArrayList<*>)[position] as String
    }
}
