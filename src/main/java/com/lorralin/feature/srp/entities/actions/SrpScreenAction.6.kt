package com.lorralin.feature.srp.entities.actions

import com.alrovex.flywheel.Action
import com.lorralin.core.entities.srp.routes.RouteMetaResponse
import com.lorralin.core.entities.srp.routes.RoutesResponse

/**
 * Sealed, so every action is declared in this file and a when over SrpScreenAction can be
 * exhaustive; a new subtype must be handled there.
 */
sealed interface SrpScreenAction : Action {
    //region Search Action
    data class ProcessSearchResponseAction(
        val response: RoutesResponse,
        val sectionId: Long? = null,
        val refreshFilters: Boolean = false,
        val fromRedDealConfirmAction: Boolean = false,
        val totalInventoryLoaded: Int = 0,
        val searchRequestKey: Long? = null,
    ) : SrpScreenAction

    /**
     * Unlike ProcessSearchResponseAction, this carries no searchRequestKey or
     * fromRedDealConfirmAction.
     */
    data class ProcessGroupSearchResponseAction(
        val response: RoutesResponse,
        val sectionID: Long? = null,
        val refreshFilters: Boolean = false,
        val totalInventoryLoaded: Int = 0,
    ) : SrpScreenAction

    data class ProcessGroupFilterResponseAction(
        val response: RoutesResponse,
        val sectionID: Long? = null,
        val refreshFilters: Boolean = false,
    ) : SrpScreenAction

    /**
     * Same fields as ProcessGroupFilterResponseAction; only the type tells the two apart.
     */
    data class ProcessGroupFilterSearchResponseAction(
        val response: RoutesResponse,
        val sectionID: Long? = null,
        val refreshFilters: Boolean = false,
    ) : SrpScreenAction

    //endregion

    //region Bottom sheet
    object PrimoBottomSheetOpenAction : SrpScreenAction
    /**
     * Payload-free objects: every dispatch sends the same single instance.
     */
    object PrimoBottomSheetCloseAction : SrpScreenAction

    object OpenSeatCountBottomSheetAction : SrpScreenAction

    data class OpenGroupFromDeeplinkAction(val meta: RouteMetaResponse?, val opId: String?) : SrpScreenAction

    object OpenReturnTripNudgeBottomSheetAction : SrpScreenAction
    object OpenPilgrimagePackageBottomSheetAction : SrpScreenAction
    //endregion Bottom sheet
}
