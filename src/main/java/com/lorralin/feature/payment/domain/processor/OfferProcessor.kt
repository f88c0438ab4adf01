/*
 * Turns offer responses and payment-screen offer state into UI state, display text and dispatched
 * actions for applying, verifying, re-applying and removing payment offers. getOfferUsageState
 * maps a server OfferResponse onto one OfferUsageState variant. The reaction helpers inspect such
 * a state and send follow-up actions, toasts, dialogs or offer-item button updates through the
 * caller's dispatch callback. The text builders format savings summaries from an
 * OrderInfoResponse, and getUpdatedDealHighLightState rebuilds the deal highlight state from the
 * same response. The object holds no mutable state; each function works only on its arguments and,
 * for sign-in status, on the core communicator from AppCommunicatorHelper.
 */
package com.lorralin.feature.payment.domain.processor

import com.alrovex.flywheel.Action
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.base.ResourceRepository
import com.lorralin.core.entities.common.BusData
import com.lorralin.core.entities.payment.reqres.OrderInfoResponse
import com.lorralin.core.entities.payment.reqres.OrderInfoResponse.OfferResponse
import com.lorralin.core.entities.payment.reqres.PaymentOfferResponse
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.entities.actions.OfferAction
import com.lorralin.feature.payment.entities.actions.PaymentNavigateAction
import com.lorralin.feature.payment.entities.actions.PaymentUiAction
import com.lorralin.feature.payment.entities.data.FullScreenViewData
import com.lorralin.feature.payment.entities.states.PaymentScreenOfferState
import com.lorralin.feature.payment.entities.states.PaymentScreenOfferState.CurrentState
import com.lorralin.feature.payment.entities.states.PaymentScreenOfferState.DealHighLightState
import com.lorralin.feature.payment.entities.states.PaymentScreenOfferState.OfferUsageState
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction

object OfferProcessor {
    private const val TAG = "OFFER_COMP_PROCESSOR"
    const val offerSourceKey: String = "offerSource"
    const val userTypeKey: String = "userType"
    const val offerCodeKey: String = "offerCode"

    /**
     * Re-verifies a pending offer and refreshes offer data once sign-in status is known. The first
     * if/else chain sends at most one action: a current offer in NOT_APPLIED is re-verified
     * whether or not the user is signed in, and UserSignedInAction is sent only when no such
     * pending offer exists. The last check is independent and runs after the chain, so a signed-in
     * user can get both actions, the verify or sign-in action always first.
     */
    fun checkAndApplyOfferAfterSignIn(
        paymentScreenOfferState: PaymentScreenOfferState,
        dispatch: (Action) -> Unit,
    ) {
        // A null communicator instance makes isUserSignedIn compare unequal to true, so a missing
        // communicator is treated as signed out here and in the checks below.
        if (paymentScreenOfferState.currentOfferUsageState?.currentState == CurrentState.NOT_APPLIED && AppCommunicatorHelper.getCoreCommunicatorInstance()
                ?.isUserSignedIn() == true
        ) {
            val currentOffer = paymentScreenOfferState.currentOfferUsageState
            dispatch(
                OfferAction.VerifyOfferAction(currentOffer)
            )
        } else if (paymentScreenOfferState.currentOfferUsageState?.currentState == CurrentState.NOT_APPLIED) {
            dispatch(
                OfferAction.VerifyOfferAction(
                    paymentScreenOfferState.currentOfferUsageState
                )
            )
        } else if (AppCommunicatorHelper.getCoreCommunicatorInstance()?.isUserSignedIn() == true) {
            dispatch(
                OfferAction.UserSignedInAction
            )
        }
        // Offers are fetched only when the eligible list is null or empty, so a list that is
        // already loaded is not requested again.
        if (AppCommunicatorHelper.getCoreCommunicatorInstance()?.isUserSignedIn() == true && paymentScreenOfferState.paymentOfferResponseDataState.data?.eligibleOffers.isNullOrEmpty()) {
            dispatch(
                OfferAction.GetOffersAction
            )
        }
    }

    /**
     * When a static offer code fails, re-applies the offer that was applied before it. Nothing
     * happens unless an applied offer exists, the new state is INVALID with STATIC source, and the
     * applied offer came from PREFERRED or DYNAMIC.
     */
    fun fallbackToPreviouslyUsedPreferredOfferIfRequired(
        paymentScreenOfferState: PaymentScreenOfferState,
        offerUsageState: OfferUsageState,
        resourceRepository: ResourceRepository,
        dispatch: (Action) -> Unit,
    ) {
        val appliedOfferUsageState = paymentScreenOfferState.appliedOfferUsageState ?: return
        // A failed static offer falls back to the preferred or dynamic offer that was applied before
        if (offerUsageState.currentState == CurrentState.INVALID &&
            offerUsageState.source == OfferUsageState.Source.STATIC &&
            (appliedOfferUsageState.source == OfferUsageState.Source.PREFERRED ||
                    appliedOfferUsageState.source == OfferUsageState.Source.DYNAMIC)
        ) {
            // The re-apply keeps the earlier offer's source, analytics source and code and marks
            // it APPLYING, so the verification flow treats it like any other offer being applied.
            dispatch(
                OfferAction.ReApplyOfferAction(
                    OfferUsageState.Applying(
                        appliedOfferUsageState.source,
                        CurrentState.APPLYING,
                        appliedOfferUsageState.sourceForAnalytics,
                        appliedOfferUsageState.code
                    )
                )
            )
            // The toast is sent only when the failed response carries a message, but its text is
            // built from the failed offer code and the fallback code, not from that message.
            val failedResponse = offerUsageState.response
            if (failedResponse?.offerData?.message != null) {
                dispatch(
                    PaymentUiAction.ShowToastAction(
                        resourceRepository.getString(
                            R.string.offer_failed_fallback_kicks_in,
                            failedResponse.offerData.code,
                            appliedOfferUsageState.code
                        )
                    )
                )
            }
        }
    }

