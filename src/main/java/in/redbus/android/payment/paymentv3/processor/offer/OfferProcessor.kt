/*
 * Turns offer responses and user taps on the payment screen into OfferUsageState values, and turns
 * those states into UI actions and analytics events. Nothing is stored between calls. Each method
 * reads the PaymentScreenOfferState, order response or usage state it is given, plus the
 * BookingDataStore, AuthUtils and analytics singletons. It then either returns a value or calls
 * the dispatchAction callback with PaymentScreenAction objects. handleUpdateOfferAction moves a
 * tapped offer to its next state and sends it for verification, getOfferUsageState maps a server
 * offer response onto a state, and the remaining methods derive button looks, dialogs, toasts,
 * banners and saved-amount text from such a state or response.
 */
package `in`.redbus.android.payment.paymentv3.processor.offer

import com.alrovex.flywheel.Action
import com.lorralin.core.utils.currency.CurrencyUtils
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.payments.v3.BusCreateOrderV3Response
import `in`.redbus.android.data.objects.payments.v3.BusGetOrderV3Response
import `in`.redbus.android.data.objects.payments.v3.BusGetOrderV3Response.OfferResponse
import `in`.redbus.android.payment.paymentv3.data.OfferComponentState
import `in`.redbus.android.payment.paymentv3.data.OrderInfoData
import `in`.redbus.android.payment.paymentv3.data.OrderInfoState
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.payment.paymentv3.data.screenstates.PaymentScreenOfferState
import `in`.redbus.android.payment.paymentv3.data.screenstates.PaymentScreenOfferState.CurrentState
import `in`.redbus.android.payment.paymentv3.data.screenstates.PaymentScreenOfferState.OfferUsageState
import `in`.redbus.android.payment.paymentv3.helper.PaymentScreenViewModelHelper
import `in`.redbus.android.util.AuthUtils
import java.util.Locale

/**
 * A Kotlin object, so there is one shared instance. Its fields are fixed strings, so results
 * depend only on the arguments and on the singletons read during the call.
 */
object OfferProcessor {

    /**
     * Keys of the analytics maps built by sendOfferShownEvent and sendOfferUsageEvent. Both events
     * use them, so renaming one changes the payload of both.
     */
    private val offerCodeKey = "offerCode"
    private val offerSourceKey = "offerSource"
    private val userTypeKey = "userType"
    private val TAG = "OFFER_COMP_PROCESSOR"

    /**
     * Sends one paymentOfferShown event per visible offer entry point. The Apply Button event goes
     * out on every call, the Accordion event only when the dynamic offer state is Showcase, and
     * the Radio Button event only when the preferred offer state is Showcase. A call therefore
     * sends between one and three events; for example, a dynamic Showcase with the preferred state
     * hidden gives two.
     */
    fun sendOfferVisibilityEvents(paymentScreenOfferState: PaymentScreenOfferState) {

        // No code is passed, so this event's map carries only the source and user type keys.
        OfferProcessor.sendOfferShownEvent(
            offerSource = "Apply Button"
        )

        val dynamicOfferState = paymentScreenOfferState.offerComponentState.dynamicOfferState
        if (dynamicOfferState is OfferComponentState.DynamicOfferState.Showcase) {
            // The codes of all offer items are joined with commas, so items with codes A and B
            // give "A,B". When offerItems is null the elvis still supplies a non-null code, so
            // unlike the Apply Button event the offerCode key is always present here.
            OfferProcessor.sendOfferShownEvent(
                offerSource = "Accordion",
                offerCode = paymentScreenOfferState.offerItems?.values?.joinToString(",") { it.offerCode } ?: ""
            )
        }

        val preferredOfferState = paymentScreenOfferState.offerComponentState.preferredOfferState
        // The is check smart-casts the state, which is what makes offerId readable on it.
        if (preferredOfferState is OfferComponentState.PreferredOfferState.Showcase) {
            OfferProcessor.sendOfferShownEvent(
                offerSource = "Radio Button",
                offerCode = preferredOfferState.offerId
            )
        }
    }

    /**
     * Builds a map with the source and the AuthUtils user type, adds the code only when one is
     * given, and sends it on the payment screen event channel.
     */
    fun sendOfferShownEvent(
        offerSource: String, offerCode: String? = null
    ) {

        // The user type is read at send time, so it reflects the sign-in status at the moment of
        // the event.
        val map = hashMapOf(
            offerSourceKey to offerSource,
            userTypeKey to AuthUtils.getUserType()
        )

        // The check is on null only, so any non-null code, even a blank one, is added to the map.
        if (null != offerCode) {
            map[OfferProcessor.offerCodeKey] = offerCode
        }

        RBAnalyticsEventDispatcher.getInstance().paymentV3ScreenEvents.sendEvent(
            "paymentOfferShown",
            map,
        )
    }

    /**
     * Reports the outcome of an offer attempt as paymentOfferApplied, but only for APPLIED and
     * INVALID states. APPLYING, REMOVED, INITIAL and NOT_APPLIED send nothing.
     */
    fun sendOfferUsageEvent(
        offerUsageState: OfferUsageState
    ) {

        // When sourceForAnalytics is exactly the name of a Source constant, for example "DYNAMIC",
        // the label comes from the state's source field through the when below, giving
        // "Accordion". Any other text is sent unchanged. The comparison is case-sensitive because
        // it uses contains on the enum names.
        val offerSource = if (OfferUsageState.Source.values().map { it.name }
                .contains(offerUsageState.sourceForAnalytics)) {
            // The when is an expression over the enum, so it must list every Source value. Adding
            // a constant fails compilation until a label is added here.
            when (offerUsageState.source) {
                OfferUsageState.Source.PREFERRED -> "Radio Button"
                OfferUsageState.Source.DYNAMIC -> "Accordion"
                OfferUsageState.Source.STATIC -> "Apply Button"
                OfferUsageState.Source.NA -> "NA"
            }
        } else offerUsageState.sourceForAnalytics

        // The status field carries the enum name, so it is "APPLIED" or "INVALID". A missing offer
        // code is still sent under its key rather than leaving the key out.
        if (offerUsageState.currentState == CurrentState.APPLIED || offerUsageState.currentState == CurrentState.INVALID) {
            RBAnalyticsEventDispatcher.getInstance().paymentV3ScreenEvents.sendEvent(
                "paymentOfferApplied",
                hashMapOf(
                    offerCodeKey to (offerUsageState.offerCode ?: ""),
                    offerSourceKey to offerSource,
                    userTypeKey to AuthUtils.getUserType(),
                    "status" to offerUsageState.currentState.name
                ),
            )
        }

    }

