/*
 * Works like the index-based listener but also carries a string fixed at construction. That string
 * is passed unchanged to whichever of the four toggle handlers of VirtualTransferVoucherFragment
 * the index selects.
 */
package in.redbus.android.payment.bus.voucher;

import android.view.View;

// Shared click listener carrying a text; the index selects which fragment handler runs.
public final class VirtualTransferVoucherTextClickListener implements View.OnClickListener {
    public final int index;
    public final VirtualTransferVoucherFragment fragment;
    /**
     * Stored exactly as given, with no null check. This class never reads it except to pass it on
     * to the handler.
     */
    public final String text;


    public VirtualTransferVoucherTextClickListener(VirtualTransferVoucherFragment fragment, String str, int index) {
        this.index = index;
        this.fragment = fragment;
        this.text = str;
    }


    @Override
    public final void onClick(View view) {
        int index = this.index;
        String text = this.text;
        VirtualTransferVoucherFragment fragment = this.fragment;
        switch (index) {
            case 0:
                VirtualTransferVoucherFragment.toggleSameBankLabel(fragment, text, view);
                break;
            case 1:
                VirtualTransferVoucherFragment.toggleSameBankDropDown(fragment, text, view);
                break;
            case 2:
                VirtualTransferVoucherFragment.toggleOtherBankDropDown(fragment, text, view);
                break;
            // Index 3 and any value other than 0, 1 or 2 run the other-bank label toggle.
            default:
                VirtualTransferVoucherFragment.toggleOtherBankLabel(fragment, text, view);
                break;
        }
    }
}
