/*
 * Renders the RedTv video strip as a lazy list item. invoke casts the item state to the RedTv
 * subtype and passes its redTvContentState to the shared RedTvUIComponent. It then maps that
 * component's navigation actions onto matching VelreNiaAction values before calling onAction.
 */
package com.lorralin.feature.velrenia.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.redtv.RedTvUIComponent
import com.belvalix.rubi.common.gems.redtv.actions.RedTvNavigationActions
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.entities.states.VelreNiaItemUIState

internal class RedTvItemContent(
    private val state: VelreNiaItemUIState,
    private val onAction: (VelreNiaAction) -> Unit,
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Throws ClassCastException if this item was built with any other VelreNiaItemUIState
        // subtype.
        val redTvState =
            (state as VelreNiaItemUIState.VelreNiaRedTvContentItemUIState).redTvContentState
        // The state goes in as the second positional argument. The video size is fixed at 104 by
        // 292 and is passed as plain Ints.
        RedTvUIComponent(
            modifier = Modifier.padding(top = 24.dp),
            redTvState,
            videoWidth = 104,
            videoHeight = 292
        ) { action ->
            when (action) {
                is RedTvNavigationActions.RedTvAction.OpenRedTvFeedAction -> {
                    // Translates the shared RedTv actions into VelreNia actions, so the screen
                    // handles them through its single onAction callback.
                    onAction(VelreNiaAction.RedTvAction.OpenRedTvFeedAction)
                }

                is RedTvNavigationActions.RedTvAction.SelectVideoAction -> {
                    // The id and position carried by the component's action are copied into the
                    // VelreNia action, so the screen gets both values for the chosen video.
                    onAction(
                        VelreNiaAction.RedTvAction.SelectVideoAction(
                            action.id,
                            action.position
                        )
                    )
                }
            }
        }
    }
}
