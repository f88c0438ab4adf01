/*
 * Drives the bus search filter screen: it lays out the screen's sections from the shared filter
 * lists, toggles filters as the user taps them, and turns the chosen filters and sort into a
 * SearchRequest. Filter options and their selection lists live in static fields of BusFilters,
 * while group state flags, time frames and sort live on liveFilters, which is the same object held
 * in AppMemCache. Taps on checkbox-style filters are recorded in BusFilters.trackEvents so
 * revertTrackedEvents can undo them and put back the snapshot taken at construction.
 * getFilterStatus builds a request, asks the network model how many buses match, then toggles the
 * apply button and shows a count toast. Every request build also fires analytics events.
 */
package in.redbus.android.busBooking.searchv3.automation.presenter;

import android.widget.Toast;

import com.lorralin.core.entities.srp.searchV3.FilterResponse;
import com.lorralin.core.entities.srp.searchV3.SearchRequest;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.GA4.EventsAnalyticsUtils;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.analytics.clm.CLMFunnelEvent;
import in.redbus.android.busBooking.searchv3.model.BusSrpFilterNetworkModel;
import in.redbus.android.busBooking.searchv3.view.BusSrpFiltersInterface;
import in.redbus.android.common.NetworkCallBack;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.Filterable;
import in.redbus.android.data.objects.Tag;
import in.redbus.android.data.objects.searchv3model.BusFilters;
import in.redbus.android.data.objects.searchv3model.FilterApiCallResult;
import in.redbus.android.error.NetworkError;
import in.redbus.android.persistance.AppMemCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Presenter side of BusSrpFiltersInterface: the view forwards taps here, and the presenter writes
 * selection states, tags and section layout back through the same view.
 */
public class BusSrpFiltersPresenter implements BusSrpFiltersInterface.Presenter {

    /**
     * Last bus-count toast shown by getFilterStatus, kept so that each newer result or the
     * no-internet case can cancel it first and toasts do not stack up.
     */
    public Toast pendingToast;
    /**
     * Campaign filter ids appended to every request that getSearchRequestObject builds.
     * setCampaignFilters replaces this reference as a whole, and the null check in the builder
     * tolerates a null list.
     */
    public List<Integer> campaignFilters = new ArrayList<>();
    public final BusSrpFiltersInterface.View view;
    /**
     * When true, the boarding point section is left off the screen, and the request instead
     * carries the single boarding point id chosen in BookingDataStore, if one is set.
     */
    public final boolean lmbEnabled;
    /**
     * Copy of the cached filters taken at construction. revertTrackedEvents puts it back into
     * AppMemCache to discard this screen's edits. When the cache was empty it stays a fresh
     * default BusFilters.
     */
    public final BusFilters snapshotFilters;
    /**
     * The same instance stored in AppMemCache, so edits made through it are seen by every other
     * reader of the cache without a separate save.
     */
    public final BusFilters liveFilters;

    /**
     * Reuses the cached filters when present and snapshots them before any edit. Otherwise it
     * registers a new empty BusFilters in the cache and builds the static option lists from the
     * response. The copy must happen before the screen mutates liveFilters, or a revert would
     * restore the already edited state.
     */
    public BusSrpFiltersPresenter(BusSrpFiltersInterface.View filterView, FilterResponse response, boolean lmbEnabled) {
        this.view = filterView;
        this.lmbEnabled = lmbEnabled;
        snapshotFilters = new BusFilters();
        if (AppMemCache.getBusFilters() != null) {
            liveFilters = AppMemCache.getBusFilters();
            snapshotFilters.copy(liveFilters);
        } else {
            liveFilters = new BusFilters();
            AppMemCache.setBusFilters(liveFilters);
            BusFilters.createBusFiltersFromResponse(response);
        }
    }

    @Override
    public String getFilterString() {
        return "";
    }

