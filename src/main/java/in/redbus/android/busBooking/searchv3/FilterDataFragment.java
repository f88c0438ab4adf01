/*
 * Shows one bus-search filter category (travels, boarding points, dropping points, amenities or
 * RTC bus types, chosen by a data-type argument) as a searchable checklist with a row of removable
 * tags above it. onViewCreated takes the category's lists from the static BusFilters data and
 * loads them into FilterDataPresenter. The inner FilterAdapter reads every row from the
 * presenter's current item list, and the search filter replaces that list. A tap toggles an item's
 * enabled flag and adds it to both the shared selection list and pendingSelections. Done applies
 * the states through BusFilters, while back press undoes only the pending items. The host activity
 * must implement FilterActionListener, because onViewCreated calls it without a null check.
 */
package in.redbus.android.busBooking.searchv3;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.compose.ui.node.a_2;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.base.BaseFragmentK;
import in.redbus.android.busBooking.BpDpFilterActivity;
import in.redbus.android.busBooking.filters.FilterDataInterface;
import in.redbus.android.busBooking.filters.FilterDataPresenter;
import in.redbus.android.customviews.TagView;
import in.redbus.android.data.objects.Filterable;
import in.redbus.android.data.objects.Tag;
import in.redbus.android.data.objects.searchv3model.BusFilters;
import in.redbus.android.persistance.AppMemCache;
import in.redbus.android.util.DrawableUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FilterDataFragment extends BaseFragmentK implements View.OnClickListener, FilterDataInterface.View, TextWatcher {

    public static final int DEFAULT_TYPE = 0;
    public ListView filterListView;

    public FilterDataPresenter presenter;
    /**
     * Category code taken from the arguments. Codes 0, 1, 2, 3 and 7 each have a setup branch; any
     * other code runs no branch, which leaves selectedFilters and hintText null.
     */
    public int dataType;
    public String selectedOperator; // on tap this operator when switch on apply filter
    public EditText searchEditText;
    public TextView clearText;
    public BusFilters busFilters;
    /**
     * Points at one of BusFilters' static selection lists, so adding or removing items here
     * changes the selection BusFilters holds for this category.
     */
    public List selectedFilters;
    public FilterAdapter adapter;
    /**
     * Items checked since this screen opened. Back press removes exactly these from
     * selectedFilters and unchecks them, while Done leaves them applied.
     */
    public final ArrayList pendingSelections = new ArrayList();
    /**
     * Copied from the category's first-visit flag in BusFilters. While it is true the host's
     * bottom container stays hidden, and the first tap on an item clears it.
     */
    public boolean firstTimeVisit;
    public TagView tagView;
    /**
     * Set to the same code as dataType in each setup branch; clearFilterState switches on it.
     */
    public int filterType;
    public String hintText;
    public FilterActionListener actionListener;

    /**
     * Stores the category code and a direct-filter code in the arguments. onViewCreated falls back
     * to 1 and -1 when they are absent.
     */
    public static FilterDataFragment newInstance(int type, int directFilter) {
        FilterDataFragment filterDataFragment = new FilterDataFragment();
        Bundle extra = new Bundle();
        extra.putInt("extra_data_type", type);
        extra.putInt("direct_filter", directFilter);
        filterDataFragment.setArguments(extra);
        return filterDataFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_filter_data_list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        filterListView = view.findViewById(R.id.filterOptionList);
        searchEditText = view.findViewById(R.id.editText);
        clearText = view.findViewById(R.id.txtClear);
        searchEditText.addTextChangedListener(this);
        // The tag row is added as a list header, so every position the ListView reports is one
        // higher than the index in the presenter list.
        View tagViewContainer = View.inflate(filterListView.getContext(), R.layout.filter_tagview, null);
        tagView = tagViewContainer.findViewById(R.id.filterTagView);
        tagView.setOnTagDeleteListener(tagDeleteListener);
        filterListView.addHeaderView(tagView);

        clearText.setOnClickListener(this);
        // May be null, in which case no category branch runs and the hint stays null.
        busFilters = AppMemCache.getBusFilters();

        presenter = new FilterDataPresenter(this);
        // actionListener is set in onAttach and must be non-null by this point.
        actionListener.registerObserver(presenter);
        Bundle args = getArguments();
        // Boarding points (1) is the default when there are no arguments or the key is missing.
        dataType = 1;
        if (args != null) {
            dataType = args.getInt("extra_data_type", 1);
            args.getInt("direct_filter", -1);
        }
        if (busFilters != null) {
            switch (dataType) {
                case 0:
                    setupFilterList(getResources().getString(R.string.filter_select_bo), BusFilters.travels, null);
                    // The state flag is raised here, but updateFilterState at the end of this
                    // method recomputes every flag from the selection sizes. It therefore stays
                    // true only if the category already has selections.
                    busFilters.travelsFilterState = true;
                    filterType = 0;
                    selectedFilters = BusFilters.selectedTravels;
                    firstTimeVisit = busFilters.isUserFirstTimeVisitTravelScreen;
                    hintText = getResources().getString(R.string.filter_travel_hint);
                    break;
                case 1:
                    setupFilterList(getResources().getString(R.string.filter_select_bp), BusFilters.boardingPoints, BusFilters.popularBP);
                    busFilters.boardingPointFilterState = true;
                    filterType = 1;
                    selectedFilters = BusFilters.selectedBP;
                    firstTimeVisit = busFilters.isUserFirstTimeVisitBPScreen;
                    hintText = getResources().getString(R.string.filter_bp_hint);
                    break;

                case 2:
                    setupFilterList(getResources().getString(R.string.filter_select_dp), BusFilters.droppingPoints, BusFilters.popularDP);
                    busFilters.droppingPointFilterState = true;
                    filterType = 2;
                    selectedFilters = BusFilters.selectedDP;
                    firstTimeVisit = busFilters.isUserFirstTimeVisitDPScreen;
                    hintText = getResources().getString(R.string.filter_dp_hint);
                    break;
                case 3:
                    setupFilterList(getResources().getString(R.string.filter_select_bus_facilities), BusFilters.amenities, null);
                    busFilters.amenitiesFilterState = true;
                    filterType = 3;
                    selectedFilters = BusFilters.selectedAmenities;
                    firstTimeVisit = busFilters.isUserFirstTimeVisitAmenityScreen;
                    hintText = getResources().getString(R.string.filter_amenity_hint);
                    break;
                case 7:
                    setupFilterList(getResources().getString(R.string.filter_select_rtc_bus_type), BusFilters.rtcBusType, null);
                    busFilters.rtcBusTypeFilterState  = true;
                    filterType = 7;
                    selectedFilters = BusFilters.selectedRtcBusTypes;
                    firstTimeVisit = busFilters.isUserFirstTimeVisitRtcBusType;
                    hintText = getResources().getString(R.string.filter_rtc_bus_type_hint);
                    break;
            }
        }

        searchEditText.setHint(hintText);
        presenter.getTagList(dataType);
        // Created after setupFilterList has filled the presenter, so the first getCount sees the
        // loaded rows.
        adapter = new FilterAdapter();
        filterListView.setAdapter(adapter);
        filterListView.setOnItemClickListener(itemClickListener);
        // First visit hides the host's bottom container; later visits show it.
        if (firstTimeVisit) actionListener.setBottomContainerVisibility(View.GONE);
        else actionListener.setBottomContainerVisibility(View.VISIBLE);

        updateFilterState();
    }

    /**
     * Builds the display list for one category. Popular items are wrapped in "Popular" and
     * "Others" section rows; when there are no popular items the plain list is returned unchanged.
     */
    public final ArrayList buildItemList(@NotNull List bpList, @Nullable List popularBpList) {
        ArrayList filterableArrayList = new ArrayList();
        // With 2 popular items and 5 points the result has 9 rows: Popular header, 2 popular,
        // Others header, 5 points. With an empty or null popular list it has just the 5 points.
        if (popularBpList != null && popularBpList.size() > 0) {
            Filterable popularHeader = new Filterable("0",
                    "Popular",
                    false,
                    null);
            popularHeader.setSection(true);
            filterableArrayList.add(popularHeader);
            filterableArrayList.addAll(popularBpList);
            Filterable other = new Filterable("0",
                    "Others",
                    false,
                    null);
            other.setSection(true);
            filterableArrayList.add(other);
            filterableArrayList.addAll(bpList);
        } else {
            filterableArrayList.addAll(bpList);
        }
        return filterableArrayList;
    }

    /**
     * Recomputes all five category flags from their selection sizes, not only the current one. It
     * then enables the host's clear button when this category has at least one selection.
     */
    public final void updateFilterState() {
        if (busFilters != null) {
            busFilters.boardingPointFilterState = BusFilters.selectedBP.size() != 0;
            busFilters.droppingPointFilterState = BusFilters.selectedDP.size() != 0;
            busFilters.travelsFilterState = BusFilters.selectedTravels.size() != 0;
            busFilters.amenitiesFilterState = BusFilters.selectedAmenities.size() != 0;
            busFilters.rtcBusTypeFilterState = BusFilters.selectedRtcBusTypes.size() != 0;
        }
        actionListener.updateClearButton((selectedFilters != null && selectedFilters.size() > 0));
    }

    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public void showSelectedTags(List<Tag> tags) {
        // Adds tags to the header row above the list.
        tagView.addTags(tags);
    }

    /**
     * Handles deleting a tag. It calls revert on the tag's item, removes the tag and the item from
     * selectedFilters, and redraws the list so the checkbox matches. Finally it recomputes the
     * flags.
     */
    public final TagView.OnTagDeleteListener tagDeleteListener = new TagView.OnTagDeleteListener() {
        @Override
        public void onTagDeleted(@NotNull TagView view, @NotNull Tag tag, int position) {
            Filterable selFilterItem = tag.getSelectedFilter();
            selFilterItem.revert();
            view.remove(position);
            selectedFilters.remove(selFilterItem);
            adapter.notifyDataSetChanged();
            updateFilterState();
        }
    };

    @Override
    public boolean isUserFirstTimeVisitThisPage() {
        return firstTimeVisit;
    }

    @Override
    public void stopInteraction(boolean lock) {
    }

    @Override
    public void showSnackMessage(String message) {

    }

    @Override
    public void showSnackMessage(int message) {

    }

    @Override
    public void hideSnackMessage() {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.txtClear) {
            searchEditText.setText("");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear control is shown only while the search box holds text.
        if(s.length() > 0)
            clearText.setVisibility(View.VISIBLE);
        else
            clearText.setVisibility(View.GONE);
        // Runs the adapter's filter on the full text on each change. Android Filter computes the
        // result off the UI thread and applies it through publishResults.
        adapter.getFilter().filter(s.toString());
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    public final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // Subtracts the tag header: a tap on the first item arrives as 1 and becomes 0, and a
            // tap on the header itself becomes -1 and is skipped.
            position = position - filterListView.getHeaderViewsCount();
            if (position != -1) {
                // Only item rows carry this view tag (set in getView), so section rows skip the
                // toggle.
                CheckedTextView checkBoxView = view.findViewWithTag("CheckBox");
                if (checkBoxView != null) {
                    // A null enabled flag counts as unchecked, so the first tap on such an item
                    // checks it and makes it bold.
                    if (presenter.getItemList().get(position).getIsEnabled() == null || !presenter.getItemList().get(position).getIsEnabled()) {
                        presenter.getItemList().get(position).setIsEnabled(true);
                        checkBoxView.setChecked(true);
                        // Font loading errors are swallowed, which leaves the current typeface.
                        try {
                            Typeface semibold = ResourcesCompat.getFont(checkBoxView.getContext(), R.font.montserrat_bold);
                            if(semibold != null) {
                                checkBoxView.setTypeface(semibold);
                            }
                        } catch (Exception e) {
                        }
                        // For amenities the item key is parsed as an integer to choose an icon,
                        // and the icon is tinted with the brand colour when checked. A non-numeric
                        // key throws NumberFormatException here.
                        if (dataType == 3) {
                            Drawable amenityIcon = AppCompatResources.getDrawable(view.getContext(), EntityMapper.amenityIconMapper(Integer.parseInt(presenter.getItemList().get(position).getKey())));
                            if (amenityIcon != null) {
                                DrawableUtils.changeDrawableColor(amenityIcon, ContextCompat.getColor(App.getContext(), R.color.brand_color));
                                checkBoxView.setCompoundDrawablesWithIntrinsicBounds(amenityIcon, null, null, null);
                            }
                        }
                    } else {
                        presenter.getItemList().get(position).setIsEnabled(false);
                        checkBoxView.setChecked(false);
                        try {
                            Typeface monserat = ResourcesCompat.getFont(checkBoxView.getContext(), R.font.montserrat);
                            if(monserat != null) {
                                checkBoxView.setTypeface(monserat);
                            }
                        } catch (Exception e) {
                        }
                        if (dataType == 3) {
                            Drawable amenityIcon = AppCompatResources.getDrawable(view.getContext(), EntityMapper.amenityIconMapper(Integer.parseInt(presenter.getItemList().get(position).getKey())));
                            if (amenityIcon != null) {
                                DrawableUtils.changeDrawableColor(amenityIcon, ContextCompat.getColor(App.getContext(), R.color.black_3e));
                                checkBoxView.setCompoundDrawablesWithIntrinsicBounds(amenityIcon, null, null, null);
                            }
                        }
                    }
                    // Every toggle, on or off, is appended to the shared trackEvents list. The
                    // toggled item's value becomes the operator sent with the analytics event on
                    // exit.
                    BusFilters.trackEvents.add(presenter.getItemList().get(position));
                    selectedOperator = presenter.getItemList().get(position).getValue();
                }
                // Read after the toggle above, so isEnabled holds the new state.
                Filterable filterItem = presenter.getItemList().get(position);
                if (selectedFilters != null) {
                    if (filterItem.isEnabled) { //checkbox
                        selectedFilters.add(filterItem);
                        pendingSelections.add(filterItem);
                        // The tag is appended in the same order the item joins selectedFilters,
                        // which keeps the two aligned by index.
                        tagView.addTag(presenter.getTag(filterItem));
                    } else {
                        // The tag's index is taken from selectedFilters before the item is
                        // removed, because the tag row mirrors that list's order.
                        int index = selectedFilters.indexOf(filterItem);
                        if (index != -1) {
                            tagView.remove(index);
                        }
                        selectedFilters.remove(filterItem);
                        pendingSelections.remove(filterItem);
                    }
                    // Called with true on every tap, so the first change ends the first-visit
                    // state and the bottom container is shown just below.
                    clearFilterState(true);
                    if (firstTimeVisit)
                        actionListener.setBottomContainerVisibility(View.GONE);
                    else
                        actionListener.setBottomContainerVisibility(View.VISIBLE);
                }
                // Runs even when no category was set up, so the clear button state stays current.
                updateFilterState();
            }
        }
    };
    /**
     * With true, marks the first visit to this category as done, both in BusFilters and locally.
     * With false, only the category's filter-state flag is switched off. Codes without a case
     * change nothing.
     */
    public final void clearFilterState(boolean isApplyPressed) {
        switch (filterType) {
            case 0: {
                if (isApplyPressed) {
                    busFilters.isUserFirstTimeVisitTravelScreen = false;
                    firstTimeVisit = false;
                } else busFilters.travelsFilterState = false;
            }
            break;
            case 2: {
                if (isApplyPressed) {
                    busFilters.isUserFirstTimeVisitDPScreen = false;
                    firstTimeVisit = false;
                } else busFilters.droppingPointFilterState = false;
            }
            break;
            case 1: {
                if (isApplyPressed) {
                    busFilters.isUserFirstTimeVisitBPScreen = false;
                    firstTimeVisit = false;
                } else busFilters.boardingPointFilterState = false;
            }
            break;
            case 3: {
                if (isApplyPressed) {
                    busFilters.isUserFirstTimeVisitAmenityScreen = false;
                    firstTimeVisit = false;
                } else busFilters.amenitiesFilterState = false;
            }
            break;
            case 7: {
                if (isApplyPressed) {
                    busFilters.isUserFirstTimeVisitRtcBusType = false;
                    firstTimeVisit = false;
                } else busFilters.rtcBusTypeFilterState = false;
            }
            break;
        }
    }

    /**
     * Unchecks every item in the list and then empties it. A null list is ignored.
     */
    public final void disableAndClear(ArrayList list) {
        if (list == null) return;
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Filterable item = (Filterable) iterator.next();
            if (item.isEnabled) {
                item.isEnabled = false;
            }
        }
        list.clear();
    }

    @Override
    public void onClearButtonClicked() {
        // Pending items are disabled after selectedFilters is cleared, since both can hold the
        // same objects and the loop removes only checked items from trackEvents.
        if (selectedFilters != null) {
            // Each checked item is unchecked and removed from trackEvents before selectedFilters
            // is emptied.
            Iterator iterator = selectedFilters.iterator();
            while (iterator.hasNext()) {
                Filterable item = (Filterable) iterator.next();
                if (item.isEnabled) {
                    item.isEnabled = false;
                    BusFilters.trackEvents.remove(item);
                }
            }
            selectedFilters.clear();
            // Restores the unfiltered sectioned list, replacing any search result that is showing.
            presenter.setItemList(presenter.getOriginalList());
            adapter.notifyDataSetChanged();
            tagView.removeAll();
            tagView.setVisibility(View.GONE);
        }
        // Pending items are already unchecked at this point; this empties the pending list so a
        // later back press has nothing to undo.
        disableAndClear(pendingSelections);
        updateFilterState();
    }

    @Override
    public void onDoneButtonClicked() {
        applyFilters(false);
    }

    @Override
    public void onDeviceBackPressed() {
        applyFilters(true);
    }

    /**
     * Shared exit path for Done (false) and device back (true). It hides the keyboard, then either
     * applies or rolls back, and sends analytics.
     */
    public final void applyFilters(boolean isBackPressed) {
        //hide keyboard if is opened
        InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // getView() must be non-null here, so this is only valid while the fragment's view
            // exists.
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }

        if (isBackPressed) {
            // Back press undoes only this session's picks. With 2 earlier selections and 1
            // pending, 2 remain selected and the state flag stays on; if all were pending, the
            // category's state flag is switched off.
            if (pendingSelections.size() > 0) {
                selectedFilters.removeAll(pendingSelections);
                disableAndClear(pendingSelections);
                if (selectedFilters.size() == 0) {
                    clearFilterState(false);
                }
            }
        } else if (busFilters != null) {
            // Done passes the rows currently shown to BusFilters, which is the search result while
            // a search is active.
            busFilters.applyFilterByFiltersStates(dataType, presenter.getItemList());
        }

        // Analytics
        if (pendingSelections.size() > 0) {
            // Runs only after Done, because the back path has just emptied pendingSelections.
            // Contextual events are sent only for boarding points (1) and dropping points (2).
            if (dataType == 1)
                RBAnalyticsEventDispatcher.getInstance().getBusSearchScreenEvents().contextualFilterEvents("BPContextualFilterApplied", pendingSelections.toString());
            else if (dataType == 2)
                RBAnalyticsEventDispatcher.getInstance().getBusSearchScreenEvents().contextualFilterEvents("DPContextualFilterApplied", pendingSelections.toString());
        }
        // Sent on every exit with the value of the last toggled item, or null if nothing was
        // tapped.
        RBAnalyticsEventDispatcher.getInstance().getBusSearchScreenEvents().sendBusOperatorSelectEvent(selectedOperator);
    }

    /**
     * Loads three lists into the presenter. The first is the sectioned display list, the second is
     * a separate sectioned copy kept for reset and empty searches, and the third is the plain
     * sorted list that the search scans.
     */
    public final void setupFilterList(String title, List list, List popularList) {



        // Sorts the source list in place, so all three presenter lists share one order.
        Collections.sort(list, new a_2(17));
        presenter.addItemList(buildItemList(list, popularList));
        // Built again so the reset list is a separate list object, although it holds the same item
        // objects.
        presenter.setOriginalList(buildItemList(list, popularList));
        presenter.addFilteredItemList(list);
    }

    @Override
    public boolean shouldEnableClearButton() {
        return selectedFilters != null && selectedFilters.size() > 0;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // actionListener stays null if the host does not implement the interface, and
        // onViewCreated would then fail.
        if (context instanceof FilterActionListener) {
            actionListener = (FilterActionListener) context;
        }
    }

    //显示过滤场景相应的内容
    public class FilterAdapter extends BaseAdapter implements android.widget.Filterable {

        public final LayoutInflater inflater;

        FilterAdapter() {
            // Needs the fragment to be attached to an activity when the adapter is created.
            inflater = LayoutInflater.from(requireActivity());
        }

        @Override
        public int getCount() {
            // Row count follows whichever list the presenter currently holds: sectioned, reset or
            // search result.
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
            // Section rows are type 0 and checkable items are type 1; getView picks the layout
            // from this.
            if (presenter.getItemList().get(position).isSection()) return 0;
            else return 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            // Fill the view
            if (type == 0) {
                // A new row is inflated on each call, so no checked state or typeface from an
                // earlier row carries over.
                convertView = inflater.inflate(R.layout.filter_section, parent, false);
                TextView textView = convertView.findViewById(R.id.tvSectionTitle);
                textView.setText(presenter.getItemList().get(position).getValue());
            } else if (type == 1) {
                convertView = inflater.inflate(R.layout.item_filter, parent, false);
                // Fill the data into the view.
                CheckedTextView checkBoxView = convertView.findViewById(R.id.chtxt_filter_item);
                checkBoxView.setText(presenter.getItemList().get(position).getValue());
                // Amenity rows get an icon from the numeric key, in the brand colour when enabled
                // and dark otherwise. Parsing happens outside the try, so a non-numeric key
                // throws.
                if (dataType == 3) {
                    Drawable amenityIcon = AppCompatResources.getDrawable(convertView.getContext(), EntityMapper.amenityIconMapper(Integer.parseInt(presenter.getItemList().get(position).getKey())));
                    if (amenityIcon != null) {
                        if (presenter.getItemList().get(position).isEnabled) {
                            DrawableUtils.changeDrawableColor(amenityIcon, ContextCompat.getColor(App.getContext(), R.color.brand_color));
                        } else {
                            DrawableUtils.changeDrawableColor(amenityIcon, ContextCompat.getColor(App.getContext(), R.color.black_3e));
                        }
                        checkBoxView.setCompoundDrawablesWithIntrinsicBounds(amenityIcon, null, null, null);
                    }
                }
                // Errors while loading fonts or binding the exclusive label are caught, which can
                // leave the row partly styled.
                try {
                    if (presenter.getItemList().get(position).getIsEnabled() == null || !presenter.getItemList().get(position).getIsEnabled()) {

                        checkBoxView.setChecked(false);
                        Typeface monserat = ResourcesCompat.getFont(checkBoxView.getContext(), R.font.montserrat);
                        if(monserat!=null){
                            checkBoxView.setTypeface(monserat);
                        }
                    } else {
                        checkBoxView.setChecked(true);
                        Typeface semibold = ResourcesCompat.getFont(checkBoxView.getContext(), R.font.montserrat_bold);
                        if(semibold!=null){
                            checkBoxView.setTypeface(semibold);
                        }
                    }
                    TextView textView = convertView.findViewById(R.id.textExclusive);
                    // The exclusive label is shown only for items flagged as virtual boarding
                    // points.
                    if (presenter.getItemList().get(position).isVirtualBp()) {
                        textView.setVisibility(View.VISIBLE);
                    } else {
                        textView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }
                // The click handler finds the checkbox through this tag.
                checkBoxView.setTag("CheckBox");
            }
            return convertView;
        }

        /**
         * Matches case-insensitively against the plain list, so search results have no section
         * rows or popular duplicates. For example, "ma" matches a value "Majestic".
         */
        public final Filter filter = new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                List<Filterable> filteredList = new ArrayList<>();
                for (Filterable value : presenter.getFilteredItemList()) {
                    if (value.getValue().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        filteredList.add(value);
                    }
                }
                // An empty query returns the reset list instead of the scan result, so clearing
                // the search restores the section rows.
                if (constraint.equals("")) {
                    results.values = presenter.getOriginalList();
                    results.count = presenter.getOriginalList().size();
                } else {
                    results.values = filteredList;
                    results.count = filteredList.size();
                }

                return results;
            }

            @Override
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the presenter's item list, which every adapter method and item-click
                // index then reads.
                presenter.setItemList((List<Filterable>) filterResults.values);
                notifyDataSetChanged();
            }
        };

        @Override
        public Filter getFilter() {
            return filter;
        }
    }

    public interface FilterActionListener {
        void setBottomContainerVisibility(int visibility);

        void updateClearButton(boolean isEnabled);

        void registerObserver(BpDpFilterActivity.Observer observer);
    }


}
