/*
 * Forwards a click to PSEBankTransferBottomSheet's static handlers with the stored sheet and the
 * clicked view. An index of 0, given at construction, calls onCancelClicked. Every other index
 * calls onPayNowClicked, so only 0 avoids the pay path.
 */
package in.redbus.android.payment.paymentv3.ui.bottomsheet;

import android.view.View;

/**
 * View.OnClickListener implementations for PSEBankTransferBottomSheet.
 */

public final class PSEBankTransferBottomSheetClickListener implements View.OnClickListener {
    public final PSEBankTransferBottomSheet sheet;
    public final int index;

    public PSEBankTransferBottomSheetClickListener(PSEBankTransferBottomSheet sheet, int index) {
        this.sheet = sheet;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0:
                PSEBankTransferBottomSheet.onCancelClicked(sheet, v);
                break;
            default:
                PSEBankTransferBottomSheet.onPayNowClicked(sheet, v);
                break;
        }
    }
}