    /**
     * Checks nothing locally. It builds a get-order request from the created order's UUID and item
     * details, the current fare breakup, the wallet selection, the voucher code and the card
     * number. It then dispatches that request marked as an eligibility request for dynamic offers,
     * so the result arrives through whatever handles GetBusOrderAction.
     */
    fun checkIsCardEligibleForBinBasedOffer (
        dispatchAction: (Action) -> Unit,
        orderInfoState: OrderInfoState?,
        voucherCode: String?,
        createOrderResponse: BusCreateOrderV3Response,
        cardNumber: String
    ) {
        // With a null orderInfoState the fare breakup is passed as null and the wallet counts as
        // not selected. changedFareBreakUpItem is null, so item details come only from the
        // create-order response and the existing breakup.
        dispatchAction.invoke(
            PaymentScreenAction.GetBusOrderAction(
                busGetOrderV3Request = PaymentScreenViewModelHelper.getGetBusOrderRequest(
                    orderUuId = createOrderResponse.orderUUId,
                    orderItemDetails = PaymentScreenViewModelHelper.getOrderItemDetailList(
                        orderItemDetails = createOrderResponse.orderItemDetails,
                        fareBreakUpItems = orderInfoState?.response?.fareBreakUp,
                        changedFareBreakUpItem = null
                    ),
                    isWalletSelected = orderInfoState?.redBusWalletState?.isSelected ?: false,
                    offerCode = voucherCode,
                    cardNumber = cardNumber
                ),
                currentOrderInfoState = orderInfoState,
                isEligibilityForDynamicOffersRequest = true
            ),
        )
    }

    /**
     * Moves the tapped offer one step in its usage state machine and sends the new state for
     * verification. The starting state is the in-progress currentOfferUsageState if there is one.
     * Failing that, it is the applied state, but only when both its source and code match the tap;
     * otherwise it is a fresh Initial. Example: with code X applied from PREFERRED and nothing in
     * progress, tapping X on the radio again resolves to Applied, which becomes Removed, so a
     * second tap toggles the offer off.
     */
    fun handleUpdateOfferAction(
        offerId: String,
        source: OfferUsageState.Source,
        sourceForAnalytics: String,
        paymentScreenOfferState: PaymentScreenOfferState,
        resourceRepository: ResourceRepository,
        dispatchAction: (Action) -> Unit
    ) {
        /**
         * State machine for the offer usage, based on the previous state of that offer.
         * Possibilities will be current state is
         *          a. INITIAL -> User applied the code afresh.
         *          b. REMOVED -> User applied the code afresh.
         *          c. APPLIED -> User removes the offer.
         *          d. NOT_APPLIED -> User applied the code afresh.
         *          e. INVALID -> User applies the code again.
         *          f. APPLYING -> State is kept as it is.
         *          g. NOT_APPLIED + isCodeAssociatedWithPayment -> The code is removed.
         */

        val currentOfferUsageState =
            paymentScreenOfferState.currentOfferUsageState ?: paymentScreenOfferState.appliedOfferUsageState.takeIf { it?.source == source && it?.code == offerId } ?: OfferUsageState.Initial(
                offerSource = source,
                currentOfferState = CurrentState.INITIAL,
                offerSourceForAnalytics = sourceForAnalytics,
                code = offerId
            )

        // The source is corrected from the offer response layout. A SCREEN layout whose offerItems
        // contain the tapped id gives DYNAMIC, a RADIO layout whose first item has the tapped code
        // gives PREFERRED, and anything else keeps the caller's source. Only the first item is
        // compared in the RADIO case. The state resolution above used the caller's source, not
        // this corrected one.
        val offerSource = if (paymentScreenOfferState.paymentOfferResponse?.displayStyle == "SCREEN" && paymentScreenOfferState.offerItems?.containsKey(
                offerId
            ) == true
        ) {
            OfferUsageState.Source.DYNAMIC
        } else if (paymentScreenOfferState.paymentOfferResponse?.displayStyle == "RADIO" && paymentScreenOfferState.offerItems?.values?.firstOrNull()?.offerCode == offerId) {
            OfferUsageState.Source.PREFERRED
        } else {
            source
        }

        // The when is an expression over the sealed state type, so these branches must be
        // exhaustive and a new subclass needs a branch here. New states take the corrected source
        // and the caller's analytics label. In every case but one, they also take the tapped id as
        // code.
        val newOfferUsageState = when (currentOfferUsageState) {
            is OfferUsageState.Applied -> {
                // User removes the applied offer.
                OfferUsageState.Removed(
                    offerSource = offerSource,
                    currentOfferState = CurrentState.REMOVED,
                    offerSourceForAnalytics = sourceForAnalytics,
                    code = offerId
                )
            }

            is OfferUsageState.Applying -> {
                // Retaining the same object.
                currentOfferUsageState
            }

            is OfferUsageState.Initial, is OfferUsageState.Removed -> {
                OfferUsageState.Applying(
                    offerSource = offerSource,
                    currentOfferState = CurrentState.APPLYING,
                    offerSourceForAnalytics = sourceForAnalytics,
                    code = offerId
                )
            }

            is OfferUsageState.Invalid -> {
                // Easy case, just change the state to applying.
                OfferUsageState.Applying(
                    offerSource = offerSource,
                    currentOfferState = CurrentState.APPLYING,
                    offerSourceForAnalytics = sourceForAnalytics,
                    code = offerId
                )
            }

            is OfferUsageState.NotApplied -> {
                // When the blocked code is tied to payment instruments, the tap removes it and
                // keeps the code stored in that state rather than the tapped id. Otherwise the
                // tapped id is tried again.
                if (currentOfferUsageState.isCodeAssociatedWithPaymentInstruments) {
                    // The code is tied to payment instruments, so it is removed.
                    OfferUsageState.Removed(
                        offerSource = offerSource,
                        currentOfferState = CurrentState.REMOVED,
                        offerSourceForAnalytics = sourceForAnalytics,
                        code = currentOfferUsageState.code
                    )
                } else {
                    OfferUsageState.Applying(
                        offerSource = offerSource,
                        currentOfferState = CurrentState.APPLYING,
                        offerSourceForAnalytics = sourceForAnalytics,
                        code = offerId
                    )
                }
            }
        }

        // Offer is already applied.
        if (newOfferUsageState is OfferUsageState.Applying && offerId == (paymentScreenOfferState.appliedOfferUsageState?.code)) {
            // Applying a code that is already the applied one stops here with a toast naming it,
            // and nothing is verified. An Applied state with the same source and code resolves to
            // Removed above, so this is reached when the same code is tapped from another source
            // or while another state is in progress. For example, X applied via STATIC and tapped
            // in the accordion resolves to Initial, then Applying, then this toast. The return
            // only exits early, since invoke yields Unit.
            return dispatchAction.invoke(
                PaymentScreenAction.ShowErrorToastAction(
                    errorMessage = resourceRepository.getString(
                        R.string.offer_applied_already, offerId
                    )
                )
            )
        }

        // Every other result, Removed included, goes out as a VerifyOfferAction. When the current
        // state is Applying, that same object is sent again, so the tapped id plays no part in
        // that case.
        dispatchAction.invoke(PaymentScreenAction.OfferAction.VerifyOfferAction(newOfferUsageState))
    }

