/*
 * Dismisses a dialog on the back key and swallows every key event. The variant field picks a
 * branch per dialog, but all four branches act alike. Only keyCode 4 (KeyEvent.KEYCODE_BACK) with
 * a non-null dialog dismisses, and the method returns true on every path.
 */
package in.redbus.android.busBooking.ratingAndReview.view;

import android.content.DialogInterface;
import android.view.KeyEvent;

import in.redbus.android.busBooking.seatLayoutBottomSheet.BusDetailsAllAmenitiesBottomSheet;

public final class DialogBackKeyDismissListener implements DialogInterface.OnKeyListener {
    // Selects which dialog this listener was created for
    public final int variant;

    public DialogBackKeyDismissListener(int variant) {
        this.variant = variant;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        switch (this.variant) {
            case 0:
                AllReviewDialogFragment.Companion companion = AllReviewDialogFragment.Companion;
                // Any other key, or a null dialog, is consumed with no effect.
                if (keyCode != 4 || dialogInterface == null) {
                    return true;
                }
                dialogInterface.dismiss();
                return true;
            case 1:
                AllReviewDialogFragment.Companion companion2 = AllReviewDialogFragment.Companion;
                if (keyCode != 4 || dialogInterface == null) {
                    return true;
                }
                dialogInterface.dismiss();
                return true;
            case 2:
                SortAndFilterDialogFragment.Companion companion3 = SortAndFilterDialogFragment.Companion;
                if (keyCode != 4 || dialogInterface == null) {
                    return true;
                }
                dialogInterface.dismiss();
                return true;
            // Covers variant 3 and every value other than 0, 1 and 2.
            default:
                BusDetailsAllAmenitiesBottomSheet.Companion companion4 = BusDetailsAllAmenitiesBottomSheet.Companion;
                if (keyCode != 4 || dialogInterface == null) {
                    return true;
                }
                dialogInterface.dismiss();
                return true;
        }
    }
}
