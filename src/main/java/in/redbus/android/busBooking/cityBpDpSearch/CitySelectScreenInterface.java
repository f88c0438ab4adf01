package in.redbus.android.busBooking.cityBpDpSearch;

import android.content.Context;

import com.lorralin.core.entities.common.CityData;
import in.redbus.android.mvp.interfaces.CommonActions;
import in.redbus.android.mvp.interfaces.CommonPresenterActions;

import java.util.ArrayList;

/**
 * Contract between the city selection presenter and view; the presenter declares nothing beyond
 * CommonPresenterActions.
 */
interface CitySelectScreenInterface {
    interface Presnter extends CommonPresenterActions {

    }

    interface CitySelectView extends CommonActions {
        void showProgress();

        void hideProgress();

        /**
         * The search key travels with filtered and search results, but not with the full city
         * list.
         */
        void showFilteredCities(ArrayList<CityData> searchResults, String searchKey);

        void showCities(ArrayList<CityData> searchResults);

        Context getContext();

        String getSourceCityName();

        String getDestinationCityName();

        void setViewMode(CitySelectScreen.ViewMode viewMode);

        void showSearchResults(ArrayList<CityData> searchResults, String searchKey);
    }
}
