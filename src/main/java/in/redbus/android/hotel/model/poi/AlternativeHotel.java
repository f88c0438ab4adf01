/*
 * Plain holder for one nearby hotel in the points-of-interest answer. Its lat and lon are boxed,
 * so either can be null, unlike a primitive that would read as 0.
 */
package in.redbus.android.hotel.model.poi;

/**
 * Another hotel near the hotel, as a map marker.
 */
public class AlternativeHotel {
    private String id;
    private Double lat;
    private Double lon;
    private String name;
    private String image;

    public String getId() {
        return id;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLon() {
        return lon;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
