/*
 * Shows a searchable, checkable list of hotel filter options and lets the user switch each
 * option's enabled flag in place. onCreate reads the EXTRA_TYPE int to pick locations, property
 * types or amenities from the HotelsFilterModel singleton. It copies that list into allItems and
 * visibleItems and attaches FilterAdapter. Text typed in the action-bar SearchView goes to the
 * adapter's Filter, which rebuilds visibleItems from allItems. Toggles are written straight onto
 * the shared Filterable objects, so the done button and back only set RESULT_OK and finish. Every
 * method first asks EvdezoCrashReporter for a Patch and, when one applies, runs it instead of its
 * own body.
 */
package in.redbus.android.hotel.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.widget.SearchView;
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
import in.redbus.android.hotel.utils.HotelsFilter;
import in.redbus.android.hotel.utils.HotelsFilterModel;
import in.redbus.android.root.RedbusActionBarActivity;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@EvdezoInclude
public class HotelDataSelectionActivity extends RedbusActionBarActivity implements View.OnClickListener {
    private TextView doneButton;

    /**
     * Intent extra key read as an int in onCreate: 1 selects locations, 2 property types, 3
     * amenities; any other value leaves both lists empty, so the screen shows no rows.
     */
    public static final String EXTRA_TYPE = "extra_type";

    /**
     * Full option set for the chosen type. It is final and never replaced, and performFiltering
     * always searches it, so shortening or clearing the query brings filtered-out options back.
     */
    private final List<Filterable> allItems = new ArrayList<>();
    private ListView filterOptionList;
    /**
     * Subset currently on screen, indexed by both the adapter and the item-click handler, so a
     * click position refers to this filtered list. It starts holding the same elements as allItems
     * and is replaced by each filter result list.
     */
    private List<Filterable> visibleItems = new ArrayList<>();
    private FilterAdapter adapter;
    /**
     * Assigned only in onCreateOptionsMenu, so it stays null until the menu is built, and also
     * when the API-level check there fails.
     */
    private SearchView searchView;
    /**
     * Filled in onCreate and only applied once onCreateOptionsMenu creates the search view, which
     * is why it is kept in a field.
     */
    private String queryHint;

