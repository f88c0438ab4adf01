/*
 * The presenter fetches a trip's live position from the trip, zone, zip code, block and journey
 * date. It passes everything to the view in one showBusDetails call: coordinates, texts, journey
 * percent and the crossed and ETA status codes. Errors go out either as text or as a string
 * resource id.
 */
package in.redbus.android.mvp.interfaces;

/**
 * Contract of the live tracking map and its presenter.
 */
public interface LiveTrackingInterface {

    interface View extends CommonActions {

        void showBusDetails(Double latitude, Double longitude, String busAddress, String bpdpText, String delayText,
                            String etaText, Double journeyPercent, int crossedStatus, int etaStatus, String lastFetchTime);

        void showErrorText(String message);

        void showErrorResource(int messageRes);
    }

    interface Presenter extends CommonPresenterActions {

        void fetchCurrentLiveTrackingPersonalizedInfo(String tripId, String zoneId, String zipCode, String blockId, String journeyDate);
    }
}
