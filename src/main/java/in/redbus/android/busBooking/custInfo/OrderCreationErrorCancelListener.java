/*
 * Cancel callback for an order-creation error dialog; on cancel it reads
 * OrderCreationErrorBottomSheet.Companion into a local and nothing more.
 */
package in.redbus.android.busBooking.custInfo;

import android.content.DialogInterface;

public final class OrderCreationErrorCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        OrderCreationErrorBottomSheet.Companion companion = OrderCreationErrorBottomSheet.Companion;
    }
}
