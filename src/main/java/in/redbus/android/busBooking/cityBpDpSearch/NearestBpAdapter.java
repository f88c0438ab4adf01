/*
 * RecyclerView adapter that shows a list of nearby places. It creates NearByBpViewHolder rows from
 * nearby_result_item and binds each position's CityData with the shared selection listener.
 */
package in.redbus.android.busBooking.cityBpDpSearch;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorralin.core.entities.common.CityData;
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils;

import in.redbus.android.R;

import java.util.ArrayList;

@Deprecated
class NearestBpAdapter extends RecyclerView.Adapter<NearByBpViewHolder> {

    public final NearByCitySelectionListener listener;
    public final ArrayList<CityData> items = new ArrayList<>();

    public NearestBpAdapter(NearByCitySelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public NearByBpViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = ActivityDetailsUtils.inflateLayout(viewGroup,R.layout.nearby_result_item,viewGroup,false);
        return new NearByBpViewHolder(v);
    }

    @Override
    public void onBindViewHolder(NearByBpViewHolder nearByBpViewHolder, int position) {
        CityData city = items.get(position);
        nearByBpViewHolder.bind(city,listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface NearByCitySelectionListener {
        void onNearbyCitySelected(CityData city);
    }

    /**
     * Replaces rather than appends: items [A, B] followed by addAll([C]) leaves [C]. The elements
     * are copied into items, so later changes to the argument list do not show, and
     * notifyDataSetChanged redraws all rows.
     */
    public void addAll(ArrayList<CityData> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }
}
