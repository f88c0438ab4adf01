package in.redbus.android.busBooking.search.packages.entity;

/**
 * The sightseeing or activity entry of an itinerary list, held there as a BaseItinerary. Its three
 * text fields stay null until their setters run.
 */
public class ActivityItinerary extends BaseItinerary {
    protected String activityDescription;
    protected String activityDetail;
    protected String activityTitle;

    public String getActivityDescription() {
        return this.activityDescription;
    }

    public String getActivityDetail() {
        return this.activityDetail;
    }

    public String getActivityTitle() {
        return this.activityTitle;
    }

    public void setActivityDescription(String activityDescription) {
        this.activityDescription = activityDescription;
    }

    public void setActivityDetail(String activityDetail) {
        this.activityDetail = activityDetail;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }
}
