/*
 * On a tap in the sexual orientation picker, it closes the dialog and fills the sexual orientation
 * field with the callback output of Util.downloadModel for the tapped label. The key at that
 * position becomes the activity's sexOrientationID.
 */
package com.rensara.activity

import android.view.View
import android.widget.AdapterView
import com.norrenia.dialog.GenderListDialog
import com.rensara.utility.Util
import kotlin.jvm.internal.Ref

internal class SexualOrientationItemClickListener(private val activity: AdditionalInformationActivity,
                                                  private val genderListDialog: GenderListDialog, private val listValues: Ref.ObjectRef<*>, private val listKey: Ref.ObjectRef<*>) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        genderListDialog.dismiss()
        Util .downloadModel(object : Util.MyCallback {
            override fun onCallback(value: String) {
                activity.binding.etSexualOrientation.setText(value)
            }
        },(listValues.element as ArrayList<*>)[position] as String, activity.language!!)
        // This assignment runs independently of the callback above and reflects the tap even if
        // the field text updates later.
        activity.sexOrientationID = (listKey.element as ArrayList<*>)[position] as String
    }
}
