package in.redbus.android.hotel.model;

import java.util.List;

/**
 * A hotel's guest reviews: all reviews (data), the featured ones (fed) and the review photo groups (img).
 */
public class HotelReviewModel {
    private List<Datum> data;
    private List<Datum> fed;
    private List<Img> img;

    public List<Datum> getData() {
        return data;
    }

    public List<Datum> getFed() {
        return fed;
    }

    public List<Img> getImg() {
        return img;
    }
}
