package in.redbus.android.data.objects;

import java.io.Serializable;

/**
 * Details of one uploaded review image: its file name, tag, review type, description, where it was
 * taken and its orientation. Stored as JSON beside the image and sent with the upload record.
 */
public class ImageInfo implements Serializable {

    private String name;
    private String tag;
    private String reviewType;
    private String description;
    private String latLong;
    private int orientation;

    public void setName(String name) {
        this.name = name;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setReviewType(String reviewType) {
        this.reviewType = reviewType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLatLong(String latLong) {
        this.latLong = latLong;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}
