package in.redbus.android.hotel.model.poi;

/**
 * The detail card of a map point: its name and address.
 */
public class HotelPoiDetail {
    private String name;
    private String address;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }
}
