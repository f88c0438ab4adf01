/*
 * Forwards clicks from ExitNEFTScreenBottomSheet views to a static handler on that class, picked
 * by the constructor's index. Each handler is passed the stored sheet and the clicked view. 0 goes
 * to onCloseClicked and 1 to onGoBackClicked. Every other index goes to onContinueClicked, so an
 * index outside 0 and 1 behaves like continue.
 */
package in.redbus.android.payment.gft.ui.dialog;

import android.view.View;

/**
 * View.OnClickListener implementations for ExitNEFTScreenBottomSheet.
 */

public final class ExitNEFTScreenBottomSheetClickListener implements View.OnClickListener {
    public final ExitNEFTScreenBottomSheet sheet;
    public final int index;

    public ExitNEFTScreenBottomSheetClickListener(ExitNEFTScreenBottomSheet sheet, int index) {
        this.sheet = sheet;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0:
                ExitNEFTScreenBottomSheet.onCloseClicked(sheet, v);
                break;
            case 1:
                ExitNEFTScreenBottomSheet.onGoBackClicked(sheet, v);
                break;
            default:
                ExitNEFTScreenBottomSheet.onContinueClicked(sheet, v);
                break;
        }
    }
}
