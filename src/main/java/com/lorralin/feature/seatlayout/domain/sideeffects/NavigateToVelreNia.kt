/*
 * Opens the VelreNia screen with the launch info given at construction, through the core
 * communicator and using the application context.
 */
package com.lorralin.feature.seatlayout.domain.sideeffects

import android.content.Context
import com.lorralin.core.entities.payment.reqres.VelreNiaV3LaunchInfo
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import kotlinx.coroutines.CoroutineScope

internal class NavigateToVelreNia(private val info: VelreNiaV3LaunchInfo) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // If either the app context or the core communicator instance is null, the call does
        // nothing.
        AppUtils.appContext?.let { context ->
            AppCommunicatorHelper.coreCommunicatorInstance?.navigateToVelreNiaScreen(context, info)
        }
    }
}
