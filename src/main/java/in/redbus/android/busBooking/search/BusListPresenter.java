/*
 * Fetches the bus list for the source, destination and journey date held in the shared
 * BookingDataStore, then, in the network callback, sorts each route's buses and attaches to each
 * bus its logo URL, a "source - destination" label, a previously-booked flag, boarding and
 * dropping points and amenities before handing everything to the view. The three id-keyed maps
 * belong to this presenter: each successful response clears and refills them, and they are passed
 * to the view. loadBuses must run first, because it sets bookingDataStore (read later by
 * saveRecentJourney) and networkManager (used by cancelRequest). sortType is rewritten by every
 * sortBuses call and read by the comparator that call builds.
 */
package in.redbus.android.busBooking.search;

import com.snappydb.SnappydbException;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.busBooking.filters.SortingView;
import in.redbus.android.data.objects.BookingDataStore;
import com.lorralin.core.utils.data.DateOfJourneyData;
import in.redbus.android.data.objects.ErrorObject;
import com.lorralin.feature.locationpicker.repository.data.RecentJourney;
import com.lorralin.core.entities.common.mytrips.JourneyFeatureData;
import in.redbus.android.data.objects.mytrips.ticketDetails.MyBooking;
import com.lorralin.core.entities.common.Amenities;
import com.lorralin.core.entities.common.BoardingPointData;
import in.redbus.android.data.objects.search.BusData;
import com.lorralin.core.entities.common.NormalBusSearchResponse;
import com.lorralin.core.entities.common.RouteInfo;
import in.redbus.android.events.BusEvents;
import com.lorralin.core.utils.data.MemCache;
import in.redbus.android.persistance.SnappyDbHelper;
import in.redbus.android.util.Constants;
import in.redbus.android.util.Constants.BUS_SORT;
import in.redbus.android.util.L;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

@EvdezoInclude
public class BusListPresenter implements BusListInterface.Presenter, BusListNetworkManager.BusListApiCallback{

    /**
     * Keyed by boarding point id; a LinkedHashMap keeps the points in the order the response lists
     * them when the view receives the map.
     */
    private final LinkedHashMap<Integer, BoardingPointData> boardingPoints;
    private final LinkedHashMap<Integer, BoardingPointData> droppingPoints;
    /**
     * Filled from the current response's amenity list and handed to each bus so it can resolve
     * amenities by id.
     */
    private final LinkedHashMap<Integer, Amenities> amenitiesById;
    private final BusListInterface.BusListView view;
    private BusListNetworkManager networkManager;
    @SuppressWarnings("FieldCanBeLocal")
    private BookingDataStore bookingDataStore;
    /**
     * Set at the start of each sortBuses call and read inside that call's comparator, so the
     * second sort in onBusListResponse replaces the first mode.
     */
    private Constants.BUS_SORT sortType;

    /**
     * The maps are created once here and reused across searches; only populateBusData clears them.
     */
    public BusListPresenter(BusListInterface.BusListView view) {
        this.view = view;
        this.boardingPoints = new LinkedHashMap();
        this.droppingPoints = new LinkedHashMap();
        this.amenitiesById = new LinkedHashMap();
    }

    @Override
    public void loadBuses() {
        // Each call builds a new manager with this presenter as the callback, so results come back
        // through onBusListResponse, onBusListError or onNetworkError.
        view.showProgressBar();
        bookingDataStore = BookingDataStore.getInstance();
        networkManager = new BusListNetworkManager(
                bookingDataStore.getSourceCity(),
                bookingDataStore.getDestCity(),
                bookingDataStore.getDateOfJourneyData(),
                this);
        networkManager.fetchBusListV1V2();
    }

    @Override
    public void onBusListResponse(NormalBusSearchResponse response, boolean isInventoryRefreshResponse) {
        // A null response or an empty route list clears the list instead of showing it.
        if (response != null && (response.getRouteInfo() != null) &&  (response.getRouteInfo().size() != 0)){
            BookingDataStore.getInstance().setBusImageBaseURL(response.getBusImageBaseURL());
            BusEvents.sendBusSearchSuccessEvent();
            // Sorting by the server's sort key comes before populateBusData, and the
            // previously-booked re-sort comes after it, because that comparator reads the flags
            // and ranks that populateBusData sets; Collections.sort is stable, so buses with the
            // same booked status keep their order from the first sort.
            sortBuses(response.isBusScoreEnabled(), response.getRouteInfo(),response.getSort());
            populateBusData(response);
            if(MemCache.getFeatureConfig().isPreviousBookedBusesFilterEnabled()) {
                sortBuses(false, response.getRouteInfo(), Constants.BUS_SORT.PREVIOUSLY_BOOKED.toString());
            }
            view.hideProgressBar();
            view.showBusList(response, boardingPoints, droppingPoints, isInventoryRefreshResponse);
            // A search is stored as recent only when it returned buses.
            saveRecentJourney();
        } else {
            view.hideProgressBar();
            view.clearBusList();
        }
    }

