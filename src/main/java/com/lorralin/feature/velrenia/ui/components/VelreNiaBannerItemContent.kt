/*
 * Renders a banner card in a lazy list and reports that it was displayed. invoke casts the item
 * state to the banner subtype and hands it, with onAction, to the card component. It then sends an
 * analytics action from a LaunchedEffect.
 */
package com.lorralin.feature.velrenia.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAnalyticsActions
import com.lorralin.feature.velrenia.entities.states.VelreNiaItemUIState
import com.lorralin.feature.velrenia.ui.lazyColumnCardPadding

internal class VelreNiaBannerItemContent(
    private val state: VelreNiaItemUIState,
    private val onAction: (VelreNiaAction) -> Unit,
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Throws ClassCastException for any other item state subtype.
        val bannerUIState = (state as VelreNiaItemUIState.VelreNiaBannerItemUIState)
        
        VelreNiaBannerCardComponent(
            modifier = Modifier.lazyColumnCardPadding(),
            onAction = onAction,
            data = bannerUIState
        )
        
        // Reports the banner as displayed when it enters the composition
        LaunchedEffect(Unit) {
            // Keyed on Unit, the effect does not rerun on recomposition. A banner with null
            // buttonText reports nothing, because the text is the event's only payload.
            bannerUIState.buttonText?.let {
                onAction(VelreNiaAnalyticsActions.VelreNiaBannerDisplayed(it))
            }
        }
    }
}
