package com.lorralin.feature.velrenia.entities.actions

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.NavigateAction
import com.belvalix.rubi.common.gems.gallery.GalleryData
import com.lorralin.core.entities.velrenia.AllianceOfferResponse
import com.lorralin.core.entities.velrenia.BoardingPointImagesPoko
import com.lorralin.core.utils.flywheelUtils.ErrorAction
import com.lorralin.core.utils.flywheelUtils.UserAction
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState
import com.belvalix.rubi.crystals.imageview.RContent
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.entities.common.cancellation.CancellationPolicyForTicketResponse
import com.lorralin.feature.velrenia.entities.states.VelreNiaItemUIState

/**
 * Sealed, so a `when` over VelreNiaAction must cover every case declared here.
 */
sealed interface VelreNiaAction : Action {
    data class GetHelpAction(val getHelpByDefaultShown: Boolean = false,val leadId: String) : VelreNiaAction, UserAction

    data class ReachOutAction(
        val shouldDisableReachOut: Boolean
    ) : VelreNiaAction, UserAction, NavigateAction

    object BackPressNavigationAction: VelreNiaAction, UserAction, NavigateAction

    /**
     * Same supertypes as BackPressNavigationAction, so handlers can tell the two apart only by
     * type.
     */
    data object BackPressNavigationActionNoUserActionTracking: VelreNiaAction, UserAction, NavigateAction

    data class DisableReachOut(val disableReachOut: Boolean) : VelreNiaAction

    data class BpDpFeedbackAction(
        val feedbackQuestions: VelreNiaScreenState.CTAFeedbackContent?,
        val responseNo: Int,
        val bpSection: Boolean,
    ) : VelreNiaAction, UserAction, NavigateAction

    data class AbortJourneyAction(
        val resolveAlert: Boolean,
    ) : VelreNiaAction, UserAction, NavigateAction

    data class AlertSelectedButtonActionAction(
        val updatedSelectedButtonAction: AlertSelectedButtonAction,
    ) : VelreNiaAction

    data class AmenitiesLoadedAction(val amenities: List<Triple<Int, String, String>>, val showAmenityFeedbackButton: Boolean = false) : VelreNiaAction

    object FetchEtaData : VelreNiaAction

    /**
     * Fields left out fall back to defaults: coordinates (0.0, 0.0) and the nullable strings null.
     */
    data class  ETADetailsLoadedAction(val etaDetails: List<Triple<String, String, Int?>>,
                                       val isLiveTracking: String? = null,
                                       val liveTrackingBusNumber: String? = null,
                                       val lastTrackingDeviceTime: String = "",
                                       val coordinates: Pair<Double, Double> = Pair(0.0, 0.0),
                                       val liveBusData : String? = null
    ) : VelreNiaAction

    data class AllianceOfferTilesLoadedAction(
        val allianceOfferResponse: AllianceOfferResponse?,
    ) : VelreNiaAction

    /**
     * Implements only NavigateAction, not VelreNiaAction, so it is outside the sealed set and a
     * `when` over VelreNiaAction never sees it.
     */
    data class BpDpFeedbackShown(
        val gaTag:String,
        val questionSegmentGA:String,
    ) : NavigateAction

    /**
     * Nested sealed group extending VelreNiaAction, so a handler can match all image actions
     * together or each one.
     */
    sealed interface BoardingPointImagesAction: VelreNiaAction{
        data class GetBoardingPointImagesAction(val uuid: String): BoardingPointImagesAction
        data class ProcessBpImagesData(val boardingPointImagesPoko: BoardingPointImagesPoko): BoardingPointImagesAction
        data class BoardingPointImagesLoadedAction(val galleryData: GalleryData): BoardingPointImagesAction
        /**
         * Implements ErrorAction, so the failure is carried through the exception it overrides.
         */
        data class ErrorGettingBoardingPointImagesAction(
            override val exception: Exception
        ): BoardingPointImagesAction, ErrorAction
    }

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
