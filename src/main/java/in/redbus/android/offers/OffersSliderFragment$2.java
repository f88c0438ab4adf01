/*
 * Callback for the offer-code lookup started by OffersSliderFragment. On success it shows the
 * pager, hides the progress layout and replaces the fragment's offers with a one-element list
 * holding the fetched offer before building the pages. On error it dismisses the dialog with a
 * toast. On internet failure it does nothing, so the progress layout stays visible.
 */
package in.redbus.android.offers;

import android.view.View;

import in.redbus.android.common.ApiCommunicator;
import in.redbus.android.data.objects.Offer;
import in.redbus.android.error.NetworkErrorType;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

class OffersSliderFragment$2 implements ApiCommunicator<Offer> {
    public final OffersSliderFragment fragment;

    @Override
    public void onSuccess(Offer offer) {

        OffersSliderFragment fragment = this.fragment;
        fragment.viewPager.setVisibility(View.VISIBLE);
        fragment.progressLayout.setVisibility(View.GONE);
        // The list from the arguments is discarded, so the pager shows only the fetched offer.
        fragment.offers = new ArrayList<>();
        fragment.offers.add(offer);
        fragment.showOffers();
    }

    public OffersSliderFragment$2(OffersSliderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(@NotNull NetworkErrorType errorType) {
        fragment.dismissDialog();
    }

    @Override
    public void onInternetFailure() {

    }
}
