/*
 * An abstract base activity, generic over a flywheel State, gives subclasses Compose helpers and
 * an analytics call. RubiconBaseActivityTheme builds the screen inside RBaseScaffoldTheme and
 * composes DisplayNudge after the given content. Both share one SnackbarHostState, so a nudge
 * appears through the host the scaffold renders. MainContentScreen composes a navigation graph and
 * then its side-effect registration.
 */
package com.lorralin.core.uistate

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

import com.alrovex.flywheel.State
import com.belvalix.rubi.common.gems.base.RBaseScaffoldTheme
import com.belvalix.rubi.common.gems.snackbars.SnackBarContentType
import com.belvalix.rubi.common.gems.snackbars.SnackBarType
import com.belvalix.rubi.crystals.alerts.AlertsCallBack
import com.belvalix.rubi.crystals.snackbar.ErrorStateDataModel
import com.belvalix.rubi.crystals.snackbar.SnackBarAction
import com.belvalix.rubi.crystals.snackbar.SnackBarDataProperties
import com.belvalix.rubi.crystals.snackbar.SnackBarDesignProperties
import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.base.flywheel.BaseFlywheelComponentActivity
import com.lorralin.core.base.flywheel.BaseFlywheelViewModel
import com.lorralin.core.utils.L

abstract class RubiconBaseActivity<T : State> : BaseFlywheelComponentActivity<T>() {

    /**
     * Subclasses supply the view model, typed to the same state T as the activity.
     */
    abstract override val viewModel: BaseFlywheelViewModel<T>

    @Composable
    fun DisplayNudge(
        nudgeState: NudgeUiState?,
        snackbarHostState: SnackbarHostState,
        snackBarDuration: SnackbarDuration
    ) {
        // A null nudge shows nothing. Keying LaunchedEffect on the nudge state means the snackbar
        // is shown again only when an unequal state arrives, not on every recomposition.
        nudgeState?.let {
            LaunchedEffect(it) {
                // The call suspends until the snackbar leaves. With the Indefinite default, that
                // happens on dismissal or when the effect is cancelled by a key change or by
                // leaving composition.
                snackbarHostState.showSnackbar(
                    message = "",
                    duration = snackBarDuration
                )
            }
        }
    }

    @Composable
    fun MainContentScreen(
        navigationGraph: @Composable () -> Unit,
        registerNavigationSideEffect: @Composable () -> Unit
    ) {
        navigationGraph()
        registerNavigationSideEffect()
    }


    fun sendOpenScreenEvent(
        screenName: String
    ) {
        // Any exception from building or pushing the event is caught and only logged, so analytics
        // failures never reach the caller.
        try {
            val properties: MutableMap<String, String> = HashMap()
            // The same screen name fills both the screenName and page keys.
            properties["screenName"] = screenName
            properties["uxEventType"] = "openScreen"
            properties["page"] = screenName
            AnalyticsEngine.getInstance().pushEvent("openScreen", properties)
        } catch (ex: Exception) {
            L.d("Open Screen event failed")
        }
    }


    @Composable
    fun RubiconBaseActivityTheme(
        scaffoldContent: (@Composable () -> Unit)? = {},
        snackBarType: SnackBarType? = SnackBarType.NEUTRAL,
        contentType: SnackBarContentType? = SnackBarContentType.SINGLE_ROW,
        snackbarHostState: SnackbarHostState,
        dataProperties: SnackBarDataProperties? = SnackBarDataProperties(description = ""),
        designProperties: SnackBarDesignProperties? = SnackBarDesignProperties(),
        onAction: ((SnackBarAction) -> Unit)? = null,
        errorState: ErrorStateDataModel? = null,
        onAlertsCallBack: ((AlertsCallBack) -> Unit)? = null,
        nudgeState: NudgeUiState? = null,
        snackBarDuration: SnackbarDuration? = SnackbarDuration.Indefinite,
        content: @Composable () -> Unit
    ) {
        // Null arguments fall back to the same defaults as their parameters, so an explicit null
        // behaves like omitting the argument. onAction, errorState and onAlertsCallBack pass
        // through unchanged.
        RBaseScaffoldTheme(
            toolBar = scaffoldContent ?: {},
            snackBarType = snackBarType ?: SnackBarType.NEUTRAL,
            snackBarContentType = contentType ?: SnackBarContentType.SINGLE_ROW,
            snackbarHostState = snackbarHostState,
            snackBarData = dataProperties ?: SnackBarDataProperties(description = ""),
            snackbarDesign = designProperties ?: SnackBarDesignProperties(),
            snackbarAction = onAction,
            errorState = errorState,
            errorStateActions = onAlertsCallBack,
            content = {
                content()
                DisplayNudge(nudgeState, snackbarHostState, snackBarDuration!!)
            }
        )
    }
}
