/*
 * Groups order, payment-instrument, offer, fare-split, wallet, customer, insurance and passenger
 * data into one immutable value; passengers reuse the create-order request type, while the other
 * sections reuse order-info response types.
 */
package com.lorralin.payment.entities.reqres

import com.lorralin.redpay.foundation.entities.states.SelectedPaymentInstrumentState

/**
 * Only the selected instrument, order UUID, creation time and passenger list are non-null; every
 * response-derived section is nullable, so readers must handle its absence.
 */
data class FenbenorFraudCheckParams(
    val itemInfo: List<OrderInfoResponse.ItemInfoResponse>?,
    val selectedPaymentInstrumentState: SelectedPaymentInstrumentState,
    val offerInfo: OrderInfoResponse.OfferResponse?,
    val orderUUID: String,
    val orderCreationTime: String,
    val passengers: List<CreateOrderRequest.ItemRequest.ItemInfoRequest.TripRequest.PassengerRequest>,
    val orderFareSplitResponse: OrderInfoResponse.OrderFareSplitResponse?,
    val walletInfo: OrderInfoResponse.RedBusWalletResponse?,
    val customerInfo: OrderInfoResponse.CustomerInfo?,
    val insuranceInfo: List<OrderInfoResponse.InsuranceInfo>?
)
