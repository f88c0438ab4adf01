/*
 * Forwards clicks on NPSBottomSheet views to a static handler on that class, choosing by the index
 * fixed at construction. 0 calls onRatingClick and 1 calls onCloseClick. Every other value calls
 * onSubmitClick. Each call gets the stored sheet and the clicked view.
 */
package in.redbus.android.payment.paymentv3.ui.bottomsheet;

import android.view.View;

/**
 * View.OnClickListener implementations for NPSBottomSheet.
 */

public final class NPSBottomSheetClickListener implements View.OnClickListener {
    public final NPSBottomSheet sheet;
    public final int index;

    public NPSBottomSheetClickListener(NPSBottomSheet sheet, int index) {
        this.sheet = sheet;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0:
                NPSBottomSheet.onRatingClick(sheet, v);
                break;
            case 1:
                NPSBottomSheet.onCloseClick(sheet, v);
                break;
            default:
                NPSBottomSheet.onSubmitClick(sheet, v);
                break;
        }
    }
}
