package com.lorralin.feature.velrenia.entities.actions

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.NavigateAction
import com.lorralin.core.utils.flywheelUtils.AnalyticsAction
import com.lorralin.core.utils.flywheelUtils.UserAction

/**
 * Sealed, so a when over it can be exhaustive.
 */
sealed interface VelreNiaAction : Action {
    sealed interface BasicInfo : VelreNiaAction {
        /**
         * A plain class without fields, so each instance equals only itself, unlike the data
         * classes below.
         */
        class GetDataAction : VelreNiaAction
        class GetCancellationPolicyAction(val fromDateChangeVsCancelBottomSheet: Boolean) : VelreNiaAction
        class GetKeyInfoAction(val isModiAsCancel: Boolean, val filterForModify: String?) : VelreNiaAction

    }

    data class OpenDialerAppAction(val phoneNumber: String): UserAction, NavigateAction, VelreNiaAction
    data class OpenModifyBottomSheet(val showBottomSheet: Boolean): NavigateAction, VelreNiaAction
    data class OpenHelpScreenAction(val openHelpScreenDirectly: Boolean = false): VelreNiaAction, NavigateAction, UserAction
    /**
     * Implements neither NavigateAction nor UserAction, so code matching on those marker types
     * skips it.
     */
    data class OpenFlexiBottomSheetViewAction(val showBottomSheet: Boolean): VelreNiaAction
    object OpenRefundGuaranteeTermsAndConditionsAction : VelreNiaAction, NavigateAction
    data class OpenCancellationScreenAction(val fromDateChangeVsCancelBottomSheet: Boolean) : UserAction, VelreNiaAction, NavigateAction
    object OpenInAppReviewAction : NavigateAction, VelreNiaAction
    data class OpenNpsBottomSheet(val UUID: String): NavigateAction, VelreNiaAction
    data class OpenNpsWebViewNavigationAction(val uuid: String, val ratingValue: Int): NavigateAction, VelreNiaAction
    object OpenSurveyLinkInfoScreenAction : NavigateAction,UserAction,VelreNiaAction
    object OpenSeatLayoutDetailsScreenAction : NavigateAction,VelreNiaAction
    object OpenFullScreenLiveTrackingScreenAction : UserAction, NavigateAction, VelreNiaAction
    /**
     * The only action here that is also an AnalyticsAction, alongside its navigation and user
     * markers.
     */
    data class OpenRescheduleJourneyScreenAction(val isFullRescheduleScreen: Boolean, val source: String) : UserAction, NavigateAction,
        AnalyticsAction, VelreNiaAction
}
