/*
 * Renders the departed-buses entry of the search result list as a card inside a list item with the
 * given background colour. Its click is reported through a shared five-argument callback together
 * with the item's state.
 */
package com.lorralin.feature.srp.country.india.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.bus.gems.rtcstack.RTCStackCard
import com.belvalix.rubi.bus.gems.rtcstack.RTCStackDataProperties
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.country.common.SRPListItem
import com.lorralin.feature.srp.entities.states.SearchUiItemState

internal class SearchUiItemListEntry(
    val color: RColor,
    val state: SearchUiItemState,
    val function: (String, Int, Boolean, Boolean, SearchUiItemState) -> Unit,
) {
    /**
     * The scope parameter is not used. The state must be a DepartedBusesUiItemState, or the cast
     * below throws ClassCastException during composition.
     */
    @Composable
    fun invoke(scope: LazyItemScope) {
        // busCount both picks the plural form and fills its format argument, so a count of 3
        // selects the plural form for 3 and inserts 3. An empty image URL becomes null, so no logo
        // URL is passed.
        SRPListItem(
            backgroundColor = color,
            content = {
                RTCStackCard(
                    Modifier.testTag("SrpDepartedClickId").padding(horizontal = 16.dp),
                    RTCStackDataProperties(
                        rtcId = (state as SearchUiItemState.DepartedBusesUiItemState).categoryId,
                        rtcName = AppUtils.getStringResource(R.string.track_departed_buses),
                        numberOfBuses = pluralStringResource(
                            id = R.plurals.srp_bus_count,
                            count = state.busCount,
                            state.busCount
                        ),
                        rtcInfoContent = AppUtils.getStringResource(R.string.live_tracking_available),
                        rtcLogo = state.imgUrl?.takeIf { url -> url.isNotEmpty() },
                        infoStyle = MaterialTheme.localTypography.subhead_r,
                        infoColor = RColor.SECONDARYTEXT.getColor()
                    ),
                    // Forwards the clicked item as a string, with fixed position and flags
                    { function(it.toString(), 0, false, false, state) }
                )
            }
        )
    }
}
