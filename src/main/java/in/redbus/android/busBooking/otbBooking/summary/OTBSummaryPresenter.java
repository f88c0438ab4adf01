/*
 * Connects the summary view to two network helpers: an OTBTypeSeatSelectionNetworkManager that
 * fetches best seats, and a SeatStatusInteractor that rechecks the chosen seats before payment.
 * Their callbacks become view calls. A seat result hides the loader and then reveals the summary
 * or reports the failure, and a status result routes to onSeatAvailable or onSeatUnavialble.
 * Errors become snack messages. fetchBestSeats must run before refreshSeats, which reuses the
 * stored manager.
 */
package in.redbus.android.busBooking.otbBooking.summary;

import com.lorralin.core.entities.seat.SeatData;
import com.lorralin.core.utils.data.DateOfJourneyData;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.data.objects.ErrorObject;
import in.redbus.android.data.objects.search.BusData;
import in.redbus.android.data.objects.seat.SeatStatus;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.mvp.Interactor.SeatStatusInteractor;

import java.util.ArrayList;

public class OTBSummaryPresenter implements OTBSummaryInterface.Presenter, SeatStatusInteractor.SeatStatusApiCallback, OTBTypeSeatSelectionNetworkManager.Listener {

    public final OTBSummaryInterface.View view;
    /**
     * Replaced on each fetchBestSeats call and null before the first one; refreshSeats and
     * cancelRequest use the latest one.
     */
    public OTBTypeSeatSelectionNetworkManager seatSelectionNetworkManager;
    public SeatStatusInteractor seatStatusInteractor;

    public OTBSummaryPresenter(OTBSummaryInterface.View otbSummaryViewInterface) {
        view = otbSummaryViewInterface;
    }

    @Override
    public void onNetworkNotAvailable() {
        // Only a message is shown here; the loader is not hidden on this path.
        String error = App.getContext().getString(R.string.no_internet);
        view.showSnackMessage(error);

    }

    @Override
    public void onSeatSelectionSuccess() {
        view.hideLoader();
        view.revealSeatSummary();

    }

    @Override
    public void onSeatSelectionFailure(String cardId, ErrorObject error) {
        view.hideLoader();
        view.onSeatSelectionFailed(cardId, error);

    }

    @Override
    public void onSeatStatusResponse(SeatStatus seatStatus) {
        if (seatStatus.isAvailable()) {
            view.onSeatAvailable();
        } else {
            // unavailable seats are refreshed before going on to payment
            view.onSeatUnavialble();
        }
    }

    @Override
    public void onSeatStatusError(NetworkErrorType apiError) {
        // Uses the error type's own message, or its default, resolved with the app context.
        String error = apiError.getErrorMessageOrDeafult(App.getContext());
        view.showSnackMessage(error);
    }

    @Override
    public void fetchBestSeats(OTBRequestParams requestParams, String cardId, boolean isAmbassador) {
        // Any earlier seat call is cancelled before a new manager replaces it, then the loader is
        // shown and the new call starts.
        if (seatSelectionNetworkManager != null) {
            seatSelectionNetworkManager.cancelRequest();
        }
        view.showLoader();
        seatSelectionNetworkManager = new OTBTypeSeatSelectionNetworkManager(requestParams,
                this, cardId, isAmbassador);
        seatSelectionNetworkManager.initiateSeatCall();
    }

    @Override
    public void refreshSeats(OTBRequestParams requestParams) {
        // Re-runs the existing manager with the params it was built with;
        // seatSelectionNetworkManager must already be set by fetchBestSeats.
        seatSelectionNetworkManager.initiateSeatCall();
    }

    @Override
    public void checkSeatStatus(int boardingPtId, int dropPtId, int gender, BusData busData, DateOfJourneyData dateOfJourneyData, ArrayList<SeatData> seatDataList) {
        // Each check builds a new interactor from the bus, the date and the seats, overwriting the
        // previous reference, and the progress bar is shown after the request starts.
        seatStatusInteractor = new SeatStatusInteractor(busData, dateOfJourneyData, seatDataList, this);
        seatStatusInteractor.getSeatStatusData();
        view.showProgressBar();
    }

    @Override
    public void cancelRequest() {
        // Either helper may still be null if its call never started, so each one is checked
        // separately.
        if (seatSelectionNetworkManager != null) {
            seatSelectionNetworkManager.cancelRequest();
        }
        if (seatStatusInteractor != null) {
            seatStatusInteractor.cancelRequest();
        }
    }
}
