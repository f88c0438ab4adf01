/*
 * Copies the clicked view's tag text to the clipboard and shows a copied confirmation.
 */
package in.redbus.android.commonhome.offers.view;

import android.view.View;

import in.redbus.android.R;
import in.redbus.android.util.Utils;

public final class CopyOfferCodeListener implements View.OnClickListener {
    public CopyOfferCodeListener() {
    }

    @Override
    public final void onClick(View v) {
        int $stable = OffersItemAdapter.WithOffersViewHolder.$stable;
        // The view's tag must be set, because toString is called on it.
        Utils.copyToClipboard(v.getContext(), v.getTag().toString(), R.string.text_code_copied);
    }
}
