package in.redbus.android.busBooking.cityBpDpSearch;

import android.content.Context;

import com.lorralin.core.entities.common.CityData;
import in.redbus.android.mvp.interfaces.CommonActions;
import in.redbus.android.mvp.interfaces.CommonPresenterActions;

import java.util.ArrayList;
import java.util.List;

/**
 * Contract between the city selection presenters and the city selection screens.
 */
interface CitySelectScreenInterface {
    interface Presnter extends CommonPresenterActions {
        void performSearch(String query);

        String getVerticalHeaderTitleForSearch(CitySelectScreen.VerticalType vertical);

        List<CityData> getRecentSearchedCityList();

        void saveRecentSearchedCity(CityData city);
    }

    interface CitySelectView extends CommonActions {
        void setUpCityListView(ArrayList<CityData> cityList);

        /**
         * The query travels with search results; isFreshData tells whether the list replaces the
         * one shown.
         */
        void updateCityListView(ArrayList<CityData> cityList, String query, boolean isFreshData);

        void addFooter();

        void removeFooter();

        void showNearestBoardingPoints(ArrayList<CityData> nearestBoardingPoints, String nearbyPointDetails);

        Context getFragmentContext();

        String getLocale();

        String getLocation();

        void toggleView(CitySelectScreen.ViewMode viewMode);
    }
}
