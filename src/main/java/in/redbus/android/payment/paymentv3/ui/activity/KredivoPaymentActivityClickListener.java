/*
 * Dispatches clicks to KredivoPaymentActivity's static back handlers, passing the stored activity
 * and the clicked view. The constructor's index picks the handler: 0 calls onBackButtonClick, and
 * every other value calls onToolbarBackClick, so two views can share this class with different
 * indexes.
 */
package in.redbus.android.payment.paymentv3.ui.activity;

import android.view.View;

/**
 * View.OnClickListener implementations for KredivoPaymentActivity.
 */

public final class KredivoPaymentActivityClickListener implements View.OnClickListener {
    public final KredivoPaymentActivity activity;
    public final int index;

    public KredivoPaymentActivityClickListener(KredivoPaymentActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0:
                KredivoPaymentActivity.onBackButtonClick(activity, v);
                break;
            default:
                KredivoPaymentActivity.onToolbarBackClick(activity, v);
                break;
        }
    }
}
