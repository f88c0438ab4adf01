/*
 * Gson maps one rating-level JSON object onto this class by the exact keys in the @SerializedName
 * annotations, so a renamed server key leaves its field at the default, null or 0. It nests a list
 * of UdfSentiment entries, each pairing a ReviewSentiment with its ReviewTag list. A screen
 * therefore walks from the rating to its sentiments to their tags. There are no setters, so
 * instances are filled only by Gson.
 */
package in.redbus.android.feedback.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * What the rating sheet shows for one star rating (RatingID 1 to 5): its messages and, per review
 * sentiment, the tags offered.
 */
public class PageDatum {

    /**
     * A primitive int, so a missing or null RatingID reads as 0, which falls outside the 1 to 5
     * range.
     */
    @SerializedName("RatingID")
    private int ratingID;
    @SerializedName("RatingShortMessage")
    private String ratingShortMessage;
    @SerializedName("RatingDetailedMessage")
    private String ratingDetailedMessage;
    @SerializedName("RatingImageURL")
    private String ratingImageURL;
    @SerializedName("ReviewShortMessage")
    private String reviewShortMessage;
    @SerializedName("ReviewDetailedMessage")
    private String reviewDetailedMessage;
    @SerializedName("ReviewImageURL")
    private String reviewImageURL;
    /**
     * Null, not empty, when the key is absent, because Gson sets nothing for missing keys.
     */
    @SerializedName("UDFSentiment")
    private List<UdfSentiment> udfSentiment;

    public int getRatingID() {
        return ratingID;
    }

    public String getRatingShortMessage() {
        return ratingShortMessage;
    }

    public String getRatingDetailedMessage() {
        return ratingDetailedMessage;
    }

    public String getRatingImageURL() {
        return ratingImageURL;
    }

    public String getReviewShortMessage() {
        return reviewShortMessage;
    }

    public String getReviewDetailedMessage() {
        return reviewDetailedMessage;
    }

    public String getReviewImageURL() {
        return reviewImageURL;
    }

    public List<UdfSentiment> getUdfSentiment() {
        return udfSentiment;
    }

    /**
     * A review sentiment (e.g. negative, ID 0) and the tags offered for it.
     */
    public static class UdfSentiment {
        @SerializedName("ReviewSentiment")
        private ReviewSentiment reviewSentiment;
        @SerializedName("ReviewTags")
        private List<ReviewTag> reviewTags;

        public ReviewSentiment getReviewSentiment() {
            return reviewSentiment;
        }

        public List<ReviewTag> getReviewTags() {
            return reviewTags;
        }
    }

    public static class ReviewSentiment {
        /**
         * Defaults to 0 when absent, the same ID the UdfSentiment comment gives for negative, so a
         * missing ID cannot be told apart from a real 0.
         */
        @SerializedName("ReviewSentimentID")
        private int reviewSentimentID;
        @SerializedName("ReviewSentimentShortMessage")
        private String reviewSentimentShortMessage;
        @SerializedName("ReviewSentimentDetailedMessage")
        private String reviewSentimentDetailedMessage;
        @SerializedName("ReviewSentimentImageURL")
        private String reviewSentimentImageURL;

        public int getReviewSentimentID() {
            return reviewSentimentID;
        }

        public String getReviewSentimentShortMessage() {
            return reviewSentimentShortMessage;
        }

        public String getReviewSentimentDetailedMessage() {
            return reviewSentimentDetailedMessage;
        }

        public String getReviewSentimentImageURL() {
            return reviewSentimentImageURL;
        }
    }
}
