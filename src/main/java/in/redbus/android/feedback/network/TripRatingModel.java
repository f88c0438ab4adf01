package in.redbus.android.feedback.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The server's answer to a trip rating: the rating it holds (0 when posting failed), whether the
 * user may rate, the messages to show and the page data per star rating. code "1.93"/"1.94"
 * means the user is not authorised.
 */
public class TripRatingModel {

    @SerializedName("Code")
    private String code;
    @SerializedName("Rating")
    private int rating;
    @SerializedName("IsUserEligible")
    private boolean isUserEligible;
    @SerializedName("ShortMessage")
    private String shortMessage;
    @SerializedName("DetailedMessage")
    private String detailedMessage;
    @SerializedName("PageData")
    private List<PageDatum> pageData;
    @SerializedName("Primo")
    private PrimoFeedback primoFeedback;

    public String getCode() {
        return code;
    }

    public int getRating() {
        return rating;
    }

    public boolean isUserEligible() {
        return isUserEligible;
    }

    public String getShortMessage() {
        return shortMessage;
    }

    public String getDetailedMessage() {
        return detailedMessage;
    }

    public List<PageDatum> getPageData() {
        return pageData;
    }

    public PrimoFeedback getPrimoFeedback() {
        return primoFeedback;
    }
}
