/*
 * Dispatches clicks for OfferBottomSheetFragment to one of three static handlers, passing the
 * stored fragment and the clicked view. The constructor's index decides which: 0 calls
 * onCloseClick, 1 calls onStaticExpandCollapseClick, and any other value calls onStaticApplyClick.
 */
package in.redbus.android.payment.paymentv3.ui.bottomsheet;

import android.view.View;

/**
 * View.OnClickListener implementations for OfferBottomSheetFragment.
 */

public final class OfferBottomSheetFragmentClickListener implements View.OnClickListener {
    public final OfferBottomSheetFragment fragment;
    public final int index;

    public OfferBottomSheetFragmentClickListener(OfferBottomSheetFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0:
                OfferBottomSheetFragment.onCloseClick(fragment, v);
                break;
            case 1:
                OfferBottomSheetFragment.onStaticExpandCollapseClick(fragment, v);
                break;
            default:
                OfferBottomSheetFragment.onStaticApplyClick(fragment, v);
                break;
        }
    }
}
