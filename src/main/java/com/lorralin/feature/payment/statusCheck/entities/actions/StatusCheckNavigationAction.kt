/*
 * Defines the closed set of actions the status-check flow can emit, all typed as NavigateAction.
 * Each variant is an immutable data class whose fields carry that action's arguments; two variants
 * carry event values rather than screen arguments.
 */
package com.lorralin.feature.payment.statusCheck.entities.actions

import com.alrovex.flywheel.NavigateAction
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.payment.voucher.DBTVoucherStatusResponse
import com.lorralin.core.utils.data.DateOfJourneyData

/**
 * Being sealed, a `when` over this type can list every variant without an else branch.
 */
sealed interface StatusCheckNavigationAction : NavigateAction {
    data class NavigateToWFTScreenAction(val orderId: String?) : StatusCheckNavigationAction
    /**
     * Unlike the first variant, orderId here cannot be null.
     */
    data class NavigateTOGFTScreenAction(
        val isBusPass: Boolean = false,
        val orderId: String,
        val orderStatusResponse: DBTVoucherStatusResponse?
    ) : StatusCheckNavigationAction

    data class NavigateToSrpScreen(
        val sourceCity: CityData? = null,
        val destinationCity: CityData? = null,
        val doj: DateOfJourneyData? = null
    ) : StatusCheckNavigationAction

    /**
     * onwardUuid has no default, so every caller must pass it, even as null.
     */
    data class NavigateToVelreNiaScreenAction(
        val onwardTin: String? = null,
        val returnTin: String? = null,
        val instrumentName: String? = null,
        val onwardUuid: String?,
        val returnUuid: String? = null
    ) : StatusCheckNavigationAction

    data class StatusScreenLoadEventAction(val paymentInstrumentName: String?) :
        StatusCheckNavigationAction
    data class StatusScreenGaEventAction(val eventValue: String? = null) : StatusCheckNavigationAction
}
