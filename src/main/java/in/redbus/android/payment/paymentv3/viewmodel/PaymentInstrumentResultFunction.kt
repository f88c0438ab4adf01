/*
 * Handles the result of loading payment instruments by reading and writing a
 * PaymentScreenViewModel's shared state and sending actions through its actionCallback. Success
 * processes the instrument data, may update the gateway charge text and may request offers.
 * Failure records the error and asks to navigate back.
 */
package `in`.redbus.android.payment.paymentv3.viewmodel

import `in`.redbus.android.payment.paymentv3.data.PaymentInstrumentData
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.payment.paymentv3.processor.ProcessPaymentInstrument

internal class PaymentInstrumentResultFunction(private val amountToPay: String, private val model:PaymentScreenViewModel) :
    (Result<PaymentInstrumentData>) -> Unit {
    override fun invoke(result: Result<PaymentInstrumentData>) {
        val exception = result.exceptionOrNull()
        if (exception == null) {
            // A Result without an exception carries its value, so getOrNull is non-null on this
            // branch.
            val paymentInstrumentData = result.getOrNull()!!
            ProcessPaymentInstrument.processPaymentInstrumentData(
                paymentInstrumentData,
                amountToPay,
                model.paymentScreenState.value?.isUserSignedIn,
                model.actionCallback
            )

            paymentInstrumentData.pgModeMsg.let {
                if(!it.isNullOrEmpty()){
                    // Only a non-empty message overwrites the charge text, so a null or empty
                    // pgModeMsg leaves the earlier text in place.
                    model.pgChargeMessageMutable.value = paymentInstrumentData.pgModeMsg
                }
            }   //updating pg mode text in payment

            if (model.isDynamicOfferEnabled() || model.featureConfig.isPaymentOffersApiEnabled) {
                model.actionCallback(PaymentScreenAction.OfferAction.GetOffersAction)
            }

        } else {
            // postValue allows posting from a background thread; if the current state is null, the
            // copy yields null and null is posted.
            model.paymentScreenMutableState.postValue(
                model.paymentScreenState.value?.copy(
                    error = exception
                )
            )
            exception.printStackTrace()
            model.actionCallback(PaymentScreenAction.NavigateBackToRespectiveScreenAction())

        }
    }
}
