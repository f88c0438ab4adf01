/*
 * Lists rest stop places below a header row at position 0, and pairs each place with the RestStop
 * timing it was added with. The list keeps the display order, and the map links each place to its
 * stop. add ignores a place the list already contains, so a stop already stored is never
 * overwritten. Header and rows get separate holders, and every row holder shares one OnActionTap
 * listener, which receives place indices already shifted back by one for the header.
 */
package in.redbus.android.busBooking.reststop;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.redbus.android.R;
import in.redbus.android.data.objects.reststops.PlaceDetail;
import com.lorralin.core.entities.srp.searchV3.RestStop;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.util.ArrayList;
import java.util.HashMap;

@EvdezoInclude
public class GoogleRestStopsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int headerType = 0;
    private final int rowType = 1;
    private ArrayList<PlaceDetail> places = new ArrayList<>();
    private HashMap<PlaceDetail, RestStop> stopsByPlace = new HashMap<>();
    private OnActionTap actionListener;

    /**
     * The adapter starts with exactly one place and its stop.
     */
    public GoogleRestStopsAdapter(PlaceDetail places, RestStop stops, OnActionTap actionListener) {
        this.places.add(places);
        this.stopsByPlace.put(places, stops);
        this.actionListener = actionListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 is produced only for position 0, so that position inflates the header and
        // all others inflate rows.
        if (viewType == headerType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.google_rest_stop_header, parent, false);
            return new GoogleHeaderHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.google_rest_stop_row, parent, false);
            return new GoogleViewHolder(v, actionListener);
        }

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position 0 is the header, so rows are offset by one.
        if (holder instanceof GoogleViewHolder) {
            ((GoogleViewHolder) holder).bindStop(places.get(position - 1), stopsByPlace.get(places.get(position - 1)));
        } else {
            ((GoogleHeaderHolder) holder).bind(places.size());
        }
    }

    /**
     * Duplicates are detected with the list's contains, which uses equals. An accepted place
     * triggers a full refresh instead of an item insert.
     */
    public void add(PlaceDetail place, RestStop stops) {
        if (!places.contains(place)) {
            this.places.add(place);
            this.stopsByPlace.put(place, stops);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list, not a copy. Changes made through it skip the map and do not notify
     * the RecyclerView.
     */
    public ArrayList<PlaceDetail> getPlaces() {
        return places;
    }

    @Override
    public int getItemCount() {
        // The extra item is the header. With 3 places there are 4 items, and positions 1 to 3 show
        // places 0 to 2.
        return places.size() + 1;
    }

    public static final int HEADER = 1;

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return headerType;
        } else {
            return rowType;
        }
    }

}
