/*
 * Builds and runs the sort-and-filter screen for bus search results, acting as the view half of a
 * presenter pair. In onCreate the presenter is created from the cached filter response and then
 * calls back into the add*, *Tags and set*Selected methods, which inflate rows into
 * mLayoutContainer and mark them selected. User taps are decoded from view tags or view ids and
 * forwarded to the presenter; refreshFilterStatus then asks the presenter to recheck inventory,
 * and applyButtonVisibility is the shown method that clears that pending state. Category rows open
 * FilterDataActivity, whose results are merged in onActivityResult. Apply compares the current
 * filters with a snapshot taken at the end of onCreate and either just finishes or returns the new
 * SearchRequest.
 */
package in.redbus.android.busBooking.searchv3;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.lorralin.core.entities.srp.searchV3.FilterResponse;
import com.lorralin.core.entities.srp.searchV3.SearchRequest;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.busBooking.BpDpFilterActivity;
import in.redbus.android.busBooking.searchv3.automation.presenter.BusSrpFiltersPresenter;
import in.redbus.android.busBooking.searchv3.model.SearchResult;
import in.redbus.android.busBooking.searchv3.view.BusSrpFiltersInterface;
import in.redbus.android.customviews.TagView;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.Filterable;
import in.redbus.android.data.objects.Tag;
import in.redbus.android.data.objects.searchv3model.BottomFilter;
import in.redbus.android.data.objects.searchv3model.BusFilters;
import in.redbus.android.data.objects.searchv3model.OnlyShowFiltersIcon;
import in.redbus.android.events.BusEvents;
import in.redbus.android.persistance.AppMemCache;
import in.redbus.android.root.TransactionalActivity;
import in.redbus.android.util.AccessibilityHelper;
import in.redbus.android.util.DrawableUtils;
import in.redbus.android.util.Utils;
import in.redbus.android.view.element.CheckableLinearLayout;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * Filter Screen
 */
public class BusSrpFiltersActivity extends TransactionalActivity implements BusSrpFiltersInterface.View, RadioGroup.OnCheckedChangeListener {