    private void populateBusData(NormalBusSearchResponse response) {
        // Stays null when the feature is off or loading fails, and then every bus is flagged as
        // not previously booked.
        List<JourneyFeatureData> previouslyBookedJourneyList = null;
        if(MemCache.getFeatureConfig().isPreviousBookedBusesFilterEnabled()) {
            previouslyBookedJourneyList = loadPreviousBookedJourneys();
        }

        for (RouteInfo routeInfo : response.getRouteInfo()) {
            for (BusData busData : routeInfo.getBusData()) {
                // The logo URL is the response's logo base URL joined directly to each bus's
                // relative logo path.
                busData.setLogoFullPath(response.getBusLogoUrl() + busData.getLogoPath());
                // Search version 2 builds the label from the nested boarding and dropping names;
                // other versions use src and dst, giving for example "A - B".
                if (MemCache.getFeatureConfig().getBusSearchVersion() == 2) {
                    busData.setSourceDest(busData.getP42().getLocationSearchParams().getSourceBp() +" - "+busData.getP42().getLocationSearchParams().getDestinationDp());
                } else {
                    busData.setSourceDest(busData.getSrc() +" - "+busData.getDst());
                }
                if (previouslyBookedJourneyList !=null && previouslyBookedJourneyList.size()>0) {
                    if(checkPreviouslyBooked(previouslyBookedJourneyList,busData)) {
                        busData.setPreviouslyBooked(true);
                    } else {
                        busData.setPreviouslyBooked(false);
                    }
                } else {
                    busData.setPreviouslyBooked(false);
                }
            }
        }
        if (MemCache.getFeatureConfig().isPreviousBookedBusesFilterEnabled()) {
            for (RouteInfo routeInfo : response.getRouteInfo()) {
                for (BusData busData : routeInfo.getBusData()) {
                    busData.setUpAmenities(amenitiesById);
                }
            }
        }

        // Cleared before refilling so points from an earlier search do not remain; when two
        // entries share an id, the later one replaces the earlier.
        boardingPoints.clear();
        for (BoardingPointData bp : response.getBPLst()) {
            boardingPoints.put(bp.getBoardingPointId(), bp);
        }

        droppingPoints.clear();
        for (BoardingPointData bp : response.getDPLst()) {
            droppingPoints.put(bp.getBoardingPointId(), bp);
        }

        // Runs only after the whole map is filled, so every bus sees all of this response's
        // boarding points.
        for (RouteInfo routeInfo : response.getRouteInfo()) {
            for (BusData busData : routeInfo.getBusData()) {
                busData.setupBpList(boardingPoints);
            }
        }

        for (RouteInfo routeInfo : response.getRouteInfo()) {
            for (BusData busData : routeInfo.getBusData()) {
                busData.setupDpList(droppingPoints);
            }
        }
        // Rebuilt from this response alone before the final pass gives the map to every bus.
        amenitiesById.clear();
        for (Amenities amenity : response.getAmenitiesList()) {
            amenitiesById.put(amenity.getId(), amenity);
        }

        for (RouteInfo routeInfo : response.getRouteInfo()) {
            for (BusData busData : routeInfo.getBusData()) {
                busData.setUpAmenities(amenitiesById);
            }
        }
    }

    @Override
    public void onBusListError(int errorCode, ErrorObject errorObject) {
        view.hideProgressBar();
        view.clearBusList();

        if (errorCode != 404) {
            if (errorObject.getMessage() != null && !errorObject.getMessage().equalsIgnoreCase("")) {
                view.showSnackMessage(errorObject.getMessage());
            } else {
                view.showSnackMessage(R.string.oops_something_went_wrong);
            }
        }
    }

    @Override
    public void onNetworkError(int errorCode) {
        // Unlike the error path, this leaves the current list on screen and only hides the
        // progress bar.
        view.hideProgressBar();
        view.showSnackMessage("No internet");
    }

