package in.redbus.android.busBooking.ratingAndReview.repository.model;

public class RequestSort {
    /**
     * Sent under the key sortingOption, since no SerializedName pins it.
     */
    public  int sortingOption;

    public int getSortingOption() {
        return sortingOption;
    }

    public void setSortingOption(int sortingOption) {
        this.sortingOption = sortingOption;
    }
}
