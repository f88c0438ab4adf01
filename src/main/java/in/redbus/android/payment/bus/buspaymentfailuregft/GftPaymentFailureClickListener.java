/*
 * Click listener that sends a tap to one of two static fare-breakup handlers on
 * BusPaymentFailureGFTActivity, chosen by an action code fixed at construction.
 */
package in.redbus.android.payment.bus.buspaymentfailuregft;

import android.view.View;

public final class GftPaymentFailureClickListener implements View.OnClickListener {
    public final BusPaymentFailureGFTActivity activity;
    public final int action;

    public GftPaymentFailureClickListener(BusPaymentFailureGFTActivity busPaymentFailureGFTActivity, int i) {
        this.action = i;
        this.activity = busPaymentFailureGFTActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        BusPaymentFailureGFTActivity busPaymentFailureGFTActivity = this.activity;
        // Only 0 selects the onward handler; every other code, including negatives, goes to the
        // return handler.
        switch (i) {
            case 0:
                BusPaymentFailureGFTActivity.onwardFareBreakUpClick(busPaymentFailureGFTActivity, view);
                return;
            default:
                BusPaymentFailureGFTActivity.returnFareBreakUpClick(busPaymentFailureGFTActivity, view);
                return;
        }
    }
}
