package com.lorralin.feature.velrenia.entities.actions

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.NavigateAction
import com.lorralin.core.entities.velrenia.CustomGeoPoint
import com.lorralin.core.entities.velrenia.RestStopsGeosPoko
import com.lorralin.core.entities.velrenia.RestStopsPoko
import com.lorralin.core.entities.velrenia.ReturnOfferPoko
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.feature.velrenia.domain.sideeffects.RegisterGeoFenceSideEffect
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState
import com.lorralin.feature.velrenia.entities.states.RefundData

/**
 * Sealed, so a `when` over VelreNiaAction can list every case without an else branch; a new action
 * must be declared in this file.
 */
sealed interface VelreNiaAction : Action {

    object RtoScratchCardDone : VelreNiaAction

    data class RestStopsLoadedAction(val restStops: List<Pair<RestStopsPoko.RSDetailPoko, Boolean>>) :
        VelreNiaAction

    data class TripDataLoadedAction(val tripDataPoko: TripTrackDataPoko?) : VelreNiaAction

    data class SmartRecommendationAction(val smartRecommendation: SmartRecommendationResponse?) :
        VelreNiaAction

    data class RefundStatusLoadedAction(
        val refundData: RefundData,
    ) : VelreNiaAction

    /**
     * Rest stops and custom geo points are nullable independently, so either list may be absent
     * for a given fence type.
     */
    data class RegisterGeoFenceAction(
        val ticket: TicketDetailPoko,
        val geoType: RegisterGeoFenceSideEffect.GeoFenceType,
        val restStops: List<RestStopsGeosPoko>?,
        val customGeoPoints: List<CustomGeoPoint>?,
    ) : VelreNiaAction

    object RequestAddJourneyToCalendarAction : VelreNiaAction


    data class RtcTabSelectedAction(val selectedItem: Int) : VelreNiaAction

    /**
     * The only action here that also implements NavigateAction, so it is the one that carries a
     * screen change as navigation.
     */
    data class SetCurrentScreenAction(val screen: VelreNiaScreenState.Screen) : VelreNiaAction, NavigateAction

    data class SetRtrCountDownTimerAction(val rtrCountdown: Long) : VelreNiaAction

    data class SetJourneyStatusAction(
        val journeyStatus: VelreNiaScreenState.JourneyStatus,
    ) : VelreNiaAction

    data class SetLottieAnimationStatusAction(
        val showLottie: Boolean,
    ) : VelreNiaAction


    data class SetScreenTitleAction(
        val title: String,
    ) : VelreNiaAction

    data class SetTicketCancellationStatusAction(
        val isTicketCancelled: Boolean,
    ) : VelreNiaAction

    /**
     * Any remaining use of this action triggers a deprecation warning.
     */
    @Deprecated("Replace with redDeal")
    data class ReturnTicketOfferLoadedAction(val returnOffer: ReturnOfferPoko) : VelreNiaAction
}
