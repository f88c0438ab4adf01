/*
 * Renders a bottom sheet that details one add-on service. The body is a lazy list of header,
 * bullet-point and info sections built from AddOnsUiDataModel entries, and it ends with a footer
 * that shows the payable total, a quantity counter and a done button. Every user intent leaves
 * through the single dispatch callback. Counter changes become
 * CustInfoAddonsAction.AddOnsItemAddedInList, while the close tap, the dismiss request and the
 * done button all emit CloseBottomSheet with the same sheet key. The footer keeps its own
 * remembered counter next to the start count taken from stage, so the two can differ.
 */
package com.lorralin.feature.custinfo.screens.addOns

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bottomsheet.BottomSheetContentV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.groupedbutton.RCounterActions
import com.belvalix.rubi.crystals.groupedbutton.RCounter
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.custinfo.R
import com.lorralin.feature.custinfo.entities.actions.BottomSheetNavigationAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoAddonsAction
import com.lorralin.feature.custinfo.entities.general.ui.AddOnsUiDataModel
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.feature.custinfo.ui.components.addons.AddOnsHeaderComponent

import kotlinx.collections.immutable.ImmutableList

/**
 * Builds the whole sheet from the given values and reports every change through dispatch. When
 * stage is null, the counter starts at 0 with a limit of 6. The values id, amount and totalPayable
 * are only forwarded, unchanged, into each counter action.
 */
@Composable
fun AddOnsBottomSheetComponent(
    list : ImmutableList<AddOnsUiDataModel>?,
    stage: CustInfoScreenState.AddOnsUiListState.AddOnsUiItemStage?,
    id: String,
    totalPayable: String,
    amount: Double,
    dispatch :(Action) -> Unit,
){
    val context = LocalContext.current
    // With enabled set to false this handler never intercepts back presses, so they go to
    // whichever back handler is otherwise active.
    BackHandler(
        enabled = false,
        onBack = {
            dispatch.invoke(BottomSheetNavigationAction.CloseBottomSheet("ADD_ONS_DETAILS_BOTTOM_SHEET"))
        }
    )
    // The close tap and the dismiss request dispatch the same close action under the same sheet
    // key; every other sheet action is ignored.
    BottomSheetContentV2(
        false,
        title = AppUtils.getStringResource(R.string.additional_services),
        actionText = null,
        onClick = {
            when (it) {
                is BottomSheetAction.BottomSheetCloseTap -> {
                    dispatch.invoke(BottomSheetNavigationAction.CloseBottomSheet("ADD_ONS_DETAILS_BOTTOM_SHEET"))
                }

                is BottomSheetAction.BottomSheetDismissRequest -> {
                    dispatch.invoke(BottomSheetNavigationAction.CloseBottomSheet("ADD_ONS_DETAILS_BOTTOM_SHEET"))
                }

                else -> Unit
            }
        }
    ){
        // The list is capped at 90% of the available height. The IME and navigation-bar padding
        // keep its end visible above the keyboard and the system bar, and items are spaced 8dp
        // apart.
        LazyColumn(
            modifier =
            Modifier
                .imePadding()
                .navigationBarsPadding()
                .fillMaxHeight(0.9f),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ){
            // Each model adds exactly one lazy item, in list order. A null list leaves only the
            // footer.
            list?.forEach {dataModel ->
                addOnsComponents(dataModel)
            }

            // The footer is the last lazy item rather than a pinned element, so it scrolls
            // together with the content above it.
            item {
                Column(
                    verticalArrangement = Arrangement.Top,
                ) {
                    Spacer(modifier = Modifier.height(8.dp))
                    // Each counter event sends the latest count and whether it went up. The fare
                    // sent is always the totalPayable passed in, not recomputed from the count,
                    // and the name falls back through orEmpty when stage or its title is null. The
                    // done lambda ignores the count it receives and only closes the sheet.
                    FooterView(
                        title = totalPayable,
                        buttonText = AppUtils.getStringResource(R.string.done_small),
                        count = stage?.count ?: 0,
                        maxCount = stage?.maxCount ?: 6,
                        onCounterChanged = { count ,add  ->
                            dispatch.invoke(
                                CustInfoAddonsAction
                                    .AddOnsItemAddedInList(
                                        id = id,
                                        price = amount,
                                        count = count,
                                        displayFare = totalPayable,
                                        name = stage?.title.orEmpty(),
                                        isAdded = add
                                    )
                            )

                        },
                    ){count->
                        dispatch.invoke(BottomSheetNavigationAction.CloseBottomSheet("ADD_ONS_DETAILS_BOTTOM_SHEET"))
                    }
                }
            }
        }
    }

}


/**
 * Maps each of the three handled model variants to a single lazy item, so the item count equals
 * the list size. Bullet sections draw tick icons only when pointsType is TICK; any other type
 * draws asterisks.
 */
fun LazyListScope.addOnsComponents(dataModel: AddOnsUiDataModel){

    when(dataModel) {
        is AddOnsUiDataModel.AddOnsHeaderUiDataModel -> {
            item {
                AddOnsHeaderComponent(
                    imageUrls = dataModel.images,
                    tagText = dataModel.validity,
                    title = dataModel.title,
                    tags = dataModel.tags,
                    subtitle = dataModel.subTitle
                )
            }
        }

        is AddOnsUiDataModel.AddOnsPointsView -> {
            item{
                BulletPointLists(
                    title = dataModel.title,
                    points = dataModel.listOfPoints,
                    isTick = dataModel.pointsType == AddOnsUiDataModel.AddOnsPointsView.PointType.TICK
                )
            }
        }
        is AddOnsUiDataModel.AddOnInfoUiDataModel -> {
            item {
                InfoListView(
                    title = dataModel.title,
                    items = dataModel.listOfItem
                )
            }
        }
    }


}

