/*
 * Dispatches clicks for PayAtBankOrStoreBottomSheet to a static handler on that class, passing the
 * stored sheet and the clicked view. The index fixed at construction picks the target: 0 calls
 * onCloseClicked, and all other values call onPayNowClicked.
 */
package in.redbus.android.payment.paymentv3.ui.bottomsheet;

import android.view.View;

/**
 * View.OnClickListener implementations for PayAtBankOrStoreBottomSheet.
 */

public final class PayAtBankOrStoreBottomSheetClickListener implements View.OnClickListener {
    public final PayAtBankOrStoreBottomSheet sheet;
    public final int index;

    public PayAtBankOrStoreBottomSheetClickListener(PayAtBankOrStoreBottomSheet sheet, int index) {
        this.sheet = sheet;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0:
                PayAtBankOrStoreBottomSheet.onCloseClicked(sheet, v);
                break;
            default:
                PayAtBankOrStoreBottomSheet.onPayNowClicked(sheet, v);
                break;
        }
    }
}