    /**
     * Computes the next usage state in two steps: a seed state, then a rewrite driven by
     * offerResponse. It returns null only when the screen state is null. Example: with no state in
     * progress, an OFFERCODE response with SUCCESS seeds Applying STATIC with the response code. A
     * response with no cashback entry and no 701 status then becomes Applied STATIC with the same
     * code, its message and the wallet message.
     */
    fun getOfferUsageState(
        paymentScreenOfferState: PaymentScreenOfferState?,
        offerResponse: OfferResponse?
    ): OfferUsageState? {
        if (paymentScreenOfferState == null) {
            return null
        }

        // The seed is the in-progress state when present. Otherwise only an OFFERCODE response
        // counts: SUCCESS seeds Applying and FAILURE seeds Invalid. Any other value, another
        // codeType or a null response seeds Initial with source STATIC. Every path of the rewrite
        // below replaces the seed, so the seed supplies only the source, the analytics label and,
        // in the last branches, the choice between Initial and Removed.
        var offerUsageState =
            paymentScreenOfferState.currentOfferUsageState ?: when (val offerCodeResponse = offerResponse?.takeIf { it.codeType == "OFFERCODE" }) {
                null -> {
                    OfferUsageState.Initial(
                        offerSource = OfferUsageState.Source.STATIC,
                        currentOfferState = CurrentState.INITIAL,
                        offerSourceForAnalytics = "",
                        code = ""
                    )
                }

                else -> { // Static offer code.
                    when {
                        (offerCodeResponse.offerData.response == "SUCCESS") -> {
                            // This side effect happens only on the path without an in-progress
                            // state. It needs the new-user strike price flag set in
                            // BookingDataStore, and seat layout data whose isrbDisc is true and
                            // whose rbDiscAmt is non-zero.
                            val busDataStore = BookingDataStore.getInstance()
                            val firstSeat = busDataStore.seatLayoutData
                            if(busDataStore.isNewUserStrikePriceApplied && (firstSeat !=null && firstSeat.isrbDisc && firstSeat.rbDiscAmt != 0.0)){
                                RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendNewUserStrikeThroughPriceApplied("Yes")
                            }
                            OfferUsageState.Applying(
                                offerSource = OfferUsageState.Source.STATIC,
                                currentOfferState = CurrentState.APPLYING,
                                offerSourceForAnalytics = OfferUsageState.Source.STATIC.toString(),
                                code = offerCodeResponse.offerData.code
                            )
                        }

                        // Mirrors the success branch. The failed-event check below tests the same
                        // condition, and the Invalid seed keeps the message and the whole
                        // response.
                        offerCodeResponse.offerData.response == "FAILURE" -> {
                            val busDataStore = BookingDataStore.getInstance()
                            val firstSeat = busDataStore.seatLayoutData
                            if(busDataStore.isNewUserStrikePriceApplied && (firstSeat !=null && firstSeat.isrbDisc && firstSeat.rbDiscAmt != 0.0)){
                                RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendNewUserStrikeThroughPriceFailed("No")
                            }
                            OfferUsageState.Invalid(
                                offerSource = OfferUsageState.Source.STATIC,
                                currentOfferState = CurrentState.INVALID,
                                offerSourceForAnalytics = OfferUsageState.Source.STATIC.toString(),
                                code = offerCodeResponse.offerData.code,
                                errorMessage = offerCodeResponse.offerData.message,
                                fallbackOfferCode = null,
                                offerResponse = offerCodeResponse
                            )
                        }

                        else -> {
                            // A response value other than SUCCESS or FAILURE is treated like
                            // having no offer code at all.
                            OfferUsageState.Initial(
                                offerSource = OfferUsageState.Source.STATIC,
                                currentOfferState = CurrentState.INITIAL,
                                offerSourceForAnalytics = "",
                                code = ""
                            )
                        }
                    }
                }
            }
        /**
         * The offer usage state in progress is mutated based on the offer response.
         */
        if (offerResponse?.codeType == "DISCOUNT_CASHBACK_OFFER") {
            // Discount-with-cashback offers are checked in this order. Status code 701 comes
            // first, so it wins even when the response is SUCCESS. Next, a FAILURE that lists
            // allowed payment instruments still counts as Applied. Any other FAILURE gives
            // Invalid, and everything else gives Applied. Every NotApplied built in this method
            // sets requireSignIn, which is what showSignInDialogIfRequired tests.
            if (offerResponse.offerData.statusCode == 701) {
                offerUsageState = OfferUsageState.NotApplied(
                    offerSource = offerUsageState.source,
                    currentOfferState = CurrentState.NOT_APPLIED,
                    offerSourceForAnalytics = offerUsageState.sourceForAnalytics,
                    code = offerResponse.offerData.code,
                    message = offerResponse.offerData.message,
                    requireSignIn = true,
                    offerResponse = offerResponse,
                    isCodeAssociatedWithPaymentInstruments = false
                )
            } else if (offerResponse.offerData.response == "FAILURE" && offerResponse.pgOfferAllowedPayment?.isNotEmpty() == true) {
                // The allowed-payment list stays inside the stored response. handlePgOfferCase
                // reads the same pgOfferAllowedPayment field from an order response to request
                // payment instruments.
                offerUsageState = OfferUsageState.Applied(
                    offerSource = offerUsageState.source,
                    currentOfferState = CurrentState.APPLIED,
                    offerSourceForAnalytics = offerUsageState.sourceForAnalytics,
                    code = offerResponse.offerData.code,
                    message = offerResponse.offerData.message,
                    additionalMessage = null,
                    offerResponse = offerResponse
                )
            } else if (offerResponse.offerData.response == "FAILURE") {
                // The error text prefers the first cashback entry's message. It falls back to the
                // offer message when there is no entry or that message is null.
                val errorMsg =
                    offerResponse.cashBackData?.firstOrNull()?.message ?: offerResponse.offerData.message
                offerUsageState = OfferUsageState.Invalid(
                    offerSource = offerUsageState.source,
                    currentOfferState = CurrentState.INVALID,
                    offerSourceForAnalytics = offerUsageState.sourceForAnalytics,
                    code = offerResponse.offerData.code,
                    errorMessage = errorMsg,
                    fallbackOfferCode = offerResponse.fallBackOffer?.offerData?.offerCode,
                    offerResponse = offerResponse
                )
            }  else {
                offerUsageState = OfferUsageState.Applied(
                    offerSource = offerUsageState.source,
                    currentOfferState = CurrentState.APPLIED,
                    offerSourceForAnalytics = offerUsageState.sourceForAnalytics,
                    code = offerResponse.offerData.code,
                    message = offerResponse.offerData.message,
                    additionalMessage = null,
                    offerResponse = offerResponse
                )
            }
        } else if (null != offerResponse?.cashBackData?.firstOrNull()) {
            // Reached for any other codeType when the response has at least one cashback entry.
            // Only the first entry is read: its code and message replace the offer data's, while
            // the whole response is still stored. The checks run in this order: 701, SUCCESS,
            // FAILURE with allowed payments, FAILURE, then anything else.
            val cashBackOfferResponse = offerResponse.cashBackData?.firstOrNull()
            if (cashBackOfferResponse?.statusCode == 701) {
                offerUsageState = OfferUsageState.NotApplied(
                    offerSource = offerUsageState.source,
                    currentOfferState = CurrentState.NOT_APPLIED,
                    offerSourceForAnalytics = offerUsageState.sourceForAnalytics,
                    code = cashBackOfferResponse.code,
                    message = cashBackOfferResponse.message,
                    requireSignIn = true,
                    offerResponse = offerResponse,
                    isCodeAssociatedWithPaymentInstruments = false
                )
            } else if (cashBackOfferResponse?.response == "SUCCESS") {
                // Unlike the discount branch's success case, additionalMessage is set to null here
                // too, and the wallet message is not used.
                offerUsageState = OfferUsageState.Applied(
                    offerSource = offerUsageState.source,
                    currentOfferState = CurrentState.APPLIED,
                    offerSourceForAnalytics = offerUsageState.sourceForAnalytics,
                    code = cashBackOfferResponse.code,
                    message = cashBackOfferResponse.message,
                    additionalMessage = null,
                    offerResponse = offerResponse
                )
            } else if (cashBackOfferResponse?.response == "FAILURE" && offerResponse.pgOfferAllowedPayment?.isNotEmpty() == true) {
                offerUsageState = OfferUsageState.Applied(
                    offerSource = offerUsageState.source,
                    currentOfferState = CurrentState.APPLIED,
                    offerSourceForAnalytics = offerUsageState.sourceForAnalytics,
                    code = cashBackOfferResponse.code,
                    message = cashBackOfferResponse.message,
                    additionalMessage = null,
                    offerResponse = offerResponse
                )
            } else if (cashBackOfferResponse?.response == "FAILURE") {
                // The fallback code still comes from the top-level fallBackOffer, not from the
                // cashback entry.
                offerUsageState = OfferUsageState.Invalid(
                    offerSource = offerUsageState.source,
                    currentOfferState = CurrentState.INVALID,
                    offerSourceForAnalytics = offerUsageState.sourceForAnalytics,
                    code = cashBackOfferResponse.code,
                    errorMessage = cashBackOfferResponse.message,
                    fallbackOfferCode = offerResponse.fallBackOffer?.offerData?.offerCode,
                    offerResponse = offerResponse
                )
            } else {
                // A cashback entry with no recognised status leaves an Initial seed as Initial
                // with no code. Any other seed becomes Removed under the seed's own code.
                offerUsageState =
                    if (offerUsageState is OfferUsageState.Initial) OfferUsageState.Initial(
                        offerSource = offerUsageState.source,
                        currentOfferState = CurrentState.INITIAL,
                        offerSourceForAnalytics = offerUsageState.sourceForAnalytics,
                        code = null
                    ) else {
                        OfferUsageState.Removed(
                            offerSource = offerUsageState.source,
                            currentOfferState = CurrentState.REMOVED,
                            offerSourceForAnalytics = offerUsageState.sourceForAnalytics,
                            code = offerUsageState.offerCode!!
                        )
                    }
            }
        } else if (offerResponse?.offerData?.statusCode == 701) {
            // From here on only offerData is read, for responses without a cashback entry. Status
            // code 701 again wins over the response value.
            offerUsageState = OfferUsageState.NotApplied(
                offerSource = offerUsageState.source,
                currentOfferState = CurrentState.NOT_APPLIED,
                offerSourceForAnalytics = offerUsageState.sourceForAnalytics,
                code = offerResponse.offerData.code,
                message = offerResponse.offerData.message,
                requireSignIn = true,
                offerResponse = offerResponse,
                isCodeAssociatedWithPaymentInstruments = false
            )
        } else if (offerResponse?.offerData?.response == "SUCCESS") {
            // The only branch that fills additionalMessage, using the response's wallet message.
            offerUsageState = OfferUsageState.Applied(
                offerSource = offerUsageState.source,
                currentOfferState = CurrentState.APPLIED,
                offerSourceForAnalytics = offerUsageState.sourceForAnalytics,
                code = offerResponse.offerData.code,
                message = offerResponse.offerData.message,
                additionalMessage = offerResponse.walletMessage,
                offerResponse = offerResponse
            )
        } else if (offerResponse?.offerData?.response == "FAILURE" && offerResponse.pgOfferAllowedPayment?.isNotEmpty() == true) {
            // additionalMessage is not passed here, so it takes the constructor's default.
            offerUsageState = OfferUsageState.Applied(
                offerSource = offerUsageState.source,
                currentOfferState = CurrentState.APPLIED,
                offerSourceForAnalytics = offerUsageState.sourceForAnalytics,
                code = offerResponse.offerData.code,
                message = offerResponse.offerData.message,
                offerResponse = offerResponse
            )
        } else if (offerResponse?.offerData?.response == "FAILURE") {
            // The fallback offer's code is kept on the Invalid state, and is null when the
            // response has no fallback offer.
            offerUsageState = OfferUsageState.Invalid(
                offerSource = offerUsageState.source,
                currentOfferState = CurrentState.INVALID,
                offerSourceForAnalytics = offerUsageState.sourceForAnalytics,
                code = offerResponse.offerData.code,
                errorMessage = offerResponse.offerData.message,
                fallbackOfferCode = offerResponse.fallBackOffer?.offerData?.offerCode,
                offerResponse = offerResponse
            )
        } else {
            // Any non-null response that matched nothing above gives Initial with no code. Only a
            // null response with an in-progress, non-Initial seed gives Removed. Example:
            // currentOfferUsageState Applied for X and a null offerResponse give Removed for X,
            // while no state in progress gives Initial.
            offerUsageState =
                if (offerResponse != null || offerUsageState is OfferUsageState.Initial) OfferUsageState.Initial(
                    offerSource = offerUsageState.source,
                    currentOfferState = CurrentState.INITIAL,
                    offerSourceForAnalytics = offerUsageState.sourceForAnalytics,
                    code = null
                ) else {
                    OfferUsageState.Removed(
                        offerSource = offerUsageState.source,
                        currentOfferState = CurrentState.REMOVED,
                        offerSourceForAnalytics = offerUsageState.sourceForAnalytics,
                        code = offerUsageState.offerCode!!
                    )
                }
        }

        // This method changes nothing in the screen state passed in. The caller gets the computed
        // state and decides what to store.
        return offerUsageState
    }

