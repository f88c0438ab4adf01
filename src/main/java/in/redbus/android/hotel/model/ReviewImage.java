package in.redbus.android.hotel.model;

import java.util.List;

/**
 * A photo of one review: its URL, thumbnail URLs (and the mobile one) and tags (the first tag is its title).
 */
public class ReviewImage {
    private String url;
    private List<String> tags;
    private String thumbUrl;
    private String mobileThumbUrl;

    public String getUrl() {
        return url;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getMobileThumbUrl() {
        return mobileThumbUrl;
    }
}
