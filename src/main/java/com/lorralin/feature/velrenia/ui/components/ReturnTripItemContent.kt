/*
 * Renders the return-trip deal card as a lazy list item. It combines the item's own state with a
 * countdown read from a screen-level State that is shared across items.
 */
package com.lorralin.feature.velrenia.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.entities.states.VelreNiaItemUIState
import com.lorralin.feature.velrenia.ui.lazyColumnCardPadding

internal class ReturnTripItemContent(
    private val state: VelreNiaItemUIState,
    private val onAction: (VelreNiaAction) -> Unit,
    private val countdownState: State<VelreNiaHomeScreenContentState>,
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The cast throws ClassCastException for any other item state subtype.
        val rtrUIState = (state as VelreNiaItemUIState.VelreNiaReturnTripRedDealItemUIState)
        // Reading countdownState.value here makes this item recompose when the screen state
        // changes. A null rtrCountdown becomes 0L, so the card always gets a number.
        val countdown = countdownState.value.rtrCountdown ?: 0L

        // The safe cast forwards only VelreNiaAction values to onAction; any other action type the
        // card emits is dropped.
        ReturnTripCardUIComponent(
            modifier = Modifier.lazyColumnCardPadding(),
            state = rtrUIState,
            timer = countdown,
            dispatch = { (it as? VelreNiaAction)?.let(onAction) }
        )
    }
}
