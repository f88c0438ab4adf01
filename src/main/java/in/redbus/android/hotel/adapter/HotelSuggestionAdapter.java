/*
 * Backs a list view of hotel search suggestions. It holds a list of HotelSuggestionResult and, for
 * each position, inflates a row or reuses a recycled one. Each row shows the suggestion's name and
 * an icon chosen from its type string. UpdateSuggestionsList swaps the list reference without
 * calling notifyDataSetChanged.
 */
package in.redbus.android.hotel.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import in.redbus.android.R;
import in.redbus.android.hotel.model.HotelSuggestionResult;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.util.ArrayList;

@EvdezoInclude
public class HotelSuggestionAdapter extends BaseAdapter {


    /**
     * Compared with HotelSuggestionResult.getType() in getView to pick an icon; a String switch
     * uses equals, so the match is exact and case-sensitive.
     */
    public static final String SUGGESTION_TYPE_AREA = "area";
    public static final String SUGGESTION_TYPE_CITY = "city";
    public static final String SUGGESTION_TYPE_HOTEL = "hotel";
    /**
     * May be null when passed in; getCount then reports zero rows.
     */
    private ArrayList<HotelSuggestionResult> suggestions;
    private final Context context;


    public HotelSuggestionAdapter(Context context) {
        this.context = context;
        suggestions = new ArrayList<HotelSuggestionResult>();
    }

    /**
     * Keeps the caller's list reference, so later changes to that list are seen by the adapter.
     */
    public HotelSuggestionAdapter(Context context, ArrayList<HotelSuggestionResult> suggestions) {
        this.context = context;
        this.suggestions = suggestions;
    }

    public void UpdateSuggestionsList(ArrayList<HotelSuggestionResult> suggestions) {

        this.suggestions = suggestions;
    }

    @Override
    public int getCount() {
        // A null list gives an empty view instead of an exception.
        return suggestions == null ? 0 : suggestions.size();
    }

    @Override
    public HotelSuggestionResult getItem(int position) {
        return suggestions.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when the list is replaced.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // The context must be an Activity; any other Context type throws ClassCastException
            // here.
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.hotel_suggestion_list_row, parent, false);
            holder = new ViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.hotel_suggest);
            holder.typeIcon = (ImageView) convertView.findViewById(R.id.hotel_type_icon);
            // Storing the holder as the row's tag lets recycled rows skip the findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HotelSuggestionResult suggestion = getItem(position);
        // Code that holds the row view can read the bound suggestion back through the tag and
        // getSuggestion.
        holder.setSuggestion(suggestion);
        holder.nameText.setText(suggestion.getName());
        String type = suggestion.getType();
        // A null or empty type, and any unknown type via default, falls back to the city icon; for
        // example "landmark" shows ic_city_min.
        if (type != null && type.length() > 0) {
            switch (type) {
                case HotelSuggestionAdapter.SUGGESTION_TYPE_CITY: {
                    holder.typeIcon.setBackgroundResource(R.drawable.ic_city_min);
                    break;
                }
                case HotelSuggestionAdapter.SUGGESTION_TYPE_AREA: {
                    holder.typeIcon.setBackgroundResource(R.drawable.hotel_location_min);
                    break;
                }
                case HotelSuggestionAdapter.SUGGESTION_TYPE_HOTEL: {
                    holder.typeIcon.setBackgroundResource(R.drawable.hotel_min);
                    break;
                }
                default: {
                    holder.typeIcon.setBackgroundResource(R.drawable.ic_city_min);
                }
            }
        } else {
            holder.typeIcon.setBackgroundResource(R.drawable.ic_city_min);
        }
        return convertView;
    }


    /**
     * Caches one row's name and icon views together with the suggestion bound to that row.
     */
    @EvdezoInclude
    public static class ViewHolder {
        TextView nameText;
        ImageView typeIcon;

        private HotelSuggestionResult suggestion;

        public HotelSuggestionResult getSuggestion() {
            return suggestion;
        }

        public void setSuggestion(HotelSuggestionResult suggestion) {
            this.suggestion = suggestion;
        }
    }


}
