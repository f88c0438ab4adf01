/*
 * Configures a BottomSheetDialog's sheet when the dialog is shown, choosing the setup by actionId.
 * Cases 0 to 2 look up the design_bottom_sheet view in the stored dialog and adjust its
 * BottomSheetBehavior directly. Cases 3 to 6 and any other value hand the work to static helpers
 * on payment bottom sheet classes, passing both the stored dialog and the DialogInterface that was
 * shown.
 */
package `in`.redbus.android.busBooking.custInfo

import android.content.DialogInterface
import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import `in`.redbus.android.R
import `in`.redbus.android.payment.bus.dbt.PagoVoucherExitBottomSheet
import `in`.redbus.android.payment.paymentv3.ui.bottomsheet.DisableVisaNoOtpConfirmationBottomSheetDialog
import `in`.redbus.android.payment.paymentv3.ui.bottomsheet.ExitPaymentScreenBottomSheetDialog
import `in`.redbus.android.payment.paymentv3.ui.bottomsheet.PayAtBankOrStoreBottomSheet
import `in`.redbus.android.payment.paymentv3.ui.bottomsheet.RebookBottomSheetDialog

class BottomSheetShowListener(private val dialog: BottomSheetDialog, private val actionId: Int) : DialogInterface.OnShowListener {

    /**
     * The constructor's dialog (this.dialog) is used for view lookups and listeners, while the
     * parameter dialog is only forwarded to the helpers.
     */
    override fun onShow(dialog: DialogInterface) {
        when (actionId) {
            0 -> {
                val bottomSheet = this.dialog.findViewById<View>(R.id.design_bottom_sheet)
                // The !! throws a NullPointerException if the dialog has no design_bottom_sheet
                // view.
                val behavior = BottomSheetBehavior.from(bottomSheet!!)
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                // The sheet opens fully expanded and cannot be dragged, so the user cannot drag it
                // closed.
                behavior.setDraggable(false)
                behavior.addBottomSheetCallback(OrderCreationErrorBottomSheetCallback(behavior))
                // These calls replace any dismiss or cancel listener set earlier on this dialog.
                this.dialog.setOnDismissListener(OrderCreationErrorDismissListener())
                this.dialog.setOnCancelListener(OrderCreationErrorCancelListener())
            }
            1 -> {
                val bottomSheet = this.dialog.findViewById<View?>(R.id.design_bottom_sheet)
                // Clears the sheet container's background to transparent before the same view is
                // handed to BottomSheetBehavior.
                bottomSheet?.setBackgroundResource(android.R.color.transparent)
                val behavior = BottomSheetBehavior.from(bottomSheet!!)
                // With hiding turned off, swiping down does not hide the sheet, and it starts
                // fully expanded.
                behavior.isHideable = false
                behavior.state = BottomSheetBehavior.STATE_EXPANDED

            }
            // Case 2 runs the same steps as case 1.
            2 -> {

                val bottomSheet = this.dialog.findViewById<View?>(R.id.design_bottom_sheet)
                bottomSheet?.setBackgroundResource(android.R.color.transparent)
                val behavior = BottomSheetBehavior.from(bottomSheet!!)
                behavior.isHideable = false
                behavior.state = BottomSheetBehavior.STATE_EXPANDED

            }
            3 -> {
                // Cases 3 to 6 each delegate to a different helper with the same two arguments.
                PagoVoucherExitBottomSheet.expandSheetOnShow(this.dialog, dialog)
            }
            4 -> {
                DisableVisaNoOtpConfirmationBottomSheetDialog.onDialogShown(this.dialog, dialog)
            }
            5 -> {
                ExitPaymentScreenBottomSheetDialog.expandBottomSheet(this.dialog, dialog)
            }
            6 -> {
                PayAtBankOrStoreBottomSheet.onDialogShown(this.dialog, dialog)
            }
            else -> {
                // Any actionId outside 0 to 6, including negative values, reaches this branch.
                RebookBottomSheetDialog.onDialogShow(this.dialog, dialog)
            }
        }
    }
}
