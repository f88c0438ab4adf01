/*
 * Keeps a user's bus-search filter and sort choices and turns them into a reduced, sorted list of
 * routes shown through a view. Choices live in two places. Per-instance flags hold the yes/no and
 * three-state selections, four departure windows and the sort. Static lists of Filterable options
 * are shared by every instance, and each entry's isEnabled marks a picked value. Touch handlers
 * and state setters change the flags and push matching states to the view, so setView must run
 * before any of them. changeBusNumberUiForFilter and changeBusNumberUiForSort run filter over the
 * model's original list and hand the result to the view, sendFilterEvents reports the active
 * choices, and cancelFilters clears them all.
 */
package in.redbus.android.data.objects;

import com.google.gson.Gson;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.busBooking.filters.FilterInterface;
import in.redbus.android.busBooking.filters.SortData;
import in.redbus.android.busBooking.filters.SortingView;
import in.redbus.android.busBooking.filters.ThreeStateView;
import com.lorralin.core.entities.common.Amenities;
import com.lorralin.core.entities.common.BoardingPointData;
import com.lorralin.core.entities.common.BusData;
import com.lorralin.core.entities.common.RouteInfo;
import in.redbus.android.events.BusEvents;
import in.redbus.android.root.Model;
import in.redbus.android.util.L;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the bus-list filter and sort choices and applies them to search results. Every method
 * first asks EvdezoCrashReporter for a patch. When one exists and does not call through, its
 * result replaces the method body; otherwise the body below runs.
 */
@EvdezoInclude
public class Filter implements FilterInterface.Presenter, Serializable {

    /**
     * Shared option lists read by filter, sendFilterEvents and resetStates; an entry counts as
     * picked only when its isEnabled is non-null and true, and reset swaps all five for new empty
     * lists.
     */
    public static List<Filterable> travels = new ArrayList<>();
    public static List<Filterable> boardingPoints = new ArrayList<>();
    public static List<Filterable> droppingPoints = new ArrayList<>();
    public static List<Filterable> amenities = new ArrayList<>();
    public static List<Filterable> busTypes = new ArrayList<>();
    /**
     * Public and set directly by callers; when true, filter drops buses that have a P42 object
     * whose getRgb() is not 1, while a bus with no P42 is kept.
     */
    public boolean RB_GUARANTEE;
    /**
     * Three-state: null means no restriction, true keeps only AC buses and false keeps only non-AC
     * buses; SLEEPER below follows the same rule for sleeper berths.
     */
    private Boolean AC = null;
    private Boolean SLEEPER = null;
    /**
     * When true, filter drops buses whose total rating is 2.75 or lower, so 2.75 is removed and
     * 2.76 is kept; a bus with no rating object is kept.
     */
    private boolean HIGH_RATE = false;
    /**
     * These flags record that a multi-choice list has at least one picked entry; filter reads the
     * picked values from the static list named the same way.
     */
    private boolean TRAVELS = false;
    private boolean BOARDING_POINT = false;
    private boolean DROPPING_POINT = false;
    private boolean GPS = false;
    private boolean CABS = false;
    private boolean ALREADY_BOOKED_BUSES = false;
    /**
     * Departure windows in hours of the day: 1 is 6 to 12, 2 is 12 to 18, 3 is 18 to 24 and 4 is 0
     * to 6; a bus survives if it falls in any selected window.
     */
    private boolean timeFrame1 = false;
    private boolean timeFrame2 = false;
    private boolean timeFrame3 = false;
    private boolean timeFrame4 = false;
    /**
     * When true, filter keeps only buses whose RBP campaign is present and reports isValid().
     */
    private boolean OPERATOR_OFFER;
    /**
     * Starts as no sort; isActive treats any sort other than NONE as active, and filter applies it
     * after removing buses.
     */
    private SortData SORT = new SortData(SortingView.Sort.NONE, ThreeStateView.State.INACTIVE);
    /**
     * Receiver of every UI update in this class; it is used without a null check, so it must be
     * set before any method that updates the UI.
     */
    private FilterInterface.View view;
    private boolean AMENITIES = false;
    private boolean EXTRA_BUS_TYPE = false;
    /**
     * Holds the last result of filter from the two changeBusNumberUi methods; it is null when
     * filtering left nothing.
     */
    private List<RouteInfo> alteredList;

