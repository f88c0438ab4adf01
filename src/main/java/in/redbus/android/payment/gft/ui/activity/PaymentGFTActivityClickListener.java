/*
 * Routes a view click to one of two static handlers on PaymentGFTActivity, chosen by the index
 * fixed at construction. Index 0 calls onSupportHelpClicked; 1 or any other value calls
 * onTryAgainClicked. Both receive the stored activity and the clicked view.
 */
package in.redbus.android.payment.gft.ui.activity;

import android.view.View;

/**
 * View.OnClickListener implementations for PaymentGFTActivity.
 */

public final class PaymentGFTActivityClickListener implements View.OnClickListener {
    public final PaymentGFTActivity activity;
    public final int index;

    public PaymentGFTActivityClickListener(PaymentGFTActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0:
                PaymentGFTActivity.onSupportHelpClicked(activity, v);
                break;
            default:
                PaymentGFTActivity.onTryAgainClicked(activity, v);
                break;
        }
    }
}
