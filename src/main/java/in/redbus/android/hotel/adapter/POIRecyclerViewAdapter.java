/*
 * Shows nearby points of interest for one category at a time, with a name and a distance in
 * kilometres per row, and keeps one item selected. setItems swaps in a raw list and a category
 * string, and the category decides which model class each element is cast to during binding. A row
 * tap clears the earlier selection and marks the tapped element. It then rebinds every row and
 * passes the element stored in the row's tag to the listener.
 */
package in.redbus.android.hotel.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.redbus.android.R;
import in.redbus.android.hotel.model.poi.AlternativeHotel;
import in.redbus.android.hotel.model.poi.BpDpList;
import in.redbus.android.hotel.model.poi.NearPlaces;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.util.ArrayList;

@EvdezoInclude
public class POIRecyclerViewAdapter extends RecyclerView.Adapter {

    /**
     * The element type must fit the current category: BpDpList for "Bus Stops", NearPlaces for the
     * four place categories, AlternativeHotel for "Alternate Hotels".
     */
    ArrayList items = new ArrayList();
    OnRVItemCLickListener listener;
    /**
     * Empty until setItems runs; a category that matches no case in bindDataViewHolder leaves rows
     * unbound.
     */
    String category = "";

    public POIRecyclerViewAdapter(OnRVItemCLickListener listener) {
        this.listener = listener;
    }

    /**
     * There is a single row layout, so viewType is not used.
     */
    public POIDataVH createDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.poi_rv_item, parent, false);
        return new POIDataVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createDataViewHolder, so the cast to POIDataVH holds.
        bindDataViewHolder((POIRecyclerViewAdapter.POIDataVH) holder, position);
    }

    public void bindDataViewHolder(POIDataVH holder, int position) {
        switch (category) {
            case "Bus Stops":
                BpDpList obj = (BpDpList) items.get(position);
                // Prints one decimal and the unit, e.g. 2.345 becomes "2.3 KM"; %f needs a
                // floating-point value from getDistance.
                holder.distanceView.setText(String.format("%1$.1f %2$s", obj.getDistance(), "KM"));
                holder.nameView.setText(obj.getName());

                // The tag is what onClick passes to the listener, so it must be reset on every
                // bind.
                holder.itemView.setTag(obj);

                // Selection is restored from the model because recycled views would otherwise
                // carry another item's selected state.
                if (obj.isSelected()) {
                    holder.itemView.setSelected(true);
                } else {
                    holder.itemView.setSelected(false);
                }

                break;
            // These four categories share the NearPlaces model.
            case "Religious Spots":
            case "Shopping malls":
            case "Restaurants":
            case "Sightseeing":
                NearPlaces obj1 = (NearPlaces) items.get(position);
                holder.distanceView.setText(String.format("%1$.1f %2$s", obj1.getDistance(), "KM"));
                holder.nameView.setText(obj1.getName());

                holder.itemView.setTag(obj1);

                if (obj1.isSelected()) {
                    holder.itemView.setSelected(true);
                } else {
                    holder.itemView.setSelected(false);
                }

                break;
            case "Alternate Hotels":
                AlternativeHotel obj2 = (AlternativeHotel) items.get(position);
                // AlternativeHotel exposes its distance through getDist rather than getDistance.
                holder.distanceView.setText(String.format("%1$.1f %2$s", obj2.getDist(), "KM"));
                holder.nameView.setText(obj2.getName());

                holder.itemView.setTag(obj2);

                if (obj2.isSelected()) {
                    holder.itemView.setSelected(true);
                } else {
                    holder.itemView.setSelected(false);
                }
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDataViewHolder(parent, viewType);
    }

    /**
     * Keeps the given reference and rebinds all rows; a null list shows zero rows.
     */
    public void setItems(ArrayList datas, String category) {
        items = datas;
        this.category = category;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Receives the tapped row's tag, which is the model object bound to that row.
     */
    public interface OnRVItemCLickListener {
        void onItemClick(Object object);
    }

    /**
     * Holds one row's views and handles taps on the whole row; as an inner class it reads items
     * and calls the adapter's notifyDataSetChanged.
     */
    @EvdezoInclude
    class POIDataVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView nameView, distanceView;

        public POIDataVH(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.poi_name);
            distanceView = (TextView) itemView.findViewById(R.id.poi_distance);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION arises while a layout update is pending, and such a tap is ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION)
                return;
            // Clearing first and then setting means a tap on the already selected row leaves it
            // selected.
            clearSelection();

            Object obj = items.get(position);
            // Dispatch is by instanceof rather than by category; any element that is neither
            // BpDpList nor AlternativeHotel is cast to NearPlaces.
            if (obj instanceof BpDpList)
                ((BpDpList) obj).setSelected(true);
            else if (obj instanceof AlternativeHotel)
                ((AlternativeHotel) obj).setSelected(true);
            else
                ((NearPlaces) obj).setSelected(true);

            // Gives instant feedback; notifyDataSetChanged then rebinds every row from the model
            // flags.
            v.setSelected(true);

            notifyDataSetChanged();
            // The tag is the same object marked selected above, because bindDataViewHolder set it.
            listener.onItemClick(v.getTag());

        }
    }

    // Only one item is selected at a time, so stop at the first selected one.
    private void clearSelection() {
        // If nothing is selected, the loop walks the whole list and changes nothing.
        for (int i = 0; i < items.size(); i++) {
            Object obj = items.get(i);
            if (obj instanceof BpDpList) {
                if (((BpDpList) obj).isSelected()) {
                    ((BpDpList) obj).setSelected(false);
                    break;
                }
            } else if (obj instanceof AlternativeHotel) {
                if (((AlternativeHotel) obj).isSelected()) {
                    ((AlternativeHotel) obj).setSelected(false);
                    break;
                }
            } else {
                // Same fallback as in onClick: other elements are treated as NearPlaces.
                if (((NearPlaces) obj).isSelected()) {
                    ((NearPlaces) obj).setSelected(false);
                    break;
                }
            }
        }
    }

}
