/*
 * Dispatches clicks for TngLinkWalletBottomSheet to one of two static handlers. Each call passes
 * the stored sheet, the stored CommonPaymentInstrumentData and the clicked view. Index 0 calls
 * onLinkTngClick; any other index calls onTngDoLaterClick.
 */
package in.redbus.android.payment.paymentv3.ui.bottomsheet;

import android.view.View;

import in.redbus.android.payment.paymentv3.data.CommonPaymentInstrumentData;

/**
 * View.OnClickListener implementations for TngLinkWalletBottomSheet.
 */

public final class TngLinkWalletBottomSheetClickListener implements View.OnClickListener {
    public final TngLinkWalletBottomSheet sheet;
    /**
     * The reference is fixed when the listener is built, so pointing at a different instrument
     * needs a new listener.
     */
    public final CommonPaymentInstrumentData data;
    public final int index;

    public TngLinkWalletBottomSheetClickListener(TngLinkWalletBottomSheet sheet, CommonPaymentInstrumentData data, int index) {
        this.sheet = sheet;
        this.data = data;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0:
                TngLinkWalletBottomSheet.onLinkTngClick(sheet, data, v);
                break;
            default:
                TngLinkWalletBottomSheet.onTngDoLaterClick(sheet, data, v);
                break;
        }
    }
}
