/*
 * Forces a bottom sheet dialog to open fully expanded as soon as it is shown. The type code only
 * selects a when branch. Every branch, including else, runs the same three steps: it casts the
 * dialog to BottomSheetDialog, finds the Material library's internal sheet container by its
 * design_bottom_sheet id, and sets that container's behavior state to expanded. The type passed at
 * construction therefore has no effect on the result.
 */
package `in`.redbus.android.airporttransfers.views

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import `in`.redbus.android.R

class BottomSheetExpandListener(
    private val type:Int
) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        when(type){
            // PriceCalendarBottomSheet
            0 -> {
                // The cast throws if this listener is attached to anything other than a
                // BottomSheetDialog, including a null dialog.
                val bottomSheetDialog = di as BottomSheetDialog
                // The container is looked up when the dialog is shown. The !! throws if no view
                // with this id exists in the dialog.
                val bottomSheetInternal = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)!!
                // BottomSheetBehavior.from needs a view whose layout params carry a bottom sheet
                // behavior. STATE_EXPANDED opens the sheet at full height instead of its peek
                // height.
                BottomSheetBehavior.from(bottomSheetInternal as FrameLayout).state = BottomSheetBehavior.STATE_EXPANDED
            }

            // BaseBottomSheetDialogFragment
            1 -> {
                val bottomSheetDialog = di as BottomSheetDialog
                val bottomSheetInternal = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)!!
                BottomSheetBehavior.from(bottomSheetInternal as FrameLayout).state = BottomSheetBehavior.STATE_EXPANDED
            }

            // BaseBottomSheetDialogFragmentVB
            2 -> {
                val bottomSheetDialog = di as BottomSheetDialog
                val bottomSheetInternal = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)!!
                BottomSheetBehavior.from(bottomSheetInternal as FrameLayout).state = BottomSheetBehavior.STATE_EXPANDED
            }

            // BaseDialogFragmentVB
            3 -> {
                val bottomSheetDialog = di as BottomSheetDialog
                val bottomSheetInternal = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)!!
                BottomSheetBehavior.from(bottomSheetInternal as FrameLayout).state = BottomSheetBehavior.STATE_EXPANDED
            }

            // PartnerOfferTermsAndConditionBS
            4 -> {
                val bottomSheetDialog = di as BottomSheetDialog
                val bottomSheetInternal = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)!!
                BottomSheetBehavior.from(bottomSheetInternal as FrameLayout).state = BottomSheetBehavior.STATE_EXPANDED
            }

            // TermsAndConditionsDialog
            5 -> {
                val bottomSheetDialog = di as BottomSheetDialog
                val bottomSheetInternal = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)!!
                BottomSheetBehavior.from(bottomSheetInternal as FrameLayout).state = BottomSheetBehavior.STATE_EXPANDED
            }

            // CustomCalenderBottomSheet
            else -> {
                // Any type other than 0 to 5 lands here, with exactly the same effect as the
                // numbered branches.
                val bottomSheetDialog = di as BottomSheetDialog
                val bottomSheetInternal = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)!!
                BottomSheetBehavior.from(bottomSheetInternal as FrameLayout).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}
