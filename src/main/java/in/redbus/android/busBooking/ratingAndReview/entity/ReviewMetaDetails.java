/*
 * Sums up an operator's reviews: average and total rating, rating tags, sort options, filter tags
 * and a list of integers under reviewToUserPercent. MetaCallback sorts ratingTagList in place
 * before passing this object on, so the list a reader gets is already ordered by tagged users,
 * highest first.
 */
package in.redbus.android.busBooking.ratingAndReview.entity;

import java.util.List;

public class ReviewMetaDetails {
    protected double averageRating;
    protected int totalRating;
    /**
     * May be null; MetaCallback then skips the sort and passes the object on as it is.
     */
    protected List<RatingTag> ratingTagList;
    protected List<ReviewSortingOption> reviewSortingOptionList;
    protected List<Integer> reviewToUserPercent;
    protected List<FiltersTag> reviewFilterTagList;
    /**
     * The only field whose default is neither zero nor null: it stays true unless
     * setShowTagCount(false) is called.
     */
    protected boolean showTagCount = true;

    public double getAverageRating() {
        return averageRating;
    }

    public List<RatingTag> getRatingTagList() {
        return ratingTagList;
    }

    public List<FiltersTag> getReviewFilterTagList() {
        return reviewFilterTagList;
    }

    public List<ReviewSortingOption> getReviewSortingOptionList() {
        return reviewSortingOptionList;
    }

    public List<Integer> getReviewToUserPercent() {
        return reviewToUserPercent;
    }

    public int getTotalRating() {
        return totalRating;
    }

    public boolean isShowTagCount() {
        return showTagCount;
    }

    public void setAverageRating(double averageRating) {
        this.averageRating = averageRating;
    }

    public void setRatingTagList(List<RatingTag> ratingTagList) {
        this.ratingTagList = ratingTagList;
    }

    public void setReviewFilterTagList(List<FiltersTag> reviewFilterTagList) {
        this.reviewFilterTagList = reviewFilterTagList;
    }

    public void setReviewSortingOptionList(List<ReviewSortingOption> reviewSortingOptionList) {
        this.reviewSortingOptionList = reviewSortingOptionList;
    }

    public void setReviewToUserPercent(List<Integer> reviewToUserPercent) {
        this.reviewToUserPercent = reviewToUserPercent;
    }

    public void setShowTagCount(boolean showTagCount) {
        this.showTagCount = showTagCount;
    }

    public void setTotalRating(int totalRating) {
        this.totalRating = totalRating;
    }
}
