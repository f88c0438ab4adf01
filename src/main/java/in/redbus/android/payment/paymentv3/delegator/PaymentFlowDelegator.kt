/*
 * Drives the payment screen's checkout flow without holding any mutable state of its own. Every
 * outcome is passed to the caller's dispatchAction callback as a PaymentScreenAction,
 * WebPaymentAction, toast or finish action. A usual path starts with
 * processSelectedPaymentInstrument, which opens the sheet or screen that fits a tapped instrument.
 * proceedToMakePayment then runs the sign-in, phone, cash-on-delivery, eligibility and fraud
 * gates. startPaymentFlow calls MakePayment and passes the response to processMakePaymentResponse,
 * which records the order id, token, url and amount and routes to a native flow, a
 * ProcessPaymentAction or a web payment. Container changes are published through
 * UpdateTransientPaymentDataContainerAction, while later steps in the same call keep using their
 * local copy.
 */
package `in`.redbus.android.payment.paymentv3.delegator

import android.os.Handler
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.alrovex.flywheel.Action
import com.lorralin.core.entities.payment.voucher.PaymentInstrumentsV3Response
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.L
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.R
import `in`.redbus.android.analytics.bus.PaymentV3ScreenEvents
import `in`.redbus.android.base.ResourceRepository
import com.lorralin.feature.payment.entities.states.FinishActivityAction
import `in`.redbus.android.data.objects.payments.OrderProperties
import `in`.redbus.android.data.objects.payments.v3.UserSpecificPaymentResponse
import `in`.redbus.android.payment.bus.booking.makePayment.MakePaymentResponse
import `in`.redbus.android.payment.common.Payments.paymentOptions.cardPayment.CardGenericPaymentData
import `in`.redbus.android.payment.paymentv3.common.CardFieldValidator
import `in`.redbus.android.payment.paymentv3.common.FormPostCreator
import `in`.redbus.android.payment.paymentv3.data.CardScreenState
import `in`.redbus.android.payment.paymentv3.data.CashOnDeliveryParams
import `in`.redbus.android.payment.paymentv3.data.CommonPaymentInstrumentData
import `in`.redbus.android.payment.paymentv3.data.CommonPaymentSectionData
import `in`.redbus.android.payment.paymentv3.data.OrderInfoState
import `in`.redbus.android.payment.paymentv3.data.PaymentInstrumentState
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenItemState
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenState
import `in`.redbus.android.payment.paymentv3.data.TransientPaymentDataContainer
import `in`.redbus.android.payment.paymentv3.data.WebPaymentData
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.payment.paymentv3.data.actions.WebPaymentAction
import `in`.redbus.android.payment.paymentv3.data.screenstates.PaymentScreenOfferState
import `in`.redbus.android.payment.paymentv3.data.visa.VisaEligibilityCheckData
import `in`.redbus.android.payment.paymentv3.helper.PaymentScreenViewModelHelper
import `in`.redbus.android.payment.paymentv3.processor.DoPaymentFormPost
import `in`.redbus.android.payment.paymentv3.processor.GetTransactionProcessingSteps
import `in`.redbus.android.payment.paymentv3.processor.MakePayment
import `in`.redbus.android.payment.paymentv3.processor.ProcessPayment
import `in`.redbus.android.payment.paymentv3.processor.UserEligibilityCheck
import `in`.redbus.android.payment.paymentv3.processor.web.WebPaymentProcessor
import `in`.redbus.android.util.Utils
import `in`.redbus.android.common.actions.ShowToastAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.net.URL

/**
 * Every function takes its collaborators, the current screen and order states, and the dispatch
 * callback as parameters. Apart from the MemCache feature flags read in
 * processMakePaymentResponse, a function's behaviour therefore depends only on its arguments, and
 * several calls can run against different states.
 */
object PaymentFlowDelegator {
    private const val TAG = "PaymentFlowDelegator"

    /**
     * Wraps java.net.URL for the StartGoPayFlow, StartShopeeFlow, StartTnGWalletFlow and
     * StartBoostWalletApp actions. A malformed string makes the constructor throw
     * MalformedURLException, and nothing here catches it, so the exception leaves
     * processMakePaymentResponse.
     */
    private fun createPaymentUrl(paymentUrl: String): URL {
        return URL(paymentUrl)
    }

    // The delayed task of delayProgressCancellation, for bpdpSelection's DispatchRunnable (kind 16).
    @JvmStatic
    fun showRedirectingProgressBar(dispatchAction: (Action) -> Unit, resourceRepository: ResourceRepository) {
        // Dispatches a false-flagged pair with the redirecting text, the same message
        // processPayment dispatches when a payment succeeds.
        dispatchAction(
            PaymentScreenAction.ShowProgressBarMessageAction(
                Pair(false, resourceRepository.getString(R.string.redirecting))
            )
        )
    }

    @Deprecated("NA")
    private fun delayProgressCancellation(
        resourceRepository: ResourceRepository,
        dispatchAction: (Action) -> Unit
    ) {
        val delayMillis = 2000
        // The no-argument Handler binds to the calling thread's Looper, so this must be called
        // from a thread that has one. The action is posted after delayMillis, which is 2000 ms.
        Handler().postDelayed(
            {
                dispatchAction(
                    PaymentScreenAction.ShowProgressBarMessageAction(
                        Pair(false, resourceRepository.getString(R.string.redirecting))
                    )
                )
            }, delayMillis.toLong()
        )
    }

    /**
     * Builds the logo map for the pay-at-bank-or-store sheet. Bank and store file names are
     * prefixed with offlineInstrumentsBaseUrl. As an example, take section 28, base "b/", bank
     * files ["x.png"], store files ["s.png"] and no featured logos: the result is bankLogos = []
     * and storeLogos = ["b/s.png"].
     */
    private fun getBankOrStoreLogoUrls(
        sectionID: Int,
        offlineInstrumentsLogo: PaymentInstrumentsV3Response.Images?,
        offlineInstrumentFeaturedLogo: List<String>?,
    ): Map<String, List<String>> {
        return HashMap<String, List<String>>().apply {
            // Only sections 30 and 28 collect logos from the images object. Any other id,
            // including the 0 that callers pass when the section is null, goes straight to the
            // featured-logo assignment, so storeLogos is absent from the map.
            when (sectionID) {
                30 -> {
                    // A null images object or a null file list yields an empty list rather than
                    // null, so the map never holds null values.
                    val bankLogos = offlineInstrumentsLogo?.offlineBankLogoUrl?.map {
                        (offlineInstrumentsLogo.offlineInstrumentsBaseUrl + it)
                    } ?: ArrayList()
                    this["bankLogos"] = bankLogos
                }

                28 -> {
                    val bankLogos = offlineInstrumentsLogo?.offlineBankLogoUrl?.map {
                        (offlineInstrumentsLogo.offlineInstrumentsBaseUrl + it)
                    } ?: ArrayList()
                    this["bankLogos"] = bankLogos

                    // Store logos are collected only for section 28, so section 30 returns just a
                    // bankLogos entry.
                    val storeLogos = offlineInstrumentsLogo?.offlineStoreLogoUrl?.map {
                        (offlineInstrumentsLogo.offlineInstrumentsBaseUrl + it)
                    } ?: ArrayList()
                    this["storeLogos"] = storeLogos
                }
            }
            // The section's own image urls always replace the bank logos collected above
            this["bankLogos"] = offlineInstrumentFeaturedLogo ?: ArrayList()
        }
    }

    @Suppress("DEPRECATION")
    private fun isAddOnOptIn(orderInfoState: OrderInfoState): Boolean {
        orderInfoState.response?.fareBreakUp?.forEach { fareBreakUp ->
            if (fareBreakUp.itemType.capitalize() == "ASSURANCE_SERVICE" && fareBreakUp.isSelected) {
                return true
            }
        }
        return false
    }

    @Suppress("DEPRECATION")
    private fun isOpenTicketBooking(orderInfoState: OrderInfoState?): Boolean {
        orderInfoState?.response?.itemInfo?.forEach { itemInfo ->
            if (itemInfo.itemType.capitalize() == "COUPON") {
                return true
            }
        }
        return false
    }

    /**
     * Handles a failed MakePayment call from either branch of startPaymentFlow. An error toast is
     * always dispatched first, then the next screen is chosen from the journey type and the
     * airport-transfer flag.
     */
    internal fun processMakePaymentError(
        error: Throwable,
        journey: PaymentScreenState.Journey,
        transientPaymentDataContainer: TransientPaymentDataContainer,
        resourceRepository: ResourceRepository,
        dispatchAction: (Action) -> Unit
    ) {
        dispatchAction(
            PaymentScreenAction.ShowErrorToastAction(
                resourceRepository.getString(R.string.oops_something_went_wrong)
            )
        )
        // The airport-transfer check runs first, so a Bus journey with isAirportTransfer set
        // returns to the airport transfer search with the onward cities and date, never to the
        // seat layout.
        if (transientPaymentDataContainer.isAirportTransfer && journey is PaymentScreenState.Journey.Bus) {
            dispatchAction(
                PaymentScreenAction.NavigateAction.OpenAirportTransferSearchScreen(
                    journey.onwardSourceCityData,
                    journey.onwardDestinationCityData,
                    journey.onwardDateOfJourneyData
                )
            )
        } else if (journey is PaymentScreenState.Journey.Bus) {
            // Any other Bus journey reopens the seat layout for the onward bus and passes the same
            // error text as a message.
            dispatchAction(
                PaymentScreenAction.NavigateAction.OpenSeatLayoutScreen(
                    selectedBus = journey.onwardSelectedBusData,
                    message = resourceRepository.getString(R.string.oops_something_went_wrong)
                )
            )
        } else {
            // Rails and any other journey type get the toast action dispatched a second time,
            // followed by FinishActivityAction, which closes the payment screen.
            dispatchAction(
                PaymentScreenAction.ShowErrorToastAction(
                    errorMessage = resourceRepository.getString(R.string.oops_something_went_wrong)
                )
            )
            dispatchAction(FinishActivityAction)
        }
        // The stack trace is printed only after all the actions have been dispatched.
        error.printStackTrace()
    }

