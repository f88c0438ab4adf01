/*
 * An empty, deprecated interface; it declares no methods to implement.
 */
package in.redbus.android.busBooking.seatlayout;

@Deprecated
public interface  SeatSelectionService {

}
