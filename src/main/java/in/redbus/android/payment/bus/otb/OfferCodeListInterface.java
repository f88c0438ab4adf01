/*
 * Pairs a presenter contract that fetches and applies offers with a view contract that receives
 * the loaded offers, a load error or an empty result.
 */
package in.redbus.android.payment.bus.otb;

import in.redbus.android.data.objects.Offer;

import java.util.List;

public interface OfferCodeListInterface {
    interface Presenter {
        void fetchOffers();

        void applyOffer();
    }

    interface View {

        void onOfferLoaded(List<Offer> bankOffers);

        void onOfferLoadError();

        void onNoValidOffer();
    }
}
