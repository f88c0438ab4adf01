/*
 * Builds a seat status request and sends it. The request holds the chosen bus's route id, the
 * journey date formatted by DateUtils.getDateInYYYY_MM_DDformat, and the picked seats. It reports
 * one of three outcomes to the caller's SeatStatusApiCallback: a SeatStatus, a network error type,
 * or no connection. Only one request is kept: each new call disposes of the previous one before
 * subscribing. The caller should call cancelRequest when it goes away, so that no late answer
 * reaches it.
 */
package in.redbus.android.mvp.Interactor;

import com.lorralin.core.entities.seat.SeatData;
import com.lorralin.core.utils.data.DateOfJourneyData;

import in.redbus.android.App;
import in.redbus.android.busBooking.seatlayout.SeatLayoutApiService;
import in.redbus.android.busBooking.seatlayout.SeatLayoutDI.SeatLayoutModule;
import in.redbus.android.data.objects.search.BusData;
import in.redbus.android.data.objects.seat.SeatStatus;
import in.redbus.android.data.objects.seat.SeatStatusBody;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.login.network.RBNetworkCallSingleObserver;
import in.redbus.android.login.network.RbNetworkRxAdapter;
import in.redbus.android.mvp.network.SeatLayoutRequestBuilder;
import in.redbus.android.util.DateUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Checks whether the seats picked on a bus are still free; the answer arrives on the main
 * thread.
 */
public class SeatStatusInteractor {

    /**
     * Set when getSeatStatusData asks the app component to inject this object; it stays null until
     * the first call.
     */
    @Inject
    public SeatLayoutApiService seatLayoutApiService;

    private final BusData selectedBus;
    private final DateOfJourneyData dateOfJourney;
    private final ArrayList<SeatData> selectedSeats;
    private final SeatStatusApiCallback callback;
    private Disposable disposable;

    public SeatStatusInteractor(BusData selectedBus, DateOfJourneyData dateOfJourney, ArrayList<SeatData> selectedSeats, SeatStatusApiCallback callback) {
        this.selectedBus = selectedBus;
        this.dateOfJourney = dateOfJourney;
        this.selectedSeats = selectedSeats;
        this.callback = callback;
    }

    public void getSeatStatusData() {
        // Injection runs on every call, through the component returned by plus with a new
        // SeatLayoutModule, so the field is assigned again each time.
        App.getAppComponent().plus(new SeatLayoutModule()).inject(this);
        // The seat list is converted by SeatStatusBody.getSelectedSeats before it goes into the
        // body, together with the route id and the formatted date.
        SeatStatusBody body = new SeatStatusBody(selectedBus.getRouteId(),
                DateUtils.getDateInYYYY_MM_DDformat(dateOfJourney.getDateOfJourney(3)),
                SeatStatusBody.getSelectedSeats(selectedSeats));
        // Disposing of the earlier request first means a slow older answer cannot arrive after,
        // and overwrite, the answer to this one.
        cancelRequest();
        // observeOn moves every callback onto the main thread. The observer maps success, network
        // error and no connection to the three matching callback methods.
        disposable = RbNetworkRxAdapter.getResponseAsSingle(new SeatLayoutRequestBuilder().getSeatStatus(body))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RBNetworkCallSingleObserver<SeatStatus>() {
                    @Override
                    public void onCallSuccess(SeatStatus seatStatus) {
                        callback.onSeatStatusResponse(seatStatus);
                    }

                    @Override
                    public void onNetworkError(NetworkErrorType networkErrorType) {
                        callback.onSeatStatusError(networkErrorType);
                    }

                    @Override
                    public void onNoInternet() {
                        callback.onNetworkNotAvailable();
                    }
                });
    }

    /**
     * Does nothing when no request has been made yet or the last one is already disposed, so it
     * may be called at any time.
     */
    public void cancelRequest() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public interface SeatStatusApiCallback {
        void onSeatStatusResponse(SeatStatus seatStatus);

        void onSeatStatusError(NetworkErrorType networkErrorType);

        void onNetworkNotAvailable();
    }
}
