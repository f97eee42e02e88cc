/*
 * When a bottom sheet dialog is shown, this opens its sheet fully, skips the collapsed state and
 * sizes the sheet to its content.
 */
package app.translator.tasks

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import russian.english.translator.R

class BottomSheetShowListener() : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        val sheetDialog = dialog as BottomSheetDialog
        val sheet: View? = sheetDialog.findViewById(R.id.design_bottom_sheet)
        // If no sheet view is found, nothing is changed and the dialog keeps its default behavior.
        if(sheet!=null) {
        val behavior  = BottomSheetBehavior.from(sheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.skipCollapsed = true
        behavior.isFitToContents = true
        }
    }
}
