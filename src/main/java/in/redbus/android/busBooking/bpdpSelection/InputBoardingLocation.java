/*
 * Holds a boarding location's latitude and longitude as boxed Doubles, so either may be null.
 */
package in.redbus.android.busBooking.bpdpSelection;

public class InputBoardingLocation {
    public final Double latitude;
    public final Double longitude;

    public InputBoardingLocation(Double latitude, Double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
