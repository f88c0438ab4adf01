package in.redbus.android.hotel.model.poi;

/**
 * A bus boarding or dropping point near the hotel.
 */
public class BpDpList {
    private int id;
    private Double lat;
    private Double lon;
    private String name;

    public int getId() {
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
}
