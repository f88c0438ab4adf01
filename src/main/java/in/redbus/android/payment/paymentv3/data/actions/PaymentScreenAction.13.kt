package `in`.redbus.android.payment.paymentv3.data.actions

import androidx.annotation.ColorInt
import com.alrovex.flywheel.Action
import `in`.redbus.android.payment.paymentv3.data.CashOnDeliveryParams
import `in`.redbus.android.payment.paymentv3.data.screenstates.PaymentScreenOfferState

sealed interface PaymentScreenAction : Action {

    /**
     * Also implements NavigateAction, so it counts as a navigation action as well as a payment
     * screen action.
     */
    object OpenHomeScreenAction : PaymentScreenAction, com.alrovex.flywheel.NavigateAction

    data class OpenCashOnDeliveryScreenAction(
        val cashOnDeliveryParams: CashOnDeliveryParams
    ) : PaymentScreenAction

    /**
     * Sealed, so every exhaustive when over OfferAction must handle any newly added case.
     */
    sealed interface OfferAction : PaymentScreenAction {

        data class VerifyOfferAction(
            val offerUsageState: PaymentScreenOfferState.OfferUsageState
        ) : OfferAction

        data class UpdateOfferUsageStateAction(
            val offerUsageState: PaymentScreenOfferState.OfferUsageState
        ) : OfferAction

        object UserSignedInAction : OfferAction

        /**
         * sourceForAnalytics defaults to the enum constant name of source, so callers only pass it
         * when analytics needs a different label.
         */
        data class UpdateOfferAction(
            val offerId: String,
            val source: PaymentScreenOfferState.OfferUsageState.Source,
            val sourceForAnalytics: String = source.name
        ) : OfferAction

        data class UpdateOfferItemAction(
            val offerId: String,
            val buttonText: String,
            val isButtonEnabled: Boolean,
            @ColorInt val backgroundColor: Int,
            @ColorInt val strokeColor: Int,
            val defaultButtonText: String,
            @ColorInt val defaultBackgroundColor: Int,
            @ColorInt val defaultStrokeColor: Int
        ) : OfferAction
    }
}
