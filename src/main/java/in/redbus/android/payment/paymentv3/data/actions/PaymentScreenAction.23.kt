package `in`.redbus.android.payment.paymentv3.data.actions

import com.alrovex.flywheel.Action
import `in`.redbus.android.data.objects.payments.v3.UserSpecificPaymentResponse
import `in`.redbus.android.payment.common.GenericPaymentData
import `in`.redbus.android.payment.paymentv3.data.CommonPaymentInstrumentData
import `in`.redbus.android.payment.paymentv3.data.visa.VisaEligibilityCheckData

/**
 * A sealed type keeps every screen action in this file, so a `when` over PaymentScreenAction can
 * be exhaustive without an else branch.
 */
sealed interface PaymentScreenAction : Action {
    /**
     * Nested sealed interface, so user actions can be matched as one group.
     */
    sealed interface UserAction : PaymentScreenAction {
        /**
         * This action carries no data, so one shared instance serves every dispatch.
         */
        object ShowGoBackConfirmationDialog : UserAction

        data class PaymentInstrumentSelectedAction(val selectedPaymentInstrument: CommonPaymentInstrumentData) :
            UserAction

        /**
         * @property isSelected A boolean flag of checkbox status.
         * @property callApi Call api or not
         *
         * */
        data class RedBusWalletSelectionChangedAction(
            val isSelected: Boolean,
            val callApi: Boolean = true
        ) : UserAction

        /**
         * Both tokenization flags are nullable, so null is a third state apart from false. The
         * preferred-instrument flag defaults to false and the Visa data to null, so callers may
         * leave them out.
         */
        data class SavedCardClickedAction(
            val showTokenizationNudge: Boolean?,
            val defaultTokenization: Boolean?,
            val card: UserSpecificPaymentResponse.SavedCards.SavedCard,
            val isPreferredInstrumentSelected: Boolean = false,
            val visaEligibilityCheckData: VisaEligibilityCheckData? = null
        ) : UserAction

        /**
         * @property selectedPaymentInstrument The [GenericPaymentData] of selected payment instrument.
         * @property selectedPaymentFormPost The [String] data of form post.
         * @property isPreferredInstrumentSelected The [Boolean] indicates whether user selected the preferred Instrument or not.
         * @property isSavedCardSelected The [Boolean] indicates whether user selected the saved card or not.
         * @property visaEligibilityCheckData The [VisaEligibilityCheckData] data related to visa eligibility check.
         * @property removeAdditionalServices [Boolean] indicates whether to remove additional services
         */
        data class PayNowConfirmedAction(
            val selectedPaymentInstrument: GenericPaymentData,
            val selectedPaymentFormPost: String,
            val isPreferredInstrumentSelected: Boolean = false,
            val isSavedCardSelected: Boolean = false,
            val visaEligibilityCheckData: VisaEligibilityCheckData? = null,
            val removeAdditionalServices: Boolean = false,
            val isPhoneVerificationRequired: Boolean = false
        ) : UserAction
    }
}
