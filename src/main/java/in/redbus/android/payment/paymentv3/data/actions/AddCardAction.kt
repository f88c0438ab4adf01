/*
 * Defines the actions, each a flywheel Action, that carry one new value for a single card-entry
 * field. Because the class is sealed, every subclass is declared here, so a when over
 * AddCardAction can be exhaustive.
 */
package `in`.redbus.android.payment.paymentv3.data.actions

import com.alrovex.flywheel.Action

sealed class AddCardAction : Action {
    data class UpdateSelectedCardTypeAction (val cardType: Int) : AddCardAction()
    data class UpdateCurrentCardInstrumentAction (val instrument: Int) : AddCardAction()
    data class UpdateCardHolderNameAction (val holderName: String) : AddCardAction()
    data class UpdateCardNumberAction (val number: String) : AddCardAction()
    data class UpdateCardExpiryAction (val expiry: String) : AddCardAction()
    data class UpdateCardCvvOrTuyaKeyAction (val cvvOrTuyaKey: String) : AddCardAction()
    data class UpdatePgChargesAction (val update: Boolean) : AddCardAction()
    /**
     * Consent is a nullable Boolean, so this action can carry null as well as true or false.
     */
    data class UpdateUserTokenizationConsentAction (val userTokenizationConsent: Boolean?) : AddCardAction()
    data class UpdateShouldSaveCardAction (val shouldSave: Boolean) : AddCardAction()
    /**
     * The installment count is carried as a String, not an Int.
     */
    data class UpdateInstallmentAction (val noOfInstallment: String) : AddCardAction()
    data class UpdateIdentificationTypeAction (val identificationType: String) : AddCardAction()
    data class UpdateDNIAction (val id: String) : AddCardAction()
}
