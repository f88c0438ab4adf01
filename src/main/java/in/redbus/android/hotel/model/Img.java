package in.redbus.android.hotel.model;

import java.util.List;

/**
 * A group of review photos (img).
 */
public class Img {
    private List<ImgReview> img;

    public List<ImgReview> getImg() {
        return img;
    }
}
