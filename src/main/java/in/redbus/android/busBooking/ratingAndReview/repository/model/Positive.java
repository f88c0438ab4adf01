package in.redbus.android.busBooking.ratingAndReview.repository.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One positive review tag inside TagData. It mirrors Negative field for field, and a key changed
 * in one class is not picked up by the other.
 */
public class Positive {

    @SerializedName("ReviewTagID")
    @Expose
    private String reviewTagId;
    @SerializedName("ReviewTagMsg")
    @Expose
    private String reviewTagMsg;

    public String getReviewTagID() {
        return reviewTagId;
    }

    public String getReviewTagMsg() {
        return reviewTagMsg;
    }

    public void setReviewTagID(String reviewTagId) {
        this.reviewTagId = reviewTagId;
    }

    public void setReviewTagMsg(String reviewTagMsg) {
        this.reviewTagMsg = reviewTagMsg;
    }

}
