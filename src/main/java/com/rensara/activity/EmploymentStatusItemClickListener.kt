/*
 * Reacts to a tap in the employment status picker. It dismisses the dialog and sends the tapped
 * label through Util.downloadModel with the activity language, putting the callback's string into
 * the employment status field. The key at that position becomes the activity's employment status
 * ID.
 */
package com.rensara.activity

import android.view.View
import android.widget.AdapterView
import com.norrenia.dialog.GenderListDialog
import com.rensara.utility.Util
import kotlin.jvm.internal.Ref

internal class EmploymentStatusItemClickListener (private val activity: AdditionalInformationActivity,
                                                  private val genderListDialog: GenderListDialog, private val listValues: Ref.ObjectRef<*>, private val listKey: Ref.ObjectRef<*>) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        genderListDialog.dismiss()
        Util .downloadModel(object : Util.MyCallback {
            override fun onCallback(value: String) {
                activity.binding.etEmploymentStatus.setText(value)
            }
        },(listValues.element as ArrayList<*>)[position] as String,activity.language!!)
        // The ID is assigned without waiting for the callback, so it can be stored before the
        // field text changes.
        activity.employmentStatusID = (listKey.element as ArrayList<*>)[position] as String

    }
}