    /**
     * Maps an offer response onto the next OfferUsageState. A null screen state gives null. A base
     * state is chosen first, and its source and analytics source are copied into whatever state is
     * returned. Three rule sets follow: one for DISCOUNT_CASHBACK_OFFER responses, one for any
     * other response with at least one cashback entry, and a general one. In each, status code 701
     * is tested first and FAILURE with allowed payment methods comes before plain FAILURE. For
     * example, a DISCOUNT_CASHBACK_OFFER response with FAILURE and a non-empty
     * pgOfferAllowedPayment gives Applied, not Invalid.
     */
    fun getOfferUsageState(
        paymentScreenOfferState: PaymentScreenOfferState?,
        offerResponse: OfferResponse?,
        offerCodeToPreFill: String?,
    ): OfferUsageState? {
        if (paymentScreenOfferState == null) {
            return null
        }
        // Base precedence is current offer, then applied offer, then a STATIC state built from an
        // OFFERCODE response: SUCCESS gives Applying, FAILURE gives Invalid with the server
        // message. Anything else gives a STATIC Initial state.
        val currentOfferUsageState: OfferUsageState = paymentScreenOfferState.currentOfferUsageState
            ?: paymentScreenOfferState.appliedOfferUsageState
            ?: if (offerResponse != null && offerResponse.codeType == "OFFERCODE" && offerResponse.offerData.response == "SUCCESS") {
                OfferUsageState.Applying(
                    OfferUsageState.Source.STATIC,
                    CurrentState.APPLYING,
                    OfferUsageState.Source.STATIC.toString(),
                    offerResponse.offerData.code
                )
            } else if (offerResponse != null && offerResponse.codeType == "OFFERCODE" && offerResponse.offerData.response == "FAILURE") {
                OfferUsageState.Invalid(
                    OfferUsageState.Source.STATIC,
                    CurrentState.INVALID,
                    OfferUsageState.Source.STATIC.toString(),
                    offerResponse.offerData.code,
                    offerResponse.offerData.message,
                    null,
                    offerResponse
                )
            } else {
                // This Initial state has empty analytics source and code, and the later branches
                // copy that empty analytics source into their result.
                OfferUsageState.Initial(
                    OfferUsageState.Source.STATIC,
                    CurrentState.INITIAL,
                    "",
                    ""
                )
            }

        // Source and analytics source always come from the base state, never from the response, so
        // a STATIC fallback base makes the result STATIC too.
        val source = currentOfferUsageState.source
        val sourceForAnalytics = currentOfferUsageState.sourceForAnalytics

        // For this code type the outcome is judged on offerData alone. The first cashback message
        // is used only as the Invalid message, ahead of offerData.message. The fallback offer
        // code, if any, is stored on the Invalid state.
        if (offerResponse != null && offerResponse.codeType == "DISCOUNT_CASHBACK_OFFER") {
            return when {
                // Status 701 produces NotApplied with its first boolean argument set to true,
                // whatever offerData.response says.
                offerResponse.offerData.statusCode == 701 -> OfferUsageState.NotApplied(
                    source, CurrentState.NOT_APPLIED, sourceForAnalytics,
                    offerResponse.offerData.code, offerResponse.offerData.message,
                    true, offerResponse, false
                )

                // Because this branch comes before the plain FAILURE branch, a failed offer that
                // lists allowed payment methods is kept as Applied.
                offerResponse.offerData.response == "FAILURE" && offerResponse.pgOfferAllowedPayment.isNullOrEmpty().not() -> OfferUsageState.Applied(
                    source, CurrentState.APPLIED, sourceForAnalytics,
                    offerResponse.offerData.code, offerResponse.offerData.message,
                    null, offerResponse
                )

                offerResponse.offerData.response == "FAILURE" -> OfferUsageState.Invalid(
                    source, CurrentState.INVALID, sourceForAnalytics,
                    offerResponse.offerData.code,
                    offerResponse.cashBackData?.firstOrNull()?.message ?: offerResponse.offerData.message,
                    offerResponse.fallBackOffer?.offerData?.offerCode,
                    offerResponse
                )

                else -> OfferUsageState.Applied(
                    source, CurrentState.APPLIED, sourceForAnalytics,
                    offerResponse.offerData.code, offerResponse.offerData.message,
                    null, offerResponse
                )
            }
        }

        // Reached only when the code type is not DISCOUNT_CASHBACK_OFFER. Here the first cashback
        // entry, not offerData, decides the state, and a null cashback message becomes an empty
        // string.
        if (offerResponse != null && offerResponse.cashBackData?.firstOrNull() != null) {
            val cashBack = offerResponse.cashBackData?.first()
            return when {
                cashBack?.statusCode == 701 -> OfferUsageState.NotApplied(
                    source, CurrentState.NOT_APPLIED, sourceForAnalytics,
                    cashBack?.code!!, cashBack.message ?: "",
                    true, offerResponse, false
                )

                cashBack?.response == "SUCCESS" -> OfferUsageState.Applied(
                    source, CurrentState.APPLIED, sourceForAnalytics,
                    cashBack?.code!!, cashBack.message ?: "",
                    null, offerResponse
                )

                cashBack?.response == "FAILURE" && offerResponse.pgOfferAllowedPayment.isNullOrEmpty().not() -> OfferUsageState.Applied(
                    source, CurrentState.APPLIED, sourceForAnalytics,
                    cashBack?.code!!, cashBack.message ?: "",
                    null, offerResponse
                )

                cashBack?.response == "FAILURE" -> OfferUsageState.Invalid(
                    source, CurrentState.INVALID, sourceForAnalytics,
                    cashBack?.code!!, cashBack.message ?: "",
                    offerResponse.fallBackOffer?.offerData?.offerCode,
                    offerResponse
                )

                // The first cashback entry has neither status 701 nor SUCCESS or FAILURE. A base
                // that already held an offer becomes Removed with that offer's code; an Initial
                // base stays Initial with the pre-fill code.
                currentOfferUsageState !is OfferUsageState.Initial -> OfferUsageState.Removed(
                    source, CurrentState.REMOVED, sourceForAnalytics,
                    currentOfferUsageState.offerCode!!
                )

                else -> OfferUsageState.Initial(
                    source, CurrentState.INITIAL, sourceForAnalytics, offerCodeToPreFill
                )
            }
        }

        // General rules for responses without cashback entries, and for a null response. Only the
        // SUCCESS branch passes walletMessage into Applied.
        return when {
            offerResponse != null && offerResponse.offerData.statusCode == 701 -> OfferUsageState.NotApplied(
                source, CurrentState.NOT_APPLIED, sourceForAnalytics,
                offerResponse.offerData.code, offerResponse.offerData.message,
                true, offerResponse, false
            )

            offerResponse != null && offerResponse.offerData.response == "SUCCESS" -> OfferUsageState.Applied(
                source, CurrentState.APPLIED, sourceForAnalytics,
                offerResponse.offerData.code, offerResponse.offerData.message,
                offerResponse.walletMessage, offerResponse
            )

            // Passes offerResponse by name and leaves the wallet message parameter at its default,
            // unlike the SUCCESS branch above.
            offerResponse != null && offerResponse.offerData.response == "FAILURE" && offerResponse.pgOfferAllowedPayment.isNullOrEmpty().not() -> OfferUsageState.Applied(
                source, CurrentState.APPLIED, sourceForAnalytics,
                offerResponse.offerData.code, offerResponse.offerData.message,
                offerResponse = offerResponse
            )

            offerResponse != null && offerResponse.offerData.response == "FAILURE" -> OfferUsageState.Invalid(
                source, CurrentState.INVALID, sourceForAnalytics,
                offerResponse.offerData.code,
                offerResponse.cashBackData?.firstOrNull()?.message ?: offerResponse.offerData.message,
                offerResponse.fallBackOffer?.offerData?.offerCode,
                offerResponse
            )

            // A null response with a base that held an offer means the offer was dropped. For
            // example, a previously Applied code with no response becomes Removed with that same
            // code.
            offerResponse == null && currentOfferUsageState !is OfferUsageState.Initial -> OfferUsageState.Removed(
                source, CurrentState.REMOVED, sourceForAnalytics,
                currentOfferUsageState.offerCode!!
            )

            else -> OfferUsageState.Initial(
                source, CurrentState.INITIAL, sourceForAnalytics, offerCodeToPreFill
            )
        }
    }

