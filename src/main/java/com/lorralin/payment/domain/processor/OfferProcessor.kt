/*
 * Turns offer responses and the payment screen's offer state into offer usage states, display
 * texts, analytics payloads and dispatched actions. The core is getOfferUsageState: it starts from
 * the current usage state, else the applied one, else one seeded from the response, and then
 * replaces it according to the response's cashback and offer data. The tap handler, the dialog,
 * toast and sign-in helpers and the fallback helper either produce such a state or react to a new
 * one, and they only send actions through the dispatch callback they are given. The object keeps
 * no state of its own. Beyond their arguments, functions read only the BookingDataStore and
 * AuthUtils singletons. The event builders return an event name with a parameter map and do not
 * send anything, while the saved-amount and Nitro helpers build display state from
 * OrderInfoResponse.
 */
package com.lorralin.payment.domain.processor

import androidx.compose.ui.text.font.FontWeight
import com.caldroid.R
import com.alrovex.flywheel.Action
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.payment.entities.actions.OfferAction
import com.lorralin.payment.entities.actions.PaymentNavigateAction
import com.lorralin.payment.entities.actions.PaymentUiAction
import com.lorralin.payment.entities.reqres.OrderInfoResponse
import com.lorralin.payment.entities.reqres.OrderInfoResponse.OfferResponse
import com.lorralin.payment.entities.reqres.PaymentOfferResponse
import com.lorralin.payment.entities.states.OfferComponentState
import com.lorralin.payment.entities.states.PaymentScreenOfferState
import com.lorralin.payment.entities.states.PaymentScreenOfferState.CurrentState
import com.lorralin.payment.entities.states.PaymentScreenOfferState.NitroState
import com.lorralin.payment.entities.states.PaymentScreenOfferState.OfferUsageState
import com.lorralin.payment.entities.states.PaymentScreenOfferState.OfferUsageState.Source
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.util.AuthUtils
import java.util.Locale

object OfferProcessor {
    
    /**
     * Parameter keys shared by sendOfferShownEvent and sendOfferUsageEvent, so both events report
     * code, source and user type under the same names.
     */
    const val offerCodeKey = "offerCode"
    const val offerSourceKey = "offerSource"
    const val userTypeKey = "userType"
    
    /**
     * Maps one usage state to the look of its offer's button and dispatches it as
     * UpdateOfferItemAction keyed by offer code. The default* fields always carry the un-applied
     * look (apply text, white, very light grey), whatever the current state is. For example,
     * APPLIED gives the upper-cased remove text on frosted_mint with an oceanGreen stroke, and
     * APPLYING gives the applying text with the button disabled.
     */
    fun updateOfferItem(
        offerUsageState: PaymentScreenOfferState.OfferUsageState,
        resourceRepository: ResourceRepository,
        dispatch: (Action) -> Unit
    ) {
        // This when is used as a value, so it must cover every CurrentState. All four states from
        // which an offer can be applied again share the apply label.
        val buttonText = when (offerUsageState.currentState) {
            CurrentState.INITIAL,
            CurrentState.INVALID,
            CurrentState.REMOVED,
            CurrentState.NOT_APPLIED -> {
                resourceRepository.getString(R.string.apply_caps)
            }
            CurrentState.APPLYING -> {
                resourceRepository.getString(R.string.applying_caps)
            }
            CurrentState.APPLIED -> {
                // Locale.ROOT keeps the upper-casing independent of the device locale, for example
                // Turkish dotted and dotless i rules.
                resourceRepository.getString(R.string.remove).uppercase(Locale.ROOT)
            }
        }
        
        // The button is disabled only while a verification is pending, so it cannot be tapped
        // again until the result replaces APPLYING.
        val isButtonEnabled = offerUsageState.currentState != CurrentState.APPLYING
        val buttonBgColor = if (offerUsageState.currentState == CurrentState.APPLIED) {
            `in`.redbus.android.R.color.frosted_mint
        } else {
            `in`.redbus.android.R.color.white
        }
        // This colour is sent as strokeColor, not as a text colour.
        val buttonTextColor = if (offerUsageState.currentState == CurrentState.APPLIED) {
            `in`.redbus.android.R.color.oceanGreen
        } else {
            `in`.redbus.android.R.color.very_light_grey
        }
        // A null code is sent as an empty offerId rather than null.
        val offerCode = offerUsageState.offerCode ?: ""
        
        val action =
            OfferAction.UpdateOfferItemAction(
                offerId = offerCode,
                buttonText = buttonText,
                isButtonEnabled = isButtonEnabled,
                backgroundColor = buttonBgColor,
                strokeColor = buttonTextColor,
                defaultButtonText = resourceRepository.getString(R.string.apply_caps),
                defaultBackgroundColor = `in`.redbus.android.R.color.white,
                defaultStrokeColor = `in`.redbus.android.R.color.very_light_grey
            )
        
        dispatch(action)
    }
    
