/*
 * Adapts a Kotlin callback into an RxJava Consumer and routes each emitted value by an integer
 * action type fixed at construction. Types 0 through 15 hand the value straight to the callback.
 * Types 16 through 28 each pass the value and the callback to one named helper, and that helper
 * decides what reaches the callback. Any other number, including negatives and anything above 28,
 * falls through to GetUserSpecificPaymentInstruments.consume, so one instance always takes the
 * same route for every item.
 */
package `in`.redbus.android.airporttransfers.wrappers

import `in`.redbus.android.payment.bus.wft.repo.BusPaymentFailureRepository
import `in`.redbus.android.payment.myvouchers.domain.GetMyVoucherItems
import `in`.redbus.android.payment.myvouchers.domain.GetOrderStatus
import `in`.redbus.android.payment.paymentv3.processor.CreateBusOrder
import `in`.redbus.android.payment.paymentv3.processor.DoFraudCheck
import `in`.redbus.android.payment.paymentv3.processor.DoPaymentFormPost
import `in`.redbus.android.payment.paymentv3.processor.GetBusOrder
import `in`.redbus.android.payment.paymentv3.processor.GetOrderDetails
import `in`.redbus.android.payment.paymentv3.processor.GetPaymentOffers
import `in`.redbus.android.payment.paymentv3.processor.GetPaymentScreenItems
import `in`.redbus.android.payment.paymentv3.processor.GetPgSpecificOffer
import `in`.redbus.android.payment.paymentv3.processor.GetTransactionProcessingSteps
import `in`.redbus.android.payment.paymentv3.processor.GetUserSignInStatus
import `in`.redbus.android.payment.paymentv3.processor.GetUserSpecificPaymentInstruments

import io.reactivex.functions.Consumer

// Forwards each consumed value to the callback, either directly or through the helper chosen by the action type.
class PaymentActionConsumer(val callback: (Any?) -> Unit, val actionType: Int) : Consumer<Any> {
    /**
     * RxJava calls this once per emitted item; the branch depends only on actionType, never on the
     * item itself.
     */
    override fun accept(it: Any) {
        when (actionType) {
            in 0..15 -> callback(it)
            // From here each branch matches one exact value; 29 or -1 matches none and reaches the
            // else branch.
            16 -> BusPaymentFailureRepository.notifyCallback(it, callback)
            17 -> GetMyVoucherItems.acceptGetMyVoucherItems(it, callback)
            18 -> GetOrderStatus.applyConsumer(it, callback)
            19 -> CreateBusOrder.acceptCreateBusOrder(it, callback)
            20 -> DoFraudCheck.acceptDoFraudCheck(it, callback)
            21 -> DoPaymentFormPost.acceptDoPaymentFormPost(it, callback)
            22 -> GetBusOrder.acceptGetBusOrder(it, callback)
            23 -> GetOrderDetails.acceptGetOrderDetails(it, callback)
            24 -> GetPaymentOffers.acceptResult(it, callback)
            25 -> GetPaymentScreenItems.applyCallback(it, callback)
            26 -> GetPgSpecificOffer.consume(it, callback)
            27 -> GetTransactionProcessingSteps.consume(it, callback)
            28 -> GetUserSignInStatus.consume(it, callback)
            else -> GetUserSpecificPaymentInstruments.consume(it, callback)
        }
    }
}