    /**
     * Returns the formatted saved amount for an offer response. Whenever a first cashback entry
     * exists, its value is used in preference to offerData.value. Without one, offerData.value is
     * formatted. A null response or null offerData gives an empty string.
     */
    fun getSavedAmount(response: OfferResponse?): String {
        if (response?.codeType == "DISCOUNT_CASHBACK_OFFER" && response.offerData.response == "SUCCESS" &&
            response.cashBackData.isNullOrEmpty().not() && response.cashBackData?.first()?.response == "SUCCESS"
        ) {
            return CurrencyUtils.getFormattedFareWithCurrencySymbolWithoutDecimals(
                response.cashBackData?.first()?.value!!
            )
        }
        return if (response?.cashBackData?.firstOrNull() != null) {
            CurrencyUtils.getFormattedFareWithCurrencySymbolWithoutDecimals(
                response?.cashBackData?.first()?.value!!
            )
        } else if (response?.offerData != null) {
            CurrencyUtils.getFormattedFareWithCurrencySymbolWithoutDecimals(response.offerData.value)
        } else {
            ""
        }
    }

    /**
     * Builds the savings title and subtitle for the order summary. Null means nothing to show: the
     * total discount is not positive and there is no positive first cashback. The branches run
     * from the most savings parts (red deal, offer and cashback) to the fewest. Only the branches
     * that combine two or more parts set a title, formatted from totalDiscount. For example, a red
     * deal, a successful offer with value 50 and cashback 30 give a title from the total discount
     * and the subtitle "displayText redDeal + CODE (50 + cashback text)". All amounts are
     * formatted with the currency symbol and no decimals.
     */
    fun getTotalAmountSavedTextCommon(
        response: OrderInfoResponse,
        resourceRepository: ResourceRepository,
    ): Pair<String?, String>? {
        val firstCashBack = response.offerResponse?.cashBackData?.firstOrNull()
        // Cashback counts only when the list is non-empty and its first entry has a positive
        // value; later branches rely on this to use first()!! safely.
        val hasCashBack = response.offerResponse?.cashBackData.isNullOrEmpty().not() &&
                firstCashBack?.value != null && firstCashBack.value > 0.0
        // A zero total discount with positive cashback still continues, so cashback-only orders
        // still get text.
        if (response.orderFareSplitResponse.totalDiscount <= 0.0 && !hasCashBack) {
            return null
        }
        val subTitle = StringBuilder()
        val redDealDiscount = response.redDealDiscount
        // A red deal needs both a positive discount and non-blank display text; this guarantees
        // the display text and discount that the red-deal branches read with !!.
        val isRedDealApplied = redDealDiscount != null && redDealDiscount > 0.0 &&
                !response.displayText.isNullOrBlank()
        val isOfferSuccess = response.offerResponse?.offerData?.response == "SUCCESS"
        val offerValue = response.offerResponse?.offerData?.value ?: 0.0
        val hasOfferValue = offerValue > 0.0

        var title: String? = null
        // Red deal, offer value and cashback all present: the offer value and cashback are grouped
        // in parentheses after the red deal amount.
        if (isRedDealApplied && isOfferSuccess && hasOfferValue && hasCashBack) {
            title = resourceRepository.getString(
                R.string.saved_template,
                CurrencyUtils.getFormattedFareWithCurrencySymbolWithoutDecimals(
                    response.orderFareSplitResponse.totalDiscount, false
                )
            )
            subTitle.append(response.displayText)
            subTitle.append(" ")
            subTitle.append(
                CurrencyUtils.getFormattedFareWithCurrencySymbolWithoutDecimals(response.redDealDiscount!!, false)
            )
            subTitle.append(" + ")
            subTitle.append(response.offerResponse?.offerData?.code)
            subTitle.append(" (")
            subTitle.append(CurrencyUtils.getFormattedFareWithCurrencySymbolWithoutDecimals(offerValue, false))
            subTitle.append(" + ")
            subTitle.append(
                resourceRepository.getString(
                    R.string.cashback_template,
                    CurrencyUtils.getFormattedFareWithCurrencySymbolWithoutDecimals(
                        response.offerResponse?.cashBackData?.first()!!.value, false
                    )
                )
            )
            subTitle.append(")")
        } else if (!isRedDealApplied && isOfferSuccess && hasOfferValue && hasCashBack) {
            // No red deal: the subtitle reads as code applied, value off, plus the cashback text,
            // with the "off" label lowercased.
            title = resourceRepository.getString(
                R.string.saved_template,
                CurrencyUtils.getFormattedFareWithCurrencySymbolWithoutDecimals(
                    response.orderFareSplitResponse.totalDiscount, false
                )
            )
            subTitle.append(response.offerResponse?.offerData?.code)
            subTitle.append(" ")
            subTitle.append(resourceRepository.getString(R.string.applied))
            subTitle.append(" ")
            subTitle.append(CurrencyUtils.getFormattedFareWithCurrencySymbolWithoutDecimals(offerValue, false))
            subTitle.append(" ")
            subTitle.append(resourceRepository.getString(R.string.off).lowercase())
            subTitle.append(" + ")
            subTitle.append(
                resourceRepository.getString(
                    R.string.cashback_template,
                    CurrencyUtils.getFormattedFareWithCurrencySymbolWithoutDecimals(
                        response.offerResponse?.cashBackData?.first()!!.value, false
                    )
                )
            )
        } else if (isRedDealApplied && isOfferSuccess && hasOfferValue) {
            // Red deal plus offer value without cashback: the subtitle lists the deal amount, then
            // the applied code and offer value.
            title = resourceRepository.getString(
                R.string.saved_template,
                CurrencyUtils.getFormattedFareWithCurrencySymbolWithoutDecimals(
                    response.orderFareSplitResponse.totalDiscount, false
                )
            )
            subTitle.append(response.displayText)
            subTitle.append(" ")
            subTitle.append(
                CurrencyUtils.getFormattedFareWithCurrencySymbolWithoutDecimals(response.redDealDiscount!!, false)
            )
            subTitle.append(" + ")
            subTitle.append(response.offerResponse?.offerData?.code)
            subTitle.append(" ")
            subTitle.append(resourceRepository.getString(R.string.applied))
            subTitle.append(" ")
            subTitle.append(CurrencyUtils.getFormattedFareWithCurrencySymbolWithoutDecimals(offerValue, false))
        } else if (!isRedDealApplied && isOfferSuccess && hasOfferValue) {
            // Offer value alone gets no title; the saved text is placed between ## markers after a
            // bullet separator.
            subTitle.append(response.offerResponse?.offerData?.code)
            subTitle.append(" ")
            subTitle.append(resourceRepository.getString(R.string.applied))
            subTitle.append(" \u2219 ##")
            subTitle.append(
                resourceRepository.getString(
                    R.string.saved_template,
                    CurrencyUtils.getFormattedFareWithCurrencySymbolWithoutDecimals(offerValue, false)
                )
            )
            subTitle.append("##")
        } else if (isRedDealApplied && isOfferSuccess && hasCashBack) {
            // Red deal plus a cashback-only offer: the cashback text follows a bullet separator
            // rather than a plus sign.
            title = resourceRepository.getString(
                R.string.saved_template,
                CurrencyUtils.getFormattedFareWithCurrencySymbolWithoutDecimals(
                    response.orderFareSplitResponse.totalDiscount, false
                )
            )
            subTitle.append(response.displayText)
            subTitle.append(" ")
            subTitle.append(
                CurrencyUtils.getFormattedFareWithCurrencySymbolWithoutDecimals(response.redDealDiscount!!, false)
            )
            subTitle.append(" + ")
            subTitle.append(response.offerResponse?.offerData?.code)
            subTitle.append(" ")
            subTitle.append(resourceRepository.getString(R.string.applied))
            subTitle.append(" \u2219 ")
            subTitle.append(
                resourceRepository.getString(
                    R.string.cashback_template,
                    CurrencyUtils.getFormattedFareWithCurrencySymbolWithoutDecimals(
                        response.offerResponse?.cashBackData?.first()!!.value, false
                    )
                )
            )
        } else if (!isRedDealApplied && isOfferSuccess && hasCashBack) {
            // Cashback-only offer without a red deal: the title stays null and the subtitle is the
            // applied code and the cashback text.
            subTitle.append(response.offerResponse?.offerData?.code)
            subTitle.append(" ")
            subTitle.append(resourceRepository.getString(R.string.applied))
            subTitle.append(" \u2219 ")
            val cashBack = response.offerResponse?.cashBackData?.first()
            subTitle.append(
                resourceRepository.getString(
                    R.string.cashback_template,
                    CurrencyUtils.getFormattedFareWithCurrencySymbolWithoutDecimals(cashBack!!.value, false)
                )
            )
        } else if (isRedDealApplied && !response.displayText.isNullOrBlank()) {
            // Red deal without a successful offer: the deal text is followed by the red-deal
            // saving between ## markers, and the title stays null.
            subTitle.append(resourceRepository.getString(R.string.deal_applied, response.displayText!!))
            subTitle.append(" \u2219 ##")
            subTitle.append(
                resourceRepository.getString(
                    R.string.saved_template,
                    CurrencyUtils.getFormattedFareWithCurrencySymbolWithoutDecimals(response.redDealDiscount!!, false)
                )
            )
            subTitle.append("##")
        } else {
            // Every remaining case, such as cashback present while the offer did not succeed, gets
            // one sentence built from the total discount and a null title.
            subTitle.append(
                resourceRepository.getString(R.string.you_are_saving) + " " +
                        CurrencyUtils.getFormattedFareWithCurrencySymbolWithoutDecimals(
                            response.orderFareSplitResponse.totalDiscount, false
                        ) + " " + resourceRepository.getString(R.string.on_ticket)
            )
        }
        return Pair(title, subTitle.toString())
    }

