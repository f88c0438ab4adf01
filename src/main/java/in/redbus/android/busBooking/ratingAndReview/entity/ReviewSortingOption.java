/*
 * Holds one sort choice for reviews, a numeric id with its display text, listed in
 * ReviewMetaDetails.
 */
package in.redbus.android.busBooking.ratingAndReview.entity;

public class ReviewSortingOption {
    protected int sortId;
    protected String sortText;

    public int getSortId() {
        return sortId;
    }

    public String getSortText() {
        return sortText;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public void setSortText(String sortText) {
        this.sortText = sortText;
    }
}
