/*
 * Renders a list of programme feature items as image cards inside a container, with an optional
 * divider below it. Each card records where it sits on screen after layout. When the card reports
 * an item click, it passes that position, its size and a fixed 20.dp corner radius to the click
 * callback. A successful image load sends a tracking action through onAction. An empty list
 * renders nothing.
 */
package com.lorralin.feature.srp.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.card.CardType
import com.belvalix.rubi.common.gems.card.RCard
import com.belvalix.rubi.common.gems.container.ContainerContentProperties
import com.belvalix.rubi.common.gems.container.ContainerTabIndicator
import com.belvalix.rubi.common.gems.container.RContainer
import com.belvalix.rubi.crystals.cards.CardDataProperties
import com.belvalix.rubi.crystals.cards.CardDesignProperties
import com.belvalix.rubi.crystals.cards.ContentProperties
import com.belvalix.rubi.crystals.foundation.crystal.Action as CrystalAction
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.ImageViewActions
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.tripcards.TripAction
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.general.ProgrammeFeatureItem
import com.lorralin.feature.srp.entities.general.ProgrammeFeaturePositionParam

/**
 * Default card dimensions, used when callers pass no width or height.
 */
val CARD_WIDTH = 150.dp
val BO_CARD_WIDTH = 160.dp
val BO_CARD_HEIGHT = 116.dp

val CARD_HEIGHT = 120.dp

@Composable
fun ProgrammeFeatureCard(
    modifier: Modifier = Modifier,
    title: String? = null,
    listOfFeatures: List<ProgrammeFeatureItem>,
    click: (item: ProgrammeFeatureItem, position: ProgrammeFeaturePositionParam) -> Unit,
    index : Int,
    itemOverlay: (@Composable (ProgrammeFeatureItem) -> Unit?)? = null,
    width: Dp = CARD_WIDTH,
    height: Dp = CARD_HEIGHT,
    onAction: ((Action) -> Unit)? = null
) {
    // Returning before any layout means neither the container nor the divider is drawn for an
    // empty list.
    if (listOfFeatures.isEmpty()) return
    Column(
        verticalArrangement = Arrangement.Top
    ) {
        RContainer(
            modifier = modifier.fillMaxWidth(),
            containerProperties = ContainerContentProperties(
                backgroundColor = RColor.COMPONENT,
                indicatorType = ContainerTabIndicator.TYPE_NONE
            )
        ) {
            // This lambda's index shadows the function parameter. Inside the loop it is the item's
            // place in the list, sent to the card as its position. The outer index is only read by
            // the divider check below.
            listOfFeatures.forEachIndexed { index, it ->
                item {
                    Box(
                        modifier = Modifier
                    ) {
                        ProgrammeFeatureCardItem(
                            it,
                            click,
                            index,
                            fallbackImage = it.collapsedImageFallback,
                            width = width,
                            height = height,
                            onImageClick = onAction
                        )
                        // The overlay is drawn after the card inside the same Box, so it stacks on
                        // top of the card.
                        itemOverlay?.let { overlay ->
                            overlay(it)
                        }
                    }
                }
            }
        }
        // The divider depends only on the outer index parameter, not on the list. For example, a
        // caller passing index 0 gets the line and index 1 does not.
        if(index == 0) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(RColor.DIVIDER.color)
            )
        }
    }
}

@Composable
private fun ProgrammeFeatureCardItem(
    item: ProgrammeFeatureItem,
    onClick: (item: ProgrammeFeatureItem, position: ProgrammeFeaturePositionParam) -> Unit,
    index: Int,
    width: Dp = CARD_WIDTH,
    height: Dp = CARD_HEIGHT,
    fallbackImage: Int? = null,
    onImageClick: ((Action) -> Unit)? = null
) {

    // This stays Offset.Unspecified until the first layout pass. A click before the card has been
    // positioned passes Unspecified as the initial offset.
    var rowCenterPosition by remember { mutableStateOf(Offset.Unspecified) }
    // The callback runs whenever the card's layout coordinates change. It stores the top-left
    // corner in root coordinates, not a centre point.
    val modifier = Modifier.testTag("SrpBoCardUiId").onGloballyPositioned { coordinates ->
        val pos = coordinates.positionInRoot()
        rowCenterPosition = Offset(pos.x, pos.y)
    }
    // The onclick provider is rebuilt on every recomposition. Writing rowCenterPosition is a state
    // change, so it triggers recomposition, and the next provider captures the latest offset.
    RCard(
        cardType = CardType.CARD_TYPE_11,
        modifier = modifier,
        data = CardDataProperties(
            position = index
        ),
        designProperties = CardDesignProperties(
            height = height,
            width = width,
            cardContentProperties = ContentProperties(
                content = RContent(
                    type = RContentType.IMAGE_URL,
                    source = item.image,
                    scaleType = ContentScale.FillBounds,
                    imageRequestListener = { imageAction ->
                        when (imageAction) {
                            is ImageViewActions.OnStart -> {

                            }

                            is ImageViewActions.OnSuccess -> {
                                // The tracking action is sent each time the listener receives
                                // OnSuccess. If the image loads again, it is sent again. Nothing
                                // is sent when onAction is null.
                                onImageClick
                                    ?.invoke(SrpScreenAction.TriggerViewBoADTrackingAction(item))
                            }

                            is ImageViewActions.OnError -> {
                            }

                            is ImageViewActions.OnCancel -> {
                            }
                        }
                    },
                    placeHolderDrawable = fallbackImage ?: 0,
                    errorDrawable = fallbackImage ?: 0
                )
            ),
            shadowProperties = MaterialTheme.localShadow.level_2,
        ),
        onclick = getCardActionClick(
            item = item,
            position = ProgrammeFeaturePositionParam(
                initialOffset = rowCenterPosition,
                initialWidth = width,
                initialHeight = height,
                initialCornerRadius = 20.dp,
                operatorId = null
            ),
            onClick = onClick
        )
    )
}

/**
 * Wraps the click callback in an ActionProvider that forwards only TripAction.ItemClicked and
 * ignores every other action. The position is fixed when the provider is created, so it holds the
 * offset from the recomposition that built it.
 */
private fun getCardActionClick(
    item : ProgrammeFeatureItem,
    position : ProgrammeFeaturePositionParam,
    onClick : (item: ProgrammeFeatureItem, position: ProgrammeFeaturePositionParam) -> Unit
): ActionProvider {
    val clickAction = object : ActionProvider {
        override fun performedAction(action: CrystalAction) {
            when(action){
                is TripAction.ItemClicked -> onClick(item, position)
                else -> {}
            }
        }
    }
    return clickAction
}
