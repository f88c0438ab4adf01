package in.redbus.android.busBooking.ratingAndReview.repository.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One negative review tag inside TagData. It has the same JSON shape as Positive but is its own
 * type, so a key changed here is not picked up there.
 */
public class Negative {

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
