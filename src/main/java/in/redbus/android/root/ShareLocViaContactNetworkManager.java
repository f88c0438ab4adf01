/*
 * Sends the share-location request through the injected Retrofit service and delivers the result
 * to an ApiCommunicator on the main thread. Only the newest call is kept alive.
 */
package in.redbus.android.root;

import in.redbus.android.App;
import in.redbus.android.common.ApiCommunicator;
import in.redbus.android.common.NetworkCallSingleObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

/**
 * Sends a ticket's live location to picked contacts; the result reaches the caller on the main
 * thread.
 */
public class ShareLocViaContactNetworkManager {

    /**
     * Filled by the app component in the constructor, before any request can be sent.
     */
    @Inject
    ShareLocViaContactApiService shareLocaApiService;

    public NetworkCallSingleObserver<String> shareObserver;

    public ShareLocViaContactNetworkManager() {
        App.getAppComponent().inject(this);
    }

    public void shareLocationViaContact(Map<String, ?> request, final ApiCommunicator<String> communicator) {
        // Disposes any call still in flight first, so an older request can no longer reach its
        // communicator.
        cancelApi();
        // The request runs on the io scheduler and its result is observed on the main thread. The
        // returned observer is kept so that cancelApi can dispose it.
        shareObserver = shareLocaApiService.shareLocationViaContact(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(NetworkCallSingleObserver.forwardingTo(communicator));
    }

    public void cancelApi() {
        // The field is null before the first request, and disposing twice is skipped.
        if (shareObserver != null && !shareObserver.isDisposed()) {
            shareObserver.dispose();
        }
    }
}
