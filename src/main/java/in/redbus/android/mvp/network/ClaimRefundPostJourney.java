/*
 * Sends a post-journey refund claim for one booked ticket and passes the outcome to an
 * ApiCommunicator. The constructor stores the journey and the callback, then has the app component
 * inject the API service, which getData needs. getData builds a request from the journey's email
 * and ticket number and delivers the results on the Android main thread. It keeps the subscription
 * in disposable so cancelRequest can stop it.
 */
package in.redbus.android.mvp.network;

import com.lorralin.core.entities.common.mytrips.JourneyFeatureData;

import in.redbus.android.App;
import in.redbus.android.common.ApiCommunicator;
import in.redbus.android.common.NetworkCallMaybeObserver;
import in.redbus.android.data.objects.mytrips.ticketDetails.CancellationPolicyRequestData;
import in.redbus.android.data.objects.mytrips.ticketDetails.CancellationResponseData;
import in.redbus.android.error.NetworkErrorType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class ClaimRefundPostJourney {
    @Inject
    MvpApiService apiService;
    public final JourneyFeatureData journeyData;
    public final ApiCommunicator communicator;
    public Disposable disposable;

    /**
     * Injection must run here, before any getData call, because apiService is only set by the app
     * component.
     */
    public ClaimRefundPostJourney(JourneyFeatureData journeyData, ApiCommunicator<CancellationResponseData> communicator) {
        this.journeyData = journeyData;
        this.communicator = communicator;
        App.getAppComponent().inject(this);
    }

    /**
     * Only the most recent subscription is held, so a second getData replaces the reference the
     * first call stored.
     */
    public void cancelRequest() {
        if (disposable != null)
            disposable.dispose();
    }

    public void getData(int requestCode) {
        String ticketNo = journeyData.getTicketNo();
        CancellationPolicyRequestData requestData = new CancellationPolicyRequestData();
        requestData.setEmailId(journeyData.getEmailId());
        requestData.setTicketNumber(journeyData.getTicketNo());
        // The ticket number goes both in the call argument and in the request body. observeOn
        // moves callbacks to the main thread so the communicator can update UI directly.
        disposable = apiService.claimRefundPostJourney(ticketNo, requestData).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new NetworkCallMaybeObserver<CancellationResponseData>() {
            @Override
            public void onCallSuccess(CancellationResponseData data) {
                // A null response body produces no callback at all, so the communicator hears
                // nothing for that case.
                if (communicator != null && data != null)
                    communicator.onSuccess(data);
            }

            @Override
            public void onComplete() {
                // Do nothing
            }

            @Override
            public void onNetworkError(NetworkErrorType e) {
                if (communicator != null)
                    communicator.onError(e);
            }

            @Override
            public void onNoInternet() {
                communicator.onInternetFailure();
            }
        });
    }
}
