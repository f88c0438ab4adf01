/*
 * Defines the contract between the search-results filter screen and its presenter. Presenter
 * receives user actions such as time-frame, bus-type, seat and additional-filter clicks, tag
 * removals and sort choices, and exposes the built filter string and search request. View is told
 * which filter sections, tags and selection states to draw. Both sides extend shared base
 * contracts from the mvp interfaces package.
 */
package in.redbus.android.busBooking.searchv3.view;

import com.lorralin.core.entities.srp.searchV3.SearchRequest;

import in.redbus.android.data.objects.Filterable;
import in.redbus.android.data.objects.Tag;
import in.redbus.android.data.objects.searchv3model.BusFilters;
import in.redbus.android.mvp.interfaces.CommonActions;
import in.redbus.android.mvp.interfaces.CommonPresenterActions;

import java.util.List;

/**
 * This is Filters interface
 * header: <<interface>>
 * class: BusSrpFiltersInterface
 */
public interface BusSrpFiltersInterface {

    interface Presenter extends CommonPresenterActions {
        void onDepartureTimeFrameClicked(BusFilters.DEPARTURE_TIME departureTime, String origin);

        void onArrivalTimeFrameClicked(BusFilters.ARRIVAL_TIME arrivalTime, String origin);

        void getFilterStatus(String metaUrl);

        void loadScreenFromFilters();

        void onAcTypeFilterClicked(String toString);

        void onSeatAvailabilityTypeFilterClicked(String string);

        void onSeaterTypeFilterClicked(String seater);

        void setCampaignFilters(List<Integer> booleans);

        void removeSelectedPriceRange(Filterable selectedFilterable);

        void removeSelectedBp(Filterable selectedFilterable);

        void removeSelectedDp(Filterable filterable);

        void removeSelectedTravel(Filterable selectedFilterable);

        void removeSelectedAmenity(Filterable selectedFilterable);

        void removeSelectedBcfType(Filterable selectedFilterable);

        /**
         * Together with getSearchRequestObject, gives two forms of the current filter state: a
         * String and a full SearchRequest.
         */
        String getFilterString();

        SearchRequest getSearchRequestObject();

        /**
         * Distinct from clearTrackedEvents below; the two are separate entry points for tracked
         * filter events.
         */
        void revertTrackedEvents();

        /**
         * Sort is set through three separate int calls, for type, order and list position.
         */
        void setSortType(int type);

        void setSortOrder(int sortOrder);

        void setSortPosition(int sortPos);

        void removeRtcBusType(Filterable selectedFilterable);

        void removeSelectedOpBusType(Filterable selectedFilterable);

        void onAdditionalFilterClicked(String filter);

        /**
         * Takes the cache time as an int, whereas FiltersNetworkService sends
         * applyResponseCacheTime as a long header.
         */
        void updateFilterByFiltersState(int applyResponseCacheTime);

        void clearTrackedEvents();
    }

    interface View extends CommonActions {
        void setSeaterTypeSelected(String string);

        void addBcfTypeTags(List<Tag> bcfTags);

        void addAmenitiesTags(List<Tag> amenityTags);

        void setSeaterTypeDeSelected(String string);

        void addRtcTypeFilter();

        void addBoardingPointsFilter();

        void addDroppingPointsFilter();

        void addOpBusTypeFilter();

        void removeTravelsTags();

        void removePriceRangeTags();

        void addRtcBusTypeTags(List<Tag> rtcBusTypeTags);

        void removeBoardingPointsTags();

        void removeDroppingPointsTags();

        void addTravelsFilter();

        void removeBcfTypeTags();

        void removeAmenitiesTags();

        void addDepartureTimeFrame();

        void addArrivalTimeFrame();

        void addAmenitiesFilter();

        void addBoardingPointsTags(List<Tag> selectedBps);

        void addDroppingPointsTags(List<Tag> selectedDps);

        void addBcfTypeFilter();

        void addTravelsTags(List<Tag> selectedTravels);

        void addPriceRangeTags(List<Tag> selectedPriceTags);

        void addOpBusTypeTags(List<Tag> opBusTypeTags);

        void setAdditionalFilterSelected(String filter);

        void setAdditionalFilterDeSelected(String filter);

        /**
         * Adds one additional filter entry with its image reference and its current filtered
         * state.
         */
        void addAdditionalFilters(String filter, String image, boolean isFiltered);

        /**
         * Bus-type entries, like seat-availability entries below, carry the Filterable to toggle,
         * the BusType value, a count and a type string.
         */
        void addBusTypeFilter(final Filterable filterable, BusFilters.BusType ac, int count, String type);

        void setAcTypeSelected(String acString);

        /**
         * Sort selection is addressed by integer position, the same kind of value setSortPosition
         * takes on the presenter.
         */
        void setSortViewDeselected(int sortPosition);

        void addFiltersDivider();

        void addPriceRangeFilter();

        void removeOpBusTypeTags();

        void setSortViewSelected(int sortPos);

        void setArrivalTimeFrame(boolean check, BusFilters.ARRIVAL_TIME arrivalTime);

        void setDepartureTimeFrame(boolean check, BusFilters.DEPARTURE_TIME departureTime);

        void removeRtcBusTypeTags();

        void setAcTypeDeSelected(String acString);

        void setSeatAvailabilityTypeSelected(String seatAvailability);

        void setSeatAvailabilityTypeDeSelected(String seatAvailability);

        /**
         * This and shouldAddArrivalTimeFrame are the only View methods that return a value; both
         * ask whether a time-frame section should be added.
         */
        boolean shouldAddDepartureTimeFrame();

        boolean shouldAddArrivalTimeFrame();

        void showNoInternetSnackMessage();

        /**
         * Takes the title as an int rather than as text.
         */
        void addFilterTypeTitleView(int string);

        void addSeatAvailabilityFilter(Filterable filterable, BusFilters.BusType seatAvailability, int count, String type);

        void applyButtonVisibility(boolean apply);
    }
}
