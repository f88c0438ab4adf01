/*
 * Reads which passenger slot is being edited from the launching intent, the seats chosen in the
 * current booking, and the passenger list saved in shared preferences. When the saved list covers
 * that slot, it keeps a copy of that passenger's field map.
 */
package in.redbus.android.busBooking.passengerview;

import android.os.Bundle;
import android.view.View;

import com.lorralin.core.entities.seat.SeatData;

import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest;
import in.redbus.android.root.Model;
import in.redbus.android.root.TransactionalActivity;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.SharedPreferenceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PassengerDetailsInputActivity extends TransactionalActivity implements View.OnClickListener {


    /**
     * Stays -1 when the launching intent has no "P_NUMBER" extra; used as the index into both
     * selectedSeats and the saved passengers list.
     */
    public int passengerNumber = -1;
    public ArrayList selectedSeats = null;
    public List<BusCreteOrderRequest.Passenger> passengers;
    public HashMap paxDetails;

    @Override
    public void onClick(View v) {
        v.getTag().equals("SubmitButton");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        passengerNumber = getIntent().getIntExtra("P_NUMBER", -1);
        selectedSeats = BookingDataStore.getInstance().getSelectedSeats();

        passengers = SharedPreferenceManager.getPassengerDetails();
        //Get passenger details
        if (passengers != null && passengerNumber < passengers.size()) {
            // The copy constructor makes a new map, so changes to paxDetails do not alter the
            // saved passenger's own map.
            paxDetails = new HashMap(passengers.get(passengerNumber).getPaxList());
            if (((SeatData) selectedSeats.get(passengerNumber)).isLadies()) {
                paxDetails.containsKey("23");
            }

        } else {
            // null marks that no saved details exist for this slot.
            paxDetails = null;
            if (this.passengerNumber == 0 && ((SeatData) selectedSeats.get(this.passengerNumber)).isLadies() && AuthUtils.isUserSignedIn()) {
                if (Model.getPrimaryPassengerData() != null) {
                    Model.getPrimaryPassengerData().getGender();
                }
            }
        }
    }


}
