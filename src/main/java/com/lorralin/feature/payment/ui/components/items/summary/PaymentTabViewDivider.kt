/*
 * Draws a full-width horizontal rule, 1.dp tall, in the theme's divider colour.
 */
package com.lorralin.feature.payment.ui.components.items.summary

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * This is a composable lambda value, so it can be passed straight into any composable slot.
 */
val PaymentTabViewDivider: @Composable () -> Unit = {
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(color = RColor.DIVIDER.getColor())
    )
}
