/*
 * Shows rest stop details for a ticket: it asks the network manager for them with itself as
 * callback and turns the reply into either a list or an empty state on the view. Progress is shown
 * as soon as the presenter is built and is hidden by whichever callback arrives while the view's
 * fragment is still available.
 */
package in.redbus.android.mvp.presenter;

import in.redbus.android.data.objects.reststops.RestStopDisplayResponseMapper;
import in.redbus.android.mvp.interfaces.RestStopContract;
import in.redbus.android.mvp.network.RestStopNetworkManager;

public class RestStopPresenter implements RestStopContract.RestStopPresenter, RestStopNetworkManager.RestStopCallback {

    public final RestStopContract.RestStopView view;
    public final RestStopNetworkManager networkManager;

    public RestStopPresenter(RestStopContract.RestStopView view, RestStopNetworkManager restStopNetworkManager) {
        this.view = view;
        this.networkManager = restStopNetworkManager;
        // The view must be ready to show progress when the presenter is constructed.
        view.showProgress();
    }

    @Override
    public void getRestStopDetails(int reqid, String tin) {
        networkManager.getRestStopDetails(reqid, tin, this);
    }

    @Override
    public void backToRestStops() {
        view.restoreRestStops();
    }

    /**
     * Results delivered with a request id are ignored; only the one-argument success updates the
     * view.
     */
    @Override
    public void success(Object dataMapper, int reqid) {
    }

    @Override
    public void success(Object dataMapper) {

        // When the fragment is gone the reply is dropped and the view is left untouched, progress
        // included.
        if (view != null && view.checkIfFragmentIsAvailable()) {

            view.hideProgress();

            if (dataMapper != null && dataMapper instanceof RestStopDisplayResponseMapper) {

                RestStopDisplayResponseMapper mapper = (RestStopDisplayResponseMapper) dataMapper;

                // A null reply, a reply of another type or an empty list all fall through to the
                // empty state.
                if (mapper.getRsDisplayDataMapper() != null && mapper.getRsDisplayDataMapper().size() > 0) {
                    view.displayRestStops(mapper);
                    return;
                }
            }

            view.showNoRestStops();
        }
    }

    @Override
    public void failure(String message, int something) {
        if (view != null && view.checkIfFragmentIsAvailable()) {
            // Any failure hides the progress indicator and shows the empty state.
            view.hideProgress();
            view.showNoRestStops();
        }
    }

}