    /**
     * Builds the single savings line for this layout, using the formatter's default overload
     * rather than passing false. A best price order always gets a best price message. Its amount
     * appears only when the total discount is positive and isBestPriceRb is set; otherwise the
     * generic best price string is used. Later checks run only for orders without best price.
     */
    fun getTotalAmountSavedTextIntl(
        response: OrderInfoResponse,
        resourceRepository: ResourceRepository,
    ): String? {
        if (response.isBestPrice) {
            if (response.orderFareSplitResponse.totalDiscount > 0.0 && response.isBestPriceRb) {
                return resourceRepository.getString(R.string.best_price_applied) + " " +
                        CurrencyUtils.getFormattedFareWithCurrencySymbolWithoutDecimals(
                            response.orderFareSplitResponse.totalDiscount
                        ) + " " + resourceRepository.getString(R.string.saved)
            }
            return resourceRepository.getString(R.string.you_got_bp)
        }
        if (response.offerResponse?.codeType == "DISCOUNT_CASHBACK_OFFER" &&
            response.offerResponse?.offerData?.response == "SUCCESS" &&
            response.offerResponse?.cashBackData.isNullOrEmpty().not() &&
            response.offerResponse?.cashBackData?.first()?.response == "SUCCESS"
        ) {
            // A successful cashback offer gets a sentence with the total discount and the received
            // cashback value; the result ends with a trailing space.
            return StringBuilder()
                .append(resourceRepository.getString(R.string.you_saving)).append(' ')
                .append(
                    CurrencyUtils.getFormattedFareWithCurrencySymbolWithoutDecimals(
                        response.orderFareSplitResponse.totalDiscount
                    )
                ).append(' ')
                .append(resourceRepository.getString(R.string.on_ticket)).append(". ")
                .append(
                    resourceRepository.getString(
                        R.string.cashback_received,
                        CurrencyUtils.getFormattedFareWithCurrencySymbolWithoutDecimals(
                            response.offerResponse?.cashBackData?.first()!!.value
                        )
                    )
                ).append(' ')
                .toString()
        }
        // Any other response with a cashback entry returns the server's message for that entry as
        // is, which may itself be null.
        return if (response.offerResponse?.cashBackData?.firstOrNull() != null) {
            response.offerResponse?.cashBackData?.get(0)?.message
        } else if (response.orderFareSplitResponse.totalDiscount > 0.0) {
            resourceRepository.getString(R.string.you_are_saving) + " " +
                    CurrencyUtils.getFormattedFareWithCurrencySymbolWithoutDecimals(
                        response.orderFareSplitResponse.totalDiscount
                    ) + " " + resourceRepository.getString(R.string.on_ticket)
        } else {
            null
        }
    }

