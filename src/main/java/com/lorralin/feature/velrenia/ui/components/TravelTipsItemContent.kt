/*
 * Renders the travel tips card as a lazy list item. The class is a composable LazyItemScope
 * lambda, so it can be passed wherever such item content is expected, and invoke ignores the scope
 * and applies the shared card padding.
 */
package com.lorralin.feature.velrenia.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lorralin.feature.velrenia.entities.states.VelreNiaItemUIState
import com.lorralin.feature.velrenia.ui.lazyColumnCardPadding

internal class TravelTipsItemContent(
    private val state: VelreNiaItemUIState,
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Only travelTips is passed on. The cast throws ClassCastException for any other
        // VelreNiaItemUIState subtype.
        TravelTipsComponent(
            Modifier.lazyColumnCardPadding(),
            travelTipsUIState = (state as VelreNiaItemUIState.VelreNiaTravelTipsItemUIState).travelTips,
        )
    }
}
