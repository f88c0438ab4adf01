/*
 * A hotel stay entry of an itinerary. It holds name, type, description, star level, a rating with
 * its count, AC and hot water flags, and maps for amenities and images. Every field is stored and
 * returned as given, with no range checks on stars or ratings.
 */
package in.redbus.android.busBooking.search.packages.entity;

import java.util.Map;

public class StayItinerary extends BaseItinerary {
    /**
     * Amenities use Integer keys, while hotelImages uses String keys; both hold string values.
     */
    protected Map<Integer, String> amenities;
    /**
     * Under JavaBeans naming the getter isHasAcRoom maps to the property hasAcRoom, which matches
     * the field; hasHotWater works the same way.
     */
    protected boolean hasAcRoom;
    protected boolean hasHotWater;
    protected String hotelDescription;
    protected Map<String, String> hotelImages;
    protected String hotelName;
    /**
     * A double, so half steps such as 3.5 fit; an unset value reads 0.0, like ratings.
     */
    protected double hotelStar;
    protected String hotelType;
    /**
     * Defaults to 0, and nothing here ties it to ratings.
     */
    protected int ratingCount;
    protected double ratings;

    public Map<Integer, String> getAmenities() {
        return this.amenities;
    }

    public String getHotelDescription() {
        return this.hotelDescription;
    }

    public Map<String, String> getHotelImages() {
        return this.hotelImages;
    }

    public String getHotelName() {
        return this.hotelName;
    }

    public double getHotelStar() {
        return this.hotelStar;
    }

    public String getHotelType() {
        return this.hotelType;
    }

    public int getRatingCount() {
        return this.ratingCount;
    }

    public double getRatings() {
        return this.ratings;
    }

    public boolean isHasAcRoom() {
        return this.hasAcRoom;
    }

    public boolean isHasHotWater() {
        return this.hasHotWater;
    }

    public void setAmenities(Map<Integer, String> amenities) {
        this.amenities = amenities;
    }

    public void setHasAcRoom(boolean hasAcRoom) {
        this.hasAcRoom = hasAcRoom;
    }

    public void setHasHotWater(boolean hasHotWater) {
        this.hasHotWater = hasHotWater;
    }

    public void setHotelDescription(String hotelDescription) {
        this.hotelDescription = hotelDescription;
    }

    public void setHotelImages(Map<String, String> hotelImages) {
        this.hotelImages = hotelImages;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setHotelStar(double hotelStar) {
        this.hotelStar = hotelStar;
    }

    public void setHotelType(String hotelType) {
        this.hotelType = hotelType;
    }

    public void setRatingCount(int ratingCount) {
        this.ratingCount = ratingCount;
    }

    public void setRatings(double ratings) {
        this.ratings = ratings;
    }
}
