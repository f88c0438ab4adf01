/*
 * Wraps caller-supplied composable content in a card-like Column with a shadow, the theme's medium
 * rounded shape, the component background color and extra space at the bottom, with children
 * stacked from the top. A preview renders the card with a sample square inside.
 */
package com.lorralin.feature.payment.ui.components.items.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.extensions.advancedShadow
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow

@Composable
fun ContainerComponent(
    content: @Composable () -> Unit,
) {
    // Modifier order matters: the shadow comes before the clip, so whatever it draws is not cut
    // off by the rounded shape. The background comes after the clip, so it takes the rounded
    // corners. The padding comes last, so the background also fills the 8dp bottom gap.
    Column(
        modifier = Modifier.advancedShadow(
            16.dp,
            MaterialTheme.localShadow.level_2,
        )
            .clip(MaterialTheme.shapes.medium)
            .background(RColor.COMPONENT.getColor())
            .padding(bottom = 8.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        content()
    }
}

@Preview
@Composable
fun ContainerComponentPreview() {
    // The preview places the card on a padded box of the same component color, with a 100dp
    // success-colored square as its content.
    Box(
        modifier = Modifier.background(RColor.COMPONENT.getColor()).padding(16.dp)
    ) {
        ContainerComponent(
            content = { Box(modifier = Modifier.size(100.dp).background(RColor.SUCCESS.getColor())) {} }
        )
    }
}
