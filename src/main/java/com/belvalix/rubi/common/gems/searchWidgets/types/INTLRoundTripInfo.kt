package com.belvalix.rubi.common.gems.searchWidgets.types

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belvalix.rubi.common.gems.searchWidgets.types.common.RSearchWidgetHeader
import com.lorralin.core.resource.R

/**
 * Header of the international round-trip search widget; falls back to the round trip label when
 * no header text is set.
 */
@Composable
internal fun INTLRoundTripInfo() {
    RSearchWidgetHeader(
        heading = dataPropertiesImpl.headerText ?: stringResource(id = R.string.round_trip),
        subHeading = dataPropertiesImpl.headerSubText
    )
}
