/*
 * Stateless listener: every click, from any view, is passed straight to
 * PaymentV3Activity$setupLiveDataObservers$1.onViewClick with the clicked view.
 */
package in.redbus.android.payment.paymentv3.ui.activity;

import android.view.View;

/**
 * View.OnClickListener implementations for PaymentV3Activity.
 */

public final class PaymentV3ActivityClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        PaymentV3Activity$setupLiveDataObservers$1.onViewClick(v);
    }
}
