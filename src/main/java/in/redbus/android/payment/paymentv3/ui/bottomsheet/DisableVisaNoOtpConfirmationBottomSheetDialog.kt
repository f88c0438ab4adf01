/*
 * Shows a bottom sheet that asks the user to confirm turning off Visa no-OTP for one saved card.
 * newInstance stores the dispatch callback and the card token. onCreateDialog registers a show
 * listener that opens the sheet fully expanded. onViewCreated fills in the disclaimer and wires
 * the buttons: confirm sends GetVisaNoOtpDisEnrollTokenAction with the token and then dismisses,
 * and close only dismisses. The companion's static click and show functions repeat those same
 * steps for callers that pass the dialog in.
 */
package `in`.redbus.android.payment.paymentv3.ui.bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alrovex.flywheel.Action
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseBottomSheetDialogFragmentVB
import `in`.redbus.android.databinding.BottomDialogDisableVisaNoOtpBinding
import `in`.redbus.android.payment.paymentv3.data.actions.SavedCardAction

class DisableVisaNoOtpConfirmationBottomSheetDialog :
    BaseBottomSheetDialogFragmentVB<BottomDialogDisableVisaNoOtpBinding>(
        BottomDialogDisableVisaNoOtpBinding::inflate
    ) {

    /**
     * Both lateinit fields are set only by newInstance; a dialog built any other way throws
     * UninitializedPropertyAccessException when confirm is clicked.
     */
    private lateinit var cardToken: String
    private lateinit var dispatchAction: Function1<Action, Unit>

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogThemeV2
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast assumes the base class builds a BottomSheetDialog; any other Dialog type would
        // throw ClassCastException here.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { onDialogShown(dialog) }
        return dialog
    }

    private fun onDialogShown(dialog: DialogInterface) {
        val bottomSheetDialog = dialog as BottomSheetDialog

        // Set BottomSheet to Expanded Mode on Opening
        val bottomSheet = bottomSheetDialog.findViewById<View>(`in`.redbus.android.R.id.design_bottom_sheet)!!
        // The !! on the lookup throws if the sheet container is missing; forcing STATE_EXPANDED
        // opens the sheet at full height rather than at its peek height.
        BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The interval from the feature config is converted to text and placed into the disclaimer
        // string's format placeholder.
        binding.labelVisaNoOtpDisableDisclaimer.text = getString(
            R.string.visa_no_otp_disable_disclaimer,
            MemCache.getFeatureConfig().visaNoOtpEnrollmentIntervalAfterDenrollment.toString()
        )
        binding.buttonConfirm.setOnClickListener() {
            // The action is dispatched before dismiss, so the caller receives the token even
            // though the sheet closes at once.
            dispatchAction.invoke(SavedCardAction.GetVisaNoOtpDisEnrollTokenAction(this.cardToken))
            dismiss()
        }
        binding.buttonClose.setOnClickListener() {
            dismiss()
        }
    }

    companion object {
        // The confirm and close clicks of onViewCreated, for DisableVisaNoOtpConfirmationBottomSheetDialogClickListener.
        @JvmStatic
        fun onConfirmClick(dialog: DisableVisaNoOtpConfirmationBottomSheetDialog, v: View?) {
            // Gives the same result as the confirm listener, dispatching with the stored token and
            // then dismissing; the v parameter is not read.
            dialog.dispatchAction.invoke(SavedCardAction.GetVisaNoOtpDisEnrollTokenAction(dialog.cardToken))
            dialog.dismiss()
        }

        @JvmStatic
        fun onCancelClick(dialog: DisableVisaNoOtpConfirmationBottomSheetDialog, v: View?) {
            dialog.dismiss()
        }

        // The sheet's show step (its own show listener does the same): the sheet opens expanded.
        @JvmStatic
        fun onDialogShown(dialog: BottomSheetDialog, dialogInterface: DialogInterface) {
            BottomSheetBehavior.from(dialog.findViewById<View>(R.id.design_bottom_sheet)!!).state = BottomSheetBehavior.STATE_EXPANDED
        }
        fun newInstance(
            dispatchAction: (Action) -> Unit,
            cardToken: String
        ): DisableVisaNoOtpConfirmationBottomSheetDialog {
            val disableVisaNoOtpConfirmationBottomSheetDialog = DisableVisaNoOtpConfirmationBottomSheetDialog()
            disableVisaNoOtpConfirmationBottomSheetDialog.dispatchAction = dispatchAction
            disableVisaNoOtpConfirmationBottomSheetDialog.cardToken = cardToken
            return disableVisaNoOtpConfirmationBottomSheetDialog
        }
    }
}
