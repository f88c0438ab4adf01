package `in`.redbus.android.busBooking.velrenia.entities

import android.net.Uri
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.NavigateAction
import com.lorralin.core.entities.livetracking.VehicleLocationUpdateResponse
import com.lorralin.core.utils.flywheelUtils.AnalyticsAction
import com.lorralin.core.utils.flywheelUtils.ErrorAction
import com.lorralin.core.utils.flywheelUtils.UserAction

sealed interface VelreNiaAction : Action {

    sealed interface VehicleTrackingAction : VelreNiaAction

    /**
     * Implements VelreNiaAction directly, not VehicleTrackingAction, so code matching on
     * VehicleTrackingAction sees only the error case.
     */
    data class VehicleTrackingLoadedAction(
        val response: VehicleLocationUpdateResponse,
    ) : VelreNiaAction

    /**
     * ErrorAction requires the exception property, hence the override.
     */
    data class ErrorLoadingVehicleTrackingAction(
        override val exception: Exception,
    ) : VehicleTrackingAction, ErrorAction

    // Actions for requesting, loading and sharing the vehicle tracking link
    sealed interface VehicleTrackingLinkAction : VelreNiaAction {
        object RequestVehicleTrackingLinkAction : VehicleTrackingLinkAction
        object GetVehicleTrackingLinkAction : VehicleTrackingLinkAction
        data class VehicleTrackingLinkLoadedAction(val link: String) : VehicleTrackingLinkAction
        data class ErrorGettingVehicleTrackingLinkAction(override val exception: Exception) :
            VehicleTrackingLinkAction, ErrorAction

        /**
         * Carries the same payload as the loaded action; only the NavigateAction marker sets the
         * two apart.
         */
        data class ShareVehicleTrackingLinkAction(val link: String) : VehicleTrackingLinkAction,
            NavigateAction
    }


    data class ViewTicketAsPDFAction(val uri: Uri) : VelreNiaAction, NavigateAction
    /**
     * All three ids are nullable, so handlers must cope with any of them being absent.
     */
    data class ViewRefundStatusAction(val ticketId:String?,val currentUuId: String?,val orderUuid: String?) : VelreNiaAction,
        UserAction, NavigateAction


    data class AutoViewRefundStatusAction(val url: String) : VelreNiaAction, UserAction, NavigateAction
    data class WakeUpItemDataLoadedAction(val wakeUpItemData: WakeUpItemData): VelreNiaAction
    data class PrimoStatusAction(val enabled: Boolean): VelreNiaAction, AnalyticsAction

    /**
     * Objects carry no data, so every dispatch is the same instance and equality cannot tell two
     * events apart.
     */
    object WakeUpCallStatusAction: VelreNiaAction, AnalyticsAction
    object ViewPrimoExpandAction: VelreNiaAction, UserAction, AnalyticsAction

    object WhatsAppTicketDetailsClickEvent : VelreNiaAction, AnalyticsAction

}
