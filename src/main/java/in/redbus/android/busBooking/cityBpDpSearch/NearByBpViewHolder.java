/*
 * RecyclerView row holder that looks up the name and icon views once. On bind, it shows a place's
 * name, picks its icon and wires clicks to the adapter's listener.
 */
package in.redbus.android.busBooking.cityBpDpSearch;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorralin.core.entities.common.CityData;

import in.redbus.android.R;

@Deprecated
public class NearByBpViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final ImageView iconView;

    public NearByBpViewHolder(View itemView) {
        super(itemView);
        nameView = (TextView) itemView.findViewById(R.id.nearby_bp);
        iconView = (ImageView) itemView.findViewById(R.id.drawable);

    }

    public void bind(final CityData cityData, final NearestBpAdapter.NearByCitySelectionListener listener) {
        final String name = cityData.getName();
        nameView.setText(name);
        final CityData.LocationType locType = cityData.getLocationType();
        // Only the CITY location type gets the city icon; every other type shows the nearby icon.
        if (locType.equals(CityData.LocationType.CITY)) {
            iconView.setImageResource(R.drawable.ic_city_min);
        } else {
            iconView.setImageResource(R.drawable.explore_near_by_min);
        }

        // The click listener sits on the name view only, and rebinding replaces it, so a recycled
        // row reports its latest city.
        nameView.setOnClickListener(new NearByBpViewHolderClickListener(listener, cityData));
    }
}
