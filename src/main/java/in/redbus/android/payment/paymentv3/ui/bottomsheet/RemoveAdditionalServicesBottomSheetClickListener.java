/*
 * Turns a click into a call on RemoveAdditionalServicesBottomSheet's static handlers, with the
 * stored sheet and the clicked view. The constructor's index chooses the handler: 0 calls
 * dismissClickHandler, and any other value calls payNowClickHandler.
 */
package in.redbus.android.payment.paymentv3.ui.bottomsheet;

import android.view.View;

/**
 * View.OnClickListener implementations for RemoveAdditionalServicesBottomSheet.
 */

public final class RemoveAdditionalServicesBottomSheetClickListener implements View.OnClickListener {
    public final RemoveAdditionalServicesBottomSheet sheet;
    public final int index;

    public RemoveAdditionalServicesBottomSheetClickListener(RemoveAdditionalServicesBottomSheet sheet, int index) {
        this.sheet = sheet;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0:
                RemoveAdditionalServicesBottomSheet.dismissClickHandler(sheet, v);
                break;
            default:
                RemoveAdditionalServicesBottomSheet.payNowClickHandler(sheet, v);
                break;
        }
    }
}
