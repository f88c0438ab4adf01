/*
 * Draws a fixed 100dp square filled with RColor.SUCCESS; it takes no parameters or modifier, and
 * its Box has no children, so only the size and background show.
 */
package com.lorralin.redpay.corev2.ui.components.items.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.ions.ui.theme.color.RColor

@Composable
fun ContainerSuccessBox() {
    Box(modifier = Modifier
        .size(100.dp)
        .background(RColor.SUCCESS.color)) {

    }
}
