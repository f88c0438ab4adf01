/*
 * Declares the download-journey operations: start a download, cancel it, and save journey data to
 * the local ticket store.
 */
package in.redbus.android.mvp.network;

import com.lorralin.core.entities.common.mytrips.JourneyFeatureData;

@Deprecated
public interface DownloadJourneyInterface {
    void downloadJourneyData();
    void cancelRequest();
    void addTicketToDB(JourneyFeatureData journeyFeatureData);
}