    /**
     * Rebuilds the deal highlight state from the order response. The first copy passes six values
     * by position, so it depends on the order of DealHighLightState's constructor parameters. The
     * exhausted hot-deal UI is then worked out and stored in the existing UI state. Three early
     * returns keep that UI state unchanged; otherwise a when picks an icon and texts from the hot
     * deal and other nitro deal counts, then best price, then red promo.
     */
    fun getUpdatedDealHighLightState(
        dealHighLightState: PaymentScreenOfferState.DealHighLightState,
        response: OrderInfoResponse,
        paymentOfferResponse: PaymentOfferResponse?,
        resourceRepository: ResourceRepository,
        isSpecialCampaign: Boolean,
        isNitroFlowAndType: Pair<Boolean, Int>?,
        isRedPromo: Boolean = false,
        totalAmountSavedText: String? = null,
    ): PaymentScreenOfferState.DealHighLightState {
        val dealHighLightStateNew = dealHighLightState.copy(
            isNitroFlowAndType?.first ?: false,
            response.isNitroRoute ?: false,
            response.isNitroRedDealApplied ?: false,
            isSpecialCampaign,
            isNitroFlowAndType?.second,
            response.redDealBreakupV2,
        )

        // The nitro message triple is refreshed only on nitro routes; otherwise any triple already
        // held in the state is kept by the copy.
        val newHighLightAndHotDealsState = if (dealHighLightStateNew.isNitroRoute) {
            dealHighLightStateNew.copy(
                highlightNitroMessage = Triple(response.redDealBreakupV2 ?: emptyMap(), response.isNitroRoute ?: false, response.isNitroRedDealApplied ?: false)
            )
        } else {
            dealHighLightStateNew
        }

        // The exhausted-deal banner needs the exhausted flag, the count-based check and a nitro
        // type of 1. When any one fails, hotDealUiState is null and a banner from an earlier state
        // is cleared.
        val hotDealUiState = if (newHighLightAndHotDealsState.isHotDealsExhausted && newHighLightAndHotDealsState.isHotDealExhaustedBasedOnCount() && isNitroFlowAndType?.second == 1) {
            var hotDealsExhaustedMessage: String? = null
            val eligibleOffers = paymentOfferResponse?.eligibleOffers
            if (eligibleOffers.isNullOrEmpty().not()) {
                val offerCode = paymentOfferResponse?.eligibleOffers
                    ?.firstOrNull()?.offerCode
                val discountPercent = paymentOfferResponse?.eligibleOffers
                    ?.firstOrNull()?.discountPer
                // The subtitle names the first eligible offer and its discount percent, joining
                // trimmed string pieces with single spaces. It stays null when either value is
                // missing or there are no eligible offers.
                hotDealsExhaustedMessage = if (offerCode != null && discountPercent != null) {
                    (resourceRepository.getString(R.string.payments_offers_hot_deals_gone_1).trim()
                            + " " + offerCode + " "
                            + resourceRepository.getString(R.string.payments_offers_hot_deals_gone_2)
                        .trim() + " "
                            + discountPercent.toString() + " "
                            + resourceRepository.getString(R.string.payments_offers_hot_deals_gone_3)
                        .trim())
                } else {
                    null
                }
            }

            PaymentScreenOfferState.DealHighLightState.HotDealUiState(
                title = "All seats at hot deal are gone!",
                subTitle = hotDealsExhaustedMessage,
            )
        } else {
            null
        }

        val newUiStateDealHighLightState = newHighLightAndHotDealsState.copy(
            dealHighLightUIState = newHighLightAndHotDealsState.dealHighLightUIState.copy(
                hotDealUiState = hotDealUiState
            )
        )

        // A null triple passes both comparisons with false, so these early returns fire only for a
        // triple that is actually set.
        if (newUiStateDealHighLightState.highlightNitroMessage?.second == false) {
            return newUiStateDealHighLightState
        }
        if (newUiStateDealHighLightState.highlightNitroMessage?.third == false && newUiStateDealHighLightState.hotDealsCount == 0) {
            return newUiStateDealHighLightState
        }
        if (newUiStateDealHighLightState.isSpecialCampaign) {
            return newUiStateDealHighLightState
        }
        val otherNitroDealsCount = newUiStateDealHighLightState.otherNitroDealsCount
        val hotDealsCount = newUiStateDealHighLightState.hotDealsCount
        return when {
            // Only hot deal seats: one seat uses the single-seat string, and more seats read, for
            // example, "All 3" followed by the plural seat text for 3.
            hotDealsCount > 0 && otherNitroDealsCount == 0 -> {
                newUiStateDealHighLightState.copy(
                    dealHighLightUIState = DealHighLightState.DealHighLightUIState(
                        R.drawable.ic_logo_hotdeals,
                        null,
                        resourceRepository.getString(R.string.pay_now_),
                        if (hotDealsCount == 1) {
                            resourceRepository.getString(R.string.payments_hot_deals_single_seat)
                        } else {
                            "All $hotDealsCount " + resourceRepository
                                .getQuantityString(
                                    R.plurals.hot_deal_seats_text, hotDealsCount,
                                )
                        },
                        hotDealUiState
                    )
                )
            }

            // Any other nitro deals take this branch even when hot deal seats exist, showing both
            // counts with their plural texts, such as "0 …" for no hot deal seats.
            otherNitroDealsCount > 0 -> {
                newUiStateDealHighLightState.copy(
                    dealHighLightUIState = DealHighLightState.DealHighLightUIState(
                        R.drawable.ic_logo_hotdeals,
                        null,
                        "$hotDealsCount " + resourceRepository
                            .getQuantityString(
                                R.plurals.hot_deal_seats_text, hotDealsCount
                            ),
                        "$otherNitroDealsCount " + resourceRepository
                            .getQuantityString(
                                R.plurals.other_deal_seats_text, otherNitroDealsCount
                            ),
                        hotDealUiState
                    )
                )
            }

            // With no deal counts, best price shows the caller's saved-amount text beside the best
            // price icon.
            response.isBestPrice -> {
                newUiStateDealHighLightState.copy(
                    dealHighLightUIState = DealHighLightState.DealHighLightUIState(
                        R.drawable.ic_best_price,
                        null,
                        totalAmountSavedText,
                        null,
                        hotDealUiState
                    )
                )
            }

            // Not a red promo: every field but the hot-deal banner is cleared.
            !isRedPromo -> {
                newUiStateDealHighLightState.copy(
                    dealHighLightUIState = DealHighLightState.DealHighLightUIState(
                        null,
                        null,
                        null,
                        null,
                        hotDealUiState
                    )
                )
            }

            else -> {
                newUiStateDealHighLightState.copy(
                    dealHighLightUIState = DealHighLightState.DealHighLightUIState(
                        R.drawable.promo_red_deal,
                        null,
                        totalAmountSavedText,
                        null,
                        hotDealUiState
                    )
                )
            }
        }
    }

