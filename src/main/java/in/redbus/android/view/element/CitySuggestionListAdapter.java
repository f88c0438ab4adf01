/*
 * Shows city suggestions and filters a fixed source list by typed text, putting prefix matches on
 * accent-stripped names before substring matches. performFiltering builds a new list, and
 * publishResults swaps it into displayedCities and refreshes the view. getView renders ordinary
 * rows, or a single empty-state layout when the list holds only the sentinel city. displayedCities
 * starts as the source list itself.
 */
package in.redbus.android.view.element;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.lorralin.core.entities.common.CityData;

import in.redbus.android.R;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CitySuggestionListAdapter extends BaseAdapter implements Filterable{
	// -------------------------------------------------------------------------------------------
	// Fields
	// -------------------------------------------------------------------------------------------
	public final Context context;
	/**
	 * The list actually shown; filtering and setCityList replace it, and it may become null, in
	 * which case getCount reports 0.
	 */
	public List displayedCities;
	public final List allCities;
	public final int itemLayoutId;
    /**
     * -1 by default; SUGGESTIONS_FOR_RECENT_SEARCH switches the row icon.
     */
    public int suggestionType = -1;

	// fields related to filtering activities
    public final Filter cityFilter = new Filter() {

        @SuppressWarnings("unchecked")
        @Override
        public void publishResults(CharSequence constraint,
                FilterResults results) {

            // The Filter framework calls this on the main thread with the list built by
            // performFiltering.
            displayedCities = (results.values == null) ? null
                    : (List) results.values;
            notifyDataSetChanged();
        }

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            // This runs on a worker thread and iterates allCities directly, so the source list
            // must not change while filtering.
            FilterResults results = new FilterResults();


            ArrayList filteredResults1 = new ArrayList();
            ArrayList filteredResults2 = new ArrayList();

            // For the constraint "ban", a name starting with it lands in the first group, while
            // "Durban" only contains it and lands in the second; "Éla" is first reduced to "Ela",
            // so "el" matches it as a prefix.
            for (Iterator it = allCities.iterator(); it.hasNext();) {
                CityData city = (CityData) it.next();
                // Normalize text
                String normalizedName = Normalizer.normalize(city.getName(),
                        Normalizer.Form.NFD);
                //Remove diacritics
                normalizedName = normalizedName.replaceAll(
                        "[^\\p{ASCII}]", "");

                // An empty constraint is a prefix of every name, so every city goes to the first
                // group in source order; the substring test uses the original name, not the
                // accent-stripped one.
                if (normalizedName != null
                        && normalizedName.toLowerCase().startsWith(
                        constraint.toString().toLowerCase())){
                    filteredResults1.add(city);
                }
                else if (city.getName()
                            .toLowerCase()
                    .contains(constraint.toString().toLowerCase()))
                    filteredResults2.add(city);
            }
            // Prefix matches come first and substring matches second, and each group keeps source
            // order.
            filteredResults1.addAll(filteredResults2);
            // With no matches, a single placeholder is added so the count becomes 1 instead of 0,
            // and getItemViewType shows the empty layout for it.
            if(filteredResults1.size() == 0){
                CityData cityData = new CityData();
                cityData.setId(-2147483648L);
                // sentinel id marks an empty city list
                filteredResults1.add(cityData);
            }
            results.values = filteredResults1;
            results.count = filteredResults1.size();

            return results;
        }
    };
	public final int emptyLayoutId;
	// -------------------------------------------------------------------------------------------
	// Constructors
	// -------------------------------------------------------------------------------------------
	public CitySuggestionListAdapter(Context context, ArrayList<CityData> list, int itemLayoutId, int emptyLayoutId) {

		this.context = context;
		// A null list becomes an empty one, so getCount and filtering see no items rather than
		// failing.
		this.allCities = list != null ? list : new ArrayList<>();
		this.displayedCities = allCities;
		this.itemLayoutId = itemLayoutId;
        this.emptyLayoutId= emptyLayoutId;
	}

    public static final int SUGGESTIONS_FOR_RECENT_SEARCH = 1;

    public CitySuggestionListAdapter(Context context, List<CityData> list, int itemLayoutId, int emptyLayoutId, int suggestionType) {
        this.context = context;
        this.suggestionType = suggestionType;
        this.allCities = list != null ? list : new ArrayList<>();
        this.displayedCities = allCities;
        this.itemLayoutId = itemLayoutId;
        this.emptyLayoutId = emptyLayoutId;
    }

	// -------------------------------------------------------------------------------------------
	// android.widget.BaseAdapter
	// -------------------------------------------------------------------------------------------

	@Override
	public int getCount() {

	    return (displayedCities == null) ? 0 : displayedCities.size();
	}

	@Override
	public CityData getItem(int position) {

	    return (CityData) displayedCities.get(position);
	}

	@Override
	public long getItemId(int position) {

	    // The position serves as the id, so ids change whenever filtering reorders the list.
	    return position;
	}

    @Override
    public int getViewTypeCount() {
        // Type 0 is a city row and type 1 is the empty placeholder; the list recycles the two
        // types separately.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        // The whole list is checked rather than the position, so type 1 applies only when the sole
        // item carries the sentinel id.
        if(displayedCities.size()==1 && ((CityData)displayedCities.get(0)).getId() == -2147483648L){
            viewType = 1;
        }
        return viewType;
    }

    @Override
	public View getView(final int position, View convertView, ViewGroup parent) {
        View resultView = null;
        // The context must be an Activity, or this cast fails.
        Activity act = (Activity)context;
        LayoutInflater inflater = act.getLayoutInflater();
        if(getItemViewType(position) == 1){
            // The placeholder is inflated fresh on each call, and any convertView is ignored.
            resultView = inflater.inflate(emptyLayoutId, parent, false);
            return resultView;
        }

		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(itemLayoutId, parent, false);

			viewHolder = new ViewHolder();
			viewHolder.textView = (TextView) convertView.findViewById(R.id.citySuggest);

            // The icon is set only when a row is created; recycled rows keep it, which is correct
            // because suggestionType is fixed at construction.
            if (suggestionType == SUGGESTIONS_FOR_RECENT_SEARCH) {
                Drawable suggestionIcon = AppCompatResources.getDrawable(context, R.drawable.ic_location_bp);
                viewHolder.textView.setCompoundDrawablesWithIntrinsicBounds(suggestionIcon, null, null, null);
            } else {
                viewHolder.textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_city_min,0,0,0);
            }

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The bound city is kept on the holder, which can be reached through the row's tag.
		viewHolder.setCityData(getItem(position));
		viewHolder.textView.setText(((CityData)(displayedCities.get(position))).getName());

		return convertView;
	}

	public void setCityList(List<CityData> city_list) {
		// This replaces only what is shown and does not notify the list, so callers must call
		// notifyDataSetChanged; allCities is untouched, and the next filter still starts from the
		// original source.
		this.displayedCities = city_list;
	}

    @Override
    public Filter getFilter() {
        return cityFilter;
    }

	// -------------------------------------------------------------------------------------------
	// Inner classes
	// -------------------------------------------------------------------------------------------
	public static class ViewHolder {
		public TextView textView;
		public CityData cityData;

		public CityData getCityData() {
			return cityData;
		}

		/**
		 * Returns null while no TextView is attached.
		 */
		public String getText(){
			return textView == null ? null : textView.getText().toString();
		}

		public void setCityData(CityData cityData) {
			this.cityData = cityData;
		}

	}
}
