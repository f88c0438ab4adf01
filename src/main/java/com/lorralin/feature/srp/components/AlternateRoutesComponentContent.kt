package com.lorralin.feature.srp.components

import androidx.compose.runtime.Composable

/**
 * Composable lambda that passes its captured routes, enabled flag and callback as given to
 * AlternateRoutesComponent.
 */
class AlternateRoutesComponentContent(
    private val routes: List<*>,
    private val enabled: Boolean,
    private val onSelect: Function1<*, *>,
) : @Composable() (() -> Unit) {
    @Composable
    override fun invoke() {
        AlternateRoutesComponent(
            routes,
            enabled,
            onSelect,
        )
    }
}
