/*
 * Maps one of five button roles on ExitPaymentScreenBottomSheetDialog to its static handler,
 * chosen by the constructor's index. 0 closes, 1 confirms going back, 2 continues and 3 applies an
 * offer. The stored dialog and the clicked view are passed along each time.
 */
package in.redbus.android.payment.paymentv3.ui.bottomsheet;

import android.view.View;

/**
 * View.OnClickListener implementations for ExitPaymentScreenBottomSheetDialog.
 */

public final class ExitPaymentScreenBottomSheetDialogClickListener implements View.OnClickListener {
    public final ExitPaymentScreenBottomSheetDialog dialog;
    public final int index;

    public ExitPaymentScreenBottomSheetDialogClickListener(ExitPaymentScreenBottomSheetDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0:
                ExitPaymentScreenBottomSheetDialog.onCloseClick(dialog, v);
                break;
            case 1:
                ExitPaymentScreenBottomSheetDialog.onGoBackConfirmClick(dialog, v);
                break;
            case 2:
                ExitPaymentScreenBottomSheetDialog.onContinueClick(dialog, v);
                break;
            case 3:
                ExitPaymentScreenBottomSheetDialog.onApplyOfferClick(dialog, v);
                break;
            // Indexes 4 and above, and negative indexes, all land on onOfferCodeClick.
            default:
                ExitPaymentScreenBottomSheetDialog.onOfferCodeClick(dialog, v);
                break;
        }
    }
}
