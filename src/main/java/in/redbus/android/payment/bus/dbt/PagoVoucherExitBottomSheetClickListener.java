/*
 * Forwards clicks on PagoVoucherExitBottomSheet views to one of three static sheet handlers,
 * chosen by an index bound together with the sheet at construction.
 */
package in.redbus.android.payment.bus.dbt;

import android.view.View;

public final class PagoVoucherExitBottomSheetClickListener implements View.OnClickListener {
    public final int actionId;
    /**
     * Strong reference to the sheet, held for as long as a view keeps this listener.
     */
    public final PagoVoucherExitBottomSheet sheet;

    public PagoVoucherExitBottomSheetClickListener(PagoVoucherExitBottomSheet sheet, int i) {
        this.actionId = i;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        PagoVoucherExitBottomSheet sheet = this.sheet;
        // actionId selects which of the sheet's click handlers runs
        switch (i) {
            case 0:
                PagoVoucherExitBottomSheet.onFirstViewClicked(sheet, view);
                break;
            case 1:
                PagoVoucherExitBottomSheet.onSecondViewClicked(sheet, view);
                break;
            // Catches index 2 and every unlisted value; for example, actionId 4 also calls
            // onThirdViewClicked.
            default:
                PagoVoucherExitBottomSheet.onThirdViewClicked(sheet, view);
                break;
        }
    }
}
