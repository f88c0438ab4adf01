/*
 * Bundles the selected payment instrument with order, item, offer, passenger, fare split, wallet,
 * customer and insurance data into one immutable value, so all of it travels as a single argument.
 */
package com.lorralin.feature.payment.entities.data

import com.lorralin.core.entities.payment.reqres.CreateOrderRequest
import com.lorralin.core.entities.payment.reqres.OrderInfoResponse
import com.lorralin.redpay.foundationv2.entities.states.SelectedPaymentInstrumentState

/**
 * Only the payment instrument, order UUID, creation time and passengers are non-null; the creation
 * time is a plain String with no format enforced.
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
