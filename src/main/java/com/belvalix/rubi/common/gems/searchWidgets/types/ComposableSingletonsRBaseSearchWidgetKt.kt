package com.belvalix.rubi.common.gems.searchWidgets.types

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belvalix.rubi.common.gems.searchWidgets.types.common.RSearchWidgetHeader
import com.lorralin.core.resource.R

/**
 * Holds composable lambdas as lowercase-named properties, so the Compose lint rule expecting
 * capitalized composable names is silenced.
 */
@Suppress("ComposableNaming")
internal object ComposableSingletonsRBaseSearchWidgetKt {

    /**
     * Search widget header; falls back to the bus tickets label when no header text is set.
     */
    val lambda1: @Composable () -> Unit = {
        val headerText = dataPropertiesImpl.headerText ?: stringResource(R.string.bus_tickets)
        RSearchWidgetHeader(
            heading = headerText,
            subHeading = dataPropertiesImpl.headerSubText
        )
    }
}
