package `in`.redbus.android.payment.paymentv3.data.actions

import com.alrovex.flywheel.Action
import `in`.redbus.android.payment.common.GenericPaymentData
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenState
import `in`.redbus.android.payment.paymentv3.data.TransientPaymentDataContainer
import `in`.redbus.android.payment.paymentv3.data.WebPaymentData
import `in`.redbus.android.payment.paymentv3.data.visa.VisaEligibilityCheckData

/**
 * Sealed, so every implementation sits in this package and module, and a `when` over these actions
 * can be exhaustive without an else branch.
 */
sealed interface PaymentScreenAction : Action {

     /**
      * The fields that default to null can be left out by callers. A null Boolean here is a third
      * state, distinct from false.
      */
     data class ProcessPaymentAction(
         val selectedPaymentInstrumentId: Int,
         val orderId: String,
         val paymentFormPostUrl: String,
         val token: String,
         val postData: String,
         val email: String?,
         val phoneNumber: String?,
         val notes: String?,
         val genericPaymentData: GenericPaymentData,
         val selectedPaymentFormPost: String?,
         val onwardUUID: String?,
         val makePaymentFormPostData: String? = null,
         val isVisaOneClickEligible: Boolean? = null,
         val isViesEnrolled: Boolean? = null,
         val map: Map<String, Any>? = null,
         val visaEligibilityCheckData: VisaEligibilityCheckData? = null,
         val isNativeOTPRequest: Boolean? = null
    ) : PaymentScreenAction

    /**
     * Equality covers every field, so two actions differing only in remaining time are unequal.
     */
    data class ProcessPaymentUrlAction(
        val webPaymentData: WebPaymentData,
        val url: String,
        val remainingTimeInMilliSeconds: Long,
        val offlineBlockDuration: Long,
        val transientPaymentDataContainer: TransientPaymentDataContainer,
        val journey: PaymentScreenState.Journey
    ) : PaymentScreenAction

}
