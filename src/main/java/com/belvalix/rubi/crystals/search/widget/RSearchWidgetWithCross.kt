/*
 * Renders a search field whose whole area is clickable and, when a return date is set, a trailing
 * cross icon. Taps go to the optional provider as SearchWidgetWithCross actions that carry the
 * widget type: ActionType.Content for the field and ActionType.Trailing for the icon. With no
 * provider, every tap is ignored.
 */
package com.belvalix.rubi.crystals.search.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.ions.R

@Composable
fun RSearchWidgetWithCross(
    label: String,
    returnDate: String,
    type: SearchWidgetCrossType = SearchWidgetCrossType.DATE_OF_JOURNEY_RETURN,
    provider: ActionProvider? = null,
    testTag: String
) {
    Box(
        modifier = Modifier
            .clickable {
                provider?.performedAction(SearchWidgetActions.SearchWidgetWithCross(type, ActionType.Content))
            }
    ) {
        // The container is tagged "view_" plus testTag, while the inner text content gets testTag
        // unchanged, so tests can target either one.
        RBasicSearchWidget(
            Modifier.testTag("view_$testTag"),
            {},
            content = {
                SearchTextContent(
                    label = label, value = returnDate, testTag = testTag
                )
            },
            // The cross icon is only shown once a return date is set
            trailing = if (returnDate.isNotEmpty()) {
                {
                    // The icon has its own clickable that sends Trailing, which lets the consumer
                    // tell a cross tap apart from a Content tap on the field.
                    IconView(
                        Modifier.clickable {
                            provider?.performedAction(
                                SearchWidgetActions.SearchWidgetWithCross(
                                    type,
                                    ActionType.Trailing
                                )
                            )
                        },
                        icon = painterResource(id = R.drawable.rubi_ic_outline_circle_cross),
                        contentDescription = "$label cross icon"
                    )
                }
            } else {
                null
            }
        )
    }
}

@Preview
@Composable
fun RSearchWidgetWithCrossPreview() {
    // A non-empty return date makes the preview show the cross. With no provider, clicks do
    // nothing.
    RSearchWidgetWithCross("label", "returnDate", testTag = "")
}
