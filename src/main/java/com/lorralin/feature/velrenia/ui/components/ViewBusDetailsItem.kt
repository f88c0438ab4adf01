/*
 * Shows the bus details card in a lazy list with standard card padding; it takes no item state,
 * and user actions go out through onEvent.
 */
package com.lorralin.feature.velrenia.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.lorralin.feature.velrenia.ui.lazyColumnCardPadding
import com.lorralin.feature.velrenia.ui.components.seatdetail.ViewBusDetailsCardComponent

@Composable
internal fun LazyItemScope.ViewBusDetailsItem(
    onEvent: (VelreNiaEvents) -> Unit
) {
    ViewBusDetailsCardComponent(
        modifier = Modifier.lazyColumnCardPadding(),
        onEvent = onEvent,
    )
}