    @Override
    public void loadScreenFromFilters() {
        // The sort selector is restored from the saved position first, so the screen reopens
        // showing the previous sort.
        view.setSortViewSelected(liveFilters.getSortPosition());
        /** dept filters **/
        if (view.shouldAddDepartureTimeFrame()) {
            view.addFilterTypeTitleView(R.string.filter_dept_time);
            view.addDepartureTimeFrame();
            view.addFiltersDivider();
        }

        // Seater and AC options are merged into one list so they render as a single bus type grid.
        // The single-seat option is pulled out of it first.
        ArrayList<Filterable> filters = new ArrayList<>();
        ArrayList<Filterable> sseaterType = new ArrayList<>();
        if (!BusFilters.seaterType.isEmpty()) filters.addAll(BusFilters.seaterType);


        // single seat (key "25") is shown separately under seat availability
        Iterator<Filterable> seaterIterator = filters.iterator();
        // Removal goes through the iterator because removing inside a for-each loop would throw
        // ConcurrentModificationException. Only seater entries are scanned, since the AC options
        // are appended afterwards.
        while (seaterIterator.hasNext()) {
            Filterable f = seaterIterator.next();
            if (f.getKey().equals("25")) {
                sseaterType.add(f);
                seaterIterator.remove();
            }
        }

        // AC options are appended after the seaters. The later membership test against
        // BusFilters.seaterType, not the position, is what tells the two kinds apart.
        if (!BusFilters.acType.isEmpty()) filters.addAll(BusFilters.acType);

        if (!filters.isEmpty()) {

            view.addFilterTypeTitleView(R.string.bus_type);

            for (int idx = 0; idx < filters.size(); idx++) {
                if (BusFilters.seaterType.contains(filters.get(idx))) {
                    /** add seater and sleeper filters **/
                    String tagType = filters.get(idx).getKey().equals("1") ? "st" + filters.get(idx).getKey() : "st" + filters.get(idx).getKey();
                    // idx / 2 gives each consecutive pair the same value. With two seater and two
                    // AC entries, indices 0,1,2,3 pass 0,0,1,1. The index runs over the merged
                    // list, so AC entries continue the numbering after the seaters.
                    view.addBusTypeFilter(filters.get(idx), BusFilters.BusType.SEATER_TYPE, (idx / 2), tagType);
                    // Each option's current isEnabled is pushed to the view, so a reopened screen
                    // shows the earlier choices.
                    if (filters.get(idx).isEnabled) view.setSeaterTypeSelected(filters.get(idx).getKey());
                    else view.setSeaterTypeDeSelected(filters.get(idx).getKey());

                } else {
                    //acType
                    String tagType = filters.get(idx).getKey().equals("1") ? "bt" + filters.get(idx).getKey() : "bt" + filters.get(idx).getKey();
                    view.addBusTypeFilter(filters.get(idx), BusFilters.BusType.AC_TYPE, (idx / 2), tagType);
                    if (filters.get(idx).isEnabled) view.setAcTypeSelected(filters.get(idx).getKey());
                    else view.setAcTypeDeSelected(filters.get(idx).getKey());
                }

            }
            view.addFiltersDivider();

        }

        //seat Availabilty view
        if (!sseaterType.isEmpty()) {
            // Only the first extracted single-seat entry is rendered. Any further entries with key
            // 25 are not shown.
            view.addFilterTypeTitleView(R.string.seat_availability);
            String tagType = "st" + sseaterType.get(0).getKey();
            view.addSeatAvailabilityFilter(sseaterType.get(0), BusFilters.BusType.SEATER_TYPE
                    , 0, tagType);
            if (sseaterType.get(0).isEnabled)
                view.setSeatAvailabilityTypeSelected(sseaterType.get(0).getKey());
            else
                view.setSeatAvailabilityTypeDeSelected(sseaterType.get(0).getKey());
            view.addFiltersDivider();
        }

        /** Boarding and dropping filters **/
        if (!lmbEnabled) {
            // With lmbEnabled the boarding point picker is skipped entirely, and
            // getSearchRequestObject takes the boarding choice from BookingDataStore instead.
            if (!BusFilters.boardingPoints.isEmpty()) {
                view.addBoardingPointsFilter();
                // The tag refresh runs right after its section is added, so the section opens with
                // the current selection's tags. The numbers passed are the state codes listed at
                // updateFilterByFiltersState.
                updateFilterByFiltersState(1);
                view.addFiltersDivider();
            }
        }

        if (!BusFilters.droppingPoints.isEmpty()) {
            view.addDroppingPointsFilter();
            updateFilterByFiltersState(2);
            view.addFiltersDivider();
        }


        if (!BusFilters.operatorBusType.isEmpty()) {
            view.addOpBusTypeFilter();
            updateFilterByFiltersState(4);
            view.addFiltersDivider();
        }

        // The BCF section sits between operator bus type and travels and uses state code 5.
        addBcfTypeFilter();

        /** travels filters **/
        if (!BusFilters.travels.isEmpty()) {
            view.addTravelsFilter();
            updateFilterByFiltersState(0);
            view.addFiltersDivider();
        }

        /** amenities filters **/
        if (!BusFilters.amenities.isEmpty()) {
            view.addAmenitiesFilter();
            updateFilterByFiltersState(3);
            view.addFiltersDivider();
        }


        /** price filters **/
        if (!BusFilters.priceRange.isEmpty()) {
            view.addPriceRangeFilter();
            updateFilterByFiltersState(6);
            view.addFiltersDivider();
        }



        /** Additional filters **/
        if (!BusFilters.additionalFilters.isEmpty()) {
            view.addFilterTypeTitleView(R.string.filter_bus_facilities);
            for (int i = 0; i < BusFilters.additionalFilters.size(); i++) {
                Filterable filter = BusFilters.additionalFilters.get(i);
                // The last argument is false only for the final entry. With three facilities it is
                // true, true, false.
                view.addAdditionalFilters(filter.getKey(), filter.getValue(), i != BusFilters.additionalFilters.size() - 1);
                if (filter.isEnabled) view.setAdditionalFilterSelected(filter.getKey());
                else view.setAdditionalFilterDeSelected(filter.getKey());
            }

        }

        // This divider is added even when there are no additional filters.
        view.addFiltersDivider();

//RTC_BUS_TYPE FILTERS
        if (!BusFilters.rtcBusType.isEmpty()) {
            view.addRtcTypeFilter();
            updateFilterByFiltersState(7);
            view.addFiltersDivider();
        }

        // Arrival filters
        if (view.shouldAddArrivalTimeFrame()) {
            view.addFilterTypeTitleView(R.string.filter_arrival_time);
            view.addArrivalTimeFrame();
            view.addFiltersDivider();
        }

        /** Already selected filters **/
        if (!liveFilters.arrivalTimeFrame.isEmpty()) {
            // Saved time frames are marked last, after every section is added, so the departure
            // and arrival frames already exist when their selections are applied.
            for (BusFilters.ARRIVAL_TIME arrivalTime : liveFilters.arrivalTimeFrame) {
                view.setArrivalTimeFrame(true, arrivalTime);
            }
        }

        if (!liveFilters.departureTimeFrames.isEmpty()) {
            for (BusFilters.DEPARTURE_TIME departureTime : liveFilters.departureTimeFrames) {
                view.setDepartureTimeFrame(true, departureTime);
            }
        }

    }

