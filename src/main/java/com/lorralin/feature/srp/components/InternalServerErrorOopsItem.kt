/*
 * Shows the internal server error screen for a list entry and turns its primary button into a full
 * SRP refresh.
 */
package com.lorralin.feature.srp.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.belvalix.rubi.common.gems.oops.OopsActions
import com.lorralin.feature.srp.entities.actions.SrpScreenAction

class InternalServerErrorOopsItem(private val onAction: ((Any) -> Unit)?){

    @Composable
    fun invoke(item: LazyItemScope) {
        // This item is composed even when onAction is null. Clicks are then dropped by the safe
        // call, and every action other than the primary one is ignored.
        ShowInternalServerError { restartPopup ->
            when (restartPopup) {

                is OopsActions.PrimaryActionClicked->{
                    onAction?.invoke(SrpScreenAction.RefreshSrpScreenAction)

                }
                else -> {

                }
            }
        }
    }
}