    public static final int ALL_FILTER = 0;
    /**
     * Intent extra keys read in onCreate; EXTRA_DIRECT_FILTER defaults to -1, and -1 matches no
     * case in applyDirectFilter, so the screen then opens normally.
     */
    public static final String EXTRA_IS_LMB_FLOW = "isLMBFlow";
    public static final String EXTRA_DIRECT_FILTER = "direct_filter";
    /**
     * Values of EXTRA_DIRECT_FILTER handled by applyDirectFilter. Each opens one category screen
     * straight away, and when that screen returns RESULT_OK the filters are applied and this
     * screen closes. Price range and bcf have no direct value.
     */
    public static final int DIRECT_BP_FILTER = 10;
    public static final int DIRECT_DP_FILTER = 11;
    public static final int DIRECT_TRAVELS_FILTER = 12;
    public static final int DIRECT_AMENITIES_FILTER = 13;
    public static final int DIRECT_BPDP_FILTER = 14;
    public static final int DIRECT_OP_BUS_TYPE = 15;
    public static final int DIRECT_RTC_TYPE = 16;
    /**
     * Key under which onApplyClicked returns the presenter's SearchRequest to the caller, next to
     * the raw filtersApplied value under "FILTERS_APPLIED".
     */
    public static final String EXTRA_FILTER_REQUEST_MODEL = "extra_filter_request_model";
    @BindView(R.id.scroll_filters_container)
    ScrollView mFiltersContainer;
    @BindView(R.id.layout_container)
    LinearLayout mLayoutContainer;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.activity_bus_srp_filters_screen)
    RelativeLayout mParentLayout;
    @BindView(R.id.clearButton)
    Button btnClear;
    @BindView(R.id.radioGroup)
    RadioGroup sortGroup;
    @BindView(R.id.applyButton)
    Button applyButton;
    @BindView(R.id.applyButtonProgress)
    ProgressBar applyButtonProgress;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    /**
     * Created in onCreate and used by nearly every handler below. All filter and sort state
     * changes go through it, never through the views directly.
     */
    public BusSrpFiltersPresenter presenter;
    public Unbinder unbinder;
    /**
     * A single Intent reused for every category launch. filterCategoryClickListener overwrites
     * "extra_data_type" before each start, while EXTRA_DIRECT_FILTER is set once in onCreate and
     * travels with every launch.
     */
    public Intent filterDataIntent;
    public LayoutInflater layoutInflater;
    public int directFilter;
    /**
     * Set true by refreshFilterStatus and cleared by applyButtonVisibility. While it is true,
     * onApplyClicked returns at once, so Apply cannot use a filter state whose inventory check is
     * still pending.
     */
    public boolean filterApiInProgress = false;
    /**
     * Each field stays null until the matching add*Filter method, or the null guard in a *Tags or
     * remove*Tags method, inflates a row. applyDirectFilter dereferences them, so the presenter
     * must have added the category before a direct filter targets it.
     */
    public LinearLayout boardingPointsLayout, droppingPointsLayout, travelsLayout, amenitiesLayout, opBusTypeLayout, bcfTypeLayout, priceRangeLayout, rtcTypeLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Kept so a later applyButtonVisibility(true) can dismiss the "no inventory" snackbar shown by
     * the disabled state.
     */
    public Snackbar inventorySnackbar;
    @Inject
    SearchResult searchResult;
    /**
     * Snapshot of the presenter's request taken at the end of onCreate. onApplyClicked compares
     * its filtersApplied hash with the presenter's current one to decide whether anything changed.
     */
    public SearchRequest searchRequest;
    /**
     * Gates refreshFilterStatus. It starts false, so tag callbacks during onCreate send no status
     * requests. onStart turns it on, and onClearClicked turns it off while the screen is rebuilt.
     */
    public boolean isScreenActive = false;
    /**
     * Set once Clear is tapped and never reset here; onApplyClicked forwards it as
     * "isClearAllFilterTapped".
     */
    public boolean clearAllTapped = false;

    @Override
    public void showSnackMessage(String message) {

        Snackbar.make(mParentLayout, message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showSnackMessage(int message) {

        Snackbar.make(mParentLayout, message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        App application = (App) getApplication();
        App.getAppComponent().inject(this);

        setContentView(R.layout.activity_bus_srp_filters_screen);

        // Binding happens after setContentView, since ButterKnife looks the @BindView ids up in
        // the inflated layout.
        unbinder = ButterKnife.bind(this);
        directFilter = getIntent().getIntExtra(EXTRA_DIRECT_FILTER, -1);
        FilterResponse filterResponse = searchResult.getFilterResponse();
        // When the caller passes "hideSortingView", the radio group, its divider and the "sort by"
        // label are all hidden. Sorting handlers stay wired but cannot be reached.
        boolean hideSortingView = getIntent().getBooleanExtra("hideSortingView", false);
        if (hideSortingView) {
            // sort options
            sortGroup.setVisibility(View.GONE);
            findViewById(R.id.divider).setVisibility(View.GONE);

            // sort by
            findViewById(R.id.labelSortBy).setVisibility(View.GONE);
        }
        // The direct filter value is put on the shared intent so every category screen launched
        // from here receives it.
        filterDataIntent = new Intent(this, FilterDataActivity.class);
        filterDataIntent.putExtra(EXTRA_DIRECT_FILTER, directFilter);

        layoutInflater = LayoutInflater.from(this);

        // The third argument comes from EXTRA_IS_LMB_FLOW, defaulting to false when the caller
        // omits it.
        presenter = new BusSrpFiltersPresenter(
                this,
                filterResponse,
                getIntent().getBooleanExtra(EXTRA_IS_LMB_FLOW, false));
        boolean isFromGroupBuses = getIntent().getBooleanExtra("fromGroupBuses", false);
        int groupId = getIntent().getIntExtra("groupId", -1);

        // The presenter populates the screen through the add* and set* callbacks. This must come
        // before applyDirectFilter, which reads the layout fields those callbacks assign.
        presenter.loadScreenFromFilters();
        presenter.setCampaignFilters(searchResult.campaignFilters);
        // With perform=true, a direct filter simulates a tap on its category row, so a caller
        // passing 11 lands straight in the dropping-points list (type 2, request 93).
        applyDirectFilter(directFilter, true);

        // Attached after the initial load. If the presenter called setSortViewSelected during the
        // load, that method checked the button before attaching the listener, so the saved sort
        // was not re-applied through onCheckedChanged.
        sortGroup.setOnCheckedChangeListener(this);

        setSupportActionBar(toolbar);
        String title = getString(R.string.sort_and_filter);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(title);
        }
        // Sets the Clear button from the cached BusFilters state and the LMB selection before any
        // user action.
        updateClearButton();
        // Taken after loadScreenFromFilters and applyDirectFilter, so the baseline already
        // includes everything the screen was opened with.
        searchRequest = presenter.getSearchRequestObject();

        // A touch listener, not a click listener, so a disabled-looking Apply button can still
        // receive touches and explain itself.
        applyButton.setOnTouchListener((view, event) -> blockTouchWhenDisabled(this, event));
    }

    /**
     * Returns true, consuming the event, only for ACTION_DOWN (value 0) while the Apply button's
     * tag reads "false", and shows the no-inventory message instead. The tag is a Boolean set by
     * applyButtonVisibility, so before the first status result the tag is null and touches pass
     * through.
     */
    public static boolean blockTouchWhenDisabled(BusSrpFiltersActivity filtersActivity, MotionEvent event) {
        if (event.getAction() == 0 && filtersActivity.applyButton.getTag() != null
                && filtersActivity.applyButton.getTag().toString().equals("false")) {
            Utils.showSnackMessageDismiss(filtersActivity.applyButton, filtersActivity.getString(R.string.noInvAvail_filters));
            return true;
        }
        return false;
    }

    @Override
    public void showNoInternetSnackMessage() {

        // Anchored to applyButton rather than the root layout; the text comes from the application
        // context.
        Utils.showSnackMessage(applyButton, App.getContext().getString(R.string.internet_error));
    }

    @Override
    public void hideSnackMessage() {
    }

    @Override
    public void addBoardingPointsFilter() {

        // Every category uses the same view_filter_by_item row, inflated without a parent. The
        // title view's id is replaced so filterCategoryClickListener and applyDirectFilter can
        // tell the categories apart by id.
        boardingPointsLayout = (LinearLayout) layoutInflater.inflate(R.layout.view_filter_by_item, null);
        TextView tv_bpFilter = boardingPointsLayout.findViewById(R.id.filterTitle);
        tv_bpFilter.setId(R.id.filter_boarding_points);
        tv_bpFilter.setText(getString(R.string.boarding));
        // The accessible label is the shared locations label followed by the category name; the
        // other category rows use the same pattern.
        tv_bpFilter.setContentDescription(getString(R.string.lcoations_label) + " " + getString(R.string.boarding));
        tv_bpFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_next_arrow_black, 0);
        tv_bpFilter.setOnClickListener(filterCategoryClickListener);
        mLayoutContainer.addView(boardingPointsLayout);
    }

    @Override
    public void addDroppingPointsFilter() {

        droppingPointsLayout = (LinearLayout) layoutInflater.inflate(R.layout.view_filter_by_item, null);
        TextView tv_dpFilter = droppingPointsLayout.findViewById(R.id.filterTitle);
        tv_dpFilter.setId(R.id.filter_dropping_points);
        tv_dpFilter.setText(getString(R.string.dropping));
        tv_dpFilter.setContentDescription(getString(R.string.lcoations_label) + " " + getString(R.string.dropping));
        tv_dpFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_next_arrow_black, 0);
        tv_dpFilter.setOnClickListener(filterCategoryClickListener);
        mLayoutContainer.addView(droppingPointsLayout);
    }

    @Override
    public void addTravelsFilter() {

        travelsLayout = (LinearLayout) layoutInflater.inflate(R.layout.view_filter_by_item, null);
        TextView tv_travelsFilter = travelsLayout.findViewById(R.id.filterTitle);
        tv_travelsFilter.setId(R.id.filter_travels);
        tv_travelsFilter.setText(getString(R.string.bus_operators));
        tv_travelsFilter.setContentDescription(getString(R.string.lcoations_label) + " " + getString(R.string.bus_operators));
        tv_travelsFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_next_arrow_black, 0);
        tv_travelsFilter.setOnClickListener(filterCategoryClickListener);
        mLayoutContainer.addView(travelsLayout);
    }

    @Override
    public void addBoardingPointsTags(List<Tag> tags) {

        // If the presenter sends tags before addBoardingPointsFilter ran, a detached row is
        // inflated so the tags have somewhere to go. That row is never added to mLayoutContainer,
        // so the tags are kept but not shown.
        if (boardingPointsLayout == null) {
            boardingPointsLayout = (LinearLayout) layoutInflater.inflate(R.layout.view_filter_by_item, null);
        }

        TagView tagView = (TagView) boardingPointsLayout.findViewById(R.id.filterTagView);
        // Deleting a chip goes through boardingPointsTagDeleteListener, which reverts the filter
        // and tells the presenter. The TagView itself only draws the chips.
        tagView.setOnTagDeleteListener(boardingPointsTagDeleteListener);
        tagView.setVisibility(View.VISIBLE);

        tagView.addTags(tags);
        // Adding tags changes the filter state, so inventory is rechecked. The check is skipped
        // while isScreenActive is false, for example during onCreate.
        refreshFilterStatus();
    }

    @Override
    public void addDroppingPointsTags(List<Tag> tags) {

        if (droppingPointsLayout == null) {
            droppingPointsLayout = (LinearLayout) layoutInflater.inflate(R.layout.view_filter_by_item, null);
        }

        TagView tagView = (TagView) droppingPointsLayout.findViewById(R.id.filterTagView);
        tagView.setOnTagDeleteListener(droppingPointsTagDeleteListener);
        tagView.setVisibility(View.VISIBLE);

        tagView.addTags(tags);
        refreshFilterStatus();
    }

    @Override
    public void addTravelsTags(List<Tag> tags) {

        if (travelsLayout == null) {
            travelsLayout = (LinearLayout) layoutInflater.inflate(R.layout.view_filter_by_item, null);
        }

        TagView tagView = (TagView) travelsLayout.findViewById(R.id.filterTagView);
        tagView.setOnTagDeleteListener(travelsTagDeleteListener);
        tagView.setVisibility(View.VISIBLE);

        tagView.addTags(tags);
        refreshFilterStatus();
    }

    @Override
    public void addAmenitiesFilter() {
        // Same row template as the other categories; its title id filter_buses_amenities routes a
        // tap to data type 3 with request code 94.
        amenitiesLayout = (LinearLayout) layoutInflater.inflate(R.layout.view_filter_by_item, null);

        TextView tv_amenitiesFilter = amenitiesLayout.findViewById(R.id.filterTitle);
        tv_amenitiesFilter.setId(R.id.filter_buses_amenities);
        tv_amenitiesFilter.setText(getString(R.string.buses_with_these_amenities));
        tv_amenitiesFilter.setContentDescription(getString(R.string.lcoations_label) + " " + getString(R.string.buses_with_these_amenities));
        tv_amenitiesFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_next_arrow_black, 0);
        tv_amenitiesFilter.setOnClickListener(filterCategoryClickListener);

        mLayoutContainer.addView(amenitiesLayout);
    }

    @Override
    public void addOpBusTypeFilter() {
        opBusTypeLayout = (LinearLayout) layoutInflater.inflate(R.layout.view_filter_by_item, null);

        TextView tv_busTypeFilter = opBusTypeLayout.findViewById(R.id.filterTitle);
        tv_busTypeFilter.setId(R.id.filter_op_buses_type);
        tv_busTypeFilter.setText(getString(R.string.bus_types));
        tv_busTypeFilter.setContentDescription(getString(R.string.lcoations_label) + " " + getString(R.string.bus_types));
        tv_busTypeFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_next_arrow_black, 0);
        tv_busTypeFilter.setOnClickListener(filterCategoryClickListener);

        mLayoutContainer.addView(opBusTypeLayout);
    }

    @Override
    public void addAmenitiesTags(List<Tag> tags) {
        if (amenitiesLayout == null) {
            amenitiesLayout = (LinearLayout) layoutInflater.inflate(R.layout.view_filter_by_item, null);
        }

        TagView tagView = (TagView) amenitiesLayout.findViewById(R.id.filterTagView);
        tagView.setOnTagDeleteListener(amenitiesTagDeleteListener);
        tagView.setVisibility(View.VISIBLE);

        tagView.addTags(tags);
        refreshFilterStatus();
    }

    @Override
    public void addOpBusTypeTags(List<Tag> tags) {
        if (opBusTypeLayout == null) {
            opBusTypeLayout = (LinearLayout) layoutInflater.inflate(R.layout.view_filter_by_item, null);
        }

        TagView tagView = (TagView) opBusTypeLayout.findViewById(R.id.filterTagView);
        tagView.setOnTagDeleteListener(opBusTypeTagDeleteListener);
        tagView.setVisibility(View.VISIBLE);

        tagView.addTags(tags);
        refreshFilterStatus();
    }

    @Override
    public void addBcfTypeFilter() {
        // Uses the same bus_types title as addOpBusTypeFilter; only the id filter_bcf separates
        // them, and it routes to data type 5 with request code 98's neighbour 97.
        bcfTypeLayout = (LinearLayout) layoutInflater.inflate(R.layout.view_filter_by_item, null);

        TextView tv_busTypeFilter = bcfTypeLayout.findViewById(R.id.filterTitle);
        tv_busTypeFilter.setId(R.id.filter_bcf);
        tv_busTypeFilter.setText(getString(R.string.bus_types));
        tv_busTypeFilter.setContentDescription(getString(R.string.lcoations_label) + " " + getString(R.string.bus_types));
        tv_busTypeFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_next_arrow_black, 0);
        tv_busTypeFilter.setOnClickListener(filterCategoryClickListener);

        mLayoutContainer.addView(bcfTypeLayout);
    }

    @Override
    public void addBcfTypeTags(List<Tag> tags) {
        if (bcfTypeLayout == null) {
            bcfTypeLayout = (LinearLayout) layoutInflater.inflate(R.layout.view_filter_by_item, null);
        }

        TagView tagView = (TagView) bcfTypeLayout.findViewById(R.id.filterTagView);
        tagView.setOnTagDeleteListener(bcfTypeTagDeleteListener);
        tagView.setVisibility(View.VISIBLE);

        tagView.addTags(tags);
        refreshFilterStatus();
    }

    @Override
    public void addPriceRangeFilter() {
        // Title id filter_price_range routes a tap to data type 6 with request code 98. No direct
        // filter value targets this row.
        priceRangeLayout = (LinearLayout) layoutInflater.inflate(R.layout.view_filter_by_item, null);

        TextView tv_priceRangeFilter = priceRangeLayout.findViewById(R.id.filterTitle);
        tv_priceRangeFilter.setId(R.id.filter_price_range);
        tv_priceRangeFilter.setText(getString(R.string.ticketPrice));
        tv_priceRangeFilter.setContentDescription(getString(R.string.lcoations_label) + " " + getString(R.string.ticketPrice));
        tv_priceRangeFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_next_arrow_black, 0);
        tv_priceRangeFilter.setOnClickListener(filterCategoryClickListener);

        mLayoutContainer.addView(priceRangeLayout);
    }

    @Override
    public void addPriceRangeTags(List<Tag> tags) {
        if (priceRangeLayout == null) {
            priceRangeLayout = (LinearLayout) layoutInflater.inflate(R.layout.view_filter_by_item, null);
        }

        TagView tagView = (TagView) priceRangeLayout.findViewById(R.id.filterTagView);
        tagView.setOnTagDeleteListener(priceRangeTagDeleteListener);
        tagView.setVisibility(View.VISIBLE);

        tagView.addTags(tags);
        refreshFilterStatus();
    }

    @Override
    public void addRtcTypeFilter() {

        // Title id filter_rtc_type routes a tap to data type 7 with request code 99, and
        // DIRECT_RTC_TYPE opens it directly.
        rtcTypeLayout = (LinearLayout) layoutInflater.inflate(R.layout.view_filter_by_item, null);

        TextView tv_busTypeFilter = rtcTypeLayout.findViewById(R.id.filterTitle);
        tv_busTypeFilter.setId(R.id.filter_rtc_type);
        tv_busTypeFilter.setText(getString(R.string.rtc_bus_types));
        tv_busTypeFilter.setContentDescription(getString(R.string.lcoations_label) + " " + getString(R.string.rtc_bus_types));
        tv_busTypeFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_next_arrow_black, 0);
        tv_busTypeFilter.setOnClickListener(filterCategoryClickListener);

        mLayoutContainer.addView(rtcTypeLayout);

    }

    @Override
    public void addRtcBusTypeTags(List<Tag> tags) {

        if (rtcTypeLayout == null) {
            rtcTypeLayout = (LinearLayout) layoutInflater.inflate(R.layout.view_filter_by_item, null);
        }

        TagView tagView = (TagView) rtcTypeLayout.findViewById(R.id.filterTagView);
        tagView.setOnTagDeleteListener(rtcBusTypeTagDeleteListener);
        tagView.setVisibility(View.VISIBLE);

        tagView.addTags(tags);
        refreshFilterStatus();
    }

    @Override
    public void removeBoardingPointsTags() {

        // Same lazy inflation guard as the *Tags methods, so a removal before the row exists still
        // has a TagView to clear.
        if (boardingPointsLayout == null) {
            boardingPointsLayout = (LinearLayout) layoutInflater.inflate(R.layout.view_filter_by_item, null);
        }

        TagView tagView = (TagView) boardingPointsLayout.findViewById(R.id.filterTagView);
        // The chips are cleared and the TagView collapsed with GONE, so an emptied category shows
        // only its title row.
        tagView.removeAll();
        tagView.setVisibility(View.GONE);
        refreshFilterStatus();
    }

    @Override
    public void removeDroppingPointsTags() {

        if (droppingPointsLayout == null) {
            droppingPointsLayout = (LinearLayout) layoutInflater.inflate(R.layout.view_filter_by_item, null);
        }

        TagView tagView = (TagView) droppingPointsLayout.findViewById(R.id.filterTagView);
        tagView.removeAll();
        tagView.setVisibility(View.GONE);
        refreshFilterStatus();
    }

    @Override
    public void removeTravelsTags() {

        if (travelsLayout == null) {
            travelsLayout = (LinearLayout) layoutInflater.inflate(R.layout.view_filter_by_item, null);
        }

        TagView tagView = (TagView) travelsLayout.findViewById(R.id.filterTagView);
        tagView.removeAll();
        tagView.setVisibility(View.GONE);
        refreshFilterStatus();
    }

    @Override
    public void removeAmenitiesTags() {

        if (amenitiesLayout == null) {
            amenitiesLayout = (LinearLayout) layoutInflater.inflate(R.layout.view_filter_by_item, null);
        }

        TagView tagView = (TagView) amenitiesLayout.findViewById(R.id.filterTagView);
        tagView.removeAll();
        tagView.setVisibility(View.GONE);
        refreshFilterStatus();
    }

    @Override
    public void removeOpBusTypeTags() {

        if (opBusTypeLayout == null) {
            opBusTypeLayout = (LinearLayout) layoutInflater.inflate(R.layout.view_filter_by_item, null);
        }

        TagView tagView = (TagView) opBusTypeLayout.findViewById(R.id.filterTagView);
        tagView.removeAll();
        tagView.setVisibility(View.GONE);
        refreshFilterStatus();
    }

    @Override
    public void removeBcfTypeTags() {

        if (bcfTypeLayout == null) {
            bcfTypeLayout = (LinearLayout) layoutInflater.inflate(R.layout.view_filter_by_item, null);
        }

        TagView tagView = (TagView) bcfTypeLayout.findViewById(R.id.filterTagView);
        tagView.removeAll();
        tagView.setVisibility(View.GONE);
        refreshFilterStatus();
    }

    @Override
    public void removePriceRangeTags() {

        if (priceRangeLayout == null) {
            priceRangeLayout = (LinearLayout) layoutInflater.inflate(R.layout.view_filter_by_item, null);
        }

        TagView tagView = (TagView) priceRangeLayout.findViewById(R.id.filterTagView);
        tagView.removeAll();
        tagView.setVisibility(View.GONE);
        refreshFilterStatus();
    }

    @Override
    public void removeRtcBusTypeTags() {

        if (rtcTypeLayout == null) {
            rtcTypeLayout = (LinearLayout) layoutInflater.inflate(R.layout.view_filter_by_item, null);
        }

        TagView tagView = (TagView) rtcTypeLayout.findViewById(R.id.filterTagView);
        tagView.removeAll();
        tagView.setVisibility(View.GONE);
    }

    @Override
    public void addFiltersDivider() {

        // Inflated without a parent, so it takes the container's default layout params, like the
        // category rows.
        View divider = layoutInflater.inflate(R.layout.view_thin_divider_filter, null);

        mLayoutContainer.addView(divider);
    }

    @Override
    public void addFilterTypeTitleView(int stringId) {

        LinearLayout filterKey = (LinearLayout) layoutInflater.inflate(R.layout.view_filter_by_item, null);

        // The string resource id doubles as the view id, so each title row can be found by the
        // same id used for its text.
        filterKey.setId(stringId);

        TextView tv_filterTitle = filterKey.findViewById(R.id.filterTitle);
        tv_filterTitle.setText(getString(stringId));
        tv_filterTitle.setContentDescription(getString(R.string.lcoations_label) + " " + getString(stringId));

        mLayoutContainer.addView(filterKey);
    }

    /**
     * All bus type options share one container found by the view tag "BUSTYPE": the first call
     * inflates and adds it, and later calls append to it. The price argument is not read here.
     */
    @Override
    public void addBusTypeFilter(Filterable filterBy, BusFilters.BusType busType, int price, String filterKey) {

        LinearLayout filterByLayout;

        filterByLayout = (LinearLayout) mLayoutContainer.findViewWithTag("BUSTYPE");

        if (filterByLayout == null) {

            filterByLayout = (LinearLayout) layoutInflater.inflate(R.layout.view_filter_bus_type, mLayoutContainer, false);
            // This tag is the only way later calls find the container, so removing
            // mLayoutContainer's children (as onClearClicked does) makes the next call build a
            // fresh one.
            filterByLayout.setTag("BUSTYPE");

            mLayoutContainer.addView(filterByLayout);
        }

        CheckableLinearLayout checkableLayout = (CheckableLinearLayout) layoutInflater.inflate(R.layout.filter_bustype_item, filterByLayout, false);

        CheckBox checkBox = checkableLayout.findViewById(R.id.image);
        CheckBox textView = checkableLayout.findViewById(R.id.text);
        // The raw filter key is stored on the icon checkbox so selectTag and deselectTag can
        // rebuild the matching icon from the row alone.
        checkBox.setTag(filterKey);
        Drawable img = getAmenityIcon(checkBox.getContext(), filterKey);
        checkBox.setBackground(tintDrawable(img, false)); // true = highlight color
        textView.setText(filterBy.getValue());
        // Content description for the bus type filter
        if (AccessibilityHelper.INSTANCE.isScreenReaderOn()){
            checkableLayout.setContentDescription(filterBy.getValue());
        }else {
            checkableLayout.setContentDescription(filterKey);
        }
        checkableLayout.setOnClickListener(typeFilterClickListener);

        String tag = "";

        // The row tag encodes kind and key, e.g. AC_TYPE with key "1" becomes "acType-1".
        // setAcTypeSelected("1") rebuilds the same string to find the row, and
        // typeFilterClickListener splits it back into "acType" and "1".
        switch (busType) {

            case AC_TYPE:

                tag = "acType-" + filterBy.getKey();

                break;
            case SEATER_TYPE:

                tag = "seaterType-" + filterBy.getKey();

                break;
        }

        checkableLayout.setTag(tag);

        filterByLayout.addView(checkableLayout);
    }

    /**
     * Same pattern as addBusTypeFilter with a separate "SEATAVAILABILITY" container. Rows are
     * tagged "seatAvailType-<key>", and every row gets the raw key as its content description,
     * whatever the screen reader state.
     */
    @Override
    public void addSeatAvailabilityFilter(Filterable filterBy, BusFilters.BusType busType, int price, String seaterFilterKey) {

        LinearLayout filterByLayout;

        filterByLayout = (LinearLayout) mLayoutContainer.findViewWithTag("SEATAVAILABILITY");

        if (filterByLayout == null) {

            filterByLayout = (LinearLayout) layoutInflater.inflate(R.layout.view_filter_seat_availability, mLayoutContainer, false);
            filterByLayout.setTag("SEATAVAILABILITY");

            mLayoutContainer.addView(filterByLayout);
        }

        CheckableLinearLayout checkableLayout = (CheckableLinearLayout) layoutInflater.inflate(R.layout.filter_bustype_item, filterByLayout, false);

        CheckBox checkBox = checkableLayout.findViewById(R.id.image);
        CheckBox textView = checkableLayout.findViewById(R.id.text);
        checkBox.setTag(seaterFilterKey);
        Drawable img = getAmenityIcon(checkBox.getContext(), seaterFilterKey);
        checkBox.setBackground(tintDrawable(img, false)); // true = highlight color
        checkableLayout.setContentDescription(seaterFilterKey);
        textView.setText(filterBy.getValue());

        checkableLayout.setOnClickListener(seatAvailabilityClickListener);

        String tag = "seatAvailType-" + filterBy.getKey();

        checkableLayout.setTag(tag);

        filterByLayout.addView(checkableLayout);
    }

    @Override
    public boolean shouldAddDepartureTimeFrame() {
        // The section is shown unless the caller explicitly passes true for the hide extra; the
        // arrival check below works the same way.
        return !getIntent().getBooleanExtra("hideDepartureTimeFrame", false);
    }

    @Override
    public boolean shouldAddArrivalTimeFrame() {
        return !getIntent().getBooleanExtra("hideArrivalTimeFrame", false);
    }

    @Override
    public void addDepartureTimeFrame() {

        // Builds exactly four rows, for i = 1 to 4. The container lookup by tag runs on every
        // pass, so the first pass creates "DEPARTURE_TIME" and the other three reuse it.
        for (int i = 1; i < 5; i++) {

            String tag = "DEPARTURE_TIME";

            LinearLayout filterByLayout = (LinearLayout) mLayoutContainer.findViewWithTag(tag);

            if (filterByLayout == null) {

                filterByLayout = (LinearLayout) layoutInflater.inflate(R.layout.view_filter_bus_type, mLayoutContainer, false);
                filterByLayout.setTag(tag);

                mLayoutContainer.addView(filterByLayout);
            }

            CheckableLinearLayout checkableLayout = (CheckableLinearLayout) layoutInflater.inflate(R.layout.filter_bustype_item, filterByLayout, false);

            CheckBox textView = checkableLayout.findViewById(R.id.text);
            // ResourcesCompat.getFont can throw if the font cannot be loaded; the exception is
            // swallowed so the row keeps its default typeface.
            try {
                Typeface typeFace = ResourcesCompat.getFont(textView.getContext(), R.font.montserrat);
                if (typeFace != null) {
                    textView.setTypeface(typeFace);
                }
            } catch (Exception ignore) {
            }

            // getTimeFrame returns a value for "1" to "4", so inside this loop the null check
            // never skips. It only guards other ids.
            TimeFrame timeFrame = getTimeFrame("" + i);

            if (timeFrame != null) {
                textView.setText(timeFrame.getTime());

                CheckBox checkBox = checkableLayout.findViewById(R.id.image);
                checkBox.setBackground(AppCompatResources.getDrawable(checkBox.getContext(), timeFrame.getDrawable()));
                if (AccessibilityHelper.INSTANCE.isScreenReaderOn()) {
                    checkableLayout.setContentDescription(timeFrame.getTime());
                } else {
                    checkableLayout.setContentDescription("departure time filter");
                }
            }

            checkableLayout.setOnClickListener(departureTimeClickListener);

            // Row tags run from "DEPARTURE_TIME-1" to "DEPARTURE_TIME-4".
            // departureTimeClickListener maps the suffix to an enum constant, and
            // setDepartureTimeFrame rebuilds the tag from that constant's ordinal.
            checkableLayout.setTag(tag + "-" + i);

            filterByLayout.addView(checkableLayout);
        }
    }

    @Override
    public void addArrivalTimeFrame() {

        // Mirrors addDepartureTimeFrame with the "ARRIVAL_TIME" container and
        // arrivalTimeClickListener, but sets no content description on the rows.
        for (int i = 1; i < 5; i++) {

            String tag = "ARRIVAL_TIME";

            LinearLayout filterByLayout = (LinearLayout) mLayoutContainer.findViewWithTag(tag);

            if (filterByLayout == null) {

                filterByLayout = (LinearLayout) layoutInflater.inflate(R.layout.view_filter_bus_type, mLayoutContainer, false);
                filterByLayout.setTag(tag);

                mLayoutContainer.addView(filterByLayout);
            }

            CheckableLinearLayout checkableLayout = (CheckableLinearLayout) layoutInflater.inflate(R.layout.filter_bustype_item, filterByLayout, false);

            CheckBox textView = checkableLayout.findViewById(R.id.text);
            try {
                Typeface typeFace = ResourcesCompat.getFont(textView.getContext(), R.font.montserrat);
                if (typeFace != null) {
                    textView.setTypeface(typeFace);
                }
            } catch (Exception ignore) {
            }

            TimeFrame timeFrame = getTimeFrame("" + i);

            if (timeFrame != null) {
                textView.setText(timeFrame.getTime());

                CheckBox checkBox = checkableLayout.findViewById(R.id.image);
                checkBox.setBackground(AppCompatResources.getDrawable(checkBox.getContext(), timeFrame.getDrawable()));
            }

            checkableLayout.setOnClickListener(arrivalTimeClickListener);

            checkableLayout.setTag(tag + "-" + i);

            filterByLayout.addView(checkableLayout);
        }
    }

    @Override
    public void addAdditionalFilters(String filterKey, String filterName, boolean showDivider) {
        // One row per additional filter, added directly to mLayoutContainer and tagged
        // "additionalFilter-<key>"; showDivider only toggles the row's own divider.
        LinearLayout additionalFilterLayout = (LinearLayout) layoutInflater.inflate(R.layout.view_only_show_filter_item, null);
        TextView tv_titleFilter = additionalFilterLayout.findViewById(R.id.text_title);
        View divider = additionalFilterLayout.findViewById(R.id.divider);
        if (showDivider) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }
        tv_titleFilter.setText(filterName);
        // A resource id of 0 means there is no icon for this key, and the title then gets no
        // compound drawable.
        int resId = OnlyShowFiltersIcon.getInstance().getFilterIcon(filterKey);
        if (AccessibilityHelper.INSTANCE.isScreenReaderOn()) {
            // Screen readers announce the filter name
            additionalFilterLayout.setContentDescription(filterName);
        } else {
            // Set the content description for additional filters
            if (filterKey != null) {
                String contentDescription = "additional filter " + filterKey;
                additionalFilterLayout.setContentDescription(contentDescription);
            }
        }
        if (resId != 0) {
            // The unselected icon is green only when the key equals BottomFilter's BP key, and
            // black_3e otherwise. setAdditionalFilterSelected later repaints it with brand_color.
            int colorId = Objects.equals(filterKey, BottomFilter.Companion.getBP()) ? R.color.bpg_green : R.color.black_3e;
            Drawable icon = AppCompatResources.getDrawable(additionalFilterLayout.getContext(), resId);
            // Throws NullPointerException if the drawable cannot be resolved, rather than drawing
            // a row without its icon.
            Objects.requireNonNull(icon);
            tv_titleFilter.setCompoundDrawablesWithIntrinsicBounds(DrawableUtils.changeDrawableColor(icon, ContextCompat.getColor(App.getContext(), colorId)), null, null, null);
        }
        additionalFilterLayout.setTag("additionalFilter-" + filterKey);
        mLayoutContainer.addView(additionalFilterLayout);

        // additionalFilterClickListener splits this tag on "-", so a key that itself contains a
        // hyphen reaches the presenter cut at its first hyphen.
        additionalFilterLayout.setOnClickListener(additionalFilterClickListener);
    }

    @Override
    public void setAcTypeSelected(String key) {

        // Rebuilds the row tag used by addBusTypeFilter. The row must already exist, because
        // selectTag dereferences the lookup result without a null check.
        key = "acType-" + key;

        selectTag(key);
    }

    @Override
    public void setSeaterTypeSelected(String key) {

        key = "seaterType-" + key;

        selectTag(key);
    }

    @Override
    public void setAcTypeDeSelected(String key) {

        key = "acType-" + key;

        deselectTag(key);
    }

    @Override
    public void setSeaterTypeDeSelected(String key) {

        key = "seaterType-" + key;

        deselectTag(key);
    }

    @Override
    public void setSeatAvailabilityTypeSelected(String key) {


        // Same prefix as addSeatAvailabilityFilter, so key "2" finds the row tagged
        // "seatAvailType-2".
        key = "seatAvailType-" + key;

        selectTag(key);
    }

    @Override
    public void setSeatAvailabilityTypeDeSelected(String key) {

        key = "seatAvailType-" + key;

        deselectTag(key);
    }

    @Override
    public void setArrivalTimeFrame(boolean status, BusFilters.ARRIVAL_TIME arrivalTime) {

        // The tag comes from the enum ordinal, so it matches one of the rows "ARRIVAL_TIME-1" to
        // "-4" only when the ordinal is between 1 and 4. The row must already exist, since
        // findViewWithTag returns null otherwise.
        String key = arrivalTime.ordinal() + "";

        key = "ARRIVAL_TIME-" + key;

        CheckableLinearLayout layout = (CheckableLinearLayout) mLayoutContainer.findViewWithTag(key);

        CheckBox checkBox = layout.findViewById(R.id.text);
        try {

            // Bold text is the visual mark of a selected time slot and the regular face the
            // unselected one; the checked state set below drives the row's own drawable state.
            if (status) {

                Typeface typeFace = ResourcesCompat.getFont(checkBox.getContext(), R.font.montserrat_bold);
                if (typeFace != null) {
                    checkBox.setTypeface(typeFace);
                }
            } else {
                Typeface typeFace = ResourcesCompat.getFont(checkBox.getContext(), R.font.montserrat);
                if (typeFace != null) {
                    checkBox.setTypeface(typeFace);
                }
            }
        } catch (Exception ignore) {
        }

        layout.setChecked(status);

        // Every selection change recomputes Clear's enabled state from the shared BusFilters
        // cache.
        updateClearButton();
    }

    @Override
    public void setSortViewSelected(int position) {

        // position is a child index into the radio group, and -1 means no sort is selected, so
        // only the listener is re-attached.
        if (position != -1) {

            RadioButton rb_sortButton;
            rb_sortButton = (RadioButton) sortGroup.getChildAt(position);
            checkSortButton(rb_sortButton, true);
        }

        // Re-attached after the check, so a programmatic selection does not run onCheckedChanged
        // and re-send the sort to the presenter.
        sortGroup.setOnCheckedChangeListener(this);

        updateClearButton();
    }

    @Override
    public void setSortViewDeselected(int position) {

        // Detached first so unchecking a button does not trigger onCheckedChanged. It stays
        // detached until setSortViewSelected runs again.
        sortGroup.setOnCheckedChangeListener(null);

        if (position != -1) {

            RadioButton rb_sortButton;
            rb_sortButton = (RadioButton) sortGroup.getChildAt(position);
            checkSortButton(rb_sortButton, false);
        }

        updateClearButton();
    }

    @Override
    public void setDepartureTimeFrame(boolean status, BusFilters.DEPARTURE_TIME departureTime) {

        // Same ordinal-to-tag scheme as setArrivalTimeFrame: the constant's ordinal must be 1 to 4
        // and addDepartureTimeFrame must already have built the rows.
        String key = departureTime.ordinal() + "";

        key = "DEPARTURE_TIME-" + key;

        CheckableLinearLayout layout = (CheckableLinearLayout) mLayoutContainer.findViewWithTag(key);

        CheckBox checkBox = layout.findViewById(R.id.text);
        try {
            if (status) {

                Typeface typeFace = ResourcesCompat.getFont(checkBox.getContext(), R.font.montserrat_bold);
                if (typeFace != null) {
                    checkBox.setTypeface(typeFace);
                }
            } else {
                Typeface typeFace = ResourcesCompat.getFont(checkBox.getContext(), R.font.montserrat);
                if (typeFace != null) {
                    checkBox.setTypeface(typeFace);
                }
            }
        } catch (Exception ignore) {
        }

        layout.setChecked(status);

        updateClearButton();
    }

    @Override
    public void setAdditionalFilterSelected(String key) {
        // Rebuilds the tag set in addAdditionalFilters, so the filter must have been added first
        // or the lookup returns null.
        String tagKey = "additionalFilter-" + key;

        LinearLayout layout = (LinearLayout) mLayoutContainer.findViewWithTag(tagKey);

        CheckedTextView checkBox = layout.findViewById(R.id.text_title);
        checkBox.setChecked(true);
        try {
            Typeface typeFace = ResourcesCompat.getFont(checkBox.getContext(), R.font.montserrat_bold);
            if (typeFace != null) {
                checkBox.setTypeface(typeFace);
            }
        } catch (Exception ignore) {
        }
        // The selected icon is always tinted brand_color, whatever colour the unselected state
        // used.
        int resId = OnlyShowFiltersIcon.getInstance().getFilterIcon(key);
        if (resId != 0) {
            Drawable icon = AppCompatResources.getDrawable(layout.getContext(), resId);
            Objects.requireNonNull(icon);
            checkBox.setCompoundDrawablesWithIntrinsicBounds(DrawableUtils.changeDrawableColor(icon, ContextCompat.getColor(App.getContext(), R.color.brand_color)), null, null, null);
        }

        updateClearButton();
    }

    @Override
    public void setAdditionalFilterDeSelected(String key) {
        String tagKey = "additionalFilter-" + key;

        LinearLayout layout = (LinearLayout) mLayoutContainer.findViewWithTag(tagKey);

        CheckedTextView checkBox = layout.findViewById(R.id.text_title);
        checkBox.setChecked(false);
        try {
            Typeface typeFace = ResourcesCompat.getFont(checkBox.getContext(), R.font.montserrat);
            if (typeFace != null) {
                checkBox.setTypeface(typeFace);
            }
        } catch (Exception ignore) {
        }
        int resId = OnlyShowFiltersIcon.getInstance().getFilterIcon(key);
        if (resId != 0) {
            // The unselected tint is chosen by comparing the key with a fixed string: bpg_green
            // for a match and black_3e otherwise.
            int colorId = Objects.equals(key, "101") ? R.color.bpg_green : R.color.black_3e;
            Drawable icon = AppCompatResources.getDrawable(layout.getContext(), resId);
            Objects.requireNonNull(icon);
            checkBox.setCompoundDrawablesWithIntrinsicBounds(DrawableUtils.changeDrawableColor(icon, ContextCompat.getColor(App.getContext(), colorId)), null, null, null);
        }
        updateClearButton();
    }

    /**
     * Looks the row up by its composite tag, then switches key to the raw filter key stored on the
     * icon checkbox, to re-fetch an untinted icon. For example a row whose checkbox tag is "st2"
     * gets ic_sleeper, tinted black_3e.
     */
    public final void deselectTag(String key) {

        CheckableLinearLayout layout = (CheckableLinearLayout) mLayoutContainer.findViewWithTag(key);

        CheckBox checkBox = layout.findViewById(R.id.image);
        CheckBox textView = layout.findViewById(R.id.text);
        try {
            Typeface typeFace = ResourcesCompat.getFont(textView.getContext(), R.font.montserrat);
            if (typeFace != null) {
                textView.setTypeface(typeFace);
            }
        } catch (Exception ignore) {
        }
        key = (String) checkBox.getTag();
        Drawable img = getAmenityIcon(checkBox.getContext(), key);
        checkBox.setBackground(tintDrawable(img, false));// true = highlight color
        layout.setChecked(false);

        updateClearButton();
    }

    /**
     * The selected counterpart of deselectTag: bold text, and the same icon tinted
     * brand_color_light. Both methods require the row to exist and refresh the Clear button at the
     * end.
     */
    public final void selectTag(String key) {

        CheckableLinearLayout layout = (CheckableLinearLayout) mLayoutContainer.findViewWithTag(key);

        CheckBox checkBox = layout.findViewById(R.id.image);
        CheckBox textView = layout.findViewById(R.id.text);
        try {
            Typeface typeFace = ResourcesCompat.getFont(textView.getContext(), R.font.montserrat_bold);
            if (typeFace != null) {
                textView.setTypeface(typeFace);
            }
        } catch (Exception ignore) {
        }
        key = (String) checkBox.getTag();
        Drawable img = getAmenityIcon(checkBox.getContext(), key);
        checkBox.setBackground(tintDrawable(img, true));// true = highlight color

        layout.setChecked(true);

        updateClearButton();
    }

    /**
     * Maps the five known keys to specific drawables and falls back to a generic icon for any
     * other string. Because Java's switch on a String throws NullPointerException on null, a row
     * whose checkbox tag is null fails here.
     */
    public static Drawable getAmenityIcon(Context context, String key) {
        Drawable img;
        switch (key) {

            case "st1":

                img = AppCompatResources.getDrawable(context, R.drawable.ic_seater);

                break;
            case "st2":

                img = AppCompatResources.getDrawable(context, R.drawable.ic_sleeper);

                break;
            case "st25":

                img = AppCompatResources.getDrawable(context, R.drawable.ic_single_seat);

                break;
            case "bt1":

                img = AppCompatResources.getDrawable(context, R.drawable.ic_drawable_ac);

                break;
            case "bt2":

                img = AppCompatResources.getDrawable(context, R.drawable.ic_nonac);

                break;
            default:
                img = AppCompatResources.getDrawable(context, R.drawable.ic_generic_amenity);
                break;
        }
        return img;
    }

    /**
     * Both branches recolour the same drawable through DrawableUtils: brand_color_light for
     * selected rows, black_3e for unselected ones.
     */
    public static Drawable tintDrawable(Drawable img, boolean highlight) {
        //highlight = true when selected, else false
        if (highlight)
            return DrawableUtils.changeDrawableColor(img, ContextCompat.getColor(App.getContext(), R.color.brand_color_light));
        else
            return DrawableUtils.changeDrawableColor(img, ContextCompat.getColor(App.getContext(), R.color.black_3e));
    }

    @Override
    public void applyButtonVisibility(boolean flag) {

        // Stored as a Boolean, whose toString() gives "true" or "false". blockTouchWhenDisabled
        // and setApplyProgressVisible compare against "false".
        applyButton.setTag(flag);
        // Clearing the pending flag here re-enables onApplyClicked, whatever the result; the
        // spinner is hidden next in both states.
        filterApiInProgress = false;
        setApplyProgressVisible(false);
        if (flag) {
            applyButton.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.brand_color));
            if (inventorySnackbar != null) inventorySnackbar.dismiss();
        } else {
            applyButton.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.filter_disable));
            // Kept in inventorySnackbar so a later enabled result can dismiss it; no other code
            // path here dismisses it.
            inventorySnackbar = Utils.showSnackMessageDismiss(applyButton, getString(R.string.noInvAvail_filters));
        }
    }

    @Override
    public void stopInteraction(boolean stop) {

    }

    @Override
    public void showProgressBar() {

        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        mProgressBar.setVisibility(View.GONE);
    }

    @OnClick(R.id.applyButton)
    public void onApplyClicked() {
        Intent intent = new Intent();
        // A status check started by refreshFilterStatus is still pending, so the tap is ignored
        // and the caller must tap again once applyButtonVisibility has run.
        if (filterApiInProgress) {
            return;
        }
        boolean isFilterStateChanged = false;

        // Check if current filters are different from previous filters
        if (searchRequest != null &&
                searchRequest.getFiltersApplied() != null &&
                presenter.getSearchRequestObject() != null &&
                presenter.getSearchRequestObject().getFiltersApplied() != null) {
            // Changes are detected by hashCode alone: two filter sets with equal hashes count as
            // unchanged. If the current filters are null, isFilterStateChanged stays false.
            isFilterStateChanged = searchRequest.getFiltersApplied().hashCode() != presenter.getSearchRequestObject().getFiltersApplied().hashCode();
        } else if (presenter.getSearchRequestObject() != null &&
                presenter.getSearchRequestObject().getFiltersApplied() != null &&
                (searchRequest == null || searchRequest.getFiltersApplied() == null)) {
            isFilterStateChanged = true;
        }

        // Unchanged filters with the feature flag on finish with no result set, which the caller
        // receives as RESULT_CANCELED. With the flag off, a result is always returned, even when
        // nothing changed.
        if (!isFilterStateChanged && MemCache.getFeatureConfig().isFilterSortApiCallEnabled()) {
            finish();
        } else {

            SearchRequest requestModel = presenter.getSearchRequestObject();

            intent.putExtra(EXTRA_FILTER_REQUEST_MODEL, requestModel);
            intent.putExtra("FILTERS_APPLIED", requestModel.getFiltersApplied());
            intent.putExtra("fromGroupBuses", getIntent().getBooleanExtra("fromGroupBuses", false));
            intent.putExtra("isClearAllFilterTapped",clearAllTapped);
            // -1 is Activity.RESULT_OK. The caller gets the full SearchRequest, its filters, the
            // fromGroupBuses flag it passed in, and whether Clear was tapped.
            setResult(-1, intent);
            // Apply keeps the presenter's tracked events. onBackPressed instead asks the presenter
            // to revert them.
            presenter.clearTrackedEvents();
            finish();
        }

    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed finishes the activity without a result; the revert and the analytics
        // event run afterwards, while the activity is finishing.
        super.onBackPressed();

        presenter.revertTrackedEvents();
        RBAnalyticsEventDispatcher dispatcher = RBAnalyticsEventDispatcher.getInstance();
        dispatcher.getBusSearchScreenEvents().sendFilterBackEvent();
    }

    @OnClick(R.id.clearButton)
    public void onClearClicked() {

        BusFilters busFilters = AppMemCache.getBusFilters();
        // Turned off so the tag callbacks fired by the rebuild below do not each start an
        // inventory request. It is turned back on at the end.
        isScreenActive = false;

        if (busFilters != null) {

            // Runs before clearAllAppliedFiltersByUser because it needs the sort position that the
            // clear may reset.
            setSortViewDeselected(busFilters.getSortPosition());

            busFilters.clearAllAppliedFiltersByUser();

            clearAllTapped = true;
            BookingDataStore.getInstance().setSelectedLMBFilter(null);
            // Without this, reloading would append duplicate rows, and addBusTypeFilter would find
            // and grow the old "BUSTYPE" container by its tag. The layout fields still point at
            // the removed rows until the add* callbacks reassign them.
            mLayoutContainer.removeAllViews();
            presenter.loadScreenFromFilters();
            RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendClearFilters();
        }
        // Called even when no BusFilters are cached, so Apply always ends up enabled and any
        // no-inventory snackbar is dismissed.
        applyButtonVisibility(true);
        isScreenActive = true;
    }

    public final void updateClearButton() {
        // Clear is enabled when the cached filters report active or an LMB filter is selected. It
        // is greyed and disabled otherwise, including when no filters are cached.
        if ((AppMemCache.getBusFilters() != null && AppMemCache.getBusFilters().isActive()) || BookingDataStore.getInstance().getSelectedLMBFilter() != null) {
            btnClear.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.black_3e));
            btnClear.setEnabled(true);
        } else {
            btnClear.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.filter_disable));
            btnClear.setEnabled(false);
        }
    }

    public final void checkSortButton(RadioButton radioButton, boolean isChecked) {

        // Re-checking a button that is already checked has no effect; the call mostly serves to
        // refresh the Clear button.
        radioButton.setChecked(isChecked);
        updateClearButton();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        RadioButton sortButton;

        // Each radio id becomes a (type, order, position) triple for the presenter. For example,
        // sortCheapPrice sends type 2, order 1, position 0, and sortBusRated sends 3, 0, 1. Ids
        // not listed are ignored.
        switch (checkedId) {

            case R.id.sortEarlyDept:

                applySortOrder(1, 1, 2);

                sortButton = findViewById(R.id.sortEarlyDept);

                checkSortButton(sortButton, true);

                break;
            case R.id.sortLateDept:

                applySortOrder(1, 0, 3);

                sortButton = findViewById(R.id.sortLateDept);

                checkSortButton(sortButton, true);

                break;
            case R.id.sortCheapPrice:

                applySortOrder(2, 1, 0);

                sortButton = findViewById(R.id.sortCheapPrice);

                checkSortButton(sortButton, true);

                break;
            case R.id.sortBusRated:

                applySortOrder(3, 0, 1);

                sortButton = findViewById(R.id.sortBusRated);

                checkSortButton(sortButton, true);

                break;
        }
    }

    public final void refreshFilterStatus() {
        // Runs only with the feature flag on and the screen active. It marks a check in flight so
        // Apply is ignored, shows the spinner, and passes the caller's "checkInvStatusApi" extra,
        // which may be null, to the presenter.
        if (MemCache.getFeatureConfig().isFilterSortApiCallEnabled() && isScreenActive) {
            filterApiInProgress = true;
            setApplyProgressVisible(true);
            presenter.getFilterStatus(getIntent().getStringExtra("checkInvStatusApi"));
        }
    }

    public final void setApplyProgressVisible(boolean visible) {
        // The spinner colour follows the button state: black_3e over the disabled grey when the
        // tag is "false", white over the brand colour otherwise.
        if (applyButton.getTag() != null && applyButton.getTag().toString().equals("false")) {
            if (visible) {
                applyButtonProgress.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.black_3e), PorterDuff.Mode.MULTIPLY);
                applyButtonProgress.setVisibility(View.VISIBLE);
            } else {
                applyButtonProgress.setVisibility(View.INVISIBLE);
            }
        } else {
            if (visible) {
                applyButtonProgress.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                applyButtonProgress.setVisibility(View.VISIBLE);
            } else {
                applyButtonProgress.setVisibility(View.INVISIBLE);
            }

        }
    }

    public final void applySortOrder(int sortType, int sortOrder, int sortPosition) {

        // Only the presenter's sort values change here; the radio buttons are updated separately
        // by checkSortButton.
        presenter.setSortType(sortType);
        presenter.setSortOrder(sortOrder);
        presenter.setSortPosition(sortPosition);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the ButterKnife bindings; the guard covers a destroy that happens before bind
        // ran.
        if (unbinder != null) { unbinder.unbind(); }
    }

    /**
     * @see TagView.OnTagDeleteListener
     */
    public final TagView.OnTagDeleteListener boardingPointsTagDeleteListener =
            new TagView.OnTagDeleteListener() {

                @Override
                public void onTagDeleted(@NotNull TagView tagView, @NotNull Tag tag, int position) {

                    // Shared by all eight delete listeners: reverts the tapped filter, removes its
                    // chip, rechecks inventory, and returns the filterable for the
                    // category-specific presenter call.
                    Filterable filterable = removeTagFilter(BusSrpFiltersActivity.this, tagView, tag, position);

                    presenter.removeSelectedBp(filterable);

                    updateClearButton();
                }
            };

    /**
     * @see TagView.OnTagDeleteListener
     */
    public final TagView.OnTagDeleteListener droppingPointsTagDeleteListener =
            new TagView.OnTagDeleteListener() {

                @Override
                public void onTagDeleted(@NotNull TagView tagView, @NotNull Tag tag, int position) {

                    Filterable filterable = removeTagFilter(BusSrpFiltersActivity.this, tagView, tag, position);

                    presenter.removeSelectedDp(filterable);

                    updateClearButton();
                }
            };

    /**
     * @see TagView.OnTagDeleteListener
     */
    public final TagView.OnTagDeleteListener travelsTagDeleteListener =
            new TagView.OnTagDeleteListener() {

                @Override
                public void onTagDeleted(@NotNull TagView tagView, @NotNull Tag tag, int position) {

                    Filterable filterable = removeTagFilter(BusSrpFiltersActivity.this, tagView, tag, position);

                    presenter.removeSelectedTravel(filterable);

                    updateClearButton();
                }
            };

    public static Filterable removeTagFilter(BusSrpFiltersActivity filtersActivity, TagView tagView, Tag tag, int position) {

        Filterable filterable = tag.getSelectedFilter();

        // The filterable is reverted before the chip is removed, and both happen before
        // refreshFilterStatus, so the status request is built after the revert.
        filterable.revert();
        tagView.remove(position);

        filtersActivity.refreshFilterStatus();
        return filterable;
    }

    /**
     * @see TagView.OnTagDeleteListener
     */
    public final TagView.OnTagDeleteListener amenitiesTagDeleteListener =
            new TagView.OnTagDeleteListener() {

                @Override
                public void onTagDeleted(@NotNull TagView tagView, @NotNull Tag tag, int position) {

                    Filterable filterable = removeTagFilter(BusSrpFiltersActivity.this, tagView, tag, position);

                    presenter.removeSelectedAmenity(filterable);

                    updateClearButton();
                }
            };

    /**
     * @see TagView.OnTagDeleteListener
     */
    public final TagView.OnTagDeleteListener opBusTypeTagDeleteListener =
            new TagView.OnTagDeleteListener() {

                @Override
                public void onTagDeleted(@NotNull TagView tagView, @NotNull Tag tag, int position) {

                    Filterable filterable = removeTagFilter(BusSrpFiltersActivity.this, tagView, tag, position);

                    presenter.removeSelectedOpBusType(filterable);

                    updateClearButton();
                }
            };

    /**
     * @see TagView.OnTagDeleteListener
     */
    public final TagView.OnTagDeleteListener bcfTypeTagDeleteListener =
            new TagView.OnTagDeleteListener() {

                @Override
                public void onTagDeleted(@NotNull TagView tagView, @NotNull Tag tag, int position) {

                    Filterable filterable = removeTagFilter(BusSrpFiltersActivity.this, tagView, tag, position);

                    presenter.removeSelectedBcfType(filterable);

                    updateClearButton();
                }
            };

    /**
     * @see TagView.OnTagDeleteListener
     */
    public final TagView.OnTagDeleteListener priceRangeTagDeleteListener =
            new TagView.OnTagDeleteListener() {

                @Override
                public void onTagDeleted(@NotNull TagView tagView, @NotNull Tag tag, int position) {

                    Filterable filterable = removeTagFilter(BusSrpFiltersActivity.this, tagView, tag, position);

                    presenter.removeSelectedPriceRange(filterable);

                    updateClearButton();
                }
            };

    /**
     * @see TagView.OnTagDeleteListener
     */
    public final TagView.OnTagDeleteListener rtcBusTypeTagDeleteListener =
            new TagView.OnTagDeleteListener() {

                @Override
                public void onTagDeleted(@NotNull TagView tagView, @NotNull Tag tag, int position) {

                    Filterable filterable = removeTagFilter(BusSrpFiltersActivity.this, tagView, tag, position);

                    presenter.removeRtcBusType(filterable);

                    updateClearButton();
                }
            };

    /**
     * @see View.OnClickListener
     */
    public final View.OnClickListener typeFilterClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            String tag = (String) v.getTag();

            // Decodes the tag written by addBusTypeFilter, e.g. "seaterType-2" gives
            // ["seaterType", "2"]. Any prefix other than "acType", compared ignoring case, is
            // treated as a seater click.
            String[] tagData = tag.split("-");

            if (tagData[0].equalsIgnoreCase("acType")) {

                presenter.onAcTypeFilterClicked(tagData[1]);

            } else {

                presenter.onSeaterTypeFilterClicked(tagData[1]);
            }
            refreshFilterStatus();
        }
    };

    /**
     * @see View.OnClickListener
     */
    public final View.OnClickListener seatAvailabilityClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            String tag = (String) v.getTag();

            // The tag is always "seatAvailType-<key>", so index 1 is the key given to
            // addSeatAvailabilityFilter.
            String[] tagData = tag.split("-");

            presenter.onSeatAvailabilityTypeFilterClicked(tagData[1]);

            refreshFilterStatus();
        }
    };

    /**
     * @see View.OnClickListener
     */
    public final View.OnClickListener arrivalTimeClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            String tag = (String) v.getTag();

            String[] tagData = tag.split("-");

            // The suffix 1 to 4 selects MORNING to NIGHT. The whole tag is also passed on, and any
            // other suffix does nothing, with no status refresh.
            String timeFrame = tagData[1];
            switch (timeFrame) {

                case "1":

                    presenter.onArrivalTimeFrameClicked(BusFilters.ARRIVAL_TIME.MORNING, (String) v.getTag());

                    refreshFilterStatus();

                    break;
                case "2":
                    presenter.onArrivalTimeFrameClicked(BusFilters.ARRIVAL_TIME.AFTERNOON, (String) v.getTag());
                    refreshFilterStatus();
                    break;
                case "3":
                    presenter.onArrivalTimeFrameClicked(BusFilters.ARRIVAL_TIME.EVENING, (String) v.getTag());
                    refreshFilterStatus();
                    break;
                case "4":
                    presenter.onArrivalTimeFrameClicked(BusFilters.ARRIVAL_TIME.NIGHT, (String) v.getTag());
                    refreshFilterStatus();
                    break;
            }
        }
    };

    /**
     * @see View.OnClickListener
     */
    public final View.OnClickListener departureTimeClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            String tag = (String) v.getTag();

            String[] tagData = tag.split("-");

            // Same mapping as the arrival listener, with the DEPARTURE_TIME constants. The
            // departure rows are the only time rows that carry a content description.
            String timeFrame = tagData[1];
            switch (timeFrame) {

                case "1":
                    presenter.onDepartureTimeFrameClicked(BusFilters.DEPARTURE_TIME.MORNING, (String) v.getTag());
                    refreshFilterStatus();
                    break;
                case "2":
                    presenter.onDepartureTimeFrameClicked(BusFilters.DEPARTURE_TIME.AFTERNOON, (String) v.getTag());
                    refreshFilterStatus();
                    break;
                case "3":
                    presenter.onDepartureTimeFrameClicked(BusFilters.DEPARTURE_TIME.EVENING, (String) v.getTag());
                    refreshFilterStatus();
                    break;
                case "4":
                    presenter.onDepartureTimeFrameClicked(BusFilters.DEPARTURE_TIME.NIGHT, (String) v.getTag());
                    refreshFilterStatus();
                    break;
            }
        }
    };

    /**
     * @see BusFilters.ARRIVAL_TIME
     * @see BusFilters.DEPARTURE_TIME
     */
    public final TimeFrame getTimeFrame(String timeFrameId) {

        // Ids "1" to "4" give a label and a drawable; any other id returns null. Each label uses
        // the 24-hour string unless the feature config asks for AM/PM format.
        TimeFrame timeFrame = null;

        switch (timeFrameId) {

            case "1": {
                String morning;
                if (!MemCache.getFeatureConfig().isAMPMTimeFormat()) {
                    morning = getString(R.string.time_frame1_24hr);
                } else {
                    morning = getString(R.string.time_frame1);
                }

                timeFrame = new TimeFrame(morning, R.drawable.morning_time_frame_filter);
                break;
            }
            case "2": {

                String afternoon;
                if (!MemCache.getFeatureConfig().isAMPMTimeFormat()) {
                    afternoon = getString(R.string.time_frame2_24hr);
                } else {
                    afternoon = getString(R.string.time_frame2);
                }


                timeFrame = new TimeFrame(afternoon, R.drawable.afternoon_time_frame_filter);
                break;
            }
            case "3": {
                String evening;
                if (!MemCache.getFeatureConfig().isAMPMTimeFormat()) {
                    evening = getString(R.string.time_frame3_24hr);
                } else {
                    evening = getString(R.string.time_frame3);
                }

                timeFrame = new TimeFrame(evening, R.drawable.evening_time_frame_filter);
                break;
            }
            case "4":
                String night;
                if (!MemCache.getFeatureConfig().isAMPMTimeFormat()) {
                    night = getString(R.string.time_frame4_24hr);
                } else {
                    night = getString(R.string.time_frame4);
                }
                timeFrame = new TimeFrame(night, R.drawable.night_time_frame_filter);
                break;
        }

        return timeFrame;
    }

    /**
     * @see View.OnClickListener
     */
    public final View.OnClickListener additionalFilterClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            String tag = (String) v.getTag();

            String[] tagData = tag.split("-");

            // Takes the text after the first hyphen of "additionalFilter-<key>"; with key "12" the
            // presenter receives "12".
            String filter = tagData[1];
            presenter.onAdditionalFilterClicked(filter);
            refreshFilterStatus();
        }
    };

    /**
     * @see View.OnClickListener
     */
    public final View.OnClickListener filterCategoryClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // The title view's id, set in each add*Filter method, selects the data type and
            // request code: travels 0/91, boarding 1/92, dropping 2/93, amenities 3/94, op bus
            // type 4/96, bcf 5/97, price 6/98, rtc 7/99. Code 95 is reserved for
            // BpDpFilterActivity.
            switch (v.getId()) {

                case R.id.filter_travels:

                    filterDataIntent.putExtra("extra_data_type", 0);

                    startActivityForResult(filterDataIntent, 91);

                    break;
                case R.id.filter_boarding_points:

                    filterDataIntent.putExtra("extra_data_type", 1);

                    startActivityForResult(filterDataIntent, 92);

                    break;
                case R.id.filter_dropping_points:

                    filterDataIntent.putExtra("extra_data_type", 2);

                    startActivityForResult(filterDataIntent, 93);

                    break;
                case R.id.filter_buses_amenities:

                    filterDataIntent.putExtra("extra_data_type", 3);

                    startActivityForResult(filterDataIntent, 94);

                    break;
                case R.id.filter_op_buses_type:

                    filterDataIntent.putExtra("extra_data_type", 4);

                    startActivityForResult(filterDataIntent, 96);

                    break;
                case R.id.filter_bcf:

                    filterDataIntent.putExtra("extra_data_type", 5);

                    startActivityForResult(filterDataIntent, 97);

                    break;
                case R.id.filter_price_range:

                    filterDataIntent.putExtra("extra_data_type", 6);

                    startActivityForResult(filterDataIntent, 98);

                    break;
                case R.id.filter_rtc_type:
                    filterDataIntent.putExtra("extra_data_type", 7);
                    startActivityForResult(filterDataIntent, 99);
                    break;

            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // The request code is not checked; everything relies on the extras the child returns. data
        // must be non-null whenever the result is RESULT_OK.
        if (resultCode == RESULT_OK) {
            final int dataType = data.getIntExtra("extra_data_type", -1);
           // A local value read back from the result, not the field set in onCreate. A child
           // launched by a normal tap is expected to return -1, which leaves applyDirectFilter
           // doing nothing.
           int directFilter =  data.getIntExtra(EXTRA_DIRECT_FILTER, -1);
            // 14 is DIRECT_BPDP_FILTER, whose screen edits both boarding (type 1) and dropping
            // (type 2), so both are refreshed. Otherwise only the returned data type is refreshed.
            if (directFilter == 14) {
                presenter.updateFilterByFiltersState(1);
                presenter.updateFilterByFiltersState(2);
            } else {
                presenter.updateFilterByFiltersState(dataType);
            }
            // With perform=false, a direct flow applies immediately and closes this screen. For
            // example, a result carrying 11 refreshes type 2 and then calls onApplyClicked.
            applyDirectFilter(directFilter, false);
            updateClearButton();
       }
    }

    /**
     * perform=true opens the chosen category as if tapped, and perform=false applies the filters
     * via onApplyClicked. Each case dereferences its layout field, so the presenter must have
     * added that category.
     */
    public final void applyDirectFilter(int direct_filter, boolean perform) {
        switch (direct_filter) {
            case DIRECT_BP_FILTER:
                performDirectClick((TextView) boardingPointsLayout.findViewById(R.id.filter_boarding_points), perform);
                break;
            case DIRECT_DP_FILTER:
                performDirectClick((TextView) droppingPointsLayout.findViewById(R.id.filter_dropping_points), perform);
                break;
            case DIRECT_TRAVELS_FILTER:
                performDirectClick((TextView) travelsLayout.findViewById(R.id.filter_travels), perform);
                break;
            case DIRECT_AMENITIES_FILTER:
                performDirectClick((TextView) amenitiesLayout.findViewById(R.id.filter_buses_amenities), perform);
                break;
            case DIRECT_OP_BUS_TYPE:
                performDirectClick((TextView) opBusTypeLayout.findViewById(R.id.filter_op_buses_type), perform);
                break;
            case DIRECT_BPDP_FILTER:
                if (perform) {
                    // The BpDp case uses the field directFilter rather than the parameter; both
                    // are 14 here, and the result returns with request code 95.
                    Intent intent = new Intent(BusSrpFiltersActivity.this, BpDpFilterActivity.class);
                    intent.putExtra(EXTRA_DIRECT_FILTER, directFilter);
                    startActivityForResult(intent, 95);
                } else {
                    onApplyClicked();
                }
                break;
            case DIRECT_RTC_TYPE:
                performDirectClick((TextView) rtcTypeLayout.findViewById(R.id.filter_rtc_type), perform);
                break;
        }
    }

    public final void performDirectClick(TextView textView, boolean perform) {
        if (perform) {
            // performClick runs filterCategoryClickListener synchronously, so the category screen
            // starts from within onCreate.
            textView.performClick();
        } else {
            onApplyClicked();
        }
    }

    @Override
    public void onStart() {

        super.onStart();

        BusEvents.gaOpenScreen(this.getClass().getSimpleName());

        // Relies on setDisplayHomeAsUpEnabled in onCreate having given the toolbar a navigation
        // icon, which is tinted white on every start.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        // Set here rather than in onCreate, so inventory checks start only after the first layout
        // pass has been populated. onStop does not reset it.
        isScreenActive = true;

    }

    @Override
    public void onStop() {

        super.onStop();
        // Pairs with gaOpenScreen in onStart, using the same simple class name as the screen
        // label.
        BusEvents.gaCloseScreen(this.getClass().getSimpleName());
    }

}
