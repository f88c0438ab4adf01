/*
 * Routes clicks for RebookBottomSheetDialog to a static handler on that class, chosen by the index
 * given at construction. 0 calls onRebookClick and 1 calls onCloseClick. Every other index calls
 * onHelpClick. The stored dialog and the clicked view are forwarded each time.
 */
package in.redbus.android.payment.paymentv3.ui.bottomsheet;

import android.view.View;

/**
 * View.OnClickListener implementations for RebookBottomSheetDialog.
 */

public final class RebookBottomSheetDialogClickListener implements View.OnClickListener {
    public final RebookBottomSheetDialog dialog;
    public final int index;

    public RebookBottomSheetDialogClickListener(RebookBottomSheetDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0:
                RebookBottomSheetDialog.onRebookClick(dialog, v);
                break;
            case 1:
                RebookBottomSheetDialog.onCloseClick(dialog, v);
                break;
            default:
                RebookBottomSheetDialog.onHelpClick(dialog, v);
                break;
        }
    }
}
