package `in`.redbus.android.base

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.redbus.android.airporttransfers.views.BottomSheetExpandListener
import `in`.redbus.android.util.Utils

/**
 * BottomSheetDialogFragment with the app's sheet helpers; subclasses make their own view.
 */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    val TAG: String = javaClass.simpleName

    /**
     * Hides the keyboard and dismisses the sheet.
     */
    fun dismissDialog() {
        Utils.hideInputKeyBoard(view, requireActivity())
        dismiss()
    }

    /**
     * Opens the sheet fully expanded; call before it is shown.
     */
    fun expandDialog() {
        dialog?.setOnShowListener(BottomSheetExpandListener(1))
    }

    open fun showBottomSheetAboveKeyboard() {
        view?.viewTreeObserver?.addOnGlobalLayoutListener(BottomSheetKeyboardLayoutListener(this, 1))
    }
}
