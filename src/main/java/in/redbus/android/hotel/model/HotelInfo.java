/*
 * Mutable holder for one listed hotel's details. Setters exist only for hotel code, city id and
 * name, hotel name, goIbiboRating, recommendation percentage, tag, rating count, hotel rating,
 * fcDays, image URL, adc, check-in and check-out times, location and distFromLocation. The other
 * fields have only getters, so an instance assembled through setters keeps Java defaults (0,
 * false, null) for them. Each getter returns its field as is, and the list getters return the
 * stored list itself.
 */
package in.redbus.android.hotel.model;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.util.ArrayList;

/**
 * Details of one hotel in a search result (name, ratings, check-in times, location, amenities, property
 * types, couple-friendly flag, landmark text, image list, distance); the same shape is filled from the
 * detail model for the shortlist.
 */
@EvdezoInclude
public class HotelInfo {
    private String hotelCode;
    private String cityId;
    private String cityNameOFHotel;
    private String hotelName;
    /**
     * Primitive doubles and ints default to 0, so a missing rating cannot be told apart from a
     * real zero.
     */
    private double goIbiboRating;
    private String recommondationPercentage;
    private String tagOfHotel;
    private int goIbiboRatingCount;
    private int hotelRating;
    private int fcDays;
    private String hotelImageUrl;
    private String imageSmall;
    /**
     * adc is an Integer, unlike fcDays, so it can be null; unboxing a null value throws
     * NullPointerException.
     */
    private Integer adc;
    private String checkInTime;
    private String checkOutTime;
    private String location;
    /**
     * priority and score have getters only; nothing here uses them to order hotels.
     */
    private int priority;
    private double score;
    private ArrayList<String> locationID;
    private ArrayList<String> hotelType;
    private ArrayList<String> fm;
    private boolean redHotel;
    /**
     * The coordinates are primitive, so an unset position reads as 0.0, 0.0 rather than null;
     * check for that before measuring from them.
     */
    private double lattitude;
    private double longitude;
    /**
     * There are two separate distances: distFromLocation has a setter and distance does not, and
     * both are Double values that may be null.
     */
    private Double distFromLocation;
    private AddonsSummary addonsSummary;
    private boolean coupleFriendly;
    private String landMarkText;
    private ArrayList<String> hotelImageList;
    private Double distance;

    public String getHotelCode() {
        return hotelCode;
    }

    public void setHotelCode(String hotelCode) {
        this.hotelCode = hotelCode;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityNameOFHotel() {
        return cityNameOFHotel;
    }

    public void setCityNameOFHotel(String cityNameOFHotel) {
        this.cityNameOFHotel = cityNameOFHotel;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    /**
     * The getter and setter for goIbiboRating use a lowercase g after get and set; call them by
     * these exact names.
     */
    public double getgoIbiboRating() {
        return goIbiboRating;
    }

    public void setgoIbiboRating(double goIbiboRating) {
        this.goIbiboRating = goIbiboRating;
    }

    public String getRecommondationPercentage() {
        return recommondationPercentage;
    }

    public void setRecommondationPercentage(String recommondationPercentage) {
        this.recommondationPercentage = recommondationPercentage;
    }

    public String getTagOfHotel() {
        return tagOfHotel;
    }

    public void setTagOfHotel(String tagOfHotel) {
        this.tagOfHotel = tagOfHotel;
    }

    public int getGoIbiboRatingCount() {
        return goIbiboRatingCount;
    }

    public void setGoIbiboRatingCount(int goIbiboRatingCount) {
        this.goIbiboRatingCount = goIbiboRatingCount;
    }

    public int getHotelRating() {
        return hotelRating;
    }

    public void setHotelRating(int hotelRating) {
        this.hotelRating = hotelRating;
    }

    public int getFcDays() {
        return fcDays;
    }

    public void setFcDays(int fcDays) {
        this.fcDays = fcDays;
    }

    public String getHotelImageUrl() {
        return hotelImageUrl;
    }

    public void setHotelImageUrl(String hotelImageUrl) {
        this.hotelImageUrl = hotelImageUrl;
    }

    public String getImageSmall() {
        return imageSmall;
    }

    public Integer getAdc() {
        return adc;
    }

    public void setAdc(Integer adc) {
        this.adc = adc;
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    public void setCheckInTime(String checkInTime) {
        this.checkInTime = checkInTime;
    }

    public String getCheckOutTime() {
        return checkOutTime;
    }

    public void setCheckOutTime(String checkOutTime) {
        this.checkOutTime = checkOutTime;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getPriority() {
        return priority;
    }

    public double getScore() {
        return score;
    }

    /**
     * locationID, hotelType and fm are returned as stored, so a caller that modifies them changes
     * this object.
     */
    public ArrayList<String> getLocationID() {
        return locationID;
    }

    public ArrayList<String> getHotelType() {
        return hotelType;
    }

    public ArrayList<String> getFm() {
        return fm;
    }

    public boolean isRedHotel() {
        return redHotel;
    }

    public double getLattitude() {
        return lattitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public Double getDistFromLocation() {
        return distFromLocation;
    }

    /**
     * Accepts null as well as a value; getDistFromLocation returns whichever was set last.
     */
    public void setDistFromLocation(Double distFromLocation) {
        this.distFromLocation = distFromLocation;
    }

    /**
     * May be null when no summary was filled, so check it before calling isEarlyCheckIn().
     */
    public AddonsSummary getAddonsSummary() {
        return addonsSummary;
    }

    public boolean isCoupleFriendly() {
        return coupleFriendly;
    }

    public String getLandMarkText() {
        return landMarkText;
    }

    // Image URLs of the hotel's pager on the list (GUESS: plain URLs, as the pager adapter takes).
    public ArrayList<String> getHotelImageList() {
        return hotelImageList;
    }

    /**
     * Returns the read-only distance, which is independent of getDistFromLocation().
     */
    public Double getDistance() {
        return distance;
    }
}
