/*
 * Converts CoTraveller entities into BusCreteOrderRequest.Passenger objects, filling each one
 * through createMpaxListFromCoTravellers. The latest result is kept for getCoTravellersList. A
 * null input yields an empty list, which also replaces the stored one.
 */
package in.redbus.android.busBooking.custInfo;

import com.lorralin.core.entities.personalization.CoTraveller;
import in.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest;

import java.util.ArrayList;
import java.util.List;

public class CoTravellerToPassengerMapper {
    public ArrayList<BusCreteOrderRequest.Passenger> passengers = new ArrayList<>();

    /**
     * Returns the list from the latest mapping call, or an empty list if no mapping has run yet.
     */
    public List<BusCreteOrderRequest.Passenger> getCoTravellersList() {
        return passengers;
    }

    public List<BusCreteOrderRequest.Passenger> mapCoTravellersToPassenger(List<CoTraveller> coTravellerList) {
        ArrayList<BusCreteOrderRequest.Passenger> passengers = new ArrayList<>();
        if (coTravellerList != null) {
            for (CoTraveller coTraveller : coTravellerList) {
                BusCreteOrderRequest.Passenger passenger = new BusCreteOrderRequest.Passenger();
                passenger.createMpaxListFromCoTravellers(coTraveller);
                passengers.add(passenger);
            }
        }
        // The field is replaced, not refilled, so a list returned earlier by getCoTravellersList
        // keeps its old contents.
        this.passengers = passengers;
        return passengers;
    }
}
