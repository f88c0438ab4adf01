/*
 * Shows a checklist of hotel filter options of one kind, picked by the int extra EXTRA_TYPE (1
 * locations, 2 property types, 3 amenities), taken from the shared NewHotelsFilterModel's current
 * filters. Tapping a row flips that option's enabled flag on the shared filter object itself and
 * records it in trackEvents. Because of this, the selection is stored as it is made, and nothing
 * is sent back with the result. On Honeycomb and later, a search view in the action bar passes its
 * text to the adapter's Filter, which rebuilds the shown list from allItems by case-insensitive
 * substring match. Done and back both hide the keyboard, set RESULT_OK and finish with a
 * slide-down animation.
 */
package in.redbus.android.hotel.srpv2.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.tagmanager.DataLayer;

import in.redbus.android.R;
import in.redbus.android.data.objects.Filterable;
import in.redbus.android.events.Events;
import in.redbus.android.hotel.srpv2.model.NewHotelsFilter;
import in.redbus.android.hotel.srpv2.model.NewHotelsFilterModel;
import in.redbus.android.root.RedbusActionBarActivity;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@EvdezoInclude
public class NewHotelDataSelectionActivity extends RedbusActionBarActivity implements View.OnClickListener {

    private String searchHint;

    /**
     * Intent key whose int value picks the option list; a missing key reads as 0, which matches no
     * case and leaves the screen empty.
     */
    public static final String EXTRA_TYPE = "extra_type";

