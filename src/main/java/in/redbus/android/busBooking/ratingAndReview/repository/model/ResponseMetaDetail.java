package in.redbus.android.busBooking.ratingAndReview.repository.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import javax.annotation.Nullable;

public class ResponseMetaDetail {

    @SerializedName("DetailedMessage")
    private String detailedMessage;
    @SerializedName("Filters")
    private List<FilterByOptions> filterByOptions = null;
    @SerializedName("Message")
    private String message;

    /**
     * Null when the response has no "Ratings" object.
     */
    @Nullable
    public Ratings getRatings() {
        return ratings;
    }

    @SerializedName("Ratings")
    private Ratings ratings;
    /**
     * Gson uses the default constructor, so this stays true when the key is absent. Only an
     * explicit false turns it off.
     */
    @SerializedName("ShowTagCount")
    private boolean  showTagCount = true;
    /**
     * These lists are null when their keys are absent, so check them before iterating.
     */
    @SerializedName("SortingOptions")
    private List<SortingOption> sortingOptions = null;
    @SerializedName("Tags")
    private List<Tag> tags = null;

    public String getDetailedMessage() {
        return detailedMessage;
    }

    public List<FilterByOptions> getFilterByOptions() {
        return filterByOptions;
    }

    public String getMessage() {
        return message;
    }

    public List<SortingOption> getSortingOptions() {
        return sortingOptions;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public boolean isShowTagCount() {
        return showTagCount;
    }

    public void setDetailedMessage(String detailedMessage) {
        this.detailedMessage = detailedMessage;
    }

    public void setFilterByOptions(List<FilterByOptions> filterByOptions) {
        this.filterByOptions = filterByOptions;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRatings(Ratings ratings) {
        this.ratings = ratings;
    }

    public void setShowTagCount(boolean showTagCount) {
        this.showTagCount = showTagCount;
    }

    public void setSortingOptions(List<SortingOption> sortingOptions) {
        this.sortingOptions = sortingOptions;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }
}
