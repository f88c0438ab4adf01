/*
 * Routes clicks from several views of an OfflineVoucherFragment to one of its static handlers,
 * chosen by the index fixed at construction.
 */
package in.redbus.android.payment.bus.voucher;

import android.view.View;

// Shared click listener; the index selects which fragment handler runs.
public final class OfflineVoucherClickListener implements View.OnClickListener {
    public final int index;
    public final OfflineVoucherFragment fragment;

    public OfflineVoucherClickListener(OfflineVoucherFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        OfflineVoucherFragment fragment = this.fragment;
        switch (index) {
            case 0:
                OfflineVoucherFragment.onSelfHelpClick(fragment, view);
                break;
            case 1:
                OfflineVoucherFragment.dialCustomerCare(fragment, view);
                break;
            case 2:
                OfflineVoucherFragment.onPaymentCompleteClick(fragment, view);
                break;
            // Any index other than 0, 1 or 2, negative ones included, reaches the retry handler,
            // so a wrong index retries instead of failing.
            default:
                OfflineVoucherFragment.onRetryClick(fragment, view);
                break;
        }
    }
}
