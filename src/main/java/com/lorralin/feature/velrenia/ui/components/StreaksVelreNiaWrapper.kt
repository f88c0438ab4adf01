/*
 * Shows the streaks section only when a time is given, passing the time and the enabled flag
 * through. When the section asks to open the VelreNia screen, it builds launch info from fixed
 * values and the action's red deal uuid, then navigates through the core communicator; other
 * actions are ignored.
 */
package com.lorralin.feature.velrenia.ui.components

import androidx.compose.runtime.Composable
import com.lorralin.core.entities.payment.reqres.VelreNiaV3LaunchInfo
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.streaks.entities.actions.StreaksNavigateAction
import com.lorralin.streaks.ui.components.velrenia.StreakVelreNiaSectionComponent

@Composable
fun StreaksVelreNiaWrapper(
    time: Long?,
    isEnabled: Boolean,
) {
    // A null time renders nothing at all.
    time?.let { timer ->
        StreakVelreNiaSectionComponent(timer, isEnabled, dispatch = { action ->
            when (action) {
                is StreaksNavigateAction.OpenVelreNiaScreenAction -> {
                    VelreNiaV3LaunchInfo(
                        pageSource = "tin",
                        affordabilityEnabled = false,
                        isMultiCityEnabled = false,
                        countryId = AppUtils.getAppCountryISO(),
                        isIntlMulticityEnabled = false,
                        isinternationalEnabled = false,
                        sourceValue = "Streaks",
                        entryActionType = null,
                        redDealUUID = action.uuid
                    ).apply {
                        // Navigation is skipped without notice if either the app context or the
                        // communicator instance is null.
                        AppUtils.appContext?.let {
                            AppCommunicatorHelper.coreCommunicatorInstance?.navigateToVelreNiaScreen(
                                it,
                                this
                            )
                        }
                    }
                }

                else -> {

                }
            }
        })
    }
}
