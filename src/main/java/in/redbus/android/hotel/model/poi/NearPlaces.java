/*
 * One nearby place, read-only after deserialisation. Its lat and lon are boxed and may be null.
 */
package in.redbus.android.hotel.model.poi;

/**
 * One place near the hotel: position, name, image, category and rating.
 */
public class NearPlaces {
    private String id;
    private Double lat;
    private Double lon;
    private String name;
    private String image;
    private String category;
    /**
     * A primitive, so an absent rating reads as 0.0, the same as a real zero rating.
     */
    private double rating;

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

    public String getCategory() {
        return category;
    }

    public double getRating() {
        return rating;
    }
}
