/*
 * Builds a medium top app bar in Jetpack Compose as a column: a top row with the navigation icon
 * and optional actions, a 4dp gap, a centered title area and an optional divider.
 * RTopAppBarMediumView paints the background from the colors object and hands the top row to
 * TopAppBarView. Flags in RTopAppBarDesignProperties set what is passed to NavigationIcon, whether
 * the actions are shown and whether the divider is drawn.
 */
package com.belvalix.rubi.crystals.topappbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.ions.ui.theme.color.RColor

@Composable
fun RTopAppBarMediumView(
    modifier: Modifier = Modifier,
    properties: RTopAppBarDesignProperties = RTopAppBarDesignProperties(),
    onNavigationClicked: () -> Unit,
    actions: @Composable RowScope.() -> Unit = {},
    colors: RTopAppBarColors = RTopAppBarDefaults.topAppBarColors(),
    title: @Composable () -> Unit
) {
    // The background goes on the caller's modifier, so it covers the top row, the title and the
    // divider together.
    Column(
        modifier = modifier.background(colors.topAppBackgroundColor().value),
        verticalArrangement = Arrangement.Top,
        content = {
            TopAppBarView(
                properties = properties,
                onNavigationClicked = onNavigationClicked,
                content = actions
            )
            Spacer(modifier = Modifier.height(4.dp))
            Box(
                modifier = Modifier
                    .defaultMinSize(minHeight = 64.dp)
                    .padding(horizontal = 16.dp, vertical = 2.dp),
                contentAlignment = Alignment.Center
            ) {
                // The box is at least 64dp tall with 16dp side padding, so a short or empty title
                // still keeps the bar's height.
                title()
            }

            if(properties.isDividerEnabled) {
                // This 1dp full-width strip uses the shared divider color.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(RColor.DIVIDER.getColor())
                )
            }
        }
    )
}


@Composable
fun TopAppBarView(
    content: @Composable RowScope.() -> Unit = {},
    onNavigationClicked: () -> Unit,
    properties: RTopAppBarDesignProperties = RTopAppBarDesignProperties(),
) {
    // SpaceBetween keeps the navigation icon at the start and pushes the actions to the end of the
    // row.
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        content = {
            NavigationIcon(properties.isNavigationAvailable, onNavigationClicked)
            if (properties.showActionView) {
                // Actions run in RowScope, so they can use row modifiers; when showActionView is
                // false they are not composed at all.
                content()
            }
        }
    )
}

@Preview
@Composable
private fun TopAppBarMediumPreview() {
    // Only the required callbacks are given, so the preview shows default properties and colors
    // with an empty title.
    RTopAppBarMediumView(
        onNavigationClicked = {},
        title = {  }
    )
}
