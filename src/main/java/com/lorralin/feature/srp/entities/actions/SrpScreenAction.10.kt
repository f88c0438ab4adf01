package com.lorralin.feature.srp.entities.actions

import com.alrovex.flywheel.Action
import com.lorralin.core.entities.common.ConnectingServicesData
import com.lorralin.feature.srp.entities.states.SearchUiItemState

/**
 * Sealed interface representing all possible actions that can occur in the SRP screen.
 * This follows the Flywheel pattern for handling SRP screen actions.
 */
sealed interface SrpScreenAction : Action {

    /**
     * Action that carries the AppliedSortBy value.
     */
    data class UpdateAppliedSortByValueAction(val value: String?) : SrpScreenAction

    /**
     * Action to update the bottom sheet state.
     *
     * @param isShown Whether the bottom sheet should be shown.
     * @param sheetType The type of sheet to show.
     */
    data class UpdateBottomSheetState(
        val isShown: Boolean,
        val sheetType: String
    ) : SrpScreenAction

    /**
     * Action to update the BTT live tracking state.
     *
     * @param isHeaderClicked Whether the header is clicked.
     * @param isFromDeepLink Whether the action is from a deep link.
     * @param isSCTracking Whether the action is from SC tracking.
     */
    data class UpdateBttLiveTrackingAction(
        val isBTTFlow: Boolean = false,
        val isHeaderClicked: Boolean = false,
        val boardingDate: String? = null,
        val serviceId: String? = null,
        val operatorId: String? = null,
        val sourceCityId: String? = null,
        val destinationId: String? = null,
        val routeId:String? = null,
        val isFromDeepLink: Boolean = false,
        val isSCTracking: Boolean = false,
        val travelsName: String? = null
    ) : SrpScreenAction

    /**
     * Action to update the group header state.
     *
     * @param sectionHeaderUiItem The state of the group header item.
     */
    data class UpdateGroupHeaderStateAction(val sectionHeaderUiItem: SearchUiItemState.HeaderUiItemState
    ) : SrpScreenAction

    /**
     * Action to update the group header UI item.
     *
     * @param headerUiItem The state of the group header item.
     * @param showTopAppBar Whether the top app bar should be shown.
     */
    data class UpdateGroupHeaderUiItemAction(
        val headerUiItem: SearchUiItemState.GroupHeaderItemState,
        val showTopAppBar: Boolean = false
    ) : SrpScreenAction

    /**Action to update the bo card header UI item.
     *
     * @param boCardHeaderUiItemState The header state of the bo card.
     */
    data class UpdateBOCardHeaderAction(val boCardHeaderUiItemState: SearchUiItemState.HeaderUiItemState? = null
    ) : SrpScreenAction

    /**
     * Represents an action to update the connecting services data for a specific card.
     * @param routeId The ID of the card to update.
     * @param connectingServices The connecting services data for the specified card.
     */
    data class UpdateConnectingServicesDataAction(
        val routeId: Int,
        val connectingServices: ConnectingServicesData?
    ) : SrpScreenAction
}