    /**
     * Runs once sign-in may have changed. A NOT_APPLIED current state is verified again whether or
     * not the user is signed in. Any other current state, or no current state, leads to
     * UserSignedInAction only for a signed-in user.
     */
    fun checkAndApplyOfferAfterSignIn(
        paymentScreenOfferState: PaymentScreenOfferState,
        dispatch: (action: Action) -> Unit
    ) {
        // When the current state is null, the elvis falls through to run, which checks only the
        // sign-in status.
        paymentScreenOfferState.currentOfferUsageState?.let {
            if (it.currentState == CurrentState.NOT_APPLIED && AuthUtils.isUserSignedIn()) {
                dispatch(OfferAction.VerifyOfferAction(it))
            } else if (it.currentState == CurrentState.NOT_APPLIED) {
                dispatch(OfferAction.VerifyOfferAction(it))
            } else if (AuthUtils.isUserSignedIn()) {
                dispatch(OfferAction.UserSignedInAction)
            }
        } ?: run {
            if (AuthUtils.isUserSignedIn()) {
                dispatch(OfferAction.UserSignedInAction)
            }
        }
        // This check is separate from the one above. A signed-in user whose eligible-offer list is
        // null or empty also triggers GetOffersAction, so a single call can dispatch two actions.
        if (AuthUtils.isUserSignedIn()) {
            if (paymentScreenOfferState.paymentOfferResponseDataState.data?.eligibleOffers.isNullOrEmpty()) {
                dispatch(OfferAction.GetOffersAction)
            }
        }
    }
    
