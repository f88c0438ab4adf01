/*
 * Draws a tappable search-widget row that shows a selected value under a label, with a clock icon
 * before it and an arrow icon after it; a tap sends a selector action for the given type to an
 * optional action provider, and a preview renders it with a sample package value.
 */
package com.belvalix.rubi.crystals.search.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider

@Composable
fun RSearchWidgetItemSelector(
    selectedValue: String?,
    actionProvider: ActionProvider? = null,
    type: SelectorWidgetType,
    testTag: String,
) {
    // The click handler covers the whole row, and with no action provider a tap does nothing.
    Box(modifier = Modifier.clickable {
        actionProvider?.performedAction(SearchWidgetActions.SelectorAction(type))
    }) {
        // The row gets the tag "view_" plus testTag, and both icons share one description, where a
        // null selectedValue shows as the text "null".
        RBasicSearchWidget(
            modifier = Modifier.testTag("view_$testTag"),
            leading = {
                IconView(
                    icon = painterResource(id = com.belvalix.rubi.ions.R.drawable.rubi_ic_clock),
                    contentDescription = "${stringResource(id = com.lorralin.core.resource.R.string.rubi_select_package)} is $selectedValue",
                )
            },
            trailing = {
                IconView(
                    icon = painterResource(id = com.belvalix.rubi.ions.R.drawable.rubi_ic_arrow_right),
                    contentDescription = "${stringResource(id = com.lorralin.core.resource.R.string.rubi_select_package)} is $selectedValue"
                )
            },
            content = {
                SearchTextContent(
                    label = stringResource(id = com.lorralin.core.resource.R.string.rubi_selected_package),
                    value = selectedValue,
                    testTag = testTag
                )
            }
        )
    }
}

/**
 * With no action provider and an empty testTag, the row is tagged "view_".
 */
@Composable
private fun RSearchPackageSelectorPreview() {
    RSearchWidgetItemSelector(
        selectedValue = "40Kms, 4 hours",
        type = SelectorWidgetType.PACKAGE,
        testTag = ""
    )
}
