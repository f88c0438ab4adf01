/*
 * Handles an error-screen action by checking the network first. If isActiveNetworkThere reports a
 * network, it asks the search screen to refresh. Otherwise it sends a nudge that carries the
 * localized no-internet message.
 */
package com.lorralin.feature.srp.country.common

import android.content.Context
import com.belvalix.rubi.common.gems.errorScreen.ErrorScreenActions
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.entities.actions.SrpScreenAction

internal class ErrorScreenRefreshHandler(
    private val context: Context,
    private val onAction: ((SrpScreenAction) -> Unit)?
) : (ErrorScreenActions) -> Unit {
    /**
     * The action's type is never inspected, so every error-screen action takes this path. A null
     * onAction makes both branches do nothing.
     */
    override fun invoke(it: ErrorScreenActions) {
        if (isActiveNetworkThere(context)) {
            onAction?.invoke(SrpScreenAction.RefreshSrpScreenAction)
        } else {
            onAction?.invoke(
                SrpScreenAction.DisplayNudgeAction(
                    context.getString(R.string.sorry_you_donot_seem_to_connected_to_internet)
                )
            )
        }
    }
}
