/*
 * A bus journey entry of an itinerary. It holds operator name, bus type, date, source and
 * destination ids, route id, a direction flag, a rating with count and two text fields. The ids
 * and routeId have the same types as the arguments of PackageDetailInteractor.getBusDetails and
 * getItineraryDetails. Those methods take the date as a String, so passing dateOfJourney on needs
 * a text format that is not set here.
 */
package in.redbus.android.busBooking.search.packages.entity;

import java.util.Date;

public class TravelItinerary extends BaseItinerary {
    protected String busTravels;
    protected String busType;
    /**
     * A mutable Date kept by reference, as in BusPoint.
     */
    protected Date dateOfJourney;
    protected int destinationId;
    /**
     * The accessors are isOnwardJourney() and setOnwardJourney(), so JavaBeans-based tools see the
     * property onwardJourney. The flag is false when never set.
     */
    protected boolean isOnwardJourney;
    protected int ratingCount;
    protected double ratings;
    /**
     * A boxed Long, unlike the int ids, so it is null until set, and unboxing it then throws
     * NullPointerException.
     */
    protected Long routeId;
    protected int sourceId;
    protected String travelDescription;
    protected String travelDetail;

    public String getBusTravels() {
        return this.busTravels;
    }

    public String getBusType() {
        return this.busType;
    }

    public Date getDateOfJourney() {
        return this.dateOfJourney;
    }

    public int getDestinationId() {
        return this.destinationId;
    }

    public int getRatingCount() {
        return this.ratingCount;
    }

    public double getRatings() {
        return this.ratings;
    }

    public Long getRouteId() {
        return this.routeId;
    }

    public int getSourceId() {
        return this.sourceId;
    }

    public String getTravelDescription() {
        return this.travelDescription;
    }

    public String getTravelDetail() {
        return this.travelDetail;
    }

    public boolean isOnwardJourney() {
        return this.isOnwardJourney;
    }

    public void setBusTravels(String busTravels) {
        this.busTravels = busTravels;
    }

    public void setBusType(String busType) {
        this.busType = busType;
    }

    public void setDateOfJourney(Date dateOfJourney) {
        this.dateOfJourney = dateOfJourney;
    }

    public void setDestinationId(int destinationId) {
        this.destinationId = destinationId;
    }

    public void setOnwardJourney(boolean isOnwardJourney) {
        this.isOnwardJourney = isOnwardJourney;
    }

    public void setRatingCount(int ratingCount) {
        this.ratingCount = ratingCount;
    }

    public void setRatings(double ratings) {
        this.ratings = ratings;
    }

    public void setRouteId(Long routeId) {
        this.routeId = routeId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public void setTravelDescription(String travelDescription) {
        this.travelDescription = travelDescription;
    }

    public void setTravelDetail(String travelDetail) {
        this.travelDetail = travelDetail;
    }
}
