/*
 * Callback used by updateTicketRatedStatusInDb: it downloads a ticket's journey data and writes it
 * back with rated set to true. Its failure paths add the ticket number to the same failed-sync
 * list that downloads use. That list is retried through downloadAndSaveInDB, which saves the
 * ticket without the rated mark.
 */
package in.redbus.android.network;

import android.content.Context;

import com.lorralin.core.entities.common.TicketSummary;
import com.lorralin.core.entities.common.mytrips.JourneyFeatureData;
import com.lorralin.core.utils.L;

import in.redbus.android.mvp.network.DownloadJourneyNetworkManager;
import in.redbus.android.persistance.TicketsHelper;

class AutoSyncTicketHelper$3 implements DownloadJourneyNetworkManager.DownloadJourneyDataCallback {
    public final int val$ratingCount;
    public final Context val$context;
    public final String val$tin;

    public AutoSyncTicketHelper$3(int ratingCount, Context context, String tin) {
        this.val$ratingCount = ratingCount;
        this.val$context = context;
        this.val$tin = tin;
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
        try {
            // Unlike the summary built by the download callback, this one has no booking country
            // and no add-on counts, and it sets rated to true; a null boarding point or journey
            // date throws into the catch, and nothing is updated.
            TicketSummary ticketSummary = new TicketSummary().setTicketNo(journeyFeatureData.getTicketNo()).setTicketStatus(journeyFeatureData.getTicketStatus()).setBpTime(journeyFeatureData.getBPDetails().getDateTimeValue()).setDestination(journeyFeatureData.getDestination()).setSource(journeyFeatureData.getSource()).setIsGPSEnabled(journeyFeatureData.isGPSEnabled()).setBPLocation(journeyFeatureData.getBPDetails().getLocation()).setJourneyDate(journeyFeatureData.getJourneyDateObject().getTime()).setRated(true).setTravelsName(journeyFeatureData.getTravelsName()).setOrderItemUUID(journeyFeatureData.getOrderItemUUID()).setPackageInfo(journeyFeatureData.getPackageInfo());
            // A rating count of zero or less is not set on the summary, so only positive counts
            // reach updateTicketStatusAsRated.
            if (this.val$ratingCount > 0) {
                ticketSummary.setRatingCount(this.val$ratingCount);
            }
            TicketsHelper.updateTicketStatusAsRated(this.val$context, ticketSummary);
        } catch (Exception e) {
            L.e("downloadAndSaveInDB failed", e.getLocalizedMessage());
        }
    }
}
