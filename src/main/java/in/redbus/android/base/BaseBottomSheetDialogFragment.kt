package `in`.redbus.android.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.redbus.android.airporttransfers.views.BottomSheetExpandListener
import `in`.redbus.android.util.Utils

/**
 * BottomSheetDialogFragment with the app's sheet helpers; the view is inflated from getLayoutId(),
 * or made by the subclass's own onCreateView.
 */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    val TAG: String = javaClass.simpleName

    /**
     * Layout of the sheet's view; -1 when the subclass makes the view itself.
     */
    open fun getLayoutId(): Int = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        if (getLayoutId() == -1) super.onCreateView(inflater, container, savedInstanceState)
        else inflater.inflate(getLayoutId(), container, false)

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
