package app.translator.tasks

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import russian.english.translator.R

class BottomSheetShowListener() : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        val d  = di as BottomSheetDialog
        // Without the Material sheet container the dialog keeps its default behaviour.
        val bottomSheetInternal: View? = d.findViewById(R.id.design_bottom_sheet)
        if(bottomSheetInternal!=null) {
        val behave  = BottomSheetBehavior.from(bottomSheetInternal)
        behave.state = BottomSheetBehavior.STATE_EXPANDED
        // With skipCollapsed, dragging down hides the sheet rather than collapsing it.
        behave.skipCollapsed = true
        behave.isFitToContents = true
        }
    }
}
