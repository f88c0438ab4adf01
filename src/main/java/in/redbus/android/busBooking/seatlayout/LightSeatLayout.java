package in.redbus.android.busBooking.seatlayout;

import android.os.Bundle;

import com.lorralin.core.entities.seat.SeatData;
import com.lorralin.core.entities.seat.SeatLayoutData;

import in.redbus.android.busBooking.rbnow.RebookFlow;
import in.redbus.android.data.objects.search.BusData;
import in.redbus.android.databinding.ActivityLightSeatLayoutBinding;
import in.redbus.android.root.RedbusActionBarActivity;

import java.util.ArrayList;

/**
 * The seat edit of the rebook summary (RebookFlow.onSeatEdit): the bus's seat layout with the
 * booked seats selected on their deck, at most "max_seat" seats. The bottom bar hands the new
 * selection back to the flow.
 */
public class LightSeatLayout extends RedbusActionBarActivity implements RBSeatLayout.RBSeatLayoutListener {

    public ActivityLightSeatLayoutBinding binding;
    public BusData selectedBus;
    public ArrayList<SeatData> selectedSeats = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLightSeatLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            finish();
            return;
        }
        selectedBus = extras.getParcelable("SELECTED_BUS");
        SeatLayoutData seatLayoutData = extras.getParcelable("SEAT_LAYOUT");
        ArrayList<SeatData> seats = extras.getParcelableArrayList("SELECTED_SEATS");
        if (seatLayoutData == null) {
            finish();
            return;
        }
        if (seats != null) {
            selectedSeats.addAll(seats);
        }
        binding.rbSeatLayout.addRBSeatLayoutListener(this);
        // GUESS: single-seat selection only in the one-touch flow ("is_otb_flow"); rebook passes false.
        binding.rbSeatLayout.setUpSeatLayoutWithSelectedSeats(seatLayoutData.getSeats(), extras.getInt("max_seat"), selectedSeats,
                extras.getInt("selected_deck"), extras.getBoolean("is_otb_flow"));
        binding.bottomBar.setOnClickListener(v -> {
            if (!selectedSeats.isEmpty()) {
                // RebookFlow (the screen's only opener) reads the activity and the seats alone.
                RebookFlow.getInstance().onSeatSelected(this, null, new ArrayList<>(selectedSeats), selectedBus, false, null, null);
            }
        });
    }

    @Override
    public void onSeatEvent(ArrayList<SeatData> seats) {
        selectedSeats.clear();
        selectedSeats.addAll(seats);
    }
}