    @Override
    public void setCampaignFilters(List<Integer> campaignFilters) {
        // Stores the reference as given. getSearchRequestObject reads it on each build, so later
        // changes to the passed list show up in later requests.
        this.campaignFilters = campaignFilters;
    }

    @Override
    public void revertTrackedEvents() {

        /** Reverting the tracked filter changes **/

        if (!BusFilters.trackEvents.isEmpty()) {
            // Each tracked tap is reverted before the list is cleared. Clearing first would lose
            // the record of what to undo.
            for (Filterable event : BusFilters.trackEvents) {
                event.revert();
            }
        }

        clearTrackedEvents();

        //Re-applying filter states of boarding point, dropping point, amenities and travels
        liveFilters.applyFilterByFiltersStates(1, BusFilters.boardingPoints);
        liveFilters.applyFilterByFiltersStates(2, BusFilters.droppingPoints);
        liveFilters.applyFilterByFiltersStates(3, BusFilters.amenities);
        liveFilters.applyFilterByFiltersStates(0, BusFilters.travels);

        // Puts the construction-time snapshot back into the cache. This discards edits such as
        // time frames and sort, which are held on liveFilters and are not recorded in trackEvents.
        AppMemCache.setBusFilters(snapshotFilters);
    }

    @Override
    public void clearTrackedEvents() {
        /* checking if tarackedevents exists and clearing them */
        if (!BusFilters.trackEvents.isEmpty()) {
            // Emptying the list makes the current taps permanent as far as revertTrackedEvents is
            // concerned.
            BusFilters.trackEvents.clear();
        }
    }

    @Override
    public void getFilterStatus(final String filterString) {
        // The request is rebuilt from the current selections on every call, which also fires the
        // analytics events inside getSearchRequestObject.
        BusSrpFilterNetworkModel.getFilterStatus(filterString, getSearchRequestObject(), new NetworkCallBack<FilterApiCallResult>() {
            @Override
            public void onSuccess(FilterApiCallResult data) {
                // A null result leaves the button and toast as they were.
                if (data != null) {
                    // With no inventory for the chosen filters, the old count toast is dropped and
                    // the apply button is disabled.
                    if (!data.isInvAvailable()) {
                        if (pendingToast != null) pendingToast.cancel();
                        view.applyButtonVisibility(false);//Disabling apply filters
                    } else {
                        if (data.isInvAvailable()) {
                            view.applyButtonVisibility(true);//Enabeling apply filters
                            if (pendingToast != null) pendingToast.cancel();
                            // getQuantityString picks the plural form by the count and also fills
                            // the count in, so a count of 1 uses the singular form.
                            pendingToast = Toast.makeText(App.getContext(), App.getContext().getResources().getQuantityString(R.plurals.inv_avail_count, data.getBusCount(), data.getBusCount()), Toast.LENGTH_SHORT);
                            pendingToast.show();
                        }
                    }
                }
            }

            @Override
            public void onError(NetworkError error) {
                // On a network error the button is re-enabled, so a failed check does not block
                // applying.
                view.applyButtonVisibility(true);//Enabeling apply filters
            }

            @Override
            public void onNoInternet() {
                view.applyButtonVisibility(true);//Enabeling apply filters
                if (pendingToast != null) pendingToast.cancel();
                view.showNoInternetSnackMessage();
            }
        });
    }

    @Override
    public void cancelRequest() {
    }

