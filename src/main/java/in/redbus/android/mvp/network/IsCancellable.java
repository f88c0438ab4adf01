/*
 * Asks the cancellation network whether one ticket can be cancelled and reports the answer through
 * Callback. The ticket is fixed at construction by its email and ticket number. getData records
 * the request code, sends the request and routes each outcome to a public handler method. On
 * success the handler reports the service's cancellable flag, on a network error it reports false,
 * and with no internet it reports the stored request code.
 */
package in.redbus.android.mvp.network;

import in.redbus.android.App;
import in.redbus.android.common.NetworkCallSingleObserver;
import in.redbus.android.data.objects.mytrips.ticketDetails.CancellationData;
import in.redbus.android.data.objects.mytrips.ticketDetails.CancellationPolicyRequestData;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.myBookings.busBooking.cancellation.BusTicketCancellationNetwork;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

@Deprecated
public class IsCancellable {
    @Inject
    BusTicketCancellationNetwork cancellationNetwork;
    public final Callback callback;
    public Disposable disposable;
    public int requestCode;
    public final String emailId, ticketNumber;

    /**
     * Of these methods, the getData flow reaches isTicketCancellable and onNetworkNotAvailable.
     * onDataErrorObject is reached only through the public method of the same name.
     */
    public interface Callback {

        void onDataErrorObject(int errorCode, Object response);

        void onError(int errorCode);

        void onNetworkNotAvailable(int requestCode);

        void isTicketCancellable(boolean status);
    }

    public IsCancellable(String emailId, String ticketNumber, Callback callback) {
        this.emailId = emailId;
        this.ticketNumber = ticketNumber;
        this.callback = callback;
        // Injection supplies cancellationNetwork and must finish before getData runs.
        App.getAppComponent().inject(this);
    }

    /**
     * The isDisposed check makes repeated cancels harmless once the request has ended or been
     * stopped.
     */
    public void cancelRequest() {
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
    }

    public void getData(int requestCode) {
        // Stored so onNetworkUnavailable can echo it back: getData(1) followed by no connectivity
        // calls onNetworkNotAvailable(1).
        this.requestCode = requestCode;
        CancellationPolicyRequestData requestData = new CancellationPolicyRequestData();
        requestData.setEmailId(emailId);
        requestData.setTicketNumber(ticketNumber);
        disposable = cancellationNetwork.getIsTicketCancellable(requestData).subscribeWith(new NetworkCallSingleObserver<CancellationData>() {
            @Override
            public void onCallSuccess(CancellationData data) {
                onDataRetrieved(data);
            }

            @Override
            public void onNetworkError(NetworkErrorType e) {
                onDataError(e.getStatusErrorCode());
            }

            @Override
            public void onNoInternet() {
                onNetworkUnavailable();
            }
        });
    }

    /**
     * A network error is reported to the callback only as "not cancellable", and the error code is
     * not passed on.
     */
    public void onDataError(int errorCode) {
        callback.isTicketCancellable(false);
    }

    public void onDataErrorObject(int errorCode, Object response) {
        callback.onDataErrorObject(errorCode, response);
    }

    /**
     * The success path forwards the response's own flag unchanged, true or false.
     */
    public void onDataRetrieved(CancellationData data) {
        callback.isTicketCancellable(data.isCancellable());
    }

    public void onNetworkUnavailable() {
        callback.onNetworkNotAvailable(requestCode);
    }
}