    /**
     * Handles a typed (STATIC) code that came back INVALID while a PREFERRED or DYNAMIC offer had
     * been applied earlier. It re-applies that earlier offer with an Applying state that copies
     * its source, analytics source and code. Nothing happens when no offer was applied before, or
     * when the new state is not an invalid STATIC one.
     */
    fun fallbackToPreviouslyUsedPreferredOfferIfRequired(
        paymentScreenOfferState: PaymentScreenOfferState,
        offerUsageState: OfferUsageState,
        resourceRepository: ResourceRepository,
        dispatch: (action: Action) -> Unit
    ) {
        paymentScreenOfferState.appliedOfferUsageState?.let {
            if (offerUsageState.currentState == CurrentState.INVALID &&
                offerUsageState.source == OfferUsageState.Source.STATIC &&
                (it.source == OfferUsageState.Source.PREFERRED ||
                    it.source == OfferUsageState.Source.DYNAMIC)
            ) {
                dispatch(
                    OfferAction.ReApplyOfferAction(
                        OfferUsageState.Applying(
                            offerSource = it.source,
                            currentOfferState = CurrentState.APPLYING,
                            offerSourceForAnalytics = it.sourceForAnalytics,
                            code = it.code
                        )
                    )
                )
                // The toast is shown only if the failed response carries a message. The lambda
                // ignores its own parameter, so `it` here still means the earlier applied state,
                // and its code fills the second placeholder after the failed code.
                offerUsageState.response?.offerData?.message?.let { _ ->
                    val offerFailureMessageWithFallBackText = resourceRepository.getString(
                        R.string.offer_failed_fallback_kicks_in,
                        offerUsageState.response.offerData.code,
                        it.code,
                    )
                    dispatch(
                        PaymentUiAction.ShowToastAction(
                            offerFailureMessageWithFallBackText
                        )
                    )
                }
            }
        }
    }

    
    /**
     * Returns null only when offerState is null. Otherwise the result is always non-null, with
     * source and sourceForAnalytics carried over from the base state. The base is the current
     * state, else the applied state, else a STATIC state seeded from an OFFERCODE response. The
     * if-chain below then always replaces that base. Cashback entries are matched before
     * offerData, and a status code of 701 is checked before SUCCESS or FAILURE. Example: with no
     * prior state and an OFFERCODE SUCCESS response that has no cashback entries, the seeded
     * STATIC Applying becomes Applied through the offerData SUCCESS branch, with walletMessage as
     * additionalMessage.
     */
    fun getOfferUsageState(
        offerState: PaymentScreenOfferState?,
        response: OfferResponse?
    ): OfferUsageState? {
        // Falls back from the current state to the applied state, so a response can update an
        // offer applied earlier even when no new attempt is in progress.
        if (offerState == null) return null
        var offerUsageState = offerState.currentOfferUsageState
        if (offerUsageState == null) {
            offerUsageState = offerState.appliedOfferUsageState
        }
        if (offerUsageState == null) {
            // The smart cast on response lets offerData be read directly once codeType has
            // matched.
            if (response?.codeType == "OFFERCODE" && response.offerData.response == "SUCCESS") {
                // The new-user strike-price analytics fire only when the booking store marks that
                // price as applied and the seat layout has a nonzero discount. The success path
                // sends "Yes" and the failure path below sends "No".
                if (BookingDataStore.getInstance().isNewUserStrikePriceApplied
                    && BookingDataStore.getInstance().seatLayoutData != null
                    && BookingDataStore.getInstance().seatLayoutData.isrbDisc && BookingDataStore.getInstance().seatLayoutData.rbDiscAmt != 0.0
                ) {
                    RBAnalyticsEventDispatcher.getInstance()
                        .busScreenEvents.sendNewUserStrikeThroughPriceApplied("Yes")
                }
                offerUsageState = OfferUsageState.Applying(
                    offerSource = OfferUsageState.Source.STATIC,
                    currentOfferState = CurrentState.APPLYING,
                    code = response.offerData.code,
                    offerSourceForAnalytics = OfferUsageState.Source.STATIC.toString()
                )
            } else if (response?.codeType == "OFFERCODE" && response.offerData.response == "FAILURE") {
                if (BookingDataStore.getInstance().isNewUserStrikePriceApplied && BookingDataStore.getInstance().seatLayoutData != null
                    && BookingDataStore.getInstance().seatLayoutData.isrbDisc && BookingDataStore.getInstance().seatLayoutData.rbDiscAmt != 0.0
                ) {
                    RBAnalyticsEventDispatcher.getInstance()
                        .busScreenEvents.sendNewUserStrikeThroughPriceFailed("No")
                }
                offerUsageState = OfferUsageState.Invalid(
                    offerSource = OfferUsageState.Source.STATIC,
                    currentOfferState = CurrentState.INVALID,
                    code = response.offerData.code,
                    errorMessage = response.offerData.message,
                    fallbackOfferCode = null,
                    offerResponse = response,
                    offerSourceForAnalytics = OfferUsageState.Source.STATIC.toString(),
                )
            } else {
                // For any other response, including null, the seed is an Initial STATIC state with
                // empty code and analytics source. In practice it mainly supplies the source for
                // the branches below.
                offerUsageState = OfferUsageState.Initial(
                    offerSource = OfferUsageState.Source.STATIC,
                    currentOfferState = CurrentState.INITIAL,
                    code = "",
                    offerSourceForAnalytics = ""
                )
            }
        }
        // Case 1: discount cashback offer
        if (response?.codeType == "DISCOUNT_CASHBACK_OFFER") {
            // For DISCOUNT_CASHBACK_OFFER responses, only offerData decides the outcome, even when
            // cashback entries exist. Status 701 wins over the response value and yields
            // NotApplied with requireSignIn set.
            if (response.offerData.statusCode == 701) {
                offerUsageState = OfferUsageState.NotApplied(
                    offerSource = offerUsageState.source,
                    currentOfferState = CurrentState.NOT_APPLIED,
                    code = response.offerData.code,
                    message = response.offerData.message,
                    requireSignIn = true,
                    offerResponse = response,
                    isCodeAssociatedWithPaymentInstruments = false,
                    offerSourceForAnalytics = offerUsageState.sourceForAnalytics
                )
            } else if ((response.offerData.response == "FAILURE") && response.pgOfferAllowedPayment?.isNotEmpty() == true) {
                offerUsageState = OfferUsageState.Applied(
                    offerSource = offerUsageState.source,
                    currentOfferState = CurrentState.APPLIED,
                    code = response.offerData.code,
                    offerResponse = response,
                    message = response.offerData.message,
                    additionalMessage = null,
                    offerSourceForAnalytics = offerUsageState.sourceForAnalytics
                )
            } else if (response.offerData.response == "FAILURE") {
                // The error text prefers the first cashback entry's message and falls back to
                // offerData's message. The fallback code, if any, is taken from fallBackOffer.
                offerUsageState = OfferUsageState.Invalid(
                    offerSource = offerUsageState.source,
                    currentOfferState = CurrentState.INVALID,
                    code = response.offerData.code,
                    errorMessage = response.cashBackData?.firstOrNull()?.message
                        ?: response.offerData.message,
                    fallbackOfferCode = response.fallBackOffer?.offerData?.offerCode,
                    offerResponse = response,
                    offerSourceForAnalytics = offerUsageState.sourceForAnalytics
                )
            } else {
                // Any response value other than FAILURE, SUCCESS included, is treated as Applied.
                offerUsageState = OfferUsageState.Applied(
                    offerSource = offerUsageState.source,
                    currentOfferState = CurrentState.APPLIED,
                    code = response.offerData.code,
                    offerResponse = response,
                    message = response.offerData.message,
                    additionalMessage = null,
                    offerSourceForAnalytics = offerUsageState.sourceForAnalytics
                )
            }
        } else if (response?.cashBackData?.firstOrNull()?.statusCode == 701) {
            offerUsageState = OfferUsageState.NotApplied(
                offerSource = offerUsageState.source,
                currentOfferState = CurrentState.NOT_APPLIED,
                code = response.cashBackData?.firstOrNull()?.code!!,
                message = response.cashBackData?.firstOrNull()?.message!!,
                requireSignIn = true,
                offerResponse = response,
                isCodeAssociatedWithPaymentInstruments = false,
                offerSourceForAnalytics = offerUsageState.sourceForAnalytics
            )
        } else if (response?.cashBackData?.firstOrNull()?.response == "SUCCESS") {
            offerUsageState = OfferUsageState.Applied(
                offerSource = offerUsageState.source,
                currentOfferState = CurrentState.APPLIED,
                code = response.cashBackData?.firstOrNull()?.code!!,
                offerResponse = response,
                message = response.cashBackData?.firstOrNull()?.message!!,
                additionalMessage = null,
                offerSourceForAnalytics = offerUsageState.sourceForAnalytics
            )
        } else if ((response?.cashBackData?.firstOrNull()?.response == "FAILURE") && response.pgOfferAllowedPayment?.isNotEmpty() == true) {
            offerUsageState = OfferUsageState.Applied(
                offerSource = offerUsageState.source,
                currentOfferState = CurrentState.APPLIED,
                code = response.cashBackData?.firstOrNull()?.code!!,
                offerResponse = response,
                message = response.cashBackData?.firstOrNull()?.message!!,
                additionalMessage = null,
                offerSourceForAnalytics = offerUsageState.sourceForAnalytics
            )
        } else if (response?.cashBackData?.firstOrNull()?.response == "FAILURE") {
            offerUsageState = OfferUsageState.Invalid(
                offerSource = offerUsageState.source,
                currentOfferState = CurrentState.INVALID,
                code = response.cashBackData?.firstOrNull()?.code!!,
                errorMessage = response.cashBackData?.firstOrNull()?.message!!,
                fallbackOfferCode = response.fallBackOffer?.offerData?.offerCode,
                offerResponse = response,
                offerSourceForAnalytics = offerUsageState.sourceForAnalytics
            )
        } else if (response?.cashBackData?.firstOrNull() != null) {
            // An Initial base stays Initial with its code cleared. Any other base becomes Removed
            // with its own code, and the !! throws if that code is null.
            when (offerUsageState) {
                is OfferUsageState.Initial -> {
                    offerUsageState = OfferUsageState.Initial(
                        offerSource = offerUsageState.source,
                        currentOfferState = CurrentState.INITIAL,
                        offerSourceForAnalytics = offerUsageState.sourceForAnalytics,
                        code = null
                    )
                }

                else -> {
                    offerUsageState = OfferUsageState.Removed(
                        offerSource = offerUsageState.source,
                        currentOfferState = CurrentState.REMOVED,
                        code = offerUsageState.offerCode!!,
                        offerSourceForAnalytics = offerUsageState.sourceForAnalytics
                    )
                }
            }
        } else if (response?.offerData?.statusCode == 701) {
            offerUsageState = OfferUsageState.NotApplied(
                offerSource = offerUsageState.source,
                currentOfferState = CurrentState.NOT_APPLIED,
                code = response.offerData.code,
                message = response.offerData.message,
                requireSignIn = true,
                offerResponse = response,
                isCodeAssociatedWithPaymentInstruments = false,
                offerSourceForAnalytics = offerUsageState.sourceForAnalytics
            )
        } else if (response?.offerData?.response == "SUCCESS") {
            // Only this success path passes walletMessage. The other Applied states set
            // additionalMessage to null or leave it out.
            offerUsageState = OfferUsageState.Applied(
                offerSource = offerUsageState.source,
                currentOfferState = CurrentState.APPLIED,
                code = response.offerData.code,
                offerResponse = response,
                message = response.offerData.message,
                additionalMessage = response.walletMessage,
                offerSourceForAnalytics = offerUsageState.sourceForAnalytics
            )
        } else if ((response?.offerData?.response == "FAILURE") && response.pgOfferAllowedPayment?.isNotEmpty() == true) {
            offerUsageState = OfferUsageState.Applied(
                offerSource = offerUsageState.source,
                currentOfferState = CurrentState.APPLIED,
                code = response.offerData.code,
                offerResponse = response,
                message = response.offerData.message,
                offerSourceForAnalytics = offerUsageState.sourceForAnalytics
            )
        } else if (response?.offerData?.response == "FAILURE") {
            offerUsageState = OfferUsageState.Invalid(
                offerSource = offerUsageState.source,
                currentOfferState = CurrentState.INVALID,
                code = response.offerData.code,
                errorMessage = response.cashBackData?.firstOrNull()?.message
                    ?: response.offerData.message,
                fallbackOfferCode = response.fallBackOffer?.offerData?.offerCode,
                offerResponse = response,
                offerSourceForAnalytics = offerUsageState.sourceForAnalytics
            )
        } else {
            // Reached when the response is null or matches no pattern. A null response removes a
            // non-Initial base and keeps its code (the !! throws if that code is null). Every
            // other case resets to Initial with a null code, so the seeded empty code never
            // reaches the result.
            if (response == null && offerUsageState !is OfferUsageState.Initial) {
                offerUsageState = OfferUsageState.Removed(
                    offerSource = offerUsageState.source,
                    currentOfferState = CurrentState.REMOVED,
                    code = offerUsageState.offerCode!!,
                    offerSourceForAnalytics = offerUsageState.sourceForAnalytics
                )
            } else {
                offerUsageState = OfferUsageState.Initial(
                    offerSource = offerUsageState.source,
                    currentOfferState = CurrentState.INITIAL,
                    offerSourceForAnalytics = offerUsageState.sourceForAnalytics,
                    code = null
                )
            }
        }
        return offerUsageState
    }
    
