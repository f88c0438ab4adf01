/*
 * A callable object that dials a contact's phone number, then reports that contact's title as the
 * chosen SOS option.
 */
package com.lorralin.feature.ondcAuto.ui.selectLocation

import android.content.Context

import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoBookingFlowActions
import com.lorralin.feature.ondcAuto.entities.data.Contacts
import com.lorralin.feature.ondcAuto.navigator.OndcAutoNavigator

/**
 * Because it is a () -> Unit, an instance can be passed directly as a click handler.
 */
internal class SosCallAction(
    val context: Context, val contacts: List<Contacts>,
    val index: Int,
    val onAction: (OndcAutoBookingFlowActions) -> Unit
) : () -> Unit {
    override fun invoke() {
        // An index outside contacts throws here, before either call runs.
        OndcAutoNavigator.navigateToCall(
            context = context,
            phNumber = contacts[index].phoneNo
        )
        onAction.invoke(
            OndcAutoBookingFlowActions.OnSOSOptionClicked(
                contacts[index].title
            )
        )

    }

}
