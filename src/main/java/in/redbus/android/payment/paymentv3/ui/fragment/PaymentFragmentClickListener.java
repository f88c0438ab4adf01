/*
 * Sends a view click to a static handler on one of four fragment classes: kind 0 to AddUpiFragment
 * pay now, 1 to KredivoInstallmentFragment continue, 2 to KredivoRegistrationFragment next, and
 * any other value to OrderSummaryDetailFragment hide details.
 */
package in.redbus.android.payment.paymentv3.ui.fragment;

import android.view.View;

import in.redbus.android.base.BaseFragmentVB;

/**
 * Click listener that dispatches to a fragment click handler chosen by kind.
 */
public final class PaymentFragmentClickListener implements View.OnClickListener {

    public final int kind;
    public final BaseFragmentVB fragment;

    public PaymentFragmentClickListener(BaseFragmentVB fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Each case casts the stored fragment, so a kind paired with the wrong fragment type
        // throws ClassCastException at click time.
        switch (kind) {
            case 0: {AddUpiFragment.onPayNowClick((AddUpiFragment) fragment, v); break;}
            case 1: {KredivoInstallmentFragment.onContinueClick((KredivoInstallmentFragment) fragment, v); break;}
            case 2: {KredivoRegistrationFragment.onNextButtonClick((KredivoRegistrationFragment) fragment, v); break;}
            default: {OrderSummaryDetailFragment.handleHideDetailsClick((OrderSummaryDetailFragment) fragment, v); break;}
        }
    }
}