    /**
     * Copies the name, id, location type and parent name of both cities together with the journey
     * time, then stores the record; any exception is logged, so a failed save never changes what
     * the view shows.
     */
    private void saveRecentJourney() {
        try {
            RecentJourney j = new RecentJourney();

            j.setDestinationName(bookingDataStore.getDestCity().getName());
            j.setDestinationId(bookingDataStore.getDestCity().getCityIdStr());
            j.setDestLocationType(bookingDataStore.getDestCity().getLocationType().toString());
            j.setDestParentName(bookingDataStore.getDestCity().getParentLocationName());

            j.setDepartureName(bookingDataStore.getSourceCity().getName());
            j.setDepartureId(bookingDataStore.getSourceCity().getCityIdStr());
            j.setDepLocationType(bookingDataStore.getSourceCity().getLocationType().toString());
            j.setDepParentName(bookingDataStore.getSourceCity().getParentLocationName());

            DateOfJourneyData dojObj = bookingDataStore.getDateOfJourneyData();
            // When the journey data has no calendar, the current time is written to the journey
            // data and used as the recorded date.
            if (dojObj != null && dojObj.getCalendar() != null) {
                j.setDate(dojObj.getCalendar().getTimeInMillis());
            } else {
                dojObj.setCalendar(Calendar.getInstance());
                j.setDate(dojObj.getCalendar().getTimeInMillis());
            }

            SnappyDbHelper.getInstance().saveRecentJourney(App.getContext(), j);
        } catch (Exception e) {
            L.e("error while saving recent journey " + e.getMessage());
        }
    }

    @Override
    public void cancelRequest() {
        try {
            networkManager.cancelRequest();
        } catch (Exception e) {
        }
    }

    private void sortBuses(final boolean isBusScoreEnabled, List<RouteInfo> routes, String sortby) {
        // The default is rating order when ratings are enabled and departure order otherwise; a
        // non-null sortby overrides it only if it names a BUS_SORT constant, so "FARE" gives FARE
        // while an unknown name makes valueOf throw and the mode falls back to DEP_TIME.
        sortType = MemCache.getFeatureConfig().isRatingsEnabled() ? BUS_SORT.RATING : BUS_SORT.DEP_TIME;
        if (sortby != null) {
            try {
                sortType = BUS_SORT.valueOf(sortby);
            } catch (Exception e) {
                sortType = BUS_SORT.DEP_TIME;
            }
        }
        // With bus score enabled, the event reports the score sort whatever sortType is, matching
        // the comparator below.
        if (isBusScoreEnabled) {
            BusEvents.sendSortEvent("BUSSCORE");
            RBAnalyticsEventDispatcher.getInstance().getSearchEvents().sendSortTypeEvent("BusScore", "DESC");
        } else {
            if (sortType == BUS_SORT.RATING) {
                BusEvents.sendSortEvent("RATING");
                RBAnalyticsEventDispatcher.getInstance().getSearchEvents().sendSortTypeEvent("Rating", "DESC");
            } else if (sortType == BUS_SORT.FARE) {
                BusEvents.sendSortEvent("FARE");
                RBAnalyticsEventDispatcher.getInstance().getSearchEvents().sendSortTypeEvent("Fare", "ASC");
            } else {
                BusEvents.sendSortEvent("DEP_TIME");
                RBAnalyticsEventDispatcher.getInstance().getSearchEvents().sendSortTypeEvent("Departure", "ASC");
            }
        }

        // Each route's list is sorted in place, and a bus never moves to another route.
        for (RouteInfo routeInfo : routes) {
            Collections.sort(routeInfo.getBusData(), new Comparator() {
                @Override
                public int compare(Object bus1, Object bus2) {
                    int result = 0;
                    if(isBusScoreEnabled) {
                        result = compareBusScore((BusData) bus1, (BusData) bus2);
                    }
                    else { // Sort by ASC/DESC
                        if (sortType == BUS_SORT.RATING) {
                            // If either bus lacks a rating, the pair compares as equal and keeps
                            // its order; otherwise higher total rating comes first.
                            if (((BusData) bus1).getBusRating() != null && ((BusData) bus2).getBusRating() != null) {
                                result = compareDoubles(((BusData) bus1).getBusRating().getTotRt(),
                                        ((BusData) bus2).getBusRating().getTotRt(), false);
                            }
                        }
                        else if (sortType == BUS_SORT.FARE) {
                            // Ascending by discounted fare, so the cheapest bus comes first.
                            result = compareDoubles(((BusData) bus1).getDiscountedFare(),
                                    ((BusData) bus2).getDiscountedFare(), true);
                        }
                        else if (sortType == BUS_SORT.PREVIOUSLY_BOOKED) {
                            result = comparePreviouslyBooked((BusData) bus1, (BusData) bus2);
                        }
                        else {
                            // Departure strings are parsed to milliseconds and the earliest comes
                            // first; a missing time on either bus makes the pair compare as equal.
                            if (((BusData) bus1).getDepartureTime() != null && ((BusData) bus2).getDepartureTime() != null) {
                                result = compareDoubles(SortingView.parseDateToMillis(((BusData) bus1).getDepartureTime()),
                                        SortingView.parseDateToMillis(((BusData) bus2).getDepartureTime()), true);
                            }
                        }
                    }
                    return result;
                }

                // Descending, so the highest bus score comes first.
                private int compareBusScore(BusData bus1, BusData bus2) {
                    return compareDoubles(bus1.getBusScore(), bus2.getBusScore(), false);
                }
            });
        }

    }


