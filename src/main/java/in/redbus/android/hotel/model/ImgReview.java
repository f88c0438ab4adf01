package in.redbus.android.hotel.model;

import java.util.List;

/**
 * A review photo of a group: its URL and tags (the first tag is its title).
 */
public class ImgReview {
    private String url;
    private List<String> tags;

    public String getUrl() {
        return url;
    }

    public List<String> getTags() {
        return tags;
    }
}
