package in.redbus.android.data.objects;

/**
 * One offer banner of the bus home (OfferAPI GetAllBanners): its text, the offer code it belongs
 * to and the thumbnail shown beside it. JSON keys are the field names (no other are known).
 */
public class Banner {
    private String bannerText;
    private String relatedOfferCode;
    private String thumbnailUrl;

    public String getBannerText() {
        return bannerText;
    }

    public String getRelatedOfferCode() {
        return relatedOfferCode;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
