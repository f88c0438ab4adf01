/*
 * Shows bus search results for the journey date held in BookingDataStore as expandable route
 * groups in a RecyclerView, with next-day and previous-day arrows and a clear-filter bar. After
 * the view is created, a 500 ms delayed task checks the stored cities and date and asks the
 * presenter to load buses. The presenter reports back through showBusList, clearBusList and the
 * progress and snackbar methods. showRouteGroups rebuilds busGroups, expandedStates and
 * privateGroupPositions from a route list, installs a fresh adapter and scroll listener, and
 * decides which groups start expanded. Filtering goes through the shared Model filter: the
 * clear-filter click, FilterActivity (request 1), FilterDataActivity (request 213) and adapter
 * callbacks each re-run showRouteGroups on the original or filtered list.
 */
package in.redbus.android.busBooking.search;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.tune.TuneEventItem;

import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.busBooking.filters.FilterActivity;
import in.redbus.android.busBooking.filters.FilterDataActivity;
import in.redbus.android.busBooking.searchv3.view.custom_view.ResumeBooking;
import in.redbus.android.busBooking.seatlayout.SeatCountDialog;
import in.redbus.android.data.objects.BookingDataStore;
import com.lorralin.core.utils.data.DateOfJourneyData;
import in.redbus.android.data.objects.Filterable;
import in.redbus.android.data.objects.mytrips.ticketDetails.CancellationReschedulableData;
import com.lorralin.core.entities.common.BaseBusModel;
import com.lorralin.core.entities.common.BoardingPointData;
import in.redbus.android.data.objects.search.BusData;
import com.lorralin.core.entities.common.NormalBusSearchResponse;
import com.lorralin.core.entities.common.RouteInfo;
import in.redbus.android.events.BusEvents;
import in.redbus.android.hotel.view.tooltip.SimpleTooltip;
import com.lorralin.core.utils.data.MemCache;
import in.redbus.android.root.HomeScreen;
import in.redbus.android.root.Model;
import in.redbus.android.root.RedbusFragment;
import in.redbus.android.root.TransactionalActivity;
import in.redbus.android.util.ET;
import in.redbus.android.util.L;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.util.Utils;
import in.redbus.android.view.RBQuoteLoader;
import in.redbus.android.view.RbSnackbar;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Serves as the presenter's view, the click listener for the date arrows and clear-filter bar, the
 * child click listener for NewBusListAdapter, and the ScrollListener handed to
 * RecyclerScrollListener.
 */
@EvdezoInclude
public class BusListFragmentNew extends RedbusFragment implements View.OnClickListener, BusListInterface.BusListView, NewBusListAdapter.ChildClickListener, ScrollListener {

    private RecyclerView busRecyclerView;
    /**
     * Maps a group title to 0 (collapsed) or 1 (expanded). Only groups with children or a BpDp
     * label get an entry in showRouteGroups. The same map instance is passed to
     * RecyclerScrollListener, and it is cleared in place rather than replaced.
     */
    private LinkedHashMap<String, Integer> expandedStates;
    /**
     * One BusGroupData per route, in route order; the groupPosition values passed to the
     * expand/collapse callbacks index into this list.
     */
    private List<BusGroupData> busGroups;
    private LinearLayoutManager layoutManager;
    private NewBusListAdapter adapter;
    private RecyclerScrollListener scrollListener;
    private LinearLayout noRoutesLayout;
    private RelativeLayout clearFilterLayout, stickyHeader, busListContainer;
    /**
     * Result of the most recent run of the Model filter over the original bus list.
     */
    private List<RouteInfo> filteredRoutes;
    /**
     * Journey date shown in the header. changeDate changes its Calendar in place and then calls
     * modifyDate, so every reader of this object sees the new day.
     */
    private DateOfJourneyData dateOfJourney;
    /**
     * Instant captured in onCreateView, or again in onClick when no date exists. The previous-day
     * checks compare full timestamps against it, time of day included.
     */
    private Calendar today;
    private TextView dateSelectedView;
    private CoordinatorLayout coordinatorLayout;
    private ImageButton prevDayButton;
    private BusListInterface.Presenter presenter;
    private Menu optionsMenu;
    private RBQuoteLoader quoteLoader;
    /**
     * busScoreEnabled and busTypes come from the last search response and are passed to
     * FilterActivity. expandBoardingGroups keeps the presenter's expand flag so that regrouping
     * after a filter uses the same expansion rule.
     */
    private boolean busScoreEnabled,expandBoardingGroups;
    private ArrayList<String> busTypes;
    /**
     * Created lazily and only once per fragment instance. Because of that, only the first
     * qualifying showRouteGroups call posts the tooltip.
     */
    private Handler filterTooltipHandler = null;
    private RelativeLayout dummyLayout;
    private ResumeBooking resumeBookingView;
    /**
     * Indexes, in the route list, of routes whose display name equals "private" ignoring case.
     * When expandGroups is set, these groups are expanded.
     */
    private ArrayList<Integer> privateGroupPositions;
    /**
     * Total number of real buses across all routes in the last showRouteGroups call; inserted
     * filter cards are not counted. It drives the count toast and the tooltip threshold.
     */
    private int busCount;

