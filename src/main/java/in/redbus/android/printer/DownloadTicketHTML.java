/*
 * Fetches a ticket's HTML by id through an injected API service and passes the outcome to a
 * Callback. getData subscribes with results delivered on the Android main thread. A body becomes
 * onJourneyDownloaded, a network error becomes onError with its status code, and no connectivity
 * becomes onNetworkNotAvailable. The subscription is kept so cancelRequest can dispose it.
 */
package in.redbus.android.printer;

import com.lorralin.core.utils.L;

import in.redbus.android.App;
import in.redbus.android.common.NetworkCallSingleObserver;
import in.redbus.android.error.NetworkErrorType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class DownloadTicketHTML {
    @Inject
    DownloadTicketInHTMLApiService apiService;
    public final Callback callback;
    public final String ticketId;
    public Disposable subscription;

    public interface Callback {

        void onDataErrorObject(int requestId, Object object);

        void onError(int requestId);

        void onNetworkNotAvailable(int requestId);

        void onJourneyDownloaded(String ticketHtml);
    }

    /**
     * Injection runs here, so apiService is set before getData can be called.
     */
    public DownloadTicketHTML(String ticketId, final Callback callback) {
        this.ticketId = ticketId;
        this.callback = callback;
        App.getAppComponent().inject(this);
    }


    /**
     * Does nothing before getData or once the subscription is disposed, so it can be called on
     * both back press and destroy.
     */
    public void cancelRequest() {
        if(subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    public void getData(int id) {
        subscription = apiService.downloadTicketHTML(ticketId).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new NetworkCallSingleObserver<ResponseBody>() {
            @Override
            public void onCallSuccess(ResponseBody response) {
                L.d("downloadTicketInHTMLApiService", response.toString());
                if( response.toString() != null ) {
                    try {
                        // response.string() reads the whole body, and an IOException while reading
                        // is reported to the callback as error code 400.
                        onDataRetrieved(response.string());
                    } catch (IOException e) {
                        L.e("downloadTicketInHTMLApiService", e.getLocalizedMessage());
                        onDataError(400);
                    }
                }
            }

            @Override
            public void onNetworkError(NetworkErrorType errorType) {
                onDataError(errorType.getStatusErrorCode());
            }

            @Override
            public void onNoInternet() {
                onNetworkUnavailable();
            }
        });
    }

    public void onDataError(int id) {
        callback.onError(id);
    }

    public void onDataErrorObject(int id, Object object) {
        callback.onDataErrorObject(id, object);
    }

    /**
     * If the callback throws while handling the HTML, it is called again with null, so
     * implementations must accept a null ticket.
     */
    public void onDataRetrieved(String ticketHTML) {
        try {
            callback.onJourneyDownloaded(ticketHTML);
        } catch (Exception e) {
            callback.onJourneyDownloaded(null);
        }
    }

    public void onNetworkUnavailable() {
        // No connectivity is always reported with the fixed request id 201.
        callback.onNetworkNotAvailable(201);
    }
}
