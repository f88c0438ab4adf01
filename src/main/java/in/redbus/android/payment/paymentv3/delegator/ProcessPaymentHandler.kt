/*
 * Routes the outcome of a process-payment call to the next step for the chosen payment instrument.
 * A successful ProcessPaymentResult is handled by instrument id. UPI opens a progress dialog,
 * cards complete without OTP, with native OTP or on the web depending on feature flags and
 * eligibility data, Amazon Pay and TNG act on their own JSON responses, and CRED opens its app
 * through an intent URL. Every branch except UPI parses the raw response string with the Gson
 * instance from ProcessPayment, and a response that fails to parse is treated as missing. A failed
 * call shows a generic error and hides the progress bar.
 */
package `in`.redbus.android.payment.paymentv3.delegator

import android.net.Uri
import com.alrovex.flywheel.Action
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.R
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.data.objects.payments.v3.TngWalletTransactionStatusResponse
import `in`.redbus.android.payment.common.Payments.paymentOptions.cardPayment.CardGenericPaymentData
import `in`.redbus.android.payment.paymentv3.data.ProcessPaymentResult
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.CredPayAction
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.HideProgressBar
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.NavigateAction.OpenUpiProgressDialogAction
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.ShowErrorToastAction
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.ShowProgressBarMessageAction
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.VisaAction.CompleteTransactionAction
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.VisaAction.CompleteTransactionUsingNativeOtpAction
import `in`.redbus.android.payment.paymentv3.data.actions.WebPaymentAction
import `in`.redbus.android.payment.paymentv3.data.poko.ProcessPaymentAmazonPayResponse
import `in`.redbus.android.payment.paymentv3.data.poko.ProcessPaymentCredResponse
import `in`.redbus.android.payment.paymentv3.data.visa.CardTransactionData
import `in`.redbus.android.payment.paymentv3.data.visa.ProcessPaymentVisaResponse
import `in`.redbus.android.payment.paymentv3.processor.ProcessPayment
import `in`.redbus.android.payment.paymentv3.processor.web.WebPaymentProcessor
import java.net.URL

/**
 * amount is used only in its toString form for the card transaction data, and resourceRepository
 * supplies the localized error and redirect strings.
 */
