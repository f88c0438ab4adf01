/*
 * Shows a bottom sheet that asks the user to confirm leaving the GFT flow. The close and
 * continue-booking buttons only dismiss the sheet. The go-back button dismisses it and then
 * notifies the callback registered through setOnclickListener. Texts and enabled states are
 * reapplied in onStart each time the sheet starts, while click handlers are wired once in
 * onViewCreated. The companion repeats the three click behaviours as static methods that take the
 * dialog as a parameter.
 */
package `in`.redbus.android.payment.gft.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import `in`.redbus.android.R
import `in`.redbus.android.base.BaseBottomSheetDialogFragmentVB
import `in`.redbus.android.databinding.BottomSheetGftExitBinding

class ExitGFTBottomSheetDialog :
    BaseBottomSheetDialogFragmentVB<BottomSheetGftExitBinding>(BottomSheetGftExitBinding::inflate) {
    /**
     * Stays null until setOnclickListener is called, and go-back then only dismisses. As a plain
     * field it is not restored when the fragment is recreated.
     */
    private var listener: ExitGftBottomSheetCallback? = null

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogThemeV2
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast assumes the base class returns a BottomSheetDialog; any other Dialog type
        // throws ClassCastException.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Open the sheet fully expanded once it is shown
        dialog.setOnShowListener {
            val bottomSheetDialog = dialog
            val bottomSheet: View? =
                bottomSheetDialog.findViewById(R.id.design_bottom_sheet)
            // design_bottom_sheet is the Material sheet container id; the non-null assertion
            // throws if the view is missing. Forcing STATE_EXPANDED skips the collapsed peek
            // height.
            BottomSheetBehavior.from(bottomSheet!!).state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Because this runs on every onStart, the texts are reset after the sheet returns from the
        // background.
        setUpGFTViews()
    }

    private fun setUpGFTViews() {
        binding.buttonContinueBooking.isEnabled = true
        binding.buttonGoBack.isEnabled = true
        binding.labelSeatBlockedAlready.text = getString(R.string.gft_exit_dialog_description)
        binding.textTitle.text = getString(R.string.gft_exit_dialog_title)
        binding.buttonGoBack.text = getString(R.string.gft_exit_dialog_go_back)
        binding.buttonContinueBooking.text = getString(R.string.gft_exit_dialog_continue_booking)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonClose.setOnClickListener {
            dismiss()
        }
        binding.buttonGoBack.setOnClickListener {
            dismiss()
            // The callback fires after dismiss is requested, so the listener runs while the sheet
            // is going away.
            listener?.onBackButtonClicked()
        }
        binding.buttonContinueBooking.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Despite the general name, the callback is only invoked by the go-back button.
     */
    fun setOnclickListener(callback: ExitGftBottomSheetCallback) {
        this.listener = callback
    }

    interface ExitGftBottomSheetCallback {
        fun onBackButtonClicked()
    }

    companion object {
        @JvmStatic
        fun newInstance(): ExitGFTBottomSheetDialog {
            return ExitGFTBottomSheetDialog()
        }

        // The three button clicks of onViewCreated, for ExitGFTBottomSheetDialogClickListener.
        @JvmStatic
        fun onCloseClicked(dialog: ExitGFTBottomSheetDialog, v: View?) {
            dialog.dismiss()
        }

        @JvmStatic
        fun onGoBackClicked(dialog: ExitGFTBottomSheetDialog, v: View?) {
            dialog.dismiss()
            // The companion can read the private listener field; a null listener means only the
            // dismissal happens.
            dialog.listener?.onBackButtonClicked()
        }

        @JvmStatic
        fun onContinueBookingClicked(dialog: ExitGFTBottomSheetDialog, v: View?) {
            dialog.dismiss()
        }
    }
}
