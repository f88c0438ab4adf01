package com.lorralin.feature.velrenia.entities.actions

import android.net.Uri
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.NavigateAction
import com.lorralin.core.entities.livetracking.VehicleLocationUpdateResponseV2
import com.lorralin.core.utils.flywheelUtils.AnalyticsAction
import com.lorralin.core.utils.flywheelUtils.ErrorAction
import com.lorralin.core.utils.flywheelUtils.UserAction
import com.lorralin.feature.velrenia.entities.states.WakeUpItemData

/**
 * Sealed, so every action is declared in this module and package, and a when over VelreNiaAction
 * can be exhaustive without an else branch.
 */
sealed interface VelreNiaAction : Action {

    sealed interface VehicleTrackingLinkAction : VelreNiaAction {
        object GetVehicleTrackingLinkAction : VehicleTrackingLinkAction
        data class VehicleTrackingLinkLoadedAction(val link: String) : VehicleTrackingLinkAction
        /**
         * Overrides exception from ErrorAction, so error handling can match on that interface
         * instead of this type.
         */
        data class ErrorGettingVehicleTrackingLinkAction(override val exception: Exception) :
            VehicleTrackingLinkAction,
            ErrorAction

        object RequestVehicleTrackingLinkAction : VehicleTrackingLinkAction
        data class ShareVehicleTrackingLinkAction(val link: String) : VehicleTrackingLinkAction,
            NavigateAction
    }


    data class VehicleTrackingLoadedAction(val response: VehicleLocationUpdateResponseV2) :
        VelreNiaAction


    object ViewPrimoExpandAction : VelreNiaAction, UserAction, AnalyticsAction

    /**
     * Any of the three ids may be null, so each consumer must handle a missing id.
     */
    data class ViewRefundStatusAction(
        val ticketId: String?, val currentUuId: String?,
        val orderUuid: String?
    ) : VelreNiaAction, UserAction, NavigateAction

    data class ViewTicketAsPDFAction(val uri: Uri) : VelreNiaAction, NavigateAction

    data class WakeUpItemDataLoadedAction(val wakeUpItemData: WakeUpItemData) : VelreNiaAction
}
