package com.lorralin.feature.velrenia.entities.actions

import android.content.Intent
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.NavigateAction
import com.lorralin.core.entities.velrenia.RestStopsPoko
import com.lorralin.core.utils.flywheelUtils.UserAction
import com.lorralin.feature.velrenia.entities.states.VelreNiaItemUIState

/**
 * Sealed, so every VelreNia action is declared in this file and a `when` over VelreNiaAction can
 * be exhaustive; a new subtype must be handled wherever such a `when` exists.
 */
sealed interface VelreNiaAction : Action {

    data class ChangeRtrTimerStatusAction(val isRtrFlowTimerRunning : Boolean): VelreNiaAction
    /**
     * Either identifier may be null, so handlers cannot assume one is present.
     */
    data class CancelScheduledLocalPushForTicketAction(val ticketUUID: String?, val ticketNo: String?, val isRescheduled: Boolean) : VelreNiaAction, Action

    data class  CheckIfTicketIsCancellableAction(
        val tin: String,
        val uuid: String,
        val email: String,
        val mobileNo: String
    ) : VelreNiaAction


    /**
     * These carry no data, so single shared instances suffice.
     */
    object CloseVelreNiaScreenAction : VelreNiaAction, UserAction,NavigateAction
    object CloseNpsBottomSheet : VelreNiaAction,NavigateAction

    data class ChangeWakeUpCallStatusAction(val isWakeUpCallEnabled: Boolean) : VelreNiaAction, UserAction


    data class CheckShouldOpenBusSearchScreenForReturnTripRedDealAction(val intent : Intent) : VelreNiaAction


    data class CrossSellBottomFixedBannerAction(val bannerData : VelreNiaItemUIState.VelreNiaCrossSellBottomFixedBanner ?) : VelreNiaAction
    data class CrossSellBottomBannerShouldAnimateAction(val shouldAnimate : Boolean) : VelreNiaAction
    data class ClearRestStopFeedbackAction(val restStop: RestStopsPoko.RSDetailPoko?) : VelreNiaAction


}
