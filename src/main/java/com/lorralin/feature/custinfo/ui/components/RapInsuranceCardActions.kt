package com.lorralin.feature.custinfo.ui.components

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.NavigateAction
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState

/**
 * Insurance id type of the card whose RAP refund view was opened last.
 */
var rapBottomSheetShownAapRefundView: String? = null

/**
 * Insurance id type of the card whose RAP info view was opened last.
 */
var rapBottomSheetShownRapInfoView: String? = null

/**
 * Actions the RAP insurance card (InsuranceComponent) sends. ViewTncClickedCTAAction opens the terms like
 * CustInfoNavigationAction.OpenWebViewAction; no reducer of the cust info store handles the others (its
 * reducer takes CustInfoAction only).
 */
sealed interface BusCustomInfoAction : Action {

    // GUESS: the flag marks the terms as opened from the RAP refund view.
    data class ViewTncClickedCTAAction(
        val title: String,
        val url: String,
        val isRapRefundView: Boolean
    ) : BusCustomInfoAction, NavigateAction

    data class InsuranceComponentCTAAction(
        val insuranceItemState: CustInfoScreenState.InsuranceItemState
    ) : BusCustomInfoAction
}

sealed interface CTAActions : Action {

    // GUESS: the flag tells a click from an impression (false = impression).
    data class SendPerzImpressionRequestAPIAction(
        val instanceId: String,
        val addonType: String,
        val isClicked: Boolean
    ) : CTAActions

    data class IsRapImpressionTrackedV2Action(
        val isRapImpressionTrackedV2: Boolean
    ) : CTAActions

    data class InsuranceComponentCTAAction(
        val insuranceItemState: CustInfoScreenState.InsuranceItemState
    ) : CTAActions

    class InsuranceInfoIconCTAClickedAction : CTAActions
}

/**
 * Marks the insurance item for a UI refresh after a choice on the RAP card.
 */
class InsuranceUiHandler {
    fun updateUIState(): Boolean = true
}

fun uiHandler(): InsuranceUiHandler = InsuranceUiHandler()
