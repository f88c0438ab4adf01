/*
 * Callback for one ticket download started by AutoSyncTicketHelper.downloadAndSaveInDB, carrying
 * the context, ticket number and UGC flag captured at that call. Each of the three failure paths
 * (error object, plain error, no network) adds the ticket number to the failed-sync list kept in
 * shared preferences, so that downloadAndSaveAllFailedSyncTins retries it later. On success it
 * counts confirmed and cancelled add-ons, builds a TicketSummary from the journey data and saves
 * it. It then removes the number from the failed list and, unless told to skip, schedules a UGC
 * push.
 */
package in.redbus.android.network;

import android.content.Context;

import com.lorralin.core.entities.velrenia.AddonOrderDetailResponse;
import com.lorralin.core.entities.common.TicketSummary;
import com.lorralin.core.entities.common.mytrips.JourneyFeatureData;
import com.lorralin.core.entities.common.postbooking.Addon;
import com.lorralin.core.utils.L;

import in.redbus.android.App;
import in.redbus.android.mvp.network.DownloadJourneyNetworkManager;
import in.redbus.android.myBookings.LocalUgcPushHelper;
import in.redbus.android.persistance.TicketsHelper;
import in.redbus.android.util.Utils;

class AutoSyncTicketHelper$1 implements DownloadJourneyNetworkManager.DownloadJourneyDataCallback {
    public final Context val$context;
    public final String val$tin;
    public final boolean val$skipUgcPush;

    public AutoSyncTicketHelper$1(Context context, String tin, boolean skipUgcPush) {
        this.val$context = context;
        this.val$tin = tin;
        this.val$skipUgcPush = skipUgcPush;
    }

    @Override
    public void onDataErrorObject(int requestCode, Object result) {
        L.e("downloadAndSaveInDB failed");
        AutoSyncTicketHelper.addFailedAutoSyncTin(this.val$tin);
    }

    @Override
    public void onError(int requestCode) {
        L.e("downloadAndSaveInDB failed");
        AutoSyncTicketHelper.addFailedAutoSyncTin(this.val$tin);
    }

    @Override
    public void onNetworkNotAvailable(int requestCode) {
        AutoSyncTicketHelper.addFailedAutoSyncTin(this.val$tin);
    }

    @Override
    public void onJourneyDownloaded(JourneyFeatureData journeyFeatureData) {
        TicketSummary ticketSummary;
        try {
            Addon addon = new Addon();
            if (!(journeyFeatureData == null || journeyFeatureData.getAddons() == null)) {
                for (AddonOrderDetailResponse addonOrderDetailResponse : journeyFeatureData.getAddons()) {
                    // Only the exact statuses "CONFIRMED" and "CANCELLED" are counted; any other
                    // status is ignored. For the statuses CONFIRMED, CANCELLED, CONFIRMED,
                    // PENDING, the addon ends with confirmedAddons 2 and cancelledAddons 1.
                    if (addonOrderDetailResponse.getStatus().equals("CONFIRMED")) {
                        addon.confirmedAddons++;
                    } else if (addonOrderDetailResponse.getStatus().equals("CANCELLED")) {
                        addon.cancelledAddons++;
                    }
                }
            }
            // An exception while counting or building the summary, such as a null getBPDetails()
            // or journey date, jumps to the outer catch. Nothing is then saved and the failed list
            // is not touched, so a number already on it stays queued.
            ticketSummary = new TicketSummary().setTicketNo(journeyFeatureData.getTicketNo()).setTicketStatus(journeyFeatureData.getTicketStatus()).setBpTime(journeyFeatureData.getBPDetails().getDateTimeValue()).setDestination(journeyFeatureData.getDestination()).setSource(journeyFeatureData.getSource()).setIsGPSEnabled(journeyFeatureData.isGPSEnabled()).setBPLocation(journeyFeatureData.getBPDetails().getLocation()).setJourneyDate(journeyFeatureData.getJourneyDateObject().getTime()).setBookingCountry(journeyFeatureData.getCountry()).setTravelsName(journeyFeatureData.getTravelsName()).setOrderItemUUID(journeyFeatureData.getOrderItemUUID()).setPackageInfo(journeyFeatureData.getPackageInfo()).setAddon(addon);
            try {
                if (ticketSummary != null) {
                    TicketsHelper.saveTicketToDB(ticketSummary, this.val$context);
                }
                // The removal runs only after saveTicketToDB returns normally; if the save throws,
                // the inner catch skips the removal and the number stays on the failed list.
                AutoSyncTicketHelper.removeFromFailedAutoSyncTinList(this.val$tin);
                // Batch retries pass false for skipUgcPush, so they also schedule this push; the
                // language code is derived from the journey country and the app's server
                // configuration map.
                if (!this.val$skipUgcPush) {
                    LocalUgcPushHelper localUgcPushHelper = new LocalUgcPushHelper(this.val$context);
                    localUgcPushHelper.scheduleUgcPush(journeyFeatureData, journeyFeatureData.getCountry(), Utils.getCountryLanguageCode(journeyFeatureData.getCountry(), App.getLocalNewServerConfigurationMap()));
                }
            } catch (Exception e) {
                L.e("downloadAndSaveInDB failed", e.getLocalizedMessage());
            }
        } catch (Exception e2) {
            L.e("downloadAndSaveInDB failed", e2.getLocalizedMessage());
        }
    }
}