    /**
     * Looks up the done button and the option list; it must run after setContentView in onCreate,
     * because both views come from that layout and onCreate calls setAdapter on the list right
     * after.
     */
    private void initViews() {
        // A delivered runtime patch replaces the body of this method.
        Patch patch = EvdezoCrashReporter.getPatch(HotelDataSelectionActivity.class, "a", null);
        // getPatch looks up a Patch by class, key and parameter types. When one exists and
        // callSuper is false, the patch runs with this object and the arguments, and the body
        // below is skipped. The same check opens every method in both files.
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        } else {
            doneButton = (TextView) findViewById(R.id.doneButton);
            doneButton.setOnClickListener(this);
            filterOptionList = (ListView) findViewById(R.id.filterOptionList);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelDataSelectionActivity.class, "onOptionsItemSelected", MenuItem.class);
        if (patch != null && !patch.callSuper()) {
            return Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{item}).toPatchJoinPoint()));
        } else {
            // Home (the action-bar up button) drops search focus and then goes through
            // onBackPressed, so it gets the same keyboard hiding, RESULT_OK and exit animation as
            // the back key. Other items go to super but still report false.
            switch (item.getItemId()) {
                case android.R.id.home:
                    if (searchView != null) {
                        searchView.clearFocus();
                        searchView.setSelected(false);
                    }
                    onBackPressed();
                    break;
                default:
                    super.onOptionsItemSelected(item);
                    return false;
            }
            // Reached only for the home item, marking it as handled.
            return true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelDataSelectionActivity.class, "onCreate", Bundle.class);
        // Unlike the other methods, a patch whose callSuper is true runs only super.onCreate here.
        // The layout, list data and listeners below are then never set up.
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{savedInstanceState})
                        .toPatchJoinPoint());
            } else {
                super.onCreate(savedInstanceState);
            }
        } else {
            super.onCreate(savedInstanceState);
            // Slide-up enter animation; the matching slide-down exit is applied where the screen
            // finishes.
            overridePendingTransition(R.anim.slidein_activity_up, R.anim.slideout_activity_up);
            setContentView(R.layout.filter_data_list);
            initViews();
            // Reports a screen-open analytics event keyed by this class's simple name.
            Events.getInstance().trackGaEvent("openScreen", DataLayer.mapOf("screenName", getClass()
                    .getSimpleName()));

            // The lists taken from this filter are the model's own lists. sortItems reorders them
            // in place, and the item toggles change their elements, so both effects outlive this
            // screen.
            HotelsFilter hotelsFilter = HotelsFilterModel.getInstance().getHotelsFilter();
            // getExtras() must be non-null, so the starting intent has to carry EXTRA_TYPE or some
            // other extra.
            int extraType = getIntent().getExtras().getInt(EXTRA_TYPE);
            queryHint = getString(R.string.search_here);
            switch (extraType) {
                // Locations and property types are sorted before copying; amenities (case 3) keep
                // the model's order.
                case 1:

                    setTitle(getString(R.string.hotel_location));
                    sortItems(hotelsFilter.locationIds);
                    allItems.addAll(hotelsFilter.locationIds);
                    visibleItems.addAll(hotelsFilter.locationIds);
                    break;
                case 2:

                    setTitle(getString(R.string.property_type));
                    sortItems(hotelsFilter.propertyTypes);
                    allItems.addAll(hotelsFilter.propertyTypes);
                    visibleItems.addAll(hotelsFilter.propertyTypes);
                    break;
                case 3:

                    setTitle(getString(R.string.amenities_text));
                    allItems.addAll(hotelsFilter.amenities);
                    visibleItems.addAll(hotelsFilter.amenities);
                    break;
                default:
                    break;
            }
            // Created only after both lists are filled, since getCount and getView read
            // visibleItems.
            adapter = new FilterAdapter(this);
            filterOptionList.setAdapter(adapter);

            // Each click flips the clicked option's enabled flag and the row's check mark
            // together, without calling notifyDataSetChanged. A null or false flag becomes true
            // and checked; true becomes false and unchecked.
            filterOptionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // getClass() here is the anonymous listener class, so patches for this handler
                    // are looked up under that class rather than the activity.
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onItemClick", AdapterView.class, View.class, Integer.TYPE, Long.TYPE);
                    if (patch != null && !patch.callSuper()) {
                        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                                .setTarget(this).setArguments(new Object[]{parent, view, new Integer(position), new Long(id)})
                                .toPatchJoinPoint());
                        return;
                    } else {
                        // Finds the CheckedTextView through the "CheckBox" tag that getView sets
                        // on every row.
                        CheckedTextView checkBox = (CheckedTextView) view.findViewWithTag("CheckBox");
                        // A null flag counts as off, matching getView, so the first tap on an
                        // option whose flag is null turns it on.
                        if (visibleItems.get(position).getIsEnabled() != null && visibleItems.get(position).getIsEnabled()) {
                            visibleItems.get(position).setIsEnabled(false);
                            checkBox.setChecked(false);
                        } else {
                            visibleItems.get(position).setIsEnabled(true);
                            checkBox.setChecked(true);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelDataSelectionActivity.class, "onBackPressed", null);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0])
                        .toPatchJoinPoint());
            } else {
                super.onBackPressed();
            }
        } else {
            // Hides the keyboard using the done button's window token, then sets RESULT_OK with no
            // data and finishes with a slide-down exit. The selections travel in the shared
            // Filterable objects, not in the result.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(doneButton.getWindowToken(), 0);
            setResult(RESULT_OK);
            finish();
            overridePendingTransition(0, R.anim.slide_down);
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelDataSelectionActivity.class, "onClick", View.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{v})
                    .toPatchJoinPoint());
            return;
        } else {
            // Only the done button is handled. It repeats onBackPressed's steps without calling
            // super.onBackPressed.
            switch (v.getId()) {
                case R.id.doneButton:
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(doneButton.getWindowToken(), 0);
                    setResult(RESULT_OK);
                    finish();
                    overridePendingTransition(0, R.anim.slide_down);
                    break;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelDataSelectionActivity.class, "onCreateOptionsMenu", Menu.class);
        if (patch != null && !patch.callSuper()) {
            return Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{menu}).toPatchJoinPoint()));
        } else {
            // Below HONEYCOMB no search menu is inflated and searchView stays null, but the method
            // still returns true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                getMenuInflater().inflate(R.menu.search_city, menu);
                // Replaces the action-bar icon with a blank drawable.
                getSupportActionBar().setIcon(getResources().getDrawable(R.drawable.blank));
                MenuItem item = menu.findItem(R.id.search_city);
                searchView = (SearchView) item.getActionView();
                // Submit and every text change run the same filter, so the list narrows as the
                // user types. Filter runs the matching off the calling thread and delivers results
                // through publishResults.
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onQueryTextSubmit", String.class);
                        if (patch != null && !patch.callSuper()) {
                            return Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                                    .setTarget(this).setArguments(new Object[]{query}).toPatchJoinPoint()));
                        } else {
                            adapter.getFilter().filter(query.toString());
                            // Returning false leaves SearchView's default submit handling in
                            // place.
                            return false;
                        }
                    }

                    @Override
                    public boolean onQueryTextChange(String query) {
                        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onQueryTextChange", String.class);
                        if (patch != null && !patch.callSuper()) {
                            return Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                                    .setTarget(this).setArguments(new Object[]{query}).toPatchJoinPoint()));
                        } else {
                            adapter.getFilter().filter(query.toString());
                        }
                        return false;
                    }
                });
                searchView.setQueryHint(queryHint);
            }
            return true;
        }
    }

    /**
     * Sorts the given list in place, case-insensitively by getValue. For example, "delhi", "Agra",
     * "mumbai" become "Agra", "delhi", "mumbai", because the lowercased strings are compared.
     */
    private void sortItems(List<Filterable> itemsList) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelDataSelectionActivity.class, "a", List.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{itemsList})
                    .toPatchJoinPoint());
            return;
        } else {
            // A raw Comparator, so both arguments are cast to Filterable before comparing.
            Collections.sort(itemsList, new Comparator() {

                @Override
                public int compare(Object lhs, Object rhs) {
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "compare", Object.class, Object.class);
                    if (patch != null && !patch.callSuper()) {
                        return Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                                .setTarget(this).setArguments(new Object[]{lhs, rhs}).toPatchJoinPoint()));
                    } else {
                        return this.compareValues((Filterable) lhs, (Filterable) rhs);
                    }
                }

                public int compareValues(Filterable name1, Filterable name2) {
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a", Filterable.class, Filterable.class);
                    if (patch != null && !patch.callSuper()) {
                        return Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                                .setTarget(this).setArguments(new Object[]{name1, name2}).toPatchJoinPoint()));
                    } else {
                        if (name1.getValue().toLowerCase() != name2.getValue().toLowerCase()) {
                            if (name1.getValue() == null) {
                                return -1;
                            } else if (name2.getValue() == null) {
                                return 1;
                            } else {
                                // Lowercasing both sides makes the order ignore case. "Agra"
                                // against "delhi" compares "agra" with "delhi" and gives a
                                // negative result, so "Agra" comes first.
                                return name1.getValue().toLowerCase()
                                        .compareTo(
                                                name2.getValue().toLowerCase());
                            }
                        }
                    }
                    return 0;
                }
            });
        }
    }


    /**
     * Inner, non-static class, so it reads allItems and reads and replaces the activity's
     * visibleItems field directly.
     */
    @EvdezoInclude
    public class FilterAdapter extends BaseAdapter implements android.widget.Filterable {
        final LayoutInflater inflater;
        String searchText = "";
        /**
         * performFiltering builds a new list of the allItems entries whose value contains the
         * query, ignoring case. publishResults then swaps that list into visibleItems and redraws
         * the rows.
         */
        final Filter filter = new Filter() {

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                Patch patch = EvdezoCrashReporter.getPatch(getClass(), "publishResults", CharSequence.class, FilterResults.class);
                if (patch != null && !patch.callSuper()) {
                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                            .setMethod(patch.getMethodForPatch()).setTarget(this)
                            .setArguments(new Object[]{constraint, results}).toPatchJoinPoint());
                    return;
                } else {
                    // Replaces the field's reference rather than copying into the old list, so
                    // allItems is never touched. The row positions the click handler uses follow
                    // the new list.
                    visibleItems = (List<Filterable>) results.values;
                    notifyDataSetChanged();
                }

            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                Patch patch = EvdezoCrashReporter.getPatch(getClass(), "performFiltering", CharSequence.class);
                if (patch != null && !patch.callSuper()) {
                    return (FilterResults) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                            .setTarget(this).setArguments(new Object[]{constraint}).toPatchJoinPoint());
                } else {
                    // An empty query matches every item, because any string contains "". For
                    // values "Parking", "Spa", "Wifi" and query "PA", the lowercased "parking" and
                    // "spa" contain "pa", giving Parking and Spa with count 2.
                    FilterResults results = new FilterResults();
                    final ArrayList<Filterable> nlist = new ArrayList<>();
                    for (Filterable item : allItems) {
                        // Searches allItems rather than the current visibleItems, so deleting
                        // characters from the query widens the list again.
                        if (item.getValue().toLowerCase().contains(constraint.toString().toLowerCase())) {
                            nlist.add(item);
                        }
                    }

                    results.values = nlist;
                    results.count = nlist.size();
                    return results;
                }
            }
        };

        /**
         * The inflater comes from the activity context passed in by onCreate.
         */
        FilterAdapter(Context context) {
            inflater = LayoutInflater.from(context);

        }

        @Override
        public int getCount() {
            Patch patch = EvdezoCrashReporter.getPatch(FilterAdapter.class, "getCount", null);
            if (patch != null && !patch.callSuper()) {
                return Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[0]).toPatchJoinPoint()));
            } else {
                // Follows whichever list visibleItems points at now, so the count changes after
                // each publishResults.
                return visibleItems.size();
            }
        }

        @Override
        public Object getItem(int i) {
            Patch patch = EvdezoCrashReporter.getPatch(FilterAdapter.class, "getItem", Integer.TYPE);
            if (patch != null && !patch.callSuper()) {
                return (Object) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[]{new Integer(i)}).toPatchJoinPoint());
            } else {
                return visibleItems.get(i);
            }
        }

        @Override
        public long getItemId(int i) {
            Patch patch = EvdezoCrashReporter.getPatch(FilterAdapter.class, "getItemId", Integer.TYPE);
            if (patch != null && !patch.callSuper()) {
                return Conversions.longValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[]{new Integer(i)}).toPatchJoinPoint()));
            } else {
                // The row id is just its position in the current filtered list.
                return i;
            }
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            Patch patch = EvdezoCrashReporter.getPatch(FilterAdapter.class, "getView", Integer.TYPE, View.class, ViewGroup.class);
            if (patch != null && !patch.callSuper()) {
                return (View) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[]{new Integer(i), convertView, viewGroup}).toPatchJoinPoint());
            } else {
                // Reuses a recycled row when the list supplies one. Otherwise it inflates
                // item_filter against the parent without attaching it, as the adapter contract
                // requires.
                if (convertView == null) {
                    convertView = inflater.inflate(
                            R.layout.item_filter, viewGroup, false);
                }
                CheckedTextView data = (CheckedTextView) convertView.findViewById(R.id.chtxt_filter_item);

                data.setText(visibleItems.get(i).getValue());
                // A null enabled flag is shown unchecked, the same rule the click handler uses
                // when it flips the flag.
                if (visibleItems.get(i).getIsEnabled() != null && visibleItems.get(i).getIsEnabled()) {
                    data.setChecked(true);
                } else {
                    data.setChecked(false);
                }
                // The tag is what onItemClick's findViewWithTag looks for, so it must be set on
                // every row, including reused ones.
                data.setTag("CheckBox");

                return convertView;
            }
        }

        @Override
        public Filter getFilter() {
            Patch patch = EvdezoCrashReporter.getPatch(FilterAdapter.class, "getFilter", null);
            if (patch != null && !patch.callSuper()) {
                return (Filter) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[0]).toPatchJoinPoint());
            } else {
                // Returns the same Filter instance every time, so submit and text-change calls
                // share one filter.
                return filter;
            }
        }
    }

}
