package in.redbus.android.busBooking.ratingAndReview.repository.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseReviewDetail {

    @SerializedName("DetailedMessage")
    @Expose
    private String detailedMessage;
    /**
     * Null when the key is absent. An empty JSON array gives an empty list instead.
     */
    @SerializedName("IndividualBusReviews")
    @Expose
    private List<IndividualBusReview> individualBusReviews = null;
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * Read from its own key, so it need not equal the size of the review list. It is 0 when
     * absent.
     */
    @SerializedName("TotalReviews")
    @Expose
    private int    totalReviews;

    public String getDetailedMessage() {
        return detailedMessage;
    }

    public List<IndividualBusReview> getIndividualBusReviews() {
        return individualBusReviews;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The accessor name has a lower-case r, but the JSON key stays "TotalReviews".
     */
    public int getTotalreviews() {
        return totalReviews;
    }

    public void setDetailedMessage(String detailedMessage) {
        this.detailedMessage = detailedMessage;
    }

    public void setIndividualBusReviews(List<IndividualBusReview> individualBusReviews) {
        this.individualBusReviews = individualBusReviews;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTotalreviews(int totalReviews) {
        this.totalReviews = totalReviews;
    }

}
