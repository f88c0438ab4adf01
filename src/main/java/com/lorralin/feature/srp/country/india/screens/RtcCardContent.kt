/*
 * Draws one bus operator group as an RTC stack card: the state is cast to its group subtype, the
 * bus count and lowest fare become display strings, and a remembered RtcCardSelectionCallback
 * forwards taps to onAction.
 */
package com.lorralin.feature.srp.country.india.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.bus.gems.rtcstack.RTCStackCard
import com.belvalix.rubi.bus.gems.rtcstack.RTCStackDataProperties
import com.lorralin.feature.srp.entities.states.SearchUiItemState

class RtcCardContent(
    private val state: SearchUiItemState,
    private val onAction: (String, Int, Boolean, Boolean, SearchUiItemState) -> Unit,
) {
    @Composable
    fun Content() {
        val modifier =
            Modifier
                .testTag("SrpRtcClickId")
                .padding(horizontal = 16.dp)

        // Callers must pass RtcGroupUiItemState; any other subtype makes this cast throw.
        val rtcGroupItemState =
            state as SearchUiItemState.RtcGroupUiItemState

        // busCount goes in twice: once to choose the plural form and once as the argument that
        // fills its text.
        val busCount =
            pluralStringResource(
                id = com.lorralin.feature.srp.R.plurals.srp_bus_count,
                count = rtcGroupItemState.busCount,
                rtcGroupItemState.busCount,
            )

        val priceInfo =
            "${stringResource(id = com.lorralin.core.utils.R.string.from_srp_price)} ₹ ${rtcGroupItemState.minFare.toInt()} "

        val rtcUiData =
            RTCStackDataProperties(
                rtcId = rtcGroupItemState.id,
                rtcName = rtcGroupItemState.rtcName,
                numberOfBuses = busCount,
                rtcInfoContent = rtcGroupItemState.infoContent,
                price = priceInfo,
                discountString = rtcGroupItemState.offerString,
                rtcLogo = rtcGroupItemState.imgUrl,
            )
        RTCStackCard(
            modifier = modifier,
            rtc = rtcUiData,
            onRTCStackActionListener =
               remember(onAction, state) { RtcCardSelectionCallback(onAction, state) },
        )
    }
}
