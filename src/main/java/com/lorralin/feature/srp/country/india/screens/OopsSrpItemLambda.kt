/*
 * Renders the RTC oops row of the search list. invoke casts the item state to RTCOopsUiState and
 * shows ShowRTCOOpsState for its source, destination and RTC name, inside a column aligned to the
 * top and start. When the state's showSectionTitle flag is set, an alternate-options title is
 * stacked below that block, with a from/to subtitle built from the same source and destination.
 */
package com.lorralin.feature.srp.country.india.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource

import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.components.ShowRTCOOpsState
import com.lorralin.feature.srp.country.common.SRPListItem
import com.lorralin.feature.srp.entities.states.SearchUiItemState

// Compose Lambda for SearchUiItemState.RTCOopsUiState
internal class OopsSrpItemLambda(

    private val color: RColor,
    private val state: SearchUiItemState,
){
    @Composable
    fun invoke(itemScope: LazyItemScope) {
        SRPListItem(
            backgroundColor = color,
            content = {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Any state other than RTCOopsUiState makes this cast throw
                    // ClassCastException, so the caller must pair this class with that subtype.
                    val oopsState = (state as SearchUiItemState.RTCOopsUiState)
                    ShowRTCOOpsState(
                        source = oopsState.source,
                        destination = oopsState.destination,
                        rtcName = oopsState.rtcName
                    )
                    if (oopsState.showSectionTitle) {
                        // The subtitle fills the from_to_text string resource with source as the
                        // first format argument and destination as the second.
                        RTitle(
                            dataProperties = RTitleDataProperties(
                                title = stringResource(R.string.alternate_options),
                                subTitle = stringResource(
                                    R.string.from_to_text,
                                    oopsState.source,
                                    oopsState.destination
                                )
                            )
                        )
                    }
                }
            }
        )
    }
}
