/*
 * Shows a searchable checklist for one bus search filter category, picked by the EXTRA_DATA_TYPE
 * int extra: boarding or dropping points, travels, amenities, bus types, BCF, price range or RTC
 * bus types. onCreate ties the screen to that category's static selection list in BusFilters and
 * loads the presenter's lists through setupItems. Only then does it attach FilterAdapter, which
 * draws whatever list the presenter currently holds. Row taps toggle an item, keep selectedList,
 * selectedItems and the header TagView in step, and refresh the flags on the shared BusFilters.
 * Done applies the choices through busFilters; back or up undoes only the items added during this
 * visit. Either way the screen finishes with an OK result that echoes the launch extras.
 */
package in.redbus.android.busBooking.searchv3;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.busBooking.filters.FilterDataInterface;
import in.redbus.android.busBooking.filters.FilterDataPresenter;
import in.redbus.android.customviews.TagView;
import in.redbus.android.data.objects.Filterable;
import in.redbus.android.data.objects.Tag;
import in.redbus.android.data.objects.searchv3model.BusFilters;
import in.redbus.android.persistance.AppMemCache;
import in.redbus.android.root.RedbusActionBarActivity;
import in.redbus.android.util.DrawableUtils;
import in.redbus.android.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FilterDataActivity extends RedbusActionBarActivity implements View.OnClickListener, FilterDataInterface.View, TextWatcher {

    /* UI variable */
    public Button doneButton;
    public Button clearButton;
    /**
     * Raw list bound in onCreate to the static BusFilters selection list for the current category,
     * so selections outlive this activity; tag positions in tagView are expected to follow its
     * order.
     */
    public List selectedList;
    public ListView filterOptionList;
    public EditText searchEditText;
    public TextView clearTextView;
    public Toolbar toolbar;
    public LinearLayout bottomContainer;
    public TagView tagView;
    /**
     * Items switched on during this visit only; on back they are taken out of selectedList again
     * and switched off.
     */
    public final ArrayList selectedItems = new ArrayList<Filterable>();

    /* Variables */
    public int filterType;
    /**
     * These values double as the EXTRA_DATA_TYPE codes read in onCreate and the filterType cases
     * in updateFilterState.
     */
    public static final int BOARDING_POINTS = 1;
    public static final int DROPPING_POINTS = 2;
    public static final int TRAVELS = 0;
    public static final int AMENITIES = 3;
    public static final int DROPPING_TIME = 8;
    public static final int OP_BUS_TYPE = 4;
    public static final int BCF = 5;
    public static final int PRICE_RANGE = 6;
    public static final int RTC_BUS_TYPE = 7;
    public FilterDataPresenter presenter;
    public FilterAdapter filterAdapter;
    public String hintText;
    public BusFilters busFilters;
    /**
     * Copy of this category's first-visit flag from busFilters; while it is true the bottom bar
     * with the buttons stays hidden.
     */
    public boolean firstTimeVisit;
    public static final String EXTRA_DATA_TYPE = "extra_data_type";
    /**
     * Read from the "direct_filter" extra (default -1) and passed back unchanged in the result
     * intent.
     */
    public int directFilter;
    public int dataType;
    /**
     * Value of the row tapped last, sent as the operator select analytics event on finish; it
     * stays null if no row was tapped.
     */
    public String selectedOperator;

    /**
     * Rows come from presenter.getItemList(), so replacing that list and calling
     * notifyDataSetChanged is all a redraw needs. View type 0 is a section header and type 1 a
     * checkable item.
     */
    public class FilterAdapter extends BaseAdapter implements android.widget.Filterable {
        public final LayoutInflater inflater;
        /**
         * Android runs performFiltering on a worker thread and publishResults on the UI thread, so
         * the list is swapped only on the UI thread.
         */
        public final Filter filter = new Filter() {
            @Override
            public void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
                // Replaces the displayed list with the search result; the original list stays
                // intact in the presenter.
                presenter.setItemList((List<Filterable>) filterResults.values);
                notifyDataSetChanged();
            }

            @Override
            public FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                ArrayList<Filterable> filteredList = new ArrayList<Filterable>();
                // Matching is a case-insensitive substring test over the plain item list, which
                // has no section rows, so results have no headers. For example, "ban" matches
                // "Bangalore Central".
                for (Filterable item : presenter.getFilteredItemList()) {
                    if (item.getValue().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        filteredList.add(item);
                    }
                }
                // An empty query brings back the original list, section rows included, in place of
                // the unfiltered plain list.
                if (charSequence.equals("")) {
                    filterResults.values = presenter.getOriginalList();
                    filterResults.count = presenter.getOriginalList().size();
                } else {
                    filterResults.values = filteredList;
                    filterResults.count = filteredList.size();
                }
                return filterResults;
            }
        };

        public FilterAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public android.widget.Filter getFilter() {
            return filter;
        }

        @Override
        public int getCount() {
            return presenter.getItemList().size();
        }

        @Override
        public Object getItem(int position) {
            return presenter.getItemList().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            if (presenter.getItemList().get(position).isSection())
                return 0;
            return 1;
        }

        /**
         * A new row is inflated on every call, so no checked state, font or icon can carry over
         * from a recycled row.
         */
        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            int type = getItemViewType(position);
            switch (type) {
                case 0: {
                    view = inflater.inflate(R.layout.filter_section, viewGroup, false);
                    TextView title = view.findViewById(R.id.tvSectionTitle);
                    title.setText(presenter.getItemList().get(position).getValue());
                    // Content descriptions append a boarding or dropping word to the section title
                    // for accessibility; other categories keep only the visible text.
                    if (dataType == BOARDING_POINTS) {
                        title.setContentDescription(presenter.getItemList().get(position).getValue() + getResources().getString(R.string.boarding));
                    }
                    else if (dataType == DROPPING_POINTS) {
                        title.setContentDescription(presenter.getItemList().get(position).getValue() + getResources().getString(R.string.dropping));

                    }
                    break;
                }
                case 1: {
                    view = inflater.inflate(R.layout.item_filter, viewGroup, false);
                    CheckedTextView item = view.findViewById(R.id.chtxt_filter_item);
                    item.setText(presenter.getItemList().get(position).getValue());

                    if (dataType == AMENITIES) {
                        // Amenity keys must parse as integers to pick an icon; this call sits
                        // outside the try block, so a non-numeric key throws.
                        Drawable drawable = AppCompatResources.getDrawable(view.getContext(), EntityMapper.amenityIconMapper(Integer.parseInt(presenter.getItemList().get(position).getKey())));
                        if (drawable != null) {
                            // Selected amenities get a brand-coloured icon and unselected ones a
                            // dark one, the same colours the click listener uses when toggling.
                            if(presenter.getItemList().get(position).isEnabled){
                                DrawableUtils.changeDrawableColor(drawable, ContextCompat.getColor(App.getContext(), R.color.brand_color)); }
                            else{
                                DrawableUtils.changeDrawableColor(drawable, ContextCompat.getColor(App.getContext(), R.color.black_3e));
                            }

                            item.setCompoundDrawablesWithIntrinsicBounds(drawable, null,null,null);
                        }
                    }

                    // Any exception while styling the row is swallowed, so the row is still
                    // returned with its text set.
                    try {
                        // A null enabled value counts as not selected; selected rows are checked
                        // and shown in bold, others in the regular font.
                        if (presenter.getItemList().get(position).getIsEnabled() != null && presenter.getItemList().get(position).getIsEnabled()) {
                            item.setChecked(true);
                            Typeface font = ResourcesCompat.getFont(item.getContext(), R.font.montserrat_bold);
                            if (font != null) {
                                item.setTypeface(font);
                            }
                        } else {
                            item.setChecked(false);
                            Typeface font = ResourcesCompat.getFont(item.getContext(), R.font.montserrat);
                            if (font != null) {
                                item.setTypeface(font);
                            }
                        }

                        TextView exclusiveTitle = view.findViewById(R.id.textExclusive);
                        // The exclusive label shows only for items flagged as virtual boarding
                        // points.
                        if(presenter.getItemList().get(position).isVirtualBp()){
                            exclusiveTitle.setVisibility(View.VISIBLE);
                        }
                        else {
                            exclusiveTitle.setVisibility(View.GONE);
                        }
                    } catch (Exception ignored) {
                    }
                    // The click listener finds the checkbox through this tag; section rows lack
                    // it, so tapping them toggles nothing.
                    item.setTag("CheckBox");
                    break;
                }
            }
            return view;
        }
    }

    public final TagView.OnTagDeleteListener tagDeleteListener = new TagView.OnTagDeleteListener() {
        @Override
        public void onTagDeleted(@NotNull TagView view, @NotNull Tag tag, int position) {
            // Reverts the tag's filter item, removes the tag at its position and removes the item
            // from selectedList. selectedItems is not touched here.
            Filterable filterItem = tag.getSelectedFilter();
            filterItem.revert();
            view.remove(position);
            selectedList.remove(filterItem);
            filterAdapter.notifyDataSetChanged();
            updateButtonState();
        }
    };

    public final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
            // The TagView header takes list position 0, so positions are shifted down by the
            // header count and a tap on the header itself gives -1 and is ignored.
            position -= filterOptionList.getHeaderViewsCount();
            if (position == -1)
                return;
            CheckedTextView item = view.findViewWithTag("CheckBox");
            if (item != null) {
                // Toggles the model's enabled flag first and then the row's check mark, font and
                // amenity icon colour to match. Only selecting hides the keyboard.
                if (presenter.getItemList().get(position).getIsEnabled() != null && presenter.getItemList().get(position).getIsEnabled()) {
                    presenter.getItemList().get(position).setIsEnabled(false);
                    item.setChecked(false);
                    try {
                        Typeface font = ResourcesCompat.getFont(item.getContext(), R.font.montserrat);
                        if (font != null) {
                            item.setTypeface(font);
                        }
                    } catch (Exception ignored) {
                    }
                    if (dataType == AMENITIES) {
                        Drawable drawable = AppCompatResources.getDrawable(view.getContext(), EntityMapper.amenityIconMapper(Integer.parseInt(presenter.getItemList().get(position).getKey())));
                        if (drawable != null) {
                            DrawableUtils.changeDrawableColor(drawable, ContextCompat.getColor(App.getContext(), R.color.black_3e));
                            item.setCompoundDrawablesWithIntrinsicBounds(drawable, null,null,null);
                        }
                    }
                } else {
                    presenter.getItemList().get(position).setIsEnabled(true);
                    item.setChecked(true);
                    Utils.hideKeyboard(FilterDataActivity.this);
                    try {
                        Typeface font = ResourcesCompat.getFont(item.getContext(), R.font.montserrat_bold);
                        if (font != null) {
                            item.setTypeface(font);
                        }
                    } catch (Exception ignored) {
                    }
                    if (dataType == AMENITIES) {
                        Drawable drawable = AppCompatResources.getDrawable(view.getContext(), EntityMapper.amenityIconMapper(Integer.parseInt(presenter.getItemList().get(position).getKey())));
                        if (drawable != null) {
                            DrawableUtils.changeDrawableColor(drawable, ContextCompat.getColor(App.getContext(), R.color.brand_color));
                            item.setCompoundDrawablesWithIntrinsicBounds(drawable, null,null,null);
                        }
                    }

                }
                // Every toggle is recorded in trackEvents, deselections included, and the tapped
                // value becomes selectedOperator.
                BusFilters.trackEvents.add(presenter.getItemList().get(position));
                selectedOperator = presenter.getItemList().get(position).getValue();
            }
            // For a section row nothing was toggled above, so the item is not enabled and falls
            // into the removal path.
            Filterable filterItem = presenter.getItemList().get(position);
            if (selectedList != null) {
                if (filterItem.isEnabled) {
                    selectedList.add(filterItem);
                    selectedItems.add(filterItem);
                    tagView.addTag(presenter.getTag(filterItem));
                } else {
                    // The tag is removed by its index in selectedList, which relies on tags having
                    // been added in the same order as the list. This lookup must happen before the
                    // item is removed from the list.
                    int index = selectedList.indexOf(filterItem);
                    if (index != -1) {
                        tagView.remove(index);
                    }
                    selectedList.remove(filterItem);
                    selectedItems.remove(filterItem);
                }
                // Marks this screen as visited, which clears firstTimeVisit, so the bottom bar
                // shows from the first tap on.
                updateFilterState(true);
                if (firstTimeVisit) {
                    bottomContainer.setVisibility(View.GONE);
                } else {
                    bottomContainer.setVisibility(View.VISIBLE);
                }
            }
            updateButtonState();
        }
    };

    /**
     * Builds the displayed list. With popular items, a "Popular" section row is followed by those
     * items, then an "Others" section row and the full list. For example, popular [P1] and
     * original [A, B] give [Popular, P1, Others, A, B]. Without popular items the original list is
     * copied as is. Section rows have key "0" and are never enabled.
     */
    public final ArrayList<Filterable> buildItemList(List<Filterable> originalList, List<Filterable> popularList) {

        ArrayList<Filterable> tempList = new ArrayList<Filterable>();
        if (popularList != null && popularList.size() > 0) {
            Filterable popularFilter = new Filterable("0", getResources().getString(R.string.popular), false, null);
            popularFilter.setSection(true);
            tempList.add(popularFilter);
            tempList.addAll(popularList);

            Filterable otherFilter = new Filterable("0", getResources().getString(R.string.others), false, null);
            otherFilter.setSection(true);
            tempList.add(otherFilter);
            tempList.addAll(originalList);
        } else {
            tempList.addAll(originalList);
        }
        return tempList;
    }

    /**
     * Recomputes every category's filter state flag from whether its static selection list is
     * non-empty, overriding the true set in onCreate. For example, opening the boarding screen
     * with nothing selected ends with boardingPointFilterState false.
     */
    public final void updateButtonState() {

        if (busFilters != null) {
            busFilters.boardingPointFilterState = BusFilters.selectedBP.size() != 0;
            busFilters.droppingPointFilterState = BusFilters.selectedDP.size() != 0;
            busFilters.travelsFilterState = BusFilters.selectedTravels.size() != 0;
            busFilters.amenitiesFilterState = BusFilters.selectedAmenities.size() != 0;
            busFilters.opBusTypeFilterState = BusFilters.selectedOpBusType.size() != 0;
            busFilters.bcfFilterState = BusFilters.selectedBcfType.size() != 0;
            busFilters.priceRangeFilterState = BusFilters.selectedPriceRange.size() != 0;
            busFilters.rtcBusTypeFilterState = BusFilters.selectedRtcBusTypes.size() != 0;
        }

        // The clear button is dark and enabled only while the current category has selections, the
        // same rule as shouldEnableClearButton.
        if (selectedList != null && selectedList.size() > 0) {
            clearButton.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.black_3e));
            clearButton.setEnabled(true);
        } else {
            clearButton.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.filter_disable));
            clearButton.setEnabled(false);
        }
    }

    /**
     * With true, marks the current category's screen as visited and clears firstTimeVisit. With
     * false, clears only that category's filter state flag and leaves the visit flags alone.
     */
    public final void updateFilterState(boolean state) {
        switch (filterType) {
            case TRAVELS:
                if (state) {
                    busFilters.isUserFirstTimeVisitTravelScreen = false;
                    firstTimeVisit = false;
                } else {
                    busFilters.travelsFilterState = false;
                }
                break;
            case BOARDING_POINTS:
                if (state) {
                    busFilters.isUserFirstTimeVisitBPScreen = false;
                    firstTimeVisit = false;
                } else {
                    busFilters.boardingPointFilterState = false;
                }
                break;
            case DROPPING_POINTS:
                if (state) {
                    busFilters.isUserFirstTimeVisitDPScreen = false;
                    firstTimeVisit = false;
                } else {
                    busFilters.droppingPointFilterState = false;
                }
                break;
            case AMENITIES:
                if (state) {
                    busFilters.isUserFirstTimeVisitAmenityScreen = false;
                    firstTimeVisit = false;
                } else {
                    busFilters.amenitiesFilterState = false;
                }
                break;
            case OP_BUS_TYPE:
                if (state) {
                    busFilters.isUserFirstTimeVisitOpBusType = false;
                    firstTimeVisit = false;
                } else {
                    busFilters.opBusTypeFilterState = false;
                }
                break;
            case BCF:
                if (state) {
                    busFilters.isUserFirstTimeVisitBcfType = false;
                    firstTimeVisit = false;
                } else {
                    busFilters.bcfFilterState = false;
                }
                break;
            case PRICE_RANGE:
                if (state) {
                    busFilters.isUserFirstTimeVisitPriceRange = false;
                    firstTimeVisit = false;
                } else {
                    busFilters.priceRangeFilterState = false;
                }
                break;
            case RTC_BUS_TYPE:
                if (state) {
                    busFilters.isUserFirstTimeVisitRtcBusType = false;
                    firstTimeVisit = false;
                } else {
                    busFilters.rtcBusTypeFilterState = false;
                }
                break;
        }
    }

    /**
     * Switches off every item in the list and then empties it in place, so the caller's own
     * reference ends up empty too; a null list is skipped.
     */
    public final void disableAndClear(ArrayList<Filterable> list) {
        if (list != null) {
            for (Filterable item : list) {
                if (item.isEnabled) {
                    item.isEnabled = false;
                }
            }
            list.clear();
        }
    }

    @Override
    public void showProgressBar() {
    }

    @Override
    public void hideProgressBar() {
    }

    @Override
    public void showSnackMessage(String message) {
    }

    @Override
    public void showSnackMessage(int stringID) {
    }

    @Override
    public void hideSnackMessage() {
    }

    @Override
    public boolean shouldEnableClearButton() {
        // True only while the current category's selection list holds at least one item.
        return selectedList != null && selectedList.size() > 0;
    }

    @Override
    public void onClearButtonClicked() {
    }

    @Override
    public void onDoneButtonClicked() {
    }

    @Override
    public void onDeviceBackPressed() {
    }

    @Override
    public void stopInteraction(boolean shouldStop) {

    }

    @Override
    public boolean isUserFirstTimeVisitThisPage() {
        // Reports the copy taken in onCreate, which updateFilterState clears after the first tap.
        return firstTimeVisit;
    }

    /**
     * onBack true undoes this visit's additions; false applies the filter to busFilters using the
     * list currently shown, which may be a search result. Both paths return an OK result and send
     * analytics.
     */
    public final void finishWithResult(boolean onBack) {

        // The keyboard is hidden through the done button's window token so it does not stay open
        // over the previous screen.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(doneButton.getWindowToken(), 0);

        if (onBack) {
            if (selectedItems.size() > 0) {
                // Items are taken out of selectedList before disableAndClear empties
                // selectedItems, since both lists hold the same objects. Deselections made during
                // the visit are not restored.
                selectedList.removeAll(selectedItems);
                disableAndClear(selectedItems);
                // When undoing leaves the category empty, its filter state flag is cleared.
                if (selectedList.size() == 0) {
                    updateFilterState(false);
                }
            }
        } else if (busFilters != null) {
            busFilters.applyFilterByFiltersStates(dataType, presenter.getItemList());
        }
        Intent data = new Intent();
        data.putExtra("direct_filter", directFilter);
        // The data type comes again from the launch intent and defaults to 0 when the extra is
        // absent.
        data.putExtra(EXTRA_DATA_TYPE, this.getIntent().getIntExtra(EXTRA_DATA_TYPE, 0));
        setResult(RESULT_OK, data);
        finish();
        // Called after finish so the closing screen slides down.
        overridePendingTransition(0, R.anim.slide_down);

        if (selectedList != null) {
            RBAnalyticsEventDispatcher.getInstance().getBusSearchScreenEvents().contextualFilterEvents("BPContextualFilterApplied", selectedList.toString());
        }
        RBAnalyticsEventDispatcher.getInstance().getBusSearchScreenEvents().sendBusOperatorSelectEvent(selectedOperator);
    }

    @Override
    public void onBackPressed() {
        // Runs the undo path and sets the result before the default back handling.
        finishWithResult(true);
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow takes the same undo path as back; every menu item is reported as
        // handled.
        if (id == android.R.id.home) {
            finishWithResult(true);
        }
        return true;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Slide-up enter animation, matched by the slide-down in finishWithResult.
        this.overridePendingTransition(R.anim.slidein_activity_up, R.anim.slideout_activity_up);
        setContentView(R.layout.filter_data_list);
        doneButton = (Button) findViewById(R.id.doneButton);
        clearButton = (Button) findViewById(R.id.clearButton);
        filterOptionList = (ListView) findViewById(R.id.filterOptionList);
        searchEditText = (EditText) findViewById(R.id.editText);
        clearTextView = (TextView) findViewById(R.id.txtClear);
        searchEditText.addTextChangedListener(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        bottomContainer = (LinearLayout) findViewById(R.id.bottomContainer);

        // The TagView is added as a list header, which is why the click listener subtracts the
        // header count from positions.
        View headerView = View.inflate(filterOptionList.getContext(), R.layout.filter_tagview, null);
        tagView = headerView.findViewById(R.id.filterTagView);
        tagView.setOnTagDeleteListener(tagDeleteListener);
        filterOptionList.addHeaderView(tagView);

        setSupportActionBar(toolbar);
        clearTextView.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        bottomContainer.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        // Shared filter state from the memory cache; when it is null, no category is set up and
        // the list stays empty.
        busFilters = AppMemCache.getBusFilters();
        presenter = new FilterDataPresenter(this);

        Bundle extras = this.getIntent().getExtras();

        // Boarding points is the default when the intent has no extras; with extras but no
        // EXTRA_DATA_TYPE key, getInt gives 0, which is TRAVELS.
        dataType = 1;
        if (extras != null) {
            dataType = extras.getInt(EXTRA_DATA_TYPE);
            directFilter = this.getIntent().getIntExtra("direct_filter", -1);
        }

        if (busFilters != null) {
            switch (dataType) {
                case BOARDING_POINTS:
                    // Each case loads that category's items, marks its filter state active, binds
                    // selectedList to its static selection list, copies its first-visit flag and
                    // picks a search hint.
                    setupItems(getResources().getString(R.string.filter_select_bp), BusFilters.boardingPoints, BusFilters.popularBP);
                    busFilters.boardingPointFilterState = true;
                    filterType = BOARDING_POINTS;
                    selectedList = BusFilters.selectedBP;
                    firstTimeVisit = busFilters.isUserFirstTimeVisitBPScreen;
                    hintText = getResources().getString(R.string.filter_bp_hint);
                    break;
                case DROPPING_POINTS:
                    setupItems(getResources().getString(R.string.filter_select_dp), BusFilters.droppingPoints, BusFilters.popularDP);
                    busFilters.droppingPointFilterState = true;
                    filterType = DROPPING_POINTS;
                    selectedList = BusFilters.selectedDP;
                    firstTimeVisit = busFilters.isUserFirstTimeVisitDPScreen;
                    hintText = getResources().getString(R.string.filter_dp_hint);
                    break;
                case TRAVELS:
                    setupItems(getResources().getString(R.string.filter_select_bo), BusFilters.travels, null);
                    busFilters.travelsFilterState = true;
                    filterType = TRAVELS;
                    selectedList = BusFilters.selectedTravels;
                    firstTimeVisit = busFilters.isUserFirstTimeVisitTravelScreen;
                    hintText = getResources().getString(R.string.filter_travel_hint);
                    break;
                case AMENITIES:
                    setupItems(getResources().getString(R.string.filter_select_bus_facilities), BusFilters.amenities, null);
                    busFilters.amenitiesFilterState = true;
                    filterType = AMENITIES;
                    selectedList = BusFilters.selectedAmenities;
                    firstTimeVisit = busFilters.isUserFirstTimeVisitAmenityScreen;
                    hintText = getResources().getString(R.string.filter_amenity_hint);
                    break;
                case OP_BUS_TYPE:
                    setupItems(getResources().getString(R.string.filter_select_bus_type), BusFilters.operatorBusType, null);
                    busFilters.opBusTypeFilterState = true;
                    filterType = OP_BUS_TYPE;
                    selectedList = BusFilters.selectedOpBusType;
                    firstTimeVisit = busFilters.isUserFirstTimeVisitOpBusType;
                    hintText = getResources().getString(R.string.filter_bus_type_hint);
                    break;
                case BCF:
                    setupItems(getResources().getString(R.string.filter_select_bus_type), BusFilters.bcf, null);
                    busFilters.bcfFilterState = true;
                    filterType = BCF;
                    selectedList = BusFilters.selectedBcfType;
                    firstTimeVisit = busFilters.isUserFirstTimeVisitBcfType;
                    hintText = getResources().getString(R.string.filter_bus_type_hint);
                    break;
                case PRICE_RANGE:
                    setupItems(getResources().getString(R.string.filter_select_price), BusFilters.priceRange, null);
                    busFilters.priceRangeFilterState = true;
                    filterType = PRICE_RANGE;
                    selectedList = BusFilters.selectedPriceRange;
                    firstTimeVisit = busFilters.isUserFirstTimeVisitPriceRange;
                    // Price range hides the search box and sets no hint, so hintText stays null.
                    findViewById(R.id.filterSearch).setVisibility(View.GONE);
                    break;
                case RTC_BUS_TYPE:
                    setupItems(getResources().getString(R.string.filter_select_rtc_bus_type), BusFilters.rtcBusType, null);
                    busFilters.rtcBusTypeFilterState = true;
                    filterType = RTC_BUS_TYPE;
                    selectedList = BusFilters.selectedRtcBusTypes;
                    firstTimeVisit = busFilters.isUserFirstTimeVisitRtcBusType;
                    hintText = getResources().getString(R.string.filter_rtc_bus_type_hint);
                    break;

            }
        }
        searchEditText.setHint(hintText);
        // Asks the presenter for this category's tags; showSelectedTags puts them into the header.
        presenter.getTagList(dataType);
        filterAdapter = new FilterAdapter(this);
        filterOptionList.setAdapter(filterAdapter);
        filterOptionList.setOnItemClickListener(itemClickListener);

        if (firstTimeVisit) {
            bottomContainer.setVisibility(View.GONE);
        } else {
            bottomContainer.setVisibility(View.VISIBLE);
        }

        // Runs last so the flags and the clear button reflect the selections already stored for
        // this category.
        updateButtonState();
    }

    /**
     * Sets the toolbar title, sorts the given list in place, then gives the presenter two
     * separately built display lists and the plain list. The displayed list gets replaced by
     * search results and clear; the original list restores the full view; the plain list is what
     * search scans.
     */
    public final void setupItems(String title, List<Filterable> originalList, List<Filterable> popularList) {


        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(title);
        }

        // This is the same object passed in, so the sort reorders the static BusFilters list
        // itself.
        List<Filterable> filterArrayList = originalList;
        // Sorts by value, null values first
        Collections.sort(filterArrayList, new Comparator<Filterable>() {
            @Override
            public int compare(Filterable filterable, Filterable filterable2) {
                // Identical references, including two nulls, compare equal; otherwise a null value
                // sorts first. For example, ["b", null, "a"] becomes [null, "a", "b"].
                if (filterable.getValue() == filterable2.getValue())
                    return 0;
                if (filterable.getValue() == null)
                    return -1;
                if (filterable2.getValue() == null)
                    return 1;
                return filterable.getValue().compareTo(filterable2.getValue());
            }
        });
        presenter.addItemList(buildItemList(originalList, popularList));
        presenter.setOriginalList(buildItemList(originalList, popularList));
        presenter.addFilteredItemList(originalList);
    }


    @Override
    public void showSelectedTags(List<Tag> list) {
        // Adds the presenter's tags to the header TagView.
        tagView.addTags(list);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The "x" beside the search box empties the query, which sends an empty filter and
        // restores the full list.
        if (id == R.id.txtClear) {
            searchEditText.setText("");
        } else if (id == R.id.doneButton) {
            finishWithResult(false);
        } else if (id == R.id.clearButton) {
            // Switches off every selected item, drops it from trackEvents and empties the
            // category's selection list. The full original list is then shown again and every tag
            // is removed, with the TagView hidden.
            if (selectedList != null) {
                for (Object item : selectedList) {
                    if (((Filterable) item).isEnabled) {
                        ((Filterable) item).isEnabled = false;
                        BusFilters.trackEvents.remove(item);
                    }
                }
                selectedList.clear();
                presenter.setItemList(presenter.getOriginalList());
                filterAdapter.notifyDataSetChanged();
                tagView.removeAll();
                tagView.setVisibility(View.GONE);
            }
            // Empties this visit's record too, so a later back has nothing left to undo.
            disableAndClear(selectedItems);
            updateButtonState();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear "x" is visible only while there is search text.
        if (s.length() > 0) {
            clearTextView.setVisibility(View.VISIBLE);
        } else {
            clearTextView.setVisibility(View.GONE);
        }
        // Each keystroke starts a new filter pass on the current text.
        filterAdapter.getFilter().filter(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
