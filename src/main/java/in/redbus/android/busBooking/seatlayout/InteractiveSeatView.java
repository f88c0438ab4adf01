/*
 * A seat map view that turns taps into seat selections on top of the drawing done by SeatPreview.
 * Callers load seats through one of the setSeatData variants, which also store the selection limit
 * maxSeats and the allowMultiple flag. On a finger lift, onTouchEvent either forwards the tap to a
 * SeatLayoutClickListener, if one is set, or hit-tests the seats of the current deck. Selection
 * state lives in the inherited selectedIds and seatsById, and each change is reported through
 * SeatInteractionListener with the whole seatsById map.
 */
package in.redbus.android.busBooking.seatlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.lorralin.core.entities.seat.SeatData;
import com.lorralin.core.utils.L;

import in.redbus.android.util.Utils;
import in.redbus.android.view.RbSnackbar;

import java.util.HashMap;
import java.util.List;

public class InteractiveSeatView extends SeatPreview {

    public final Context context;
    public SeatInteractionListener interactionListener;
    /**
     * The upper bound on the size of selectedIds. Once it is reached, tapping a new seat shows a
     * snackbar instead of selecting it.
     */
    public int maxSeats;
    public boolean allowMultiple;
    public SeatLayoutClickListener layoutClickListener;
    /**
     * The position of the last ACTION_DOWN, which ACTION_UP compares against to tell a tap from a
     * drag.
     */
    public int downX;
    public int downY;

    /**
     * Receives the full id-to-seat map after every add or remove, along with whether the change
     * was an add.
     */
    public interface SeatInteractionListener {
        void onSeatInteracted(HashMap<String, SeatData> seatHashMap, boolean isSelected);
    }


    /**
     * Passes the seats and the preselected seats to SeatPreview.setSeatData, then stores the limit
     * and the flag. No deck index is given on this path.
     */
    public void setSeatDataWithSelectedSeats(List<SeatData> seats, int maxSeats, List<SeatData> selectedSeats, boolean allowMultiple) {
        super.setSeatData(seats,selectedSeats);
        this.maxSeats = maxSeats;
        this.allowMultiple = allowMultiple;
    }

    public InteractiveSeatView(Context context) {
        this(context, null);
    }

    public InteractiveSeatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InteractiveSeatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Without XML attributes the view falls back to fixed dp sizes and a vertical layout. With
        // attributes, these fields are left as SeatPreview set them.
        if (attrs == null) {
            seatGap = Utils.dp2px(15);
            seatSize = Utils.dp2px(35);
            aisleWidth = Utils.dp2px(15);
            horizontal = false;
        }
    }

    public void setSeatInteractionListener(SeatInteractionListener seatInteractionListener) {
        this.interactionListener = seatInteractionListener;
    }

    public void setSeatLayoutClickListener(SeatLayoutClickListener seatLayoutClickListener) {
        this.layoutClickListener = seatLayoutClickListener;
    }

    /**
     * Redraws the given deck using the existing selectedIds, so the selection survives a deck
     * switch.
     */
    public void setSeatData(List<SeatData> seats, int deckIndex, int maxSeats) {
        updateLayout(deckIndex, selectedIds, seats);
        this.maxSeats = maxSeats;
    }

    /**
     * Replaces any current selection with the single selectedId before drawing the given deck.
     */
    public void setSeatDataWithSelectedSeats(List<SeatData> seatData, int deckIndex, int maxSeats, String selectedId, boolean flag) {
        selectedIds.clear();
        selectedIds.add(selectedId);
        updateLayout(deckIndex, selectedIds, seatData);
        this.maxSeats = maxSeats;
        allowMultiple = flag;
    }

    public boolean getIsMultiDeck() {
        return hasUpperDeck;
    }

    /**
     * Always returns true, so the view consumes the whole gesture and is sure to receive
     * ACTION_UP.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:

                // When a layout click listener is set, every lift is reported as a layout click
                // and no seat is selected.
                if(null != layoutClickListener)
                {
                    layoutClickListener.onSeatLayoutClicked();
                    return true;
                }

                int upX = (int) event.getX();
                int upY = (int) event.getY();

                // A lift 5 dp or more away from the down point on either axis is treated as a drag
                // and ignored; a 3 dp move still counts as a tap.
                int MOVE_THRESHOLD_DELTA = Utils.dpToPx(5,context);
                if (Math.abs(upX - downX) >= MOVE_THRESHOLD_DELTA || Math.abs(upY - downY) >= MOVE_THRESHOLD_DELTA) {
                    return true; // this motion was not a tap
                }

                // A seat matches when the lift point lies inside the half-open rectangle from its
                // origin to its bounds. The first matching seat that is on the current deck and
                // available is handled, which ends the loop.
                for (int index = 0; index < seats.size(); index++) {
                    SeatData seatData = seats.get(index);
                    int[] seatOrigin = computeSeatOrigin(seats.get(index));
                    int seatX = seatOrigin[0];
                    int seatY = seatOrigin[1];
                    int[] seatBounds = computeSeatBounds(seatX, seatY, seats.get(index));
                    if (upX >= seatX && upX < seatBounds[0] && upY >= seatY && upY < seatBounds[1]) {
                        // a seat of the other deck may occupy the same position
                        if (deckIndex != seatData.getZ()) {
                            continue;
                        }
                        if (!seatData.isAvailable()) {
                            continue;
                        }
                        L.d("seatData"+seatData.getId());
                        // With allowMultiple set, the previous selection is dropped before the
                        // toggle. Each tap therefore leaves only the tapped seat selected, as long
                        // as maxSeats is at least 1.
                        if (allowMultiple) {
                            selectedIds.clear();
                            seatsById.clear();
                        }

                        if (selectedIds.contains(seatData.getId())) {
                            selectedIds.remove(seatData.getId());
                            seatsById.remove(seatData.getId());
                            // interactionListener must be set before any seat is tapped, because
                            // it is called without a null check.
                            interactionListener.onSeatInteracted(seatsById, false);
                        } else {
                            // With maxSeats 2 and two seats already held, a third new seat shows
                            // "Maximum 2 seats allowed" and the selection stays unchanged,
                            // although invalidate still runs.
                            if (selectedIds.size() < maxSeats) {
                                selectedIds.add(seatData.getId());
                                seatsById.put(seatData.getId(), seatData);
                                interactionListener.onSeatInteracted(seatsById, true);
                            } else {
                                RbSnackbar.displaySnackbarInfo(this, "Maximum " + maxSeats + " seats allowed", 0);
                            }
                        }
                        invalidate();
                        break;
                    }
                }
                break;
        }
        return true;
    }

    /**
     * An alternative tap handler that, when set, replaces seat selection entirely.
     */
    public interface SeatLayoutClickListener
    {
         void onSeatLayoutClicked();
    }

}