    /**
     * Kept as a single field so that onStop can remove exactly the instance that was posted.
     */
    private final Runnable tooltipRunnable = new Runnable() {
        @Override
        public void run() {
            showFilterUsageTooltip();
        }
    };

    /**
     * Posts the tooltip only when app config exists, the delay is positive, the filter-usage AB
     * flag is on and there are more than 8 buses. Once the handler exists, later calls post
     * nothing.
     */
    private void scheduleFilterTooltip() {
        if (MemCache.getAppConfig()!=null && MemCache.getAppConfig().getFilterUsageToolTipDelayTime() > 0 && MemCache.getAppConfig().getSrpFilterUsageAb() && busCount > 8) {
            if (filterTooltipHandler == null) {
                filterTooltipHandler = new Handler(Looper.getMainLooper());
                // The config delay is in seconds: a value of 5 posts the runnable 5000 ms later on
                // the main thread.
                filterTooltipHandler.postDelayed(tooltipRunnable, MemCache.getAppConfig().getFilterUsageToolTipDelayTime() * 1000);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops any pending tooltip so it cannot appear on a stopped screen. The handler stays
        // null if nothing was ever scheduled.
        if (filterTooltipHandler != null)
            filterTooltipHandler.removeCallbacks(tooltipRunnable);
    }

    /**
     * Binds views and sets up the lists, the presenter and the date label. No data is loaded here;
     * loading starts from the delayed task in onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_bus_list_new, container, false);
        quoteLoader = (RBQuoteLoader) rootView.findViewById(R.id.travel_quotes_loader);
        ImageButton nextDayButton = (ImageButton) rootView.findViewById(R.id.nextDay);
        prevDayButton = (ImageButton) rootView.findViewById(R.id.prevDay);
        dummyLayout = (RelativeLayout) rootView.findViewById(R.id.layout_dummy);
        dateSelectedView = (TextView) rootView.findViewById(R.id.dateSelected);
        busRecyclerView = (RecyclerView) rootView.findViewById(R.id.bus_list_new);
        clearFilterLayout = (RelativeLayout) rootView.findViewById(R.id.clear_filter);
        stickyHeader = (RelativeLayout) rootView.findViewById(R.id.bus_list_fragment_sticky_header);
        noRoutesLayout = (LinearLayout) rootView.findViewById(R.id.no_routes_img);
        busListContainer = (RelativeLayout) rootView.findViewById(R.id.bus_list_container);
        // The spacing decoration is added once per view here. RecyclerView decorations accumulate,
        // so adding it during regrouping would widen the gaps every time.
        busRecyclerView.addItemDecoration(new VerticalSpaceItemDecoration(Utils.dp2px(5)));
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinator_layout);
        resumeBookingView = (ResumeBooking)rootView.findViewById(R.id.srp_resume_booking);
        today = Calendar.getInstance(Locale.getDefault());
        layoutManager = new LinearLayoutManager(getActivity());
        busGroups = new ArrayList<>();
        privateGroupPositions = new ArrayList<>();
        // setElevation exists only from Lollipop onward. The header starts hidden until scrolling
        // logic shows it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) stickyHeader.setElevation(Utils.dp2px(4));
        stickyHeader.setVisibility(View.GONE);
        presenter = new BusListPresenter(this);
        // Read before updatePrevDayVisibility runs below. A null here leaves the previous-day
        // arrow in its layout default.
        dateOfJourney = BookingDataStore.getInstance().getDateOfJourneyData();
        expandedStates = new LinkedHashMap<>();

        // If building the localized date text throws, the label falls back to the current date in
        // numeric day-month-year form. That fallback is still passed through localizeDateSuffix.
        try {
            String formattedDate = formatJourneyDate();
            dateSelectedView.setText(formattedDate);
        } catch (Exception e){
            String date = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
            date = localizeDateSuffix(date);
            dateSelectedView.setText(date);
        }

        nextDayButton.setOnClickListener(this);
        prevDayButton.setOnClickListener(this);
        clearFilterLayout.setOnClickListener(this);

        // Hides the previous-day arrow if the stored journey instant is already earlier than the
        // instant captured in today.
        updatePrevDayVisibility();

        return rootView;
    }

    @NonNull
    private String formatJourneyDate() {
        dateOfJourney = BookingDataStore.getInstance().getDateOfJourneyData();
        if (dateOfJourney == null) {
            dateOfJourney = new DateOfJourneyData(Calendar.getInstance());
        }
        String date = dateOfJourney.getLocaleDayOfWeekString() + ", " + dateOfJourney.getDayOfMonth() + getDaySuffix(dateOfJourney.getDayOfMonth()) + " " + dateOfJourney.getLocaleMonthString() + " " + dateOfJourney.getYear();
        date = localizeDateSuffix(date);
        return date;
    }

    /**
     * Replaces each of two localized suffixes only where it is followed by a space, which
     * formatJourneyDate supplies after the day suffix. The trailing space is consumed by the
     * replacement.
     */
    private String localizeDateSuffix(String date){
        if (date.contains(getString(R.string.text_th_camel) + " "))
            date = date.replace(getString(R.string.text_th_camel) + " ", getString(R.string.text_t));
        if (date.contains(getString(R.string.text_thg) + " "))
            date = date.replace(getString(R.string.text_thg) + " ", getString(R.string.text_th_caps));
        return date;
    }

    @Override
    public void onStart() {
        super.onStart();
        BusEvents.sendScreenOpenEvent(getClass().getSimpleName());
        BusEvents.sendScreenVersionEvent(getClass().getSimpleName() + "_" + MemCache.getAppConfig().getBusSearchVersion());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading is deferred by 500 ms on the main looper. If source, destination and date are
        // all stored, it refreshes the label (a failure keeps the old text) and loads buses.
        // Otherwise it shows the error and returns to the home screen.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BookingDataStore bookingDataStore = BookingDataStore.getInstance();
                if (bookingDataStore.getSourceCity() != null && bookingDataStore.getDestCity() != null &&
                        bookingDataStore.getDateOfJourneyData() != null) {
                            try {
                                String journeyDate = formatJourneyDate();
                                dateSelectedView.setText(journeyDate);
                            }catch (Exception e){
                            }
                    presenter.loadBuses();
                } else {
                    showErrorAndGoHome();
                }
            }
        }, 500);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The resume-booking banner refreshes on every resume, but only when config enables it.
        if(MemCache.getAppConfig().isResumeBookingEnabled())
        resumeBookingView.refresh();
    }

    @Override
    public void onClick(View v) {
        if (dateOfJourney == null) {
            today = Calendar.getInstance(Locale.getDefault());
            dateOfJourney = new DateOfJourneyData(today);
            BookingDataStore.getInstance().setDateOfJourneyData(dateOfJourney);
        }
        switch (v.getId()) {
            case R.id.nextDay:
                RBAnalyticsEventDispatcher.getInstance().getBusListEvents().sendNextDayClickEvent();
                changeDate(true);
                break;
            case R.id.prevDay:
                // Going back is allowed only while the journey instant is after today's captured
                // instant. Otherwise the click does nothing and sends no event.
                if (dateOfJourney.getCalendar().after(today)) {
                    RBAnalyticsEventDispatcher.getInstance().getBusListEvents().sendPreviousDayClickEvent();
                    changeDate(false);
                }
                break;
            case R.id.clear_filter:
                RBAnalyticsEventDispatcher.getInstance().getBusListEvents().sendClearFilterClickEvent();
                // Clears the shared filter, hides the bar and restores the outline icon. It then
                // regroups the original list, or shows the no-routes image when there is none.
                // optionsMenu must already be set by onCreateOptionsMenu, which becomes possible
                // once showBusList enables the menu.
                Model.getInstance().getFilter().cancelFilters();
                clearFilterLayout.setVisibility(View.INVISIBLE);
                optionsMenu.findItem(R.id.filter).setIcon(getActivity().getResources().getDrawable(R.drawable.filter_sort_min));
                if (Model.getInstance().getOriginalBusList() != null &&
                        Model.getInstance().getOriginalBusList().size() > 0) {
                    showRouteGroups(Model.getInstance().getOriginalBusList(), expandBoardingGroups);
                } else {
                    busRecyclerView.setVisibility(View.GONE);
                    noRoutesLayout.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shown only when config has a non-empty filter-usage message; the tooltip is anchored to
     * dummyLayout. Touching to dismiss it opens the filter screen and logs a click. The shown
     * event fires right after show().
     */
    private void showFilterUsageTooltip() {
        if(MemCache.getAppConfig()!=null) {
            String msg = MemCache.getAppConfig().getMessageFilterUsage();
            if (msg != null && !msg.isEmpty()){
            SimpleTooltip simpleTooltip = new SimpleTooltip.Builder(getActivity()).anchorView(dummyLayout).text(MemCache.getAppConfig().getMessageFilterUsage()).gravity(17).dismissOnOutsideTouch(true).dismissOnInsideTouch(true).modal(true).animated(true).dismissOnOutsideTouch(false).onTouchDismissListener(() -> {
                openFilterScreen();
                RBAnalyticsEventDispatcher.getInstance().getBusListEvents().sendFilterTooltipClickEvent();
            }).build();
            simpleTooltip.show();
                RBAnalyticsEventDispatcher.getInstance().getBusListEvents().sendFilterTooltipShownEvent();
        }}
    }

    /**
     * Scrolling is stopped and the pending request cancelled before the date changes, so a
     * response for the old day is not handled afterwards. The previous arrow is shown first and
     * hidden again only when moving back lands before today. For example, next from day 14 moves
     * the calendar to day 15 and refreshes the label. The new date is written to the activity
     * intent as BOARDING_DATE, the expansion map is cleared, and buses are reloaded.
     */
    private void changeDate(boolean increase) {
        busRecyclerView.stopScroll();
        presenter.cancelRequest();
        prevDayButton.setVisibility(View.VISIBLE);
        if (increase) {
            dateOfJourney.getCalendar().add(Calendar.DAY_OF_MONTH, 1);
        } else {
            dateOfJourney.getCalendar().add(Calendar.DAY_OF_MONTH, -1);
            updatePrevDayVisibility();
        }
        dateOfJourney.modifyDate(dateOfJourney.getCalendar());
        dateSelectedView.setText(formatJourneyDate());
        getActivity().getIntent().putExtra("BOARDING_DATE", dateOfJourney);
        noRoutesLayout.setVisibility(View.GONE);
        expandedStates.clear();
        presenter.loadBuses();
    }

    private void updatePrevDayVisibility() {
        if(dateOfJourney!=null && today != null) {
            if (dateOfJourney.getCalendar().before(today)) {
                prevDayButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Days 1, 21 and 31 get text_st; days 2 and 22 get text_nd; days 3 and 23 get text_rd. Every
     * other day, including 11, 12 and 13, gets text_th.
     */
    private String getDaySuffix(int day) {
        switch (day) {
            case 1:
            case 21:
            case 31:
                return getString(R.string.text_st);
            case 2:
            case 22:
                return getString(R.string.text_nd);
            case 3:
            case 23:
                return getString(R.string.text_rd);
            default:
                return getString(R.string.text_th);
        }
    }

    @Override
    public void showBusList(NormalBusSearchResponse results, LinkedHashMap<Integer, BoardingPointData> boardingPointsMap, LinkedHashMap<Integer, BoardingPointData> droppingPointsMap, boolean expandGroups) {

        if (getActivity() == null)
            return;

        expandBoardingGroups = expandGroups;
        busRecyclerView.setVisibility(View.VISIBLE);

        busScoreEnabled = results.isBusScoreEnabled();
        busTypes = results.getBusType();
        List<RouteInfo> routeInfoList = results.getRouteInfo();

        Model.getInstance().setOriginalBusList(routeInfoList);

        CancellationReschedulableData cancellationReschedulableData = getActivity().getIntent().getParcelableExtra("RESCHEDULEDATA");

        if (Model.getInstance().getFilter().isActive()) {
            // If the filter leaves no routes, an error snackbar appears and the list is made
            // invisible; no grouping happens.
            filteredRoutes = Model.getInstance().getFilter().filter(Model.getInstance().getOriginalBusList());
            if (filteredRoutes != null && filteredRoutes.size() != 0) {
                showRouteGroups(filteredRoutes, expandGroups);
            } else {
                RbSnackbar.showError(coordinatorLayout, getContext().getString(R.string.no_buses_for_selected_filter_txt));
                busRecyclerView.setVisibility(View.INVISIBLE);
            }
        } else if (cancellationReschedulableData != null) {
            filterByRescheduleTravels(results, expandGroups, routeInfoList, cancellationReschedulableData);
        } else {
            showRouteGroups(routeInfoList, expandGroups);
            BusEvents.sendSearchResultsEvent(routeInfoList);
        }

        // The menu is enabled in every branch; this is what eventually lets onCreateOptionsMenu
        // set optionsMenu.
        setHasOptionsMenu(true);

        long loadTime = System.currentTimeMillis();

        // Load time is now minus the activity's srpStartTime. For example, a start of 1000 ms and
        // a current time of 2500 ms gives 1500 ms.
        if (getActivity() instanceof SearchBuses) {
            BusEvents.sendSearchLoadTimeEvent((loadTime - ((SearchBuses) getActivity()).srpStartTime));
            L.debug("LOAD TIME:" + (loadTime - ((SearchBuses) getActivity()).srpStartTime));
        }
    }

    @Override
    public void clearBusList() {
        Model.getInstance().setOriginalBusList(null);
        busListContainer.setVisibility(View.VISIBLE);
        busRecyclerView.setVisibility(View.GONE);
        noRoutesLayout.setVisibility(View.VISIBLE);
        BookingDataStore instance = BookingDataStore.getInstance();
        if (instance.getSourceCity() != null && instance.getDestCity() != null) {
            BusEvents.sendNoBusesEvent(BookingDataStore.getInstance().getSourceCity().getName(), BookingDataStore.getInstance().getDestCity().getName());
            RBAnalyticsEventDispatcher.getInstance().getSearchEvents().sendNoBusesFoundEvent(BookingDataStore.getInstance().getSourceCity().getName(), BookingDataStore.getInstance().getDestCity().getName(), BookingDataStore.getInstance().getDateOfJourneyData().getDateOfJourney(1));
        } else {
            BusEvents.sendNoBusesEvent("", "");
        }
        setHasOptionsMenu(false);
    }

    /**
     * True when any of the four time frames is set on the shared filter.
     */
    private boolean isTimeFilterActive() {
        if (Model.getFilter().isTimeFrame1() || Model.getFilter().isTimeFrame2() || Model.getFilter().isTimeFrame3() || Model.getFilter().isTimeFrame4())
            return true;
        else return false;
    }

    /**
     * True only when the boarding list is non-empty and the filter is active. onFilterDismissed
     * fills the list with unchecked entries, so a non-empty list alone does not mean a boarding
     * filter was chosen.
     */
    private boolean isBoardingFilterActive() {
        if (Model.getFilter().getBoardingPoints().size() != 0) {
            if (Model.getFilter().isActive())
                return true;
            else
                return false;
        } else return false;
    }

    /**
     * Resets the count and the three per-list collections before rebuilding. Each route becomes
     * one group whose children are its buses, and private routes may also get filter cards. After
     * grouping it shows the toast, may schedule the tooltip, installs a new adapter and listeners,
     * and sets the initial expansion.
     */
    private void showRouteGroups(List<RouteInfo> routes, boolean expandGroups) {
        busCount = 0;
        noRoutesLayout.setVisibility(View.GONE);
        busListContainer.setVisibility(View.VISIBLE);
        busRecyclerView.setVisibility(View.VISIBLE);
        busGroups.clear();
        expandedStates.clear();
        privateGroupPositions.clear();

        for (RouteInfo route : routes) {
            String logoUrl = "";
            if (route.getBusData() != null && route.getBusData().size() > 0) {
                // The group logo is the first bus's logo path with "/logo/" swapped for
                // "/logo_group/"; it stays empty when the route has no buses.
                logoUrl = new String(route.getBusData().get(0).getLogoFullPath()).replace("/logo/", "/logo_group/");
            }
            List<BaseBusModel> children = new ArrayList<>();
            children.addAll(route.getBusData());
            if (route.getDisplayName().equalsIgnoreCase("private")) {
                // This index matches the group's position in busGroups because each route adds
                // exactly one group, in the same order.
                privateGroupPositions.add(routes.indexOf(route));

                // The config string holds one or two 1-based child positions separated by a comma;
                // an empty value is treated as "0", which turns insertion off. Cards go only into
                // private routes with at least 10 buses. A BpDp card is used when the AB flag is
                // on and no boarding filter is active. A departure card is used when neither a
                // time filter nor a boarding filter is active.
                String seaFilterPositions = MemCache.getAppConfig().getSeaFilterPositions();
                if (TextUtils.isEmpty(seaFilterPositions)) {
                    seaFilterPositions = "0";
                }

                if (route.getBusData().size() >= 10 && !isBoardingFilterActive() && !seaFilterPositions.equals("0") && MemCache.getAppConfig().isSRPFilterABEnabled()) {
                    // The event receives the number of buses counted in routes before this one.
                    RBAnalyticsEventDispatcher.getInstance().getBusListEvents().sendBpDpFilterShownEvent(busCount);
                    String positions[] = seaFilterPositions.split(",");
                    // The first position must parse as an integer from 1 to the number of buses
                    // plus one, or add throws. With "3,7" and 10 buses, the first card becomes
                    // index 2.
                    children.add(Integer.parseInt(positions[0]) - 1, new BpDpFilterData());
                    try {
                        // This insertion happens into the list that already holds the first card.
                        // With "3,7" the second card lands at index 6, after five buses. A missing
                        // or invalid second position is ignored.
                        children.add(Integer.parseInt(positions[1]) - 1, new BpDpFilterData());
                    } catch (Exception e) {
                    }
                } else if (route.getBusData().size() >= 10 && !isTimeFilterActive() && !isBoardingFilterActive() && !seaFilterPositions.equals("0")) {
                    RBAnalyticsEventDispatcher.getInstance().getBusListEvents().sendDepartureFilterShownEvent(busCount);
                    String positions[] = seaFilterPositions.split(",");
                    children.add(Integer.parseInt(positions[0]) - 1, new DepartureFilterData());
                    try {
                        children.add(Integer.parseInt(positions[1]) - 1, new DepartureFilterData());
                    } catch (Exception e) {
                    }
                }
            }

            // Routes flagged with isBpDpLabel use the constructor with the extra true flag. The
            // index passed is busGroups.size(), which is the group's own position.
            BusGroupData busGroupData = route.isBpDpLabel()
                    ? new BusGroupData(route.getDisplayName(), children, busGroups.size(), true, logoUrl)
                    : new BusGroupData(route.getDisplayName(), children, busGroups.size(), logoUrl);

            busGroups.add(busGroupData);
            // Only real buses are added here. For example, routes with 4 and 12 buses give 16,
            // which passes the tooltip threshold of more than 8.
            busCount += route.getBusData().size();
        }

        showBusCountToast();
        scheduleFilterTooltip();
        if(MemCache.getAppConfig().isSeatProgressEnabled()){
            RBAnalyticsEventDispatcher.getInstance().getSeatLayoutEvents().sendSeatProgressEnabledEvent();
        }
        adapter = new NewBusListAdapter(getActivity(), busGroups);
        adapter.notifyDataSetChanged();

        busRecyclerView.swapAdapter(adapter, true);
        // Every group with children or a BpDp label starts at 0. Groups with neither get no entry,
        // so they never count as expanded.
        for (BusGroupData busGroupData : busGroups) {
            if (busGroupData.getChildItemList() != null && (busGroupData.getChildItemList().size() > 0 || busGroupData.isBpDpLabel()))
                expandedStates.put(busGroupData.getTitle(), 0);
        }

        adapter.setChildClickListener(this);
        // Both bodies index busGroups by groupPosition. a records 1, only for a group with
        // children, and sends the expand event. b records 0 and sends the collapse event.
        adapter.setExpandCollapseListener(new ExpandableRecyclerAdapter.ExpandCollapseListener() {
            @Override
            public void a(int groupPosition) {
                BusGroupData busGroupData = busGroups.get(groupPosition);
                RBAnalyticsEventDispatcher.getInstance().getBusListEvents().sendGroupExpandedEvent(busGroupData.getName());
                if (busGroupData.getChildItemList() != null && busGroupData.getChildItemList().size() > 0)
                    expandedStates.put(busGroupData.getTitle(), 1);
            }

            @Override
            public void b(int groupPosition) {
                BusGroupData busGroupData = busGroups.get(groupPosition);
                expandedStates.put(busGroupData.getTitle(), 0);
                RBAnalyticsEventDispatcher.getInstance().getBusListEvents().sendGroupCollapsedEvent(busGroupData.getName());

            }
        });
        busRecyclerView.setAdapter(adapter);
        busRecyclerView.setLayoutManager(layoutManager);
        // A new scroll listener is built for each grouping and shares expandedStates and the
        // sticky header with this fragment.
        scrollListener = new RecyclerScrollListener(getActivity(), layoutManager, expandedStates, stickyHeader, this);
        busRecyclerView.addOnScrollListener(scrollListener);
        // Expands the group just before the first BpDp-label group, provided that label group is
        // not first and the previous title does not contain the lowercase "private". It then
        // expands every private group. For groups [A, label, private] this opens A, then the group
        // at index 2.
        if (expandGroups) {
            for (BusGroupData busGroupData : busGroups) {
                int parentIndex = busGroups.indexOf(busGroupData);
                if (busGroupData.isBpDpLabel() && parentIndex != 0 && !busGroups.get(parentIndex - 1).getTitle().contains("private")) {
                    adapter.expandParent(parentIndex - 1);
                    break;
                }
            }
            for (int pos : privateGroupPositions) {
                adapter.expandParent(pos);
            }
        } else {
            // Without expandGroups only the last group opens; three groups give expandParent(2).
            adapter.expandParent(busGroups.size() - 1);
        }

        // Looks up the group whose title matches the header text, collapses it, records 0 and
        // scrolls to its row. After 500 ms it fixes the row's arrow state and hides the header.
        // updateStickyHeader runs immediately, hiding the header when no group remains expanded.
        stickyHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int index = scrollListener.getIndexOfElement(scrollListener.grpLabelId.getText().toString());

                adapter.collapseParent(index);

                expandedStates.put(scrollListener.grpLabelId.getText().toString(), 0);

                //scroll to that position

                busRecyclerView.scrollToPosition(scrollListener.getAbsolutePositionOfParent(scrollListener.grpLabelId.getText().toString()));

                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // If the first fully visible row is a group holder, it is marked collapsed
                        // and its toggle callback runs so that its appearance matches the
                        // collapsed state.
                        RecyclerView.ViewHolder viewHolder = busRecyclerView.findViewHolderForAdapterPosition(layoutManager.findFirstCompletelyVisibleItemPosition());
                        if (viewHolder instanceof BusGroupViewHolder) {
                            ((BusGroupViewHolder) viewHolder).setExpanded(false);
                            ((BusGroupViewHolder) viewHolder).onExpansionToggled(((BusGroupViewHolder) viewHolder).isExpanded());
                        }
                        if (stickyHeader != null)
                            stickyHeader.setVisibility(View.GONE);
                    }
                }, 500);
                updateStickyHeader();
            }
        });


    }

    /**
     * The plural text is used only for more than one bus, so 0 and 1 both use the singular string,
     * for example "0" followed by bus_found_singular.
     */
    private void showBusCountToast() {
        if (getActivity() != null) {
            if (busCount > 1) {
                Toast.makeText(getContext(), busCount + getString(R.string.bus_found_plural), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), busCount + getString(R.string.bus_found_singular), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Kept for the icon changes in onClick and updateFilterIcon, which need this to have run
        // first.
        optionsMenu = menu;
    }

    /**
     * Opens FilterActivity with request code 1, passing the bus types and the bus-score flag as
     * default_sort. The tooltip's dismiss handler calls this too.
     */
    final void openFilterScreen() {
        RBAnalyticsEventDispatcher.getInstance().getBusListEvents().sendFilterClickEvent();
        Intent intent = new Intent(getActivity(), FilterActivity.class);
        intent.putStringArrayListExtra("bus_types", busTypes);
        intent.putExtra("default_sort", busScoreEnabled);
        startActivityForResult(intent, 1);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) throws IllegalArgumentException {
        switch (item.getItemId()) {
            case R.id.filter:
                openFilterScreen();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void showProgressBar() {
        busRecyclerView.setVisibility(View.GONE);
        stickyHeader.setVisibility(View.GONE);
        quoteLoader.show(getActivity());
    }

    @Override
    public void hideProgressBar() {
        quoteLoader.hide();
    }

    @Override
    public void showSnackMessage(String message) {
        // Messages are dropped when the fragment is not attached, since getString and the snackbar
        // need the host.
        if (isAdded())
            RbSnackbar.showMessage(coordinatorLayout, message);

    }

    @Override
    public void showSnackMessage(int messageResId) {
        if (isAdded())
            RbSnackbar.showMessage(coordinatorLayout, getString(messageResId));
    }

    @Override
    public void hideSnackMessage() {

    }

    @Override
    public void stopInteraction(boolean interact) {

    }

    /**
     * noneExp becomes true as soon as any entry equals 1. The header is hidden only when no entry
     * does.
     */
    private void updateStickyHeader() {
        boolean noneExp = false;
        for (String key : expandedStates.keySet()) {
            if (expandedStates.get(key) == 1) {
                noneExp = true;
                break;
            }
        }
        if (!noneExp) {
            stickyHeader.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (presenter != null) {
            presenter.cancelRequest();
        }
        Model.getFilter().cancelFilters();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1: {
                stickyHeader.setVisibility(View.GONE);
                if (Model.getInstance().getFilteredList() != null) {
                    showRouteGroups(Model.getInstance().getFilteredList(), expandBoardingGroups);
                }
                updateFilterIcon();
                break;
            }
            case 213: {
                if (Model.getFilter().isActive()) {
                    filteredRoutes = Model.getInstance().getFilter().filter(Model.getInstance().getOriginalBusList());
                    if (filteredRoutes != null && !filteredRoutes.isEmpty()) {
                        showRouteGroups(filteredRoutes, expandBoardingGroups);
                        updateFilterIcon();
                    }
                } else {
                    showRouteGroups(Model.getInstance().getOriginalBusList(), expandBoardingGroups);
                }
                break;
            }
        }
    }

    /**
     * An active filter gets the filled icon and a visible clear bar. Otherwise it gets the outline
     * icon and the bar becomes GONE, while onClick uses INVISIBLE.
     */
    private void updateFilterIcon() {
        if (Model.getInstance().getFilter().isActive()) {
            optionsMenu.findItem(R.id.filter).setIcon(getActivity().getResources().getDrawable(R.drawable.filter_sort_fill_min));
            clearFilterLayout.setVisibility(View.VISIBLE);
        } else {
            optionsMenu.findItem(R.id.filter).setIcon(getActivity().getResources().getDrawable(R.drawable.filter_sort_min));
            clearFilterLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideClearFilter(int groupPosition) {
        clearFilterLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showClearFilterIfActive(int groupPosition) {
        if (Model.getInstance().getFilter().isActive())
            clearFilterLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBusItemClick(BusData busData, int childPosition) {
        if (busData != null && busData.getP42() != null && busData.getP42().getRestStopList() != null)
            BusEvents.sendBusSelectedEvent(childPosition, busData.getP42().getRestStopList().size() > 0);
        else
            BusEvents.sendBusSelectedEvent(childPosition, false);

        if (busData.getRBPCampaign() != null && busData.getRBPCampaign().getCmpgList() != null &&
                !busData.getRBPCampaign().getCmpgList().isEmpty() &&
                busData.getRBPCampaign().getCmpgList().get(0) != null &&
                busData.getRBPCampaign().getCmpgList().get(0).getCampaignDesc() != null) {
            RBAnalyticsEventDispatcher.getInstance().getBusListEvents().sendCampaignBusClickEvent(busData.getRBPCampaign().getCmpgList().get(0).getCampaignDesc());
        }
        L.debug(busData.toString());
        if (!busData.getIsSeatAvailable()) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            SeatCountDialog.newInstance(busData).show(ft, "seatCount");
        } else {
            BookingDataStore.getInstance().setSelectedBus(busData);
            proceedToBooking(busData);
        }
        SharedPreferenceManager.setResumeBookingSrpShown(true);
    }

    @Override
    public void onFilterApplied() {
        filteredRoutes = Model.getInstance().getFilter().filter(Model.getInstance().getOriginalBusList());
        if (filteredRoutes != null && !filteredRoutes.isEmpty()) {
            showRouteGroups(filteredRoutes, expandBoardingGroups);
            updateFilterIcon();
        } else {
            // Show snackBar
            // Reset time filter
            Model.getFilter().setTimeFrame1(false);
            Model.getFilter().setTimeFrame2(false);
            Model.getFilter().setTimeFrame3(false);
            Model.getFilter().setTimeFrame4(false);
            adapter.notifyDataSetChanged();
            RbSnackbar.showInfo(coordinatorLayout, " No service available in the chosen hours , we are displaying all the services");
        }
    }

    @Override
    public void onFilterDismissed() {
        if (Model.getInstance().getFilter().getBoardingPoints().size() == 0) {
            Set<String> boardingPointsList = new HashSet<>();
            for (RouteInfo route : Model.getInstance().getOriginalBusList()) {
                for (BusData busData : route.getBusData()) {
                    for (BoardingPointData boardingPointData : busData.getBoardingPointsList()) {
                        boardingPointsList.add(boardingPointData.getName());
                    }
                }
            }

            for (String bpName : boardingPointsList) {
                Model.getInstance().getFilter().getBoardingPoints().add(new Filterable(bpName, bpName, false));
            }
        }
        Intent intent = new Intent(getActivity(), FilterDataActivity.class);
        intent.putExtra("type", 1);
        startActivityForResult(intent, 213);
    }

    /**
     * The host must be a TransactionalActivity, or the cast fails. The operator id is then sent as
     * a string under "operator-id" to three tracking events.
     */
    private void proceedToBooking(BusData busData) {
        ((TransactionalActivity) getActivity()).busBookingFlow.startBooking(getActivity(), busData);
        Integer opId = busData.getOperatorId();
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("operator-id", "" + opId);
        ET.trackEventAF("af_Bus selected", eventValue);
        ET.trackEventAF("Bus selected", eventValue);
        List<TuneEventItem> eventItems = new ArrayList<>();
        eventItems.add(new TuneEventItem("operator-id").withAttribute1(opId.toString()));
        ET.trackEventTune("Bus selected", eventItems);
    }

    /**
     * CLEAR_TASK together with NEW_TASK replaces the whole back stack with the home screen before
     * this activity finishes. Nothing happens once the fragment is detached.
     */
    private void showErrorAndGoHome() {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), getString(R.string.oops_something_went_wrong), Toast.LENGTH_LONG).show();
            Intent intent = new Intent(getActivity(), HomeScreen.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            getActivity().finish();
        }
    }

    /**
     * Removes, in place, every bus whose travels name differs from the reschedule data's travels
     * name. Iterator.remove avoids a ConcurrentModificationException during the loop. Routes left
     * with no buses still become empty groups.
     */
    private void filterByRescheduleTravels(NormalBusSearchResponse results, boolean expandGroups, List<RouteInfo> routeInfoList, CancellationReschedulableData cancellationReschedulableData) {
        for (RouteInfo routeInfo : results.getRouteInfo()) {
            for (Iterator<BusData> iterator = routeInfo.getBusData().iterator(); iterator.hasNext(); ) {
                BusData busData = iterator.next();
                if (!busData.getTravelsName().equals(cancellationReschedulableData.getTravelsName())) {
                    iterator.remove();
                }
            }
        }
        showRouteGroups(routeInfoList, expandGroups);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SharedPreferenceManager.setResumeBookingSrpShown(true);
    }

}
