/*
 * Restores a rails order from JSON strings in a Bundle and drives the payment screen through a
 * fixed sequence of actions. The rails create-order response is converted into a
 * BusCreateOrderV3Response, so the later steps share the bus order types. Passengers and the order
 * summary are built from the request. If the response is missing, or the built get-order request
 * has no item details, the screen navigates back instead of fetching the order.
 */
package `in`.redbus.android.payment.paymentv3.processor

import android.os.Bundle
import com.google.gson.Gson
import com.alrovex.flywheel.Action
import `in`.redbus.android.R
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.data.objects.payments.v3.BusCreateOrderV3Response
import `in`.redbus.android.data.objects.payments.v3.RailsCreateOrderRequest
import `in`.redbus.android.data.objects.payments.v3.RailsCreateOrderResponse
import `in`.redbus.android.payment.paymentv3.data.OrderItem
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenState
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.payment.paymentv3.helper.PaymentScreenViewModelHelper

object RailsOrderProcessor {
    const val TAG = "RailsOrderProcessor"

    fun initializeRailsOrder(
        bundle: Bundle,
        gson: Gson,
        resourceRepository: ResourceRepository,
        dispatchAction: (Action) -> Unit
    ) {
        val request = bundle.getString("request")
        val response = bundle.getString("response")

        // A missing response ends the flow with a single navigate-back action, before any state is
        // dispatched.
        if (response == null) {
            dispatchAction(PaymentScreenAction.NavigateBackToRespectiveScreenAction())
            return
        }

        val railsCreateOrderRequest = gson.fromJson(request, RailsCreateOrderRequest::class.java)
        val railsCreateOrderRResponse = gson.fromJson(response, RailsCreateOrderResponse::class.java)
        // Order items and the UUID come from the rails response; the remaining three arguments are
        // fixed to false, null and null.
        val busCreateOrderV3Response = BusCreateOrderV3Response(railsCreateOrderRResponse.orderItemDetails, railsCreateOrderRResponse.orderUUId, false, null, null)


        // Each traveller becomes one passenger, and every passenger gets the same email and mobile
        // number from the booking details.
        val passengers = railsCreateOrderRequest.travellersDetail.map { traveller ->
            PaymentScreenState.Journey.Passenger.Rails(traveller.title,
                traveller.name,
                railsCreateOrderRequest.bookingDetails.email,
                railsCreateOrderRequest.bookingDetails.mobileNo,
                traveller.age,
                traveller.gender,
                traveller.isPrimaryPassenger)
        }
        val journeyDetails = PaymentScreenState.Journey.Rails(passengers)
        dispatchAction(PaymentScreenAction.UpdateJourneyDetailsAction(journeyDetails))
        // Only the first four fields are taken from the journey details; the rest are empty
        // strings and a null.
        val busOrderSummaryRelevantData = OrderItem.OrderItemDetail.OrderSummary.RailsOrderSummary(
            railsCreateOrderRequest.trainDetails.journeyDetails.sourcePoint,
            railsCreateOrderRequest.trainDetails.journeyDetails.droppingPoint,
            railsCreateOrderRequest.trainDetails.journeyDetails.boardingPoint,
            railsCreateOrderRequest.trainDetails.journeyDetails.droppingPoint,
            "",
            "",
            "",
            "",
            "",
            null
        )
        // Dispatch order is journey, summary, create-order response, timer start, then either the
        // fetch or the error path.
        dispatchAction(PaymentScreenAction.UpdateBusOrderSummaryAction(busOrderSummaryRelevantData))
        dispatchAction(PaymentScreenAction.UpdateCreateOrderResponseAction(busCreateOrderV3Response))
        dispatchAction(PaymentScreenAction.TimerAction.StartTimerAction)
        val getOrderRequest =
            PaymentScreenViewModelHelper.getGetBusOrderRequestFirstTime(busCreateOrderV3Response.orderUUId, busCreateOrderV3Response.orderItemDetails, null, false)
        // An empty item list shows the generic error toast and navigates back; otherwise the order
        // is fetched with the "RAILS" tag.
        if (getOrderRequest.orderItemDetails.isEmpty()) {
            dispatchAction(PaymentScreenAction.ShowErrorToastAction(resourceRepository.getString(R.string.something_wrong)))
            dispatchAction(PaymentScreenAction.NavigateBackToRespectiveScreenAction())
        } else
            dispatchAction(PaymentScreenAction.GetBusOrderAction(getOrderRequest, null, null, false, false, "RAILS", false))
    }

}
