/*
 * A list adapter that shows one row per entry of a price-to-description map. The entries are
 * copied into a list so that positions stay stable. Each row pairs a formatted price label with
 * its description, and both texts are hidden when the description is null.
 */
package in.redbus.android.busBooking.seatlayout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.util.PriceFormatter;

import java.util.ArrayList;
import java.util.Map;

class PriceDescriptionAdapter extends BaseAdapter {
    public final Context context;
    /**
     * A snapshot of the map's entries, taken in the map's iteration order at construction.
     */
    public final ArrayList<Map.Entry<String, String>> entries;

    @Override
    public Map.Entry<String, String> getItem(int position) {
        return entries.get(position);
    }

    public PriceDescriptionAdapter(Context context, Map<String, String> priceDescription) {
        this.context = context;
        entries = new ArrayList<>();
        entries.addAll(priceDescription.entrySet());
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Uses view-holder reuse: a new row is inflated and tagged with its Holder only when no
     * recycled view is passed in.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Holder holder;
        if (view == null) {
            holder = new Holder();
            view = ActivityDetailsUtils.inflateLayout(parent, R.layout.seat_layout_price_desc_row, parent, false);
            holder.priceView = view.findViewById(R.id.price);
            holder.descView = view.findViewById(R.id.desc);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        Map.Entry<String, String> entry = getItem(position);
        // Keys are prices held as strings and must parse as a double. A key of "450" is formatted
        // and shown after the price label, the currency symbol and spaces, while a non-numeric key
        // throws NumberFormatException.
        if(entry.getValue() != null) {
            holder.priceView.setVisibility(View.VISIBLE);
            holder.descView.setVisibility(View.VISIBLE);
            String price = PriceFormatter.getInstance().getFormattedFare(Double.parseDouble(entry.getKey()), false);
            ActivityDetailsUtils.appendAndSetText(new StringBuilder(context.getString(R.string.price)).append(" ").append(App.getAppCurrencyUnicode()).append(" "), price, holder.priceView);
            holder.descView.setText(entry.getValue());
        } else {
            // A null description hides both texts, but the row itself still takes a position in
            // the list.
            holder.priceView.setVisibility(View.GONE);
            holder.descView.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Holds the cached views of one row and is stored as the row's tag.
     */
    public class Holder {
        public TextView priceView;
        public TextView descView;
    }
}
