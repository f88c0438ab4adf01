/*
 * Downloads one journey's details by id and saves them locally as a ticket summary plus the full
 * journey data. The constructor injects the API service through the app component, so
 * downloadJourneyData can be called right after construction. Results reach
 * DownloadJourneyDataCallback on the main thread, and the latest subscription is kept so
 * cancelRequest can dispose it. addTicketToDB is independent of the download and works on whatever
 * data it is given.
 */
package in.redbus.android.mvp.network;

import com.lorralin.core.entities.velrenia.AddonOrderDetailResponse;
import com.lorralin.core.entities.common.TicketSummary;
import com.lorralin.core.entities.common.mytrips.JourneyFeatureData;
import com.lorralin.core.entities.common.postbooking.Addon;
import com.lorralin.core.utils.L;

import in.redbus.android.App;
import in.redbus.android.common.NetworkCallSingleObserver;
import in.redbus.android.data.objects.ErrorObject;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.network.AutoSyncTicketHelper;
import in.redbus.android.persistance.SnappyDbHelper;
import in.redbus.android.persistance.TicketsHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class DownloadJourneyNetworkManager implements DownloadJourneyInterface{

    public final String journeyId;
    public final DownloadJourneyDataCallback callback;
    /**
     * Holds only the most recent subscription, so a second downloadJourneyData call replaces it
     * and cancelRequest then disposes only the newer one.
     */
    public Disposable disposable;

    @Inject MvpApiService mvpApiService ;

    public DownloadJourneyNetworkManager(String journeyId, DownloadJourneyDataCallback callback, boolean isForceDownload) {
        this.journeyId = journeyId;
        this.callback = callback;
        // Fills mvpApiService; this must run before downloadJourneyData, or the service field is
        // still null.
        App.getAppComponent().inject(this);
    }

    public interface DownloadJourneyDataCallback {
        void onJourneyDownloaded(JourneyFeatureData jsonJourneyFeatureData);
        void onDataErrorObject(int taskCode, Object data);
        void onError(int taskCode);
        void onNetworkNotAvailable(int taskCode);
    }

    @Override
    public void downloadJourneyData() {
        // Results are switched to the main thread, so callback implementations may touch views
        // directly.
        disposable = mvpApiService.downloadJourneyDetails(journeyId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new NetworkCallSingleObserver<JourneyFeatureData>() {
                    @Override
                    public void onCallSuccess(JourneyFeatureData data) {
                        L.d("downloadJourneyData Success");
                        // A null body is dropped without any callback, so the caller sees neither
                        // success nor error.
                        if (data != null)
                            callback.onJourneyDownloaded(data);
                    }

                    @Override
                    public void onNetworkError(NetworkErrorType networkErrorType) {
                        L.e("downloadJourneyData Error");
                        // Every network error maps to the same task code 101 and a generic
                        // ErrorObject with code 400, whatever the actual failure was.
                        callback.onDataErrorObject(101, new ErrorObject(400, "Error"));
                    }

                    @Override
                    public void onNoInternet() {
                        // With no internet, this logs and reports the network as not available.
                        L.e("downloadJourneyData onNoInternet");
                        callback.onNetworkNotAvailable(1);
                    }
                });
    }

    @Override
    public void cancelRequest() {
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
    }

    @Override
    public void addTicketToDB(JourneyFeatureData data) {
        try {
            Addon addonInfo = new Addon();
            // Only statuses exactly CONFIRMED or CANCELLED are counted, and any other status is
            // ignored. For example, addons CONFIRMED, CONFIRMED and CANCELLED give the fresh Addon
            // two confirmed increments and one cancelled increment.
            if (data != null && data.getAddons() != null) {
                for (AddonOrderDetailResponse addonOrderDetailResponse : data.getAddons()) {
                    if (addonOrderDetailResponse.getStatus().equals("CONFIRMED")) {
                        addonInfo.confirmedAddons++;
                    } else if (addonOrderDetailResponse.getStatus().equals("CANCELLED")) {
                        addonInfo.cancelledAddons++;
                    }
                }
            }
            // The stored journey date is 12 hours after the journey date object: 12*60*60*1000 =
            // 43,200,000 ms. That value fits in int arithmetic before it is added to getTime().
            TicketSummary ticketSummary = new TicketSummary()
                    .setTicketNo(data.getTicketNo()).setTicketStatus(data.getTicketStatus())
                    .setBpTime(data.getBPDetails().getDateTimeValue()).setDestination(
                            data.getDestination()).setSource(data.getSource()).setIsGPSEnabled(data.isGPSEnabled()
                    ).setBPLocation(data.getBPDetails().getLocation())
                    .setJourneyDate(data.getJourneyDateObject().getTime() + 12 * 60 * 60 * 1000)
                    .setTravelsName(data.getTravelsName())
                    .setReschedulable(data.isReschedulable()).setBookingCountry(data.getCountry()).setOrderItemUUID(data.getOrderItemUUID()).setPackageInfo(data.getPackageInfo()).setAddon(addonInfo);

            // The summary is saved first, then the full journey data, and then the ticket is
            // removed from the failed auto-sync list. Any exception stops the remaining steps and
            // is only logged, so the caller is never told that the save failed.
            TicketsHelper.saveTicketToDB(ticketSummary, App.getContext());
            SnappyDbHelper.getSnappyDbHelper().saveJourneyFeatureData1(App.getContext(), data);
            AutoSyncTicketHelper.removeFromFailedAutoSyncTinList(data.getTicketNo());
        } catch (Exception e) {
            L.e(e);
        }
    }
}
