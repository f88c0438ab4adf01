/*
 * Routes clicks on OfflineVoucherBottomSheet views to one of two static handlers, passing the
 * stored sheet and the clicked view. The constructor's index selects the handler: 0 calls
 * dismissOnClick, and any other value, for example 1, calls payNowOnClick.
 */
package in.redbus.android.payment.paymentv3.ui.bottomsheet;

import android.view.View;

/**
 * View.OnClickListener implementations for OfflineVoucherBottomSheet.
 */

public final class OfflineVoucherBottomSheetClickListener implements View.OnClickListener {
    public final OfflineVoucherBottomSheet sheet;
    public final int index;

    public OfflineVoucherBottomSheetClickListener(OfflineVoucherBottomSheet sheet, int index) {
        this.sheet = sheet;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0:
                OfflineVoucherBottomSheet.dismissOnClick(sheet, v);
                break;
            default:
                OfflineVoucherBottomSheet.payNowOnClick(sheet, v);
                break;
        }
    }
}
