package com.lorralin.feature.velrenia.entities.actions

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.NavigateAction
import com.lorralin.core.utils.flywheelUtils.AnalyticsAction
import com.lorralin.core.utils.flywheelUtils.ErrorAction
import com.lorralin.core.utils.flywheelUtils.UserAction
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState

// Actions of the bus buddy screen: deeplink redirection, PDF ticket download and error reporting.
internal sealed interface VelreNiaAction : Action {
    /**
     * Typed as an AnalyticsAction rather than an ErrorAction, so code matching on ErrorAction does
     * not pick up this failure.
     */
    data class ErrorLoadingTicketDetailsAction(
        val exception: Exception
    ) : VelreNiaAction, AnalyticsAction

    /**
     * Implements neither ErrorAction nor AnalyticsAction, so only handlers matching this exact
     * type see it.
     */
    data class ErrorLoadingVehicleTrackingAction(
        val exception: Exception
    ) : VelreNiaAction

    /**
     * Likewise outside ErrorAction and AnalyticsAction.
     */
    data class ErrorGettingRefundStatusAction(
        val exception: Exception
    ) : VelreNiaAction

    data class ErrorGettingRestStopLocationsAction(
        override val exception: Exception
    ) : VelreNiaAction, ErrorAction

    data class ErrorGettingWakeUpItemDataAction(
        override val exception: Exception
    ) : VelreNiaAction,ErrorAction

    data class ErrorLoadingPackageCancellationPolicyAction(
        override val exception: Exception,
    ) : VelreNiaAction, ErrorAction

    data class DownloadTicketAsPdfAction(val openPDFTicketActionType: VelreNiaScreenState.OpenPDFActionType): VelreNiaAction

    data class ErrorDownloadingTicketAsPdfAction(
        override val exception: Exception,
    ) : VelreNiaAction, ErrorAction

    data class ErrorLoadingRestStopsAction(
        override val exception: Exception,
    ) : VelreNiaAction, ErrorAction

    /**
     * Counts as both a UserAction and a NavigateAction. isCard has no default and must always be
     * passed; the other extras default to null.
     */
    data class DeeplinkRedirection(
        val url: String,
        val cardTitle: String? = null,
        val isCard: Boolean,
        val lob: String?= null,
        val locationIdentifier :String?=null,
        val city: String? = null
    ) : VelreNiaAction, UserAction,NavigateAction
}
