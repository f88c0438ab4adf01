package in.redbus.android.hotel.model.personalization;

/**
 * One running hotel offer: its title, offer code and thumbnail.
 */
public class HotelOfferDataItem {
    private String title;
    private String offerCode;
    private String thumbnailUrl;

    public String getTitle() {
        return title;
    }

    public String getOfferCode() {
        return offerCode;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
