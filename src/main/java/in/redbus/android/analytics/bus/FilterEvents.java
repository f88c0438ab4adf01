/*
 * Every public method names one event and hands its single argument to send, so each applied
 * filter value becomes its own event with a one-entry map.
 */
package in.redbus.android.analytics.bus;

import com.lorralin.analytics.AnalyticsEngine;

import in.redbus.android.analytics.EventParams;

/**
 * Sends analytics for each SRP filter value applied, one event per value. Event names and the
 * "filterValue" key are guesses from the method names.
 */
public class FilterEvents {

    /**
     * For example, sendBusTypeFilterEvent("AC") pushes "busTypeFilter" with {filterValue=AC}, and
     * EventParams.of builds a new map for each call.
     */
    private void send(String eventName, String value) {
        AnalyticsEngine.Companion.getInstance().pushEvent(eventName, EventParams.of("filterValue", value));
    }

    public void sendBusTypeFilterEvent(String busType) {
        send("busTypeFilter", busType);
    }

    public void sendTravelsFilterEvent(String travels) {
        send("travelsFilter", travels);
    }

    public void sendBoardingPointFilterEvent(String boardingPoint) {
        send("boardingPointFilter", boardingPoint);
    }

    public void sendDroppingPointFilterEvent(String droppingPoint) {
        send("droppingPointFilter", droppingPoint);
    }

    public void sendQuickFilterEvent(String quickFilter) {
        send("quickFilter", quickFilter);
    }

    /**
     * The time frame is sent as the caller's string, unparsed.
     */
    public void sendDepartureTimeFilterEvent(String timeFrame) {
        send("departureTimeFilter", timeFrame);
    }

    public void sendAmenityFilterEvent(String amenity) {
        send("amenityFilter", amenity);
    }

    public void sendBusPreferenceFilterEvent(String preference) {
        send("busPreferenceFilter", preference);
    }
}
