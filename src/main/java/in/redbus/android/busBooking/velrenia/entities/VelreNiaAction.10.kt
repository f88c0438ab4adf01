package `in`.redbus.android.busBooking.velrenia.entities

import com.alrovex.flywheel.Action
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.utils.flywheelUtils.AnalyticsAction

/** Actions for VelreNia. */
sealed interface VelreNiaAction : Action {

    /**
     * Data classes compare by value, so two actions with the same itemUuid are equal.
     */
    data class GetCancelPolicyForTicketAction(val itemUuid: String) : VelreNiaAction
    /**
     * Only tin is required; uuid, email and screen may be null.
     */
    data class GetItemRulesAction(val tin: String, val uuid: String?, val email: String?, val screen: String?) : VelreNiaAction

    data class GetBusArrivalDelayHistoryAction(
        val operatorId: String,
        val serviceId: String,
        val rbBpId: Int
    ) : VelreNiaAction

    data class GetBusFeaturesMetaAction(
        val uuid: String,
        val operatorFeatures: List<TicketDetailPoko.OperatorFeature>,
        val temperature: TicketDetailPoko.Temperature?
    ) : VelreNiaAction

    data class GetBoardingPointImagesAction(val uuid: String) : VelreNiaAction
    data class GetNpsLinkStatus(val UUID: String) : VelreNiaAction
    object GetPointContainerAction : VelreNiaAction
    object GetAllianceOfferTilesAction : VelreNiaAction
    /**
     * amenities may be null, a separate case from an empty list.
     */
    data class GetAmenitiesAction(
        val uuid: String,
        val amenities: List<Int>?,
        val journeyStatus: VelreNiaScreenState.JourneyStatus
    ) : VelreNiaAction

    /**
     * Also typed as AnalyticsAction, so code that matches on that interface matches this object
     * too; it carries no data.
     */
    object GenericSurveyCardAction: VelreNiaAction,AnalyticsAction

    object FlexiCardViewAction : VelreNiaAction,AnalyticsAction
    object GetPackageCancellationPolicyAction:VelreNiaAction

    object GetVelreNiaScreenItemsAction : VelreNiaAction

    object GetBusTicketDetailScreenItemsAction : VelreNiaAction
}
