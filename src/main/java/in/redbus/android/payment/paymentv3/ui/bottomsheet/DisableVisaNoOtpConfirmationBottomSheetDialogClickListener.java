/*
 * Routes clicks for DisableVisaNoOtpConfirmationBottomSheetDialog to a static handler on that
 * class, with the stored dialog and the clicked view. The index supplied at construction selects
 * the handler: 0 calls onConfirmClick.
 */
package in.redbus.android.payment.paymentv3.ui.bottomsheet;

import android.view.View;

/**
 * View.OnClickListener implementations for DisableVisaNoOtpConfirmationBottomSheetDialog.
 */

public final class DisableVisaNoOtpConfirmationBottomSheetDialogClickListener implements View.OnClickListener {
    public final DisableVisaNoOtpConfirmationBottomSheetDialog dialog;
    public final int index;

    public DisableVisaNoOtpConfirmationBottomSheetDialogClickListener(DisableVisaNoOtpConfirmationBottomSheetDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0:
                DisableVisaNoOtpConfirmationBottomSheetDialog.onConfirmClick(dialog, v);
                break;
            // Any index other than 0 cancels, so only index 0 ever reaches the confirm handler.
            default:
                DisableVisaNoOtpConfirmationBottomSheetDialog.onCancelClick(dialog, v);
                break;
        }
    }
}
