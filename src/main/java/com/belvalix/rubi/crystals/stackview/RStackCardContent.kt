/*
 * Defines a composable card body: an empty Box that fills the width at 200 dp tall, with the theme
 * component color behind a 16 dp inner padding.
 */
package com.belvalix.rubi.crystals.stackview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.ions.ui.theme.color.RColor

internal val RStackCardContent: @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(200.dp)
            .background(RColor.COMPONENT.color)
            .padding(16.dp)
    ) {
    }
}
