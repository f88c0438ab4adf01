/*
 * Shows a bottom sheet asking whether to leave the audit. The exit button only dismisses the
 * sheet. The continue button first calls onCancelClicked on the UserSelectionListner registered
 * through setListner, then dismisses. If no listener was set, continue simply closes the sheet.
 */
package `in`.redbus.android.temporary.notifyme.ui.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import `in`.redbus.android.databinding.SafetyauditBackpressBottomsheetBinding

class SafetyAuditBackPressBottomSheet : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroy; the click handlers in onViewCreated
     * dereference it with !!, so they need it to be non-null.
     */
    private var binding: SafetyauditBackpressBottomsheetBinding? = null
    internal var listener : UserSelectionListner? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SafetyauditBackpressBottomsheetBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    companion object{
        @JvmStatic
        fun newInstance(): SafetyAuditBackPressBottomSheet {
            return SafetyAuditBackPressBottomSheet()
        }
    }

    interface UserSelectionListner{
        fun onCancelClicked()
    }

    fun setListner(listner : UserSelectionListner) {
        this.listener = listner
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.exitButton.setOnClickListener {
            dismiss()
        }
        binding!!.continueButton.setOnClickListener{
            // The callback runs before dismiss. A null listener skips it, and the sheet still
            // closes.
            listener?.onCancelClicked()
            dismiss()
        }
    }
}
