/*
 * Declares both sides of the bus filter screen as interfaces only; nothing here runs. The
 * presenter side takes one boolean setter for each switchable filter, plus a bulk
 * applyFilterStates call with a position and a list of Filterable entries. The view side receives
 * one callback for each state a filter can show, and the calls that render the resulting bus list.
 */
package in.redbus.android.busBooking.filters;

import com.lorralin.core.entities.common.RouteInfo;

import in.redbus.android.data.objects.Filterable;

import java.util.List;

/**
 * Contract between the search filter (data.objects.Filter, the presenter) and the screen that
 * shows the filter states and the filtered or sorted bus list.
 */
public interface FilterInterface {

    interface Presenter {

        void setBoardingPointFilter(boolean boardingPointFilter);

        void setAmenitiesFilter(boolean amenitiesFilter);

        void setExtraBusTypeFilter(boolean extraBusTypeFilter);

        void setDroppingPointFilter(boolean droppingPointFilter);

        void setTravelsFilter(boolean travelsFilter);

        void applyFilterStates(int position, List<Filterable> list);
    }

    interface View {

        void showAlreadyBookedFilterSelected();

        void showAlreadyBookedFilterReset();

        void showTravelsFilterSelected();

        void showTravelsFilterReset();

        void showBoardingPointFilterSelected();

        void showBoardingPointFilterReset();

        void showDroppingPointFilterSelected();

        void showDroppingPointFilterReset();

        void showAmenitiesFilterSelected();

        void showAmenitiesFilterReset();

        void showCabFilterSelected();

        void showCabFilterReset();

        /**
         * Unlike the Selected/Reset pairs around it, this filter is driven by one boolean flag.
         */
        void setRbGuaranteeFilterState(boolean isSelected);

        void showExtraBusTypeFilterSelected();

        void showExtraBusTypeFilterReset();

        void showGpsFilterSelected();

        void showGpsFilterReset();

        void showOperatorOfferFilterSelected();

        void showOperatorOfferFilterReset();

        /**
         * Sleeper and AC have three states rather than two: neutral, the type selected, or its
         * opposite selected.
         */
        void showSleeperFilterNeutral();

        void showSleeperSelected();

        void showNonSleeperSelected();

        void showAcFilterNeutral();

        void showAcSelected();

        void showNonAcSelected();

        void showNoBusesFound();

        /**
         * The total count is passed separately from the list of routes.
         */
        void showFilteredBuses(List<RouteInfo> routes, int totalBusCount);

        void showSortedBuses(List<RouteInfo> routes);

        void showRatingFilterSelected();

        void showRatingFilterReset();

        /**
         * There is one callback for each of the four time frames, and no reset callback is
         * declared for them.
         */
        void showTimeFrame1Selected();

        void showTimeFrame2Selected();

        void showTimeFrame3Selected();

        void showTimeFrame4Selected();
    }
}
