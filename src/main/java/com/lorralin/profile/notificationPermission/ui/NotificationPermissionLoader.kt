/*
 * Draws a static loading skeleton for a notification permission screen.
 * NotificationPermissionLoader stacks two SectionLoading blocks. Each block shows a title
 * placeholder, then four ItemLoading rows with a Divider between each pair, so each block has
 * three dividers. CreateShape draws every placeholder at a fixed size. Nothing here holds state or
 * takes input.
 */
package com.lorralin.profile.notificationPermission.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.srpLoading.CreateShape
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Composable
fun NotificationPermissionLoader() {
    // The 16dp horizontal padding on each side makes every row and divider in both sections 32dp
    // narrower than the screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(RColor.BACKGROUND2.color)
            .padding(horizontal = 16.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SectionLoading()
        Spacer(modifier = Modifier.height(24.dp))

        SectionLoading()
    }
}

@Composable
@Preview(showBackground = true)
fun NotificationPermissionLoaderPreview() {
    NotificationPermissionLoader()
}

/**
 * Spacers of 22dp sit above and below the title shape. Only the title passes a shimmer colour; the
 * item rows pass just a background.
 */
@Composable
fun SectionLoading() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(22.dp))
        CreateShape(
            width = 98.dp,
            height = 28.dp,
            shape = RoundedCornerShape(8.dp),
            bgColor = RColor.INFOSURFACE,
            shimmerColor = RColor.INFOCONTAINER
        )
        Spacer(modifier = Modifier.height(22.dp))
        // Dividers go only between rows, so the last row has no line under it.
        ItemLoading(
        )
        Divider()
        ItemLoading(
        )
        Divider()
        ItemLoading(
        )
        Divider()
        ItemLoading(
        )
    }
}
@Composable
fun ItemLoading() {
    // SpaceBetween puts the bar at the start and the pill at the end. For example, a 360dp screen
    // leaves a 328dp row and a 16dp gap between the 260dp bar and the 52dp pill.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Wide placeholder bar
        CreateShape(
            width = 260.dp,
            height = 24.dp,
            shape = RoundedCornerShape(8.dp),
            bgColor = RColor.BACKGROUND
        )

        // Small rounded placeholder at the row's end
        CreateShape(
            width = 52.dp,
            height = 32.dp,
            shape = RoundedCornerShape(24.dp),
            bgColor = RColor.BACKGROUND
        )
    }
}

/**
 * A 1dp Spacer with a background colour draws the line across the full width of its parent.
 */
@Composable
fun Divider() {
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(RColor.DIVIDER.color)
    )
}
