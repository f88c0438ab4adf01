package com.lorralin.feature.velrenia.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.lorralin.feature.velrenia.entities.states.VelreNiaItemUIState
import com.lorralin.feature.velrenia.ui.lazyColumnCardPadding

@Composable
internal fun LazyItemScope.RefundGuaranteeItem(
    state: VelreNiaItemUIState,
    onEvent: (VelreNiaEvents) -> Unit
) {
    // The caller must pass a VelreNiaRefundGuaranteeItemUIState. Any other subtype makes this
    // unchecked cast throw ClassCastException during composition.
    RefundGuaranteeUIComponent(
        modifier = Modifier.lazyColumnCardPadding(),
        itemUIState = state as VelreNiaItemUIState.VelreNiaRefundGuaranteeItemUIState,
        onEvent = onEvent
    )
}
