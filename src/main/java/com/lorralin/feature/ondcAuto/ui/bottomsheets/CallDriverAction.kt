package com.lorralin.feature.ondcAuto.ui.bottomsheets

import android.content.Context
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoBookingFlowScreenState
import com.lorralin.feature.ondcAuto.navigator.OndcAutoNavigator

/**
 * CallDriverAction - Lambda that calls the driver when a phone number is known
 * Used by CancellationBottomSheet
 */
internal class CallDriverAction(
    private val state: OndcAutoBookingFlowScreenState,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // Does nothing if the pubsub response, driver info or phone is null. An empty phone string
        // is still passed on.
        state.pubsubResponse?.driverInfo?.phone?.let { phone ->
            OndcAutoNavigator.navigateToCall(context, phone)
        }
    }
}
