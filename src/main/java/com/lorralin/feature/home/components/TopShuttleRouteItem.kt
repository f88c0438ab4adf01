/*
 * Lazy-row item that shows one top shuttle route as a 168dp-wide SearchPromosCard, with its click
 * wrapped for event logging, followed by a 12dp gap.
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
internal fun LazyItemScope.TopShuttleRouteItem(
    iconRes: Int?,
    title: String,
    onClick: () -> Unit,
    routeName: String,
) {
    // remember is keyed on onClick and routeName, so a new handler is created only when either one
    // changes.
    val clickHandler = remember(onClick, routeName) { TopShuttleRouteClickHandler(routeName, onClick) }
    // The card's offset keeps its default here.
    SearchPromosCard(
        iconRes = iconRes,
        title = title,
        width = 168.dp,
        onClick = clickHandler,
    )
    // This trailing gap is the only spacing between adjacent cards in the row.
    Spacer(Modifier.width(12.dp))
}
