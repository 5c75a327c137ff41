/*
 * Handles a tap in the disability picker. It closes the picker, passes the tapped label and the
 * activity's language to Util.downloadModel, and writes the string its callback delivers into the
 * disability field. It then stores the key at the same position as the activity's disability ID.
 */
package com.rensara.activity

import android.view.View
import android.widget.AdapterView
import com.norrenia.dialog.GenderListDialog
import com.rensara.utility.Util
import kotlin.jvm.internal.Ref

internal class DisabilityItemClickListener(private val activity: AdditionalInformationActivity,
                                         private val genderListDialog: GenderListDialog, private val listValues: Ref.ObjectRef<*>, private val listKey: Ref.ObjectRef<*>) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        genderListDialog.dismiss()
        // activity.language is force-unwrapped while the arguments are built, so a null language
        // throws here, after the dismiss and before the ID is stored.
        Util .downloadModel(object : Util.MyCallback {
            override fun onCallback(value: String) {
                activity.binding.etDisability  .setText(value)
            }
        },(listValues.element as ArrayList<*>)[position] as String, activity.language!!)
        // This reads the same position as the label lookup, so listKey must stay index-aligned
        // with listValues.
        activity.disabilityID = (listKey.element as ArrayList<*>)[position] as String
    }
}
