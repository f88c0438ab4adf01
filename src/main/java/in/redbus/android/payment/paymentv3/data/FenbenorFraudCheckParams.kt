package `in`.redbus.android.payment.paymentv3.data

import androidx.compose.runtime.internal.StabilityInferred
import `in`.redbus.android.data.objects.payments.v3.BusGetOrderV3Response
import `in`.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest
import `in`.redbus.android.payment.common.GenericPaymentData

// Order details passed to the Fenbenor fraud check
@StabilityInferred(parameters = 0)
data class FenbenorFraudCheckParams(
    val itemInfo: List<BusGetOrderV3Response.ItemInfoResponse>?,
    val selectedPaymentInstrument: GenericPaymentData,
    val offerInfo: BusGetOrderV3Response.OfferResponse?,
    val orderUUID:String,
    val orderCreationTime: String,
    val passengers: List<BusCreteOrderRequest.Passenger>,
    val orderFareSplitResponse: BusGetOrderV3Response.OrderFareSplitResponse?,
    val walletInfo: BusGetOrderV3Response.RedBusWalletResponse?,
    val customerInfo: BusGetOrderV3Response.CustomerInfo?,
    val insuranceInfo: List<BusGetOrderV3Response.InsuranceInfo>?,
)