    /**
     * Turns a successful MakePayment response into the next payment step. It first publishes a
     * container that holds the response's url, token and amount. When an instrument is selected
     * and the amount is positive, it builds the form post, publishes it, and then dispatches
     * exactly one routing action chosen by async-pay and instrument id. A zero amount or a missing
     * instrument leads to a web payment without post data, or only to a progress-bar update.
     */
    internal fun processMakePaymentResponse(
        response: MakePaymentResponse,
        journey: PaymentScreenState.Journey,
        orderInfoState: OrderInfoState?,
        paymentScreenOfferState: PaymentScreenOfferState,
        transientPaymentDataContainer: TransientPaymentDataContainer,
        resourceRepository: ResourceRepository,
        paymentV3ScreenEvents: PaymentV3ScreenEvents,
        paymentScreenState: PaymentScreenState?,
        dispatchAction: (Action) -> Unit
    ) {
        L.d("processMakePaymentResponse = response = $response")
        L.d("processMakePaymentResponse = transientPaymentDataContainer orderId =${transientPaymentDataContainer.orderId}")

        val orderInfoResponse = orderInfoState?.response
        // Returning here dispatches nothing further, so whatever loader state the caller set
        // before this call, such as startPaymentFlow's Pair(true, ""), stays in place.
        if (orderInfoResponse == null) {
            L.e("processMakePaymentResponse orderInfoState?.response is null")
            return
        }
        // Bus journeys use orderUuId and Rails journeys use railsOrderUuId. A null id throws from
        // the !! operator, and any other journey type throws NullPointerException explicitly.
        val orderUUID = when (journey) {
            is PaymentScreenState.Journey.Bus -> {
                orderInfoResponse.orderUuId!!
            }

            is PaymentScreenState.Journey.Rails -> {
                orderInfoResponse.railsOrderUuId!!
            }

            else -> throw NullPointerException("orderUUID is null")
        }
        val offerCode = paymentScreenOfferState.appliedOfferCode
        val isInsuranceSelected =
            PaymentScreenViewModelHelper.getIsInsuranceSelected(orderInfoResponse.fareBreakUp)
        val isRedBusWalletSelected = orderInfoState?.redBusWalletState?.isSelected ?: false
        // itemInfo!![0] throws when the item list is null or empty. The names may still be null,
        // and later steps replace a null with "NA" or print it as text.
        val srcName = orderInfoResponse.itemInfo!![0].srcName
        val dstName = orderInfoResponse.itemInfo!![0].dstName
        val piToken = response.token
        // The token, url and amount come from the response. selectedPaymentFormPost is set to the
        // order UUID itself, and every step below reads from this updated copy instead of the
        // parameter.
        val updatedTransientPaymentDataContainer =
            transientPaymentDataContainer.copy(
                orderId = orderUUID,
                paymentFormPostUrl = response.paymentUrl,
                token = piToken,
                selectedPaymentFormPost = orderUUID,
                amount = response.piAmt
            )
        dispatchAction(
            PaymentScreenAction.UpdateTransientPaymentDataContainerAction(
                updatedTransientPaymentDataContainer
            )
        )

        // The selected instrument decides the branch. Without one, only a rescheduling case
        // continues, further down.
        if (updatedTransientPaymentDataContainer.selectedPaymentInstrument != null) {
            // The applied offer code is written onto the instrument object in place before any
            // flow action receives that object.
            updatedTransientPaymentDataContainer.selectedPaymentInstrument!!.offerCode = offerCode
            val selectedPaymentInstrument =
                updatedTransientPaymentDataContainer.selectedPaymentInstrument!!
            // piAmt must be present and numeric, because !! and toFloat throw otherwise. For
            // example, "149.50" takes the paid path below, while "0" or "0.00" falls to the web
            // payment without post data at the end of this branch.
            if (response.piAmt!!.toFloat() > 0.0f) {
                val selectedPaymentFormPost =
                    updatedTransientPaymentDataContainer.selectedPaymentFormPost
                // journeyPassengers?.first()!! throws when the passenger list is null or empty.
                // Null fraud check ids and checksums are sent as "", and null city names are sent
                // as "NA".
                val formPostData = PaymentScreenViewModelHelper.getBusMakePaymentFormPost(
                    orderId = orderUUID,
                    selectedPaymentFormPost = selectedPaymentFormPost,
                    primaryPassenger = journey.journeyPassengers?.first()!!,
                    fraudCheckId = updatedTransientPaymentDataContainer.fraudCheckId ?: "",
                    checkSum = updatedTransientPaymentDataContainer.checkSum ?: "",
                    offerCode = offerCode,
                    sourceName = srcName ?: "NA",
                    phoneNumber = updatedTransientPaymentDataContainer.phoneNumber,
                    destinationName = dstName ?: "NA",
                    isAmbassadorBooking = false,
                    response = response,
                    fallBackPGInfo = updatedTransientPaymentDataContainer.fallBackPGInfo,
                    isAsyncPayEnabled = updatedTransientPaymentDataContainer.isAsyncPayEnabled,
                    additionalPostParams = updatedTransientPaymentDataContainer.postParams
                )
                L.d("formPostData prepared for order : ", orderUUID)
                // A second container update adds the form post data and the onward item UUID on
                // top of the first one. Only this dispatch carries postData, while the local
                // updatedTransientPaymentDataContainer still has the postData it had before.
                dispatchAction(
                    PaymentScreenAction.UpdateTransientPaymentDataContainerAction(
                        updatedTransientPaymentDataContainer.copy(
                            orderId = orderUUID,
                            paymentFormPostUrl = response.paymentUrl,
                            postData = formPostData,
                            onwardUUID = getOnwardItemUUID(orderInfoState)
                        )
                    )
                )
                // Async-pay instruments skip the progress message and the instrument routing
                // entirely: the function returns here whether or not a token exists.
                if (selectedPaymentInstrument.isAsyncPayEnabled) {
                    // Without a token, nothing is dispatched for the async path, yet the return
                    // below still applies.
                    if (updatedTransientPaymentDataContainer.token != null) {
                        // The order id and amount are read with !!. The amount was just copied
                        // from piAmt, which is known to be non-null here. The pair holds the
                        // instrument's pgTypeId and name. postData comes from the local container,
                        // which was built before the form post was added.
                        val webPaymentData = WebPaymentData(
                            updatedTransientPaymentDataContainer.orderId!!,
                            "",
                            updatedTransientPaymentDataContainer.amount!!,
                            WebPaymentProcessor.endUrls,
                            updatedTransientPaymentDataContainer.token,
                            selectedPaymentInstrument.pgTypeId to selectedPaymentInstrument.paymentInstrumentName,
                            updatedTransientPaymentDataContainer.postData
                        )
                        dispatchAction(
                            PaymentScreenAction.DoPaymentFormPostAction(
                                orderId = orderUUID,
                                paymentFormPostUrl = response.paymentUrl!!,
                                token = updatedTransientPaymentDataContainer.token,
                                postData = formPostData,
                                genericPaymentData = selectedPaymentInstrument,
                                selectedPaymentFormPost = updatedTransientPaymentDataContainer.selectedPaymentFormPost,
                                isAsyncPayEnabled = true,
                                webPaymentData = webPaymentData
                            )
                        )
                    }
                    return
                }
                // All non-async instruments show the redirecting loader before routing.
                dispatchAction(
                    PaymentScreenAction.ShowProgressBarMessageAction(
                        Pair(true, resourceRepository.getString(R.string.redirecting))
                    )
                )
                // Routes by the selected instrument's id, dispatching the flow action named in
                // each branch. Any id not listed falls through to a plain web payment with the
                // form post.
                when (selectedPaymentInstrument.instrumentId) {

                    128 -> {
                        dispatchAction(PaymentScreenAction.PaymentFlowAction.StartAmazonPayFlow)
                    }

                    164 -> {
                        L.i("PHONE_PE found!!!")
                        // first() is called on the passenger list after !!, so both a null and an
                        // empty list throw here.
                        val travelerInfo = journey.journeyPassengers!!.first()
                        val paymentUrl = response.paymentUrl!!
                        // The amount string from the response is preferred. For example, "149.50"
                        // gives 149.5. The order's totalPayable is used only when that string is
                        // null or not a number.
                        val totalFare = updatedTransientPaymentDataContainer.amount?.toDoubleOrNull()
                            ?: (orderInfoResponse.orderFareSplitResponse!!.totalPayable)
                        val currency = orderInfoResponse.orderFareSplitResponse!!.currencyType
                        dispatchAction(
                            PaymentScreenAction.PaymentFlowAction.StartPhonePeFlow(
                                selectedPaymentInstrument,
                                updatedTransientPaymentDataContainer,
                                travelerInfo,
                                paymentUrl,
                                formPostData,
                                totalFare,
                                currency
                            )
                        )
                    }

                    188 -> {
                        L.i("GOOGLE_TEZ found!!!")
                        val paymentUrl = response.paymentUrl!!
                        // Same fallback as above, also read from the updated container, whose
                        // amount is now response.piAmt.
                        val totalFare = updatedTransientPaymentDataContainer.amount?.toDoubleOrNull()
                            ?: (orderInfoResponse.orderFareSplitResponse!!.totalPayable)
                        val currency = orderInfoResponse.orderFareSplitResponse!!.currencyType
                        dispatchAction(
                            PaymentScreenAction.PaymentFlowAction.StartGooglePayFlow(
                                selectedPaymentInstrument,
                                paymentUrl,
                                formPostData,
                                updatedTransientPaymentDataContainer,
                                totalFare,
                                currency
                            )
                        )
                    }

                    // These two instrument ids take the card path. It picks the CVV to send and
                    // then chooses between the Visa no-OTP flow, the native OTP flow and a web
                    // payment.
                    182,
                    187 -> {
                        // The safe cast leaves selectedPiCardScheme null for a non-card
                        // instrument, and every card-specific check below then fails or is
                        // skipped.
                        val selectedPiCardScheme = selectedPaymentInstrument as? CardGenericPaymentData
                        val visaEligibilityCheckData =
                            transientPaymentDataContainer.visaEligibilityCheckData

                        // CVV choice in order: a fixed literal when eligibility and enrolled are
                        // both true; the saved-card CVV when eligibility and isEnrolled are true;
                        // the card's own code when it is non-blank and at least three characters
                        // long; otherwise the saved-card CVV. For example, a code of "12" is
                        // replaced by the saved-card value.
                        val cvv =
                            if (visaEligibilityCheckData?.eligibility == true && visaEligibilityCheckData.enrolled) "123" else {
                                if (visaEligibilityCheckData?.eligibility == true && visaEligibilityCheckData.isEnrolled) transientPaymentDataContainer.savedCardCvvNumber
                                else {
                                    if (selectedPiCardScheme?.cardSecurityCode != null && selectedPiCardScheme.cardSecurityCode!!.isNotBlank()
                                        && selectedPiCardScheme.cardSecurityCode!!.length >= 3
                                    ) {
                                        selectedPiCardScheme.cardSecurityCode
                                    } else {
                                        transientPaymentDataContainer.savedCardCvvNumber
                                    }
                                }
                            }
                        // The chosen value overwrites the card's security code in place before the
                        // card object is passed on in the actions below.
                        selectedPiCardScheme?.cardSecurityCode = cvv
                        // Only a new card can report that the user declined saving. Saved cards
                        // and non-card instruments count as save-checked, which keeps them
                        // eligible for both OTP branches.
                        val isSaveCardChecked =
                            if (selectedPiCardScheme?.isNewCard == true) selectedPiCardScheme.isUserOptedToSaveCard else true

                        // The conditions are checked in order, so a card that qualifies for both
                        // the no-OTP and the native OTP path always takes the no-OTP branch.
                        when {
                            // Needs the feature flag, a token, a card with both bin and
                            // fingerprint, eligibility data for this same instrument id that is
                            // both enrolled and eligible, and a save-checked card. The unnamed
                            // true argument and the isViesEnrolled value taken from enrolled go
                            // into ProcessPaymentAction.
                            MemCache.getFeatureConfig().isVisaNoOtpFlowEnabled
                                    && updatedTransientPaymentDataContainer.token != null
                                    && selectedPiCardScheme != null
                                    && selectedPiCardScheme.cardBin != null
                                    && selectedPiCardScheme.cardFingerPrint != null && visaEligibilityCheckData != null
                                    && visaEligibilityCheckData.instrumentId == selectedPiCardScheme.instrumentId
                                    && visaEligibilityCheckData.isEnrolled
                                    && visaEligibilityCheckData.eligibility
                                    && isSaveCardChecked ->
                                dispatchAction(
                                    PaymentScreenAction.ProcessPaymentAction(
                                        selectedPaymentInstrumentId = (selectedPaymentInstrument as CardGenericPaymentData).instrumentId,
                                        orderId = orderUUID,
                                        paymentFormPostUrl = response.paymentUrl!!,
                                        token = updatedTransientPaymentDataContainer.token,
                                        postData = updatedTransientPaymentDataContainer.selectedPaymentFormPost,
                                        email = orderInfoResponse.customerInfo.email,
                                        phoneNumber = updatedTransientPaymentDataContainer.phoneNumber
                                            ?: journey.journeyPassengers?.firstOrNull()?.passengerPhoneNumber,
                                        notes = "$srcName - $dstName",
                                        genericPaymentData = selectedPiCardScheme,
                                        selectedPaymentFormPost = updatedTransientPaymentDataContainer.selectedPaymentFormPost,
                                        onwardUUID = getOnwardItemUUID(orderInfoState),
                                        makePaymentFormPostData = formPostData,
                                        true,
                                        isViesEnrolled = visaEligibilityCheckData.enrolled,
                                        visaEligibilityCheckData = visaEligibilityCheckData
                                    )
                                )

                            // Needs the native OTP flag, a token, a card, eligibility data marked
                            // isEligibleForNativeOtp and a save-checked card, with no
                            // instrument-id match required. The two positional nulls take the
                            // slots that the branch above fills with true and the enrolled flag.
                            MemCache.getFeatureConfig().isNativeOtpFlowEnabled && updatedTransientPaymentDataContainer.token != null
                                    && selectedPiCardScheme != null && (visaEligibilityCheckData != null) && visaEligibilityCheckData.isEligibleForNativeOtp
                                    && isSaveCardChecked ->
                                dispatchAction(
                                    PaymentScreenAction.ProcessPaymentAction(
                                        selectedPaymentInstrumentId = (selectedPaymentInstrument as CardGenericPaymentData).instrumentId,
                                        orderId = orderUUID,
                                        paymentFormPostUrl = response.paymentUrl!!,
                                        token = updatedTransientPaymentDataContainer.token,
                                        postData = updatedTransientPaymentDataContainer.selectedPaymentFormPost,
                                        email = orderInfoResponse.customerInfo.email,
                                        phoneNumber = updatedTransientPaymentDataContainer.phoneNumber
                                            ?: journey.journeyPassengers?.firstOrNull()?.passengerPhoneNumber,
                                        notes = "$srcName - $dstName",
                                        genericPaymentData = selectedPiCardScheme,
                                        selectedPaymentFormPost = updatedTransientPaymentDataContainer.selectedPaymentFormPost,
                                        onwardUUID = getOnwardItemUUID(orderInfoState),
                                        makePaymentFormPostData = formPostData,
                                        null,
                                        null,
                                        visaEligibilityCheckData = visaEligibilityCheckData,
                                        isNativeOTPRequest = true
                                    )
                                )

                            else -> {
                                // Any card that fails both sets of conditions pays through the web
                                // page with the form post.
                                dispatchAction(
                                    WebPaymentAction.StartWebPaymentAction(
                                        url = response.paymentUrl!!,
                                        postData = formPostData
                                    )
                                )
                                // The vies_NotOpted event is sent only for an eligible card that
                                // is neither enrolled nor opted in by the user, and only on this
                                // web fallback.
                                if (visaEligibilityCheckData != null && visaEligibilityCheckData.eligibility
                                    && !(visaEligibilityCheckData.enrolled || visaEligibilityCheckData.isUserOptedToEnroll)
                                ) {
                                    paymentV3ScreenEvents.sendEvent(name = "vies_NotOpted")
                                }
                            }
                        }
                    }

                    192 -> {
                        L.i("ADD_UPI found!!!")
                        // With a token, the payment is processed directly with the order email,
                        // phone and a "source - destination" note. The phone falls back to the
                        // first passenger's number when the container has none. Without a token,
                        // the payment opens as a web page instead.
                        if (updatedTransientPaymentDataContainer.token != null) {
                            dispatchAction(
                                PaymentScreenAction.ProcessPaymentAction(
                                    selectedPaymentInstrumentId = selectedPaymentInstrument.instrumentId,
                                    orderId = orderUUID,
                                    paymentFormPostUrl = response.paymentUrl!!,
                                    token = updatedTransientPaymentDataContainer.token,
                                    postData = updatedTransientPaymentDataContainer.selectedPaymentFormPost,
                                    email = orderInfoResponse.customerInfo.email,
                                    phoneNumber = updatedTransientPaymentDataContainer.phoneNumber
                                        ?: journey.journeyPassengers?.firstOrNull()?.passengerPhoneNumber,
                                    notes = "$srcName - $dstName",
                                    genericPaymentData = selectedPaymentInstrument,
                                    selectedPaymentFormPost = updatedTransientPaymentDataContainer.selectedPaymentFormPost,
                                    onwardUUID = getOnwardItemUUID(orderInfoState)
                                )
                            )
                        } else {
                            dispatchAction(
                                WebPaymentAction.StartWebPaymentAction(
                                    url = response.paymentUrl!!,
                                    postData = formPostData
                                )
                            )
                        }
                    }

                    239 -> {
                        // This id dispatches only the Cred preparation action and passes no url or
                        // form post.
                        dispatchAction(PaymentScreenAction.CredPayAction.PrepareCredProcessPaymentAction)
                    }

                    197 -> {
                        // The string is converted to a URL before the flow action is built, so a
                        // malformed payment url throws at this point.
                        val paymentUrl = createPaymentUrl(paymentUrl = response.paymentUrl!!)
                        dispatchAction(
                            PaymentScreenAction.PaymentFlowAction.StartGoPayFlow(
                                orderId = orderUUID,
                                genericPaymentData = selectedPaymentInstrument,
                                formPostData = formPostData,
                                postDataURL = paymentUrl
                            )
                        )
                    }

                    226 -> {
                        val paymentUrl = createPaymentUrl(paymentUrl = response.paymentUrl!!)
                        dispatchAction(
                            PaymentScreenAction.PaymentFlowAction.StartShopeeFlow(
                                orderId = orderUUID,
                                genericPaymentData = selectedPaymentInstrument,
                                formPostData = formPostData,
                                postDataURL = paymentUrl
                            )
                        )
                    }

                    215 -> {
                        // Wallet section (75) state, only when it holds a WalletSectionState
                        val walletSectionLiveData = paymentScreenState?.paymentScreenItemsState?.value?.get(75)
                        // Uses the section state only when the LiveData exists, holds a
                        // WalletSectionState and is a MutableLiveData. Anything else becomes null.
                        val walletSectionData = if (walletSectionLiveData?.value != null
                            && walletSectionLiveData.value is PaymentScreenItemState.PaymentSectionState.WalletSectionState
                            && walletSectionLiveData is MutableLiveData<*>
                        ) walletSectionLiveData else null
                        // A missing wallet section ends the function here. At that point the
                        // redirecting loader has already been dispatched, and no payment action
                        // follows.
                        val walletSectionState =
                            walletSectionData?.value as PaymentScreenItemState.PaymentSectionState.WalletSectionState? ?: return
                        val walletStatus =
                            (walletSectionState.paymentInstrumentStates[215] as PaymentInstrumentState.WalletState?)?.walletStatus
                        // The TnG wallet flow is used when the wallet status is missing, unlinked
                        // or disabled, or when linking is turned off. Its token is read with !!,
                        // so a null token throws.
                        if (walletStatus == null || !walletStatus.isLinked || walletStatus.isDisabled || !walletStatus.isWalletLinkingEnabled) {
                            val paymentUrl = createPaymentUrl(paymentUrl = response.paymentUrl!!)
                            dispatchAction(
                                PaymentScreenAction.PaymentFlowAction.StartTnGWalletFlow(
                                    orderId = orderUUID,
                                    genericPaymentData = selectedPaymentInstrument,
                                    formPostData = formPostData,
                                    postDataURL = paymentUrl,
                                    token = updatedTransientPaymentDataContainer.token!!
                                )
                            )
                        } else {
                            // Only a linked, enabled wallet with linking on is processed directly.
                            // It sends the form post as postData and passes null email, phone and
                            // notes.
                            dispatchAction(
                                PaymentScreenAction.ProcessPaymentAction(
                                    selectedPaymentInstrumentId = selectedPaymentInstrument.instrumentId,
                                    orderId = orderUUID,
                                    paymentFormPostUrl = response.paymentUrl!!,
                                    token = updatedTransientPaymentDataContainer.token!!,
                                    postData = formPostData,
                                    email = null,
                                    phoneNumber = null,
                                    notes = null,
                                    genericPaymentData = selectedPaymentInstrument,
                                    selectedPaymentFormPost = updatedTransientPaymentDataContainer.selectedPaymentFormPost,
                                    onwardUUID = getOnwardItemUUID(orderInfoState)
                                )
                            )
                        }
                    }

                    198 -> {
                        val paymentUrl = createPaymentUrl(paymentUrl = response.paymentUrl!!)
                        dispatchAction(
                            PaymentScreenAction.PaymentFlowAction.StartBoostWalletApp(
                                orderId = orderUUID,
                                genericPaymentData = selectedPaymentInstrument,
                                formPostData = formPostData,
                                postDataURL = paymentUrl,
                                token = updatedTransientPaymentDataContainer.token!!
                            )
                        )
                    }

                    else -> {
                        // This branch covers every instrument id not listed above, such as any new
                        // id.
                        dispatchAction(
                            WebPaymentAction.StartWebPaymentAction(
                                url = response.paymentUrl!!,
                                postData = formPostData
                            )
                        )
                    }
                }
            } else {
                // A non-positive amount, such as "0", opens the payment url with no post data.
                val paymentUrl = response.paymentUrl!!
                dispatchAction(
                    WebPaymentAction.StartWebPaymentAction(
                        url = paymentUrl,
                        postData = null
                    )
                )
            }
        } else {
            // Without a selected instrument, only a Bus rescheduling with a zero amount moves on
            // to the web page. piAmt is read only when rescheduling data exists, because && stops
            // early.
            val booking =
                if (journey !is PaymentScreenState.Journey.Bus) null else journey as PaymentScreenState.Journey.Bus
            if (booking?.cancellationRescheduleData != null && response.piAmt!!.toFloat() == 0.0f) {
                val paymentUrl = response.paymentUrl!!
                dispatchAction(
                    WebPaymentAction.StartWebPaymentAction(
                        url = paymentUrl,
                        postData = null
                    )
                )
            } else {
                // Every other case with no instrument ends by dispatching a false-flagged pair
                // with empty text.
                dispatchAction(PaymentScreenAction.ShowProgressBarMessageAction(Pair(false, "")))
            }
        }
    }

