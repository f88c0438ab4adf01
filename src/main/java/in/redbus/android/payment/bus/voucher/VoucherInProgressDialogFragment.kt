/*
 * Shows a dialog with no title and a custom window animation, containing a close button. Tapping
 * the button notifies an optional listener set through setOnClickListener, then dismisses the
 * dialog. The binding lives from onCreateView until onDestroy.
 */
package `in`.redbus.android.payment.bus.voucher

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import `in`.redbus.android.R
import `in`.redbus.android.databinding.VoucherInprogressDialogFragmentBinding

class VoucherInProgressDialogFragment : DialogFragment() {
    private var _binding: VoucherInprogressDialogFragmentBinding? = null
    private val binding get() = _binding!!
    private var listener: OnCloseButtonClickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The no-title feature has to be requested before the dialog's content is set, which is
        // why it happens in onCreateDialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.attributes.windowAnimations =
            R.style.DialogAnimation

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = VoucherInprogressDialogFragmentBinding.inflate(inflater, container, false)

        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.closeButton.setOnClickListener {
            // The listener is notified before dismissal; if none was set, the tap only dismisses.
            this.listener?.onCloseButtonClicked()
            this.dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    /**
     * A plain field, so after the system recreates the fragment it is null until set again.
     */
    fun setOnClickListener(listener: OnCloseButtonClickListener) {
        this.listener = listener
    }

    interface OnCloseButtonClickListener {
        fun onCloseButtonClicked()
    }
}
