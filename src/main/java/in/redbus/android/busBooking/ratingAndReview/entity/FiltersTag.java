/*
 * Holds one review filter option as a numeric id, a display text and a count; ReviewMetaDetails
 * carries a list of these, and each setter stores its value unchecked.
 */
package in.redbus.android.busBooking.ratingAndReview.entity;

public class FiltersTag {

    /**
     * Reads as 0 until set.
     */
    protected int filterCount;
    protected int filterId;
    protected String optionText;

    public int getFilterCount() {
        return filterCount;
    }

    public int getFilterId() {
        return filterId;
    }

    public String getOptionText() {
        return optionText;
    }

    public void setFilterCount(int filterCount) {
        this.filterCount = filterCount;
    }

    public void setFilterId(int filterId) {
        this.filterId = filterId;
    }

    public void setOptionText(String optionText) {
        this.optionText = optionText;
    }
}
