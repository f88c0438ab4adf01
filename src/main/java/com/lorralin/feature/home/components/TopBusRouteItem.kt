/*
 * Lazy-row item that shows one top bus route as a SearchPromosCard, with its click wrapped for
 * event logging, followed by a 12dp gap.
 */
package com.lorralin.feature.home.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.TopBusRouteItem(
    iconRes: Int?,
    title: String,
    onClick: () -> Unit,
    routeName: String,
) {
    // Keyed on onClick and routeName, so the same handler instance is kept across recompositions
    // until either one changes.
    val clickHandler = remember(onClick, routeName) { TopBusRouteClickHandler(routeName, onClick) }
    // Shifted by -100dp and 176dp wide, while the shuttle item is 168dp wide and keeps the default
    // offset.
    SearchPromosCard(
        iconRes = iconRes,
        title = title,
        offset = (-100).dp,
        width = 176.dp,
        onClick = clickHandler,
    )
    Spacer(Modifier.width(12.dp))
}
