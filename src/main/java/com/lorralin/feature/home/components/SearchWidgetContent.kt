/*
 * Draws the optional search widget with the current key and a fixed 700, recomposing when the key
 * changes; a null widget draws nothing.
 */
package com.lorralin.feature.home.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun SearchWidgetContent(
    searchWidget: (@Composable (String, Int) -> Unit)?,
    searchWidgetKey: MutableState<String>
) {
    searchWidget?.invoke(searchWidgetKey.value, 700)
}
