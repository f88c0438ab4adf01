package com.lorralin.feature.srp.entities.actions

import com.alrovex.flywheel.Action
import com.lorralin.core.entities.srp.routes.RouteMetaResponse
import com.lorralin.core.entities.srp.routes.RoutesResponse
import com.lorralin.core.entities.srp.searchV3.SrpErrorResponse
import com.lorralin.feature.srp.entities.general.ProgrammeFeatureItem

/**
 * Being sealed, every action is declared here, so a when over SrpScreenAction without an else
 * branch must handle each one.
 */
sealed interface SrpScreenAction: Action {
    data class ProgrammeFeatureTriggerAction(val srcId: Long, val destinationId: Long, val doj: String) : SrpScreenAction
    /**
     * This implements SrpNavigateAction, not SrpScreenAction, so an exhaustive when over
     * SrpScreenAction includes it only if SrpNavigateAction extends SrpScreenAction.
     */
    data class RefreshGroupDetailsScreenAction(val featureItem: ProgrammeFeatureItem?): SrpNavigateAction
    object ResetGroupProgrammeFeaturesAction: SrpScreenAction
    object ResetGroupUiListAction: SrpScreenAction
    object RefreshGroupScreenAction: SrpScreenAction
    object RefreshSrpScreenAction: SrpScreenAction
    object RefreshRTCGroupScreenAction: SrpScreenAction
    data class ResetDeeplinkValuesAction(val meta: RouteMetaResponse?, val opId: String?) : SrpScreenAction
    data class RegisterOopsRoute(
        val email: String,
        val phoneNumber: String,
        val srpErrorResponse: SrpErrorResponse
    ) : SrpScreenAction
    /**
     * Callers that omit sectionId send 0L.
     */
    data class RouteBpDpCallAction(
        val invLayoverData:  List<RoutesResponse.Inventory.LayoverDataItems>?,
        val bpIdentifier: Int,
        val dpIdentifier: Int,
        val routeId: Int,
        val arrivalTime: String,
        val departureTime: String,
        val travelsName: String,
        val connectingBusType: List<String>?,
        val sectionId: Long = 0L
    ) : SrpScreenAction
    object ResetTupleClickAction : SrpScreenAction
    object RemovePrimoFromRtcFiltersAction: SrpScreenAction
    data class RequestUpdateTupleAnimationStateAction(
        val routeIds: List<Int>,
    ) : SrpScreenAction
    object RemoveReturnTripUiComponentsAction : SrpScreenAction
    object RemoveLoadingStateAction : SrpScreenAction

}
