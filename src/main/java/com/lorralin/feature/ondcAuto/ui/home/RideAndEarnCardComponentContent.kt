/*
 * Holds the card's texts and click handler, so invoking the object renders
 * RideAndEarnCardComponent with them.
 */
package com.lorralin.feature.ondcAuto.ui.home

import androidx.compose.runtime.Composable

class RideAndEarnCardComponentContent(
    private val title: String,
    private val subtitle: String,
    private val buttonLabel: String,
    private val footer: String,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() = RideAndEarnCardComponent(title, subtitle, buttonLabel, footer, onClick)
}
