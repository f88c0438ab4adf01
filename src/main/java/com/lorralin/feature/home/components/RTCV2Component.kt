/*
 * Shows a home-feed section of RTC travel cards from a GenericUIState: nothing on error, a shimmer
 * placeholder while loading, and on success a large header over a horizontally scrolling row of
 * cards. RTCTravelCardV2 reads the state and passes the RTCHomeV2Model to RTCTravelCardV2Item,
 * which draws one RtcCardComponent per item inside a fixed-size RtcCard. A tap sets the caller's
 * MutableStateFlow to true and sends a click event through BaseEventProvider.
 */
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
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.belvalix.rubi.common.gems.titlecards.RTitleCard
import com.belvalix.rubi.crystals.loading.LoadingShimmerView
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.crystals.utils.RBaseCardStructure
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.lorralin.core.entities.home.RtcTravelV2Item
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.utils.communicator.CommunicatorValueProvider

@Composable
fun RTCTravelCardV2Item(
    model: RTCHomeV2Model,
    isBottomSheetOpen: MutableStateFlow<Boolean>,
    eventProvider: BaseEventProvider,
    rootParentIndex : Int
){
    RTCV2Title(tittle = model.rtcTravelUiStateItem.header)
    val items = model.rtcTravelUiStateItem.items
    val spaceBetweenBoxes = Arrangement.spacedBy(10.dp)
    // contentPadding insets only the row's content by 16 dp at each end. The first and last cards
    // therefore sit off the screen edge, while scrolled cards can still pass under the padding;
    // cards are 10 dp apart.
    LazyRow(contentPadding = PaddingValues(start = 16.dp, end = 16.dp), horizontalArrangement = spaceBetweenBoxes) {
        itemsIndexed(items){
            index, item ->
            RtcCardComponent(item = item, isSelected = true){
                rtcName ->
                isBottomSheetOpen.value = true
                // The event value joins the section title and the zero-based card index, e.g.
                // title "Trips" with the third card gives "Trips_2"; position carries the
                // section's own feed index instead.
                val title = model.title + "_$index"
                eventProvider.cardClickedEvent(
                    value = title,
                    position = rootParentIndex,
                    cardRank = index,
                    sectionName = model.title,
                )
            }
        }
    }
}

private val coreCommunicator: CommunicatorValueProvider? by lazy {
    CoreCommunicatorLambda()
}

@Composable
fun RTCCardV2Loading() {
    // Two bars stand in for the header, and three 296 by 252 dp blocks match RtcCard's fixed size,
    // so the layout keeps the same footprint when real cards replace them.
    Column(
        modifier = Modifier
            .background(RColor.FULLWHITE.color)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        LoadingShimmerView(Modifier.size(100.dp, 24.dp), speed = 1000)
        LoadingShimmerView(Modifier.size(200.dp, 18.dp), speed = 1000)
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            LoadingShimmerView(Modifier.size(296.dp, 252.dp), speed = 1000)
            LoadingShimmerView(Modifier.size(296.dp, 252.dp), speed = 1000)
            LoadingShimmerView(Modifier.size(296.dp, 252.dp), speed = 1000)
        }
    }
}

@Preview
@Composable
fun RTCLoadingV2Preview() {
    RTCCardV2Loading()
}

@Composable
fun RTCTravelCardV2(
    uiState: GenericUIState,
    refreshSearchWidgetData: MutableStateFlow<Boolean>,
    eventProvider: BaseEventProvider,
    index: Int
) {
    // Error draws nothing, so the card takes no space in the feed until data or a loading
    // state arrives.
    when (uiState) {
        is GenericUIState.Error<*> -> Unit
        is GenericUIState.Loading -> RTCCardV2Loading()
        is GenericUIState.Success<*> -> {
            // Unchecked cast: a Success whose payload is not an RTCHomeV2Model throws
            // ClassCastException here, so the producer of this state must supply that type.
            val successData = uiState.successData as RTCHomeV2Model
            // refreshSearchWidgetData fills the isBottomSheetOpen slot, so a card tap sets this
            // flow to true.
            RTCTravelCardV2Item(
                model = successData,
                refreshSearchWidgetData,
                eventProvider,
                index
            )
        }
    }
}

@Composable
private fun RtcCardComponent(
    modifier: Modifier = Modifier,
    item: RtcTravelV2Item,
    isSelected: Boolean,
    onItemClick: (Any) -> Unit
) {
    val context = LocalContext.current
    // The lambda ignores the value RtcCard passes in and always hands the captured item to
    // onItemClick.
    RtcCard(
        onclick = {
            onItemClick(item)
        }
    ) {
        // RtcCardComponentContent returns a composable lambda, which is invoked at once to draw
        // the card body.
        RtcCardComponentContent(item, isSelected)()
    }
}

@Composable
fun RTCV2Title(tittle: String, subTitle: String? = null) {
    RTitleCard(
        dataProperties = RTitleDataProperties(
            title = tittle,
            subTitle = subTitle
        ),
        contentProperties = TitleContentProperties(
            title = TextDesignProperties(
                titleType = TitleStyle.LARGE
            )
        )
    )
}


@Composable
fun RtcCard(
    modifier: Modifier = Modifier,
    onclick: (data: Any) -> Unit,
    content: @Composable () -> Unit
) {
    // remember keyed on onclick keeps one wrapper per onclick instance, so RBaseCardStructure
    // receives a new onClick only when the caller passes a different lambda.
    val onClick = remember(onclick) {
        { data: Any ->
            onclick(data)
        }
    }

    Box(
        modifier = modifier.size(296.dp, 252.dp)
    ) {
        RBaseCardStructure(
            localCustomShadow = MaterialTheme.localShadow.level_2,
            id = 2,
            onClick = onClick
        ) {
            Box(
                modifier = modifier
                    .background(Color.White)
            ) {
                content()
            }
        }
    }
}
