/*
 * A compound view that wraps an InteractiveSeatView and a lower/upper deck radio group, and passes
 * seat selections on to an RBSeatLayoutListener as a list. Callers set it up with setUpSeatLayout
 * or setUpSeatLayoutWithSelectedSeats. Both store the seats and the limit that later deck switches
 * reuse, show the deck selector only for multi-deck data, and register this view as the seat
 * listener. Checking a deck button redraws the preview for deck 0 or 1 from the stored
 * seatDataList.
 */
package in.redbus.android.busBooking.seatlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.lorralin.core.entities.seat.SeatData;

import in.redbus.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RBSeatLayout extends RelativeLayout implements InteractiveSeatView.SeatInteractionListener {
    public final InteractiveSeatView seatPreview;
    public final RadioGroup deckSelector;
    public RBSeatLayoutListener listener;
    /**
     * A single list rebuilt on every interaction; the same instance is passed to the listener each
     * time.
     */
    public final ArrayList<SeatData> selectedSeats;
    public List seatDataList;
    public int maxSeats;

    public RBSeatLayout(Context context) {
        this(context, null);
    }

    public RBSeatLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RBSeatLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The layout is inflated without a parent and then added as this view's child.
        View view = LayoutInflater.from(context).inflate(R.layout.rb_seat_layout, null);


        selectedSeats = new ArrayList<>();
        this.seatPreview = view.findViewById(R.id.interactive_seat_preview);
        deckSelector = view.findViewById(R.id.deck_selector);
        // A deck switch relies on seatDataList and maxSeats having been stored by one of the setup
        // methods.
        deckSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.lower_deck) {
                    seatPreview.setSeatData(seatDataList, 0, maxSeats);
                } else if (checkedId == R.id.upper_deck) {
                    seatPreview.setSeatData(seatDataList, 1, maxSeats);
                }
            }
        });
        addView(view);
    }

    public void addRBSeatLayoutListener(RBSeatLayoutListener listener) {
        this.listener = listener;
    }

    public void setUpSeatLayout(List<SeatData> seats, int maxSeats) {
        this.seatDataList = seats;
        this.maxSeats = maxSeats;
        seatPreview.setSeatData(seats, 0, maxSeats);
        // getIsMultiDeck is read after setSeatData, so it reflects the seats just loaded.
        if (seatPreview.getIsMultiDeck()) {
            deckSelector.setVisibility(View.VISIBLE);
        }
        seatPreview.setSeatInteractionListener(this);
    }

    public void setUpSeatLayoutWithSelectedSeats(List<SeatData> seats, int maxSeats, List<SeatData> selectedSeats, int deckSelected, boolean allowSingleSelect) {
        this.seatDataList = seats;
        this.maxSeats = maxSeats;
        // allowSingleSelect is stored as the preview's allowMultiple flag, which keeps at most one
        // seat selected.
        seatPreview.setSeatDataWithSelectedSeats(seats, maxSeats, selectedSeats, allowSingleSelect);
        if (seatPreview.getIsMultiDeck()) {
            deckSelector.setVisibility(View.VISIBLE);
        }
        // clearCheck comes first so that check always counts as a change and the listener redraws
        // deck 1. The intermediate cleared state matches neither branch, so it draws nothing.
        if (deckSelected == 1) {
            deckSelector.clearCheck();
            deckSelector.check(R.id.upper_deck);
        }
        seatPreview.setSeatInteractionListener(this);
    }

    @Override
    public void onSeatInteracted(HashMap<String, SeatData> seatHashMap, boolean addedFlag) {
        selectedSeats.clear();

        for (String key : seatHashMap.keySet()) {
            SeatData seatData = seatHashMap.get(key);
            selectedSeats.add(seatData);
        }

        listener.onSeatEvent(selectedSeats);
    }

    public interface RBSeatLayoutListener {
        void onSeatEvent(ArrayList<SeatData> seatHashMap);
    }

}
