/*
 * Sealed set of navigation actions that open or close the bottom sheet for deleting a saved
 * payment instrument.
 */
package com.lorralin.profile.paymentMethods.entities.actions

import com.alrovex.flywheel.NavigateAction

sealed interface ProfilePaymentsNavigationActions : NavigateAction{
    /**
     * Both fields are non-null strings, unlike the nullable payload of the deletion request
     * action.
     */
    data class OpenSavedPaymentInstrumentDeletionBottomSheet(
        val instrumentPgType: String,
        val uniqueIdentifier: String,
    ) : ProfilePaymentsNavigationActions

    /**
     * A singleton, since closing needs no data.
     */
    object ClosePaymentInstrumentDeletionBottomSheet : ProfilePaymentsNavigationActions

}
