/*
 * Collects navigation actions while this effect is composed and closes the hosting activity when
 * the notification consent screen is to be closed.
 */
package com.lorralin.profile.notificationPermission.domain.sideeffects

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.alrovex.flywheel.NavigateAction
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.profile.notificationPermission.entities.actions.NotificationPermissionNavigationActions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

@Composable
fun NotificationPermissionNavigationSideEffect(
    activity: Activity,
    navigateActions: Flow<NavigateAction>,
    dispatchers: DispatcherProvider
) {
    // Keyed on Unit, so collection starts once on entering composition and stops on leaving it,
    // not on recomposition.
    LaunchedEffect(key1 = Unit) {
        val dispatcher = dispatchers.default
        // flowOn moves only upstream emission to the default dispatcher; this block still runs in
        // the effect's coroutine.
        navigateActions.flowOn(dispatcher).collect {
            // Any other action type is ignored.
            when (it) {
                is NotificationPermissionNavigationActions.CloseNotificationConsentScreen -> {
                    activity.finish()
                }
            }
        }
    }
}
