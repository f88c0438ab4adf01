/*
 * Immutable flywheel state for the payment screen's offer area, covering sign-in status, three
 * independent offer kinds and the "OR" divider between them. Each offer kind is a sealed hierarchy
 * whose subclasses pass a fixed PaymentScreenOfferState.CurrentState to their base class, so code
 * can compare progress across kinds through the shared state field without matching each subclass.
 * Updates are made by building a new subclass instance and copying it into OfferComponentState,
 * never by mutating fields.
 */
package com.lorralin.feature.payment.entities.states

import androidx.annotation.ColorRes
import com.alrovex.flywheel.State
import com.belvalix.rubi.ions.ui.theme.color.RColor

private const val TAG = "OFFER_COMP"

/**
 * A default instance describes a fresh component: sign-in Unknown, dynamic and preferred offers
 * Initial, the static offer collapsed with no code, and the OR divider hidden.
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

    /**
     * Unlike the dynamic and static hierarchies, this one does not implement State. offerCode is
     * null only for Initial; every other subclass forwards its offerId, so a non-null offerCode
     * means an offer is showcased, applying or applied. Showcase and Initial both report INITIAL,
     * so the state field alone cannot tell them apart. Only Applying and Applied carry colours.
     */
    sealed class PreferredOfferState(
        val offerCode: String?,
        val state: PaymentScreenOfferState.CurrentState,
    ) {
        /**
         * Implements [PreferredOfferState] with current state [PaymentScreenOfferState.CurrentState.INITIAL]
         */
        object Initial : PreferredOfferState(
            null,
            PaymentScreenOfferState.CurrentState.INITIAL
        )

        /**
         * Implements [PreferredOfferState] with current state [PaymentScreenOfferState.CurrentState.INITIAL]
         */
        data class Showcase(
            val offerId: String,
            val title: String,
            val subTitle: String,
            val buttonText: String,
            val termsAndConditions: String?,
        ) : PreferredOfferState(
            offerId,
            PaymentScreenOfferState.CurrentState.INITIAL
        )

        /**
         * Implements [PreferredOfferState] with current state [PaymentScreenOfferState.CurrentState.APPLYING]
         */
        data class Applying(
            val offerId: String,
            val title: String,
            val subTitle: String,
            val buttonText: String,
            val backgroundColor: RColor,
            @ColorRes val strokeColor: Int,
            val termsAndConditions: String?,
        ) : PreferredOfferState(
            offerId,
            PaymentScreenOfferState.CurrentState.APPLYING
        )

        /**
         * Implements [PreferredOfferState] with current state [PaymentScreenOfferState.CurrentState.APPLIED]
         */
        data class Applied(
            val offerId: String,
            val title: String,
            val subTitle: String,
            val buttonText: String,
            val backgroundColor: RColor,
            @ColorRes val strokeColor: Int,
            val termsAndConditions: String?,
            val offerValue: String?
        ) : PreferredOfferState(
            offerId,
            PaymentScreenOfferState.CurrentState.APPLIED
        )
    }

    /**
     * Has no APPLYING or failure variant, so it moves from INITIAL (Initial or Showcase) straight
     * to APPLIED. Showcase shows its own progress through isLoading, which defaults to false.
     * Applied keeps the applied code and its usage source.
     */
    sealed class DynamicOfferState(
        val state: PaymentScreenOfferState.CurrentState,
    ) : State {
        /**
         * Implements [DynamicOfferState] with current state [PaymentScreenOfferState.CurrentState.INITIAL]
         */
        object Initial : DynamicOfferState(PaymentScreenOfferState.CurrentState.INITIAL)

        /**
         * Implements [DynamicOfferState] with current state [PaymentScreenOfferState.CurrentState.INITIAL]
         */
        data class Showcase(
            val title: String,
            val subTitle: String,
            val isLoading: Boolean = false
        ) : DynamicOfferState(PaymentScreenOfferState.CurrentState.INITIAL)

        /**
         * Implements [DynamicOfferState] with current state [PaymentScreenOfferState.CurrentState.APPLIED]
         */
        data class Applied(
            val title: String,
            val subTitle: String,
            val code: String,
            val source: PaymentScreenOfferState.OfferUsageState.Source
        ) : DynamicOfferState(PaymentScreenOfferState.CurrentState.APPLIED)
    }

    /**
     * Each of the six subclasses passes its isExpanded and buttonText up as expanded and bText, so
     * the base and subclass fields always hold the same values. None of them passes isActive, so
     * it stays true for every variant. code is nullable only in Initial, and Removed has no code
     * at all. Invalid can carry a fallbackOfferCode, and NotApplied records whether sign-in is
     * required and whether the code is tied to payment instruments.
     */
    sealed class StaticOfferState(
        val expanded: Boolean = false,
        val bText: String,
        val state: PaymentScreenOfferState.CurrentState,
        val isActive: Boolean? = true
    ) : State {

        /**
         * Implements [StaticOfferState] with current state [PaymentScreenOfferState.CurrentState.INITIAL]
         */
        data class Initial(
            val isExpanded: Boolean,
            val buttonText: String,
            val code: String?
        ) : StaticOfferState(isExpanded, buttonText, PaymentScreenOfferState.CurrentState.INITIAL)

        /**
         * Implements [StaticOfferState] with current state [PaymentScreenOfferState.CurrentState.APPLYING]
         */
        data class Applying(
            val isExpanded: Boolean,
            val buttonText: String,
            val code: String
        ) : StaticOfferState(isExpanded, buttonText, PaymentScreenOfferState.CurrentState.APPLYING)

        /**
         * Implements [StaticOfferState] with current state [PaymentScreenOfferState.CurrentState.APPLIED]
         */
        data class Applied(
            val isExpanded: Boolean,
            val buttonText: String,
            val code: String,
            val message: String?,
            val messageColor: RColor?,
            val offerCategory: String? = null
        ) : StaticOfferState(isExpanded, buttonText, PaymentScreenOfferState.CurrentState.APPLIED)

        /**
         * Implements [StaticOfferState] with current state [PaymentScreenOfferState.CurrentState.REMOVED]
         */
        data class Removed(
            val isExpanded: Boolean,
            val buttonText: String
        ) : StaticOfferState(isExpanded, buttonText, PaymentScreenOfferState.CurrentState.REMOVED)

        /**
         * Implements [StaticOfferState] with current state [PaymentScreenOfferState.CurrentState.INVALID]
         */
        data class Invalid(
            val isExpanded: Boolean,
            val buttonText: String,
            val code: String,
            val message: String?,
            val messageColor: RColor?,
            val fallbackOfferCode: String?
        ) : StaticOfferState(isExpanded, buttonText, PaymentScreenOfferState.CurrentState.INVALID)

        /**
         * Implements [StaticOfferState] with current state [PaymentScreenOfferState.CurrentState.NOT_APPLIED]
         */
        data class NotApplied(
            val isExpanded: Boolean,
            val buttonText: String,
            val code: String,
            val message: String?,
            val messageColor: RColor?,
            val requireSignIn: Boolean,
            val isCodeAssociatedWithPaymentInstruments: Boolean
        ) : StaticOfferState(
            isExpanded,
            buttonText,
            PaymentScreenOfferState.CurrentState.NOT_APPLIED
        )

    }

    /**
     * Controls the separator drawn between offer sections; a new component starts at HIDE, and
     * ONLY_DIVIDER is a third option between fully shown and hidden.
     */
    enum class OrState {
        /**
         * Indicates that "OR" state is in [SHOW]
         */
        SHOW,

        /**
         * Indicates that "OR" state is in [HIDE]
         */
        HIDE,

        /**
         * Indicates that "OR" state is in [ONLY_DIVIDER]
         */
        ONLY_DIVIDER
    }

    /**
     * A new component starts as Unknown until a signed-in or guest result is copied in.
     */
    sealed interface SignInState : State {
        /**
         * Indicate that user is in signed-in state
         */
        object SignedInState : SignInState

        /**
         * Indicate that user is in guest state
         */
        object GuestState : SignInState

        /**
         * Indicate that the user login state is unknown
         */
        object Unknown : SignInState
    }
}
