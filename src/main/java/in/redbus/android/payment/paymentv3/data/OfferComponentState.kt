/*
 * Models the offer section of the payment screen as one immutable state built from separate
 * sub-states for sign-in, dynamic, preferred and static offers, plus a separator mode and a
 * trust-marker flag. Each variant of a sealed sub-state passes a
 * PaymentScreenOfferState.CurrentState up to its base type, so callers can read a coarse phase
 * from the base or match the variant to get its data. Calling copy replaces one sub-state and
 * keeps the others.
 */
package `in`.redbus.android.payment.paymentv3.data

import android.text.Spannable
import androidx.annotation.ColorInt
import com.alrovex.flywheel.State
import `in`.redbus.android.payment.paymentv3.data.screenstates.PaymentScreenOfferState

private const val TAG = "OFFER_COMP"

/**
 * By default every offer sub-state starts at its initial variant, and the static offer starts
 * collapsed with empty button text and no code.
 */
data class OfferComponentState(
    val signInState: SignInState = SignInState.Unknown,
    val dynamicOfferState: DynamicOfferState = DynamicOfferState.Initial,
    val preferredOfferState: PreferredOfferState = PreferredOfferState.Initial,
    val staticOfferState: StaticOfferState = StaticOfferState.Initial(isExpanded = false, buttonText = "", code = null),
    val orState: OrState = OrState.HIDE,
    val showTrustMarkers: Boolean = false
) : State {

    enum class OrState {
        SHOW,
        HIDE,
        ONLY_DIVIDER
    }

    /**
     * Each variant fixes the phase it reports. Initial and Showcase both report INITIAL, so only a
     * type check can tell them apart, while Applied reports APPLIED.
     */
    sealed class DynamicOfferState(val state: PaymentScreenOfferState.CurrentState) : State {
        object Initial : DynamicOfferState(PaymentScreenOfferState.CurrentState.INITIAL)

        data class Showcase(
            val title: String,
            val subTitle: Spannable
        ) : DynamicOfferState(PaymentScreenOfferState.CurrentState.INITIAL)

        data class Applied(
            val title: String,
            val subTitle: Spannable,
            val code: String,
            val source: PaymentScreenOfferState.OfferUsageState.Source
        ) : DynamicOfferState(PaymentScreenOfferState.CurrentState.APPLIED)
    }

    /**
     * offerCode is taken from the variant's offerId and is null only in Initial, so it shows
     * whether a preferred offer is present without matching the subtype.
     */
    sealed class PreferredOfferState(
        val offerCode: String?,
        val state: PaymentScreenOfferState.CurrentState
    ) {
        object Initial : PreferredOfferState(
            offerCode = null,
            state = PaymentScreenOfferState.CurrentState.INITIAL
        )

        /**
         * Showcase, Applying and Applied carry the same display fields and differ only in the
         * phase they pass up: INITIAL, APPLYING and APPLIED.
         */
        data class Showcase(
            val offerId: String,
            val title: String,
            val subTitle: Spannable,
            val buttonText: String,
            @ColorInt val backgroundColor: Int,
            @ColorInt val strokeColor: Int,
            val termsAndConditions: String?
        ) : PreferredOfferState(offerId, PaymentScreenOfferState.CurrentState.INITIAL)

        data class Applying(
            val offerId: String,
            val title: String,
            val subTitle: Spannable,
            val buttonText: String,
            @ColorInt val backgroundColor: Int,
            @ColorInt val strokeColor: Int,
            val termsAndConditions: String?
        ) : PreferredOfferState(offerId, PaymentScreenOfferState.CurrentState.APPLYING)

        data class Applied(
            val offerId: String,
            val title: String,
            val subTitle: Spannable,
            val buttonText: String,
            @ColorInt val backgroundColor: Int,
            @ColorInt val strokeColor: Int,
            val termsAndConditions: String?
        ) : PreferredOfferState(offerId, PaymentScreenOfferState.CurrentState.APPLIED)
    }

    /**
     * The base properties mirror each variant's isExpanded and buttonText, so the expand state and
     * button label can be read without matching the subtype. Every variant passes both values
     * explicitly.
     */
    sealed class StaticOfferState(
        val expanded: Boolean = false,
        val bText: String,
        val state: PaymentScreenOfferState.CurrentState
    ) : State {
        data class Initial(
            val isExpanded: Boolean,
            val buttonText: String,
            val code: String?
        ) : StaticOfferState(isExpanded, buttonText, PaymentScreenOfferState.CurrentState.INITIAL)

        data class Applying(
            val isExpanded: Boolean,
            val buttonText: String,
            val code: String
        ) : StaticOfferState(isExpanded, buttonText, PaymentScreenOfferState.CurrentState.APPLYING)

        /**
         * The message here is a plain String, while Applied and Invalid use a nullable Spannable.
         * Two flags record whether sign-in is required and whether the code is tied to payment
         * instruments.
         */
        data class NotApplied(
            val isExpanded: Boolean,
            val buttonText: String,
            val code: String,
            val message: String,
            val requireSignIn: Boolean,
            val isCodeAssociatedWithPaymentInstruments: Boolean
        ) : StaticOfferState(isExpanded, buttonText, PaymentScreenOfferState.CurrentState.NOT_APPLIED)

        data class Applied(
            val isExpanded: Boolean,
            val buttonText: String,
            val code: String,
            val message: Spannable?
        ) : StaticOfferState(isExpanded, buttonText, PaymentScreenOfferState.CurrentState.APPLIED)

        data class Invalid(
            val isExpanded: Boolean,
            val buttonText: String,
            val code: String,
            val message: Spannable?,
            val fallbackOfferCode: String?
        ) : StaticOfferState(isExpanded, buttonText, PaymentScreenOfferState.CurrentState.INVALID)

        /**
         * Removed keeps only the expand state and button label, with no code or message.
         */
        data class Removed(
            val isExpanded: Boolean,
            val buttonText: String
        ) : StaticOfferState(isExpanded, buttonText, PaymentScreenOfferState.CurrentState.REMOVED)
    }

    sealed interface SignInState : State {

        object Unknown : SignInState

        object GuestState : SignInState

        object SignedInState : SignInState
    }
}