    /**
     * Formats a saving as currency without decimals. The result is the first cashback entry's
     * value whenever the cashback list has an entry, whatever that entry's response. Otherwise it
     * is offerData's value, and it is empty only when the response or its offerData is null.
     * Example: cashback entries [50] with offerData value 20 gives the formatted 50.
     */
    fun getSavedAmount(response: OfferResponse?): String {
        if (response?.codeType == "DISCOUNT_CASHBACK_OFFER" && response.offerData.response == "SUCCESS") {
            response.cashBackData?.let {
                if (it.isNotEmpty()) {
                    if (it.first().response == "SUCCESS") { // condition - response = SUCCESS
                        return CurrencyUtils.getFormattedFareWithCurrencySymbolWithoutDecimals(it.first().value)
                    }
                }
            }
        }
        when {
            response?.cashBackData?.firstOrNull() != null -> {
                // The !! follows the firstOrNull check in this same branch, so the list here has
                // at least one entry.
                return CurrencyUtils.getFormattedFareWithCurrencySymbolWithoutDecimals(response.cashBackData!!.first().value)
            }
            response?.offerData != null -> {
                return CurrencyUtils.getFormattedFareWithCurrencySymbolWithoutDecimals(response.offerData.value)
            }
        }
        return ""
    }
    
