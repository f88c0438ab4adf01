package com.lorralin.feature.velrenia.entities.actions

import android.net.Uri
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.EventAction
import com.alrovex.flywheel.NavigateAction
import com.belvalix.rubi.common.gems.snackbars.SnackBarType
import com.lorralin.core.utils.flywheelUtils.AnalyticsAction
import com.lorralin.core.utils.flywheelUtils.ErrorAction
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState

/**
 * Sealed, so a `when` over VelreNiaAction can cover every subtype without an else branch, and
 * adding a subtype breaks such `when` expressions until it is handled.
 */
sealed interface VelreNiaAction : Action {

    @Deprecated("Not used")
    object ShowTrackMyBusAction : VelreNiaAction, AnalyticsAction

    object StartVehicleTrackingAction : VelreNiaAction

    object StopVehicleTrackingAction : VelreNiaAction

    data class ShowSnackBarAction(
        val message: String,
       val icon : Int,
        val changeState : Boolean = false,
        val snackType: SnackBarType = SnackBarType.SUCCESS
    ) : VelreNiaAction

    data class ShowToastAction(val message : String) : VelreNiaAction , EventAction

    data class ShowNativeRatingsBottomSheetShown(val isVisible: Boolean): VelreNiaAction

    /**
     * Nested sealed group, so handlers can match all student validation actions with one branch
     * and still see each as a VelreNiaAction.
     */
    sealed interface StudentValidationAction : VelreNiaAction {

        object ValidateStudentAction : StudentValidationAction

        data class UpdateStudentValidationStatusAction(
            val showStudentValidationItem: Boolean,
        ) : StudentValidationAction

        data class ErrorGettingStudentValidationStatusAction(
            override val exception: Exception,
        ) : StudentValidationAction, ErrorAction

        /**
         * Also a NavigateAction, so a branch matching NavigateAction matches this as well.
         */
        data class OpenStudentValidationScreen(
            val url: String,
        ) : StudentValidationAction , NavigateAction
    }

    data class SharePdfTicketAction(
        val uri: Uri
    ) : VelreNiaAction, NavigateAction

    data class StreakAvailable(val isAvbl: Boolean) : VelreNiaAction

    data class TicketDetailsLoadedAction(
        val ticket: VelreNiaScreenState.TicketDetailState,
        val isNpsStatusRequired: Boolean
    ) : VelreNiaAction

    /**
     * The exception is nullable and carried alongside the flag.
     */
    data class TicketCancellableStatusLoadedAction(
        val isTicketCancellable: Boolean,
        val exception: Exception?
    ) : VelreNiaAction
}