    @Override
    public void onSeatAvailabilityTypeFilterClicked(String key) {
        // The single-seat option lives in seaterType, so seat availability taps search that list
        // too. The first filter with a matching key is flipped and recorded for revert. An unknown
        // key changes nothing.
        for (Filterable filter : BusFilters.seaterType) {
            if (!filter.getKey().equals(key)) continue;
            filter.isEnabled = !filter.isEnabled;
            if (filter.isEnabled) view.setSeatAvailabilityTypeSelected(key);
            else view.setSeatAvailabilityTypeDeSelected(key);
            BusFilters.trackEvents.add(filter);
            break;
        }
    }

    @Override
    public void onSeaterTypeFilterClicked(String key) {
        // Flips the first seater option matching the key and mirrors the new state in the view. It
        // records the filter in trackEvents so a revert can undo it.
        for (Filterable filter : BusFilters.seaterType) {
            if (!filter.getKey().equals(key)) continue;
            filter.isEnabled = !filter.isEnabled;
            if (filter.isEnabled) view.setSeaterTypeSelected(key);
            else view.setSeaterTypeDeSelected(key);
            BusFilters.trackEvents.add(filter);
            break;
        }
    }

    @Override
    public void onAcTypeFilterClicked(String key) {
        // Same toggle-and-track flow as the seater handler, over the AC options.
        for (Filterable filter : BusFilters.acType) {
            if (!filter.getKey().equals(key)) continue;
            filter.isEnabled = !filter.isEnabled;
            if (filter.isEnabled) view.setAcTypeSelected(key);
            else view.setAcTypeDeSelected(key);
            BusFilters.trackEvents.add(filter);
            break;
        }
    }

    @Override
    public void onDepartureTimeFrameClicked(BusFilters.DEPARTURE_TIME time, String tag) {
        // Time frames act as a set of toggles held on liveFilters. Tapping a selected frame
        // removes it; otherwise the frame is added. These changes are not added to trackEvents.
        if (liveFilters.departureTimeFrames.contains(time)) {
            liveFilters.departureTimeFrames.remove(time);
            view.setDepartureTimeFrame(false, time);
        } else {
            liveFilters.departureTimeFrames.add(time);
            view.setDepartureTimeFrame(true, time);
        }
    }

    @Override
    public void onArrivalTimeFrameClicked(BusFilters.ARRIVAL_TIME time, String tag) {
        // Same toggle logic as departure, over the arrival frames.
        if (liveFilters.arrivalTimeFrame.contains(time)) {
            liveFilters.arrivalTimeFrame.remove(time);
            view.setArrivalTimeFrame(false, time);
        } else {
            liveFilters.arrivalTimeFrame.add(time);
            view.setArrivalTimeFrame(true, time);
        }
    }

    @Override
    public void updateFilterByFiltersState(int filtersState) {
        // Codes: 0 travels, 1 boarding, 2 dropping, 3 amenities, 4 operator bus type, 5 BCF, 6
        // price range, 7 RTC bus type. Tags appear only when the group's state flag is set and its
        // selection list is non-empty; otherwise they are removed. For example, travelsFilterState
        // true with an empty selectedTravels removes the travel tags. Any other code does nothing.
        switch (filtersState) {
            case 0:
                //TRAVELS

                if ((liveFilters.travelsFilterState) && BusFilters.selectedTravels.size() > 0) {
                    view.addTravelsTags(createTags(BusFilters.selectedTravels));
                } else {
                    view.removeTravelsTags();
                }
                break;
            case 1:
                //BOARDING
                if ((liveFilters.boardingPointFilterState) && BusFilters.selectedBP.size() > 0) {
                    view.addBoardingPointsTags(createTags(BusFilters.selectedBP));
                } else {
                    view.removeBoardingPointsTags();
                }
                break;
            case 2:
                //DROPPING
                if ((liveFilters.droppingPointFilterState) && BusFilters.selectedDP.size() > 0) {
                    view.addDroppingPointsTags(createTags(BusFilters.selectedDP));
                } else {
                    view.removeDroppingPointsTags();
                }
                break;
            case 3:
                //AMENITIES
                if ((liveFilters.amenitiesFilterState) && BusFilters.selectedAmenities.size() > 0) {
                    view.addAmenitiesTags(createTags(BusFilters.selectedAmenities));
                } else {
                    view.removeAmenitiesTags();
                }
                break;
            case 4:
                //OPERATORBUSTYPE
                if ((liveFilters.opBusTypeFilterState) && BusFilters.selectedOpBusType.size() > 0) {
                    view.addOpBusTypeTags(createTags(BusFilters.selectedOpBusType));
                } else {
                    view.removeOpBusTypeTags();
                }
                break;
            case 5:
                //BCF TYPE
                if ((liveFilters.bcfFilterState) && BusFilters.selectedBcfType.size() > 0) {
                    view.addBcfTypeTags(createTags(BusFilters.selectedBcfType));
                } else {
                    view.removeBcfTypeTags();
                }
                break;
            // Calling with 6 refreshes both price and RTC tags, while calling with 7 refreshes RTC
            // only.
            case 6:
                //PRICE RANGE
                if ((liveFilters.priceRangeFilterState) && BusFilters.selectedPriceRange.size() > 0) {
                    view.addPriceRangeTags(createTags(BusFilters.selectedPriceRange));
                } else {
                    view.removePriceRangeTags();
                }
                // falls through: RTC bus type tags are refreshed as well
            case 7:
                //RTC_BUS_TYPE
                if ((liveFilters.rtcBusTypeFilterState) && BusFilters.selectedRtcBusTypes.size() > 0) {
                    view.addRtcBusTypeTags(createTags(BusFilters.selectedRtcBusTypes));
                } else {
                    view.removeRtcBusTypeTags();
                }
                break;
        }
    }

