package in.redbus.android.busBooking.ratingAndReview.repository.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Splits a review's tags by sentiment. Either list is null when its key is absent, independent of
 * the other.
 */
public class TagData {

    @SerializedName("Negative")
    @Expose
    private List<Negative> negative = null;

    public List<Negative> getNegative() {
        return negative;
    }

    public List<Positive> getPositive() {
        return positive;
    }

    public void setNegative(List<Negative> negative) {
        this.negative = negative;
    }

    public void setPositive(List<Positive> positive) {
        this.positive = positive;
    }

    @SerializedName("Positive")
    @Expose
    private List<Positive> positive = null;

}