/**
 * Footer with a divider, the title next to a counter, and a full-width button. Counter events go
 * out at once through onCounterChanged, and the button reports the locally remembered count.
 */
@Composable
fun FooterView(
  title: String,
  buttonText: String,
  count: Int,
  maxCount: Int,
  onCounterChanged: (Int,Boolean) -> Unit,
  onButtonClick: (Int) -> Unit,
) {
    // This starts at 0 whatever count is passed, and it changes only when the counter reports an
    // increment or decrement. If the user taps done without touching the counter, onButtonClick
    // gets 0 even when count was 2. After a change it gets the value RCounter reported, for
    // example 3 after one increment.
    var counter by remember {
        mutableStateOf(
            0
        )
    }
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Divider line above the counter row
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(RColor.DIVIDER.getColor())
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            RText(
                text = title,
                style = MaterialTheme.localTypography.body_b,
                modifier = Modifier.padding(end = 16.dp)
            )
            // RCounter is seeded with count and bounded by maxCount. Increments forward true and
            // decrements forward false; any other counter action is dropped.
            RCounter(
                text = AppUtils.getStringResource(R.string.add),
                maxCount = maxCount,
                startCount = count,
                onCountChanged = {
                    when (it) {
                        is RCounterActions.OnCounterIncremented -> {
                            counter = it.counter
                            onCounterChanged(it.counter,true)
                        }
                        is RCounterActions.OnCounterDecremented -> {
                            counter = it.counter
                            onCounterChanged(it.counter,false)
                        }
                        else -> Unit
                    }
                }
            )
        }

        RButton(
            modifier = Modifier.fillMaxWidth(),
            buttonText = buttonText,
            onClick = {
                onButtonClick(counter)
            }
        )

    }
}


/**
 * A null title skips the heading, and null items render no lines. Every line, the last one
 * included, is followed by a 4dp spacer.
 */
@Composable
fun InfoItemView(
    title: String?,
    items: List<String>?,
){
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top
    ){
        title?.let {
            RText(
                text = it,
                style = RLocalTypography.subhead_b.textStyle
            )
        }

        items?.forEach {item->
            RText(
                text = item,
                style = RLocalTypography.subhead_r.textStyle
            )
            Spacer(modifier = Modifier.height(4.dp))
        }
    }

}

/**
 * Shows the section title as a bold list row, then one InfoItemView per entry, each with its own
 * optional title and description lines.
 */
@Composable
private fun InfoListView(
    title : String?,
    items : List<AddOnsUiDataModel.AddOnInfoUiDataModel.InfoItem>
) {
    Column(
        verticalArrangement = Arrangement.Top
    ) {
        RListItem(
            properties = RowContentProperties(
                titleTextStyle = RTextDesignProperties(
                    textType = RLocalTypography.body_b
                )
            ),
            dataProperties = ListItemDataProperties(
                title = title
            )
        )

        items.forEach {item->
            InfoItemView(title = item.title, items = item.description)
        }
    }
}


/**
 * A bold title row above a padded column of bullets. When points is null only the title row
 * appears.
 */
@Composable
private fun BulletPointLists(
    title: String?,
    points : List<String>?,
    isTick : Boolean = false,
){
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        RListItem(
            properties = RowContentProperties(
                titleTextStyle = RTextDesignProperties(
                    textType = RLocalTypography.body_b
                )
            ),
            dataProperties =
            ListItemDataProperties(
                title = title
            )
        )

        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ){
            points?.forEach {point->

                BulletPointView(
                    text = point,
                    isTick = isTick
                )

            }
        }
    }

}

@Composable
private fun BulletPointView(
    isTick : Boolean = false,
    text : String
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // A tick draws the local green tick drawable; otherwise a plain asterisk in the secondary
        // text colour stands in as the bullet marker.
        if(isTick) {
            RImageView(
                imageModel = RContent(
                    type = RContentType.LOCAL_ID,
                    source = R.drawable.ic_tick_single_green
                )
            )
        }else{
            RText(
                text = "*",
                color = RColor.SECONDARYTEXT.getColor(),
                style = MaterialTheme.localTypography.subhead_m
            )
        }

        RText(
            text = text,
            style = MaterialTheme.localTypography.subhead_r,
        )
    }
}

/**
 * Composes the header, both bullet styles, an info item and the footer directly with sample
 * values. No dispatch is involved, and the footer callbacks do nothing.
 */
@Preview
@Composable
private fun BulletPointViewPreview() {
    Column (
        modifier =
        Modifier
            .background(RColor.COMPONENT.getColor())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)

    ){


        AddOnsHeaderComponent(
            imageUrls = listOf(),
            tagText = "2 Aug, 2023",
            title = "Standard Gondola ticket ",
            tags = listOf("Instant confirmation","Open date"),
            subtitle = "Standard Gondola return trip ticket to the Genting  Highlands from Awana Skyway / Chin Swee Station"
        )

        BulletPointView(
            text = "Free visit to Chin Swee Caves Temple (Keep your ticket if you wish to continue your journey on the cable car to the SkyAvenue Station or Awana Station)",
            isTick =  true
        )
        BulletPointView(
            text = "Enjoy the crisp mountain air of the Genting Highlands on a 10-minute gondola cable car ride aboard the Awana SkyWay.",
            isTick =  false
        )

        InfoItemView(null, listOf("Awana Skyway, Genting Highlands Resort, 69000 Genting Highlands, Pahang"))
        FooterView("RM 10" , "Done",2 , 6,{count,add->}){
        }
    }
}
