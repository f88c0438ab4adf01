package `in`.redbus.android.payment.paymentv3.data.actions

import androidx.compose.runtime.internal.StabilityInferred
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.EventAction
import `in`.redbus.android.data.objects.payments.v3.PaymentOfferResponse
import `in`.redbus.android.payment.paymentv3.data.screenstates.PaymentScreenOfferState
import java.util.HashMap

/**
 * Sealed, so every payment screen action is declared here and a `when` over it can be exhaustive
 * without an else branch.
 */
sealed interface PaymentScreenAction : Action {

    // *************************************************************************************
    //  : Offer related actions
    // *************************************************************************************

    sealed interface OfferAction : PaymentScreenAction {
        /**
         * offerItems is nullable, so handlers must check for null.
         */
        @StabilityInferred(parameters = 0)
        data class OffersLoadedAction(
            val paymentOfferResponse: PaymentOfferResponse,
            val offerItems: Map<String, PaymentScreenOfferState.OfferItem>?,
            val isDynamicOfferAvailable: Boolean,
            val isNitroRedDealApplied: Boolean,
            val isHotDealsExhausted: Boolean,
            ) : OfferAction

        /**
         * Grouping these three under one sealed subtype lets a handler match any response to a
         * gateway-specific offer error in one branch.
         */
        sealed interface PgSpecificOfferErrorAction : OfferAction {
            @StabilityInferred(parameters = 0)
            object RemoveCardAction : PgSpecificOfferErrorAction

            @StabilityInferred(parameters = 0)
            object RemoveCouponAction : PgSpecificOfferErrorAction

            @StabilityInferred(parameters = 0)
            object ProceedDirectlyToPayAction : PgSpecificOfferErrorAction
        }

        @StabilityInferred(parameters = 0)
        object RetryOfferAfterSignInAction : OfferAction

        @StabilityInferred(parameters = 0)
        data class ShowTermsAndConditionsAction(
            val offerId: String,
            val source: PaymentScreenOfferState.OfferUsageState.Source
        ) : OfferAction

        @StabilityInferred(parameters = 0)
        object OpenDynamicCouponBottomSheetAction : OfferAction

        @StabilityInferred(parameters = 0)
        data class RemoveAppliedWalletAndSelectOffer(val offerCode: String) : OfferAction

        /**
         * Unlike the other offer actions it is also an EventAction. All three fields are nullable,
         * so handlers must cope with a missing breakup or unknown flags.
         */
        @StabilityInferred(parameters = 0)
        data class UpdateNitroHighlightMessageAction(
            val redDealBreakup : HashMap<String,Int>?,
            val isNitroRoute : Boolean?,
            val isNitroRedDealApplied : Boolean?,
        ) : OfferAction, EventAction

        @StabilityInferred(parameters = 0)
        data class UpdateAnalyticsEventSentAction(val isAnalyticsEventsSent: Boolean) : OfferAction
    }
}
