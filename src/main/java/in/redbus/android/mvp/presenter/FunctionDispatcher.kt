/*
 * Adapts one RxJava mapping step so that any of many result-mapping helpers can sit behind a
 * single Function type. The integer index fixed at construction picks the branch, and each emitted
 * value is then handed to that branch together with the stored mapper lambda. Index 0 applies the
 * mapper itself and casts its output. Indices 1 to 28 delegate to static helpers in the voucher,
 * gift-card and payment classes. Every other index, negative ones included, falls through to the
 * Google Pay status helper. The only state is the two constructor values, so one instance can
 * serve any number of emissions.
 */
package `in`.redbus.android.mvp.presenter

import `in`.redbus.android.data.objects.RatingsClassification.Review
import `in`.redbus.android.payment.bus.dbt.OfflineVoucherNetworkManager
import `in`.redbus.android.payment.bus.wft.repo.BusPaymentFailureRepository
import `in`.redbus.android.payment.gft.parser.GFTOrderDetailParser
import `in`.redbus.android.payment.myvouchers.domain.GetMyVoucherItems
import `in`.redbus.android.payment.myvouchers.domain.GetOrderStatus
import `in`.redbus.android.payment.paymentv3.processor.BusOrderProcessor
import `in`.redbus.android.payment.paymentv3.processor.CreateBusOrder
import `in`.redbus.android.payment.paymentv3.processor.DiscardAddonService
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
import `in`.redbus.android.payment.paymentv3.processor.GetWalletBalances
import `in`.redbus.android.payment.paymentv3.processor.LinkWallet
import `in`.redbus.android.payment.paymentv3.processor.MakePayment
import `in`.redbus.android.payment.paymentv3.processor.PaymentPubSub
import `in`.redbus.android.payment.paymentv3.processor.ProcessPayment
import `in`.redbus.android.payment.paymentv3.processor.SeatReleaseProcessor
import `in`.redbus.android.payment.paymentv3.processor.UserEligibilityCheck
import `in`.redbus.android.payment.paymentv3.processor.ValidateUpi
import `in`.redbus.android.payment.paymentv3.processor.googlepay.CheckGooglePaySdkStatus

import io.reactivex.functions.Function

/**
 * RxJava mapper that routes each value to one of several result-mapping
 * helpers, chosen by [index], passing along [mapper].
 */
class FunctionDispatcher(
    private val mapper: (Any?) -> Any?,
    private val index: Int,
) : Function<Any?, Any?> {
    /**
     * The when is evaluated on every call, but because index never changes, a given instance
     * always takes the same branch.
     */
    override fun apply(result: Any?): Any? = when (index) {
        // The cast throws if the mapper returns null or anything other than a Review, and RxJava
        // delivers such an exception from apply to the subscriber as an error.
        0 -> mapper(result) as Review
        1 -> OfflineVoucherNetworkManager.invokeFlatMapper(result, mapper)
        2 -> BusPaymentFailureRepository.mapResponse(result, mapper)
        3 -> GFTOrderDetailParser.mapOrderDetails(result, mapper)
        4 -> GFTOrderDetailParser.mapRebookStatus(result, mapper)
        5 -> GetMyVoucherItems.mapToResult(result, mapper)
        6 -> GetOrderStatus.applyMapper(result, mapper)
        7 -> BusOrderProcessor.onPassRedemptionResult(result, mapper)
        8 -> CreateBusOrder.applyResultMapper(result, mapper)
        9 -> DiscardAddonService.applyMapper(result, mapper)
        10 -> DoFraudCheck.mapToSingleSource(result, mapper)
        11 -> DoPaymentFormPost.mapResult(result, mapper)
        12 -> GetBusOrder.invokeForResult(result, mapper)
        13 -> GetOrderDetails.mapResult(result, mapper)
        14 -> GetPaymentOffers.mapResult(result, mapper)
        15 -> GetPaymentScreenItems.mapToResult(result, mapper)
        16 -> GetPgSpecificOffer.mapResult(result, mapper)
        17 -> GetTransactionProcessingSteps.mapResult(result, mapper)
        18 -> GetUserSignInStatus.mapResult(result, mapper)
        // Indices 19 and 20 both go to the same class but reach different entry points, so
        // swapping them changes which kind of result is produced.
        19 -> GetUserSpecificPaymentInstruments.invokeForSingle(result, mapper)
        20 -> GetUserSpecificPaymentInstruments.invokeForResult(result, mapper)
        21 -> GetWalletBalances.mapResult(result, mapper)
        22 -> LinkWallet.mapResult(result, mapper)
        23 -> MakePayment.mapResult(result, mapper)
        24 -> PaymentPubSub.mapResult(result, mapper)
        25 -> ProcessPayment.invokeForResult(result, mapper)
        26 -> SeatReleaseProcessor.mapResult(result, mapper)
        27 -> UserEligibilityCheck.mapToResult(result, mapper)
        // Index 28 is the last explicit case; any value not matched above, for example 29 or -1,
        // reaches the else branch.
        28 -> ValidateUpi.mapToResult(result, mapper)
        else -> CheckGooglePaySdkStatus.invokeForResult(result, mapper)
    }
}
