package com.lorralin.feature.home.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.lorralin.feature.home.events.BaseEventProvider
import com.lorralin.feature.home.uiState.RTCHomeV2Model
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Each card click opens the bottom sheet through the shared flag and reports the card's position
 * in the row and the row's position on the page.
 */
@Composable
fun RTCTravelCardV2Item(
    model: RTCHomeV2Model,
    isBottomSheetOpen: MutableStateFlow<Boolean>,
    eventProvider: BaseEventProvider,
    rootParentIndex : Int
){
    RTCV2Title(header = model.rtcTravelUiStateItem.header)
    val items = model.rtcTravelUiStateItem.items
    val spaceBetweenBoxes = Arrangement.spacedBy(10.dp)
    LazyRow(contentPadding = PaddingValues(start = 16.dp, end = 16.dp), horizontalArrangement = spaceBetweenBoxes) {
        itemsIndexed(items){
            index, item ->
            RtcCardComponent(item = item, showCta = true){
                rtcName ->
                isBottomSheetOpen.value = true
                // The item name is the module title plus the card index, so "Offers" at index 2
                // gives "Offers_2".
                val title = model.title + "_$index"
                eventProvider.cardClickedEvent(
                    itemName = title,
                    indexOnSrl = rootParentIndex,
                    indexInHorizontal = index,
                    moduleName = model.title,
                )
            }
        }
    }
}
