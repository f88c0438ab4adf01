/*
 * Sends clicks on PhoneNumberVerificationBottomSheet views to one of three static handlers, each
 * given the stored sheet and the clicked view. The constructor's index selects the handler: 0
 * calls onConfirmClick and 1 calls clearPhoneNumber. Any other value, including negatives, calls
 * onCloseClick.
 */
package in.redbus.android.payment.paymentv3.ui.bottomsheet;

import android.view.View;

/**
 * View.OnClickListener implementations for PhoneNumberVerificationBottomSheet.
 */

public final class PhoneNumberVerificationBottomSheetClickListener implements View.OnClickListener {
    public final PhoneNumberVerificationBottomSheet sheet;
    public final int index;

    public PhoneNumberVerificationBottomSheetClickListener(PhoneNumberVerificationBottomSheet sheet, int index) {
        this.sheet = sheet;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0:
                PhoneNumberVerificationBottomSheet.onConfirmClick(sheet, v);
                break;
            case 1:
                PhoneNumberVerificationBottomSheet.clearPhoneNumber(sheet, v);
                break;
            default:
                PhoneNumberVerificationBottomSheet.onCloseClick(sheet, v);
                break;
        }
    }
}
