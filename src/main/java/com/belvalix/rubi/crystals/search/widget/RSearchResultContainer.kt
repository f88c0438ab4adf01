/*
 * Renders one search result row as a clickable basic search widget with an optional leading icon
 * and label/value text. A click reports a content action for the row's search type to the optional
 * provider. The preview shows a source row with a vector icon.
 */
package com.belvalix.rubi.crystals.search.widget

import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.sharp.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.ions.R
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * The painter defaults to the bus drawable, so callers must pass null explicitly to drop the icon
 * slot.
 */
@Composable
internal fun RSearchResultContainer(
    label: String,
    value: String?,
    color: RColor? = null,
    painter: Painter? = painterResource(R.drawable.rubi_ic_bus_icon),
    provider: ActionProvider? = null,
    type: BasicSearchType,
    testTag: String
) {
    RBasicSearchWidget(
        modifier = Modifier.testTag("View_$testTag").clickable {
            // Without a provider, the click does nothing.
            provider?.performedAction(
                SearchWidgetActions.BasicSearchWidgetAction(
                    searchView = type,
                    actionType = ActionType.Content
                )
            )
        },
        // No leading icon slot at all when there is no painter
        leading = if (painter != null) {
            {
                IconView(
                    icon = painter,
                    contentDescription = "$label is $value"
                )
            }
        } else null,
        content = {
            SearchTextContent(
                label = label,
                value = value, testTag = testTag, color = color
            )
        }
    )
}


@Preview
@Composable
private fun SearchInputFieldPreview() {
    // No provider is passed, so clicking in the preview triggers nothing.
    RSearchResultContainer(
        label = "Source",
        value = "New Delhi",
        type = BasicSearchType.SOURCE,
        painter = rememberVectorPainter(image = Icons.Sharp.Share),
        testTag = "from"
    )
}
