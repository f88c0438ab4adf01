/*
 * Dismiss callback for an order-creation error dialog; on dismiss it reads
 * OrderCreationErrorBottomSheet.Companion into a local and nothing more.
 */
package in.redbus.android.busBooking.custInfo;

import android.content.DialogInterface;

public final class OrderCreationErrorDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        OrderCreationErrorBottomSheet.Companion companion = OrderCreationErrorBottomSheet.Companion;
    }
}