    /**
     * Builds the savings line for the order. Best-price orders always get a fixed string with no
     * amount. Otherwise the order of preference is: the combined discount-and-cashback sentence,
     * then the first cashback entry's message, then the discount sentence, then null. Nullable
     * Boolean flags count as false unless they are exactly true.
     */
    fun getTotalAmountSavedText(
        response: OrderInfoResponse,
        resourceRepository: ResourceRepository
    ): String? {
        return if (response.isBestPrice == true) {
            // you_are_saving is returned alone here, without an amount, and only when there is a
            // positive discount and isBestPriceRb is true.
            if (response.orderFareSplitResponse.totalDiscount > 0.0 && response.isBestPriceRb == true) {
                resourceRepository.getString(R.string.you_are_saving)
            } else {
                resourceRepository.getString(R.string.you_got_bp)
            }
        } else {
            // Returns from inside the let. Example: a total discount of 150 with a cashback of 50
            // gives the saving text, formatted 150, the on-ticket text, ". ", the cashback text
            // filled with formatted 50, and a trailing space.
            if (response.offerResponse?.codeType == "DISCOUNT_CASHBACK_OFFER" && response.offerResponse?.offerData?.response == "SUCCESS") {
                response.offerResponse?.cashBackData?.let {
                    if (it.isNotEmpty()) {
                        if (it.first().response == "SUCCESS") { // condition - response = SUCCESS
                            return "${resourceRepository.getString(R.string.you_saving)} ${
                                CurrencyUtils.getFormattedFareWithCurrencySymbolWithoutDecimals(
                                    response.orderFareSplitResponse.totalDiscount
                                )
                            } ${
                                resourceRepository.getString(R.string.on_ticket)
                            }. ${resourceRepository.getString(
                                R.string.cashback_received,
                                CurrencyUtils.getFormattedFareWithCurrencySymbolWithoutDecimals(it.first().value)
                            )} "
                        }
                    }
                }
            }
            // The first cashback entry's message takes precedence over the discount sentence even
            // when it is null, in which case the result is null.
            if (response.offerResponse?.cashBackData?.firstOrNull() != null) {
                response.offerResponse?.cashBackData?.get(0)?.message
            } else if (response.orderFareSplitResponse.totalDiscount > 0.0) {
                "${resourceRepository.getString(R.string.you_are_saving)} ${
                    CurrencyUtils.getFormattedFareWithCurrencySymbolWithoutDecimals(
                        response.orderFareSplitResponse.totalDiscount
                    )
                } ${
                    resourceRepository.getString(R.string.on_ticket)
                }"
            } else {
                null
            }
        }
    }
    
    /**
     * Returns null for a zero or negative total discount rather than a formatted zero.
     */
    fun getTotalDiscountText(response: OrderInfoResponse): String? {
        return if (response.orderFareSplitResponse.totalDiscount > 0.0) {
            CurrencyUtils.getFormattedFareWithCurrencySymbolWithoutDecimals(response.orderFareSplitResponse.totalDiscount)
        } else {
            null
        }
    }
    
    /**
     * Refreshes the Nitro state from the booking store and order response, and then rebuilds its
     * UI part. The hot-deal-gone banner is computed first and stored, so the three early returns
     * keep the new banner but leave the rest of the previous nitroUiState. Only when none of them
     * applies is the whole nitroUiState rebuilt from the hot and other deal counts.
     */
    fun getUpdatedNitroState(
        nitroState: NitroState,
        response: OrderInfoResponse,
        paymentOfferResponseData: PaymentOfferResponse?,
        resourceRepository: ResourceRepository,
        bookingDataStore: BookingDataStore
    ): NitroState {
        
        var tempNitroState = nitroState.copy(
            isNitroFlow = bookingDataStore.isNitroFlow,
            isNitroRoute = response.isNitroRoute == true,
            isNitroRedDealApplied = response.isNitroRedDealApplied == true,
            isSpecialCampaign = bookingDataStore.isSpecialCampaign,
            nitroType = bookingDataStore.nitroType,
            redDealBreakup = response.redDealBreakupV2
        )
        
        // highlightNitroMessage is set only on Nitro routes. Off-route, it keeps whatever value
        // the incoming state had, and that value is what the early returns below read.
        tempNitroState = if (tempNitroState.isNitroRoute) {
            tempNitroState.copy(
                highlightNitroMessage = Triple(
                    response.redDealBreakupV2,
                    response.isNitroRoute,
                    response.isNitroRedDealApplied
                )
            )
        } else {
            tempNitroState
        }
        
        // The banner appears only when both exhaustion checks pass and nitroType is 1. Its
        // subtitle uses the first eligible offer, and only when both its code and discountPer are
        // present; otherwise the subtitle is null.
        val hotDealUiState =
            if (tempNitroState.isHotDealsExhausted && tempNitroState.isHotDealExhaustedBasedOnCount() && bookingDataStore.nitroType == 1) {
                NitroState.HotDealUiState(
                    drawable = `in`.redbus.android.R.drawable.ic_offer_icons,
                    title = "All seats at hot deal are gone!",
                    subTitle =
                        if (!paymentOfferResponseData?.eligibleOffers.isNullOrEmpty()) {
                            val offer = paymentOfferResponseData?.eligibleOffers?.firstOrNull()
                            val offerCode = offer?.offerCode
                            val discountPer = offer?.discountPer
                            if (offerCode != null && discountPer != null) {
                                "${resourceRepository.getString(R.string.payments_offers_hot_deals_gone_1).trim()} $offerCode ${
                                    resourceRepository.getString(
                                        R.string.payments_offers_hot_deals_gone_2
                                    ).trim()
                                } $discountPer ${resourceRepository.getString(R.string.payments_offers_hot_deals_gone_3).trim()}"
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                )
            } else {
                null
            }
        
        // Storing this before the early returns is what lets them keep the banner.
        var nitroUiState = tempNitroState.nitroUiState.copy(
            hotDealUiState = hotDealUiState
        )
        tempNitroState = tempNitroState.copy(
            nitroUiState = nitroUiState
        )
        
        // The Triple's second value is the response's isNitroRoute and its third is
        // isNitroRedDealApplied. A null highlight does not match false, so it does not stop here.
        if (tempNitroState.highlightNitroMessage?.second == false) {
            return tempNitroState
        }
        if (tempNitroState.highlightNitroMessage?.third == false && tempNitroState.hotDealsCount == 0) {
            return tempNitroState
        }
        if (tempNitroState.isSpecialCampaign) {
            return tempNitroState
        }
        
        when {
            // The case with only hot deals. One seat gets its singular string resource. Otherwise,
            // for example with 3 hot deals and 0 others, the text is "All 3 " followed by the
            // plural text for 3.
            tempNitroState.hotDealsCount > 0 && tempNitroState.otherNitroDealsCount == 0 -> {
                nitroUiState = NitroState.NitroUiState(
                    drawable = `in`.redbus.android.R.drawable.ic_logo_hotdeals,
                    text1 = listOf(Pair("Pay now!", FontWeight.Bold)),
                    text2 = if (tempNitroState.hotDealsCount == 1) {
                        listOf(
                            Pair(
                                resourceRepository.getString(R.string.payments_hot_deals_single_seat),
                                FontWeight.Normal
                            )
                        )
                    } else {
                        listOf(
                            Pair(
                                "All ${tempNitroState.hotDealsCount} ${
                                    resourceRepository.getQuantityString(
                                        R.plurals.hot_deal_seats_text,
                                        tempNitroState.hotDealsCount
                                    )
                                }", FontWeight.Normal
                            )
                        )
                    },
                    hotDealUiState = hotDealUiState
                )
            }
            
            // Shows both counts with plurals, bold number and normal text. The hot-deal count may
            // be 0 here.
            tempNitroState.otherNitroDealsCount > 0 -> {
                nitroUiState = NitroState.NitroUiState(
                    drawable = `in`.redbus.android.R.drawable.ic_logo_hotdeals,
                    text1 =
                        listOf(
                            Pair(
                                tempNitroState.hotDealsCount.toString(),
                                FontWeight.Bold
                            ),
                            Pair(
                                resourceRepository.getQuantityString(
                                    R.plurals.hot_deal_seats_text,
                                    tempNitroState.hotDealsCount
                                ), FontWeight.Normal
                            )
                        ),
                    text2 = listOf(
                        Pair(
                            tempNitroState.otherNitroDealsCount.toString(),
                            FontWeight.Bold
                        ),
                        Pair(
                            resourceRepository.getQuantityString(
                                R.plurals.other_deal_seats_text,
                                tempNitroState.otherNitroDealsCount
                            ), FontWeight.Normal
                        )
                    ),
                    hotDealUiState = hotDealUiState
                )
            }
            
            else -> {
                // Reached when neither count is positive. Drawable and texts are cleared, and only
                // the banner is kept.
                nitroUiState = NitroState.NitroUiState(
                    drawable = null,
                    text1 = null,
                    text2 = null,
                    hotDealUiState = hotDealUiState
                )
            }
        }
        
        tempNitroState = tempNitroState.copy(nitroUiState = nitroUiState)
        
        return tempNitroState
    }
    
    /**
     * Refreshes payment-instrument states when the response lists no allowed payments (null or
     * empty). When a list is present, the refresh happens only if the applied offer is
     * payment-instrument specific.
     */
    fun handlePgOfferCase(
        paymentScreenOfferState: PaymentScreenOfferState,
        response: OfferResponse?,
        subItemType: String,
        itemUuid: String,
        dispatch: (Action) -> Unit
    ) {
        if (response?.pgOfferAllowedPayment.isNullOrEmpty()) {
            dispatch(RedPayPaymentInstrumentAction.RefreshPaymentInstrumentStatesAction)
        } else {
            if (paymentScreenOfferState.appliedOfferUsageState?.isPaymentInstrumentSpecificOffer == true) {
                dispatch(RedPayPaymentInstrumentAction.RefreshPaymentInstrumentStatesAction)
            }
        }
    }
    
    /**
     * Handles a tap on an offer. The base state is the current state, else the applied state when
     * it is Applied with the same source and code, else a fresh Initial. The tap then moves that
     * base: Applied becomes Removed, Applying stays as it is, Initial, Removed and Invalid become
     * Applying, and NotApplied becomes either of the two. Example: with "A" applied and no current
     * state, tapping "A" from the same source yields Removed("A") sent for verification. Tapping
     * "B" yields Applying("B").
     */
    fun handleUpdateOfferAction(
        offerId: String,
        source: Source,
        sourceForAnalytics: String,
        paymentScreenOfferState: PaymentScreenOfferState,
        resourceRepository: ResourceRepository,
        dispatch: (Action) -> Unit
    ) {
        var offerUsageState = paymentScreenOfferState.currentOfferUsageState
        if (offerUsageState == null) {
            offerUsageState =
                if (paymentScreenOfferState.appliedOfferUsageState is OfferUsageState.Applied && (paymentScreenOfferState.appliedOfferUsageState as OfferUsageState.Applied).source == source && (paymentScreenOfferState.appliedOfferUsageState as OfferUsageState.Applied).code == offerId) {
                    paymentScreenOfferState.appliedOfferUsageState as OfferUsageState.Applied
                } else {
                    OfferUsageState.Initial(
                        offerSource = source,
                        currentOfferState = CurrentState.INITIAL,
                        offerSourceForAnalytics = sourceForAnalytics,
                        code = offerId
                    )
                }
        }
        
        // From here the local source shadows the parameter. The Initial built above used the
        // caller's source, but every new state below uses this one. The SCREEN and RADIO display
        // styles map a matching offer to DYNAMIC or PREFERRED.
        val source =
            if (paymentScreenOfferState.paymentOfferResponseDataState.data?.displayStyle == "SCREEN" &&
                paymentScreenOfferState.offerItems?.containsKey(offerId) == true
            ) {
                Source.DYNAMIC
            } else if ((paymentScreenOfferState.paymentOfferResponseDataState.data?.displayStyle == "RADIO") &&
                offerId == paymentScreenOfferState.offerItems?.values?.firstOrNull()?.offerCode
            ) {
                Source.PREFERRED
            } else {
                source
            }
        
        when (offerUsageState) {
            is OfferUsageState.Applied -> {
                offerUsageState =
                    OfferUsageState.Removed(
                        offerSource = source,
                        currentOfferState = CurrentState.REMOVED,
                        code = offerId,
                        offerSourceForAnalytics = sourceForAnalytics
                    )
            }
            
            is OfferUsageState.Applying -> {
                // Already applying; the state is kept as is
            }
            
            is OfferUsageState.Initial,
            is OfferUsageState.Removed -> {
                offerUsageState = OfferUsageState.Applying(
                    offerSource = source,
                    currentOfferState = CurrentState.APPLYING,
                    code = offerId,
                    offerSourceForAnalytics = sourceForAnalytics
                )
            }
            
            is OfferUsageState.Invalid -> {
                offerUsageState = OfferUsageState.Applying(
                    offerSource = source,
                    currentOfferState = CurrentState.APPLYING,
                    code = offerId,
                    offerSourceForAnalytics = sourceForAnalytics
                )
            }
            
            is OfferUsageState.NotApplied -> {
                // A NotApplied code tied to payment instruments is removed under its stored code.
                // Otherwise it is applied again under the tapped offerId.
                offerUsageState =
                    if (offerUsageState.isCodeAssociatedWithPaymentInstruments) {
                        OfferUsageState.Removed(
                            offerSource = source,
                            currentOfferState = CurrentState.REMOVED,
                            code = offerUsageState.code,
                            offerSourceForAnalytics = sourceForAnalytics
                        )
                    } else {
                        OfferUsageState.Applying(
                            offerSource = source,
                            currentOfferState = CurrentState.APPLYING,
                            code = offerId,
                            offerSourceForAnalytics = sourceForAnalytics
                        )
                    }
            }
        }
        // Applying the code that is already applied shows a toast instead of verifying again.
        // Every other state, Removed included, is sent to VerifyOfferAction.
        if (offerUsageState is OfferUsageState.Applying) {
            if (offerId == (paymentScreenOfferState.appliedOfferUsageState as? OfferUsageState.Applied)?.code) {
                dispatch(
                    PaymentUiAction.ShowToastAction(
                        resourceRepository.getString(R.string.offer_applied_already, offerId)
                    )
                )
            } else {
                dispatch(OfferAction.VerifyOfferAction(offerUsageState))
            }
        } else {
            dispatch(OfferAction.VerifyOfferAction(offerUsageState))
        }
    }
    
    /**
     * Builds, without sending, the payment_offer_shown event name and its parameters. The user
     * type is read at call time, and the offer code key is left out when offerCode is null.
     */
    fun sendOfferShownEvent(
        offerSource: String,
        offerCode: String? = null
    ): Pair<String, Map<String, Any?>> {
        
        val userType = AuthUtils.getUserType()
        
        val eventExtraData: MutableMap<String, Any?> = HashMap()
        eventExtraData[offerSourceKey] = offerSource
        eventExtraData[userTypeKey] = userType
        eventExtraData["page"] = "Payment"
        eventExtraData["uxEventType"] = "OnDisplay"
        offerCode?.let {
            eventExtraData[offerCodeKey] = it
        }
        
        return Pair("payment_offer_shown", eventExtraData)
    }
    
    /**
     * Builds the payment_offer_applied event only for APPLIED or INVALID states and returns null
     * for all others. If sourceForAnalytics equals a Source name, the label comes from the source
     * itself; otherwise the analytics string is used as it is. Example: sourceForAnalytics
     * "STATIC" with source STATIC gives "Apply Button". The when covers every Source value.
     */
    fun sendOfferUsageEvent(offerUsageState: OfferUsageState): Pair<String, Map<String, Any?>>? {
        val offerSource = if (Source.entries.any { it.name == offerUsageState.sourceForAnalytics }) {
            when (offerUsageState.source) {
                Source.NA -> "NA"
                Source.PREFERRED -> "Radio Button"
                Source.DYNAMIC -> "Accordion"
                Source.STATIC -> "Apply Button"
            }
        } else {
            offerUsageState.sourceForAnalytics
        }
        if (offerUsageState.currentState == CurrentState.APPLIED || offerUsageState.currentState == CurrentState.INVALID) {
            val eventExtraData: MutableMap<String, Any?> = HashMap()
            eventExtraData[offerCodeKey] = offerUsageState.offerCode ?: ""
            eventExtraData[offerSourceKey] = offerSource
            eventExtraData[userTypeKey] = AuthUtils.getUserType()
            eventExtraData["page"] = "Payment"
            eventExtraData["uxEventType"] = "OnClick"
            // status is the enum name, so it is either APPLIED or INVALID here.
            eventExtraData["status"] = offerUsageState.currentState.name
            
            return Pair("payment_offer_applied", eventExtraData)
        }
        return null
    }
    
    /**
     * Always starts with the Apply Button shown event. It adds an Accordion event only when the
     * dynamic offers are in Showcase and a Radio Button event only when the preferred offer is in
     * Showcase, so the result holds one to three pairs in that order.
     */
    fun sendOfferVisibilityEvents(paymentScreenOfferState: PaymentScreenOfferState): List<Pair<String, Map<String, Any?>>> {
        val pairs: MutableList<Pair<String, Map<String, Any?>>> = mutableListOf()
        pairs.add(sendOfferShownEvent(offerSource = "Apply Button"))
        
        (paymentScreenOfferState.offerComponentState.dynamicOfferState as? OfferComponentState.DynamicOfferState.Showcase)?.let {
            // Every offer item's code is comma-joined into one value, and no items give an empty
            // string.
            val offerCodes =
                paymentScreenOfferState.offerItems?.values?.joinToString(separator = ",") { it.offerCode } ?: ""
            pairs.add(sendOfferShownEvent(offerSource = "Accordion", offerCode = offerCodes))
        }
        
        (paymentScreenOfferState.offerComponentState.preferredOfferState as? OfferComponentState.PreferredOfferState.Showcase)?.let {
            pairs.add(sendOfferShownEvent(offerSource = "Radio Button", offerCode = it.offerId))
        }
        
        return pairs
    }
    
    /**
     * Any missing link (no selected bus, campaign or validity flag) counts as false.
     */
    fun shouldShowRedDealPromo(bookingDataStore: BookingDataStore): Boolean {
        return bookingDataStore.selectedBus?.rbpCampaign?.isValid ?: false
    }
    
    /**
     * Picks the feedback for a new usage state. A newly Applied code different from the previously
     * applied one gets the success dialog. An Invalid PREFERRED offer with nothing applied gets
     * the failure dialog. An Invalid DYNAMIC offer gets a toast. Every other case, including
     * re-applying the same code or an Invalid STATIC offer, dispatches nothing.
     */
    fun showOfferResultDialogIfRequired(
        paymentScreenOfferState: PaymentScreenOfferState,
        offerUsageState: OfferUsageState,
        dispatch: (action: Action) -> Unit
    ) {
        if (offerUsageState is OfferUsageState.Applied &&
            paymentScreenOfferState.appliedOfferUsageState?.offerCode != offerUsageState.offerCode
        ) {
            // The previously applied code is reported as replaced; it is null when nothing was
            // applied.
            val removedCode = if (offerUsageState.code != paymentScreenOfferState.appliedOfferUsageState?.offerCode) {
                paymentScreenOfferState.appliedOfferUsageState?.offerCode
            } else {
                null
            }
            dispatch(
                OfferAction.ShowOfferSuccessDialogAction(
                    offerCode = offerUsageState.code,
                    amountSaved = offerUsageState.offerResponse.let {
                        // For cashback offers with entries, the amount adds the first cashback
                        // value to the offer value. Example: 100 cashback plus 50 offer gives the
                        // formatted 150. Otherwise only the offer value is used.
                        CurrencyUtils.getFormattedFareWithCurrencySymbolWithoutDecimals(
                            if (it.isCashBackOffer) {
                                if (it.cashBackData?.isNotEmpty() == true) {
                                    it.cashBackData.first().value + it.offerData.value
                                } else {
                                    it.offerData.value
                                }
                            } else {
                                it.offerData.value
                            }
                        )
                    },
                    oldOfferCode = removedCode
                )
            )
        } else if (offerUsageState is OfferUsageState.Invalid &&
            paymentScreenOfferState.appliedOfferUsageState?.currentState != CurrentState.APPLIED &&
            offerUsageState.source == OfferUsageState.Source.PREFERRED
        ) {
            if (paymentScreenOfferState.appliedOfferUsageState?.currentState != CurrentState.APPLIED) {
                dispatch(
                    OfferAction.ShowOfferFailureDialogAction(
                        offerUsageState.code,
                        offerUsageState.errorMessage
                    )
                )
            }
        } else {
            // handle failure case
            if (offerUsageState is OfferUsageState.Invalid && offerUsageState.source == OfferUsageState.Source.DYNAMIC) {
                dispatch(PaymentUiAction.ShowToastAction(offerUsageState.errorMessage))
            }
        }
    }
    
    /**
     * Only a NotApplied state with requireSignIn set opens the sign-in dialog, with the fixed
     * request code 1001. Any other state dispatches nothing.
     */
    fun showSignInDialogIfRequired(
        offerUsageState: OfferUsageState,
        dispatch: (action: Action) -> Unit
    ) {
        if ((offerUsageState as? OfferUsageState.NotApplied)?.requireSignIn == true) {
            dispatch(
                PaymentNavigateAction.ShowSignInDialogAction(
                    requestCode = 1001
                )
            )
        }
    }
}