    /**
     * Refreshes payment instruments after an offer response. With no allowed payment methods,
     * including a null response, only the instrument list is refreshed. With allowed methods, a
     * full refresh is sent only if the applied offer is instrument-specific; otherwise nothing is
     * dispatched.
     */
    fun handlePgOfferCase(
        paymentScreenOfferState: PaymentScreenOfferState,
        offerResponse: OfferResponse?,
        subItemType: String,
        itemUuid: String,
        dispatch: (Action) -> Unit,
    ) {
        if (offerResponse?.pgOfferAllowedPayment.isNullOrEmpty()) {
            dispatch(
                RedPayPaymentInstrumentAction.RefreshPaymentInstrumentStatesAction(isRefreshOnlyPaymentInstruments = true)
            )
        } else if (offerResponse?.pgOfferAllowedPayment.isNullOrEmpty().not()) {
            if (paymentScreenOfferState.appliedOfferUsageState?.isPaymentInstrumentSpecificOffer == true) {
                dispatch(
                    RedPayPaymentInstrumentAction.RefreshPaymentInstrumentStatesAction()
                )
            }
        }
    }

    /**
     * Handles a tap on an offer, toggling it between applied and removed. The base state is the
     * current offer, else the applied offer when both its source and code match, else a new
     * Initial state. For example, with applied offer A and a tap on A from the same source, the
     * Applied base becomes Removed and is verified. From a different source the base is Initial
     * and becomes Applying, so the toast below is shown instead.
     */
    fun handleUpdateOfferAction(
        offerId: String, source: OfferUsageState.Source, sourceForAnalytics: String,
        paymentScreenOfferState: PaymentScreenOfferState,
        resourceRepository: ResourceRepository,
        dispatch: (Action) -> Unit,
    ) {
        var currentOffer: OfferUsageState? = paymentScreenOfferState.currentOfferUsageState

        if (currentOffer == null) {
            currentOffer =
                if (paymentScreenOfferState.appliedOfferUsageState?.source == source && paymentScreenOfferState.appliedOfferUsageState.code == offerId) {
                    paymentScreenOfferState.appliedOfferUsageState
                } else {
                    OfferUsageState.Initial(
                        offerSource = source,
                        currentOfferState = CurrentState.INITIAL,
                        offerSourceForAnalytics = sourceForAnalytics,
                        code = offerId
                    )
                }
        }

        var offerSource = source
        // The source may be overridden from the offer list's display style: a code listed in a
        // SCREEN list becomes DYNAMIC, and in a RADIO list only the first item's code becomes
        // PREFERRED.
        if (paymentScreenOfferState.paymentOfferResponseDataState.data?.displayStyle == "SCREEN" && paymentScreenOfferState.offerItems?.containsKey(
                offerId
            ) == true
        ) {
            offerSource = OfferUsageState.Source.DYNAMIC
        } else if (paymentScreenOfferState.paymentOfferResponseDataState.data?.displayStyle == "RADIO" && paymentScreenOfferState.offerItems?.values?.firstOrNull()?.offerCode == offerId) {
            offerSource = OfferUsageState.Source.PREFERRED
        }

        // Inside this block, isCodeAssociatedWithPaymentInstruments and code are read from the
        // base offer state.
        with(currentOffer) {
            val stateEvent = when (this) {
                is OfferUsageState.Applied -> OfferUsageState.Removed(
                    offerSource, CurrentState.REMOVED, sourceForAnalytics, offerId
                )

                is OfferUsageState.Applying -> this
                is OfferUsageState.Initial, is OfferUsageState.Removed -> OfferUsageState.Applying(
                    offerSource, CurrentState.APPLYING, sourceForAnalytics, offerId
                )

                is OfferUsageState.Invalid -> OfferUsageState.Applying(
                    offerSource, CurrentState.APPLYING, sourceForAnalytics, offerId
                )

                is OfferUsageState.NotApplied -> {
                    // A not-applied offer tied to payment instruments is removed using its own
                    // code rather than offerId; any other not-applied offer is applied again.
                    if (isCodeAssociatedWithPaymentInstruments) {
                        OfferUsageState.Removed(
                            offerSource, CurrentState.REMOVED, sourceForAnalytics, code
                        )
                    } else {
                        OfferUsageState.Applying(
                            offerSource, CurrentState.APPLYING, sourceForAnalytics, offerId
                        )
                    }
                }
            }

            // An Applying result for the already applied code, including an existing Applying
            // state kept unchanged, only shows a toast, so no verify action goes out.
            if (stateEvent is OfferUsageState.Applying && offerId == paymentScreenOfferState.appliedOfferUsageState?.code) {
                dispatch(
                    PaymentUiAction.ShowToastAction(
                        resourceRepository.getString(
                            R.string.offer_applied_already, offerId
                        )
                    )
                )
            } else {
                dispatch(OfferAction.VerifyOfferAction(stateEvent))
            }
        }
    }

