package in.redbus.android.busBooking.ratingAndReview.repository.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Ratings {

    @SerializedName("averageRating")
    @Expose
    private double averageRating;
    /**
     * Null when "Ratings" is absent. The list is passed through as received, with no length or sum
     * check.
     */
    @SerializedName("Ratings")
    @Expose
    private List<Double> ratingBreakUp = null;

    public double getAverageRating() {
        return averageRating;
    }

    public List<Double> getRatingBreakUp() {
        return ratingBreakUp;
    }

    public int getTotalRating() {
        return totalRatings;
    }

    public void setAverageRating(double averageRating) {
        this.averageRating = averageRating;
    }

    public void setRatingBreakUp(List<Double> ratingBreakUp) {
        this.ratingBreakUp = ratingBreakUp;
    }

    public void setTotalRating(int totalRatings) {
        this.totalRatings = totalRatings;
    }

    /**
     * Read from its own key rather than computed from the break-up list, and 0 when absent.
     */
    @SerializedName("totalRatings")
    @Expose
    private int totalRatings;
}