internal class ProcessPaymentHandler(
    private val action: PaymentScreenAction.ProcessPaymentAction,
    private val dispatchAction: (Action) -> Unit,
    private val processPayment: ProcessPayment,
    private val amount: Double,
    private val resourceRepository: ResourceRepository
) : (Result<Any?>) -> Unit {
    override fun invoke(res: Result<Any?>) {
        val err = res.exceptionOrNull()
        if (err == null) {
            // The success value is cast to ProcessPaymentResult; its inputParams feed the UPI
            // branch, and its response string is what every other branch parses.
            val processedPaymentResult: ProcessPaymentResult =
                res.getOrNull() as ProcessPaymentResult
            // Only the holder that matches the instrument id gets filled, and each starts null, so
            // a parse failure leaves null behind for the checks below.
            var processPaymentTngResponse: TngWalletTransactionStatusResponse? = null
            var processPaymentVisaResponse: ProcessPaymentVisaResponse? = null
            var processPaymentAmazonPayResponse: ProcessPaymentAmazonPayResponse? = null
            var processCredResponse: ProcessPaymentCredResponse? = null

            when (action.selectedPaymentInstrumentId) {
                // UPI
                192 -> {
                    val orderId = action.orderId
                    // The VPA comes from the inputParams map and must be a String or absent; a
                    // value of any other type makes this cast throw.
                    val upiHandle = processedPaymentResult.inputParams["CustomerVpa"] as String?
                    val onwardUUID = action.onwardUUID
                    // A missing VPA throws before anything is dispatched, so the progress dialog
                    // never opens without a handle.
                    if (upiHandle == null) throw IllegalStateException("CustomerVpa should not be null")
                    dispatchAction(OpenUpiProgressDialogAction(action.token, upiHandle, orderId, onwardUUID))
                }
                // Card payments
                182,
                187 -> {
                    // Parse errors are printed and swallowed, and the null check below then sends
                    // the user to the web payment page instead.
                    try {
                        processPaymentVisaResponse = processPayment.gson.fromJson(
                            processedPaymentResult.response,
                            ProcessPaymentVisaResponse::class.java
                        )
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    if (processPaymentVisaResponse != null) {
                        val cardTransactionData =
                            action.genericPaymentData as CardGenericPaymentData
                        // A new card passes its raw number. A saved card passes its token, which
                        // must be non-null in that case, and genericPaymentData must be
                        // CardGenericPaymentData for these ids.
                        val cardNumber =
                            if (cardTransactionData.isNewCard) cardTransactionData.cardNumber else cardTransactionData.cardToken!!
                        // For a saved card only the text before the first '|' in the token is
                        // kept, e.g. "abc|xyz" gives "abc", and a token without '|' is used whole;
                        // a new card gets an empty string.
                        val saved_card_no =
                            if (cardTransactionData.isNewCard) "" else cardTransactionData.cardToken?.split(
                                "|"
                            )
                                ?.first() ?: cardNumber
                        // Bundles the card fields, the action's order id and token, the response's
                        // orderId and client auth token with its expiry, and the form-post URL and
                        // data; the amount goes in as Double.toString, e.g. 450.0 gives "450.0".
                        val cardTransactionDataOpg = CardTransactionData(
                            cardTransactionData.instrumentId,
                            action.orderId,
                            action.token,
                            processPaymentVisaResponse.orderId,
                            amount.toString(),
                            cardTransactionData.cardBin,
                            cardTransactionData.cardFingerPrint,
                            cardTransactionData.cardNumber,

                            saved_card_no,
                            cardNumber,
                            cardTransactionData.cardExpiryMonth,
                            cardTransactionData.cardExpiryYear,
                            cardTransactionData.cardHolderName,
                            cardTransactionData.cardSecurityCode,
                            cardTransactionData.isUserOptedToSaveCard,
                            cardTransactionData.userTokenizationConsent,
                            processPaymentVisaResponse.clientAuthToken,
                            processPaymentVisaResponse.clientAuthTokenExpiry,
                            WebPaymentProcessor.cardTxnEndUrls,
                            action.paymentFormPostUrl,
                            action.makePaymentFormPostData
                        )
                        val visaEligibilityResponse = action.visaEligibilityCheckData
                        // The conditions are tried in order: the no-OTP flow wins over native OTP
                        // when both would hold, and anything else falls back to the web payment
                        // page.
                        when {
                            // No-OTP completion needs the feature flag on, eligibility data
                            // present, and the card both enrolled and eligible.
                            MemCache.getFeatureConfig().isVisaNoOtpFlowEnabled
                                    && visaEligibilityResponse != null &&
                                    visaEligibilityResponse.run {
                                        isEnrolled && eligibility
                                    } -> {
                                dispatchAction(CompleteTransactionAction(cardTransactionDataOpg))
                            }

                            // Native OTP needs its feature flag, isNativeOTPRequest set to true
                            // and isEligibleForNativeOtp set to true; a null request flag or null
                            // eligibility data counts as false.
                            MemCache.getFeatureConfig().isNativeOtpFlowEnabled
                                    && action.isNativeOTPRequest == true
                                    && visaEligibilityResponse?.isEligibleForNativeOtp == true -> {
                                dispatchAction(
                                    CompleteTransactionUsingNativeOtpAction(
                                        cardTransactionDataOpg
                                    )
                                )
                            }

                            else -> {
                                dispatchAction(
                                    WebPaymentAction.StartWebPaymentAction(
                                        action.paymentFormPostUrl,
                                        action.makePaymentFormPostData
                                    )
                                )
                            }
                        }
                    } else {
                        // An unparsable card response skips both native completions and goes
                        // straight to the web form post.
                        dispatchAction(
                            WebPaymentAction.StartWebPaymentAction(
                                action.paymentFormPostUrl,
                                action.makePaymentFormPostData
                            )
                        )
                    }
                }
                // Amazon Pay
                128 -> {
                    // This follows the same parse-and-swallow pattern as the card branch, and a
                    // null result falls back to the web form post below.
                    try {
                        processPaymentAmazonPayResponse = processPayment.gson.fromJson(
                            processedPaymentResult.response,
                            ProcessPaymentAmazonPayResponse::class.java
                        )
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    if (processPaymentAmazonPayResponse != null) {
                        // A concluded Amazon Pay response opens the web page at its redirectionUrl
                        // but keeps the original form post data.
                        if (processPaymentAmazonPayResponse.isConcluded) {
                            dispatchAction(
                                WebPaymentAction.StartWebPaymentAction(
                                    processPaymentAmazonPayResponse.redirectionUrl,
                                    action.makePaymentFormPostData
                                )
                            )
                        } else {
                            // The redirecting message is shown first, then Amazon Pay opens with
                            // false and the response's orderId, transactionId and redirectionUrl.
                            dispatchAction(
                                ShowProgressBarMessageAction(
                                    Pair(
                                        true,
                                        resourceRepository.getString(R.string.redirecting)
                                    )
                                )
                            )
                            dispatchAction(
                                PaymentScreenAction.NavigateAction.OpenAmazonPay(
                                    false,
                                    processPaymentAmazonPayResponse.orderId,
                                    processPaymentAmazonPayResponse.transactionId,
                                    processPaymentAmazonPayResponse.redirectionUrl
                                )
                            )
                        }
                    } else {
                        dispatchAction(
                            WebPaymentAction.StartWebPaymentAction(
                                action.paymentFormPostUrl,
                                action.makePaymentFormPostData
                            )
                        )
                    }
                }
                // TNG wallet
                215 -> {
                    // A null TNG response shows the generic error, like the other branches.
                    try {
                        processPaymentTngResponse = processPayment.gson.fromJson(
                            processedPaymentResult.response,
                            TngWalletTransactionStatusResponse::class.java
                        )
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    if (processPaymentTngResponse != null) {
                        // Only a concluded response with a non-blank redirectionUrl opens the
                        // VelreNia screen. Everything else shows the generic error.
                        if (processPaymentTngResponse.isConcluded
                            && !processPaymentTngResponse.redirectionUrl.isNullOrBlank()
                        ) {
                            val depeepLinkURI = Uri.parse(URL(processPaymentTngResponse.redirectionUrl).toURI().toString())
                            // The tin parameter is required, and a URL without it throws;
                            // onwardItemUuid is optional and defaults to an empty string.
                            val depeeptin = depeepLinkURI.getQueryParameter("tin")!!
                            val onewardUUID = depeepLinkURI.getQueryParameter("onwardItemUuid") ?: ""
                            dispatchAction(
                                PaymentScreenAction.NavigateAction.OpenVelreNiaScreenAction(
                                    tinOrVoucher = depeeptin,
                                    onwardItemUuid = onewardUUID
                                )
                            )
                            // The progress bar is hidden after the navigation action, and all
                            // three TNG paths end by hiding it.
                            dispatchAction(HideProgressBar)
                        } else {
                            dispatchAction(
                                ShowErrorToastAction(
                                    resourceRepository.getString(R.string.oops_something_went_wrong)
                                )
                            )
                            dispatchAction(HideProgressBar)
                        }
                    } else {
                        dispatchAction(
                            ShowErrorToastAction(
                                resourceRepository.getString(R.string.oops_something_went_wrong)
                            )
                        )
                        dispatchAction(HideProgressBar)
                    }

                }
                // CRED
                239 -> {

                    try {
                        processCredResponse = processPayment.gson.fromJson(
                            processedPaymentResult.response,
                            ProcessPaymentCredResponse::class.java
                        )
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }

                    // The parsed response must exist, hasError must be false and the intent URL
                    // must be non-empty; any failed check, including a failed parse, goes to the
                    // error path.
                    if (processCredResponse != null && !processCredResponse.hasError &&
                        processCredResponse.intentUrl != null &&
                        processCredResponse.intentUrl?.isNotEmpty() == true
                    ) {
                        dispatchAction(
                            CredPayAction.OpenCredAppAction(processCredResponse.intentUrl)
                        )
                    } else {
                        // The server's errorMessage replaces the generic text when it is
                        // non-empty, and a null response or an empty message keeps the generic
                        // string.
                        var error = resourceRepository.getString(R.string.oops_something_went_wrong)
                        error = if (processCredResponse?.errorMessage.isNullOrEmpty())
                            error else processCredResponse?.errorMessage ?: error
                        dispatchAction(
                            ShowErrorToastAction(error)
                        )
                        dispatchAction(HideProgressBar)
                    }
                }
                else -> {
                    // Instrument ids other than the six handled above throw NotImplementedError.
                    throw NotImplementedError()
                }
            }
        } else {
            // A failed call gets the same generic toast and progress-bar hide, and its stack trace
            // is printed after both actions are dispatched.
            dispatchAction(
                ShowErrorToastAction(
                    resourceRepository.getString(R.string.oops_something_went_wrong)
                )
            )
            dispatchAction(HideProgressBar)
            err.printStackTrace()
        }
    }
}
