/*
 * Sends analytics events for the airport transfer screens: home tab, trip type, search, results,
 * ticket details, customer info, payment and city choice. Each method fetches the shared
 * AnalyticsEngine instance and pushes one fixed event name, sometimes with parameters. The class
 * keeps no state, so calls can be made in any order and repeated calls send duplicate events.
 */
package in.redbus.android.analytics.airporttransfers;

import in.redbus.android.analytics.EventParams;


import com.lorralin.analytics.AnalyticsEngine;

import java.util.HashMap;

public class AirportTransferScreenEvents {

    public void sendAirportTransferTabClicked() {
        AnalyticsEngine.Companion.getInstance()
                .pushEvent("airportTransferHomeTabSelected");
    }

    public void sendATSearchSwapClicked() {
        AnalyticsEngine.Companion.getInstance()
                .pushEvent("airportTransferSearchSwapButtonClicked");
    }

    /**
     * Reports only that the one-way option was chosen; the booking event with a trip type is sent
     * separately by onWayTripBtnClick.
     */
    public void onWayTripSelected() {
        AnalyticsEngine.Companion.getInstance()
                .pushEvent("airportTransferOneWayTripSelected");
    }

    public void onWayTripBtnClick()
    {
        // One-way and round-trip bookings share the event name airport_train_book and are told
        // apart only by the trip_type value, so the two strings must stay distinct.
        HashMap<String,String> params = EventParams.of("trip_type", "One-Way trip");
        AnalyticsEngine.Companion.getInstance().pushEvent("airport_train_book",params);
    }

    public void onRoundTripSelected() {
        AnalyticsEngine.Companion.getInstance()
                .pushEvent("airportTransferRoundTripSelected");
    }

    /**
     * Same event as the one-way button, with trip_type set to "Round trip" instead.
     */
    public void onRoundTripBtnClick()
    {
        HashMap<String,String> params = EventParams.of("trip_type", "Round trip");
        AnalyticsEngine.Companion.getInstance().pushEvent("airport_train_book",params);
    }

    public void sendATSearchBtnClicked(String route) {
        // The route string is sent exactly as the caller passes it; a null route goes into the map
        // unchanged.
        HashMap<String, String> params = EventParams.of("route", route);
        AnalyticsEngine.Companion.getInstance()
                .pushEvent("airport_user_search", params);
    }

    public void sendATSearchClicked() {
        AnalyticsEngine.Companion.getInstance()
                .pushEvent("airportTransferSearchButtonClicked");
    }

    public void onBookTicketsSelected() {
        AnalyticsEngine.Companion.getInstance()
                .pushEvent("airportTransferOnBottomSearchSheetClicked");
    }

    /**
     * Sends the label under the key "sample": false gives "oneWayTrip" and true gives "roundTrip".
     */
    public void onBottomSheetTripSelected(boolean isRound) {
        // One-way is the default, so only a true flag changes the label.
        String tripType = "oneWayTrip";
        if (isRound) {
            tripType = "roundTrip";
        }
        AnalyticsEngine.Companion.getInstance()
                .pushEvent("airportTransferOnBottomSheetTripSelected",
                        "sample", tripType);
    }

    public void onNextDateClicked() {
        AnalyticsEngine.Companion.getInstance()
                .pushEvent("airportTransferNextDateSelected");
    }

    public void onPreviousDateClicked() {
        AnalyticsEngine.Companion.getInstance()
                .pushEvent("airportTransferPreviousDateSelected");
    }

    public void onShuttleBusTabSelected() {
        AnalyticsEngine.Companion.getInstance()
                .pushEvent("airportTransferSearchShuttleBusTabSelected");
    }

    public void onKliaTabSelected() {
        AnalyticsEngine.Companion.getInstance()
                .pushEvent("airportTransferSearchKliaTabSelected");
    }

    public void onSearchViewFullScheduleClicked() {
        AnalyticsEngine.Companion.getInstance()
                .pushEvent("airportTransferOnSearchViewFullScheduleClicked");
    }

    /**
     * Clicking a result item is logged as a seat-view event under a snake_case name, unlike the
     * camelCase names used for most other events here.
     */
    public void onATSRPItemsClicked() {
        AnalyticsEngine.Companion.getInstance().pushEvent("airport_bus_view_seats");
    }
    public void onRetryButtonClicked() {
        AnalyticsEngine.Companion.getInstance()
                .pushEvent("airportTransferRetrySearchClicked");
    }

    public void onTicketDetailsViewScheduleClicked() {
        AnalyticsEngine.Companion.getInstance()
                .pushEvent("airportTransferOnTicketDetailsViewScheduleClicked");
    }

    /**
     * Proceeding to payment from customer info logs airport_train_payment, while
     * onCustInfoProceedClicked logs a different event, so callers must choose the one that matches
     * the button.
     */
    public void onCustInfoProceedToPaymentClicked() {
        AnalyticsEngine.Companion.getInstance().pushEvent("airport_train_payment");
    }

    public void onCustInfoProceedClicked() {
        AnalyticsEngine.Companion.getInstance().pushEvent("airportTransferOnCustInfoProceedClicked");
    }

    public void onTicketDetailsPageLanded() {
        AnalyticsEngine.Companion.getInstance().pushEvent("airportTransferOnTicketDetailsPageLanded");
    }

    /**
     * The KLIA purchase has its own event name, separate from the generic payment-proceed event
     * below.
     */
    public void onKliaTicketPurchase() {
        AnalyticsEngine.Companion.getInstance().pushEvent("klia_purchase");
    }

    public void onPaymentProceedClicked() {
        AnalyticsEngine.Companion.getInstance().pushEvent("airportTransferOnPaymentProceedClicked");
    }

    /**
     * Positive and negative buttons of the payment back dialog log separate events, so each dialog
     * outcome is counted apart.
     */
    public void onPaymentBackDialogPositiveClicked() {
        AnalyticsEngine.Companion.getInstance()
                .pushEvent("airportTransferOnPaymentPageDialogOkClicked");
    }

    public void onPaymentBackDialogNegativeClicked() {
        AnalyticsEngine.Companion.getInstance()
                .pushEvent("airportTransferOnPaymentPageDialogCancelClicked");
    }

    /**
     * The city name goes under the same "sample" key as the bottom-sheet trip type, but with the
     * event name CityTypeSelected.
     */
    public void citySelectionClicked(String cityName) {
        AnalyticsEngine.Companion.getInstance()
                .pushEvent("CityTypeSelected", "sample", cityName);

    }
}
