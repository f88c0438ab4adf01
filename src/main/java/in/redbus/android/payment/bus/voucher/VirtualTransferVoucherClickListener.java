/*
 * Routes clicks from several views of a VirtualTransferVoucherFragment to one of six static
 * handlers, picked by the index given at construction. One class serves all these views, so each
 * view needs only its own index.
 */
package in.redbus.android.payment.bus.voucher;

import android.view.View;

// Shared click listener; the index selects which fragment handler runs.
public final class VirtualTransferVoucherClickListener implements View.OnClickListener {
    public final int index;
    public final VirtualTransferVoucherFragment fragment;

    public VirtualTransferVoucherClickListener(VirtualTransferVoucherFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        VirtualTransferVoucherFragment fragment = this.fragment;
        switch (index) {
            case 0:
                VirtualTransferVoucherFragment.navigateToSearchOnTimeout(fragment, view);
                break;
            case 1:
                VirtualTransferVoucherFragment.openSelfHelp(fragment, view);
                break;
            case 2:
                VirtualTransferVoucherFragment.dialCustomerCare(fragment, view);
                break;
            case 3:
                VirtualTransferVoucherFragment.copyVirtualAccountCode(fragment, view);
                break;
            case 4:
                VirtualTransferVoucherFragment.copyAmountToBePaid(fragment, view);
                break;
            // Index 5 and any value outside 0 to 4 land here, so a mistyped index treats the click
            // as a made-payment action.
            default:
                VirtualTransferVoucherFragment.handleMadePaymentClick(fragment, view);
                break;
        }
    }
}
