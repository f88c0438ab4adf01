/*
 * Holds a boarding point's latitude and longitude as nullable Double values passed to the
 * constructor.
 */
package in.redbus.android.myBookings.busBooking;

class InputBoardingLocation {
    public Double latitude;
    public Double longitude;

    public InputBoardingLocation(Double latitude, Double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
