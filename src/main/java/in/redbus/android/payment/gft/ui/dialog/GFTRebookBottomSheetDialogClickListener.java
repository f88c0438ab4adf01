/*
 * Sends each click to a static handler on GFTRebookBottomSheetDialog, passing the stored dialog
 * and the clicked view. The index set at construction decides which handler: 0 calls onCloseClick,
 * and any other value, such as 1 or 5, calls onConfirmClick.
 */
package in.redbus.android.payment.gft.ui.dialog;

import android.view.View;

/**
 * View.OnClickListener implementations for GFTRebookBottomSheetDialog.
 */

public final class GFTRebookBottomSheetDialogClickListener implements View.OnClickListener {
    public final GFTRebookBottomSheetDialog dialog;
    public final int index;

    public GFTRebookBottomSheetDialogClickListener(GFTRebookBottomSheetDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0:
                GFTRebookBottomSheetDialog.onCloseClick(dialog, v);
                break;
            default:
                GFTRebookBottomSheetDialog.onConfirmClick(dialog, v);
                break;
        }
    }
}
