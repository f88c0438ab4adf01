/*
 * Holds the bus search filter model: static lists of Filterable options shared by every instance,
 * plus per-instance flags, time frames and sort settings that record which filters are on.
 * createBusFiltersFromResponse rebuilds the shared lists from a FilterResponse. The apply methods
 * then enable entries in those lists and raise the matching flag, and checkIfEnabled can recompute
 * a flag from the entries. isAnyFilterApplied and isActive read flags and enabled entries
 * together, while reset, clearFilters and clearAllAppliedFiltersByUser undo them to different
 * depths. Because the lists are static, an entry enabled through one instance is enabled for all
 * of them.
 */
package in.redbus.android.data.objects.searchv3model;

import com.lorralin.core.entities.srp.searchV3.FilterResponse;

import in.redbus.android.busBooking.searchv3.view.SearchResultUiItem;
import in.redbus.android.data.objects.Filterable;
import in.redbus.android.persistance.AppMemCache;
import in.redbus.android.pokus.Pokus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BusFilters {
    /**
     * A boarding point name becomes popular when at least this many response entries carry it; for
     * example, twelve entries named alike give twelve ids in bpMap, so that name is added to
     * popularBP.
     */
    private static final int POPULAR_BP_COUNT = 10;
    /**
     * Same threshold for dropping points, checked against the id count in dpMap.
     */
    private static final int POPULAR_DP_COUNT = 10;
    /**
     * These keys equal the ordinals of DEPARTURE_TIME and ARRIVAL_TIME, where NONE takes ordinal
     * 0, so "1" lines up with MORNING.ordinal() and "4" with NIGHT.ordinal().
     */
    public static final String MORNING = "1";
    public static final String AFTERNOON = "2";
    public static final String EVENING = "3";
    public static final String NIGHT = "4";
    // Shared filter lists
    public static final List<Filterable> priceRange  = new ArrayList<>();

    /**
     * Every list below is static, so it is shared by all BusFilters instances; per-instance state
     * lives only in the boolean, time-frame and sort fields further down.
     */
    public static final List<Filterable> operatorBusType = new ArrayList<>();
    public static final List<Filterable> rtcBusType = new ArrayList<>();
    public static final List<Filterable> travels = new ArrayList<>();
    public static final List<Filterable> boardingPoints = new ArrayList<>();
    public static final List<Filterable> droppingPoints = new ArrayList<>();
    public static final List<Filterable> amenities = new ArrayList<>();
    /**
     * Boarding point name to every id with that name, in response order. The field is not final
     * because createBusFiltersFromResponse replaces it with a new map whenever the response has
     * boarding points.
     */
    public static HashMap<String, List<Integer>> bpMap = new HashMap<>();
    /**
     * Dropping point name to every id with that name, built the same way as bpMap.
     */
    public static HashMap<String, List<Integer>> dpMap = new HashMap<>();
    public static final List<Filterable> acType = new ArrayList<>();
    public static final List<Filterable> seaterType = new ArrayList<>();
    public static final List<Filterable> bcf  = new ArrayList<>();
    public static final List<Filterable> additionalFilters = new ArrayList<>();
    /**
     * Emptied by reset, clearFilters and createBusFiltersFromResponse, and never filled in this
     * class.
     */
    public static final List<Filterable> trackEvents = new ArrayList<>();
    /**
     * Subsets of boardingPoints and droppingPoints. They hold the same Filterable objects, so
     * enabling or resetting one also changes the other list.
     */
    public static final List<Filterable> popularBP = new ArrayList<>();
    public static final List<Filterable> popularDP = new ArrayList<>();
    /**
     * Entries picked through inline filters or the operator toggle. They point to the same objects
     * as the option lists, not to copies.
     */
    public static final List<Filterable> selectedBP = new ArrayList<>();
    public static final List<Filterable> selectedDP = new ArrayList<>();
    public static final List<Filterable> selectedTravels = new ArrayList<>();
    public static final List<Filterable> selectedAmenities = new ArrayList<>();
    public static final List<Filterable> selectedOpBusType = new ArrayList<>();
    public static final List<Filterable> selectedBcfType = new ArrayList<>();
    public static final List<Filterable> selectedPriceRange = new ArrayList<>();

    public static final List<Filterable> selectedRtcBusTypes = new ArrayList<>();
    // Object Variables
    public boolean travelsFilterState;
    /**
     * Each flag records whether its category has at least one enabled entry. The apply methods set
     * it, and reset and clearAllAppliedFiltersByUser use it to decide whether that list needs
     * resetting.
     */
    public boolean boardingPointFilterState;
    public boolean droppingPointFilterState;
    public boolean amenitiesFilterState;
    public boolean acTypeFilterState;
    public boolean seatTypeFilterState;
    public boolean opBusTypeFilterState = false;
    public boolean rtcBusTypeFilterState = false;
    public boolean onlyShowFilterState;
    public boolean bcfFilterState = false;
    public boolean priceRangeFilterState = false;
    public boolean isUserFirstTimeVisitBPScreen = true;
    public boolean isUserFirstTimeVisitDPScreen = true;
    public boolean isUserFirstTimeVisitAmenityScreen = true;
    public boolean isUserFirstTimeVisitTravelScreen = true;
    public boolean isUserFirstTimeVisitOpBusType = true;
    public boolean isUserFirstTimeVisitBcfType = true;
    public boolean isUserFirstTimeVisitPriceRange = true;
    public boolean isUserFirstTimeVisitRtcBusType = true;

    /**
     * Set by applySelectedInlineFilters and dropped again by clearUserSelectedFilter, or by
     * isInlineFiltersEnabled once nothing is active.
     */
    private boolean inlineFiltersState = false;
    /**
     * Per instance, unlike the option lists, and not checked for duplicates, so the same frame can
     * be added more than once.
     */
    public final List<DEPARTURE_TIME> departureTimeFrames = new ArrayList<>();
    public final List<ARRIVAL_TIME> arrivalTimeFrame = new ArrayList<>();
    public boolean clearLmbFilter = false;
    public boolean isLmbFilterSelected = false;

    private int sortType = SortType.NONE;
    private int sortOrder = SortOrder.DESC;
    /**
     * -1 means no sort position is selected; clearAllAppliedFiltersByUser restores this value.
     */
    private int sortPosition = -1;

    /**
     * NONE takes ordinal 0, so the time-of-day frames get ordinals 1 to 4; applyPerzFilters and
     * applySelectedInlineFilters depend on that when they map numeric keys and ids to frames.
     */
    public enum DEPARTURE_TIME {NONE, MORNING, AFTERNOON, EVENING, NIGHT}

    public enum BusType {AC_TYPE, SEATER_TYPE}

    public enum ARRIVAL_TIME {NONE, MORNING, AFTERNOON, EVENING, NIGHT}

    /**
     * With SOURCE retention these annotations are dropped at compile time and serve only to group
     * constant strings.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FilterType {
        String BUS_TYPE = "bt";
        String AMENITIES = "am";
        String BUS_OPERATOR = "bo";
        String BPDP = "bpdp";
        String SEAT_TYPE = "st";
        String PAY_AT_BUS = "Pay@bus";
        String ADDITIONAL_FILTER = "af";
        String ARRIVAL_TIME = "at";
        String DEPARTURE_TIME = "dt";
        String OP_BUS_TYPE_FILTER = "optf";
        String BEST_BUS_TYPE = "trt";
        String BCF = "bcf";
        String RTC_BUS_TYPE = "rtcBusType";
    }
    @Retention(RetentionPolicy.SOURCE)
    public @interface FilterNames {
        String SINGLE_SEAT = "SingleSeat";
        String BUSTYPE_EXECUTIVE = "BusType_Executive";
        String BUSTYPE_ECONOMY = "BusType_Economy";
        String BUSTYPE_DOUBLEDECK = "BusType_DoubleDeck";
        String RESCHEDULABLE = "Reschedulable";
        String MTICKET = "MTicket";
        String REDDEAL = "RedDeal";
        String CANCELLABLE = "Cancellable";
        String HIGHRATEDBUSES="HighRatedBuses";

        String DEPARTURE_NIGHT = "Departure_LateNight";
        String DEPARTURE_EVENING = "Departure_Evening";
        String DEPARTURE_MORNING = "Departure_Morning";
        String DEPARTURE_AFTERNOON = "Departure_Afternoon";

        String ARRIVAL_NIGHT = "Arrival_LateNight";
        String ARRIVAL_EVENING = "Arrival_Evening";
        String ARRIVAL_MORNING = "Arrival_Morning";
        String ARRIVAL_AFTERNOON = "Arrival_Afternoon";

        String BP = "BP";
        String BO = "BO";
        String DP = "DP";
        String AMENITIES = "Amenities_";

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface RecommendationFilterType {
        String AC_TYPE = "AcType";
        String SEATER_TYPE = "SeaterType";
        String DEPERATURE_TIME = "dt";
        String ARRIVAL_TIME = "at";
        String AMTLIST = "amtList";
        String BP_LIST = "bpList";
        String DP_LIST = "dpList";
        String BPIDENTIFIER = "bpIdentifier";
        String BUS_OPERATOR = "bo";
        String TRAVEL_LIST = "travelsList";
        String CAMPAIGN_FILTER = "CampaignFilter";
        String ONLY_SHOW = "onlyShow";
        String ADDITIONAL_FILTER = "onlyShow";
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public int getSortPosition() {
        return sortPosition;
    }

    public void setSortPosition(int sortPosition) {
        this.sortPosition = sortPosition;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SortType {

        /**
         * Plain int constants. They are not the keys used by getSortOrderMap, where for example 2
         * labels early departure and not PRICE.
         */
        int BEST_RATED_BUS = 3;
        int NONE = 0;
        int DEPT = 1;
        int PRICE = 2;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SortOrder {
        int DESC = 0;
        int ASC = 1;
    }

    /**
     * Returns true at the first entry whose isEnabled is non-null and true. Entries with a null
     * isEnabled are skipped, and an empty list gives false.
     */
    private Boolean checkIfEnabled(List<Filterable> list) {
        for (Filterable op : list) {
            if (op.isEnabled != null) {
                if (op.getIsEnabled()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Clears state and discards most option lists. Each flagged category is first un-enabled, and
     * because resetList changes the objects themselves, every other reference to them is cleared
     * as well.
     */
    public void reset() {
        if (travelsFilterState) {
            travelsFilterState = false;
            resetList(travels);

        }
        if (boardingPointFilterState) {
            boardingPointFilterState = false;
            resetList(boardingPoints);
            // The name-to-id maps are cleared only when their category was active, so an unused
            // map keeps its contents until the next response replaces it.
            bpMap.clear();
        }
        if (droppingPointFilterState) {
            droppingPointFilterState = false;
            resetList(droppingPoints);
            dpMap.clear();
        }
        if (amenitiesFilterState) {
            amenitiesFilterState = false;
            resetList(amenities);
        }
        if (opBusTypeFilterState) {
            opBusTypeFilterState = false;
            resetList(operatorBusType);
        }
        if(rtcBusTypeFilterState){
            rtcBusTypeFilterState=false;
            resetList(rtcBusType);
        }
        if (bcfFilterState) {
            bcfFilterState = false;
            resetList(bcf);
        }
        if (priceRangeFilterState) {
            priceRangeFilterState = false;
            resetList(priceRange);
        }

        // These three lists are reset with no flag check, because their active state is read from
        // the entries and not from a flag.
        resetList(acType);
        resetList(seaterType);
        resetList(additionalFilters);
        departureTimeFrames.clear();
        trackEvents.clear();
        // Passes null to AppMemCache.setBusFilters. The operator bus type, RTC, coach and price
        // lists are only un-enabled here and stay filled, unlike in clearFilters.
        AppMemCache.setBusFilters(null);
        acType.clear();
        seaterType.clear();
        additionalFilters.clear();
        boardingPoints.clear();
        droppingPoints.clear();
        travels.clear();
        amenities.clear();
        popularBP.clear();
        popularDP.clear();

        // arrivalTimeFrame and the sort fields are left as they are; clearAllAppliedFiltersByUser
        // is the method that resets them.
        clearUserSelectedFilter();
    }

    /**
     * Empties every shared option list and selected list and drops the LMB flag. Unlike reset, it
     * leaves the category flags and entry enabled states alone and does not touch AppMemCache or
     * the bp/dp maps.
     */
    public void clearFilters() {
        travels.clear();
        boardingPoints.clear();
        droppingPoints.clear();
        amenities.clear();
        acType.clear();
        seaterType.clear();
        additionalFilters.clear();
        trackEvents.clear();
        departureTimeFrames.clear();
        popularBP.clear();
        popularDP.clear();
        operatorBusType.clear();
        rtcBusType.clear();
        bcf.clear();
        priceRange.clear();
        clearUserSelectedFilter();
        isLmbFilterSelected = false;
    }

    /**
     * Empties the lists of picked entries and the inline flag, but does not disable the entries
     * that those lists pointed to.
     */
    private void clearUserSelectedFilter(){
        selectedBP.clear();
        selectedDP.clear();
        selectedAmenities.clear();
        selectedTravels.clear();
        selectedOpBusType.clear();
        selectedBcfType.clear();
        selectedPriceRange.clear();
        selectedRtcBusTypes.clear();
        inlineFiltersState = false;
    }

    /**
     * Static: it rebuilds the shared option lists for every instance. A null response returns
     * before anything is cleared, so the previous options stay in place.
     */
    public static void createBusFiltersFromResponse(FilterResponse filterResponse){
        if(filterResponse == null)
            return;

        // All option lists are emptied before filling. Missing or empty sections in the response
        // therefore leave their lists empty rather than keeping old entries.
        seaterType.clear();
        boardingPoints.clear();
        droppingPoints.clear();
        travels.clear();
        amenities.clear();
        additionalFilters.clear();
        acType.clear();
        trackEvents.clear();
        popularBP.clear();
        popularDP.clear();

        selectedBP.clear();
        selectedDP.clear();
        selectedAmenities.clear();
        selectedTravels.clear();
        operatorBusType.clear();
        rtcBusType.clear();
        bcf.clear();
        priceRange.clear();
        FilterResponse.BusType busType = filterResponse.getBusType();
        if(busType != null){
            if(!busType.seaterSleeper.isEmpty()){
                for(String key: busType.seaterSleeper.keySet()){
                    String title = busType.seaterSleeper.get(key);
                    // Each map key becomes the Filterable key and its value the title, starting
                    // disabled. Entry order follows the map's iteration order.
                    Filterable filterable = new Filterable(key, title, false, null);
                    seaterType.add(filterable);
                }
            }

            if(!busType.acNonAc.isEmpty()){
                for(String key: busType.acNonAc.keySet()){
                    String title = busType.acNonAc.get(key);
                    Filterable filterable = new Filterable(key, title, false, null);
                    acType.add(filterable);
                }
            }
        }

        Map<String, String> travelsSP = filterResponse.getTravels();
        if(travelsSP != null && !travelsSP.isEmpty()){
            List<Filterable> list = travels;
            for(String key: travelsSP.keySet()){
                Filterable filterable = new Filterable(key, travelsSP.get(key), false,null);
                list.add(filterable);
            }
        }

        List<FilterResponse.BpList> bpList = filterResponse.getBpList();

        if(bpList != null && !bpList.isEmpty()) {
            // Entries are grouped by name: a second entry with a name already seen adds its id to
            // that name's list. For example, ids 5 and 9 named alike give one key with [5, 9].
            bpMap = new HashMap<>();
            for (FilterResponse.BpList bp : bpList) {
                if (bpMap.get(bp.name) == null) {
                    List<Integer> bpIDs = new ArrayList<>();
                    bpIDs.add(bp.id);
                    bpMap.put(bp.name, bpIDs);
                } else {
                    bpMap.get(bp.name).add(bp.id);
                }
            }
        }
        List<String> bpListSP = new ArrayList<>();

        // Only the first entry for each name is listed, keyed by that first id; bpListSP tracks
        // names already added. With ids 5 and 9 sharing a name, boardingPoints gets id 5 only.
        if(bpList != null && !bpList.isEmpty() && bpMap != null && bpMap.keySet().size() >0){
            List<Filterable> list = boardingPoints;

            for(FilterResponse.BpList bp: bpList){
                if(bpListSP.contains(bp.name)){
                    continue;
                }else{
                    Filterable filterable = new Filterable(String.valueOf(bp.id),
                            bp.name, false, null);
                    // The size of the id list decides popularity. The same object is then marked
                    // virtual and listed, so the popularBP entry carries the virtual flag too.
                    if(bpMap.get(bp.name).size() >= POPULAR_BP_COUNT){
                        popularBP.add(filterable);
                    }

                    filterable.setVirtualBp(bp.isVirtualBp());
                    list.add(filterable);
                    bpListSP.add(bp.name);
                }
            }
        }

        List<FilterResponse.BpList> dpList = filterResponse.getDpList();

        if(dpList != null && !dpList.isEmpty()) {
            dpMap = new HashMap<>();
            for (FilterResponse.BpList dp : dpList) {
                if (dpMap.get(dp.name) == null) {
                    List<Integer> dpIDs = new ArrayList<>();
                    dpIDs.add(dp.id);
                    dpMap.put(dp.name, dpIDs);
                } else {
                    dpMap.get(dp.name).add(dp.id);
                }
            }
        }
        List<String> dpListSP = new ArrayList<>();
        // Same grouping and first-entry-per-name rule as for boarding points.
        if(dpMap != null && dpMap.keySet().size() >0 && dpList != null && !dpList.isEmpty()){
            List<Filterable> list = droppingPoints;

            for(FilterResponse.BpList dp:dpList){
                if(dpListSP.contains(dp.name)){
                    continue;
                }else{
                    Filterable filterable = new Filterable(String.valueOf(dp.id),
                            dp.name, false, null);
                    if(dpMap.get(dp.name).size() >= POPULAR_DP_COUNT){
                        popularDP.add(filterable);
                    }
                    filterable.setVirtualBp(dp.isVirtualBp());
                    list.add(filterable);
                    dpListSP.add(dp.name);
                }
            }
        }

        Map<String, String> amenitiesList = filterResponse.getAmenities();
        if(amenitiesList != null && !amenitiesList.isEmpty()){
            List<Filterable> list1 = amenities;
            for(String key: amenitiesList.keySet()){
                Filterable filterable = new Filterable(key, amenitiesList.get(key),
                        false, null);
                list1.add(filterable);
            }
        }
        Map<String, String> additionalFiltersMap = filterResponse.getAdditionalFilters();
        // When this Pokus check returns true, key "21" is removed from the response's own map
        // before the list is built, so that option is never offered.
        if(additionalFiltersMap != null && Pokus.isPrimoHideABEnabled()){
            additionalFiltersMap.remove("21");
        }
        if(additionalFiltersMap != null && !additionalFiltersMap.isEmpty()){
            List<Filterable> additionalFiltersList = additionalFilters;
            for(String key: additionalFiltersMap.keySet()){
                Filterable filterable = new Filterable(key, additionalFiltersMap.get(key), false, null);
                additionalFiltersList.add(filterable);
            }
        }
        Map<String, String> operatorBusTypeMap = filterResponse.getOperatorBusType();
        if(operatorBusTypeMap != null && !operatorBusTypeMap.isEmpty()){
            List<Filterable> operatorBusTypeList = operatorBusType;
            for (String key : operatorBusTypeMap.keySet()){
                Filterable filterable = new Filterable(key, operatorBusTypeMap.get(key), false, null);
                operatorBusTypeList.add(filterable);
            }
        }

        // Read as a field and not through a getter, unlike the other sections.
        Map<String, String> rtcBusTypeMap = filterResponse.rtcBusType;
        if(rtcBusTypeMap != null && !rtcBusTypeMap.isEmpty()){
            List<Filterable> rtcBusList = rtcBusType;
            for (String key : rtcBusTypeMap.keySet()){
                Filterable filterable = new Filterable(key, rtcBusTypeMap.get(key), false, null);
                rtcBusList.add(filterable);
            }
        }

        Map<String, String> bcfList = filterResponse.getCoachBusType();
        if(bcfList != null && !bcfList.isEmpty()){
            List<Filterable> coachTypeList = bcf;
            for (String key: bcfList.keySet()){
                Filterable filterable = new Filterable(key, bcfList.get(key), false, null);
                coachTypeList.add(filterable);
            }
        }

        List<String> priceRangeList = filterResponse.getPriceRangeFilter();
        if(priceRangeList != null && !priceRangeList.isEmpty()){
            List<Filterable> priceRangeFilter = priceRange;
            for(String key: priceRangeList){
                // Price ranges arrive as plain strings, so each string serves as both key and
                // title.
                Filterable filterable = new Filterable(key, key, false, null);
                priceRangeFilter.add(filterable);
            }
        }
    }

    /**
     * Sets every enabled entry back to false without removing it; the list keeps its size and
     * order.
     */
    private void resetList(List<Filterable> list) {
        for (Filterable op : list) {
            if (op.isEnabled) {
                op.isEnabled = false;
            }
        }
    }

    /**
     * Index picks the category: 0 travels, 1 boarding, 2 dropping, 3 amenities, 4 operator bus
     * type, 5 coach, 6 price range, 7 RTC bus type. The flag is recomputed from list, which may
     * differ from the shared list, and any other index changes nothing.
     */
    public void applyFilterByFiltersStates(int index, List<Filterable> list) {
            switch (index) {
                case 0:
                    travelsFilterState = checkIfEnabled(list);
                    break;
                case 1:
                    boardingPointFilterState = checkIfEnabled(list);
                    break;
                case 2:
                    droppingPointFilterState = checkIfEnabled(list);
                    break;
                case 3:
                    amenitiesFilterState = checkIfEnabled(list);
                    break;
                case 4:
                    opBusTypeFilterState = checkIfEnabled(list);
                    break;
                case 5:
                    bcfFilterState = checkIfEnabled(list);
                    break;
                case 6:
                    priceRangeFilterState = checkIfEnabled(list);
                    break;
                case 7:
                    rtcBusTypeFilterState = checkIfEnabled(list);
                    break;

        }
    }

    /**
     * Enables each shared entry that equals an item of list, matched through Filterable equality.
     * The flag becomes true only if at least one match is found, and an existing true flag is
     * never lowered. Indexes 3, 5, 6, 7 and others have no case.
     */
    public void applyPerzFilters(int index, ArrayList<Filterable> list) {
        switch (index) {
            case 0:
                for (Filterable filterable : list) {
                    List<Filterable> travelList = travels;
                    int travelsIndex = travelList.indexOf(filterable);
                    if (travelsIndex > -1 && travelsIndex < travelList.size()) {
                        travelList.get(travelsIndex).setIsEnabled(true);
                        travelsFilterState = true;
                    }
                }
                break;
            case 1:
                for (Filterable filterable : list) {
                    List<Filterable> boardingList = boardingPoints;
                    int boardingIndex = boardingList.indexOf(filterable);
                    if (boardingIndex > -1 && boardingIndex < boardingList.size()) {
                        boardingList.get(boardingIndex).setIsEnabled(true);
                        boardingPointFilterState = true;
                    }
                }

                break;
            case 2:
                for (Filterable filterable : list) {
                    List<Filterable> droppingList = droppingPoints;
                    int droppingIndex = droppingList.indexOf(filterable);
                    if (droppingIndex > -1 && droppingIndex < droppingList.size()) {
                        droppingList.get(droppingIndex).setIsEnabled(true);
                        droppingPointFilterState = true;
                    }
                }

                break;
            case 4:
                for (Filterable filterable : list) {
                    List<Filterable> busTypeList = operatorBusType;
                    int busTypeIndex = busTypeList.indexOf(filterable);
                    if (busTypeIndex > -1 && busTypeIndex < busTypeList.size()) {
                        busTypeList.get(busTypeIndex).setIsEnabled(true);
                        opBusTypeFilterState = true;
                    }
                }

                break;
            case 8:
                for (Filterable filterable : list) {
                    // Each key is parsed as an int and compared with the enum ordinals, so key "3"
                    // adds EVENING. Key "0" or any number above 4 adds nothing, and a non-numeric
                    // key makes Integer.parseInt throw NumberFormatException.
                    if (Integer.parseInt(filterable.getKey()) == DEPARTURE_TIME.MORNING.ordinal()) {
                        departureTimeFrames.add(DEPARTURE_TIME.MORNING);
                    } else if (Integer.parseInt(filterable.getKey()) == DEPARTURE_TIME.AFTERNOON.ordinal()) {
                        departureTimeFrames.add(DEPARTURE_TIME.AFTERNOON);
                    } else if (Integer.parseInt(filterable.getKey()) == DEPARTURE_TIME.EVENING.ordinal()) {
                        departureTimeFrames.add(DEPARTURE_TIME.EVENING);
                    } else if (Integer.parseInt(filterable.getKey()) == DEPARTURE_TIME.NIGHT.ordinal()) {
                        departureTimeFrames.add(DEPARTURE_TIME.NIGHT);
                    }
                }
                break;
        }
    }

    /**
     * Marks the inline state as used before looking at the set, so it stays true even when nothing
     * matches. For list-backed categories, an empty list skips that filter; continue acts like
     * break here because the switch is the last statement in the loop.
     */
    public void applySelectedInlineFilters(Set<SearchResultUiItem.InlineFilter> selectedInlineFilters) {
        inlineFiltersState = true;
        for (SearchResultUiItem.InlineFilter inlineFilter : selectedInlineFilters) {
            switch (inlineFilter.getCategory()) {
                case BOARDING_POINT:
                    List<Filterable> boardingList = boardingPoints;
                    if(boardingList.size() == 0) {
                        continue;
                    }
                    // The flag is raised before the lookup, so it is true even if no boarding
                    // point matches this filter.
                    boardingPointFilterState = true;
                    int boardingIndex = boardingList.indexOf(new Filterable(String.valueOf(inlineFilter.getId()), inlineFilter.getTitle(), false, null));
                    if (boardingIndex != -1) {
                        boardingList.get(boardingIndex).setIsEnabled(true);
                        selectedBP.add(boardingList.get(boardingIndex));
                    }  else { //several BPs can share one name; enable the first of their ids
                        // that is in the list
                        if (bpMap.containsKey(inlineFilter.getTitle())) {
                            List<Integer> bpIDs = bpMap.get(inlineFilter.getTitle());
                            for (int bpID : bpIDs) {
                                Filterable filterable = new Filterable(String.valueOf(bpID), inlineFilter.getTitle(), false, null);
                                if (boardingList.contains(filterable)) {
                                    int bpIndex = boardingList.indexOf(filterable);
                                    boardingList.get(bpIndex).setIsEnabled(true);
                                    selectedBP.add(boardingList.get(bpIndex));
                                    break;
                                }
                            }
                        }
                    }
                    break;
                case DROPPING_POINT:
                    List<Filterable> droppingList = droppingPoints;
                    if(droppingList.size() == 0) {
                        continue;
                    }
                    droppingPointFilterState = true;
                    int droppingIndex = droppingList.indexOf(new Filterable(String.valueOf(inlineFilter.getId()), inlineFilter.getTitle(), false, null));
                    if (droppingIndex != -1) {
                        droppingList.get(droppingIndex).setIsEnabled(true);
                        selectedDP.add(droppingList.get(droppingIndex));
                    } else { //several DPs can share one name; enable the first of their ids
                        // that is in the list
                        if (dpMap.containsKey(inlineFilter.getTitle())) {
                            List<Integer> dpIDs = dpMap.get(inlineFilter.getTitle());
                            for (int dpID : dpIDs) {
                                Filterable filterable = new Filterable(String.valueOf(dpID), inlineFilter.getTitle(), false, null);
                                if (droppingList.contains(filterable)) {
                                    int dpIndex = droppingList.indexOf(filterable);
                                    droppingList.get(dpIndex).setIsEnabled(true);
                                    selectedDP.add(droppingList.get(dpIndex));
                                    break;
                                }
                            }
                        }
                    }
                    break;
                case OPERATOR:
                    List<Filterable> travelList = travels;
                    if(travelList.size() == 0) {
                        continue;
                    }
                    travelsFilterState = true;
                    // Operators have no name map to fall back on: if no entry equals this id and
                    // title, nothing is enabled but the flag stays true.
                    int travelsIndex = travelList.indexOf(new Filterable(String.valueOf(inlineFilter.getId()), inlineFilter.getTitle(), false, null));
                    if (travelsIndex != -1) {
                        travelList.get(travelsIndex).setIsEnabled(true); 
                        selectedTravels.add(travelList.get(travelsIndex));
                    }
                    break;
                case DEPARTURE_DURATION:
                    // The numeric id is compared with the enum ordinals, as in applyPerzFilters,
                    // so id 2 adds AFTERNOON and any other number adds nothing.
                    if (inlineFilter.getId() == DEPARTURE_TIME.MORNING.ordinal()) {
                        departureTimeFrames.add(DEPARTURE_TIME.MORNING);
                    } else if (inlineFilter.getId() == DEPARTURE_TIME.AFTERNOON.ordinal()) {
                        departureTimeFrames.add(DEPARTURE_TIME.AFTERNOON);
                    } else if (inlineFilter.getId() == DEPARTURE_TIME.EVENING.ordinal()) {
                        departureTimeFrames.add(DEPARTURE_TIME.EVENING);
                    } else if (inlineFilter.getId() == DEPARTURE_TIME.NIGHT.ordinal()) {
                        departureTimeFrames.add(DEPARTURE_TIME.NIGHT);
                    }
                    break;
                case SEATER_SLEEPER:
                    List<Filterable> seaterList = seaterType;
                    if(seaterList.size() == 0) {
                        continue;
                    }
                    seatTypeFilterState = true;
                    // Every seat-type entry whose key equals the id as a string is enabled. These
                    // are not added to any selected list, since none exists for this category.
                    for (Filterable seaterFilter : seaterList) {
                        if (seaterFilter.getKey().equals(String.valueOf(inlineFilter.getId()))) {
                            seaterFilter.setIsEnabled(true);
                        }
                    }
                    break;
                case AC_NONAC:
                    List<Filterable> acList = acType;
                    if(acList.size() == 0) {
                        continue;
                    }
                    acTypeFilterState = true;
                    for (Filterable acFilter : acList) {
                        if (acFilter.getKey().equals(String.valueOf(inlineFilter.getId()))) {
                            acFilter.setIsEnabled(true);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * A key of "0" clears all operators. Any other key toggles the matching entry and keeps
     * selectedTravels in step with it, and unmatched keys are ignored. When travels is empty the
     * method returns first, even for "0".
     */
    public void applySelectedOperatorFilter(Filterable selectedFilterFromSearchV2) {
        List<Filterable> travelList = travels;
        if(travelList.size() == 0) {
            return;
        }
        int travelsIndex = travelList.indexOf(selectedFilterFromSearchV2);
        if (selectedFilterFromSearchV2.getKey().equals("0")) {
            resetList(travelList);
            travelsFilterState = false;
            selectedTravels.clear();
        } else if (travelsIndex != -1) {
            Filterable travelsFilter = travelList.get(travelsIndex);
            travelsFilter.setIsEnabled(!travelsFilter.isEnabled);
            if (travelsFilter.isEnabled) {
                selectedTravels.add(travelsFilter);
            } else {
                selectedTravels.remove(travelsFilter);
            }
            // The flag is recomputed from the whole list, so turning off the last enabled operator
            // sets it back to false.
            travelsFilterState = checkIfEnabled(travelList);
        }
    }

    public void copy(BusFilters sourceBusFilters) { //copies the filter states and departure time frames, not the filter lists
        travelsFilterState = sourceBusFilters.travelsFilterState;
        boardingPointFilterState = sourceBusFilters.boardingPointFilterState;
        droppingPointFilterState = sourceBusFilters.droppingPointFilterState;
        amenitiesFilterState = sourceBusFilters.amenitiesFilterState;
        // addAll adds to whatever frames this instance already holds. acTypeFilterState,
        // seatTypeFilterState, onlyShowFilterState, arrival frames and sort fields are not copied.
        departureTimeFrames.addAll(sourceBusFilters.departureTimeFrames);
        inlineFiltersState = sourceBusFilters.inlineFiltersState;
        opBusTypeFilterState = sourceBusFilters.opBusTypeFilterState;
        bcfFilterState = sourceBusFilters.bcfFilterState;
        priceRangeFilterState = sourceBusFilters.priceRangeFilterState;
        rtcBusTypeFilterState = sourceBusFilters.rtcBusTypeFilterState;
    }

    /**
     * AC, seat type and additional filters are judged by their enabled entries, because their
     * flags are not kept in step. The sort setting is not included here, unlike isActive.
     */
    public boolean isAnyFilterApplied() {
        return travelsFilterState ||
                onlyShowFilterState ||
                boardingPointFilterState ||
                droppingPointFilterState ||
                amenitiesFilterState ||
                checkIfEnabled(acType) ||
                checkIfEnabled(seaterType) ||
                checkIfEnabled(additionalFilters) ||
                !departureTimeFrames.isEmpty() ||
                !arrivalTimeFrame.isEmpty() ||
                opBusTypeFilterState ||
                bcfFilterState ||
                priceRangeFilterState ||
                rtcBusTypeFilterState;
    }

    /**
     * Same test as isAnyFilterApplied except that a non-NONE sort type counts as active and
     * onlyShowFilterState does not.
     */
    public boolean isActive() {
        return travelsFilterState ||
                boardingPointFilterState ||
                droppingPointFilterState ||
                amenitiesFilterState ||
                checkIfEnabled(acType) ||
                checkIfEnabled(seaterType) ||
        checkIfEnabled(additionalFilters) ||
                !departureTimeFrames.isEmpty() ||
                !arrivalTimeFrame.isEmpty()||
                getSortType() != SortType.NONE||
                opBusTypeFilterState||
                bcfFilterState ||
                priceRangeFilterState ||
                rtcBusTypeFilterState;
    }

    /**
     * Has a side effect: once nothing is active, the stored inline flag is cleared, so a later
     * call returns false even if filters are enabled again without applySelectedInlineFilters.
     */
    public boolean isInlineFiltersEnabled() {
        if (!isActive()) {
            inlineFiltersState = false;
        }
        return inlineFiltersState;
    }

    /**
     * Undoes user choices but keeps the option lists, bp/dp maps and cache. Unlike reset, it also
     * clears arrival frames and returns sort type, order and position to their defaults.
     */
    public void clearAllAppliedFiltersByUser(){
        if(travelsFilterState){
            travelsFilterState = false;
            resetList(travels);
        }
        if (boardingPointFilterState) {
            boardingPointFilterState = false;
            resetList(boardingPoints);
        }
        if (droppingPointFilterState) {
            droppingPointFilterState = false;
            resetList(droppingPoints);
        }
        if (amenitiesFilterState) {
            amenitiesFilterState = false;
            resetList(amenities);
        }
        if (opBusTypeFilterState) {
            opBusTypeFilterState = false;
            resetList(operatorBusType);
        }
        if (bcfFilterState) {
            bcfFilterState = false;
            resetList(bcf);
        }
        if (priceRangeFilterState) {
            priceRangeFilterState = false;
            resetList(priceRange);
        }
        if (rtcBusTypeFilterState) {
            rtcBusTypeFilterState = false;
            resetList(rtcBusType);
        }
        resetList(acType);
        resetList(seaterType);
        resetList(additionalFilters);
        departureTimeFrames.clear();
        arrivalTimeFrame.clear();
        sortType = SortType.NONE;
        sortOrder = SortOrder.DESC;
        sortPosition = -1;
        clearUserSelectedFilter();
    }

    /**
     * Builds a new map on each call, so callers can change it freely. Keys 0 to 3 are display
     * positions and do not correspond to SortType values.
     */
    public HashMap<Integer, String> getSortOrderMap() {
        HashMap<Integer, String> newSortOrderMap = new HashMap<>();
        newSortOrderMap.put(0, "Price - low to high");
        newSortOrderMap.put(1, "Best rated first");
        newSortOrderMap.put(2, "Early departure");
        newSortOrderMap.put(3, "Late departure");
        return newSortOrderMap;
    }
}
