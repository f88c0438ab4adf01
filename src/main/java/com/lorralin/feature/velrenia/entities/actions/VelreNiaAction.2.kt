package com.lorralin.feature.velrenia.entities.actions

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.NavigateAction
import com.belvalix.rubi.crystals.imageview.RContent
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.entities.common.cancellation.CancellationPolicyForTicketResponse
import com.lorralin.core.utils.flywheelUtils.ErrorAction
import com.lorralin.feature.velrenia.entities.states.VelreNiaItemUIState
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState

/**
 * Sealed, so a when over these actions can be exhaustive.
 */
sealed interface VelreNiaAction : Action {

    data class BusDelayHistoryLoadedAction(val busDelayHistory: String) : VelreNiaAction

    /**
     * This is both a NavigateAction and a VelreNiaAction. A null phoneNumbers list is allowed and
     * is distinct from an empty one.
     */
    data class CallAction(val title: String, val phoneNumbers: List<Pair<String, String>>?,
                          val cardType: String = "") : NavigateAction, VelreNiaAction
    /**
     * Items arrive as sets, so equal items appear only once.
     */
    data class VelreNiaScreenItemsLoadedAction(
        val items: Set<VelreNiaItemUIState>,
        val topHeaderItems: Set<VelreNiaItemUIState>,
        val tabItems: Map<String, RContent>
    ) : VelreNiaAction

    data class BusFeaturesMetaLoadedAction(val velreNiaSafetyPlusItemState: VelreNiaItemUIState.VelreNiaSafetyPlusItemUIState): VelreNiaAction
    /**
     * Both fields are nullable and nothing here requires exactly one of them to be set, so a
     * handler must check each one.
     */
    data class CancelPolicyForTicketLoadedAction(val cancellationPolicyForTicketResponse: CancellationPolicyForTicketResponse?,
                                                 val exception: Exception?): VelreNiaAction

    sealed interface BpFeedbackAction : VelreNiaAction {

        object OpenBpFeedbackScreenAction: BpFeedbackAction, NavigateAction

        data class GetBpFeedbackStateAction(val ticket: TicketDetailPoko,
                               val journeyStatus: VelreNiaScreenState.JourneyStatus) : BpFeedbackAction
        data class BpFeedBackStateLoadedAction(val showBpFeedbackCta: Boolean): BpFeedbackAction
        /**
         * Implements ErrorAction, so its exception overrides that interface's property.
         */
        data class ErrorGettingBpFeedBackStateAction(override val exception: Exception):
            BpFeedbackAction, ErrorAction
    }

}
