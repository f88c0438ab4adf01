/*
 * Holds a dropping point's latitude and longitude as nullable Double values passed to the
 * constructor.
 */
package in.redbus.android.myBookings.busBooking;

class InputDroppingLocation {
    public Double latitude;
    public Double longitude;

    public InputDroppingLocation(Double latitude, Double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