    /**
     * Handles the return from sign-in. A NOT_APPLIED offer in progress is sent for verification
     * again, whether or not sign-in succeeded. Otherwise a signed-in user gets UserSignedInAction.
     * Separately, a signed-in user whose offer response lists no eligible offers also gets
     * GetOffersAction, so one call can dispatch two actions.
     */
    fun checkAndApplyOfferAfterSignIn(
        paymentScreenOfferState: PaymentScreenOfferState,
        dispatchAction: (Action) -> Unit
    ) {
        /**
         * After sign in there could be an offer code in progress, which is verified again.
         * Offers are fetched again when there are no eligible offers.
         */
        if (paymentScreenOfferState.currentOfferUsageState?.let { it.currentState == CurrentState.NOT_APPLIED && AuthUtils.isUserSignedIn() } == true) {
            dispatchAction.invoke(
                PaymentScreenAction.OfferAction.VerifyOfferAction(
                    paymentScreenOfferState.currentOfferUsageState
                )
            )
            // User applied the offer without sign in.
        } else if (paymentScreenOfferState.currentOfferUsageState?.let { it.currentState == CurrentState.NOT_APPLIED } == true) {
            dispatchAction.invoke(
                PaymentScreenAction.OfferAction.VerifyOfferAction(
                    paymentScreenOfferState.currentOfferUsageState
                )
            )
        } else if (AuthUtils.isUserSignedIn()) {
            // Reached only when no NOT_APPLIED offer is in progress.
            dispatchAction.invoke(PaymentScreenAction.OfferAction.UserSignedInAction)
        }
        // No eligible offers, fetch them again.
        if (AuthUtils.isUserSignedIn()) {
            // A null response or a null list counts as empty, so offers are also fetched when
            // nothing was loaded at all.
            if (paymentScreenOfferState.paymentOfferResponse?.eligibleOffers.isNullOrEmpty()) {
                dispatchAction.invoke(PaymentScreenAction.OfferAction.GetOffersAction)
            }
        }
    }

