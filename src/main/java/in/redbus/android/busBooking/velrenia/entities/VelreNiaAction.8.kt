package `in`.redbus.android.busBooking.velrenia.entities

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.NavigateAction
import com.lorralin.core.utils.flywheelUtils.AnalyticsAction
import com.lorralin.core.utils.flywheelUtils.ErrorAction
import com.lorralin.core.utils.flywheelUtils.UserAction

interface VelreNiaAction : Action {

    data class ErrorLoadingScratchCardDataAction(override val exception: Exception) : VelreNiaAction,
        ErrorAction
    data class ErrorLoadingRestStopsAction(override val exception: Exception) : VelreNiaAction,
        ErrorAction

    /**
     * Unlike its neighbours, this one does not implement ErrorAction, so its exception is a plain
     * property and handlers matching on ErrorAction never see it.
     */
    data class ErrorLoadingVehicleTrackingAction(val exception: Exception) : VelreNiaAction

    data class ErrorLoadingBusFeaturesMetaAction(override val exception: Exception) : VelreNiaAction,
        ErrorAction

    data class ErrorLoadingPackageCancellationPolicyAction(override val exception: Exception) : VelreNiaAction,
        ErrorAction

    /**
     * Marked AnalyticsAction rather than ErrorAction, so analytics handlers receive this failure.
     */
    data class ErrorLoadingTicketDetailsAction(val exception: Exception) : VelreNiaAction, AnalyticsAction

    data class ErrorLoadingAllianceOfferTilesAction(override val exception: Exception) : VelreNiaAction,
        ErrorAction

    /**
     * Counts both as a user action and as a navigation request.
     */
    data class ExpandQrCode(val url: String) : VelreNiaAction, UserAction, NavigateAction

}
