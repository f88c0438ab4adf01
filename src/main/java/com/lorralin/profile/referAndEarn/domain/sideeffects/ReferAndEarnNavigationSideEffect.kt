/*
 * Connects the refer-and-earn navigation action stream to NavigationActionCollector and owns the
 * activity-result launcher used for login. A successful login result dispatches a reload of
 * referral data. Any other result finishes the activity.
 */
package com.lorralin.profile.referAndEarn.domain.sideeffects

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.NavigateAction
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.utils.extensions.getActivity
import com.lorralin.profile.referAndEarn.entities.action.ReferAndEarnAPIAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

@Composable
fun ReferAndEarnNavigationSideEffect(
    navigateActions: Flow<NavigateAction>,
    dispatchers: DispatcherProvider,
    dispatch: (Action) -> Unit,
) {
    val context = LocalContext.current
    // Reload referral data after a successful login, otherwise leave the screen
    val resultLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            dispatch(ReferAndEarnAPIAction.GetReferalData)
        } else {
            context.getActivity()?.finish()
        }
    }

    // The Unit key starts collection once, on entering composition, and cancels it on leaving. The
    // collector keeps the context and launcher from that first composition.
    LaunchedEffect(Unit) {
        // flowOn moves only upstream emission to the default dispatcher; emit in the collector
        // still runs in the effect's own coroutine context.
        navigateActions
            .flowOn(dispatchers.default)
            .collect(NavigationActionCollector(context, resultLauncher))
    }
}
