/*
 * Shows a searchable, checkable list of bus filter options for one category, chosen by an integer
 * "type" extra, and hands the checked states back when the screen closes. onCreate wires the
 * views, takes the filter presenter from Model and builds a FilterDataPresenter. readFilterType
 * then picks the title, the search hint and the matching list held on Filter, sorts that list and
 * passes it to the data presenter. Row drawing, taps and search filtering all read and write
 * through the data presenter rather than through adapter fields. Done, Home and Back each run
 * applyAndClose, which passes the category and the data presenter's list to the filter presenter
 * and finishes with RESULT_OK.
 */
package in.redbus.android.busBooking.filters;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import in.redbus.android.R;
import in.redbus.android.data.objects.Filter;
import in.redbus.android.data.objects.Filterable;
import in.redbus.android.root.Model;
import in.redbus.android.root.RedbusActionBarActivity;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@EvdezoInclude
public class FilterDataActivity extends RedbusActionBarActivity implements 
        View.OnClickListener, FilterDataInterface.View {

    private FilterAdapter adapter;
    /**
     * Set by setupFilterList during onCreate and read later in onCreateOptionsMenu, so it stays
     * null when the type matches no case.
     */
    private String queryHint;
    private FilterInterface.Presenter filterPresenter;
    private FilterDataInterface.Presenter dataPresenter;
    /**
     * Category index read from the intent, passed again to applyFilterStates on close.
     */
    private int filterType;
    private ListView optionList;
    private TextView doneButton;
    


    /**
     * Toggles the enabled flag of the tapped option in dataPresenter.b(), the same list the
     * adapter draws, and mirrors it on the row's check view. The view is found by the "CheckBox"
     * tag that getView sets. A null flag counts as unchecked, so the first tap sets it to true.
     */
    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            CheckedTextView tView = (CheckedTextView) v.findViewWithTag("CheckBox");

            if (dataPresenter.b().get(position).getIsEnabled() != null
                    && dataPresenter.b().get(position).getIsEnabled() == true) {
                dataPresenter.b().get(position).setIsEnabled(false);
                tView.setChecked(false);
            } else {
                dataPresenter.b().get(position).setIsEnabled(true);
                tView.setChecked(true);
            }
        }
    };

    private void initViews() {
        doneButton = (TextView) findViewById(R.id.doneButton);
        doneButton.setOnClickListener(this);
        optionList = (ListView) findViewById(R.id.filterOptionList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slidein_activity_up, R.anim.slideout_activity_up);
        setContentView(R.layout.filter_data_list);
        initViews();
        filterPresenter = Model.getInstance().getFilter();
        // readFilterType must run after both presenters exist, because it calls setters on
        // filterPresenter and feeds the chosen list into dataPresenter.
        dataPresenter = new FilterDataPresenter(this);
        readFilterType();
        // FilterAdapter does not keep this list; it reads rows from dataPresenter.b() each time it
        // draws.
        adapter = new FilterAdapter(FilterDataActivity.this, dataPresenter.a());
        optionList.setAdapter(adapter);
        optionList.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void onBackPressed() {
        // Back also applies the current selections before the default back handling.
        applyAndClose();
        super.onBackPressed();
    }



    private void applyAndClose() {
        // The soft keyboard may still be open from the search field, so it is hidden before the
        // screen closes.
        InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.hideSoftInputFromWindow(doneButton.getWindowToken(), 0);
        filterPresenter.applyFilterStates(filterType, dataPresenter.a());
        setResult(RESULT_OK);
        finish();
        overridePendingTransition(0, R.anim.slide_down);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                applyAndClose();
                break;
            default:
                break;
        }
        // Returns true for every item, including ones the switch ignores.
        return true;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.doneButton:
                applyAndClose();
                break;
            default:
                break;
        }
    }

    /**
     * This callback and the other progress and message callbacks have empty bodies, so calls to
     * them have no visible effect on this screen.
     */
    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public void showSnackMessage(String errorMessage) {

    }

    @Override
    public void showSnackMessage(int errorMessageId) {

    }

    @Override
    public void hideSnackMessage() {

    }

    @Override
    public void stopInteraction(boolean flag) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The search menu is only inflated on API 11 and above; on older versions the menu stays
        // empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setTitle("");
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.search_city, menu);
            // A blank drawable replaces the action bar icon, and the empty title leaves room for
            // the search field.
            getSupportActionBar().setIcon(getResources().getDrawable(R.drawable.blank));


            MenuItem item = menu.findItem(R.id.search_city);

            SearchView searchView = (SearchView) item.getActionView();
            item.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
            searchView.setIconifiedByDefault(false);


            // Submit and each keystroke both run the adapter's filter, so the list narrows as the
            // user types. Returning false lets SearchView keep its default handling.
            searchView.setOnQueryTextListener(new androidx.appcompat.widget.SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    adapter.getFilter().filter(query.toString());
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String query) {
                    adapter.getFilter().filter(query.toString());
                    return false;
                }
            });
            searchView.setQueryHint(queryHint);

        }
        return true;
    }

    private void readFilterType() {
        Bundle data = getIntent().getExtras();
        // If the intent has no extras, data is null and getInt throws, so the catch falls back to
        // 1 (boarding points). If extras exist but lack "type", Bundle.getInt returns 0, which
        // selects travels.
        filterType = 1;
        try {
            filterType = data.getInt("type");
        } catch (Exception e) {
            filterType = 1;

        }
        // Only 0 to 4 are handled. Any other value sets no title, hint, list or presenter flag.
        switch (filterType) {
            case 0:
                setupFilterList(getResources().getString(R.string.filter_options_travel),
                        R.string.enter_a_travels_name, Filter.travels);
                filterPresenter.setTravelsFilter(true);
                break;

            case 1:
                setupFilterList(getResources().getString(R.string.filter_options_bp),
                        R.string.enter_a_boarding_point, Filter.boardingPoints);
                filterPresenter.setBoardingPointFilter(true);
                break;

            case 2:
                setupFilterList(getResources().getString(R.string.filter_options_dp),
                        R.string.enter_a_dropping_point, Filter.droppingPoints);
                filterPresenter.setDroppingPointFilter(true);
                break;
            case 3:
                setupFilterList(getResources().getString(R.string.filter_options_amenity),
                        R.string.search_amenity, Filter.amenities);
                filterPresenter.setAmenitiesFilter(true);
                break;
            case 4:
                setupFilterList(getResources().getString(R.string.filter_options_extra_bus_type),
                        R.string.search_extra_bus_type, Filter.busTypes);
                filterPresenter.setExtraBusTypeFilter(true);
                break;
        }
    }

    /**
     * Collections.sort reorders the passed Filter list in place. That same list reference is then
     * given to both dataPresenter.b and dataPresenter.c.
     */
    private void setupFilterList(String title, int queryHintResId, List<Filterable> adapterData) {
        setTitle(title);
        queryHint = getResources().getString(queryHintResId);
        sortFilterables(adapterData);
        dataPresenter.b(adapterData);
        dataPresenter.c(adapterData);
    }

    private void sortFilterables(List<Filterable> list) {
        Collections.sort(list, new Comparator() {
            public int compare(Object o1, Object o2) {
                return compareByKey((Filterable) o1, (Filterable) o2);
            }

            /**
             * @param o1 the first object to be compared.
             * @param o2 the second object to be compared.
             * @return a negative integer, zero, or a positive integer as the first
             * argument is less than, equal to, or greater than the second.
             */
            public int compareByKey(Filterable o1, Filterable o2) {
                int result = 0;
                // The != test compares references. The same object, or two null keys, give 0
                // without calling compareTo. Otherwise a null key sorts first: (null, k) gives -1
                // and (k, null) gives 1.
                if (o1.getKey() != o2.getKey()) {
                    result = o1.getKey() == null ? -1 : (o2.getKey() == null ? 1 : o1.getKey().compareTo(o2.getKey()));
                }
                return result;
            }
        });
    }


    @EvdezoInclude
    public class FilterAdapter extends BaseAdapter implements android.widget.Filterable {
        /**
         * android.widget.Filter runs performFiltering on a worker thread. It keeps the items of
         * dataPresenter.a() whose value contains the query, ignoring case, so "ab" matches "Cab
         * Lines". An empty query keeps every item.
         */
        final android.widget.Filter filter = new android.widget.Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                List<Filterable> adapterData = new ArrayList<Filterable>();
                for (Filterable item : dataPresenter.a()) {
                    if (item.getValue().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        adapterData.add(item);
                    }
                }
                filterResults.values = adapterData;
                filterResults.count = adapterData.size();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread: the matches go to dataPresenter.a(list), then the list
                // redraws, taking its row count from dataPresenter.b().
                dataPresenter.a((List<Filterable>) results.values);
                notifyDataSetChanged();
            }
        };
        final LayoutInflater inflater;
        String query = "";
        FilterAdapter(Context context, List<Filterable> adapterData) {
            this.inflater = LayoutInflater.from(context);

        }

        public int getCount() {
            // Row count and items both come from dataPresenter.b(), the same list the click
            // listener indexes by position.
            return dataPresenter.b().size();
        }

        public Object getItem(int position) {
            return dataPresenter.b().get(position);
        }

        public long getItemId(int position) {
            // The position doubles as the id, since the items carry no separate one.
            return position;
        }

        public View getView(int position, View view, ViewGroup parent) {
            // A recycled row view is reused and only inflated when none is given.
            if (view == null) view = inflater.inflate(R.layout.item_filter, parent, false);
            CheckedTextView tView = (CheckedTextView) view.findViewById(R.id.chtxt_filter_item);
            tView.setText(dataPresenter.b().get(position).getValue());
            // Both states are set explicitly because a recycled row keeps its previous check
            // state. A null flag shows as unchecked.
            if (dataPresenter.b().get(position).getIsEnabled() != null && dataPresenter.b().get(position).getIsEnabled() == true)
                tView.setChecked(true);
            else
                tView.setChecked(false);
            // The click listener finds the check view through this tag, so it must be set on every
            // row.
            tView.setTag("CheckBox");
            return view;
        }

        public android.widget.Filter getFilter() {
            return filter;
        }


    }




}
