/*
 * Maps an RtcGroupUiItemState onto an RTCStackCard with 16.dp horizontal padding. The bus count
 * line comes from a plural resource. The price line joins a resource prefix, the rupee sign and
 * the fare. The offer string fills the discount text, with no icon. Clicks go through a remembered
 * RtcStackItemClick wrapper.
 */
package com.lorralin.feature.srp.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.bus.gems.rtcstack.RTCStackCard
import com.belvalix.rubi.bus.gems.rtcstack.RTCStackDataProperties
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.core.utils.R as rf

/**
 * The cast throws unless state is an RtcGroupUiItemState. busCount both selects the plural form
 * and fills its placeholder. toInt drops any fraction of minFare, so 499.9 prints as 499.
 */
internal fun RtcGroupItemContent(
    state: SearchUiItemState,
    onClick: (String, Int) -> Unit
): @Composable () -> Unit = {

    val state = state as SearchUiItemState.RtcGroupUiItemState
    val properties = RTCStackDataProperties(
        state.id,
        state.rtcName,
        pluralStringResource(
            id = R.plurals.srp_bus_count,
            count = state.busCount,
            formatArgs = *arrayOf(state.busCount),
        ),
        state.infoContent,
        stringResource(id = rf.string.from_srp_price) + " \u20B9 " + state.minFare.toInt() + ' ',
        rtcLogo = state.imgUrl,
        discountIcon = null,
        discountString = state.offerString,
    )

    RTCStackCard(
        modifier = Modifier.padding(horizontal = 16.dp),
        dataProperties = properties,
        onClick = remember(onClick) { RtcStackItemClick(onClick) }
    )
}
