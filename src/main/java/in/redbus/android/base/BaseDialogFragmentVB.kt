/*
 * Dialog fragment base that builds a ViewBinding from a factory passed to its constructor and
 * exposes it only while the view exists. It also offers helpers to dismiss with the keyboard
 * hidden, expand the sheet on show, and react to keyboard layout changes. onCreateView sets the
 * binding and onDestroyView clears it, so binding throws before the first call and after the
 * second.
 */
package `in`.redbus.android.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import `in`.redbus.android.airporttransfers.views.BottomSheetExpandListener
import `in`.redbus.android.util.Utils

public abstract class BaseDialogFragmentVB<VB : ViewBinding> : DialogFragment {

    /**
     * Set only by the factory constructor; with the no-arg constructor, onCreateView throws
     * UninitializedPropertyAccessException unless a subclass overrides it.
     */
    private lateinit var bindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> VB

    public val TAG: String = javaClass.simpleName

    public constructor()

    public constructor(bindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> VB) : super() {
        this.bindingFactory = bindingFactory
    }

    private var _binding: VB? = null
        get() = field

    public val binding: VB
        get() = _binding ?: error("binding was accessed outside of view lifecycle at ${lifecycle.currentState.name}")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Uses the fragment's own layoutInflater rather than the inflater argument, and passes
        // false so the fragment manager, not the inflater, attaches the root.
        _binding = bindingFactory(layoutInflater, container, false)
        return binding.root
    }

    public fun dismissDialog() {
        Utils.hideInputKeyBoard(view, requireActivity())
        dismiss()
    }

    public fun expandDialog() {
        // Does nothing if the dialog does not exist yet, and replaces any show listener already
        // set on it, so it takes effect only if called before the dialog is shown.
        dialog?.setOnShowListener(BottomSheetExpandListener(3))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the binding's views be collected; binding then throws until
        // the next onCreateView.
        _binding = null
    }

    public fun showBottomSheetAboveKeyboard() {
        // Does nothing when called before onCreateView or after onDestroyView, since view is null
        // then.
        view?.viewTreeObserver?.addOnGlobalLayoutListener(BottomSheetKeyboardLayoutListener(this, 2))

    }
}
