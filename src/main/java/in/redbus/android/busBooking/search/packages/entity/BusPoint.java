/*
 * One stop on a bus route, made of a landmark, a nearby area and a time, held in the boarding,
 * dropping and rest-stop lists of BusDetails.
 */
package in.redbus.android.busBooking.search.packages.entity;

import java.util.Date;

public class BusPoint {
    protected String landmarkName;
    protected String nearByArea;
    /**
     * A mutable java.util.Date kept by reference, so changing the Date passed in or read out also
     * changes this point.
     */
    protected Date pointTime;

    public String getLandmarkName() {
        return this.landmarkName;
    }

    public String getNearByArea() {
        return this.nearByArea;
    }

    public Date getPointTime() {
        return this.pointTime;
    }

    public void setLandmarkName(String landmarkName) {
        this.landmarkName = landmarkName;
    }

    public void setNearByArea(String nearByArea) {
        this.nearByArea = nearByArea;
    }

    public void setPointTime(Date pointTime) {
        this.pointTime = pointTime;
    }
}
