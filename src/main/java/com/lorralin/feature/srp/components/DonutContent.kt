/*
 * Holds a modifier so that invoking this object as a composable draws Donut with it.
 */
package com.lorralin.feature.srp.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class DonutContent(
    private val modifier: Modifier,
) : @Composable() () -> Unit {
    @Composable
    override fun invoke() {
        Donut(modifier = modifier)
    }
}
