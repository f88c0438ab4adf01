/*
 * Holds the bus part of a package as plain data: three ordered lists of BusPoint stops, a facility
 * map and a list of image strings. Each getter and setter stores or returns the same reference,
 * with no copying or checks. PackageDetailInteractor passes an instance to
 * BusDetailCallback.busDetailSuccess.
 */
package in.redbus.android.busBooking.search.packages.entity;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BusDetails {
    /**
     * Boarding, dropping and rest-stop lists are LinkedList rather than List, so their setters
     * accept only that concrete type.
     */
    protected LinkedList<BusPoint> boardingPoints;
    /**
     * Facilities are keyed by Integer, as StayItinerary amenities are.
     */
    protected Map<Integer, String> busFacilities;
    protected List<String> busImages;
    protected LinkedList<BusPoint> droppingPoints;
    protected LinkedList<BusPoint> restStops;

    public LinkedList<BusPoint> getBoardingPoints() {
        return this.boardingPoints;
    }

    public Map<Integer, String> getBusFacilities() {
        return this.busFacilities;
    }

    public List<String> getBusImages() {
        return this.busImages;
    }

    public LinkedList<BusPoint> getDroppingPoints() {
        return this.droppingPoints;
    }

    public LinkedList<BusPoint> getRestStops() {
        return this.restStops;
    }

    public void setBoardingPoints(LinkedList<BusPoint> boardingPoints) {
        this.boardingPoints = boardingPoints;
    }

    public void setBusFacilities(Map<Integer, String> busFacilities) {
        this.busFacilities = busFacilities;
    }

    public void setBusImages(List<String> busImages) {
        this.busImages = busImages;
    }

    public void setDroppingPoints(LinkedList<BusPoint> droppingPoints) {
        this.droppingPoints = droppingPoints;
    }

    public void setRestStops(LinkedList<BusPoint> restStops) {
        this.restStops = restStops;
    }
}