    /**
     * True only when the bus data carries a campaign whose isValid is true; null bus data or a
     * null campaign gives false.
     */
    fun shouldShowRedDealPromo(busData: BusData?): Boolean {
        return busData?.rBPCampaign?.isValid == true
    }

    /**
     * Shows the feedback for a new offer outcome. An Applied offer whose code differs from the
     * applied one opens the success screen. An Invalid PREFERRED offer opens the failure dialog
     * when no offer is in APPLIED state. An Invalid DYNAMIC offer only shows a toast. Other
     * states, such as an Invalid STATIC offer, show nothing here.
     */
    fun showOfferResultDialogIfRequired(
        paymentScreenOfferState: PaymentScreenOfferState,
        offerUsageState: OfferUsageState,
        dispatch: (Action) -> Unit,
    ) {
        if (offerUsageState is OfferUsageState.Applied && paymentScreenOfferState.appliedOfferUsageState?.offerCode != offerUsageState.offerCode) {
            val oldOfferCode =
                if (offerUsageState.code != paymentScreenOfferState.appliedOfferUsageState?.offerCode) {
                    paymentScreenOfferState.appliedOfferUsageState?.offerCode
                } else null
            // For a cashback offer with entries, the saved total adds the first cashback value to
            // the offer value. For example, an offer value of 100 with cashback 50 shows 150.
            val totalSavedAmount =
                if (offerUsageState.offerResponse.isCashBackOffer && offerUsageState.offerResponse.cashBackData?.isNotEmpty() == true) {
                    val cbAmount = offerUsageState.offerResponse.cashBackData?.first()!!.value
                    (offerUsageState.offerResponse.offerData.value + cbAmount)
                } else {
                    offerUsageState.offerResponse.offerData.value
                }
            // Any open dialog is dismissed before the success screen when the current offer came
            // from the DYNAMIC source.
            if (paymentScreenOfferState.currentOfferUsageState?.source == OfferUsageState.Source.DYNAMIC) {
                dispatch(
                    RedPayNavigateAction.DismissDialogAction
                )
            }
            // A zero total produces no success screen, though the dialog may already have been
            // dismissed.
            if (totalSavedAmount > 0) {
                dispatch(
                    PaymentUiAction.ShowFullScreenUiAction(
                        fullScreenData = FullScreenViewData.OfferScreenSuccessData(
                            offerCode = offerUsageState.code,
                            amountSaved = CurrencyUtils.getFormattedFareWithCurrencySymbolWithoutDecimals(
                                totalSavedAmount
                            ),
                            oldOfferCode = oldOfferCode
                        )
                    )
                )
            }
        } else if (offerUsageState is OfferUsageState.Invalid &&
            paymentScreenOfferState.appliedOfferUsageState?.currentState != CurrentState.APPLIED &&
            offerUsageState.source == OfferUsageState.Source.PREFERRED
        ) {
            if (paymentScreenOfferState.appliedOfferUsageState?.currentState != CurrentState.APPLIED) {
                dispatch(
                    OfferAction.ShowOfferFailureDialogAction(
                        offerCode = offerUsageState.code, message = offerUsageState.errorMessage
                    )
                )
            }
        } else if (offerUsageState is OfferUsageState.Invalid
            && offerUsageState.source == OfferUsageState.Source.DYNAMIC
        ) {
            dispatch(
                PaymentUiAction.ShowToastAction(message = offerUsageState.errorMessage)
            )
        }
    }

