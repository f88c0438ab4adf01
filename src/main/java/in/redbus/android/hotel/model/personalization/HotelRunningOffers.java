package in.redbus.android.hotel.model.personalization;

import java.util.List;

/**
 * The hotel offers running now (the running-offers call), shown as the home page's offer cards.
 */
public class HotelRunningOffers {
    private boolean success;
    private List<HotelOfferDataItem> data;

    public boolean isSuccess() {
        return success;
    }

    public List<HotelOfferDataItem> getData() {
        return data;
    }
}
