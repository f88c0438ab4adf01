/*
 * Two-way click dispatcher for VirtualTransferVoucherV2Fragment: index 0 runs onFirstViewClicked,
 * and every other index runs onSecondViewClicked.
 */
package in.redbus.android.payment.bus.dbt;

import android.view.View;

public final class VirtualTransferVoucherV2FragmentClickListener implements View.OnClickListener {
    /**
     * Stored once, so the listener's behaviour is fixed for its lifetime.
     */
    public final int actionId;
    public final VirtualTransferVoucherV2Fragment fragment;

    public VirtualTransferVoucherV2FragmentClickListener(VirtualTransferVoucherV2Fragment fragment, int i) {
        this.actionId = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        VirtualTransferVoucherV2Fragment fragment = this.fragment;
        // actionId selects which of the fragment's click handlers runs
        switch (i) {
            case 0:
                VirtualTransferVoucherV2Fragment.onFirstViewClicked(fragment, view);
                break;
            // Because this branch takes every nonzero value, an index such as 3 still performs the
            // second action.
            default:
                VirtualTransferVoucherV2Fragment.onSecondViewClicked(fragment, view);
                break;
        }
    }
}
