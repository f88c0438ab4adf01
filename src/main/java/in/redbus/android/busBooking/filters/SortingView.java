/*
 * Shows a row of three sort toggles (ratings, departure, price) and turns a toggle's state into
 * one sort choice that can be applied to bus lists. When a toggle changes, onStateChanged resets
 * the other two, works out the single active sort and hands it to the SortingViewListener as a
 * SortData. Callers then pass that SortData to the static sortBusData, which logs the choice and
 * sorts each route's buses in place. setActiveSort goes the other way, pushing a saved sort back
 * into a toggle.
 */
package in.redbus.android.busBooking.filters;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import com.lorralin.core.entities.common.BusData;
import com.lorralin.core.entities.common.RouteInfo;
import in.redbus.android.events.BusEvents;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@EvdezoInclude
public class SortingView extends LinearLayout implements ThreeStateView.ThreeStateViewListener {

    /**
     * Each toggle holds one sort key; onStateChanged keeps at most one of them in an ASC or DESC
     * state.
     */
    private final ThreeStateView ratingsView, departureView, priceView;
    private SortingViewListener listener;

    public SortingView(Context context) {
        this(context, null);
    }

    public SortingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SortingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View view= LayoutInflater.from(context).inflate(R.layout.sorting_layout, this, true);
        ratingsView= (ThreeStateView) view.findViewById(R.id.sort_ratings);
        departureView= (ThreeStateView) view.findViewById(R.id.sort_departure);
        priceView= (ThreeStateView) view.findViewById(R.id.sort_price);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.sort_holder);
        View ratingsSplit = findViewById(R.id.rating_split);

        // With ratings turned off for the country, the ratings toggle and its divider are hidden
        // and the other two toggles get a layout weight of 1.5 each so they fill the row.
        if(!App.getCountryFeatures().isRatingsEnabled()){
            ratingsView.setVisibility(GONE);
            ratingsSplit.setVisibility(View.GONE);
            departureView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    1.5f));
            priceView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    1.5f));
        }

        // ThreeStateView.setState calls its listener without a null check, so these must be
        // registered before setActiveSort can run.
        ratingsView.setListener(this);
        departureView.setListener(this);
        priceView.setListener(this);
    }

    @EvdezoInclude
    public enum Sort{NONE, DEPARTURE, PRICE, RATINGS}

    public interface SortingViewListener{
        void onSortChanged(SortData sort);
    }

    @Override
    public void onStateChanged(int id, ThreeStateView.State state) {
        // Resetting first means getActiveSort sees only the toggle that just changed; reset does
        // not call back, so this does not loop.
        resetOtherViews(id);
        // The listener is called without a null check, so setSortingViewListener must run before
        // the user can tap a toggle.
        listener.onSortChanged(getActiveSort());
    }

    public static void sortBusData(SortData sortType, List<RouteInfo> busData){
        // An INACTIVE state, which is what Sort.NONE from getActiveSort carries, leaves the lists
        // untouched; in any other state only DESC counts as descending.
        if(sortType.getState()== ThreeStateView.State.INACTIVE)return;
        switch (sortType.getSort()){
            case RATINGS:
                BusEvents.onRatingsSortApplied();
                RBAnalyticsEventDispatcher.getInstance().getSortEvents().sendRatingsSortEvent(sortType.getState() == ThreeStateView.State.ASC ? "ASC" : "DESC");
                sortList(sortType.getState()== ThreeStateView.State.ASC, Sort.RATINGS, busData);
                break;
            case DEPARTURE:
                BusEvents.onDepartureSortApplied();
                RBAnalyticsEventDispatcher.getInstance().getSortEvents().sendDepartureSortEvent(sortType.getState() == ThreeStateView.State.ASC ? "ASC" : "DESC");
                sortList(sortType.getState()== ThreeStateView.State.ASC, Sort.DEPARTURE, busData);
                break;
            case PRICE:
                BusEvents.onPriceSortApplied();
                RBAnalyticsEventDispatcher.getInstance().getSortEvents().sendPriceSortEvent(sortType.getState() == ThreeStateView.State.ASC ? "ASC" : "DESC");
                sortList(sortType.getState()== ThreeStateView.State.ASC, Sort.PRICE, busData);
                break;
        }
    }

    /**
     * Toggles are matched by view id, so this relies on the three ids in the layout being
     * distinct.
     */
    private void resetOtherViews(int activeViewId) {
        if(ratingsView.getId()!=activeViewId){
            ratingsView.reset();
        }

        if(departureView.getId()!=activeViewId){
            departureView.reset();
        }

        if(priceView.getId()!=activeViewId){
            priceView.reset();
        }
    }

    /**
     * Only the bus list inside each RouteInfo is reordered, in place; the order of the routes
     * themselves is kept. Collections.sort is stable, so buses with equal keys keep their earlier
     * relative order.
     */
    private static void sortList(final boolean isAsc, final Sort sort, List<RouteInfo> buses) {
        for (RouteInfo routeInfo : buses) {
            Collections.sort(routeInfo.getBusData(), new Comparator<BusData>() {
                @Override
                public int compare(BusData b1, BusData b2) {
                    int difference = 0;
                    switch (sort) {
                        case RATINGS:
                            // Buses without a rating are placed after rated buses; two unrated
                            // buses compare as equal.
                            if (b1.getBusRating() != null && b2.getBusRating() != null) {
                                difference = compareValues(b1.getBusRating().getTotRt(), b2.getBusRating().getTotRt(), isAsc);
                            } else if (b1.getBusRating() != null) {
                                difference = -1;
                            } else if (b2.getBusRating() != null) {
                                difference = 1;
                            }
                            break;
                        case DEPARTURE:
                            // An unparseable departure time becomes 0, so such buses come first
                            // when ascending and last when descending.
                            difference = compareValues(parseDateToMillis(b1.getDepartureTime()), parseDateToMillis(b2.getDepartureTime()), isAsc);
                            break;
                        case PRICE:
                            difference = compareValues(b1.getDiscountedFare(), b2.getDiscountedFare(), isAsc);
                            break;
                        default:
                            difference = 0;
                            break;
                    }
                    return difference;
                }
            });
        }
    }

    public void setSortingViewListener(SortingViewListener sortingViewListener) {
        this.listener = sortingViewListener;
    }

    /**
     * For isAsc true, 500 versus 300 gives 1, so the 300 fare sorts first; with isAsc false it
     * gives -1 and 500 sorts first. Equal values give 0.
     */
    private static int compareValues(double value1, double value2, boolean isAsc){
        int result = 0;
        if (value1 != value2) {
            if (isAsc) {
                result = value1 > value2 ? 1 : -1;
            } else {
                result = value1 > value2 ? -1 : 1;
            }
        }
        return result;
    }

    /**
     * If several toggles were somehow active, ratings wins over price and price over departure.
     */
    private SortData getActiveSort() {
        if(ratingsView.isSorted())return new SortData(Sort.RATINGS, ratingsView.getState());
        if(priceView.isSorted())return new SortData(Sort.PRICE, priceView.getState());
        if(departureView.isSorted())return new SortData(Sort.DEPARTURE, departureView.getState());
        return new SortData(Sort.NONE, ThreeStateView.State.INACTIVE);
    }

    public void setDataToBeSorted(List<RouteInfo> routeInfo){
    }

    /**
     * A NONE sort changes no toggle. Otherwise setState calls back into onStateChanged, which
     * resets the other toggles and reports the sort to the listener.
     */
    public void setActiveSort(SortData currentSort) {
        switch (currentSort.getSort()){
            case PRICE:
                priceView.setState(currentSort.getState());
                break;
            case RATINGS:
                ratingsView.setState(currentSort.getState());
                break;
            case DEPARTURE:
                departureView.setState(currentSort.getState());
        }
    }

    /**
     * Reads a 12-hour time with an English AM/PM marker in the device's default time zone. A
     * string that does not match this pattern gives 0.0 rather than an exception.
     */
    public static double parseDateToMillis(String strDate) {
        SimpleDateFormat ft = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a", Locale.ENGLISH);
        Date d;
        double time = 0.0;
        try {
            Calendar calendar = Calendar.getInstance();
            d = ft.parse(strDate);
            calendar.setTime(d);
            time = calendar.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }
}
