/*
 * Captures the arguments for ListItem and renders it when the instance is called from composable
 * code, so a caller can pass the rendering around as a value.
 */
package com.lorralin.core.uistate.busdetails.ui

import androidx.compose.runtime.Composable

class ListItemContent(
    private val title: String,
    private val iconRes: Int?,
    private val subtitle: String,
    private val description: String,
    private val enabled: Boolean,
    private val onClick: (Any) -> Unit
) {
    @Composable
    operator fun invoke() {
        ListItem(
            title = title,
            iconRes = iconRes,
            subtitle = subtitle,
            description = description,
            enabled = enabled,
            onClick = onClick
        )
    }
}
