package `in`.redbus.android.busBooking.velrenia.entities

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.EventAction
import com.alrovex.flywheel.NavigateAction
import com.lorralin.core.entities.velrenia.CustomGeoPoint
import com.lorralin.core.entities.velrenia.RestStopsGeosPoko
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.utils.flywheelUtils.AnalyticsAction
import com.lorralin.core.utils.flywheelUtils.UserAction
import `in`.redbus.android.busBooking.velrenia.domain.sideaffects.RegisterGeoFenceSideEffect

/**
 * Sealed, so a when over VelreNiaAction must handle every subtype declared here.
 */
sealed interface VelreNiaAction : Action {

    /**
     * Implements only AnalyticsAction, so it sits outside the sealed VelreNiaAction hierarchy and
     * a when over VelreNiaAction does not cover it.
     */
    data class PolicyTermsAndConditionClickedAction(val linkType:String) : AnalyticsAction

    object PopupDismissedAction : VelreNiaAction

    object ProceedToCancellationAction : VelreNiaAction, UserAction, NavigateAction

    // Refund Details Actions
    data class RefundStatusLoadedAction(val refundData: RefundData) : VelreNiaAction

    /**
     * Nested sealed group; each RedTvAction is also a VelreNiaAction and can be matched as one
     * branch.
     */
    sealed interface RedTvAction : VelreNiaAction {

        data class SelectVideoAction(val id: String) : RedTvAction, NavigateAction

        data class ShareVideoAction(val title: String, val videoUrl:String, val videoId:String) : RedTvAction, NavigateAction

        data class UpdateRedTvContentStateAction(
            val redTvContentState: VelreNiaScreenState.RedTvContentState
        ) : RedTvAction

        data class GetContentAction(
            val sourceId:String, val destinationId:String, val operatorId:String, val busTypeId:String?
        ) : RedTvAction

        object OpenRedTvFeedAction : RedTvAction, NavigateAction
    }

    /**
     * restStops and customGeoPoints may each be null, which is distinct from an empty list.
     */
    data class RegisterGeoFenceAction(
        val ticket: TicketDetailPoko,
        val geoType: RegisterGeoFenceSideEffect.GeoFenceType,
        val restStops: List<RestStopsGeosPoko>?,
        val customGeoPoints: List<CustomGeoPoint>?
    ) : VelreNiaAction

    object RefreshTicketDetailsOnResumeAction : VelreNiaAction

    object RefreshTicketDetailsAction : VelreNiaAction

    object RequestAddJourneyToCalendarAction : VelreNiaAction, EventAction
}
