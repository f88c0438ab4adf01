/*
 * Renders one RTC provider row in the search list. invoke wraps RTCItem in SRPListItem with the
 * given background and hands it the provider's rtcDetailItem and the click callback unchanged. The
 * class is private, so only code in this file can create it.
 */
package com.lorralin.feature.srp.country.india.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.srp.country.common.SRPListItem
import com.lorralin.feature.srp.entities.states.SearchUiItemState

// Compose Lambda for SearchUiItemState.RTCProviderUiItemState
private class RtcSrpItemLambda(

    private val state: SearchUiItemState,
    private val color: RColor,
    private val onRTCClick: (String, String?, List<String>, String?, String?) -> Unit

){
    @Composable
    fun invoke(itemScope: LazyItemScope) {
        SRPListItem(
           backgroundColor = color,
            content = {
                RTCItem(
                    uiState = (state as SearchUiItemState.RTCProviderUiItemState).rtcDetailItem,
                    onRTCClick = onRTCClick
                )
            }
        )
    }
}