    /**
     * Returns 0 for equal values; otherwise, for x=3 and y=5, ascending gives -1 (x first) and
     * descending gives 1 (y first).
     */
    private static int compareDoubles(double x, double y, boolean isAsc) {
        int res = 0;
        if (x != y) {
            if (isAsc)
                res = x > y ? 1 : -1;
            else
                res = x > y ? -1 : 1;
        }
        return res;
    }

    /**
     * Booked buses come before unbooked ones. Between two booked buses, the lower rank comes
     * first: rank 0 before rank 2 returns -1. Two unbooked buses compare as 0.
     */
    private static int comparePreviouslyBooked(BusData bus1, BusData bus2) {
        int result = -1;
        if (bus1.isPreviouslyBooked() && bus2.isPreviouslyBooked()) {
            if(bus1.getPreviousBusSort() > bus2.getPreviousBusSort()){
                result = 1;
            } else if (bus1.getPreviousBusSort() < bus2.getPreviousBusSort()){
                result = -1;
            } else {
                result = 0;
            }
        } else if (bus1.isPreviouslyBooked() != bus2.isPreviouslyBooked()) {
            result = bus1.isPreviouslyBooked() ? -1 : 1;
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * Scans in list order and stops at the first entry whose route id string equals the bus's
     * route id as a string, storing that index as the rank, so a match at index 1 gives rank 1.
     * Each non-matching entry with both ids present sets the rank to Integer.MAX_VALUE first.
     */
    private boolean checkPreviouslyBooked(List<JourneyFeatureData> prevBookedBusesList, BusData busData) {
        for(int i=0;i<prevBookedBusesList.size();i++){
            JourneyFeatureData item = prevBookedBusesList.get(i);
            if(item!=null && item.getRouteId() !=null && busData != null && busData.getRouteId() !=null) {
                if (item.getRouteId().compareTo(busData.getRouteId().toString()) == 0) {
                    busData.setPreviousBusSort(i);
                    return true;
                } else {
                    busData.setPreviousBusSort(Integer.MAX_VALUE);
                }
            }
        }
        return false;
    }

    /**
     * Returns null when there are no stored bookings or when anything throws, and an empty list
     * when bookings exist but none yields journey data; the result is ordered newest journey
     * first, so the index used as a rank measures how recent the trip was.
     */
    private List<JourneyFeatureData> loadPreviousBookedJourneys() {
        List<JourneyFeatureData> prevBookedBusesList = null;
        try {
            ArrayList<MyBooking> previousBooking = SnappyDbHelper.getInstance().getMyBookings(App.getContext());
            List<MyBooking> previousBusBookings = new ArrayList<>();
            if(previousBooking.size()>0) {
                for(MyBooking item: previousBooking){
                    // Only bus bookings can be matched against route ids.
                    if(item.getBookingType() == MyBooking.BOOKING_TYPE.BUS){
                        previousBusBookings.add(item);
                    }
                }
                // Descending by date of journey, so the most recent trip gets index 0.
                Collections.sort(previousBusBookings, new Comparator() {
                    @Override
                    public int compare(Object lhs, Object rhs) {
                        int result = -1;
                        if (((MyBooking) lhs).getDateOfJourney() > ((MyBooking) rhs).getDateOfJourney()) {
                            result = -1;
                        } else if (((MyBooking) lhs).getDateOfJourney() < ((MyBooking) rhs).getDateOfJourney()) {
                            result = 1;
                        } else {
                            result = 0;
                        }
                        return result;
                    }
                });

                prevBookedBusesList = new ArrayList<>();
                if(previousBusBookings.size()>0){
                    for (MyBooking bus : previousBusBookings) {
                        try {
                            // A booking without stored journey data is skipped rather than added
                            // as null.
                            JourneyFeatureData prevBus = SnappyDbHelper.getInstance().getJourneyFeatureData(App.getContext(), bus.getId());
                            if(prevBus!=null){
                                prevBookedBusesList.add(prevBus);
                            }
                        } catch (SnappydbException e) {
                            // A lookup failure skips only that booking; the others are still
                            // loaded.
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Null is treated by populateBusData the same as having no previous bookings.
            prevBookedBusesList = null;
        }
        return  prevBookedBusesList;
    }
}