    /**
     * Asks for sign-in only for a NotApplied state with requireSignIn set; every other state is
     * ignored.
     */
    fun showSignInDialogIfRequired(
        offerUsageState: OfferUsageState, dispatch: (Action) -> Unit,
    ) {
        (offerUsageState as? OfferUsageState.NotApplied)?.apply {
            if (requireSignIn) {
                dispatch(
                    PaymentNavigateAction.ShowSignInDialogAction(
                        requestCode = 1001
                    )
                )
            }
        }
    }

    /**
     * Updates the offer item's button to match the offer state. APPLIED shows uppercase remove
     * text with a success border. APPLYING shows applying text, disables the button and uses the
     * info border. Every other state shows apply with the info border. The default values describe
     * the look used for items that are not the current offer. An offer without a code is sent with
     * an empty id.
     */
    fun updateOfferItem(
        offerUsageState: OfferUsageState,
        resourceRepository: ResourceRepository,
        dispatch: (Action) -> Unit,
    ) {
        val title: String = when (offerUsageState.currentState) {
            CurrentState.INITIAL, CurrentState.INVALID, CurrentState.REMOVED, CurrentState.NOT_APPLIED -> resourceRepository.getString(
                R.string.apply_caps
            )

            CurrentState.APPLYING -> resourceRepository.getString(R.string.applying_caps)
            CurrentState.APPLIED -> resourceRepository.getString(R.string.remove)
                .uppercase()
        }
        val clickable = offerUsageState.currentState != CurrentState.APPLYING

        val stateBorderColor =
            if (offerUsageState.currentState == CurrentState.APPLIED) {
                RColor.SUCCESS
            } else {
                RColor.INFO
            }
        dispatch(
            OfferAction.UpdateOfferItemAction(
                offerId = offerUsageState.offerCode ?: "",
                buttonText = title,
                isButtonEnabled = clickable,
                backgroundColor = RColor.BACKGROUND,
                strokeColor = stateBorderColor,
                defaultButtonText = resourceRepository.getString(R.string.apply_caps),
                defaultBackgroundColor = RColor.FULLWHITE,
                defaultStrokeColor = RColor.INFO
            )
        )
    }
}
