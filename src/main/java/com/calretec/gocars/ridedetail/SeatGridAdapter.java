/*
 * Binds a list of ride seats to a grid, turning each seat's status string into an image, a size
 * and a click handler. getView inflates or reuses a cell and stores its holder in the shared
 * currentHolder field. bindSeat and the bind helpers then read that field, so they only work
 * during a getView call. Clicks on available, booked, blocked and unavailable seats are reported
 * to SeatSelectedListener. When refreshOnLastItem is set, the listener is also asked to refresh
 * after the last position is bound.
 */
package com.calretec.gocars.ridedetail;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calretec.gocars.bean.RideLeg;
import com.calretec.gocars.common.GoCarsUtility;

import in.redbus.android.R;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.util.ArrayList;
import java.util.List;

@EvdezoInclude
class SeatGridAdapter extends BaseAdapter {

    private final Context context;
    private final List<RideLeg.Seat> seats;
    private final ArrayList<RideLeg.Seat> selectedSeats;
    private final SeatSelectedListener listener;
    private final boolean refreshOnLastItem;
    /**
     * Holder of the cell being bound right now; it is set at the start of each getView and read by
     * every bind helper, so it is only meaningful inside that call.
     */
    private ViewHolder currentHolder;

    public SeatGridAdapter(Context context, List<RideLeg.Seat> items, ArrayList<RideLeg.Seat> selectedSeatIds, String selectedSeatNames, SeatSelectedListener listener, boolean refreshOnLastItem) {
        this.context = context;
        seats = items;
        // The selected list is kept by reference, so later changes the caller makes to it show up
        // the next time a cell is bound.
        selectedSeats = selectedSeatIds;
        this.listener = listener;
        this.refreshOnLastItem = refreshOnLastItem;
        Log.i("SeatGridAdapter", "selectedSeatIds " + selectedSeatIds);
        Log.i("SeatGridAdapter", "Seat list " + items);
    }

    @Override
    public int getCount() {
        return seats.size();
    }

    @Override
    public Object getItem(int position) {
        return getSeat(position);
    }

    public RideLeg.Seat getSeat(int position) {
        return seats.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change if the seat list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        currentHolder = null;
        if (convertView == null) {
            currentHolder = new ViewHolder();
            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.gocars_seat_layout_item,
                    null);
            currentHolder.seatImage = (ImageView) convertView
                    .findViewById(R.id.chooseSeat);
            currentHolder.container = (LinearLayout) convertView
                    .findViewById(R.id.parentLayout);
            // The inflated layout's own image size is saved here so bindSeat can restore it when a
            // cell shrunk to driver size is reused for another seat.
            currentHolder.seatWidth = currentHolder.seatImage.getLayoutParams().width;
            currentHolder.seatHeight = currentHolder.seatImage.getLayoutParams().height;
            convertView.setTag(currentHolder);
        } else {
            currentHolder = (ViewHolder) convertView.getTag();
        }
        bindSeat(position);
        if (refreshOnLastItem && listener != null) {
            // This fires each time the final position is bound, which can happen more than once as
            // the grid scrolls or redraws.
            if (position == getCount() - 1) {
                listener.refreshSelectedSeatStatus();
            }
        }
        return convertView;
    }

    private void bindSeat(final int position) {
        final RideLeg.Seat currentSeat = getSeat(position);
        final String seatStatus = currentSeat.getStatus();
        // Seat type codes: 1 empty, 2 driver, 3 blocked, 4 booked, 5 available, 6 unavailable, 0 wheel
        int seatType;
        // A string switch throws NullPointerException on a null status. For example, "blocked"
        // maps to 3 and "booked" to 4, and both reach bindBookedSeat below.
        switch (seatStatus) {
            case "empty":
                seatType = 1;
                break;
            case "blocked":
                seatType = 3;
                break;
            case "driver":
                seatType = 2;
                break;
            case "booked":
                seatType = 4;
                break;
            case "wheel":
                seatType = 0;
                break;
            case "available":
                seatType = 5;
                break;
            case "unavailable":
                seatType = 6;
                break;
            default: seatType = -1;
        }
        // Codes 1 and 0 and unrecognised statuses (-1) fall through and stay blank with no click
        // handler.
        currentHolder.seatImage.getLayoutParams().width = currentHolder.seatWidth;
        currentHolder.seatImage.getLayoutParams().height = currentHolder.seatHeight;
        // Clearing the image and the listener, together with the size restore above, keeps a
        // recycled cell from showing the previous seat's picture or handling its clicks.
        currentHolder.seatImage.setImageDrawable(null);
        currentHolder.container.setOnClickListener(null);
        switch (seatType) {
            case 6:
                bindUnavailableSeat(position);
                break;
            case 3:
            case 4:
                bindBookedSeat(position);
                break;
            case 5:
                bindAvailableSeat(position);
                break;
            case 2:
                bindDriverSeat();
                break;
        }
    }

    private void bindUnavailableSeat(final int position) {
        currentHolder.seatImage.setImageResource(R.drawable.cars_no_seat_apply);
        currentHolder.container.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Unavailable seats are still reported on click; the listener decides what to do
                // with them.
                listener.seatSelected(getSeat(position));
            }
        });
    }

    private void bindAvailableSeat(final int position) {
        // Membership is checked with List.contains, so it depends on Seat's equals. A selected
        // seat gets a different drawable from an unselected available one.
        if(selectedSeats != null && selectedSeats.contains(getSeat(position))) {
            currentHolder.seatImage.setImageResource(R.drawable.seat_layout_screen_nor_std_min);
        } else {
            currentHolder.seatImage.setImageResource(R.drawable.nor_avl_highlight_min);
        }
        currentHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The seat is looked up again at click time by the captured position, so it
                // reflects the list's contents when tapped.
                listener.seatSelected(getSeat(position));
            }
        });
    }

    private void bindBookedSeat(final int position) {
        currentHolder.seatImage.setImageResource(R.drawable.seat_layout_screen_nor_bkd_min);
        currentHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.seatSelected(getSeat(position));
            }
        });
    }

    private void bindDriverSeat() {
        // The driver cell is resized to a 30 dp square, converted to pixels, and keeps no click
        // listener because bindSeat already cleared it.
        currentHolder.seatImage.getLayoutParams().height = GoCarsUtility.dpToPx(context, 30);
        currentHolder.seatImage.getLayoutParams().width = GoCarsUtility.dpToPx(context, 30);
        currentHolder.seatImage.setImageResource(R.drawable.steering);
    }

    @EvdezoInclude
    private class ViewHolder {
        /**
         * seatWidth and seatHeight hold the layout's original image size, not the size currently
         * applied.
         */
        ImageView seatImage;
        LinearLayout container;
        int seatWidth;
        int seatHeight;
    }

    public interface SeatSelectedListener {
        void seatSelected(RideLeg.Seat seat);

        void refreshSelectedSeatStatus();
    }
}
