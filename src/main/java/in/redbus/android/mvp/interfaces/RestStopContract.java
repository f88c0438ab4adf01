/*
 * The presenter takes a route id and a search date to load stops, and can return to the list; the
 * view answers with progress, the stops, an empty state or the restored list.
 */
package in.redbus.android.mvp.interfaces;

import in.redbus.android.data.objects.reststops.RestStopDisplayResponseMapper;

/**
 * Rest stop list shown in the seat layout's rest stop tab.
 */
public interface RestStopContract {

    interface RestStopView {
        boolean checkIfFragmentIsAvailable();

        void showProgress();

        void hideProgress();

        void displayRestStops(RestStopDisplayResponseMapper restStopDetails);

        void restoreRestStops();

        void showNoRestStops();
    }

    interface RestStopPresenter {
        void getRestStopDetails(int routeId, String dateOfSearch);

        void backToRestStops();
    }
}
