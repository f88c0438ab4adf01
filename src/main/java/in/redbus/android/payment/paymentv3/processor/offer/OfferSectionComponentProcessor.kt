/*
 * Turns a PaymentScreenOfferState snapshot into the OfferComponentState that the payment screen's
 * offer section renders. That state has four parts: a sign-in variant, a dynamic offer banner, a
 * preferred offer card and a static coupon entry, plus a flag for the divider between them. Each
 * offer part looks for a usage state tagged with its own source, checking the applied state before
 * the current one. It then maps that usage state to a display variant built from string and colour
 * resources. Parts with no matching usage state either fall back to the previous component state
 * or build a default. The static part and the divider flag are derived from the results of the
 * other parts, so the order of calls matters.
 */
package `in`.redbus.android.payment.paymentv3.processor.offer

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import com.lorralin.core.utils.data.FeatureConfig
import com.lorralin.core.utils.data.MemCache

import `in`.redbus.android.R
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.payment.paymentv3.data.OfferComponentState
import `in`.redbus.android.payment.paymentv3.data.screenstates.PaymentScreenOfferState
import `in`.redbus.android.util.AuthUtils

import java.util.Objects

/**
 * Holds no state of its own; every result comes from the arguments and from the BookingDataStore,
 * AuthUtils and MemCache singletons read at call time.
 */
object OfferSectionComponentProcessor {

    private val TAG = "OFFER_COMP_PRO"

    /**
     * Sign-in, dynamic and preferred states are built first because the static state needs all
     * three to decide its default expansion, and the divider state needs the preferred state.
     */
    fun getOfferComponentState(paymentScreenOfferState: PaymentScreenOfferState, resourceRepository: ResourceRepository, isUserSignedIn:Boolean, featureConfig: FeatureConfig): OfferComponentState {
        Objects.toString(paymentScreenOfferState.currentOfferUsageState)
        Objects.toString(paymentScreenOfferState.appliedOfferUsageState)
        val signInState = getSignInState(isUserSignedIn)
        val dynamicOfferState = getDynamicOfferState(paymentScreenOfferState, resourceRepository)
        val preferredOfferState = getPreferredOfferState(paymentScreenOfferState, resourceRepository)
        val staticOfferState = getStaticOfferState(paymentScreenOfferState, dynamicOfferState, preferredOfferState, signInState, resourceRepository)
        val orState = getOrState(isUserSignedIn, preferredOfferState)
        // True only when AuthUtils reports a user type other than "RETURNING" and the cached
        // feature config has showPaymentScreenTrustMarkers off; the value is read from MemCache,
        // not from the featureConfig argument, and is passed on as showTrustMarkers.
        val showViewMoreNudge = AuthUtils.getUserType() != "RETURNING" &&
                !MemCache.getFeatureConfig().showPaymentScreenTrustMarkers
        return OfferComponentState(
            signInState = signInState,
            dynamicOfferState = dynamicOfferState,
            preferredOfferState = preferredOfferState,
            staticOfferState = staticOfferState,
            orState = orState,
            showTrustMarkers = showViewMoreNudge
        )
    }

    /**
     * A signed-in user is always SignedInState; a user who is not signed in is GuestState only
     * inside the nitro flow reported by BookingDataStore, and Unknown otherwise.
     */
    private fun getSignInState(isUserSignedIn: Boolean): OfferComponentState.SignInState {
        return if(isUserSignedIn){
            OfferComponentState.SignInState.SignedInState
        } else if (!isUserSignedIn && BookingDataStore.getInstance().isNitroFlow()) {
            OfferComponentState.SignInState.GuestState
        }else OfferComponentState.SignInState.Unknown
    }