    /**
     * Turns a saved card into the selected instrument and its form post. The CVV comes from the
     * container's savedCardCvvNumber, which must therefore be set before this runs, and the
     * tokenization consent is always sent as null.
     */
    fun createSavedCardPaymentInstrument(
        card: UserSpecificPaymentResponse.SavedCards.SavedCard,
        transientPaymentDataContainer: TransientPaymentDataContainer,
        dispatchAction: (Action) -> Unit,
    ) {
        val paymentInstrumentData = PaymentScreenViewModelHelper
            .createSelectedPaymentInstrument(card)
        val savedCardFormPost = FormPostCreator
            .getSavedCardFormPost(
                cvv = transientPaymentDataContainer.savedCardCvvNumber,
                card = card,
                isFromPreferredSection = transientPaymentDataContainer.isPreferredSectionInstrumentSelected,
                userTokenizationConsent = null
            )

        // Both the instrument and the form post are published in a single container update, so
        // readers never see one without the other.
        dispatchAction(PaymentScreenAction.UpdateTransientPaymentDataContainerAction(
            transientPaymentDataContainer.copy(
                selectedPaymentInstrument = paymentInstrumentData,
                selectedPaymentFormPost = savedCardFormPost
            )
        ))
    }

    /**
     * Runs the form post use case and, when it succeeds, opens the same url and post data in the
     * web payment flow.
     */
    fun doPaymentFormPost(
        action: PaymentScreenAction.DoPaymentFormPostAction,
        doPaymentFormPost: DoPaymentFormPost,
        dispatchAction: (Action) -> Unit
    ) {
        doPaymentFormPost.execute(action) {
            it.onFailure { error ->
                error.printStackTrace()
                // A failure shows the error's localized message, or an empty toast when the
                // message is null, and hides the progress bar.
                dispatchAction(ShowToastAction(error.localizedMessage.orEmpty()))
                dispatchAction(PaymentScreenAction.HideProgressBar)
            }
            it.onSuccess {
                when {
                    // Async-pay actions open the web page without an order id, and all other
                    // actions pass orderId as well.
                    action.isAsyncPayEnabled -> {
                        dispatchAction(
                            WebPaymentAction.StartWebPaymentAction(
                                url = action.paymentFormPostUrl,
                                postData = action.postData
                            )
                        )
                    }

                    else -> {
                        dispatchAction(
                            WebPaymentAction.StartWebPaymentAction(
                                url = action.paymentFormPostUrl,
                                postData = action.postData,
                                orderId = action.orderId
                            )
                        )
                    }
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    fun getOnwardItemUUID(orderInfoState: OrderInfoState?): String {
        orderInfoState?.response?.itemInfo?.forEach { itemInfo ->
            when {
                itemInfo.itemType.capitalize() == "BUS" -> {
                    return itemInfo.uuId
                }

                itemInfo.itemType.capitalize() == "COUPON" -> {
                    return itemInfo.uuId
                }

                itemInfo.itemType.capitalize() == "RAILS" -> {
                    return itemInfo.uuId
                }
            }
        }
        return ""
    }

    /**
     * Fetches the transaction processing steps for the journey type. Success shows the processing
     * loader and opens the pub-sub processing screen with the steps, amount, order id and
     * instrument id-and-name pair taken from the action.
     */
    fun getPaymentProcessingSteps(
        action: PaymentScreenAction.GetTransactionProcessingStepsAction,
        getTransactionProcessingSteps: GetTransactionProcessingSteps,
        resourceRepository: ResourceRepository,
        dispatchAction: (Action) -> Unit
    ) {
        getTransactionProcessingSteps.execute(action.journeyType) {
            it.onFailure {
                // On failure only the loader is cleared, and no error message is shown.
                dispatchAction(PaymentScreenAction.ShowProgressBarMessageAction(loaderMsg = Pair(false, "")))
            }
            it.onSuccess {
                dispatchAction(
                    PaymentScreenAction.ShowProgressBarMessageAction(
                        loaderMsg = Pair(true, resourceRepository.getString(R.string.processing))
                    )
                )
                dispatchAction(
                    PaymentScreenAction.NavigateAction.OpenTransactionProcessingPubSubAction(
                        transactionProcessingSteps = it,
                        amountToPay = action.amountToPay,
                        orderId = action.orderId,
                        selectedPaymentInstrumentIdName = action.selectedPaymentInstrumentIdName
                    )
                )
            }
        }
    }

    /**
     * Chooses what happens when a saved card is tapped. Disabled cards are ignored. Enrolled and
     * eligible cards go to a Visa payment confirmation. Cards without CV exemption data open the
     * saved-card sheet. Cards whose CVV is optional pay straight away, and all others open the
     * sheet.
     */
    fun onSavedCardClicked(
        showTokenizationNudge: Boolean?,
        defaultTokenization: Boolean?,
        card: UserSpecificPaymentResponse.SavedCards.SavedCard,
        paymentScreenState: PaymentScreenState?,
        transientPaymentDataContainer: TransientPaymentDataContainer,
        isFromPreferredSection: Boolean,
        visaEligibilityCheckData: VisaEligibilityCheckData?,
        dispatchAction: (Action) -> Unit
    ) {
        // A disabled card dispatches nothing, not even a message.
        if (!card.isDisabled) {
            val cvExemptionRequired =
                paymentScreenState?.paymentInstrumentData?.metaInfo?.isCVEXNReq
            // The Visa check comes first, so an enrolled and eligible card skips the CV exemption
            // logic entirely. The approval action is built here but only wrapped inside the
            // confirmation request, not dispatched by itself.
            if (visaEligibilityCheckData != null && visaEligibilityCheckData.isEnrolled && visaEligibilityCheckData.eligibility) {
                val ongoingPaymentAction =
                    PaymentScreenAction.VisaAction.PaymentRequestApprovedForEnrolledEligibleCardAction(
                        card = card,
                        isPreferredInstrumentSelected = isFromPreferredSection,
                        visaEligibilityCheckData = visaEligibilityCheckData
                    )
                dispatchAction(
                    PaymentScreenAction.VisaAction.RequestPaymentConfirmationForEnrolledEligibleCardAction(
                        action = ongoingPaymentAction,
                    )
                )
            } else if (cvExemptionRequired.isNullOrEmpty()) {
                // A null or empty exemption value means the CVV cannot be skipped, so the bottom
                // sheet collects it.
                dispatchAction(
                    PaymentScreenAction.NavigateAction.OpenSavedCardBottomSheet(
                        showTokenizationNudge = showTokenizationNudge,
                        defaultTokenization = defaultTokenization,
                        card = card,
                        isFromPreferredSection = isFromPreferredSection,
                        visaEligibilityCheckData = visaEligibilityCheckData
                    )
                )
            } else {
                // Uses the stored bin when it is non-blank. Otherwise all whitespace is removed
                // from the card number and the first six characters are taken, so "1234 5678 9012"
                // gives "123456".
                val cardBinString =
                    if (card.cardBin != null && card.cardBin!!.isNotBlank()) card.cardBin else {
                        card.cardNo.replace(regex = "\\s".toRegex(), replacement = "").take(6)
                    }
                val isCvvOptional = CardFieldValidator.isCvvOptional(
                    cardBinString,
                    cvExemptionRequired
                )

                // The order matters: the container is updated with the saved-card flags and Visa
                // data first, then CreateSavedCardPaymentInstrumentAction builds the instrument,
                // and only then ProceedToMakePaymentAction starts the payment. That last step
                // needs the instrument to be in place.
                if (isCvvOptional) {
                    val updatedTransientPaymentDataContainer =
                        transientPaymentDataContainer.copy(
                            isPreferredSectionInstrumentSelected = isFromPreferredSection,
                            isSavedCardSelected = true,
                            visaEligibilityCheckData = visaEligibilityCheckData
                        )
                    dispatchAction(
                        PaymentScreenAction.UpdateTransientPaymentDataContainerAction(
                            updatedTransientPaymentDataContainer
                        )
                    )
                    dispatchAction(
                        PaymentScreenAction.CreateSavedCardPaymentInstrumentAction(
                            card = card
                        )
                    )
                    dispatchAction(PaymentScreenAction.ProceedToMakePaymentAction)
                } else {
                    // A card whose CVV is still required falls back to the same bottom sheet as
                    // the no-exemption case.
                    dispatchAction(
                        PaymentScreenAction.NavigateAction.OpenSavedCardBottomSheet(
                            showTokenizationNudge = showTokenizationNudge,
                            defaultTokenization = defaultTokenization,
                            card = card,
                            isFromPreferredSection = isFromPreferredSection,
                            visaEligibilityCheckData = visaEligibilityCheckData
                        )
                    )
                }
            }
        }
    }

    /**
     * Collects everything the credit or debit card screen needs into a CardScreenState and opens
     * that screen. The instruments come from the section state when one is given, or else from the
     * single instrument passed in.
     */
    fun prepareCardScreenState(
        paymentScreenState: PaymentScreenState?,
        orderInfoState: OrderInfoState?,
        state: PaymentScreenItemState.PaymentSectionState<*>? = null,
        paymentInstrumentData: CommonPaymentInstrumentData? = null,
        journey: PaymentScreenState.Journey?,
        dispatchAction: (Action) -> Unit
    ) {
        val paymentInstruments = mutableListOf<CommonPaymentInstrumentData?>()
        // A section state takes precedence over a single instrument. With neither, the screen
        // opens with an empty instrument list.
        if (state != null) {
            state.pIStates.forEach { (_, instrumentState) ->
                paymentInstruments.add(instrumentState.paymentInstrumentData)
            }
        } else if (paymentInstrumentData != null){
            paymentInstruments.add(paymentInstrumentData)
        }
        // The offer code is set only when the response, the offer response and offerData are all
        // present, and is null otherwise.
        val offerCode =
            if (orderInfoState != null && orderInfoState.response != null && orderInfoState.response!!.offerResponse != null && orderInfoState.response!!.offerResponse!!.offerData != null) {
                orderInfoState.response!!.offerResponse!!.offerData!!.code
            } else {
                null
            }
        // The allowed payment list needs only the response and the offer response, not offerData.
        val allowedBins = if (orderInfoState != null
            && orderInfoState.response != null && orderInfoState.response!!.offerResponse != null
        ) {
            orderInfoState.response!!.offerResponse!!.pgOfferAllowedPayment
        } else {
            null
        }

        val customerInfo = journey?.journeyPassengers

        // The card screen is told the offer is PG-specific only when the allowed list has at least
        // one entry. A null or empty list gives false.
        val isBinCodeOfferEnabled = !allowedBins.isNullOrEmpty()

        val isUserAllowedToSavedCard = paymentScreenState?.paymentInstrumentData?.isUserAllowedToSaveCard ?: false
        val isSaveCardCheckboxTypeToBeHidden = paymentScreenState?.paymentInstrumentData?.isSaveCardToBeAutoChecked ?: false
        val regexResponse = paymentScreenState?.paymentInstrumentData?.regexResponse
        val isEligibleForBinCodeOffers =
            orderInfoState?.response?.offerResponse?.isBinBasedOffer ?: false
        val isTokenizationConsentSelected = paymentScreenState?.paymentInstrumentData?.showTokenizationConsent ?: false
        val showTokenizationNudgeConsentDefaultToggleState = paymentScreenState?.paymentInstrumentData?.defaultTokenization
        val showTokenizationNudgeFeature =
            paymentScreenState?.paymentInstrumentData?.showTokenizationNudge ?: false

        // amountToPay applies !! to the whole chain, so a null state, response, fare split or
        // total throws. For example, a total of 450.0 becomes "450.0". customerInfo?.first()
        // throws when the passenger list exists but is empty.
        val cardScreenState = CardScreenState(
            instrument = paymentInstruments.filterNotNull(),
            isUserAllowedToSaveCard = isUserAllowedToSavedCard,
            isSaveCardToBeAutoCheck = isSaveCardCheckboxTypeToBeHidden,
            regexResponse = regexResponse,
            amountToPay = orderInfoState?.response?.orderFareSplitResponse?.totalPayable?.toString()!!,
            isPgSpecificOffer = isBinCodeOfferEnabled,
            offerCode = offerCode,
            metaInfo = paymentScreenState?.paymentInstrumentData?.metaInfo,
            primaryPassenger = customerInfo?.first(),
            isAdditionalInputFieldsEnabled = paymentScreenState?.paymentInstrumentData?.isAdditionalInputFieldsEnabled,
            isUserAppliedBinBasedOffer = isEligibleForBinCodeOffers,
            showTokenizationConsent = isTokenizationConsentSelected,
            showTokenizationNudge = showTokenizationNudgeFeature,
            defaultTokenization = showTokenizationNudgeConsentDefaultToggleState ?: false
        )
        dispatchAction(
            PaymentScreenAction.NavigateAction.OpenCreditDebitScreen(cardScreenState)
        )
    }

    /**
     * Runs the checks that come before payment and dispatches the single next step. Sign-in comes
     * first, then phone verification, cash on delivery for pgTypeId 59, the eligibility call, and
     * the fraud check. Otherwise StartPaymentFlowAction is dispatched.
     */
    @Suppress("NAME_SHADOWING")
    fun proceedToMakePayment(
        userEligibilityCheck: UserEligibilityCheck,
        transientPaymentDataContainer: TransientPaymentDataContainer,
        journey: PaymentScreenState.Journey,
        isUserSignedIn: Boolean?,
        orderUUID: String,
        amountToPay: String,
        userEligibilityCheckProperties: OrderProperties?,
        isMobileVerified: Boolean,
        journeyType: Int,
        paymentV3ScreenEvents: PaymentV3ScreenEvents,
        dispatchAction: (Action) -> Unit
    ) {
        // For async-pay, the processing-steps request is dispatched first. A null instrument gives
        // 0 and "". The checks below still run after it, because nothing returns here.
        if (transientPaymentDataContainer.isAsyncPayEnabled) {
            val selectedPaymentInstrument = transientPaymentDataContainer.selectedPaymentInstrument
            val transactionDetails = (selectedPaymentInstrument?.pgTypeId ?: 0) to (transientPaymentDataContainer.selectedPaymentInstrument?.paymentInstrumentName ?: "")
            dispatchAction(
                PaymentScreenAction.GetTransactionProcessingStepsAction(
                    orderId = orderUUID,
                    amountToPay = amountToPay,
                    journeyType = journeyType,
                    selectedPaymentInstrumentIdName = transactionDetails
                )
            )
        }

        if (transientPaymentDataContainer.selectedPaymentInstrument != null) {
            // A null sign-in flag counts as signed out, so sign-in is requested with code 1002 and
            // the loader is hidden.
            if (transientPaymentDataContainer.selectedPaymentInstrument!!.isSignInRequired && (isUserSignedIn == null || !isUserSignedIn!!)) {
                dispatchAction(
                    PaymentScreenAction.NavigateAction.OpenSignInDialogAction(
                        requestCode = 1002,
                        paymentInstrumentId = transientPaymentDataContainer.selectedPaymentInstrument!!.instrumentId
                    )
                )
                dispatchAction(PaymentScreenAction.HideProgressBar)
            } else if (isUserSignedIn != null && isUserSignedIn!! && !isMobileVerified && transientPaymentDataContainer.isPhoneVerificationRequired) {
                // Only a user known to be signed in, with an unverified mobile and an instrument
                // that needs phone verification, gets request code 1006.
                dispatchAction(
                    PaymentScreenAction.NavigateAction.OpenSignInDialogAction(
                        requestCode = 1006,
                        paymentInstrumentId = transientPaymentDataContainer.selectedPaymentInstrument!!.instrumentId
                    )
                )
                dispatchAction(PaymentScreenAction.HideProgressBar)
            } else if (transientPaymentDataContainer.selectedPaymentInstrument!!.pgTypeId == 59) {
                // booking!! throws for any journey that is not Bus, so this branch assumes
                // pgTypeId 59 appears only on bus bookings.
                val booking =
                    if (journey is PaymentScreenState.Journey.Bus) journey as PaymentScreenState.Journey.Bus? else null
                val cashOnDeliveryParams: CashOnDeliveryParams =
                    PaymentScreenViewModelHelper.getCashOnDeliveryParams(
                        booking!!,
                        orderUUID,
                        transientPaymentDataContainer.selectedPaymentInstrument!!,
                        amountToPay
                    )
                dispatchAction(
                    PaymentScreenAction.OpenCashOnDeliveryScreenAction(
                        cashOnDeliveryParams = cashOnDeliveryParams
                    )
                )
                dispatchAction(PaymentScreenAction.HideProgressBar)
            } else if (transientPaymentDataContainer.selectedPaymentInstrument!!.isEligibilityCheckRequired) {
                // The eligibility result decides the next step. The loader is hidden on both
                // failure and success, and a failed check does not start the payment.
                userEligibilityCheck.execute(
                    transientPaymentDataContainer.selectedPaymentInstrument!!.instrumentId,
                    userEligibilityCheckProperties,
                    null
                ) {
                    it.onFailure {
                        dispatchAction(PaymentScreenAction.HideProgressBar)
                    }
                    it.onSuccess { userEligibility ->
                        dispatchAction(PaymentScreenAction.HideProgressBar)
                        // With autoGenerateCoupon set, the flow stops after the progress bar is
                        // hidden. Otherwise an eligible result with a message shows it as a toast,
                        // and the payment starts either way.
                        val showProgressBar = transientPaymentDataContainer.autoGenerateCoupon
                        if (userEligibility.eligible && !TextUtils.isEmpty(userEligibility.message)) {
                            dispatchAction(
                                ShowToastAction(userEligibility.message)
                            )
                        }
                        if (showProgressBar) {
                            dispatchAction(PaymentScreenAction.HideProgressBar)
                        } else {
                            dispatchAction(PaymentScreenAction.StartPaymentFlowAction)
                        }
                    }
                }
            } else if (transientPaymentDataContainer.selectedPaymentInstrument!!.isFraudCheckEnabled) {
                // Fraud checking is left to CheckForFraudAction, and this function does not start
                // the payment in that case.
                dispatchAction(PaymentScreenAction.CheckForFraudAction)

            } else {
                dispatchAction(PaymentScreenAction.StartPaymentFlowAction)
            }
        } else {

            // Without an instrument, only a Bus rescheduling may start the payment. Every other
            // case logs an error and clears the loader.
            when {
                journey is PaymentScreenState.Journey.Bus && journey.cancellationRescheduleData != null -> {
                    dispatchAction(PaymentScreenAction.StartPaymentFlowAction)
                }

                else -> {
                    L.e("Invalid state selectedPaymentInstrument is null")
                    dispatchAction(PaymentScreenAction.ShowProgressBarMessageAction(loaderMsg = Pair(false, "")))
                }
            }
        }
    }

    /**
     * Runs ProcessPayment for the action. Failure clears the loader and shows a generic error
     * toast, while success replaces the loader with the redirecting text.
     */
    @Suppress("NAME_SHADOWING")
    fun processPayment(
        action: PaymentScreenAction.ProcessPaymentAction,
        amount: Double,
        processPayment: ProcessPayment,
        resourceRepository: ResourceRepository,
        dispatchAction: (Action) -> Unit
    ) {
        processPayment.execute(action) {
            it.onFailure {
                dispatchAction(
                    PaymentScreenAction.ShowProgressBarMessageAction(
                        loaderMsg = Pair(
                            false, ""
                        )
                    )
                )
                dispatchAction(
                    ShowToastAction(
                        message = resourceRepository.getString(R.string.oh_no_something_went_wrong)
                    )
                )
            }
            // The zero-fare confirmation dialog is shown only when the result carries no
            // make-payment form post and the amount passed in is exactly 0.0.
            it.onSuccess {
                dispatchAction(
                    PaymentScreenAction.ShowProgressBarMessageAction(
                        loaderMsg = Pair(
                            false, resourceRepository.getString(R.string.redirecting)
                        )
                    )
                )
                // Nothing to pay: ask the user to confirm the fare
                // GUESS: the result's form post is the make-payment form post data of the processed action
                if (it.processPaymentAction.makePaymentFormPostData == null && amount == 0.0) {
                    dispatchAction(
                        PaymentScreenAction.ShowDialog.DialogConfirmFareForZeroPayment(amount)
                    )
                }
            }
        }
    }

    /**
     * Opens the UI that matches the tapped instrument's navigationType. Any value from 1 to 10 has
     * a branch, and any other value dispatches nothing from the when. The wallet analytics at the
     * end then run for section 75 instruments, unless a wallet branch returned first.
     */
    @Suppress("NAME_SHADOWING")
    fun processSelectedPaymentInstrument(
        paymentScreenState: PaymentScreenState?,
        commonPaymentSectionData: CommonPaymentSectionData?,
        paymentInstrumentState: CommonPaymentInstrumentData,
        orderInfoState: OrderInfoState?,
        transientPaymentDataContainer: TransientPaymentDataContainer,
        journey: PaymentScreenState.Journey,
        paymentV3ScreenEvents: PaymentV3ScreenEvents,
        dispatchAction: (Action) -> Unit
    ) {
        // The navigationType values below choose the UI step. Branch 3 reuses
        // prepareCardScreenState with a single instrument instead of a section state.
        when (paymentInstrumentState.navigationType) {
            1 -> {
                dispatchAction(
                    PaymentScreenAction.NavigateAction.OpenPaymentInstrumentDisableBottomSheet(
                        paymentInstrumentState = paymentInstrumentState
                    )
                )
            }

            2 -> {
                // Instrument 225 opens the additional-service removal sheet with the order
                // response, and all other instruments open the offline voucher sheet. The payer
                // name is taken from the first passenger of the first item. first() throws on an
                // empty list, and any null link in the chain gives "".
                if (paymentInstrumentState.instrumentId == 225) {
                    val travelersName = orderInfoState?.response?.itemInfo?.first()?.passengers?.first()?.name ?: ""
                    dispatchAction(
                        PaymentScreenAction.NavigateAction.OpenAdditionalServiceRemoveBottomSheet(
                            response = orderInfoState?.response,
                            paymentInstrumentState = paymentInstrumentState,
                            payerName = travelersName
                        )
                    )
                } else {
                    val travelersName = orderInfoState?.response?.itemInfo?.first()?.passengers?.first()?.name ?: ""
                    dispatchAction(
                        PaymentScreenAction.NavigateAction.OpenOfflineVoucherBottomSheet(
                            paymentInstrumentState = paymentInstrumentState,
                            payerName = travelersName
                        )
                    )
                }
            }

            3 -> {
                prepareCardScreenState(
                    paymentScreenState = paymentScreenState,
                    orderInfoState = orderInfoState,
                    null,
                    paymentInstrumentState,
                    journey = journey,
                    dispatchAction = dispatchAction
                )
            }

            4 -> {
                // The UPI screen opens only when the fare split is present, with its total as a
                // string. Without it, nothing is dispatched.
                orderInfoState?.response?.orderFareSplitResponse?.let { orderFareSplitResponse ->
                    dispatchAction(
                        PaymentScreenAction.NavigateAction.OpenUpiScreen(
                            paymentInstrumentState,
                            amountToPay = orderFareSplitResponse.totalPayable.toString()
                        )
                    )
                }
            }

            5 -> {
                dispatchAction(
                    PaymentScreenAction.NavigateAction.OpenPhoneVerificationBottomSheet(
                        paymentInstrumentState
                    )
                )
            }

            6 -> {
                orderInfoState?.response?.orderFareSplitResponse?.let { orderFareSplitResponse ->
                    dispatchAction(
                        PaymentScreenAction.NavigateAction.OpenPaymentInstrumentAdditionalField(
                            paymentInstrumentState = paymentInstrumentState,
                            amountToPay = orderFareSplitResponse.totalPayable.toString()
                        )
                    )
                }
            }

            7 -> {
                // When an install check is required and the app is missing, only instrument 226
                // opens its store page, for the country ISO, and other ids dispatch nothing. An
                // installed app opens the pay-now sheet.
                if (paymentInstrumentState.isInstallCheckRequired) {
                    if (!paymentInstrumentState.isAppInstalled) {
                        if (paymentInstrumentState.instrumentId == 226) {
                            val appUrl = Utils.getShopeeAppPackage(AppUtils.getAppCountryISO())
                            dispatchAction(
                                PaymentScreenAction.NavigateAction.OpenPlayStoreAppPage(
                                    appUrl
                                )
                            )
                        }
                    } else {
                        dispatchAction(
                            PaymentScreenAction.NavigateAction.OpenPayNowBottomSheet(
                                commonPaymentInstrumentData = paymentInstrumentState,
                                null
                            )
                        )
                    }
                } else {
                    // Instrument 215 looks up its wallet status in the wallet section state. Both
                    // returns in this branch leave the function, so they also skip the section-75
                    // analytics at the end.
                    if (paymentInstrumentState.instrumentId == 215) {
                        val walletSectionLiveData = paymentScreenState?.paymentScreenItemsState?.value?.get(75)
                        val walletSectionData = if (walletSectionLiveData?.value != null
                            && walletSectionLiveData.value is PaymentScreenItemState.PaymentSectionState.WalletSectionState
                            && walletSectionLiveData is MutableLiveData<*>
                        ) walletSectionLiveData else null
                        val walletSectionState =
                            walletSectionData?.value as PaymentScreenItemState.PaymentSectionState.WalletSectionState? ?: return
                        val walletStatus =
                            (walletSectionState.paymentInstrumentStates[215] as PaymentInstrumentState.WalletState?)?.walletStatus
                        // With no wallet status known, the pay-now sheet is shown directly.
                        if (walletStatus == null) {
                            dispatchAction(
                                PaymentScreenAction.NavigateAction.OpenPayNowBottomSheet(
                                    commonPaymentInstrumentData = paymentInstrumentState,
                                    null
                                )
                            )
                            return
                        }
                        // The link-wallet sheet opens only for an unlinked wallet whose linking is
                        // enabled. Linked wallets, and wallets with linking off, get the pay-now
                        // sheet.
                        if (!walletStatus.isLinked && walletStatus.isWalletLinkingEnabled) {
                            dispatchAction(
                                PaymentScreenAction.NavigateAction.OpenTngLinkWalletBottomSheetAction(
                                    commonPaymentInstrumentData = paymentInstrumentState,
                                    null
                                )
                            )
                        } else {
                            dispatchAction(
                                PaymentScreenAction.NavigateAction.OpenPayNowBottomSheet(
                                    commonPaymentInstrumentData = paymentInstrumentState,
                                    null
                                )
                            )
                        }
                    } else {
                        dispatchAction(
                            PaymentScreenAction.NavigateAction.OpenPayNowBottomSheet(
                                commonPaymentInstrumentData = paymentInstrumentState,
                                null
                            )
                        )
                    }
                }
            }

            8 -> {
                // A null section becomes id 0, which collects no image-based logos, so only the
                // featured logos appear.
                val offlineBankLogos = getBankOrStoreLogoUrls(
                    commonPaymentSectionData?.sectionId ?: 0,
                    paymentScreenState?.paymentInstrumentData?.metaInfo?.OfflineInstrumentsLogo,
                    offlineInstrumentFeaturedLogo = commonPaymentSectionData?.sectionImageUrls,
                )
                dispatchAction(
                    PaymentScreenAction.NavigateAction.OpenPayNowAtBankOrStoreBottomSheet(
                        selectedPaymentInstrument = paymentInstrumentState,
                        bankOrStoreLogoUrls = offlineBankLogos
                    )
                )
            }

            9 -> {
                // The PSE sheet opens only when the first passenger exists. first() throws on an
                // empty list, and nothing is dispatched for a null list.
                journey.journeyPassengers?.first()?.let { travelerInfo ->
                    dispatchAction(
                        PaymentScreenAction.NavigateAction.OpenPSEPayNowBottomSheet(
                            selectedPaymentInstrument = paymentInstrumentState,
                            passengerData = travelerInfo
                        )
                    )
                }
            }

            10 ->{
                val kredivoCustomerId = paymentScreenState?.paymentInstrumentData?.kredivoCustomerId
                val imageUrl = paymentInstrumentState.imageUrl
                val name = paymentInstrumentState.name
                // The installment flow uses 0.0 when the total is missing. The currency, travel
                // name and customer id may stay null.
                val amount = orderInfoState?.response?.orderFareSplitResponse?.totalPayable ?: 0.0
                val currency = orderInfoState?.response?.orderFareSplitResponse?.currencyType
                val inventoryName = orderInfoState?.response?.itemInfo?.first()?.travelsName
                // Only bus passengers are listed, and their names are joined with the default ", "
                // separator, so ["A", "B"] gives "A, B". A non-bus journey gives an empty string.
                val productInfo = paymentScreenState?.journeyDetails?.journeyPassengers?.filterIsInstance<PaymentScreenState.Journey.Passenger.Bus>()?.joinToString { it.passengerName }
                dispatchAction(
                    PaymentScreenAction.NavigateAction.StartInstallmentFlowAction(
                        commonPaymentInstrumentData = paymentInstrumentState,
                        customerId = kredivoCustomerId,
                        imageUrl = imageUrl,
                        instrumentName = name,
                        amount = amount,
                        currencyCode = currency,
                        travelName = inventoryName,
                        seats = productInfo
                    )
                )
            }
        }

        // Wallet analytics for section 75: "linkOptionNotAvailed" is sent when a status exists but
        // the wallet is unlinked, and "noOptionNotLinked" when the wallet state has no status.
        // Nothing is sent when the state or section is missing.
        if (paymentInstrumentState.sectionId == 75) {
            val walletSectionLiveData = paymentScreenState?.paymentScreenItemsState?.value?.get(75)
            val walletSectionData = if (walletSectionLiveData?.value != null
                && walletSectionLiveData.value is PaymentScreenItemState.PaymentSectionState.WalletSectionState
                && walletSectionLiveData is MutableLiveData<*>
            ) walletSectionLiveData else null
            val walletSectionState =
                walletSectionData?.value as PaymentScreenItemState.PaymentSectionState.WalletSectionState?
            val walletState =
                walletSectionState?.paymentInstrumentStates?.get(paymentInstrumentState.instrumentId) as PaymentInstrumentState.WalletState?
            if (walletState != null) {
                val walletStatus = walletState.walletStatus
                if (walletStatus != null) {
                    if (!walletStatus.isLinked) {
                        paymentV3ScreenEvents.sendEvent(
                            name = "linkOptionNotAvailed",
                            map = mapOf(
                                "instrumentId" to paymentInstrumentState.instrumentId,
                                "sectionId" to paymentInstrumentState.sectionId,
                                "name" to paymentInstrumentState.name,
                            )
                        )
                    }
                } else {
                    paymentV3ScreenEvents.sendEvent(
                        name = "noOptionNotLinked",
                        map = mapOf(
                            "instrumentId" to paymentInstrumentState.instrumentId,
                            "sectionId" to paymentInstrumentState.sectionId,
                            "name" to paymentInstrumentState.name,
                        )
                    )
                }
            }
        }
    }

    /**
     * Builds the MakePayment request from the order, offer and add-on selections, sends analytics
     * on the IO dispatcher, and calls MakePayment. Both outcomes are routed to
     * processMakePaymentError or processMakePaymentResponse. With no selected instrument, only a
     * Bus rescheduling calls MakePayment, and nothing is dispatched otherwise.
     */
    fun startPaymentFlow(
        journey: PaymentScreenState.Journey,
        transientPaymentDataContainer: TransientPaymentDataContainer,
        orderInfoState: OrderInfoState?,
        paymentScreenOfferState: PaymentScreenOfferState,
        makePayment: MakePayment,
        resourceRepository: ResourceRepository,
        offerSelectionMode: Int,
        paymentV3ScreenEvents: PaymentV3ScreenEvents,
        dispatchAction: (Action) -> Unit,
        scope: CoroutineScope,
        paymentScreenState: PaymentScreenState?
    ) {
        // The state is required. Bus journeys need orderUuId and Rails journeys need
        // railsOrderUuId, both read with !!. Any other journey type throws before any request is
        // made.
        if (orderInfoState == null) throw NullPointerException("orderInfoState is null")
        val businessUnit: BusinessUnit
        val orderUUID = when (journey) {
            is PaymentScreenState.Journey.Bus -> {
                val orderUuId = orderInfoState.response?.orderUuId!!
                businessUnit = BusinessUnit.BUS
                orderUuId
            }

            is PaymentScreenState.Journey.Rails -> {
                val orderUuId = orderInfoState.response?.railsOrderUuId!!
                businessUnit = BusinessUnit.RAILS
                orderUuId
            }

            else -> throw NullPointerException("orderUuId is null")
        }

        // Removing additional services clears the applied offer code to "". A bin-based offer can
        // still set it again in the step below.
        var offerCode = if (transientPaymentDataContainer.removeAdditionalServices)
            "" else paymentScreenOfferState.appliedOfferCode
        // For an eligible card and a bin-based offer, the code becomes offerData's code, which
        // must then be non-null. This happens even when removeAdditionalServices had just set the
        // code to "".
        if (transientPaymentDataContainer.isCardEliglibleForBinBasedOffer) {
            if (orderInfoState.response!!.offerResponse?.isBinBasedOffer == true) {
                offerCode = orderInfoState.response!!.offerResponse!!.offerData!!.code
            }
        }

        // Insurance, travel plan, wallet and cover flags are all forced to false when additional
        // services are removed, and are read from the fare breakup otherwise.
        val isInsuranceSelected = if (transientPaymentDataContainer.removeAdditionalServices)
            false else PaymentScreenViewModelHelper.getIsInsuranceSelected(orderInfoState.response!!.fareBreakUp)
        val isCoveringGeniusSelected = if (transientPaymentDataContainer.removeAdditionalServices)
            false else PaymentScreenViewModelHelper.getIsTravelPlanSelected(orderInfoState.response!!.fareBreakUp)
        val isRedBusWalletSelected =
            if (transientPaymentDataContainer.removeAdditionalServices)
                false else orderInfoState.redBusWalletState?.isSelected ?: false
        val isCoverGenieSelected = if (transientPaymentDataContainer.removeAdditionalServices)
            false else PaymentScreenViewModelHelper.getIsCoverGeniusPlanSelected(orderInfoState.response!!.fareBreakUp)

        try {
            // Analytics run in a coroutine on the IO dispatcher. The payment call below does not
            // wait for them.
            scope.launch(Dispatchers.IO) {
                PaymentFlowAnalytics(
                    transientPaymentDataContainer,
                    paymentV3ScreenEvents,
                    offerCode,
                    isInsuranceSelected,
                    orderInfoState,
                    businessUnit
                ).sendEvents()
            }
        } catch (e1: Exception) {
            L.e("" + e1.message, "event failed")
        }

        // The request carries the instrument's section, instrument and card ids, with 0 used for
        // null values. Add-on opt-in is forced off when additional services are removed.
        if (transientPaymentDataContainer.selectedPaymentInstrument != null) {
            makePayment.execute(
                orderUUID,
                PaymentScreenViewModelHelper.getMakePaymentRequest(
                    offerCode = offerCode,
                    isInsuranceSelected = isInsuranceSelected,
                    isTppSelected = isCoveringGeniusSelected,
                    isCGSelected = isCoverGenieSelected,
                    isWalletSelected = isRedBusWalletSelected,
                    selectedPaymentInstrument = transientPaymentDataContainer.selectedPaymentInstrument,
                    isAmbassadorBooking = false,
                    isOpenTicketBooking = isOpenTicketBooking(orderInfoState),
                    isPreferredInstrumentSelected = transientPaymentDataContainer.isPreferredSectionInstrumentSelected,
                    isSavedCardSelected = transientPaymentDataContainer.isSavedCardSelected,
                    offerSelectionMode = offerSelectionMode,
                    onwardItemUUID = getOnwardItemUUID(orderInfoState),
                    isAddOnOptIn = if (transientPaymentDataContainer.removeAdditionalServices) false else isAddOnOptIn(orderInfoState),
                    removeAdditionalServices = transientPaymentDataContainer.removeAdditionalServices,
                    isAsyncPayEnabled = transientPaymentDataContainer.isAsyncPayEnabled,
                    sectionId = transientPaymentDataContainer.selectedPaymentInstrument?.sectionId ?: 0,
                    instrumentId = transientPaymentDataContainer.selectedPaymentInstrument?.instrumentId ?: 0,
                    cardId = transientPaymentDataContainer.selectedPaymentInstrument?.cardId ?: 0
                )
            ) {
                it.onFailure {
                    processMakePaymentError(
                        error = it,
                        journey = journey,
                        transientPaymentDataContainer = transientPaymentDataContainer,
                        resourceRepository = resourceRepository,
                        dispatchAction = dispatchAction
                    )
                }
                it.onSuccess {
                    // The loader is shown with an empty message before the response is processed.
                    dispatchAction(PaymentScreenAction.ShowProgressBarMessageAction(Pair(true, "")))
                    processMakePaymentResponse(
                        response = it,
                        journey = journey,
                        orderInfoState = orderInfoState,
                        paymentScreenOfferState = paymentScreenOfferState,
                        transientPaymentDataContainer = transientPaymentDataContainer,
                        resourceRepository = resourceRepository,
                        paymentV3ScreenEvents = paymentV3ScreenEvents,
                        dispatchAction = dispatchAction,
                        paymentScreenState = paymentScreenState,
                    )
                }
            }
        } else {
            // Without an instrument, only a Bus journey with rescheduling data makes the call. The
            // request sends selectedPaymentInstrument as null and omits the section, instrument
            // and card ids.
            val booking = if (journey !is PaymentScreenState.Journey.Bus) null else journey as PaymentScreenState.Journey.Bus
            if (booking?.cancellationRescheduleData != null) {
                makePayment.execute(
                    orderUUID,
                    PaymentScreenViewModelHelper.getMakePaymentRequest(
                        offerCode = offerCode,
                        isInsuranceSelected = isInsuranceSelected,
                        isTppSelected = isCoveringGeniusSelected,
                        isCGSelected = isCoverGenieSelected,
                        isWalletSelected = isRedBusWalletSelected,
                        selectedPaymentInstrument = null,
                        isAmbassadorBooking = false,
                        isOpenTicketBooking = isOpenTicketBooking(orderInfoState),
                        isPreferredInstrumentSelected = transientPaymentDataContainer.isPreferredSectionInstrumentSelected,
                        isSavedCardSelected = transientPaymentDataContainer.isSavedCardSelected,
                        offerSelectionMode = offerSelectionMode,
                        onwardItemUUID = getOnwardItemUUID(orderInfoState),
                        isAddOnOptIn = isAddOnOptIn(orderInfoState),
                        isAsyncPayEnabled = transientPaymentDataContainer.isAsyncPayEnabled,
                    )
                ) {
                    it.onFailure {
                        processMakePaymentError(
                            error = it,
                            journey = journey,
                            transientPaymentDataContainer = transientPaymentDataContainer,
                            resourceRepository = resourceRepository,
                            dispatchAction = dispatchAction
                        )
                    }
                    it.onSuccess {
                        dispatchAction(
                            PaymentScreenAction.ShowProgressBarMessageAction(
                                loaderMsg = Pair(true, "")
                            )
                        )
                        processMakePaymentResponse(
                            response = it,
                            journey = journey,
                            orderInfoState = orderInfoState,
                            paymentScreenOfferState = paymentScreenOfferState,
                            transientPaymentDataContainer = transientPaymentDataContainer,
                            resourceRepository = resourceRepository,
                            dispatchAction = dispatchAction,
                            paymentV3ScreenEvents = paymentV3ScreenEvents,
                            paymentScreenState = paymentScreenState
                        )
                    }
                }
            }
        }
    }
}
