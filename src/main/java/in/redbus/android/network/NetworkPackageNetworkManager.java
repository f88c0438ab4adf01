/*
 * Starts the two calls of NetworkPackageApiService on the IO scheduler and hands each result or
 * error to the caller's ApiCommunicator on the main thread. Each kind of call keeps its own
 * Disposable. A new fetch first disposes the previous call of the same kind, so only the latest
 * request can report back, and the cancel methods stop it.
 */
package in.redbus.android.network;

import in.redbus.android.App;
import in.redbus.android.common.ApiCommunicator;
import in.redbus.android.common.NetworkCallSingleObserver;
import in.redbus.android.data.objects.mytrips.ticketDetails.DroppingPointAlarmRequestData;
import in.redbus.android.data.objects.mytrips.ticketDetails.DroppingPointAlarmResponse;
import in.redbus.android.data.objects.seat.ZeroCancellationData;
import in.redbus.android.util.Constants;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Runs the small bus API calls and reports each result on the main thread.
 */
public class NetworkPackageNetworkManager {

    /**
     * Filled by the inject call in the constructor, so it is set before any fetch can run.
     */
    @Inject
    NetworkPackageApiService networkPackageApiService;

    @Inject
    RpoolReferalService rpoolReferalService;

    /**
     * Null until the first fetch; kept so the next fetch or a cancel can stop this call.
     */
    private Disposable droppingPointAlarmCall;
    private Disposable zeroCancellationTandCCall;

    public NetworkPackageNetworkManager() {
        App.getAppComponent().inject(this);
    }

    public void fetchOrUpdateDroppingPointAlarm(String tin, DroppingPointAlarmRequestData requestData, ApiCommunicator<DroppingPointAlarmResponse> communicator) {
        cancelUpdateDroppingPointAlarm();
        droppingPointAlarmCall = subscribe(networkPackageApiService.updateDroppingPointAlarm(tin, requestData), communicator);
    }

    public void cancelUpdateDroppingPointAlarm() {
        dispose(droppingPointAlarmCall);
    }

    public void fetchZeroCancellationTandC(ApiCommunicator<ZeroCancellationData> communicator) {
        cancelZeroCancelationTandCCall();
        // The config key is fixed, so every call asks for the same entry.
        zeroCancellationTandCCall = subscribe(networkPackageApiService.getConfigByKey(Constants.IS_ZERO_CANCELLATION), communicator);
    }

    public void cancelZeroCancelationTandCCall() {
        dispose(zeroCancellationTandCCall);
    }

    /**
     * Network work runs on Schedulers.io() and the observer built for the communicator is called
     * on the main thread; the returned Disposable is what the fetch methods keep.
     */
    private static <T> Disposable subscribe(Single<T> call, final ApiCommunicator<T> communicator) {
        return call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(NetworkCallSingleObserver.forwardingTo(communicator));
    }

    /**
     * Accepts null when no call has been made yet and skips a call already disposed, so cancelling
     * twice or before any fetch does nothing.
     */
    private static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
