/*
 * Builds the payment screen's offer-section UI state from a PaymentScreenOfferState, with one
 * sub-state each for sign-in, the dynamic offer, the preferred offer, the static code entry and
 * the "or" divider. Each offer section picks its usage state by the same rule: the applied usage
 * state if its source matches the section, otherwise the current usage state if its source
 * matches, otherwise none. When nothing matches, the dynamic and preferred sections mostly reuse
 * the sub-state already stored in paymentScreenOfferState.offerComponentState, so results carry
 * over between calls, while the static section resets to Initial. The divider is derived from the
 * preferred result, so that result is computed first.
 */
package com.lorralin.feature.payment.domain.processor

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.base.ResourceRepository
import com.lorralin.core.entities.payment.reqres.PaymentOfferResponse
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.entities.states.OfferComponentState
import com.lorralin.feature.payment.entities.states.PaymentScreenOfferState

/**
 * Holds no mutable state; every input comes through parameters, except the feature flag that
 * getStaticOfferState reads from MemCache.
 */
object OfferSectionComponentProcessor {

    private val TAG = "OFFER_SEC_COM_PRO"

    /**
     * Only the first element of isNitroFlowAndType, the nitro-flow flag, is read here. Each call
     * rebuilds the whole OfferComponentState.
     */
    fun getOfferComponentState(
        paymentScreenOfferState: PaymentScreenOfferState,
        resourceRepository: ResourceRepository,
        isUserSignedIn: Boolean,
        isNitroFlowAndType: Pair<Boolean, Int?>
    ): OfferComponentState {
        val signInState = getSignInState(
            isUserSignedIn = isUserSignedIn,
            isNitroFlow = isNitroFlowAndType.first
        )
        val dynamicOfferState = getDynamicOfferState(
            paymentScreenOfferState = paymentScreenOfferState,
            resourceRepository = resourceRepository
        )
        val preferredOfferState = getPreferredOfferState(
            paymentScreenOfferState = paymentScreenOfferState,
            resourceRepository = resourceRepository
        )
        val staticOfferState = getStaticOfferState(
            paymentScreenOfferState = paymentScreenOfferState,
            dynamicOfferState = dynamicOfferState,
            preferredOfferState = preferredOfferState,
            signInState = signInState,
            resourceRepository = resourceRepository
        )
        // Depends on preferredOfferState from the step above, so the order of these calls matters.
        val orState = getOrState(
            isUserSignedIn = isUserSignedIn,
            preferredOfferState = preferredOfferState
        )
        return OfferComponentState(
            signInState = signInState,
            dynamicOfferState = dynamicOfferState,
            preferredOfferState = preferredOfferState,
            staticOfferState = staticOfferState,
            orState = orState
        )
    }

    private fun getSignInState(
        isUserSignedIn: Boolean,
        isNitroFlow: Boolean
    ): OfferComponentState.SignInState {
        // Branch order gives sign-in priority: a signed-in user in the nitro flow still gets
        // SignedInState. GuestState applies only when the user is not signed in and the flow is
        // nitro.
        return when {
            isUserSignedIn -> OfferComponentState.SignInState.SignedInState
            isNitroFlow -> OfferComponentState.SignInState.GuestState
            else -> OfferComponentState.SignInState.Unknown
        }
    }

