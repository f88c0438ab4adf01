package in.redbus.android.busBooking.ratingAndReview.repository.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One review from "IndividualBusReviews". Gson fills the fields from the annotated keys, so getter
 * names like getDoj or getPname do not affect parsing, but changing an annotation string does.
 */
public class IndividualBusReview {

    /**
     * Journey date is kept as the raw string from the response and is not parsed here.
     */
    @SerializedName("doj")
    @Expose
    private String journeyDate;


    /**
     * Key matching is case-sensitive, and these keys mix "Helpfulness" with "doj". A missing key
     * leaves false.
     */
    @SerializedName("Helpfulness")
    @Expose
    private boolean  helpfulness;

    @SerializedName("ModeratedOperatorReply")
    @Expose
    private String  moderatedOperatorReply;

    @SerializedName("multimediaratingReviews")
    @Expose
    private String multimediaRatingReviews;

    @SerializedName("OperatorReplyDate")
    @Expose
    private String operatorReplyDate;

    @SerializedName("page")
    @Expose
    private int page;

    @SerializedName("pname")
    @Expose
    private String passengerName;

    @SerializedName("pregion")
    @Expose
    private String region;

    /**
     * Primitive ints stay 0 when the key is absent, so a 0 cannot be told apart from a missing
     * value.
     */
    @SerializedName("ptrips")
    @Expose
    private int tripCount;

    @SerializedName("rateVal")
    @Expose
    private int rateValue;
    @SerializedName("reviewCmt")
    @Expose
    private String reviewComment;
    @SerializedName("key")
    @Expose
    private String reviewId;


    /**
     * Null when "tagData" is absent, so check it before reading the positive or negative tags.
     */
    @SerializedName("tagData")
    @Expose
    private TagData tagData;
    @SerializedName("ThumbsDown")
    @Expose
    private int thumbsDown;

    public String getDoj() {
        return journeyDate;
    }

    public String getModeratedOperatorReply() {
        return moderatedOperatorReply;
    }

    public String getMultimediaratingReviews() {
        return multimediaRatingReviews;
    }

    public String getOperatorReplyDate() {
        return operatorReplyDate;
    }

    public int getPage() {
        return page;
    }

    public String getPname() {
        return passengerName;
    }

    public String getPregion() {
        return region;
    }

    public int getPtrips() {
        return tripCount;
    }

    public int getRateVal() {
        return rateValue;
    }

    public String getReviewCmt() {
        return reviewComment;
    }

    public String getReviewId() {
        return reviewId;
    }

    public TagData getTagData() {
        return tagData;
    }

    public int getThumbsDown() {
        return thumbsDown;
    }

    public int getThumbsUp() {
        return thumbsUp;
    }

    public boolean isHelpfulness() {
        return helpfulness;
    }

    public void setDoj(String journeyDate) {
        this.journeyDate = journeyDate;
    }

    public void setHelpfulness(boolean helpfulness) {
        this.helpfulness = helpfulness;
    }

    public void setModeratedOperatorReply(String moderatedOperatorReply) {
        this.moderatedOperatorReply = moderatedOperatorReply;
    }

    public void setMultimediaratingReviews(String multimediaRatingReviews) {
        this.multimediaRatingReviews = multimediaRatingReviews;
    }

    public void setOperatorReplyDate(String operatorReplyDate) {
        this.operatorReplyDate = operatorReplyDate;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPname(String passengerName) {
        this.passengerName = passengerName;
    }

    public void setPregion(String region) {
        this.region = region;
    }

    public void setPtrips(int tripCount) {
        this.tripCount = tripCount;
    }

    public void setRateVal(int rateValue) {
        this.rateValue = rateValue;
    }

    public void setReviewCmt(String reviewComment) {
        this.reviewComment = reviewComment;
    }

    public void setReviewId(String reviewId) {
        this.reviewId = reviewId;
    }

    public void setTagData(TagData tagData) {
        this.tagData = tagData;
    }

    public void setThumbsDown(int thumbsDown) {
        this.thumbsDown = thumbsDown;
    }

    public void setThumbsUp(int thumbsUp) {
        this.thumbsUp = thumbsUp;
    }

    /**
     * Declared after the accessors but mapped like the other fields. Field order does not affect
     * Gson parsing.
     */
    @SerializedName("ThumbsUp")
    @Expose
    private int thumbsUp;

}
