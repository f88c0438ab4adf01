/*
 * Holds the state of the payment screen's offer section: sign-in status, a dynamic offer, a
 * preferred offer, a typed static offer code, and how the "or" separator appears. Each offer kind
 * is a sealed hierarchy whose subclasses pass a fixed CurrentState phase up to their base class.
 * Callers can therefore read the phase, and for static offers the expansion and button text,
 * without matching on the subclass. All fields are vals, so a change means building a new
 * instance, for example with the data class copy.
 */
package com.lorralin.payment.entities.states

import androidx.annotation.ColorRes
import com.alrovex.flywheel.State
import com.lorralin.payment.entities.states.PaymentScreenOfferState.CurrentState
import com.lorralin.payment.entities.states.PaymentScreenOfferState.OfferUsageState.Source

/**
 * Defaults describe a blank section: sign-in unknown, every offer Initial, the static offer
 * collapsed with empty button text and no code, and the separator hidden.
 */
data class OfferComponentState(
    val signInState: SignInState = SignInState.Unknown,
    val dynamicOfferState: DynamicOfferState = DynamicOfferState.Initial,
    val preferredOfferState: PreferredOfferState = PreferredOfferState.Initial,
    val staticOfferState: StaticOfferState = StaticOfferState.Initial(
        isExpanded = false,
        buttonText = "",
        code = null
    ),
    val orState: OrState = OrState.HIDE
) : State {

    enum class OrState {
        SHOW,
        HIDE,
        ONLY_DIVIDER
    }

    /**
     * SignInState is a plain interface rather than sealed, so a when over it needs an else branch.
     */
    interface SignInState : State {
        object Unknown : SignInState
        object GuestState : SignInState
        object SignedInState : SignInState
    }

    /**
     * Showcase reports CurrentState.INITIAL just like Initial, so state alone cannot tell them
     * apart; check the subclass type instead.
     */
    sealed class DynamicOfferState(val state: CurrentState) : State {
        object Initial : DynamicOfferState(state = CurrentState.INITIAL)
        data class Showcase(val title: String, val subTitle: String) : DynamicOfferState(state = CurrentState.INITIAL)
        data class Applied(
            val title: String,
            val subTitle: String,
            val code: String,
            val source: Source
        ) : DynamicOfferState(state = CurrentState.APPLIED)
    }

    /**
     * offerCode is null only for Initial; every other subclass forwards its offerId, so a non-null
     * offerCode means an offer is known.
     */
    sealed class PreferredOfferState(
        val offerCode: String?,
        val state: CurrentState
    ) {
        object Initial : PreferredOfferState(
            offerCode = null,
            state = CurrentState.INITIAL
        )

        data class Showcase(
            val offerId: String,
            val title: String,
            val subTitle: String,
            val buttonText: String,
            @ColorRes val backgroundColor: Int,
            @ColorRes val strokeColor: Int,
            val termsAndConditions: String?
        ) : PreferredOfferState(
            offerCode = offerId,
            state = CurrentState.INITIAL
        )

        /**
         * Applying and Applied carry the same fields as Showcase, so moving between these phases
         * keeps the displayed content and changes only the reported state.
         */
        data class Applying(
            val offerId: String,
            val title: String,
            val subTitle: String,
            val buttonText: String,
            @ColorRes val backgroundColor: Int,
            @ColorRes val strokeColor: Int,
            val termsAndConditions: String?
        ) : PreferredOfferState(
            offerCode = offerId,
            state = CurrentState.APPLYING
        )

        data class Applied(
            val offerId: String,
            val title: String,
            val subTitle: String,
            val buttonText: String,
            @ColorRes val backgroundColor: Int,
            @ColorRes val strokeColor: Int,
            val termsAndConditions: String?
        ) : PreferredOfferState(
            offerCode = offerId,
            state = CurrentState.APPLIED
        )
    }

    /**
     * expanded and bText mirror each subclass's isExpanded and buttonText, so code holding the
     * base type can read them without casting. Every subclass here passes isActive = true.
     */
    sealed class StaticOfferState(
        val expanded: Boolean = false,
        // Button text of the current state, kept apart from the subclasses' own buttonText
        val bText: String,
        val state: CurrentState,
        val isActive: Boolean? = true,
    ) : State {
        /**
         * code is nullable only here; Applying, Applied, NotApplied and Invalid require a code,
         * and Removed has none.
         */
        data class Initial(
            val isExpanded: Boolean,
            val buttonText: String,
            val code: String?,
        ) : StaticOfferState(
            expanded = isExpanded,
            bText = buttonText,
            state = CurrentState.INITIAL,
            isActive = true
        )

        data class Applying(
            val isExpanded: Boolean,
            val buttonText: String,
            val code: String,
        ) : StaticOfferState(
            expanded = isExpanded,
            bText = buttonText,
            state = CurrentState.APPLYING,
            isActive = true
        )

        data class Applied(
            val isExpanded: Boolean,
            val buttonText: String,
            val code: String,
            val message: String?,
            @ColorRes val messageColor: Int?,
        ) : StaticOfferState(
            expanded = isExpanded,
            bText = buttonText,
            state = CurrentState.APPLIED,
            isActive = true
        )

        /**
         * Besides the message, this phase records whether applying needs sign-in and whether the
         * code is tied to payment instruments.
         */
        data class NotApplied(
            val isExpanded: Boolean,
            val buttonText: String,
            val code: String,
            val message: String?,
            @ColorRes val messageColor: Int?,
            val requireSignIn: Boolean,
            val isCodeAssociatedWithPaymentInstruments: Boolean
        ) : StaticOfferState(
            expanded = isExpanded,
            bText = buttonText,
            state = CurrentState.NOT_APPLIED,
            isActive = true
        )

        /**
         * fallbackOfferCode is optional and may be null even when the entered code is invalid.
         */
        data class Invalid(
            val isExpanded: Boolean,
            val buttonText: String,
            val code: String,
            val message: String?,
            @ColorRes val messageColor: Int?,
            val fallbackOfferCode: String?
        ) : StaticOfferState(
            expanded = isExpanded,
            bText = buttonText,
            state = CurrentState.INVALID,
            isActive = true
        )

        /**
         * Removed keeps only expansion and button text, dropping any code and message.
         */
        data class Removed(
            val isExpanded: Boolean,
            val buttonText: String,
        ) : StaticOfferState(
            expanded = isExpanded,
            bText = buttonText,
            state = CurrentState.REMOVED,
            isActive = true
        )
    }
}
