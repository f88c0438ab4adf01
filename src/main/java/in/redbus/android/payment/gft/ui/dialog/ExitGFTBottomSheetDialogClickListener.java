/*
 * Dispatches clicks for ExitGFTBottomSheetDialog to one of three static handlers on that class,
 * selected by the constructor's index. Index 0 calls onCloseClicked and 1 calls onGoBackClicked.
 * Any other value falls to onContinueBookingClicked, negative numbers included. Each handler gets
 * the stored dialog and the clicked view.
 */
package in.redbus.android.payment.gft.ui.dialog;

import android.view.View;

/**
 * View.OnClickListener implementations for ExitGFTBottomSheetDialog.
 */

public final class ExitGFTBottomSheetDialogClickListener implements View.OnClickListener {
    public final ExitGFTBottomSheetDialog dialog;
    public final int index;

    public ExitGFTBottomSheetDialogClickListener(ExitGFTBottomSheetDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0:
                ExitGFTBottomSheetDialog.onCloseClicked(dialog, v);
                break;
            case 1:
                ExitGFTBottomSheetDialog.onGoBackClicked(dialog, v);
                break;
            default:
                ExitGFTBottomSheetDialog.onContinueBookingClicked(dialog, v);
                break;
        }
    }
}