    /**
     * setDepartureTimeFilter reads the window flags through these getters rather than the fields,
     * so a patch on a getter also changes what the view shows.
     */
    public boolean isTimeFrame1() {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(Filter.class, "isTimeFrame1", null)) != null) {
            if (!patch.callSuper())
                return Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint()));
        }
        return timeFrame1;
    }

    /**
     * Stores the flag only, with no view update; the new window takes effect on the next filter
     * call.
     */
    public void setTimeFrame1(boolean timeFrame1) {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(Filter.class, "setTimeFrame1", new Class[]{Boolean.TYPE})) != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{timeFrame1}).toPatchJoinPoint());
                return;
            }
        }
        this.timeFrame1 = timeFrame1;
    }

    /**
     * Getter for the 12 to 18 window, read by setDepartureTimeFilter.
     */
    public boolean isTimeFrame2() {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(Filter.class, "isTimeFrame2", null)) != null) {
            if (!patch.callSuper())
                return Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint()));
        }
        return timeFrame2;
    }

    /**
     * Stores the 12 to 18 flag only; the view is not told.
     */
    public void setTimeFrame2(boolean timeFrame2) {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(Filter.class, "setTimeFrame2", new Class[]{Boolean.TYPE})) != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{timeFrame2}).toPatchJoinPoint());
                return;
            }
        }
        this.timeFrame2 = timeFrame2;
    }

    /**
     * Getter for the 18 to 24 window, read by setDepartureTimeFilter.
     */
    public boolean isTimeFrame3() {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(Filter.class, "isTimeFrame3", null)) != null) {
            if (!patch.callSuper())
                return Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint()));
        }
        return timeFrame3;
    }

    /**
     * Stores the 18 to 24 flag only; the view is not told.
     */
    public void setTimeFrame3(boolean timeFrame3) {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(Filter.class, "setTimeFrame3", new Class[]{Boolean.TYPE})) != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{timeFrame3}).toPatchJoinPoint());
                return;
            }
        }
        this.timeFrame3 = timeFrame3;
    }

    /**
     * Getter for the 0 to 6 window, read by setDepartureTimeFilter.
     */
    public boolean isTimeFrame4() {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(Filter.class, "isTimeFrame4", null)) != null) {
            if (!patch.callSuper())
                return Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint()));
        }
        return timeFrame4;
    }

    /**
     * Stores the 0 to 6 flag only; the view is not told.
     */
    public void setTimeFrame4(boolean timeFrame4) {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(Filter.class, "setTimeFrame4", new Class[]{Boolean.TYPE})) != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{timeFrame4}).toPatchJoinPoint());
                return;
            }
        }
        this.timeFrame4 = timeFrame4;
    }

    /**
     * Sets the flag without checking boardingPoints; if it is true while no entry is picked, the
     * selected list is empty and filter drops every bus that has a boarding-point list.
     */
    @Override
    public void setBoardingPointFilter(boolean boardingPointFilter) {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(Filter.class, "setBoardingPointFilter", new Class[]{Boolean.TYPE})) != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{boardingPointFilter}).toPatchJoinPoint());
                return;
            }
        }
        BOARDING_POINT = boardingPointFilter;
    }

    /**
     * Stores the amenities flag only; the picked values come from the static amenities list when
     * filter runs.
     */
    @Override
    public void setAmenitiesFilter(boolean amenitiesFilter) {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(Filter.class, "setAmenitiesFilter", new Class[]{Boolean.TYPE})) != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{amenitiesFilter}).toPatchJoinPoint());
                return;
            }
        }
        AMENITIES = amenitiesFilter;
    }

    /**
     * Stores the extra bus type flag only; filter then matches each bus's formatted type against
     * the picked busTypes values.
     */
    @Override
    public void setExtraBusTypeFilter(boolean extraBusTypeFilter) {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(Filter.class, "setExtraBusTypeFilter", new Class[]{Boolean.TYPE})) != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{extraBusTypeFilter}).toPatchJoinPoint());
                return;
            }
        }
        EXTRA_BUS_TYPE = extraBusTypeFilter;
    }

    /**
     * Same rule as the boarding-point setter: with the flag on and nothing picked, every bus that
     * has a dropping-point list is removed.
     */
    @Override
    public void setDroppingPointFilter(boolean droppingPointFilter) {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(Filter.class, "setDroppingPointFilter", new Class[]{Boolean.TYPE})) != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{droppingPointFilter}).toPatchJoinPoint());
                return;
            }
        }
        DROPPING_POINT = droppingPointFilter;
    }

    /**
     * Stores the travels flag only; with it on, filter keeps a bus only when its operator name
     * matches a picked travels entry.
     */
    @Override
    public void setTravelsFilter(boolean travelsFilter) {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(Filter.class, "setTravelsFilter", new Class[]{Boolean.TYPE})) != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{travelsFilter}).toPatchJoinPoint());
                return;
            }
        }
        TRAVELS = travelsFilter;
    }

    /**
     * Returns true at the first entry whose isEnabled is non-null and true; for example [null,
     * false, true] returns true at the third entry, while an empty or all-null list gives false.
     */
    public Boolean checkIfEnabled(List<Filterable> list) {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(Filter.class, "checkIfEnabled", new Class[]{List.class})) != null) {
            if (!patch.callSuper())
                return (Boolean) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{list}).toPatchJoinPoint());
        }
        for (Filterable filterable : list) {
            if (filterable.isEnabled != null && filterable.getIsEnabled()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps a tab position to its flag: 0 travels, 1 boarding points, 2 dropping points, 3
     * amenities and 4 extra bus type; any other position changes nothing. The flag is computed
     * from the list passed in, not from the static list.
     */
    @Override
    public void applyFilterStates(int position, List<Filterable> list) {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(Filter.class, "applyFilterStates", new Class[]{Integer.TYPE, List.class})) != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{position, list}).toPatchJoinPoint());
                return;
            }
        }
        switch (position) {
            case 0:
                TRAVELS = checkIfEnabled(list);
                break;
            case 1:
                BOARDING_POINT = checkIfEnabled(list);
                break;
            case 2:
                DROPPING_POINT = checkIfEnabled(list);
                break;
            case 3:
                AMENITIES = checkIfEnabled(list);
                break;
            case 4:
                EXTRA_BUS_TYPE = checkIfEnabled(list);
                break;
        }
    }

    /**
     * Public twin of setAlreadyBookedBusesState: it stores the flag, then shows the selected or
     * reset state on the view.
     */
    public void filterAlreadyBookedBusesForThisRoute(boolean alreadyBookedBusesFlag) {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(Filter.class, "filterAlreadyBookedBusesForThisRoute", new Class[]{Boolean.TYPE})) != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{alreadyBookedBusesFlag}).toPatchJoinPoint());
                return;
            }
        }
        ALREADY_BOOKED_BUSES = alreadyBookedBusesFlag;

        if (ALREADY_BOOKED_BUSES) {
            view.showAlreadyBookedFilterSelected(); //Update Ui to show the Filter has been selected
        } else {
            view.showAlreadyBookedFilterReset();//Update Ui to show that the Filter has been reset
        }
    }


    /**
     * Can only set AC to true or false, never back to null; the touch handlers and cancelFilters
     * are the paths that clear it.
     */
    public void setAc(boolean ac) {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(Filter.class, "setAc", new Class[]{Boolean.TYPE})) != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{ac}).toPatchJoinPoint());
                return;
            }
        }
        AC = ac;
    }

    /**
     * Precondition: AC must already hold a value, because the Boolean field is unboxed to the
     * primitive return type.
     */
    public boolean getAc() {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(Filter.class, "getAc", null)) != null) {
            if (!patch.callSuper()) {
                return Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint()));
            }
        }
        return AC;
    }

    /**
     * Copies eight flags from the other filter. The time windows, travels, boarding and dropping
     * flags, operator offer, RB_GUARANTEE, sort and view are left unchanged, and the option lists
     * are already shared through the static fields.
     */
    public void copy(Filter copyOfFilter) {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(Filter.class, "copy", new Class[]{Filter.class})) != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{copyOfFilter}).toPatchJoinPoint());
                return;
            }
        }
        this.AC = copyOfFilter.AC;
        this.SLEEPER = copyOfFilter.SLEEPER;
        this.GPS = copyOfFilter.GPS;
        this.CABS = copyOfFilter.CABS;
        this.HIGH_RATE = copyOfFilter.HIGH_RATE;
        this.AMENITIES = copyOfFilter.AMENITIES;
        this.EXTRA_BUS_TYPE = copyOfFilter.EXTRA_BUS_TYPE;
        this.ALREADY_BOOKED_BUSES = copyOfFilter.ALREADY_BOOKED_BUSES;
    }

    /**
     * The view must be set before calling any method that pushes state to it, such as
     * setFilterStates or the touch handlers.
     */
    public void setView(FilterInterface.View view) {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(Filter.class, "setView", new Class[]{FilterInterface.View.class})) != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{view}).toPatchJoinPoint());
                return;
            }
        }
        this.view = view;
    }

    /**
     * Returns the shared static list itself, so changes to its entries are seen by every Filter
     * and by later filter calls.
     */
    public List<Filterable> getTravels() {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(Filter.class, "getTravels", null)) != null) {
            if (!patch.callSuper())
                return (List<Filterable>) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
        return travels;
    }

    /**
     * An instance method that replaces the static list for all instances; the parameter shadows
     * the field, which is why the assignment names Filter.travels.
     */
    public void setTravels(List<Filterable> travels) {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(Filter.class, "setTravels", new Class[]{List.class})) != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{travels}).toPatchJoinPoint());
                return;
            }
        }
        Filter.travels = travels;
    }

    /**
     * Returns the shared boarding-point list, the same object filter reads.
     */
    public List<Filterable> getBoardingPoints() {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(Filter.class, "getBoardingPoints", null)) != null) {
            if (!patch.callSuper())
                return (List<Filterable>) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
        return boardingPoints;
    }

    /**
     * Replaces the shared boarding-point list for every instance.
     */
    public void setBoardingPoints(List<Filterable> boardingPoints) {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(Filter.class, "setBoardingPoints", new Class[]{List.class})) != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{boardingPoints}).toPatchJoinPoint());
                return;
            }
        }
        Filter.boardingPoints = boardingPoints;
    }

    /**
     * Returns the shared dropping-point list, the same object filter reads.
     */
    public List<Filterable> getDroppingPoints() {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(Filter.class, "getDroppingPoints", null)) != null) {
            if (!patch.callSuper())
                return (List<Filterable>) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
        return droppingPoints;
    }

    /**
     * Replaces the shared dropping-point list for every instance.
     */
    public void setDroppingPoints(List<Filterable> droppingPoints) {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(Filter.class, "setDroppingPoints", new Class[]{List.class})) != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{droppingPoints}).toPatchJoinPoint());
                return;
            }
        }
        Filter.droppingPoints = droppingPoints;
    }

    /**
     * Returns the shared amenities list, the same object filter reads.
     */
    public List<Filterable> getAmenities() {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(Filter.class, "getAmenities", null)) != null) {
            if (!patch.callSuper())
                return (List<Filterable>) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
        return amenities;
    }

    /**
     * Replaces the shared amenities list for every instance.
     */
    public void setAmenities(List<Filterable> amenities) {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(Filter.class, "setAmenities", new Class[]{List.class})) != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{amenities}).toPatchJoinPoint());
                return;
            }
        }
        Filter.amenities = amenities;
    }

    /**
     * Returns the shared bus type list whose picked values filter compares with formatted types.
     */
    public List<Filterable> getBusTypes() {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(Filter.class, "getBusTypes", null)) != null) {
            if (!patch.callSuper())
                return (List<Filterable>) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
        return busTypes;
    }

    /**
     * Replaces the shared bus type list for every instance.
     */
    public void setBusTypes(List<Filterable> list) {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(Filter.class, "setBusTypes", new Class[]{List.class})) != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{list}).toPatchJoinPoint());
                return;
            }
        }
        Filter.busTypes = list;
    }

    /**
     * Works in place. For each route it copies the current bus data, removes rejected buses from
     * the copy and writes the copy back. Then it sorts, drops empty routes and labels with nothing
     * under them, and recounts the remaining labels. It returns the same list object, or null when
     * nothing is left. Each call starts from whatever bus data the routes hold at that moment.
     */
    public List<RouteInfo> filter(List<RouteInfo> list) {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(Filter.class, "filter", new Class[]{List.class})) != null) {
            if (!patch.callSuper())
                return (List<RouteInfo>) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{list}).toPatchJoinPoint());
        }
        for (RouteInfo routeInfo : list) {
            // A separate list per route, so removals never touch the list being iterated, which
            // would otherwise throw ConcurrentModificationException.
            List<BusData> busDataList = new ArrayList<>();
            if (routeInfo != null) {
                List<BusData> originalBusData = routeInfo.getBusData();
                busDataList.addAll(originalBusData);
                // The picked values are rebuilt from the static lists for each route; within one
                // call they are the same every time.
                List<String> selectedDroppingPoints = getSelectedArray(droppingPoints);
                List<String> selectedBoardingPoints = getSelectedArray(boardingPoints);
                List<String> selectedAmenities = getSelectedArray(amenities);
                List<String> selectedBusTypes = getSelectedArray(busTypes);

                // Iterate the route's own list and remove rejected buses from the copy
                for (BusData busData : originalBusData) {
                    // When AC is true, non-AC buses go; when it is false, AC buses go. The
                    // continue skips the remaining tests for a bus that is already removed.
                    if (AC != null) {
                        if (AC && !busData.getBusCategory().getIsAc()) {
                            busDataList.remove(busData);
                            continue;
                        } else if (!AC && busData.getBusCategory().getIsAc()) {
                            busDataList.remove(busData);
                            continue;
                        }
                    }

                    // Same three-state test as AC, applied to the sleeper flag of the bus
                    // category.
                    if (SLEEPER != null) {
                        if (SLEEPER && !busData.getBusCategory().getIsSleeper()) {
                            busDataList.remove(busData);
                            continue;
                        } else if (!SLEEPER && busData.getBusCategory().getIsSleeper()) {
                            busDataList.remove(busData);
                            continue;
                        }
                    }

                    // A rating of exactly 2.75 fails because the test is at or below; a bus with
                    // no rating object passes.
                    if (HIGH_RATE) {
                        if (busData.getBusRating() != null && busData.getBusRating().getTotRt() <= 2.75) {
                            busDataList.remove(busData);
                            continue;
                        }
                    }

                    // Amenity code 19 must be present in the bus's code list; a bus whose code
                    // list is null is kept.
                    if (GPS) {
                        if (busData.getAmenityCodeList() != null && !busData.getAmenityCodeList().contains(19)) {
                            busDataList.remove(busData);
                            continue;
                        }
                    }

                    // Only Boolean.TRUE passes, so a null or false cab service value removes the
                    // bus.
                    if (CABS) {
                        if (!Boolean.TRUE.equals(busData.isCabService())) {
                            busDataList.remove(busData);
                            continue;
                        }
                    }

                    // Only a P42 whose getRgb() is not 1 removes the bus; a null P42 keeps it.
                    if (RB_GUARANTEE) {
                        if ((busData.getP42() != null) && ((busData.getP42().getRgb()) != 1)) {
                            busDataList.remove(busData);
                            continue;
                        }
                    }

                    // Builds a Filterable with the operator name in both fields and enabled set to
                    // true, and relies on Filterable equality to find it in travels. There is no
                    // continue here, so the later tests still run, and removing an element already
                    // gone from the list leaves it unchanged.
                    if (TRAVELS) {
                        if (!travels.contains(new Filterable(busData.getTravelsName(), busData.getTravelsName(), true))) {
                            busDataList.remove(busData);
                        }
                    }

                    // A bus that fails the dropping-point test is removed and the remaining tests
                    // are skipped for it. A bus with no dropping-point list is kept.
                    if (DROPPING_POINT) {
                        if (busData.getDroppingPointsList() != null) {
                            boolean contains = false;
                            for (BoardingPointData data : busData.getDroppingPointsList()) {
                                // This is a case-insensitive match against each selected name, so
                                // a point counts as selected only when its whole name matches.
                                if (containsIgnoreCase(selectedDroppingPoints, data.getName())) {
                                    contains = true;
                                    break;
                                }
                            }

                            if (!contains) {
                                busDataList.remove(busData);
                                continue;
                            }
                        }
                    }

                    // Unlike the dropping-point test, a failed match here does not skip the later
                    // tests.
                    if (BOARDING_POINT) {
                        if (busData.getBoardingPointsList() != null) {
                            boolean contains = false;

                            for (BoardingPointData data : busData.getBoardingPointsList()) {
                                // This uses the same match as for dropping points. A bus with no
                                // boarding-point list is kept.
                                if (containsIgnoreCase(selectedBoardingPoints, data.getName())) {
                                    contains = true;
                                    break;
                                }
                            }

                            if (!contains) {
                                busDataList.remove(busData);
                            }
                        }
                    }

                    // A bus passes if any one of its amenity values is among the picked values,
                    // compared exactly and case-sensitively; a null amenity list keeps the bus.
                    if (AMENITIES) {
                        if (busData.getAmenitiesList() != null) {
                            boolean contains = false;

                            for (Amenities data : busData.getAmenitiesList()) {
                                if (selectedAmenities.contains(data.getValue())) {
                                    contains = true;
                                    break;
                                }
                            }

                            if (!contains) {
                                busDataList.remove(busData);
                            }
                        }
                    }

                    // A missing campaign or one whose isValid() is false removes the bus.
                    if (OPERATOR_OFFER) {
                        if (busData.getRBPCampaign() == null || !busData.getRBPCampaign().isValid()) {
                            busDataList.remove(busData);
                        }
                    }

                    // A null vt removes the bus. Otherwise the formatted type must appear exactly
                    // in the picked busTypes values; for example "semi_sleeper" becomes "SEMI
                    // SLEEPER" before the lookup.
                    if (EXTRA_BUS_TYPE) {
                        if (busData.getVt() == null || (busData.getVt() != null && !selectedBusTypes.contains(formatBusType(busData.getVt())))) {
                            busDataList.remove(busData);
                        }
                    }

                    // Keeps only buses marked as previously booked by this user.
                    if (ALREADY_BOOKED_BUSES) {
                        if (!busData.isPreviouslyBooked()) {
                            busDataList.remove(busData);
                        }
                    }
                }

                // The pattern uses a 12-hour clock with an AM/PM marker, parsed in the default
                // locale, and a new formatter is made per route. The window pass walks the full
                // original list again, so a bus already removed above is simply removed again with
                // no effect.
                DateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");
                if (timeFrame1 || timeFrame2 || timeFrame3 || timeFrame4) {
                    for (BusData selected : originalBusData) {
                        try {
                            // Each bus is parsed on its own, so one bad departure string affects
                            // only that bus.
                            Date date = sdf.parse(selected.getDepartureTime());
                            Calendar mcurrentTime = Calendar.getInstance();
                            mcurrentTime.setTime(date);

                            // Turns the time into fractional hours; for example 07:30:00 PM gives
                            // 19 + 30/60 = 19.5, which falls in window 3. Both ends of each range
                            // are inclusive, so 12.0 matches windows 1 and 2, and 0.0 matches
                            // window 4.
                            float currTime = (float) mcurrentTime.get(Calendar.HOUR_OF_DAY) + (float) mcurrentTime.get(Calendar.MINUTE) / 60F;
                            // Keep the bus if its departure falls in any selected time frame
                            if (timeFrame1 && currTime <= 12F && currTime >= 6F
                                    || timeFrame2 && currTime <= 18F && currTime >= 12F
                                    || timeFrame3 && currTime <= 24F && currTime >= 18F
                                    || timeFrame4 && currTime <= 6F && currTime >= 0F) {
                                continue;
                            }
                            // Reached only when no selected window contains the departure time.
                            busDataList.remove(selected);
                        } catch (Exception e) {
                            // On a parse failure the stack trace is printed and the bus stays in
                            // the list, because the removal above is never reached.
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Replaces the route's bus data with the filtered copy, so a later call on the same
            // route objects starts from this reduced set.
            routeInfo.setBusData(busDataList);
        }
        // Sorting runs over the whole list before empty routes are pruned. The filters-applied
        // event fires once per call, whatever the result.
        SortingView.sortBusData(SORT, list);
        BusEvents.onFiltersApplied();

        /*
          Removing RouteInfo entries with no BusData, except boarding/dropping point labels.
         */
        for (Iterator<RouteInfo> iterator = list.listIterator(); iterator.hasNext(); ) {
            // Labels are kept even when their own bus data is empty; the second pass decides
            // whether they stay.
            RouteInfo route = iterator.next();
            if (route.getBusData().size() == 0 && !route.isBpDpLabel()) {
                iterator.remove();
            }
        }

        /*
          Removing labels followed by another label or at the end of the list, and updating the text of the remaining labels.
         */
        for (Iterator<RouteInfo> iterator = list.listIterator(); iterator.hasNext(); ) {
            // Trace of [L1, L2, r1, L3]: L1 is removed because L2 follows it; L2 is kept and
            // recounted from r1; L3 is removed because it is last, leaving [L2, r1].
            RouteInfo route = iterator.next();
            // The next element is found through indexOf on the list, which has already been
            // shortened by earlier removals, so it reflects the current order.
            if (route.isBpDpLabel() && iterator.hasNext() && list.get(list.indexOf(route) + 1).isBpDpLabel()) {
                iterator.remove();
            } else if (route.isBpDpLabel() && !iterator.hasNext()) {
                iterator.remove();
            } else if (route.isBpDpLabel() && iterator.hasNext()) {
                route.setDisplayName(getUpdatedLabel(list, route));
            }
        }

        // Null rather than an empty list, so callers can tell that nothing is left;
        // changeBusNumberUiForFilter shows the no-buses state in that case.
        return list.size() > 0 ? list : null;
    }

    /**
     * Sums the bus counts of the routes after the label, up to the next label or the end of the
     * list. For example, routes with 3 and 2 buses give 5. The count picks the plural form and is
     * also passed with source and destination as format arguments.
     */
    private String getUpdatedLabel(List<RouteInfo> list, RouteInfo route) {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(Filter.class, "getUpdatedLabel", new Class[]{List.class, RouteInfo.class})) != null) {
            if (!patch.callSuper())
                return (String) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{list, route}).toPatchJoinPoint());
        }
        int totalBus = 0;
        String routeName = route.getSrc();
        String dest = route.getDestination();

        for (int i = list.indexOf(route) + 1; i < list.size(); i++) {
            if (list.get(i).isBpDpLabel()) {
                break;
            } else {
                totalBus = totalBus + list.get(i).getBusData().size();
            }
        }

        return App.getContext().getResources().getQuantityString(R.plurals.bp_dp_label, totalBus, routeName, dest, totalBus);
    }

    /**
     * Sends one event per active choice, and one per picked value for travels, boarding points,
     * dropping points and amenities; CABS and the sort send no event. Picked values are read from
     * the shared static lists.
     */
    public void sendFilterEvents() {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(Filter.class, "sendFilterEvents", null)) != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
                return;
            }
        }
        // AC and SLEEPER send an event only when set; false sends the NON- variant.
        if (AC != null) {
            if (AC) {
                RBAnalyticsEventDispatcher.getInstance().getFilterEvents().sendBusTypeFilterEvent("AC");
            } else RBAnalyticsEventDispatcher.getInstance().getFilterEvents().sendBusTypeFilterEvent("NON-AC");
        }

        if (SLEEPER != null) {
            if (SLEEPER) {
                RBAnalyticsEventDispatcher.getInstance().getFilterEvents().sendBusTypeFilterEvent("SLEEPER");
            } else RBAnalyticsEventDispatcher.getInstance().getFilterEvents().sendBusTypeFilterEvent("NON-SLEEPER");
        }

        if (TRAVELS) {
            List<String> toSend = getSelectedArray(getTravels());
            for (int i = 0; i < toSend.size(); i++) {
                RBAnalyticsEventDispatcher.getInstance().getFilterEvents().sendTravelsFilterEvent(toSend.get(i));
            }
        }

        if (BOARDING_POINT) {
            List<String> toSend = getSelectedArray(boardingPoints);
            for (int i = 0; i < toSend.size(); i++) {
                RBAnalyticsEventDispatcher.getInstance().getFilterEvents().sendBoardingPointFilterEvent(toSend.get(i));
            }
        }

        if (DROPPING_POINT) {
            List<String> toSend = getSelectedArray(droppingPoints);
            for (int i = 0; i < toSend.size(); i++) {
                RBAnalyticsEventDispatcher.getInstance().getFilterEvents().sendDroppingPointFilterEvent(toSend.get(i));
            }
        }

        if (HIGH_RATE) {
            RBAnalyticsEventDispatcher.getInstance().getFilterEvents().sendQuickFilterEvent("highRateFilter");
        }

        if (GPS) {
            RBAnalyticsEventDispatcher.getInstance().getFilterEvents().sendQuickFilterEvent("liveTrackingFilter");
        }

        if (RB_GUARANTEE) {
            RBAnalyticsEventDispatcher.getInstance().getFilterEvents().sendQuickFilterEvent("rbgFilter");
        }

        if (OPERATOR_OFFER) {
            RBAnalyticsEventDispatcher.getInstance().getFilterEvents().sendQuickFilterEvent("rbpFilter");
        }

        // Each window sends its hour range as the event label, matching the ranges tested in
        // filter.
        if (timeFrame1) {
            RBAnalyticsEventDispatcher.getInstance().getFilterEvents().sendDepartureTimeFilterEvent("6-12");
        }

        if (timeFrame2) {
            RBAnalyticsEventDispatcher.getInstance().getFilterEvents().sendDepartureTimeFilterEvent("12-18");
        }

        if (timeFrame3) {
            RBAnalyticsEventDispatcher.getInstance().getFilterEvents().sendDepartureTimeFilterEvent("18-24");
        }

        if (timeFrame4) {
            RBAnalyticsEventDispatcher.getInstance().getFilterEvents().sendDepartureTimeFilterEvent("0-6");
        }

        if (AMENITIES) {
            List<String> toSend = getSelectedArray(getAmenities());
            for (int i = 0; i < toSend.size(); i++) {
                RBAnalyticsEventDispatcher.getInstance().getFilterEvents().sendAmenityFilterEvent(toSend.get(i));
            }
        }

        // Extra bus type and already-booked choices send a fixed label, not the picked values.
        if (EXTRA_BUS_TYPE) {
            RBAnalyticsEventDispatcher.getInstance().getFilterEvents().sendBusPreferenceFilterEvent("extraBusTypeFilter");
        }

        if (ALREADY_BOOKED_BUSES) {
            RBAnalyticsEventDispatcher.getInstance().getFilterEvents().sendBusPreferenceFilterEvent("previouslyBookedBusesFilter");
        }
    }

    /**
     * Collects the value of every entry whose isEnabled is non-null and true, in list order; it
     * returns an empty list when nothing is picked.
     */
    private static List<String> getSelectedArray(List<Filterable> list) {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(Filter.class, "getSelectedArray", new Class[]{List.class})) != null) {
            if (!patch.callSuper())
                return (List<String>) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(Filter.class).setArguments(new Object[]{list}).toPatchJoinPoint());
        }
        List<String> selectedValues = new ArrayList<>();
        for (Filterable filterable : list) {
            if (filterable.isEnabled != null && filterable.isEnabled) {
                selectedValues.add(filterable.value);
            }
        }
        return selectedValues;
    }

    /**
     * Null entries are skipped; a null name never matches because equalsIgnoreCase returns false
     * for null; an empty list gives false.
     */
    private static boolean containsIgnoreCase(List<String> values, String name) {
        for (String value : values) {
            if (value != null && value.equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the picks on every entry of the five shared lists but keeps the lists and their
     * entries, unlike reset, which replaces them. Flags such as TRAVELS are left as they are.
     */
    public static void resetStates() {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(Filter.class, "resetStates", null)) != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(Filter.class).setArguments(new Object[0]).toPatchJoinPoint());
                return;
            }
        }
        for (Filterable filterable : droppingPoints) {
            filterable.setIsEnabled(null);
        }

        for (Filterable filterable : travels) {
            filterable.setIsEnabled(null);
        }

        for (Filterable filterable : boardingPoints) {
            filterable.setIsEnabled(null);
        }

        for (Filterable filterable : amenities) {
            filterable.setIsEnabled(null);
        }

        for (Filterable filterable : busTypes) {
            filterable.setIsEnabled(null);
        }
    }

    /**
     * Serializes this object with Gson, logs it and returns it, serializing twice. Gson skips
     * static fields by default, so the shared option lists do not appear. When a patch calls
     * through, Object.toString is returned instead of JSON.
     */
    @Override
    public String toString() {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(Filter.class, "toString", null)) != null) {
            if (!patch.callSuper())
                return (String) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return super.toString();
        } else {
            L.log(new Gson().toJson(this));
            return new Gson().toJson(this);
        }
    }

    /**
     * Checks the flags only, not the picked entries in the static lists; AC and SLEEPER count as
     * active when set to either true or false, and any sort other than NONE counts too.
     */
    public boolean isActive() {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(Filter.class, "isActive", null)) != null && !patch.callSuper()) {
            return Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint()));
        } else if (AC != null
                || SLEEPER != null
                || HIGH_RATE
                || GPS
                || DROPPING_POINT
                || BOARDING_POINT
                || TRAVELS
                || timeFrame1
                || timeFrame2
                || timeFrame3
                || timeFrame4
                || CABS
                || (SORT.getSort() != SortingView.Sort.NONE)
                || OPERATOR_OFFER
                || RB_GUARANTEE
                || AMENITIES
                || EXTRA_BUS_TYPE
                || ALREADY_BOOKED_BUSES) {
            return true;
        }
        return false;
    }

    /**
     * Pushes the whole current state to the view. The state setters it calls reassign the same
     * values, so the stored state does not change. CABS is shown directly rather than through
     * setCabFilterState, which would invert it.
     */
    public void setFilterStates() {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(Filter.class, "setFilterStates", null)) != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
                return;
            }
        }
        // HIGH_RATE, GPS and OPERATOR_OFFER are boxed to fit the setter parameters, so they are
        // never null on this path.
        setRatingFilterState(HIGH_RATE);
        setGPSFilterState(GPS);
        setAcFilterState(AC);
        setSleeperFilterState(SLEEPER);
        setOperatorFilterState(OPERATOR_OFFER);
        setAlreadyBookedBusesState(ALREADY_BOOKED_BUSES);
        setDepartureTimeFilter();
        if (TRAVELS) {
            view.showTravelsFilterSelected();
        } else {
            view.showTravelsFilterReset();
        }

        if (BOARDING_POINT) {
            view.showBoardingPointFilterSelected();
        } else {
            view.showBoardingPointFilterReset();
        }

        if (DROPPING_POINT) {
            view.showDroppingPointFilterSelected();
        } else {
            view.showDroppingPointFilterReset();
        }

        if (AMENITIES) {
            view.showAmenitiesFilterSelected();
        } else {
            view.showAmenitiesFilterReset();
        }

        if (CABS) {
            view.showCabFilterSelected();
        } else {
            view.showCabFilterReset();
        }

        view.setRbGuaranteeFilterState(RB_GUARANTEE);

        if (EXTRA_BUS_TYPE) {
            view.showExtraBusTypeFilterSelected();
        } else {
            view.showExtraBusTypeFilterReset();
        }
    }

    /**
     * Sends only the selected calls for windows that are on; no reset call is made for windows
     * that are off.
     */
    private void setDepartureTimeFilter() {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(Filter.class, "setDepartureTimeFilter", null)) != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
                return;
            }
        }
        Boolean flag6AMTo12PM = this.isTimeFrame1();
        Boolean flag12PMTo6PM = this.isTimeFrame2();
        Boolean flag6PMTo12AM = this.isTimeFrame3();
        Boolean flag12AMTo6AM = this.isTimeFrame4();

        if (flag6AMTo12PM) {
            view.showTimeFrame1Selected();
        }

        if (flag12PMTo6PM) {
            view.showTimeFrame2Selected();
        }

        if (flag6PMTo12AM) {
            view.showTimeFrame3Selected();
        }

        if (flag12AMTo6AM) {
            view.showTimeFrame4Selected();
        }
    }

    /**
     * Stores the flag and updates the view; null and false both show the reset state.
     */
    public void setGPSFilterState(Boolean filterEnabled) {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(Filter.class, "setGPSFilterState", new Class[]{Boolean.class})) != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{filterEnabled}).toPatchJoinPoint());
                return;
            }
        }
        GPS = filterEnabled;
        if (filterEnabled == null) { //Filter = NEUTRAL
            view.showGpsFilterReset();
        } else if (filterEnabled) {
            view.showGpsFilterSelected();
        } else {
            view.showGpsFilterReset();
        }
    }

    /**
     * The stored flag is the inverse of the argument: true sets CABS false and shows reset, while
     * false sets CABS true and shows selected.
     */
    public void setCabFilterState(Boolean filterEnabled) {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(Filter.class, "setCabFilterState", new Class[]{Boolean.class})) != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{filterEnabled}).toPatchJoinPoint());
                return;
            }
        }
        if (filterEnabled) {
            view.showCabFilterReset();
        } else {
            view.showCabFilterSelected();
        }
        CABS = !filterEnabled;
    }

    /**
     * Stores the flag, then shows the matching operator-offer state on the view.
     */
    public void setOperatorFilterState(boolean b) {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(Filter.class, "setOperatorFilterState", new Class[]{Boolean.TYPE})) != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{b}).toPatchJoinPoint());
                return;
            }
        }
        OPERATOR_OFFER = b;
        if (b) {
            view.showOperatorOfferFilterSelected();
        } else {
            view.showOperatorOfferFilterReset();
        }
    }

    /**
     * Stores the three-state value and picks one of three view states: neutral for null, sleeper
     * for true and non-sleeper for false.
     */
    private void setSleeperFilterState(Boolean filterSleeper) {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(Filter.class, "setSleeperFilterState", new Class[]{Boolean.class})) != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{filterSleeper}).toPatchJoinPoint());
                return;
            }
        }
        SLEEPER = filterSleeper;
        if (filterSleeper == null) { //Filter = NEUTRAL
            view.showSleeperFilterNeutral();
        } else if (filterSleeper) {
            view.showSleeperSelected();
        } else {
            view.showNonSleeperSelected();
        }
    }

    /**
     * Same three-way mapping as the sleeper setter, for AC.
     */
    private void setAcFilterState(Boolean filterAC) {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(Filter.class, "setAcFilterState", new Class[]{Boolean.class})) != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{filterAC}).toPatchJoinPoint());
                return;
            }
        }
        AC = filterAC;
        if (filterAC == null) { //Filter = NEUTRAL
            view.showAcFilterNeutral();
        } else if (filterAC) {
            view.showAcSelected();
        } else {
            view.showNonAcSelected();
        }
    }

    /**
     * Private twin of filterAlreadyBookedBusesForThisRoute, called from setFilterStates.
     */
    private void setAlreadyBookedBusesState(boolean alreadyBookedBusesFlag) {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(Filter.class, "setAlreadyBookedBusesState", new Class[]{Boolean.TYPE})) != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{alreadyBookedBusesFlag}).toPatchJoinPoint());
                return;
            }
        }
        ALREADY_BOOKED_BUSES = alreadyBookedBusesFlag;

        if (ALREADY_BOOKED_BUSES) {
            view.showAlreadyBookedFilterSelected(); //Update Ui to show the Filter has been selected
        } else {
            view.showAlreadyBookedFilterReset();//Update Ui to show that the Filter has been reset
        }
    }

    /**
     * Filters the model's original list and reports the total bus count. For example, surviving
     * routes with 4 and 3 buses give 7; a null result shows the no-buses state instead.
     */
    public void changeBusNumberUiForFilter() {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(Filter.class, "changeBusNumberUiForFilter", null)) != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
                return;
            }
        }
        // Filter changes the list it is given and the route objects in it, so this works directly
        // on whatever the model returns.
        alteredList = Filter.this.filter(Model.getInstance().getOriginalBusList());
        if (alteredList == null) {
            view.showNoBusesFound();
        } else {
            int totalBusCount = 0;
            for (RouteInfo route : alteredList) {
                totalBusCount = totalBusCount + route.getBusData().size();
            }
            view.showFilteredBuses(alteredList, totalBusCount);
        }
    }

    /**
     * Uses the same filter pass as the filter path, since sorting happens inside filter; when the
     * result is null the view is not told anything.
     */
    public void changeBusNumberUiForSort() {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(Filter.class, "changeBusNumberUiForSort", null)) != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
                return;
            }
        }
        alteredList = Filter.this.filter(Model.getInstance().getOriginalBusList());
        if (alteredList != null) {
            view.showSortedBuses(alteredList);
        }
    }

    /**
     * Toggle: when AC is already true it goes back to null; from null or false it becomes true.
     * The view is updated through setAcFilterState.
     */
    public void onTouchAc() {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(Filter.class, "onTouchAc", null)) != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else if (AC != null && AC) {
            setAcFilterState(null);
        } else setAcFilterState(true);
    }

    /**
     * Mirror of onTouchAc: when AC is already false it goes back to null; otherwise it becomes
     * false.
     */
    public void onTouchNonAc() {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(Filter.class, "onTouchNonAc", null)) != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else if (AC != null && !AC) {
            setAcFilterState(null);
        } else setAcFilterState(false);
    }

    /**
     * Toggle for sleeper: true goes back to null; null or false becomes true.
     */
    public void onTouchSleeper() {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(Filter.class, "onTouchSleeper", null)) != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else if (SLEEPER != null && SLEEPER) {
            setSleeperFilterState(null);
        } else setSleeperFilterState(true);
    }

    /**
     * Toggle for non-sleeper: false goes back to null; null or true becomes false.
     */
    public void onTouchNonSleeper() {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(Filter.class, "onTouchNonSleeper", null)) != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else if (SLEEPER != null && !SLEEPER) {
            setSleeperFilterState(null);
        } else setSleeperFilterState(false);
    }

    /**
     * Clears every flag and the sort, then swaps the shared lists for new empty ones. The view is
     * not updated here, so setFilterStates is needed to show the cleared state.
     */
    public void cancelFilters() {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(Filter.class, "cancelFilters", null)) != null)
        {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
                return;
            }
        }
        AC = null;
        HIGH_RATE = false;
        SLEEPER = null;
        DROPPING_POINT = false;
        BOARDING_POINT = false;
        TRAVELS = false;
        OPERATOR_OFFER = false;
        timeFrame1 = false;
        timeFrame2 = false;
        timeFrame3 = false;
        timeFrame4 = false;
        RB_GUARANTEE = false;
        GPS = false;
        CABS = false;
        AMENITIES = false;
        SORT=new SortData(SortingView.Sort.NONE, ThreeStateView.State.INACTIVE);
        EXTRA_BUS_TYPE = false;
        ALREADY_BOOKED_BUSES = false;
        // Replacing the static lists means any reference obtained earlier, for example through
        // getTravels, still points at the old entries.
        reset();
    }

    /**
     * Static, so it affects every instance. It drops the option lists entirely rather than
     * clearing their picks as resetStates does.
     */
    private static void reset() {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(Filter.class, "reset", null)) != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(Filter.class).setArguments(new Object[0]).toPatchJoinPoint());
                return;
            }
        }

        travels = new ArrayList<>();
        boardingPoints = new ArrayList<>();
        droppingPoints = new ArrayList<>();
        amenities = new ArrayList<>();
        busTypes = new ArrayList<>();
    }

    /**
     * Stores the sort reference as given; filter applies it on the next call.
     */
    public void setSort(SortData SORT) {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(Filter.class, "setSort", new Class[]{SortData.class})) != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{SORT}).toPatchJoinPoint());
                return;
            }
        }
        this.SORT = SORT;
    }

    public SortData getSORT() {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(Filter.class, "getSORT", null)) != null) {
            if (!patch.callSuper())
                return (SortData) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
        return SORT;
    }

    /**
     * Stores the flag and shows selected only for true; null and false both show reset.
     */
    public void setRatingFilterState(Boolean filterBusRating) {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(Filter.class, "setRatingFilterState", new Class[]{Boolean.class})) != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{filterBusRating}).toPatchJoinPoint());
                return;
            }
        }
        HIGH_RATE = filterBusRating;
        if (filterBusRating == null) { //Filter = NEUTRAL
            view.showRatingFilterReset();
        } else if (filterBusRating) {
            view.showRatingFilterSelected();
        } else {
            view.showRatingFilterReset();
        }
    }

    /**
     * Replaces underscores with spaces and upper-cases the result; a value with no underscore is
     * still upper-cased by the return line. For example, "ac_seater" gives "AC SEATER" and "Volvo"
     * gives "VOLVO". Filter calls it only after checking vt is not null.
     */
    private String formatBusType(String vt) {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(Filter.class, "formatBusType", new Class[]{String.class})) != null) {
            if (!patch.callSuper())
                return (String) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{vt}).toPatchJoinPoint());
        }
        String busType = (vt != null && vt.indexOf("_") != -1) ? vt.replaceAll("_", " ").toUpperCase() : vt;
        return busType.toUpperCase();
    }
}