    private fun getPreferredOfferState(
        paymentScreenOfferState: PaymentScreenOfferState,
        resourceRepository: ResourceRepository
    ): OfferComponentState.PreferredOfferState {
        // Selection rule: if appliedOfferUsageState has source PREFERRED it wins; otherwise
        // currentOfferUsageState is used if its source is PREFERRED. For example, applied STATIC
        // with current PREFERRED picks the current state, and applied STATIC with current DYNAMIC
        // gives null. The elvis branch runs when applied is null or neither state matched, and it
        // repeats the current-state check with the same outcome.
        val usedOfferUsageState = paymentScreenOfferState.appliedOfferUsageState?.let {
            if (it.source == PaymentScreenOfferState.OfferUsageState.Source.PREFERRED) {
                paymentScreenOfferState.appliedOfferUsageState!!
            } else {
                if (paymentScreenOfferState.currentOfferUsageState?.source == PaymentScreenOfferState.OfferUsageState.Source.PREFERRED)
                    paymentScreenOfferState.currentOfferUsageState!!
                else null
            }
        } ?: paymentScreenOfferState.currentOfferUsageState?.let {
            if (it.source == PaymentScreenOfferState.OfferUsageState.Source.PREFERRED) paymentScreenOfferState.currentOfferUsageState!! else null
        }
        return usedOfferUsageState?.let {
            when {
                it is PaymentScreenOfferState.OfferUsageState.Applied -> {
                    // offerItems must be non-null and non-empty here, or the !! or first() throws.
                    // Only the first offer item is ever shown in the preferred section.
                    val offerCode = paymentScreenOfferState.offerItems!!.values.first()
                    // offerValue is the app currency symbol, a space, then the value read from
                    // appliedOfferUsageState, even when the selected state came from
                    // currentOfferUsageState.
                    OfferComponentState.PreferredOfferState.Applied(
                            offerId = offerCode.id,
                            title = offerCode.offerCode,
                            subTitle = offerCode.description,
                            buttonText = resourceRepository.getString(R.string.remove).uppercase(),
                            backgroundColor = RColor.ALWAYSWHITE,
                            0,
                            termsAndConditions = offerCode.termsAndConditions,
                            offerValue = "${AppUtils.getAppCurrencyUnicode()} ${paymentScreenOfferState.appliedOfferUsageState?.offerResponse?.offerData?.value}"
                    )
                }
                // While applying, the same first offer item is shown with an uppercased applying
                // label in place of the remove label.
                it is PaymentScreenOfferState.OfferUsageState.Applying -> {
                    val offerCode = paymentScreenOfferState.offerItems!!.values.first()
                    OfferComponentState.PreferredOfferState.Applying(
                            offerId = offerCode.id,
                            title = offerCode.offerCode,
                            subTitle = offerCode.description,
                            buttonText = resourceRepository.getString(R.string.applying_caps).uppercase(),
                            backgroundColor = RColor.ALWAYSWHITE,
                            0,
                            termsAndConditions = offerCode.termsAndConditions
                    )
                }
                // These four usage states all render the same Showcase with an apply button.
                // Unlike remove and applying, the apply label is not uppercased.
                it is PaymentScreenOfferState.OfferUsageState.Invalid
                        || it is PaymentScreenOfferState.OfferUsageState.Initial
                        || it is PaymentScreenOfferState.OfferUsageState.NotApplied
                        || it is PaymentScreenOfferState.OfferUsageState.Removed -> {
                    val offerCode = paymentScreenOfferState.offerItems!!.values.first()
                    OfferComponentState.PreferredOfferState.Showcase(
                            offerId = offerCode.id,
                            title = offerCode.offerCode,
                            subTitle = offerCode.description,
                            buttonText = resourceRepository.getString(R.string.apply_caps),
                            termsAndConditions = offerCode.termsAndConditions
                    )
                }
                else -> {
                    // Reached only for an OfferUsageState subtype not listed in the branches
                    // above.
                    throw NoWhenBranchMatchedException()
                }
            }
        } ?: run {
            // Fallback when no usage state has source PREFERRED. A fresh Showcase is built only
            // when offer items exist and the response style is "RADIO". In every other case the
            // previously stored preferred state is returned unchanged.
            if (!paymentScreenOfferState.offerItems.isNullOrEmpty()) {
                paymentScreenOfferState.paymentOfferResponseDataState.data.let {
                    // data must be null or a PaymentOfferResponse for this cast to succeed. A null
                    // response makes the style check false, so the stored state is kept.
                    if ((it as PaymentOfferResponse?)?.displayStyle == "RADIO") {
                        paymentScreenOfferState.offerComponentState.preferredOfferState.let { offerComponentState ->
                            if (offerComponentState !is OfferComponentState.PreferredOfferState.Showcase) {
                                val offerCode = paymentScreenOfferState.offerItems!!.values.first()
                                // This return leaves getPreferredOfferState directly with the new
                                // Showcase. An already stored Showcase is returned as is, so its
                                // contents are not rebuilt from the current first item.
                                return OfferComponentState.PreferredOfferState.Showcase(
                                        offerId = offerCode.id,
                                        title = offerCode.offerCode,
                                        subTitle = offerCode.description,
                                        buttonText = resourceRepository.getString(R.string.apply_caps),
                                        termsAndConditions = offerCode.termsAndConditions
                                )
                            } else {
                                offerComponentState
                            }
                        }
                    } else {
                        // The response style is not "RADIO", so the preferred section keeps
                        // whatever it showed before.
                        paymentScreenOfferState.offerComponentState.preferredOfferState
                    }
                }
            } else {
                // With no offer items there is nothing to showcase, so the stored preferred state
                // carries over, whatever kind it is.
                paymentScreenOfferState.offerComponentState.preferredOfferState
            }
        }
    }

