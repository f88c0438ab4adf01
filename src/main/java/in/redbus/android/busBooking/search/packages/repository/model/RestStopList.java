/*
 * Describes one entry of the restStopList array, filled by Gson from the key in each
 * SerializedName. It holds arrival time as text, a duration, coordinates, a name, a rating, an id,
 * a sequence number and four placeholder strings. The accessors only copy values in and out, with
 * no parsing or range checks, so every value arrives exactly as the JSON held it.
 */
package in.redbus.android.busBooking.search.packages.repository.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RestStopList {
    /**
     * Kept as a String and never parsed here, so its format is whatever the server sends.
     */
    @SerializedName("arrivalTime")
    @Expose
    private String arrivalTime;
    /**
     * An int, so a fractional number such as 1.5 under this key makes Gson throw a parse error
     * rather than round.
     */
    @SerializedName("duration")
    @Expose
    private int duration;
    /**
     * A missing coordinate reads as 0.0, so a stop without coordinates cannot be told apart from
     * one at latitude 0 and longitude 0.
     */
    @SerializedName("latitude")
    @Expose
    private double latitude;
    /**
     * The key is all lower case, so a camelCase locationName key in the JSON would not match and
     * the field would stay null.
     */
    @SerializedName("locationname")
    @Expose
    private String locationname;
    @SerializedName("longitude")
    @Expose
    private double longitude;
    /**
     * The four placeholder keys are read as plain strings and stay null when absent.
     */
    @SerializedName("placeholder1")
    @Expose
    private String placeholder1;
    @SerializedName("placeholder2")
    @Expose
    private String placeholder2;
    @SerializedName("placeholder3")
    @Expose
    private String placeholder3;
    @SerializedName("placeholder4")
    @Expose
    private String placeholder4;
    /**
     * A missing rating reads as 0.
     */
    @SerializedName("rating")
    @Expose
    private int rating;
    /**
     * The JSON key is snake case while the field is camelCase; SerializedName bridges the two.
     */
    @SerializedName("rest_stop_id")
    @Expose
    private int restStopId;
    /**
     * Nothing in these classes sorts by seq, so restStopList keeps the order of the JSON array.
     */
    @SerializedName("seq")
    @Expose
    private int seq;

    public String getArrivalTime() {
        return arrivalTime;
    }

    public int getDuration() {
        return duration;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getLocationname() {
        return locationname;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPlaceholder1() {
        return placeholder1;
    }

    public String getPlaceholder2() {
        return placeholder2;
    }

    public String getPlaceholder3() {
        return placeholder3;
    }

    public String getPlaceholder4() {
        return placeholder4;
    }

    public int getRating() {
        return rating;
    }

    public int getRestStopId() {
        return restStopId;
    }

    public int getSeq() {
        return seq;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLocationname(String locationname) {
        this.locationname = locationname;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPlaceholder1(String placeholder1) {
        this.placeholder1 = placeholder1;
    }

    public void setPlaceholder2(String placeholder2) {
        this.placeholder2 = placeholder2;
    }

    public void setPlaceholder3(String placeholder3) {
        this.placeholder3 = placeholder3;
    }

    public void setPlaceholder4(String placeholder4) {
        this.placeholder4 = placeholder4;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setRestStopId(int restStopId) {
        this.restStopId = restStopId;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }
}
