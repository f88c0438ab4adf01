/*
 * Sends a click to a static handler on OfferItemModel, with the stored model and the clicked view.
 * Index 0 shows terms through onShowTermsClick; any other index calls onUpdateOfferClick.
 */
package in.redbus.android.payment.paymentv3.ui.bottomsheet;

import android.view.View;

/**
 * View.OnClickListener implementations for OfferItemModel.
 */

public final class OfferItemModelClickListener implements View.OnClickListener {
    public final OfferItemModel model;
    public final int index;

    public OfferItemModelClickListener(OfferItemModel model, int index) {
        this.model = model;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0:
                OfferItemModel.onShowTermsClick(model, v);
                break;
            default:
                OfferItemModel.onUpdateOfferClick(model, v);
                break;
        }
    }
}