    /**
     * Returns to a previously applied offer when a typed code fails. This happens only when the
     * new state is INVALID from STATIC and the applied state came from PREFERRED or DYNAMIC. The
     * applied state is then re-verified and a toast names the failed code and the applied code.
     * Without an applied state nothing is dispatched.
     */
    fun fallbackToPreviouslyUsedPreferredOfferIfRequired(
        paymentScreenOfferState: PaymentScreenOfferState,
        offerUsageState: OfferUsageState,
        resourceRepository: ResourceRepository,
        dispatchAction: (Action) -> Unit
    ) {
        paymentScreenOfferState.appliedOfferUsageState?.let { appliedOfferUsageState ->
            // we will fallback when current state was static and that was invalid and we have valid applied offer usage state which is preffered or dynamic.
            if (offerUsageState.currentState == CurrentState.INVALID && offerUsageState.source == OfferUsageState.Source.STATIC && (appliedOfferUsageState.source == OfferUsageState.Source.PREFERRED || appliedOfferUsageState.source == OfferUsageState.Source.DYNAMIC)
            ) {
                dispatchAction.invoke(
                    PaymentScreenAction.OfferAction.VerifyOfferAction(
                        appliedOfferUsageState
                    )
                )
                // The response message only gates the toast and its text is not shown. The toast
                // uses the offer_failed_fallback_kicks_in string filled with the two codes.
                offerUsageState.response?.let {
                    it.offerData?.message?.let {
                        dispatchAction.invoke(
                            PaymentScreenAction.ShowErrorToastAction(
                                errorMessage = resourceRepository.getString(
                                    R.string.offer_failed_fallback_kicks_in,
                                    offerUsageState.response.offerData.code,
                                    appliedOfferUsageState.code
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Sends dynamicOffersApplied with "success" for Applied or "failure" for Invalid, only for
     * DYNAMIC or PREFERRED sources. Every other state or source sends nothing.
     */
    @Deprecated("Old events not required")
    fun handleDynamicOfferIfRequired(offerUsageState: OfferUsageState) {
        // event for dynamic offers.
        if (offerUsageState.source == OfferUsageState.Source.DYNAMIC || offerUsageState.source == OfferUsageState.Source.PREFERRED) {
            if (offerUsageState is OfferUsageState.Applied) {
                RBAnalyticsEventDispatcher.getInstance().paymentV3ScreenEvents.dynamicOffersApplied(
                    offerUsageState.code,
                    "success"
                )
            } else if (offerUsageState is OfferUsageState.Invalid) {
                RBAnalyticsEventDispatcher.getInstance().paymentV3ScreenEvents.dynamicOffersApplied(
                    offerUsageState.code,
                    "failure"
                )
            }
        }
    }

    /**
     * Requests payment instruments when the offer depends on them. A non-empty allowed-payment
     * list in the order's offer response is passed along. When the list is empty or missing,
     * instruments are requested with a null list, but only if the applied offer is
     * payment-instrument specific; otherwise nothing is dispatched. subItemType and itemUuid are
     * forwarded unchanged.
     */
    fun handlePgOfferCase(
        paymentScreenOfferState: PaymentScreenOfferState,
        orderInfoData: OrderInfoData,
        subItemType: String,
        itemUuid: String,
        dispatchAction: (Action) -> Unit
    ) {
        if (orderInfoData.response.offerResponse?.pgOfferAllowedPayment?.isNotEmpty() == true) {
            dispatchAction.invoke(
                PaymentScreenAction.GetPaymentInstrumentsAction(
                    orderInfoData.response.offerResponse?.pgOfferAllowedPayment,
                    orderInfoData.redBusWalletState,
                    subItemType,
                    itemUuid
                )
            )
        } else if (orderInfoData.response.offerResponse?.pgOfferAllowedPayment.isNullOrEmpty()) {
            // The else-if condition is the exact complement of the first, so this block runs
            // whenever the list is absent or empty.
            if (paymentScreenOfferState.appliedOfferUsageState?.isPaymentInstrumentSpecificOffer == true) {
                dispatchAction.invoke(
                    PaymentScreenAction.GetPaymentInstrumentsAction(
                        null,
                        orderInfoData.redBusWalletState,
                        subItemType,
                        itemUuid
                    )
                )
            }
        }
    }

    /**
     * Maps a usage state to the look of its offer row. APPLYING shows the applying label with the
     * button disabled. APPLIED shows the remove label on frosted_mint with an oceanGreen stroke.
     * All other states show the apply label on white with a very_light_grey stroke. The default
     * fields always carry that apply look, and a missing code is sent as the id in its elvis form.
     */
    fun updateOfferItem(
        offerUsageState: OfferUsageState,
        resourceRepository: ResourceRepository,
        dispatchAction: (Action) -> Unit
    ) {
        dispatchAction.invoke(
            PaymentScreenAction.OfferAction.UpdateOfferItemAction(
                offerId = offerUsageState.offerCode ?: "",
                buttonText = when (offerUsageState.currentState) {
                    // The when is an expression over CurrentState, so a new constant must be given
                    // a label here before the code compiles.
                    CurrentState.INITIAL, CurrentState.INVALID, CurrentState.REMOVED, CurrentState.NOT_APPLIED -> resourceRepository.getString(
                        R.string.apply_caps
                    )

                    CurrentState.APPLYING -> resourceRepository.getString(R.string.applying_caps)
                    // Locale.ROOT keeps the uppercasing the same under every device locale, for
                    // example avoiding the Turkish dotted capital I.
                    CurrentState.APPLIED -> resourceRepository.getString(R.string.remove).uppercase(Locale.ROOT)
                },
                isButtonEnabled = offerUsageState.currentState != CurrentState.APPLYING,
                backgroundColor = resourceRepository.getColor(if (offerUsageState.currentState == CurrentState.APPLIED) R.color.frosted_mint else R.color.white),
                strokeColor = resourceRepository.getColor(if (offerUsageState.currentState == CurrentState.APPLIED) R.color.oceanGreen else R.color.very_light_grey),
                defaultButtonText = resourceRepository.getString(R.string.apply_caps),
                defaultBackgroundColor = resourceRepository.getColor(R.color.white),
                defaultStrokeColor = resourceRepository.getColor(R.color.very_light_grey)
            )
        )
    }

    /**
     * Only a NotApplied state with requireSignIn set opens the sign-in dialog, and 1001 is passed
     * through as given. Every other state is ignored.
     */
    fun showSignInDialogIfRequired(
        offerUsageState: OfferUsageState,
        dispatchAction: (Action) -> Unit
    ) {
        if (offerUsageState is OfferUsageState.NotApplied && offerUsageState.requireSignIn) {
            dispatchAction.invoke(PaymentScreenAction.NavigateAction.OpenSignInDialogAction(1001))
        }
    }

    /**
     * Chooses the feedback for a verified offer. Applied always gets a success dialog. Invalid
     * from PREFERRED gets a failure dialog only while no offer is applied, and Invalid from
     * DYNAMIC gets a toast. Invalid from STATIC, and Invalid from PREFERRED while an offer is
     * applied, show nothing here.
     */
    fun showOfferResultDialogIfRequired(
        paymentScreenOfferState: PaymentScreenOfferState,
        offerUsageState: OfferUsageState,
        dispatchAction: (Action) -> Unit
    ) {

        /**
         * Success dialog for an applied offer; the previously applied code is passed as fallback when it differs.
         */
        if (offerUsageState is OfferUsageState.Applied) {
            // oldOfferCode is the applied code only when it differs from the new one. Example:
            // with A applied, applying B gives oldOfferCode A; re-applying A, or having nothing
            // applied, gives null.
            val fallbackOfferCode = if (offerUsageState.code != paymentScreenOfferState.appliedOfferUsageState?.offerCode) {
                paymentScreenOfferState.appliedOfferUsageState?.offerCode
            } else null
            // For cashback offers the saved amount adds the first cashback value to the offer
            // value, so 100 plus 50 gives 150 before formatting without decimals. With no cashback
            // entry, or for other offers, only the offer value is used.
            val amount = if (offerUsageState.offerResponse.isCashBackOffer) {
                val cashBackData = offerUsageState.offerResponse.cashBackData
                if (!cashBackData.isNullOrEmpty()) {
                    offerUsageState.offerResponse.offerData.value + cashBackData.first().value
                } else offerUsageState.offerResponse.offerData.value
            } else offerUsageState.offerResponse.offerData.value
            dispatchAction.invoke(
                PaymentScreenAction.NavigateAction.ShowOfferSuccessDialogAction(
                    offerCode = offerUsageState.code,
                    amountSaved = CurrencyUtils.getFormattedFareWithCurrencySymbolWithoutDecimals(amount),
                    oldOfferCode = fallbackOfferCode
                )
            )
            // Failure dialog for a preferred offer when no offer is currently applied.
        } else if (offerUsageState is OfferUsageState.Invalid && paymentScreenOfferState.appliedOfferUsageState?.currentState != CurrentState.APPLIED && offerUsageState.source == OfferUsageState.Source.PREFERRED) {
            if (paymentScreenOfferState.appliedOfferUsageState?.currentState != CurrentState.APPLIED) {
                dispatchAction.invoke(
                    PaymentScreenAction.NavigateAction.ShowOfferFailureDialogAction(
                        offerCode = offerUsageState.code,
                        message = offerUsageState.errorMessage
                    )
                )
            }
            // The return keeps a PREFERRED failure from reaching the DYNAMIC check below.
            return
        }

        // Dynamic failures only show the error message as a toast, with no dialog.
        if (offerUsageState is OfferUsageState.Invalid && offerUsageState.source == OfferUsageState.Source.DYNAMIC) {
            dispatchAction.invoke(
                PaymentScreenAction.ShowErrorToastAction(
                    errorMessage = offerUsageState.errorMessage
                )
            )
            return
        }
    }

    /**
     * Returns true only when the offer is BIN-based, the card came from saved cards and the
     * response carries an offer. In that case it shows the offer message, marked valid only when
     * the response is SUCCESS, and hides the secondary progress bar. In every other case it
     * dispatches nothing and returns false, so the Boolean tells the caller whether these two
     * updates were made.
     */
    fun updateBinBasedOfferIfRequired(
        isBinBasedOffer: Boolean,
        isFromSavedCards: Boolean,
        response: BusGetOrderV3Response,
        dispatchAction: (Action) -> Unit
    ): Boolean {
        if (isBinBasedOffer) {
            if (isFromSavedCards && null != response.offerResponse) {
                dispatchAction.invoke(
                    PaymentScreenAction.UpdateBinBasedOfferMessageAction(
                        message = response.offerResponse.offerData.message,
                        isOfferValid = response.offerResponse.offerData.response == "SUCCESS"
                    )
                )
                dispatchAction.invoke(
                    PaymentScreenAction.UpdateSecondaryProgressBarStateAction(
                        show = false
                    )
                )
                return true
            }
        }
        return false
    }

    /**
     * Forwards the text as the highlight message; a null text is forwarded as null.
     */
    fun updateBannerText(
        totalAmountSavedText: String?,
        dispatchAction: (Action) -> Unit
    ) {
        dispatchAction.invoke(
            PaymentScreenAction.UpdateHighlightMessageAction(
                message = totalAmountSavedText
            )
        )
    }

    /**
     * Builds the savings text from an order response. Both modes first check for a
     * discount-with-cashback offer whose offer and first cashback entry are both SUCCESS, and then
     * return the you_saving text with the total discount plus the cashback_received text with the
     * cashback value. Dynamic mode next returns the first cashback entry's own message when any
     * entry exists. Both modes otherwise return you_are_saving text when the total discount is
     * above zero, else null.
     */
    fun getTotalAmountSavedText(
        response: BusGetOrderV3Response,
        isDynamicOfferEnabled: Boolean,
        resourceRepository: ResourceRepository
    ): String? {
        if (isDynamicOfferEnabled) {
            // Offer case.
            if (null != response.offerResponse && response.offerResponse.codeType == "DISCOUNT_CASHBACK_OFFER") {
                if (response.offerResponse.offerData.response == "SUCCESS") {
                    if (!response.offerResponse.cashBackData.isNullOrEmpty() && response.offerResponse.cashBackData.first().response == "SUCCESS") {

                        val cashbackData = response.offerResponse.cashBackData.first().value

                        // This dynamic version ends with a trailing space; the non-dynamic one
                        // below does not.
                        return "${resourceRepository.getString(R.string.you_saving)} ${
                            CurrencyUtils.getFormattedFareWithCurrencySymbolWithoutDecimals(
                                response.orderFareSplitResponse.totalDiscount
                            )
                        } ${resourceRepository.getString(R.string.on_ticket)}. ${
                            resourceRepository.getString(
                                R.string.cashback_received,
                                CurrencyUtils.getFormattedFareWithCurrencySymbolWithoutDecimals(
                                    cashbackData
                                )
                            )
                        } "
                    }
                }
            }

            // Cashback case.
            if (null != response.offerResponse?.cashBackData?.firstOrNull()) {
                // The raw message from the response is used as is, and it wins over the discount
                // text even when a discount exists.
                return response.offerResponse.cashBackData.get(0).message
            } else {
                // Example: a total discount of 120 gives the you_are_saving string, 120 formatted
                // with the currency symbol and no decimals, and the on_ticket string. A discount
                // of 0 falls through to null.
                if (response.orderFareSplitResponse.totalDiscount > 0.toDouble()) {
                    return "${resourceRepository.getString(R.string.you_are_saving)} ${
                        CurrencyUtils.getFormattedFareWithCurrencySymbolWithoutDecimals(
                            response.orderFareSplitResponse.totalDiscount
                        )
                    } ${resourceRepository.getString(R.string.on_ticket)}"
                }
            }

            // Nothing case.
            return null
        } else {
            // Offer case.
            if (null != response.offerResponse && response.offerResponse.codeType == "DISCOUNT_CASHBACK_OFFER") {
                // Same combined text as the dynamic branch. Here a cashback entry that fails these
                // checks never returns its own message.
                if (response.offerResponse.offerData.response == "SUCCESS") {
                    if (!response.offerResponse.cashBackData.isNullOrEmpty() && response.offerResponse.cashBackData.first().response == "SUCCESS") {
                        return "${resourceRepository.getString(R.string.you_saving)} ${
                            CurrencyUtils.getFormattedFareWithCurrencySymbolWithoutDecimals(
                                response.orderFareSplitResponse.totalDiscount
                            )
                        } ${resourceRepository.getString(R.string.on_ticket)}. ${
                            resourceRepository.getString(
                                R.string.cashback_received,
                                CurrencyUtils.getFormattedFareWithCurrencySymbolWithoutDecimals(
                                    response.offerResponse.cashBackData.first().value
                                )
                            )
                        }"
                    }
                }
            }

            // Discount case, else nothing.
            return if (response.orderFareSplitResponse.totalDiscount > 0.toDouble()) {
                "${resourceRepository.getString(R.string.you_are_saving)} ${
                    CurrencyUtils.getFormattedFareWithCurrencySymbolWithoutDecimals(
                        response.orderFareSplitResponse.totalDiscount
                    )
                } ${resourceRepository.getString(R.string.on_ticket)}"
            } else null
        }
    }

    /**
     * Acts only when isNitroRoute is true; a null flag counts as false. The analytics event needs
     * selected seats and a NITRO_DEAL key in redDealBreakupV2. It is labelled with the seat count,
     * an underscore and that entry's value, so 2 seats and 50 give "2_50". The highlight action is
     * dispatched for every such route, whether or not the event fired.
     */
    fun showNitroBannerIfRequired(
        response: BusGetOrderV3Response,
        dispatchAction: (Action) -> Unit
    ) {
        if (true == response.isNitroRoute) {
            if (null != BookingDataStore.getInstance().selectedSeats && null != (response.redDealBreakupV2) && response.redDealBreakupV2!!.containsKey("NITRO_DEAL")) {
                RBAnalyticsEventDispatcher.getInstance().nitroEventsEvents.sendNitroPaymentEvents(
                    "Payment hot deal avbl",
                    BookingDataStore.getInstance().selectedSeats.size
                        .toString() + "_" + (response.redDealBreakupV2!!.get("NITRO_DEAL"))
                )
            }

            dispatchAction.invoke(
                PaymentScreenAction.OfferAction.UpdateNitroHighlightMessageAction(
                    redDealBreakup = response.redDealBreakupV2,
                    isNitroRoute = response.isNitroRoute,
                    isNitroRedDealApplied = response.isNitroRedDealApplied
                )
            )
        }
    }

    /**
     * Formats the saved amount as text. Whenever the response has a cashback entry, the first
     * entry's value is the one formatted, whether or not that entry or the offer succeeded.
     * Otherwise the offer value is used, and a null response or missing offer data gives an empty
     * result.
     */
    fun getSavedAmount(
        response: OfferResponse?
    ): String {
        if (response?.codeType == "DISCOUNT_CASHBACK_OFFER" && response.offerData.response == "SUCCESS") {
            if (!response.cashBackData.isNullOrEmpty() && response.cashBackData.first().response == "SUCCESS"
            ) {
                val cashbackData = response.cashBackData.first().value
                return CurrencyUtils.getFormattedFareWithCurrencySymbolWithoutDecimals(cashbackData)
            }
        }
        return if (null != response?.cashBackData?.firstOrNull()) {
            CurrencyUtils.getFormattedFareWithCurrencySymbolWithoutDecimals(response.cashBackData.first().value)
        } else if (null != response?.offerData) {
            val offerData = response.offerData
            CurrencyUtils.getFormattedFareWithCurrencySymbolWithoutDecimals(offerData.value)
        } else {
            ""
        }
    }

}
