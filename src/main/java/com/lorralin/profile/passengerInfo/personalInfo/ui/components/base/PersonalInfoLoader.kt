/*
 * Draws a fixed placeholder layout for the personal-info screen out of sized, shaped blocks from
 * CreateShape, with no parameters or state. A scrollable upper area holds two groups, each a short
 * title block followed by full-width field blocks; a row of two pill blocks sits between the
 * groups. A divider and a single full-width pill block follow at the bottom. Every full-width
 * block is sized from the screen width taken from the current configuration.
 */
package com.lorralin.profile.passengerInfo.personalInfo.ui.components.base

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.srpLoading.CreateShape
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

/**
 * Design-time preview only; it renders the loader with no inputs.
 */
@Preview
@Composable
fun PILoader() {
    PersonalInfoLoader()
}

@Composable
fun PersonalInfoLoader() {
    val configuration = LocalConfiguration.current
    // This is the whole screen width from the configuration, not the width of the parent
    // container.
    val screenWidth: Int = configuration.screenWidthDp
    // Subtracts 16dp padding on each side, for example 360 becomes 328dp, so full-width blocks
    // line up with the padded column.
    val width = (screenWidth - 32).dp
    Column(
        modifier = Modifier.background(color = RColor.COMPONENT.getColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The weight with fill set to false lets this area shrink to what is left after the
        // divider and bottom box, scrolling when its blocks don't fit, so the bottom block stays
        // on screen.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth()
                .weight(1f, false)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The spacedBy puts 32dp between every child, including the Spacer, so the gaps add up
            // rather than replace each other.
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(32.dp),
                horizontalAlignment = Alignment.Start
            ) {
                CreateShape(
                    height = 32.dp,
                    width = 168.dp,
                    shape = MaterialTheme.localShapes.shape_8dp
                )
                CreateShape(
                    height = 56.dp,
                    width = width,
                    shape = RoundedCornerShape(8.dp),
                    bgColor = RColor.BACKGROUND
                )
                CreateShape(
                    height = 56.dp,
                    width = width,
                    shape = RoundedCornerShape(8.dp),
                    bgColor = RColor.BACKGROUND
                )
                // This top and bottom padding adds to the 32dp column gaps around the row.
                Row(
                    modifier = Modifier
                        .padding(
                            top = 24.dp,
                            bottom = 48.dp
                        )
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Each pill is half the field width less 4dp. At 328dp that is 160dp each,
                    // leaving 8dp that SpaceEvenly splits into three gaps of about 2.7dp.
                    CreateShape(
                        height = 48.dp,
                        width = (width - 8.dp) / 2,
                        shape = RoundedCornerShape(50),
                        bgColor = RColor.BACKGROUND
                    )
                    CreateShape(
                        height = 48.dp,
                        width = (width - 8.dp) / 2,
                        shape = RoundedCornerShape(50),
                        bgColor = RColor.BACKGROUND
                    )
                }
                CreateShape(
                    height = 32.dp,
                    width = 168.dp,
                    shape = MaterialTheme.localShapes.shape_8dp
                )
                CreateShape(
                    height = 56.dp,
                    width = width,
                    shape = RoundedCornerShape(8.dp),
                    bgColor = RColor.BACKGROUND
                )
                CreateShape(
                    height = 56.dp,
                    width = width,
                    shape = RoundedCornerShape(8.dp),
                    bgColor = RColor.BACKGROUND
                )
                // Together with the column's two 32dp gaps, this gives 80dp between the field
                // blocks on either side.
                Spacer(
                    modifier = Modifier.height(16.dp)
                )
                CreateShape(
                    height = 56.dp,
                    width = width,
                    shape = RoundedCornerShape(8.dp),
                    bgColor = RColor.BACKGROUND
                )
            }
        }
        // A 1dp full-width line that separates the scroll area from the bottom block.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(color = RColor.DIVIDER.getColor())
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            // Uses the same computed width as the fields, which fits inside this box's 16dp
            // padding when the screen width equals the parent width.
            CreateShape(
                height = 48.dp,
                width = width,
                shape = RoundedCornerShape(50),
                bgColor = RColor.PRIMARYSURFACE
            )
        }
    }
}
