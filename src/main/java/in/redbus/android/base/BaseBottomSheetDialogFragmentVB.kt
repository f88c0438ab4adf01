package `in`.redbus.android.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.redbus.android.airporttransfers.views.BottomSheetExpandListener
import `in`.redbus.android.util.Utils

/**
 * BottomSheetDialogFragment whose view is the ViewBinding made by bindingFactory; binding is valid
 * between onCreateView and onDestroyView.
 */
abstract class BaseBottomSheetDialogFragmentVB<VB : ViewBinding>(
    private val bindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : BottomSheetDialogFragment() {

    val TAG: String = javaClass.simpleName

    private var _binding: VB? = null

    val binding: VB
        get() = _binding ?: error("binding was accessed outside of view lifecycle at ${lifecycle.currentState.name}")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = bindingFactory(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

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
        dialog?.setOnShowListener(BottomSheetExpandListener(2))
    }

    open fun showBottomSheetAboveKeyboard() {
        view?.viewTreeObserver?.addOnGlobalLayoutListener(BottomSheetKeyboardLayoutListener(this, 2))
    }
}
