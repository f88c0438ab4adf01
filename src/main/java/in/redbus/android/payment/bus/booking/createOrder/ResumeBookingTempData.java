/*
 * Holds the source, destination, operator and route IDs and the selected seats of a booking.
 * BusCreateOrderResponse inherits these fields, but its parcel methods neither write nor read
 * them, so they reset to 0 and null in a copy rebuilt from a Parcel.
 */
package in.redbus.android.payment.bus.booking.createOrder;

import com.lorralin.core.entities.seat.SeatData;

import java.util.ArrayList;

public class ResumeBookingTempData {

    private long sourceID;
    private long destID;
    private int operatorID;
    private int routeID;
    private ArrayList<SeatData> mSelectedSeat;

    public void setOperatorID(int operatorID) {
        this.operatorID = operatorID;
    }

    public void setSourceID(long sourceID) {
        this.sourceID = sourceID;
    }

    public void setDestID(long destID) {
        this.destID = destID;
    }

    public void setRouteID(int routeID) {
        this.routeID = routeID;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getSelectedSeat.
     */
    public void setSelectedSeat(ArrayList<SeatData> seatNames) {
        this.mSelectedSeat = seatNames;
    }

    public long getDestID() {
        return destID;
    }

    public int getOperatorID() {
        return operatorID;
    }

    public int getRouteID() {
        return routeID;
    }

    public ArrayList<SeatData> getSelectedSeat() {
        return mSelectedSeat;
    }

    public long getSourceID() {
        return sourceID;
    }
}
