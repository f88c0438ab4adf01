/*
 * Gson fills the five private fields from the annotated keys; there are no setters, and an absent
 * key leaves a string null or the ID at 0.
 */
package in.redbus.android.feedback.network;

import com.google.gson.annotations.SerializedName;

/**
 * A tag the user can pick for a trip review, e.g. "Punctual", with the question asked for it.
 */
public class ReviewTag {

    /**
     * An absent ReviewTagID reads as 0, indistinguishable from a tag whose ID really is 0.
     */
    @SerializedName("ReviewTagID")
    private int reviewTagID;
    @SerializedName("ReviewTagShortMessage")
    private String reviewTagShortMessage;
    @SerializedName("ReviewTagDetailedMessage")
    private String reviewTagDetailedMessage;
    @SerializedName("ReviewTagQuestion")
    private String reviewTagQuestion;
    @SerializedName("ReviewTagImageURL")
    private String reviewTagImageURL;

    public int getReviewTagID() {
        return reviewTagID;
    }

    public String getReviewTagShortMessage() {
        return reviewTagShortMessage;
    }

    public String getReviewTagDetailedMessage() {
        return reviewTagDetailedMessage;
    }

    public String getReviewTagQuestion() {
        return reviewTagQuestion;
    }

    public String getReviewTagImageURL() {
        return reviewTagImageURL;
    }
}
