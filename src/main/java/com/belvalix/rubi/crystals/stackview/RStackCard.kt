/*
 * Draws a clickable card with outlined layers stacked behind it, so it looks like a pile of cards.
 * RStackCard places ThirdStackItem, SecondStackItem and BottomBorder in one Box behind the front
 * card; every layer uses the same 16dp shape, the divider colour for outlines and the component
 * colour for fills.
 */
package com.belvalix.rubi.crystals.stackview

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.extensions.advancedShadow
import com.belvalix.rubi.crystals.extensions.borderAndClip
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

@Composable
fun RStackCard(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    // Box children draw in declaration order, so the front Column is painted last, over the
    // layers. The layers use matchParentSize, so they do not set the Box size; that comes from the
    // front card and the caller's modifier.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // Background layers drawn behind the card to give a stacked look
        ThirdStackItem(
            modifier = Modifier
                .matchParentSize()
                .align(Alignment.BottomCenter)
        )
        SecondStackItem(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .matchParentSize()
        )
        BottomBorder(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .matchParentSize()
        )
        Column(verticalArrangement = Arrangement.Top) {
            Box(
                modifier = Modifier
                    .advancedShadow(shadowProperties = MaterialTheme.localShadow.level_2)
                    .clip(shape = MaterialTheme.localShapes.shape_16dp)
                    .clickable(onClick = { onClick?.invoke() })
                    .background(RColor.COMPONENT.color)
            ) {
                content()
                // Adds 16dp of card surface below the content, so the card is never shorter than
                // 16dp. For example, the empty preview shows only this strip.
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}

@Composable
@Preview
fun RStackCardPreview() {
    RStackCard { }
}

@Composable
fun ThirdStackItem(modifier: Modifier = Modifier) {
    // The 16dp horizontal inset is twice SecondStackItem's 8dp, so this deepest layer is the
    // narrowest. Padding comes before shadow, clip, border and background, so all of them are
    // drawn inside the inset.
    Spacer(
        modifier = modifier
            .height(32.dp)
            .padding(horizontal = 16.dp)
            .advancedShadow(shadowProperties = MaterialTheme.localShadow.level_2)
            .clip(shape = MaterialTheme.localShapes.shape_16dp)
            .borderAndClip(
                width = 1.dp,
                color = RColor.DIVIDER.color,
                shape = MaterialTheme.localShapes.shape_16dp,
            )
            .background(RColor.COMPONENT.color)
    )
}

@Composable
private fun BottomBorder(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(32.dp)
                .borderAndClip(
                    width = 1.dp,
                    color = RColor.DIVIDER.color,
                    shape = MaterialTheme.localShapes.shape_16dp,
                )
        )
        Spacer(modifier = Modifier.height(15.dp))
    }
}

@Composable
private fun SecondStackItem(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(32.dp)
                .padding(horizontal = 8.dp)
                .advancedShadow(shadowProperties = MaterialTheme.localShadow.level_2)
                .clip(shape = MaterialTheme.localShapes.shape_16dp)
                .alpha(0.8f)
                .borderAndClip(
                    width = 1.dp,
                    color = RColor.DIVIDER.color,
                    shape = MaterialTheme.localShapes.shape_16dp,
                )
                .background(RColor.COMPONENT.color)
        )
        Spacer(modifier = Modifier.height(7.dp))
    }
}
