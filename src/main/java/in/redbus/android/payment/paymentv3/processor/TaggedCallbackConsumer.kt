/*
 * Dispatches each value emitted to an Rx Consumer according to an integer tag fixed at
 * construction. Tags 0 to 11 pass the value and the payload, cast to a one-argument function, to a
 * static helper on a processor class. Tags 12 to 15 call that function directly. Any other tag
 * treats the payload as a NotifyMeViewModel and the value as the Result of a notify-me
 * registration. Processors create one with their own callback and tag, as CheckGooglePaySdkStatus
 * does with 8, so the payload type must match what the tag's branch casts to.
 */
package `in`.redbus.android.payment.paymentv3.processor

import com.lorralin.core.entities.srp.routes.NotifyMeRegisterResponseBody
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.payment.paymentv3.processor.googlepay.CheckGooglePaySdkStatus
import `in`.redbus.android.payment.paymentv3.processor.googlepay.GetFormPostDataFromPaaS
import `in`.redbus.android.payment.paymentv3.processor.phonepe.CheckPhonePeTransactionStatus
import `in`.redbus.android.payment.paymentv3.processor.phonepe.GetEncryptedPhonePeCommunicationData
import `in`.redbus.android.temporary.notifyme.entities.NotifyMeScreenAction
import `in`.redbus.android.temporary.notifyme.ui.viewmodel.NotifyMeViewModel
import io.reactivex.functions.Consumer
import kotlin.Pair
import kotlin.Result

// Routes an Rx emission to the handler selected by tag; payload is the callback or view model.
class TaggedCallbackConsumer(
    private val payload: Any?,
    private val tag: Int
) : Consumer<Any?> {

    /**
     * The cast to (Any?) -> Unit only checks at runtime that the payload is a one-argument
     * function, so a wrong parameter type fails later, inside the handler.
     */
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {

        // Each branch number must match the tag its processor passes. A processor that passes a
        // number outside 0 to 15 lands in handleFallback, where the cast to NotifyMeViewModel
        // throws.
        when (tag) {

            0 -> GetWalletBalances.deliverResult(value, payload as (Any?) -> Unit)

            1 -> LinkWallet.deliverResult(value, payload as (Any?) -> Unit)

            2 -> MakePayment.deliverResult(value, payload as (Any?) -> Unit)

            3 -> PaymentPubSub.deliverResult(value, payload as (Any?) -> Unit)

            4 -> ProcessPayment.invokeCallback(value, payload as (Any?) -> Unit)

            5 -> SeatReleaseProcessor.invokeCallback(value, payload as (Any?) -> Unit)

            6 -> UserEligibilityCheck.accept(value, payload as (Any?) -> Unit)

            7 -> ValidateUpi.accept(value, payload as (Any?) -> Unit)

            8 -> CheckGooglePaySdkStatus.invokeCallback(value, payload as (Any?) -> Unit)

            9 -> GetFormPostDataFromPaaS.invokeCallback(value, payload as (Any?) -> Unit)

            10 -> CheckPhonePeTransactionStatus.acceptWithFunction(value, payload as (Any?) -> Unit)

            11 -> GetEncryptedPhonePeCommunicationData.invokeCallback(value, payload as (Any?) -> Unit)

            12 -> (payload as (Any?) -> Unit).invoke(value)

            13 -> (payload as (Any?) -> Unit).invoke(value)

            14 -> (payload as (Any?) -> Unit).invoke(value)

            15 -> (payload as (Any?) -> Unit).invoke(value)

            else -> handleFallback(value, payload)
        }
    }

    private fun handleFallback(
        value: Any?,
        payload: Any?
    ) {

        val viewModel = payload as NotifyMeViewModel

        @Suppress("UNCHECKED_CAST")
        val result =
            value as Result<Pair<NotifyMeRegisterResponseBody, String?>>

        // A Result holds either a value or an exception, so exactly one of these two is non-null.
        val success = result.getOrNull()
        val throwable = result.exceptionOrNull()

        if (throwable == null) {

            // Because exceptionOrNull is null, the Result is a success and getOrNull holds the
            // pair.
            val pair = success!!

            val response = pair.first
            val token = pair.second

            // Both loading flags are cleared on the success and failure branches alike, before
            // anything else is shown.
            viewModel.processAction(NotifyMeScreenAction.UpdateInputScreenLoadingState(false))
            viewModel.processAction(NotifyMeScreenAction.UpdateVerifyOtpScreenLoadingState(false))

            // When state.value is null, both copies are null and null is what gets written to
            // stateData.
            val thankYouScreenState =
                viewModel.state.value
                    ?.thankYouScreenState
                    ?.copy(
                        loading = false,
                        text = viewModel.buildUpdateMessage(
                            response.mobileNo,
                            response.emailId,
                            response.sourceName,
                            response.destinationName
                        )
                    )

            val notifyMeScreenState =
                viewModel.state.value?.copy(
                    thankYouScreenState = thankYouScreenState
                )

            // The state is written straight to stateData rather than through processAction, and
            // before OpenThankYouScreen, so the thank-you screen opens with the built message
            // already in place.
            viewModel.stateData.value = notifyMeScreenState

            viewModel.processAction(NotifyMeScreenAction.OpenThankYouScreen)

            // The second element of the pair is optional. Only when it is present is it saved, and
            // is a profile fetch considered.
            if (token!= null) {

                viewModel.processAction(
                    NotifyMeScreenAction.SaveAuthTokenAction(token)
                )

                // Worked case: if state.value is null, the first test gives null == false, which
                // is false, but the second gives null == null, which is true, so the fetch still
                // runs. A signed-in user with a stored phone number skips it.
                if (viewModel.state.value?.isSignedInUser == false ||
                    viewModel.state.value?.inputScreenState
                        ?.existingUserPhoneNumber == null
                ) {

                    viewModel.processAction(
                        NotifyMeScreenAction.FetchUserProfileDetailsAction
                    )
                }
            }

        } else {

            viewModel.processAction(NotifyMeScreenAction.UpdateInputScreenLoadingState(false))
            viewModel.processAction(NotifyMeScreenAction.UpdateVerifyOtpScreenLoadingState(false))

            // When the throwable carries no message, the toast falls back to the generic string
            // resource.
            val errorMessage =
                throwable.message
                    ?: viewModel.resourceRepository.getString(R.string.something_wrong)

            viewModel.processAction(
                VelreNiaAction.ShowToastAction(errorMessage)
            )
        }
    }
}
