package in.redbus.android.hotel.model;

import java.util.List;

/**
 * A review photo of a group: its URL and tags (the first tag is its title).
 */
public class ImgReview {
    private String url;
    private String thumbUrl;
    private List<String> tags;

    public String getUrl() {
        return url;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public List<String> getTags() {
        return tags;
    }
}
