/*
 * Sealed set of actions for payment API requests: fetching saved cards, or deleting one saved
 * payment instrument.
 */
package com.lorralin.profile.paymentMethods.entities.actions

import com.alrovex.flywheel.Action

sealed interface ProfilePaymentsApiRequestActions : Action{
    object GetSavedCards : ProfilePaymentsApiRequestActions

    /**
     * The payload is nullable, so a deletion request may carry no instrument.
     */
    data class DeleteSavedPaymentInstrument(
        val deleteSavedPaymentInstrument: com.lorralin.core.entities.profile.DeleteSavedPaymentInstrument?,
    ) : ProfilePaymentsApiRequestActions

}