    private fun getDynamicOfferState(
        paymentScreenOfferState: PaymentScreenOfferState,
        resourceRepository: ResourceRepository
    ): OfferComponentState.DynamicOfferState {
        // The applied usage state wins over the current one when both are tagged DYNAMIC; if only
        // the current one is DYNAMIC, for example applied STATIC and current DYNAMIC, the current
        // one is used.
        val offerUsageState = when {
            paymentScreenOfferState.appliedOfferUsageState?.source ==
                    PaymentScreenOfferState.OfferUsageState.Source.DYNAMIC -> paymentScreenOfferState.appliedOfferUsageState
            paymentScreenOfferState.currentOfferUsageState?.source ==
                    PaymentScreenOfferState.OfferUsageState.Source.DYNAMIC -> paymentScreenOfferState.currentOfferUsageState
            else -> null
        }
        Objects.toString(offerUsageState?.source)
        Objects.toString(offerUsageState?.currentState)
        return offerUsageState?.let { usageState ->
            when (usageState) {
                is PaymentScreenOfferState.OfferUsageState.Initial, is PaymentScreenOfferState.OfferUsageState.Applying,
                is PaymentScreenOfferState.OfferUsageState.Invalid,
                is PaymentScreenOfferState.OfferUsageState.NotApplied, is PaymentScreenOfferState.OfferUsageState.Removed -> {
                    // Every non-applied usage state, including Applying, shows the same "view and
                    // apply" showcase text.
                    OfferComponentState.DynamicOfferState.Showcase(
                        title = resourceRepository.getString(R.string.view_apply),
                        subTitle =
                        SpannableString(resourceRepository.getString(R.string.offer_inside))
                    )
                }
                is PaymentScreenOfferState.OfferUsageState.Applied -> {
                    // The saved amount is formatted into the you_saved string, and the primary
                    // colour is applied from the first place that amount appears in the text
                    // through to the end of the string.
                    val savedOn = OfferProcessor.getSavedAmount(usageState.offerResponse)
                    val saving =
                        resourceRepository.getString(R.string.you_saved, savedOn)
                    val spannableString = SpannableString(saving)
                    val start = saving.indexOf(savedOn)
                    spannableString.setSpan(
                        ForegroundColorSpan(
                            resourceRepository.getColor(R.color.primaryColor)
                        ), start,
                        spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    // The title needs offerCode to be non-null here; a DYNAMIC Applied state
                    // without one throws at the !! operator.
                    OfferComponentState.DynamicOfferState.Applied(
                        title = resourceRepository.getString(R.string.offer_applied, usageState.offerCode!!),
                        subTitle = spannableString,
                        code = usageState.code,
                        source = usageState.source
                    )
                }
            }
        }
            ?: run {
                // Reached only when neither usage state is tagged DYNAMIC. The dynamic banner is
                // rebuilt only when a dynamic offer is available and the payment offer response
                // asks for the "SCREEN" display style.
                val dynamicOfferResponse = paymentScreenOfferState.paymentOfferResponse
                if (paymentScreenOfferState.isDynamicOfferAvailable &&
                    dynamicOfferResponse?.displayStyle == "SCREEN") {
                    //IF AUTO APPLIED AND NOTHING APPLIED,SHOW AUTO APPLIED
                    if(paymentScreenOfferState.appliedOfferUsageState != null){
                        // At this point the applied usage state belongs to another source, yet the
                        // banner still shows it as applied. The title is built from code rather
                        // than offerCode, unlike the DYNAMIC Applied branch above.
                        val savedOn = OfferProcessor.getSavedAmount(paymentScreenOfferState.appliedOfferUsageState!!.offerResponse)
                        val saving = resourceRepository.getString(R.string.you_saved, savedOn)
                        val spannableString = SpannableString(saving)
                        val start = saving.indexOf(savedOn)
                        spannableString.setSpan(ForegroundColorSpan(resourceRepository.getColor(R.color.primaryColor)), start, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                        return OfferComponentState.DynamicOfferState.Applied(
                            title = resourceRepository.getString(R.string.offer_applied, paymentScreenOfferState.appliedOfferUsageState!!.code),
                            subTitle = spannableString,
                            code = paymentScreenOfferState.appliedOfferUsageState!!.code,
                            source = paymentScreenOfferState.appliedOfferUsageState!!.source
                        )
                    }
                }
                // This repeats the check above and is reached only when nothing is applied, so an
                // available "SCREEN" dynamic offer with no applied offer falls back to the
                // showcase text.
                if (paymentScreenOfferState.isDynamicOfferAvailable &&
                    dynamicOfferResponse?.displayStyle == "SCREEN") {
                    return OfferComponentState.DynamicOfferState.Showcase(
                        title = resourceRepository.getString(R.string.view_apply),
                        subTitle = resourceRepository.getString(R.string.offer_inside)
                            .let { SpannableString(it) }
                    )
                }
                // When the "SCREEN" conditions fail, the dynamic state from the previous
                // OfferComponentState is returned unchanged.
                paymentScreenOfferState.offerComponentState.dynamicOfferState
            }

    }


    private fun getPreferredOfferState(paymentScreenOfferState: PaymentScreenOfferState, resourceRepository: ResourceRepository): OfferComponentState.PreferredOfferState {
        // The same applied-before-current choice as for the dynamic state, here filtered on the
        // PREFERRED source.
        val offerUsageState = when {
            paymentScreenOfferState.appliedOfferUsageState?.source ==
                    PaymentScreenOfferState.OfferUsageState.Source.PREFERRED -> paymentScreenOfferState.appliedOfferUsageState
            paymentScreenOfferState.currentOfferUsageState?.source ==
                    PaymentScreenOfferState.OfferUsageState.Source.PREFERRED -> paymentScreenOfferState.currentOfferUsageState
            else -> null
        }
        return offerUsageState?.let { usageState ->
            when (usageState) {
                is PaymentScreenOfferState.OfferUsageState.Initial, is PaymentScreenOfferState.OfferUsageState.Invalid,
                is PaymentScreenOfferState.OfferUsageState.NotApplied, is PaymentScreenOfferState.OfferUsageState.Removed -> {
                    // The card always describes the first value of offerItems; the map must be
                    // non-null and non-empty, or this throws.
                    val item = paymentScreenOfferState.offerItems!!.values.first()
                    // The Showcase, Applied and Applying cards differ only in button text and
                    // colours. Showcase and Applying use white with a very light grey stroke,
                    // while Applied uses frosted mint with an ocean green stroke and a REMOVE
                    // button.
                    OfferComponentState.PreferredOfferState.Showcase(
                        offerId = item.id,
                        title = item.offerCode,
                        subTitle = SpannableString(item.description),
                        buttonText = resourceRepository.getString(R.string.apply_caps),
                        backgroundColor = resourceRepository.getColor(R.color.white),
                        strokeColor = resourceRepository.getColor(R.color.very_light_grey),
                        termsAndConditions = item.termsAndConditions
                    )
                }
                is PaymentScreenOfferState.OfferUsageState.Applied -> {
                    val item = paymentScreenOfferState.offerItems!!.values.first()
                    OfferComponentState.PreferredOfferState.Applied(
                        offerId = item.id,
                        title = item.offerCode,
                        subTitle = SpannableString(item.description),
                        buttonText = resourceRepository.getString(R.string.remove).uppercase(),
                        backgroundColor = resourceRepository.getColor(R.color.frosted_mint),
                        strokeColor = resourceRepository.getColor(R.color.oceanGreen),
                        termsAndConditions = item.termsAndConditions
                    )
                }
                is PaymentScreenOfferState.OfferUsageState.Applying -> {
                    val item = paymentScreenOfferState.offerItems!!.values.first()
                    OfferComponentState.PreferredOfferState.Applying(
                        offerId = item.id,
                        title = item.offerCode,
                        subTitle = SpannableString(item.description),
                        buttonText = resourceRepository.getString(R.string.applying_caps).uppercase(),
                        backgroundColor = resourceRepository.getColor(R.color.white),
                        strokeColor = resourceRepository.getColor(R.color.very_light_grey),
                        termsAndConditions = item.termsAndConditions
                    )
                }
            }
        } ?: run {

            // Keep the current state unless items exist on a nitro route,
            // or a radio style offer is not showcased yet
            if ((paymentScreenOfferState.offerItems.isNullOrEmpty() || !paymentScreenOfferState.nitroState.isNitroRoute)
                &&
                (paymentScreenOfferState.paymentOfferResponse?.displayStyle != "RADIO" ||
                (paymentScreenOfferState.offerComponentState.preferredOfferState is
                        OfferComponentState.PreferredOfferState.Showcase))){
                // The previous preferred state is kept when both hold: items are missing or the
                // route is not nitro, and the display style is not "RADIO" or the card is already
                // a Showcase. For example, a nitro route with items fails the first part and falls
                // through to a fresh Showcase. A non-nitro "RADIO" offer whose current card is
                // Applied fails the second part and is likewise rebuilt as a Showcase.
                return paymentScreenOfferState.offerComponentState.preferredOfferState
            }

            // The first value of offerItems is again required, and is again read through the !!
            // operator.
            val item = paymentScreenOfferState.offerItems!!.values.first()
            OfferComponentState.PreferredOfferState.Showcase(
                offerId = item.id,
                title = item.offerCode,
                subTitle = SpannableString(item.description),
                buttonText = resourceRepository.getString(R.string.apply_caps),
                backgroundColor = resourceRepository.getColor(R.color.white),
                strokeColor = resourceRepository.getColor(R.color.very_light_grey),
                termsAndConditions = item.termsAndConditions
            )
        }
    }

    private fun getStaticOfferState(
        paymentScreenOfferState: PaymentScreenOfferState,
        dynamicOfferState: OfferComponentState.DynamicOfferState,
        preferredOfferState: OfferComponentState.PreferredOfferState,
        signInState: OfferComponentState.SignInState,
        resourceRepository: ResourceRepository
    ): OfferComponentState.StaticOfferState {
        // The expansion flag affects only the Initial results: it is true for guests, when both
        // the dynamic and preferred states are Initial, or when the screen state asks for the
        // section to be expanded by default. Every other static variant is forced open with
        // isExpanded set to true.
        var isStaticOfferSectionExpanded = signInState is OfferComponentState.SignInState.GuestState ||
                (dynamicOfferState is OfferComponentState.DynamicOfferState.Initial &&
                        preferredOfferState is OfferComponentState.PreferredOfferState.Initial) ||
                paymentScreenOfferState.isStaticOfferSectionExpandedByDefault
        // The applied-before-current choice again, filtered on the STATIC source.
        val offerUsageState = when {
            paymentScreenOfferState.appliedOfferUsageState?.source ==
                    PaymentScreenOfferState.OfferUsageState.Source.STATIC -> paymentScreenOfferState.appliedOfferUsageState
            paymentScreenOfferState.currentOfferUsageState?.source ==
                    PaymentScreenOfferState.OfferUsageState.Source.STATIC -> paymentScreenOfferState.currentOfferUsageState
            else -> null
        }
        Objects.toString(offerUsageState)
        return offerUsageState?.let { usageState ->
            when (usageState) {
                is PaymentScreenOfferState.OfferUsageState.Applied ->
                    OfferComponentState.StaticOfferState.Applied(
                        isExpanded = true,
                        buttonText = resourceRepository.getString(R.string.remove).uppercase(),
                        code = usageState.code,
                        message = SpannableString(usageState.message).apply {
                            // The whole success message is tinted greenish teal; the span runs
                            // from 0 to the message length, so an empty message gives an empty
                            // span.
                            setSpan(
                                ForegroundColorSpan(resourceRepository.getColor(R.color.greenish_teal)),
                                0,
                                usageState.message.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        })
                is PaymentScreenOfferState.OfferUsageState.Applying ->
                    OfferComponentState.StaticOfferState.Applying(
                        isExpanded = true,
                        buttonText = resourceRepository.getString(R.string.applying_caps).uppercase(),
                        code = usageState.code
                    )
                is PaymentScreenOfferState.OfferUsageState.Initial ->
                    OfferComponentState.StaticOfferState.Initial(
                        isExpanded = isStaticOfferSectionExpanded,
                        buttonText = resourceRepository.getString(R.string.apply_caps),
                        code = usageState.code,
                    )
                is PaymentScreenOfferState.OfferUsageState.Invalid ->
                    OfferComponentState.StaticOfferState.Invalid(
                        isExpanded = true,
                        buttonText = resourceRepository.getString(R.string.apply_caps),
                        code = usageState.code,
                        message = SpannableString(usageState.errorMessage).apply {
                            // The whole error message is tinted red in the same way, and the
                            // fallback offer code is passed through for the view to use.
                            setSpan(
                                ForegroundColorSpan(resourceRepository.getColor(R.color.red_color)),
                                0, usageState.errorMessage.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        },
                        fallbackOfferCode = usageState.fallbackOfferCode
                    )
                is PaymentScreenOfferState.OfferUsageState.NotApplied ->
                    OfferComponentState.StaticOfferState.NotApplied(
                        isExpanded = true,
                        buttonText = resourceRepository.getString(R.string.apply_caps),
                        code = usageState.code,
                        message = usageState.message,
                        requireSignIn = usageState.requireSignIn,
                        isCodeAssociatedWithPaymentInstruments = usageState.isCodeAssociatedWithPaymentInstruments
                    )
                is PaymentScreenOfferState.OfferUsageState.Removed ->
                    OfferComponentState.StaticOfferState.Removed(
                        isExpanded = true,
                        buttonText = resourceRepository.getString(R.string.apply_caps)
                    )
            }
        }
            ?: OfferComponentState.StaticOfferState.Initial(
                isExpanded = isStaticOfferSectionExpanded,
                buttonText = resourceRepository.getString(R.string.apply_caps),
                code = null
            )
    }

    /**
     * The divider depends only on sign-in and on the preferred card, which was computed earlier.
     */
    private fun getOrState(isUserSignedIn:Boolean, preferredOfferState: OfferComponentState.PreferredOfferState): OfferComponentState.OrState {
        // Not being signed in always gives ONLY_DIVIDER, whatever the preferred state is.
        return if (!isUserSignedIn) {
            OfferComponentState.OrState.ONLY_DIVIDER
        } else if (preferredOfferState is OfferComponentState.PreferredOfferState.Initial) {
            // A signed-in user with an Initial preferred card gets HIDE; any other preferred
            // variant, such as a Showcase or an Applied card, gives SHOW.
            OfferComponentState.OrState.HIDE
        } else {
            OfferComponentState.OrState.SHOW
        }
    }

}