    /**
     * Builds one tag per selected filter, in selection order. Each tag is labelled with the
     * filter's value, given tag type 2, and keeps a reference to its source filter. An empty
     * selection gives an empty tag list.
     */
    public static ArrayList<Tag> createTags(List<Filterable> selectedFilters) {
        ArrayList<Tag> tags = new ArrayList<>();
        for (Filterable filter : selectedFilters) {
            Tag tag = new Tag(filter.getValue());
            tag.setTagType(2);
            tag.setSelectedFilter(filter);
            tags.add(tag);
        }
        return tags;
    }

    /**
     * Sort type, order and position are kept separately on liveFilters. getSearchRequestObject
     * reads all three and uses the position to look up the sort label for CLM analytics.
     */
    @Override
    public void setSortType(int sortType) {
        liveFilters.setSortType(sortType);
    }

    @Override
    public void setSortOrder(int sortOrder) {
        liveFilters.setSortOrder(sortOrder);
    }

    @Override
    public void setSortPosition(int position) {
        liveFilters.setSortPosition(position);
    }

    @Override
    public SearchRequest getSearchRequestObject() {
        // Walks each filter group into the request and, alongside, collects three analytics views:
        // an ordered label path, a list of show-only labels, and a CLM map of comma-joined
        // selections. Every key except price range goes through Integer.parseInt, so a non-numeric
        // key throws NumberFormatException.
        ArrayList<String> appliedFitlersAnalyticsPath = new ArrayList<>();
        ArrayList<String> sortAndFilterMap = new ArrayList<>();
        HashMap<String, String> clmApplyFiltersAnalytics = new HashMap<>();
        // selectedItem is recreated for each group, so each CLM entry lists only that group's
        // values.
        StringBuilder selectedItem = new StringBuilder();
        SearchRequest searchRequest = new SearchRequest();
        SearchRequest.Filters filters = new SearchRequest.Filters();

         /** additional filters **/
        if (!BusFilters.additionalFilters.isEmpty()) {
            selectedItem = new StringBuilder();
            for (Filterable filter : BusFilters.additionalFilters) {
                if (filter.isEnabled) {
                    // Enabled additional filters are sent as onlyShow ids, and each one also fires
                    // a show-only analytics event here.
                    filters.onlyShow.add(Integer.parseInt(filter.getKey()));
                    RBAnalyticsEventDispatcher.getInstance().getBusSearchScreenEvents().sendShowOnlyFilterEvent(filter.getValue());

                    // Known keys get fixed analytics labels, and any other key falls back to its
                    // display value.
                    switch (filter.getKey()) {
                        case "4":
                            sortAndFilterMap.add("RedDeal");
                            break;
                        case "6":
                            sortAndFilterMap.add("HighRatedBuses");
                            break;
                        case "7":
                            sortAndFilterMap.add("Cancellable");
                            break;
                        case "8":
                            sortAndFilterMap.add("MTicket");
                            break;
                        case "9":
                            sortAndFilterMap.add("Reschedulable");
                            break;
                        case "11":
                            sortAndFilterMap.add("SingleSeat");
                            break;
                        default:
                            sortAndFilterMap.add(filter.getValue());
                            break;
                    }


                    selectedItem.append(filter.getValue()).append(", ");
                }
            }
            if (selectedItem.length() > 0) {
                // Strips the trailing separator, so "AC, Sleeper, " becomes "AC, Sleeper". The
                // length check skips groups with nothing enabled.
                clmApplyFiltersAnalytics.put("bus_features_filtered", selectedItem.substring(0, selectedItem.length() - 2));
            }
        }

        /** AC TYPE **/
        if (!BusFilters.acType.isEmpty()) {
            selectedItem = new StringBuilder();
            for (Filterable filter : BusFilters.acType) {
                if (filter.isEnabled) {
                    filters.acType.add(Integer.parseInt(filter.getKey()));
                    appliedFitlersAnalyticsPath.add(filter.getValue());
                    selectedItem.append(filter.getValue()).append(", ");
                }
            }
            if (selectedItem.length() > 0) {
                clmApplyFiltersAnalytics.put("ac_type", selectedItem.substring(0, selectedItem.length() - 2));
            }
        }

        /** SEAT TYPE **/
        if (!BusFilters.seaterType.isEmpty()) {
            selectedItem = new StringBuilder();
            String isSingleSeatclicked = "No";
            for (Filterable filter : BusFilters.seaterType) {
                if (filter.isEnabled) {
                    filters.seaterType.add(Integer.parseInt(filter.getKey()));
                    // Single seat is sent as a seater id like the others, but it is reported
                    // through its own flag and path label rather than in the seater_type text.
                    if (filter.getKey().equals("25")) {
                        appliedFitlersAnalyticsPath.add("SingleSeat");
                        isSingleSeatclicked = "Yes";
                    } else {
                        selectedItem.append(filter.getValue()).append(", ");
                        appliedFitlersAnalyticsPath.add(filter.getValue());
                    }
                }

            }
            if (selectedItem.length() > 0) {
                clmApplyFiltersAnalytics.put("seater_type", selectedItem.substring(0, selectedItem.length() - 2));
            }

            // single_seat_clicked is written as Yes or No whenever seater options exist.
            clmApplyFiltersAnalytics.put("single_seat_clicked", isSingleSeatclicked);

        }


        /** TRAVELS **/
        if (liveFilters.travelsFilterState) {
            // The travels, amenities, boarding and dropping groups are gated by their state flags,
            // not by list emptiness. The group marker, such as BO, is added to the analytics path
            // whenever the flag is set, even if no option is enabled.
            selectedItem = new StringBuilder();
            for (Filterable filter : BusFilters.travels) {
                if (filter.isEnabled) {
                    filters.travelsList.add(Integer.parseInt(filter.getKey()));
                    selectedItem.append(filter.getValue()).append(", ");
                }
            }
            appliedFitlersAnalyticsPath.add("BO");
            if (selectedItem.length() > 0) {
                clmApplyFiltersAnalytics.put("bus_operator_selected", selectedItem.substring(0, selectedItem.length() - 2));
            }
        }

        /** AMENITIES  **/
        if (liveFilters.amenitiesFilterState) {
            selectedItem = new StringBuilder();
            for (Filterable filter : BusFilters.amenities) {
                if (filter.isEnabled) {
                    filters.amtList.add(Integer.parseInt(filter.getKey()));
                    appliedFitlersAnalyticsPath.add("Amenities_" + filter.getValue());
                    selectedItem.append(filter.getValue()).append(", ");
                }
            }
            if (selectedItem.length() > 0) {
                clmApplyFiltersAnalytics.put("amenities_selected", selectedItem.substring(0, selectedItem.length() - 2));
            }
        }

        /**  BOARDING POINT **/
        if (liveFilters.boardingPointFilterState) {
            selectedItem = new StringBuilder();
            for (Filterable bps : BusFilters.boardingPoints) {

                if (bps.isEnabled) {
                    // bpMap maps a boarding point name to its ids, so one selected name can add
                    // several ids. A name with no map entry is skipped and is also left out of the
                    // CLM text.
                    List<Integer> list = BusFilters.bpMap.get(bps.getValue());
                    if (list != null) {
                        selectedItem.append(bps.getValue()).append(", ");
                        for (int id : list) {

                            filters.bpList.add(id);

                        }
                    }
                }

            }
            appliedFitlersAnalyticsPath.add("BP");
            if (selectedItem.length() > 0) {
                clmApplyFiltersAnalytics.put("boarding_point_selected", selectedItem.substring(0, selectedItem.length() - 2));
            }
        }

        /**  DROPPING POINT **/
        if (liveFilters.droppingPointFilterState) {
            selectedItem = new StringBuilder();
            for (Filterable dps : BusFilters.droppingPoints) {

                if (dps.isEnabled) {
                    // Same name-to-ids expansion as boarding points, using dpMap.
                    List<Integer> list = BusFilters.dpMap.get(dps.getValue());
                    if (list != null) {
                        selectedItem.append(dps.getValue()).append(", ");
                        for (int id : list) {

                            filters.dpList.add(id);

                        }
                    }
                }

            }
            appliedFitlersAnalyticsPath.add("DP");
            if (selectedItem.length() > 0) {
                clmApplyFiltersAnalytics.put("dropping_point_selected", selectedItem.substring(0, selectedItem.length() - 2));
            }

        }


        /** DEPARTURE TIME FRAMES **/
        if (!liveFilters.departureTimeFrames.isEmpty()) {
            selectedItem = new StringBuilder();
            for (BusFilters.DEPARTURE_TIME dt : liveFilters.departureTimeFrames) {
                // The enum ordinal is the value sent, so reordering the DEPARTURE_TIME constants
                // changes what the request carries.
                filters.dt.add(dt.ordinal());
                switch (dt) {
                    case MORNING:
                        appliedFitlersAnalyticsPath.add("Departure_Morning");
                        break;
                    case AFTERNOON:
                        appliedFitlersAnalyticsPath.add("Departure_Afternoon");
                        break;
                    case EVENING:
                        appliedFitlersAnalyticsPath.add("Departure_Evening");
                        break;
                    case NIGHT:
                        appliedFitlersAnalyticsPath.add("Departure_LateNight");
                        break;
                    default:
                        appliedFitlersAnalyticsPath.add(dt.toString());
                        break;
                }
                // The CLM text uses the enum's toString, not the analytics labels chosen above.
                selectedItem.append(dt).append(", ");
            }
            if (selectedItem.length() > 0) {
                clmApplyFiltersAnalytics.put("departure_time_selected", selectedItem.substring(0, selectedItem.length() - 2));
            }
        }
        // Arrival frames go into the request and the analytics path but, unlike departure frames,
        // add no CLM entry.
        if (!liveFilters.arrivalTimeFrame.isEmpty()) {
            for (BusFilters.ARRIVAL_TIME at : liveFilters.arrivalTimeFrame) {
                filters.at.add(at.ordinal());
                switch (at) {
                    case MORNING:
                        appliedFitlersAnalyticsPath.add("Arrival_Morning");
                        break;
                    case AFTERNOON:
                        appliedFitlersAnalyticsPath.add("Arrival_Afternoon");
                        break;
                    case EVENING:
                        appliedFitlersAnalyticsPath.add("Arrival_Evening");
                        break;
                    case NIGHT:
                        appliedFitlersAnalyticsPath.add("Arrival_LateNight");
                        break;
                    default:
                        appliedFitlersAnalyticsPath.add(at.toString());
                        break;
                }
            }
        }

        // Only with lmbEnabled: the one LMB boarding point id, when chosen, is sent as bpLMB.
        // bpList above may still be filled if the boarding state flag is set.
        if (lmbEnabled) {
            if (BookingDataStore.getInstance().getSelectedLMBFilter() != null) {
                ArrayList<Integer> bpLMBList = new ArrayList<>();
                bpLMBList.add(BookingDataStore.getInstance().getSelectedLMBFilter().getId());
                filters.setBpLMB(bpLMBList);
            }
        }

        if (liveFilters.opBusTypeFilterState) {
            for (Filterable filter : BusFilters.operatorBusType) {
                if (filter.isEnabled) {
                    filters.opBusTypeFilterList.add(Integer.parseInt(filter.getKey()));
                    appliedFitlersAnalyticsPath.add(filter.getValue());
                }
            }
        }


        if (liveFilters.bcfFilterState) {
            for (Filterable filter : BusFilters.bcf) {
                if (filter.isEnabled) {
                    // BCF keys 1 to 3 get fixed analytics labels, and other keys use the display
                    // value.
                    filters.bcf.add(Integer.parseInt(filter.getKey()));

                    switch (filter.getKey()) {
                        case "1":
                            appliedFitlersAnalyticsPath.add("BusType_Executive");
                            break;
                        case "2":
                            appliedFitlersAnalyticsPath.add("BusType_Economy");
                            break;
                        case "3":
                            appliedFitlersAnalyticsPath.add("BusType_DoubleDeck");
                            break;
                        default:
                            appliedFitlersAnalyticsPath.add(filter.getValue());
                            break;
                    }
                }
            }
        }

        // campaignFilters can be null after setCampaignFilters, hence the null check.
        if (campaignFilters != null && !campaignFilters.isEmpty()) {
            filters.campaignFilters.addAll(campaignFilters);
        }

        if (liveFilters.priceRangeFilterState) {
            for (Filterable filter : BusFilters.priceRange) {
                if (filter.isEnabled) {
                    // Price range keys are sent as strings, whereas the other groups parse their
                    // keys to integers.
                    filters.priceRange.add(filter.getKey());
                    appliedFitlersAnalyticsPath.add(filter.getValue());
                }
            }
        }

        if (liveFilters.rtcBusTypeFilterState) {
            for (Filterable filter : BusFilters.rtcBusType) {
                if (filter.isEnabled) {
                    filters.rtcBusTypeList.add(Integer.parseInt(filter.getKey()));
                    appliedFitlersAnalyticsPath.add(filter.getValue());
                }
            }
        }

        searchRequest.setFilters(filters);
        searchRequest.setSort(liveFilters.getSortType());
        /** CLM ANALYTICS: sort applied is ALWAYS ADDED IN MAP **/
        clmApplyFiltersAnalytics.put("sort_applied", liveFilters.getSortOrderMap().get(liveFilters.getSortPosition()));

        // A positive sort order is reported as DESC, and zero or negative as ASC; for example, 1
        // gives DESC and 0 gives ASC. The order value itself is sent unchanged in both branches.
        if (liveFilters.getSortOrder() > 0) {
            searchRequest.setSortOrder(liveFilters.getSortOrder());
            sendSortAnalytics(liveFilters.getSortType(), "DESC");
        } else {
            searchRequest.setSortOrder(liveFilters.getSortOrder());
            sendSortAnalytics(liveFilters.getSortType(), "ASC");
        }

        if (appliedFitlersAnalyticsPath.size() > 0 || sortAndFilterMap.size() > 0) {
            // Show-only labels come first in the combined list, followed by the per-group labels
            // in the order collected above.
            sortAndFilterMap.addAll(appliedFitlersAnalyticsPath);
        }

        // Whatever the GA4 helper returns for this label list is stored on the request as its
        // filters-applied value.
        searchRequest.setFiltersApplied(EventsAnalyticsUtils.INSTANCE.sendApplyFilerEvent(sortAndFilterMap));

        if (appliedFitlersAnalyticsPath.size() > 0 || sortAndFilterMap.size() > 0) {
            RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendApplyFilerEvent("AllFilters", sortAndFilterMap);
        }
        // The CLM event fires on every build, even with no filter set, since sort_applied is
        // always in the map.
        CLMFunnelEvent.INSTANCE.onSearchFilterApplied(clmApplyFiltersAnalytics);

        return searchRequest;
    }