    /**
     * Full option list for the chosen type, filled once in onCreate; every search starts from it.
     */
    private final List<Filterable> allItems = new ArrayList<>();
    /**
     * Not final because publishResults swaps in each search result; the adapter and the click
     * listener both index into it, so a position always means a row as currently shown.
     */
    private List<Filterable> visibleItems = new ArrayList<>();
    private FilterAdapter adapter;
    private TextView doneButton;
    private ListView filterOptionList;
    private SearchView searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slidein_activity_up, R.anim.slideout_activity_up);
        setContentView(R.layout.filter_data_list);

        // Must run before the adapter is attached, since filterOptionList is looked up here.
        initViews();
        Events.getInstance().trackGaEvent("openScreen", DataLayer.mapOf("screenName", this.getClass().getSimpleName()));
        final NewHotelsFilter hotelsFilters = NewHotelsFilterModel.getInstance().getCurrentFilters();
        final int extraType = getIntent().getExtras().getInt(EXTRA_TYPE);
        // Stored now and applied later in onCreateOptionsMenu, which runs after onCreate.
        searchHint = getString(R.string.search_here);
        switch (extraType) {

            case 1:
            setTitle(getString(R.string.hotel_location));
            // Sorts the model's own list in place, so the order also holds in the model; amenities
            // keep their model order.
            sortItems(hotelsFilters.locationIds);
            // Both lists hold the same item objects as the model, so a toggle on a visible row
            // changes the model's filter directly.
            allItems.addAll(hotelsFilters.locationIds);
            visibleItems.addAll(hotelsFilters.locationIds);
            break;
            case 2:
            setTitle(getString(R.string.property_type));
            sortItems(hotelsFilters.propertyTypes);
            allItems.addAll(hotelsFilters.propertyTypes);
            visibleItems.addAll(hotelsFilters.propertyTypes);
            break;
            case 3:
            setTitle(getString(R.string.amenities_text));
            allItems.addAll(hotelsFilters.amenities);
            visibleItems.addAll(hotelsFilters.amenities);
            break;
        }
        adapter = new FilterAdapter(this);
        filterOptionList.setAdapter(adapter);
        filterOptionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Finds the row's checkbox through the tag that getView puts on it.
                CheckedTextView chkBox = (CheckedTextView) view.findViewWithTag("CheckBox");

                // Appended on every tap, so tapping the same option twice adds it twice.
                hotelsFilters.trackEvents.add(visibleItems.get(position));

                // A null flag counts as unchecked, so the first tap on a never-set item turns it
                // on.
                if (visibleItems.get(position).getIsEnabled() != null && visibleItems.get(position).getIsEnabled()) {
                    visibleItems.get(position).setIsEnabled(false);
                    chkBox.setChecked(false);
                } else {
                    visibleItems.get(position).setIsEnabled(true);
                    chkBox.setChecked(true);
                }

            }
        });

    }

    private void initViews() {
        doneButton = (TextView) findViewById(R.id.doneButton);
        doneButton.setOnClickListener(this);
        filterOptionList = (ListView) findViewById(R.id.filterOptionList);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.doneButton:
            // Hides the keyboard, which the search view may have opened, before leaving.
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(NewHotelDataSelectionActivity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(doneButton.getWindowToken(), 0);
            // RESULT_OK is set no matter what changed; the chosen options already live in the
            // shared model.
            setResult(Activity.RESULT_OK);
            finish();
            // Called after finish so the exit uses the slide-down animation.
            overridePendingTransition(0, R.anim.slide_down);
            break;
            default:
            break;
        }

    }

    @Override
    public void onBackPressed() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(NewHotelDataSelectionActivity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(doneButton.getWindowToken(), 0);
        setResult(Activity.RESULT_OK);
        finish();
        overridePendingTransition(0, R.anim.slide_down);
        super.onBackPressed();
    }

    /**
     * Inner adapter that reads the activity's visibleItems and allItems directly, so it keeps no
     * copy of the data.
     */
    @EvdezoInclude
    public class FilterAdapter extends BaseAdapter implements android.widget.Filterable {

        final LayoutInflater inflater;
        String filterText = "";
        final Filter filter = new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                final FilterResults result = new FilterResults();
                Filterable tmpObj;

                final ArrayList<Filterable> set = new ArrayList<>();
                for (Filterable temp : allItems) {
                    tmpObj = temp;
                    if (tmpObj.getValue().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        set.add(tmpObj);
                    }
                }
                result.values = set;
                result.count = set.size();
                return result;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replaces the shown list with a new list of the same item objects, so checked
                // states carry over between searches.
                visibleItems = (List<Filterable>) results.values;
                notifyDataSetChanged();

            }
        };

        FilterAdapter(Context ctx) {
            inflater = LayoutInflater.from(ctx);
        }

        @Override
        public int getCount() {
            return visibleItems.size();
        }

        @Override
        public Object getItem(int position) {
            return visibleItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are just positions, so they change whenever the list is filtered.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Reuses recycled rows and inflates only when none is given.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_filter, parent, false);
            }
            CheckedTextView chkBox = (CheckedTextView) convertView.findViewById(R.id.chtxt_filter_item);

            chkBox.setText(visibleItems.get(position).getValue());
            // The check state is set on every bind, since a recycled row keeps its previous item's
            // state.
            if (visibleItems.get(position).getIsEnabled() != null && visibleItems.get(position).getIsEnabled()) {
                chkBox.setChecked(true);
            } else {
                chkBox.setChecked(false);
            }
            // Tag the click listener uses to find this checkbox within the row.
            chkBox.setTag("CheckBox");

            return convertView;
        }

        @Override
        public Filter getFilter() {
            return filter;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The search item is only added on Honeycomb and later; on older versions there is no
        // filtering UI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Place an action bar item for searching.
            getMenuInflater().inflate(R.menu.search_city, menu);

            // Replaces the action bar icon with a blank drawable.
            getSupportActionBar().setIcon(getResources().getDrawable(R.drawable.blank));

            MenuItem searchItem = menu.findItem(R.id.search_city);

            this.searchView = (SearchView) searchItem.getActionView();

            this.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submit and each text change both run the filter; returning false leaves the
                    // SearchView's default handling in place.
                    adapter.getFilter().filter(query.toString());
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    adapter.getFilter().filter(newText.toString());
                    return false;
                }
            });
            this.searchView.setQueryHint(searchHint);
        }
        return true;
    }

    // Called when a menu item is selected
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home button drops search focus, then leaves the same way back does.
            case android.R.id.home:
            if (searchView != null) {
                searchView.clearFocus();
            }
            searchView.setSelected(false);
            onBackPressed();
            return true;

            default:
            super.onOptionsItemSelected(item);
            return false;
        }
    }

    /**
     * Sorts the given list in place by value, ignoring case.
     */
    private void sortItems(List<Filterable> items) {
        Collections.sort(items, new Comparator<Filterable>() {
            @Override
            public int compare(Filterable item1, Filterable item2) {
                if (item1.getValue().toLowerCase() == item2.getValue().toLowerCase()) {
                    return 0;
                } else if (item1.getValue() == null) {
                    return -1;
                } else if (item2.getValue() == null) {
                    return 1;
                } else {
                    // Compares lowercased values, so "andheri" sorts before "Bandra", although
                    // plain String order would put uppercase 'B' first.
                    return item1.getValue().toLowerCase().compareTo(item2.getValue().toLowerCase());
                }
            }
        });
    }
}