    private fun getOrState(
        isUserSignedIn: Boolean,
        preferredOfferState: OfferComponentState.PreferredOfferState,
    ): OfferComponentState.OrState {
        // Signed in with a preferred state that is not Initial (for example Applied or Showcase)
        // gives SHOW. Any user who is not signed in gets HIDE, whatever the preferred state.
        return if (isUserSignedIn && preferredOfferState !is OfferComponentState.PreferredOfferState.Initial)
            OfferComponentState.OrState.SHOW
        else
            OfferComponentState.OrState.HIDE
    }

    private fun getDynamicOfferState(
        paymentScreenOfferState: PaymentScreenOfferState,
        resourceRepository: ResourceRepository
    ): OfferComponentState.DynamicOfferState {
        // Same selection rule as the preferred section, but matching Source.DYNAMIC.
        val usedOfferUsageState = paymentScreenOfferState.appliedOfferUsageState?.let {
            if (it.source == PaymentScreenOfferState.OfferUsageState.Source.DYNAMIC)
                paymentScreenOfferState.appliedOfferUsageState!!
            else {
                if (paymentScreenOfferState.currentOfferUsageState?.source == PaymentScreenOfferState.OfferUsageState.Source.DYNAMIC)
                    paymentScreenOfferState.currentOfferUsageState!!
                else null
            }
        } ?: paymentScreenOfferState.currentOfferUsageState?.let {
            if (it.source == PaymentScreenOfferState.OfferUsageState.Source.DYNAMIC)
                paymentScreenOfferState.currentOfferUsageState!!
            else null
        }

        return usedOfferUsageState?.let {
            when (it) {
                is PaymentScreenOfferState.OfferUsageState.Applied -> {
                    // The saved amount is formatted into the you_saved text. The span then starts
                    // at the first occurrence of that amount and runs to the end of the text, so
                    // any characters after the amount are covered too.
                    val savedAmount = OfferProcessor.getSavedAmount(
                            it.offerResponse
                    )
                    val text = resourceRepository.getString(R.string.you_saved, savedAmount)
                    val spannableString = SpannableString(text)
                    val colorStartIndex = spannableString.indexOf(savedAmount, ignoreCase = false)
                    val colorSpan = ForegroundColorSpan(0)
                    spannableString.setSpan(colorSpan, colorStartIndex, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // This return leaves the function directly. The title needs a non-null
                    // offerCode on the applied state, and code and source are copied from it so
                    // the section can tell which offer and source it shows.
                    return OfferComponentState.DynamicOfferState.Applied(
                            title = resourceRepository.getString(
                                    R.string.offer_applied,
                                    it.offerCode!!
                            ),
                            subTitle = spannableString.toString(),
                            code = it.code,
                            source = it.source
                    )
                }
                is PaymentScreenOfferState.OfferUsageState.Initial,
                is PaymentScreenOfferState.OfferUsageState.NotApplied,
                is PaymentScreenOfferState.OfferUsageState.Applying,
                is PaymentScreenOfferState.OfferUsageState.Invalid,
                is PaymentScreenOfferState.OfferUsageState.Removed -> {
                    // All non-applied states show the same view-and-apply prompt. isLoading is
                    // true only for Applying, so an in-flight apply shows as a loading showcase
                    // rather than a separate state.
                    OfferComponentState.DynamicOfferState.Showcase(
                            title = resourceRepository.getString(R.string.view_apply),
                            subTitle = resourceRepository.getString(R.string.offer_inside),
                            isLoading = it is PaymentScreenOfferState.OfferUsageState.Applying
                    )
                }
                else -> {
                    throw NoWhenBranchMatchedException()
                }
            }
        } ?: run {
            // Reached only when neither the applied nor the current state has source DYNAMIC, so
            // an appliedOfferUsageState present here was applied through another section. With
            // dynamic offers available and the "SCREEN" style, the dynamic section still shows it
            // as applied, with the saved amount in payment_green. Its title is built from code
            // rather than offerCode.
            if (paymentScreenOfferState.isDynamicOfferAvailable &&
                    (paymentScreenOfferState.paymentOfferResponseDataState.data as PaymentOfferResponse?)?.displayStyle == "SCREEN" &&
                    paymentScreenOfferState.appliedOfferUsageState != null) {
                val savedAmount = OfferProcessor.getSavedAmount(
                        paymentScreenOfferState.appliedOfferUsageState!!.offerResponse
                )
                val text = resourceRepository.getString(R.string.you_saved, savedAmount)
                val spannableString = SpannableString(text)
                val colorStartIndex = spannableString.indexOf(savedAmount, ignoreCase = false)
                val colorSpan = ForegroundColorSpan(resourceRepository.getColor(R.color.payment_green))
                spannableString.setSpan(colorSpan, colorStartIndex, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                return OfferComponentState.DynamicOfferState.Applied(
                        title = resourceRepository.getString(
                                R.string.offer_applied,
                                paymentScreenOfferState.appliedOfferUsageState!!.code
                        ),
                        subTitle = spannableString.toString(),
                        code = paymentScreenOfferState.appliedOfferUsageState!!.code,
                        source = paymentScreenOfferState.appliedOfferUsageState!!.source
                )
            } else if (paymentScreenOfferState.isDynamicOfferAvailable &&
                    (paymentScreenOfferState.paymentOfferResponseDataState.data as PaymentOfferResponse?)?.displayStyle == "SCREEN") {
                // Dynamic offers are available in "SCREEN" style but nothing is applied, so the
                // prompt shows with isLoading left at its default.
                return OfferComponentState.DynamicOfferState.Showcase(
                        title = resourceRepository.getString(R.string.view_apply),
                        subTitle = resourceRepository.getString(R.string.offer_inside)
                )
            }
            // Any other case, such as a "RADIO" style or no dynamic offer, keeps the previously
            // stored dynamic state.
            paymentScreenOfferState.offerComponentState.dynamicOfferState
        }
    }

    private fun getStaticOfferState(
        paymentScreenOfferState: PaymentScreenOfferState,
        dynamicOfferState: OfferComponentState.DynamicOfferState,
        preferredOfferState: OfferComponentState.PreferredOfferState,
        signInState: OfferComponentState.SignInState,
        resourceRepository: ResourceRepository
    ): OfferComponentState.StaticOfferState {
        // This flag is used only as isExpanded for Initial, both in the matched branch and in the
        // fallback. Every other static state is always expanded.
        val isHidden = MemCache.getFeatureConfig().isPaymentHideApplyCodeEnabled
        // Same selection rule as the other sections, matching Source.STATIC.
        val usedOfferUsageState = paymentScreenOfferState.appliedOfferUsageState?.let {
            if (it.source == PaymentScreenOfferState.OfferUsageState.Source.STATIC)
                paymentScreenOfferState.appliedOfferUsageState!!
            else {
                if (paymentScreenOfferState.currentOfferUsageState?.source == PaymentScreenOfferState.OfferUsageState.Source.STATIC)
                    paymentScreenOfferState.currentOfferUsageState!!
                else null
            }
        }?: paymentScreenOfferState.currentOfferUsageState?.let {
            if (it.source == PaymentScreenOfferState.OfferUsageState.Source.STATIC)
                paymentScreenOfferState.currentOfferUsageState!!
            else null
        }

        // Each usage state maps to its own static view state. The message colour marks the
        // outcome: SUCCESS for Applied, DESTRUCTIVE for Invalid and PRIMARYTEXT for NotApplied.
        return usedOfferUsageState?.let {
            when (it) {
                is PaymentScreenOfferState.OfferUsageState.Applied -> {
                    // offerCategory is read from offerResponse.offerData, so an Applied state here
                    // carries a full offer response.
                    OfferComponentState.StaticOfferState.Applied(
                            isExpanded = true,
                            buttonText = resourceRepository.getString(R.string.remove).uppercase(),
                            code = it.code,
                            message = it.message,
                            messageColor = RColor.SUCCESS,
                            offerCategory = it.offerResponse.offerData.offerCategory
                    )
                }
                is PaymentScreenOfferState.OfferUsageState.Applying -> {
                    // Keeps the code being applied so the entry field still shows it while the
                    // request runs.
                    OfferComponentState.StaticOfferState.Applying(
                            isExpanded = true,
                            buttonText = resourceRepository.getString(R.string.applying_caps).uppercase(),
                            code = it.code
                    )
                }
                is PaymentScreenOfferState.OfferUsageState.Initial -> {
                    OfferComponentState.StaticOfferState.Initial(
                            isExpanded = isHidden,
                            buttonText = resourceRepository.getString(R.string.apply_caps),
                            code = it.code
                    )
                }
                is PaymentScreenOfferState.OfferUsageState.Invalid -> {
                    // Passes errorMessage through as the message, along with fallbackOfferCode so
                    // the view can offer an alternative code.
                    OfferComponentState.StaticOfferState.Invalid(
                            isExpanded = true,
                            buttonText = resourceRepository.getString(R.string.apply_caps),
                            code = it.code,
                            message = it.errorMessage,
                            messageColor = RColor.DESTRUCTIVE,
                            fallbackOfferCode = it.fallbackOfferCode
                    )
                }
                is PaymentScreenOfferState.OfferUsageState.NotApplied -> {
                    // requireSignIn and isCodeAssociatedWithPaymentInstruments pass straight
                    // through so the view can explain why the code was not applied.
                    OfferComponentState.StaticOfferState.NotApplied(
                            isExpanded = true,
                            buttonText = resourceRepository.getString(R.string.apply_caps),
                            code = it.code,
                            message = it.message,
                            messageColor = RColor.PRIMARYTEXT,
                            requireSignIn = it.requireSignIn,
                            isCodeAssociatedWithPaymentInstruments = it.isCodeAssociatedWithPaymentInstruments
                    )
                }
                is PaymentScreenOfferState.OfferUsageState.Removed -> {
                    // Removed carries no code, so the entry shows with only an apply button.
                    OfferComponentState.StaticOfferState.Removed(
                            isExpanded = true,
                            buttonText = resourceRepository.getString(R.string.apply_caps)
                    )
                }
                else -> {
                    throw NoWhenBranchMatchedException()
                }
            }
        } ?: run {
                // With no STATIC usage state the section resets to Initial with no code. Unlike
                // the dynamic and preferred sections, it never carries over the stored state.
                OfferComponentState.StaticOfferState.Initial(
                        isExpanded = isHidden,
                        buttonText = resourceRepository.getString(R.string.apply_caps),
                        code = null
                )
        }
    }

}