    /**
     * Sort types 1, 2 and 3 map to departure, fare and rating events. Any other value sends
     * nothing.
     */
    public static void sendSortAnalytics(int sort, String type) {
        if (sort == 1)
            RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendSortSelectType("busSearchSortDep", type);
        else if (sort == 2)
            RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendSortSelectType("busSearchSortFare", type);
        else if (sort == 3)
            RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendSortSelectType("busSearchSortRating", type);
    }

    @Override
    public void onAdditionalFilterClicked(String key) {
        // Same toggle-and-track flow as the seater handler, over the additional filters.
        if (!BusFilters.additionalFilters.isEmpty()) {
            for (Filterable filter : BusFilters.additionalFilters) {
                if (!filter.getKey().equals(key)) continue;
                filter.isEnabled = !filter.isEnabled;
                if (filter.isEnabled) view.setAdditionalFilterSelected(key);
                else view.setAdditionalFilterDeSelected(key);
                BusFilters.trackEvents.add(filter);
                break;
            }
        }
    }


    @Override
    public void removeSelectedTravel(Filterable travel) {
        // Drops one filter from the travel selection. When the last one goes, the group's state
        // flag is cleared, so the request skips the group and updateFilterByFiltersState removes
        // its tags.
        BusFilters.selectedTravels.remove(travel);
        if (BusFilters.selectedTravels.size() == 0) liveFilters.travelsFilterState = false;
    }

