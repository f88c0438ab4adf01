/*
 * Renders one RTC concession offer row in a lazy list. invoke wraps the offer card in SRPListItem
 * with the given background color. It then forwards the state's offer list, RTC name and offer
 * item, plus the row index, to RTCOfferCardUiState. The index sets the end padding and is also
 * passed on to the card.
 */
package com.lorralin.feature.srp.country.india.screens

import com.alrovex.flywheel.Action
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.srp.country.common.SRPListItem
import com.lorralin.feature.srp.country.india.components.RTCOfferCardUiState
import com.lorralin.feature.srp.entities.states.SearchUiItemState

// Compose Lambda for SearchUiItemState.RTCConcessionUiItemState
internal class OfferSrpItemLambda(

    private val offerIndex: Int,
    private val color: RColor,
    private val function: ((Action) -> Unit)?,
    private val state: SearchUiItemState
){
    @Composable
    fun invoke(itemScope: LazyItemScope) {
        SRPListItem(
            endPadding = when(offerIndex){
                                0->0.dp
                                else->8.dp
                            },
            backgroundColor = color,
            content = {
                if(function!=null){
                    val rtcOfferState = (state as SearchUiItemState.RTCConcessionUiItemState)
                    RTCOfferCardUiState(
                        data = rtcOfferState.rtcOfferList,
                        dispatch = function,
                        rtcName = rtcOfferState.rtcName,
                        offerListItem = rtcOfferState.offerListItem,
                        index = offerIndex
                    )
                }
            }
        )
    }
}
