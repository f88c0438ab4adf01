/*
 * Carries one review for display: the reviewer, the review's date, rating and text, helpfulness
 * votes and an optional reply from the operator. It is a plain holder filled through setters and
 * read through getters, each of which stores or returns its field with no check or conversion.
 * ReviewDetailCallback delivers lists of these one page at a time.
 */
package in.redbus.android.busBooking.ratingAndReview.entity;

import java.util.Date;
import java.util.List;

public class ReviewDetail {
    protected String userName;
    protected String userImageUrl;
    protected String userRegion;
    /**
     * Numeric fields default to 0 until set, so a zero age, gender or trip count can also mean the
     * value was never filled.
     */
    protected int userAge;
    protected int gender;
    protected int totalTrips;
    /**
     * Kept as a String, unlike the int ids of tags and sort options.
     */
    protected String reviewId;
    /**
     * Date fields hold the reference passed in, so later changes to that Date object also show
     * through the getter.
     */
    protected Date reviewDate;
    /**
     * Set separately from ratingCount; neither setter updates the other.
     */
    protected int ratingCountDrawableId;
    protected int ratingCount;
    protected String reviewText;
    /**
     * An int, not text; it is stored and returned unchanged, like titleTextColor.
     */
    protected int title;
    protected int titleTextColor;
    /**
     * The list reference is stored as given, so later changes to that list show through
     * getRespectedTags; it stays null until set.
     */
    protected List<String> respectedTags;
    /**
     * Independent of the thumbs counts below; setHelpful does not change them.
     */
    protected boolean isHelpful;
    protected int thumbsUpCount;
    protected int thumbsDownCount;
    /**
     * Set on its own; nothing here derives it from ratingCount.
     */
    protected boolean isPositiveReview;
    /**
     * Not tied to the reply date and text below, so it can be true while they are still null, or
     * false while they hold values.
     */
    protected boolean hasBusOperatorReply;
    protected Date busOperatorReplyDate;
    protected String busOperatorReplyText;

    public Date getBusOperatorReplyDate() {
        return busOperatorReplyDate;
    }

    public String getBusOperatorReplyText() {
        return busOperatorReplyText;
    }

    public int getGender() {
        return gender;
    }

    public int getRatingCount() {
        return ratingCount;
    }

    public int getRatingCountDrawableId() {
        return ratingCountDrawableId;
    }

    public List<String> getRespectedTags() {
        return respectedTags;
    }

    public Date getReviewDate() {
        return reviewDate;
    }

    public String getReviewId() {
        return reviewId;
    }

    public String getReviewText() {
        return reviewText;
    }

    public int getThumbsDownCount() {
        return thumbsDownCount;
    }

    public int getThumbsUpCount() {
        return thumbsUpCount;
    }

    public int getTitle() {
        return title;
    }

    public int getTitleTextColor() {
        return titleTextColor;
    }

    public int getTotalTrips() {
        return totalTrips;
    }

    public int getUserAge() {
        return userAge;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserRegion() {
        return userRegion;
    }

    public boolean isHasBusOperatorReply() {
        return hasBusOperatorReply;
    }

    public boolean isHelpful() {
        return isHelpful;
    }

    public boolean isPositiveReview() {
        return isPositiveReview;
    }

    public void setBusOperatorReplyDate(Date busOperatorReplyDate) {
        this.busOperatorReplyDate = busOperatorReplyDate;
    }

    public void setBusOperatorReplyText(String busOperatorReplyText) {
        this.busOperatorReplyText = busOperatorReplyText;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHasBusOperatorReply(boolean hasBusOperatorReply) {
        this.hasBusOperatorReply = hasBusOperatorReply;
    }

    public void setHelpful(boolean helpful) {
        isHelpful = helpful;
    }

    public void setPositiveReview(boolean positiveReview) {
        isPositiveReview = positiveReview;
    }

    public void setRatingCount(int ratingCount) {
        this.ratingCount = ratingCount;
    }

    public void setRatingCountDrawableId(int ratingCountDrawableId) {
        this.ratingCountDrawableId = ratingCountDrawableId;
    }

    public void setRespectedTags(List<String> respectedTags) {
        this.respectedTags = respectedTags;
    }

    public void setReviewDate(Date reviewDate) {
        this.reviewDate = reviewDate;
    }

    public void setReviewId(String reviewId) {
        this.reviewId = reviewId;
    }

    public void setReviewText(String reviewText) {
        this.reviewText = reviewText;
    }

    public void setThumbsDownCount(int thumbsDownCount) {
        this.thumbsDownCount = thumbsDownCount;
    }

    public void setThumbsUpCount(int thumbsUpCount) {
        this.thumbsUpCount = thumbsUpCount;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    public void setTotalTrips(int totalTrips) {
        this.totalTrips = totalTrips;
    }

    public void setUserAge(int userAge) {
        this.userAge = userAge;
    }

    public void setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserRegion(String userRegion) {
        this.userRegion = userRegion;
    }
}
