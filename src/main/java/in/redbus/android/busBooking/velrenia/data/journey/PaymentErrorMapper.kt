/*
 * Turns an Rx error into the failure result a particular caller expects; for one selector it maps
 * a network response instead. The integer given at construction chooses the mapping, and apply
 * reads only that fixed value, so one instance always applies the same mapping. Selectors 0 to 7
 * build their results here, 8 to 28 hand off to a helper on the named payment class, and any other
 * value falls to the PhonePe status mapper. Each branch casts the input to the type it needs, so a
 * mismatched input fails with a ClassCastException.
 */
package `in`.redbus.android.busBooking.velrenia.data.journey

import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils

import `in`.redbus.android.data.objects.FraudCheckResponseModel
import `in`.redbus.android.payment.bus.wft.repo.BusPaymentFailureRepository
import `in`.redbus.android.payment.myvouchers.domain.GetMyVoucherItems
import `in`.redbus.android.payment.myvouchers.domain.GetOrderStatus
import `in`.redbus.android.payment.paymentv3.processor.CreateBusOrder
import `in`.redbus.android.payment.paymentv3.processor.DoFraudCheck
import `in`.redbus.android.payment.paymentv3.processor.GetBusOrder
import `in`.redbus.android.payment.paymentv3.processor.GetOrderDetails
import `in`.redbus.android.payment.paymentv3.processor.GetPaymentOffers
import `in`.redbus.android.payment.paymentv3.processor.GetPaymentScreenItems
import `in`.redbus.android.payment.paymentv3.processor.GetPgSpecificOffer
import `in`.redbus.android.payment.paymentv3.processor.GetUserSignInStatus
import `in`.redbus.android.payment.paymentv3.processor.GetUserSpecificPaymentInstruments
import `in`.redbus.android.payment.paymentv3.processor.GetWalletBalances
import `in`.redbus.android.payment.paymentv3.processor.LinkWallet
import `in`.redbus.android.payment.paymentv3.processor.MakePayment
import `in`.redbus.android.payment.paymentv3.processor.ProcessPayment
import `in`.redbus.android.payment.paymentv3.processor.SeatReleaseProcessor
import `in`.redbus.android.payment.paymentv3.processor.UserEligibilityCheck
import `in`.redbus.android.payment.paymentv3.processor.ValidateUpi
import `in`.redbus.android.payment.paymentv3.processor.googlepay.CheckGooglePaySdkStatus
import `in`.redbus.android.payment.paymentv3.processor.googlepay.GetFormPostDataFromPaaS
import `in`.redbus.android.payment.paymentv3.processor.phonepe.CheckPhonePeTransactionStatus

import io.reactivex.functions.Function

// Shared Rx mapper; the selector picks which error (or response) mapping is applied.
class PaymentErrorMapper(private val selector: Int) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        // Any selector outside 0 to 28, including negative values, reaches the final PhonePe
        // branch.
        return when (selector) {
            // Requires t to be an Exception and passes it through unchanged, so its type and stack
            // trace are kept.
            0 -> ActivityDetailsUtils.exceptionResult(t as Exception)
            // Accepts any Throwable but keeps only its message, so the original type, cause and
            // stack trace are lost.
            1 -> ActivityDetailsUtils.exceptionResult(Exception((t as Throwable).message))
            // Selectors 2 to 6 are identical: they log the stack trace, then return a failed
            // kotlin.Result.
            2 -> {
                (t as Throwable).printStackTrace()
                // An Exception is used as is; any other Throwable, such as an Error, is wrapped
                // and becomes the cause of a new Exception.
                kotlin.Result.failure<Any>(t as? Exception ?: Exception(t))
            }
            3 -> {
                (t as Throwable).printStackTrace()
                kotlin.Result.failure<Any>(t as? Exception ?: Exception(t))
            }
            4 -> {
                (t as Throwable).printStackTrace()
                kotlin.Result.failure<Any>(t as? Exception ?: Exception(t))
            }
            5 -> {
                (t as Throwable).printStackTrace()
                kotlin.Result.failure<Any>(t as? Exception ?: Exception(t))
            }
            6 -> {
                (t as Throwable).printStackTrace()
                kotlin.Result.failure<Any>(t as? Exception ?: Exception(t))
            }
            7 -> {
                (t as Throwable).printStackTrace()
                // Works like selector 1 but logs the stack trace first; t is already known to be a
                // Throwable after the cast above.
                ActivityDetailsUtils.exceptionResult(Exception(t.message))
            }
            // From here through 28, the Throwable goes unchanged to the named class's helper,
            // which decides the shape of the result.
            8 -> BusPaymentFailureRepository.toFailureResult(t as Throwable)
            9 -> GetMyVoucherItems.toFailureResult(t as Throwable)
            10 -> GetOrderStatus.errorToResult(t as Throwable)
            11 -> CreateBusOrder.toErrorResult(t as Throwable)
            // This is the only branch whose input is a response object rather than a Throwable, so
            // this mapper can also serve in a map step.
            12 -> DoFraudCheck.mapNetworkResponse(t as NetworkResponse<FraudCheckResponseModel, Error>)
            13 -> GetBusOrder.toFailureResult(t as Throwable)
            14 -> GetOrderDetails.failureResult(t as Throwable)
            15 -> GetPaymentOffers.mapErrorToResult(t as Throwable)
            16 -> GetPaymentScreenItems.toErrorResult(t as Throwable)
            17 -> GetPgSpecificOffer.toFailureResult(t as Throwable)
            18 -> GetUserSignInStatus.toFailureResult(t as Throwable)
            19 -> GetUserSpecificPaymentInstruments.toFailureResult(t as Throwable)
            20 -> GetWalletBalances.wrapError(t as Throwable)
            21 -> LinkWallet.wrapError(t as Throwable)
            22 -> MakePayment.wrapError(t as Throwable)
            23 -> ProcessPayment.onErrorResult(t as Throwable)
            24 -> SeatReleaseProcessor.toFailureResult(t as Throwable)
            25 -> UserEligibilityCheck.toFailureResult(t as Throwable)
            26 -> ValidateUpi.toFailureResult(t as Throwable)
            27 -> CheckGooglePaySdkStatus.toFailedResult(t as Throwable)
            28 -> GetFormPostDataFromPaaS.toFailedResult(t as Throwable)
            else -> CheckPhonePeTransactionStatus.toFailureResult(t as Throwable)
        }
    }
}
