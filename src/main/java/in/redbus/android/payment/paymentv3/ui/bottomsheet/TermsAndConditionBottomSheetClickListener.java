/*
 * Forwards clicks on TermsAndConditionBottomSheet views to one of three static handlers, passing
 * the stored sheet and the clicked view. The index set at construction decides: 0 calls
 * onOkayClick, 1 calls onApplyClick, and every other value calls onCloseClick.
 */
package in.redbus.android.payment.paymentv3.ui.bottomsheet;

import android.view.View;

/**
 * View.OnClickListener implementations for TermsAndConditionBottomSheet.
 */

public final class TermsAndConditionBottomSheetClickListener implements View.OnClickListener {
    public final TermsAndConditionBottomSheet sheet;
    public final int index;

    public TermsAndConditionBottomSheetClickListener(TermsAndConditionBottomSheet sheet, int index) {
        this.sheet = sheet;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0:
                TermsAndConditionBottomSheet.onOkayClick(sheet, v);
                break;
            case 1:
                TermsAndConditionBottomSheet.onApplyClick(sheet, v);
                break;
            default:
                TermsAndConditionBottomSheet.onCloseClick(sheet, v);
                break;
        }
    }
}
