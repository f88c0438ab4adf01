/*
 * Shows the offline component in a list entry and checks the network on retry before it chooses an
 * action.
 */
package com.lorralin.feature.srp.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.entities.actions.SrpScreenAction

class OfflineOopsItem(private val onAction: ((Any) -> Unit)?){

    @Composable
    fun invoke(item: LazyItemScope) {
        // The context is read during composition and captured by the retry lambda for both the
        // network check and the string lookup.
        val context = LocalContext.current
        OfflineComponent(onRetry = {
            val isInternetAvailable = isActiveNetworkThere(context)
            if(isInternetAvailable)
                onAction?.invoke(SrpScreenAction.RefreshSrpScreen)
            else{
                onAction?.invoke(SrpScreenAction.DisplayNudge(context.getString(
                    R.string.sorry_you_donot_seem_to_connected_to_internet), isError = true))
            }
        })
    }
}
