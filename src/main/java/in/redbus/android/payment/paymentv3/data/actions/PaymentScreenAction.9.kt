package `in`.redbus.android.payment.paymentv3.data.actions

import com.alrovex.flywheel.Action
import `in`.redbus.android.data.objects.payments.v3.UserSpecificPaymentResponse
import `in`.redbus.android.payment.paymentv3.data.CommonPaymentInstrumentData
import `in`.redbus.android.payment.paymentv3.viewmodel.AddCardViewModel

// Actions of the payment screen. The navigation actions are small immutable values that
// carry the data needed to open a web view, an error screen, a bottom sheet or the Play Store page.
interface PaymentScreenAction : Action {
    /**
     * Sealed, so a when over navigation actions can be exhaustive. Each one is both a payment
     * screen action and a flywheel navigation action.
     */
    sealed interface NavigateAction : PaymentScreenAction, com.alrovex.flywheel.NavigateAction {

        data class OpenPlayStoreAppPage(val packageName:String): NavigateAction

        data class OpenPaymentWebViewScreenAction(
            val url: String,
            val orderId: String,
            val transactionId: String,
            val amount: String,
            val title: String,
        ) : NavigateAction


        data class OpenPgSpecificOfferErrorScreen(val errorMsg: String, val isBinBasedOffer: Boolean) :
            NavigateAction

        data class OpenPhoneVerificationBottomSheet(val paymentInstrumentState: CommonPaymentInstrumentData) :
            NavigateAction

        /**
         * Only CardSavedState must be given; the saved card, section flag, card type and view
         * model may all be null.
         */
        data class OpenRbiNudgeBottomSheet(
            val CardSavedState: Int,
            val savedCard: UserSpecificPaymentResponse.SavedCards.SavedCard?,
            val isFromPreferredSection: Boolean?,
            val cardType: String?,
            val cardViewModelInstance: AddCardViewModel?,
        ) : NavigateAction


    }
}