    @Override
    public void removeSelectedBp(Filterable bp) {
        // Same rule as removeSelectedTravel, applied to boarding points; the following remove
        // methods repeat it for their own groups.
        BusFilters.selectedBP.remove(bp);
        if (BusFilters.selectedBP.size() == 0) liveFilters.boardingPointFilterState = false;
    }

    @Override
    public void removeSelectedDp(Filterable dp) {
        BusFilters.selectedDP.remove(dp);
        if (BusFilters.selectedDP.size() == 0) liveFilters.droppingPointFilterState = false;
    }


    @Override
    public void removeSelectedAmenity(Filterable amenity) {
        BusFilters.selectedAmenities.remove(amenity);
        if (BusFilters.selectedAmenities.size() == 0) liveFilters.amenitiesFilterState = false;
    }

    @Override
    public void removeSelectedOpBusType(Filterable opBustype) {
        BusFilters.selectedOpBusType.remove(opBustype);
        if (BusFilters.selectedOpBusType.size() == 0) liveFilters.opBusTypeFilterState = false;
    }

    @Override
    public void removeRtcBusType(Filterable rtcBustype) {
        BusFilters.selectedRtcBusTypes.remove(rtcBustype);
        if (BusFilters.selectedRtcBusTypes.size() == 0) liveFilters.rtcBusTypeFilterState = false;
    }

    @Override
    public void removeSelectedBcfType(Filterable bcftype) {
        BusFilters.selectedBcfType.remove(bcftype);
        if (BusFilters.selectedBcfType.size() == 0) liveFilters.bcfFilterState = false;
    }

    @Override
    public void removeSelectedPriceRange(Filterable priceRange) {
        BusFilters.selectedPriceRange.remove(priceRange);
        if (BusFilters.selectedPriceRange.size() == 0) liveFilters.priceRangeFilterState = false;
    }

    //BCF filters
    public void addBcfTypeFilter() {
        // Follows the same sequence as the other list sections: add the section, refresh its tags
        // with code 5, then add a divider.
        if (!BusFilters.bcf.isEmpty()) {
            view.addBcfTypeFilter();
            updateFilterByFiltersState(5);
            view.addFiltersDivider();
        }
    }

}
