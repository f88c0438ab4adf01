package in.redbus.android.busBooking.ratingAndReview.repository.model;

/**
 * Serialized under the Java field name filterTags, so renaming the field changes the JSON key.
 */
public class RequestFilter {
    public int[] filterTags;

    public int[] getFilterTags() {
        return filterTags;
    }

    public void setFilterTags(int[] filterTags) {
        this.filterTags = filterTags;
    }
}
