/*
 * Wraps a screen in the app theme and a Material3 Scaffold, stacking an optional error alert above
 * the caller's content and drawing a snackbar and an optional full-screen card in the same
 * scaffold body. RBaseScaffoldTheme is the entry point: it hands its snackbar settings through
 * SetupNudge to RSnackBar and turns an ErrorStateDataModel into an RAlerts banner through
 * ErrorView. The caller creates and keeps the SnackbarHostState, which is passed on unchanged.
 */
package com.belvalix.rubi.common.gems.base

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belvalix.rubi.common.gems.snackbars.RSnackBar
import com.belvalix.rubi.common.gems.snackbars.SnackBarContentType
import com.belvalix.rubi.common.gems.snackbars.SnackBarType
import com.belvalix.rubi.crystals.alerts.AlertsCallBack
import com.belvalix.rubi.crystals.alerts.AlertsDataProperties
import com.belvalix.rubi.crystals.alerts.AlertsDesignProperties
import com.belvalix.rubi.crystals.alerts.RAlerts
import com.belvalix.rubi.crystals.cards.CardContent
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.snackbar.ErrorStateDataModel
import com.belvalix.rubi.crystals.snackbar.SnackBarAction
import com.belvalix.rubi.crystals.snackbar.SnackBarDataProperties
import com.belvalix.rubi.crystals.snackbar.SnackBarDesignProperties
import com.belvalix.rubi.ions.ui.theme.RubiconTheme
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * Only snackbarHostState and content have no defaults; leaving errorState or fullScreenContent
 * null leaves that layer out entirely.
 */
@Composable
fun RBaseScaffoldTheme(
    toolBar: @Composable () -> Unit = {},
    snackBarType: SnackBarType = SnackBarType.NEUTRAL,
    snackBarContentType: SnackBarContentType = SnackBarContentType.SINGLE_ROW,
    snackbarHostState: SnackbarHostState,
    snackBarData: SnackBarDataProperties = SnackBarDataProperties(""),
    snackbarDesign: SnackBarDesignProperties = SnackBarDesignProperties(),
    snackbarAction: ((SnackBarAction) -> Unit)? = null,
    errorState: ErrorStateDataModel? = null,
    errorStateActions: ((AlertsCallBack) -> Unit)? = null,
    fullScreenContent: RContent? = null,
    content: @Composable () -> Unit,
) {
    // Both system bars use the palette's full-white colour, with lightStatusBar set to false.
    RubiconTheme(
        navigationBarColor = RColor.FULLWHITE.color,
        statusBarColor = RColor.FULLWHITE.color,
        lightStatusBar = false,
        ) {
        Scaffold(
            topBar = toolBar
        ) { paddingValues ->
            Column(Modifier.padding(paddingValues), verticalArrangement = Arrangement.Top) {
                // The banner animates in and out as errorState switches between null and non-null;
                // the let is still needed because the lambda reads the nullable parameter again.
                AnimatedVisibility(visible = errorState != null) {
                    errorState?.let { ErrorView(it, errorStateActions) }
                }

                Box {
                    content()
                }

            }
            // The snackbar and card are emitted in the scaffold content slot after the Column, not
            // inside it, so they get none of its padding and are drawn after it.
            SetupNudge(
                snackBarType = snackBarType,
                snackBarContentType = snackBarContentType,
                snackbarHostState = snackbarHostState,
                data = snackBarData,
                design = snackbarDesign,
                snackbarAction
            )
            // Emitted last, so when present the card is drawn after every other layer.
            fullScreenContent?.let {
                CardContent(content = it)
            }
        }
    }

}

@Composable
fun SetupNudge(snackBarType: SnackBarType = SnackBarType.NEUTRAL, snackBarContentType: SnackBarContentType = SnackBarContentType.SINGLE_ROW,
               snackbarHostState: SnackbarHostState,
               data: SnackBarDataProperties, design: SnackBarDesignProperties = SnackBarDesignProperties(),
               actions: ((SnackBarAction) -> Unit)? = null) {
    // Arguments go to RSnackBar by position, so this order must match its parameter order.
    RSnackBar(snackBarType,snackBarContentType,snackbarHostState,data,design,actions)
}

@Composable
fun ErrorView(
    errorState: ErrorStateDataModel,
    errorStateActions: ((AlertsCallBack) -> Unit)? = null
) {
    // The model's message becomes the alert title and maxLine becomes maxLines; the callback is
    // passed as is, possibly null.
    RAlerts(
        dataProperties = AlertsDataProperties(
            title = errorState.message,
            leadingIcon = errorState.leadingIcon,
            actionText = errorState.actionText
        ),
        designProperties = AlertsDesignProperties(
            backGroundColor = errorState.backgroundColor,
            maxLines = errorState.maxLine
        ),
        onCallBack = errorStateActions
    )
}
