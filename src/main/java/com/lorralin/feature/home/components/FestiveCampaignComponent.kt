/*
 * Renders a horizontal row of festive campaign cards from a success UI state. Each card shows an
 * image or a Lottie animation, and a tapped clickable card can open a bottom sheet.
 * FestiveCampaignComponent unwraps the state and passes the model and callbacks to
 * FestiveCampaignCard. That composable keeps the sheet flag, the selected index and a copy-code
 * flag across recompositions. Taps arrive through the provider from getFestiveBottomSheet, and a
 * copy reported by the sheet is turned into snackbar text on the selected item's next composition.
 */
package com.lorralin.feature.home.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.card.CardType
import com.belvalix.rubi.common.gems.card.RCard
import com.belvalix.rubi.common.gems.titlecards.RTitleCard
import com.belvalix.rubi.crystals.cards.CardDataProperties
import com.belvalix.rubi.crystals.cards.CardDesignProperties
import com.belvalix.rubi.crystals.cards.ContentProperties
import com.belvalix.rubi.crystals.extensions.singleItemMatchParent
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.crystals.tripcards.TripAction
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.feature.home.events.BaseEventProvider
import com.lorralin.feature.home.uiState.FestiveCampaignModel
import com.lorralin.feature.home.R

@Composable
fun FestiveCampaignComponent(
    uiState: GenericUIState,
    eventProvider: BaseEventProvider,
    isEnabled: Boolean,
    onCopyClick: (String)-> Unit,
    festiveOfferCopy:(Boolean)-> Unit,
    positionOnClick:(Int)-> Unit,
) {
    // Loading and error states render nothing
    when (uiState) {
        is GenericUIState.Loading -> { }

        is GenericUIState.Success<*> -> {
            // The cast assumes the success payload is a FestiveCampaignModel; any other payload
            // type throws a ClassCastException here.
            val data = uiState.successData as FestiveCampaignModel
            // Each callback is wrapped in a new lambda that forwards the same argument unchanged
            // to the caller's function.
            FestiveCampaignCard(
                data,
                eventProvider,
                isEnabled,
                { onCopyClick(it) },
                { festiveOfferCopy(it) },
                { positionOnClick(it) }
            )
        }
        is GenericUIState.Error<*> -> {
        }
        else -> {}
    }
}

@Composable
fun FestiveCampaignCard(
    data: FestiveCampaignModel,
    eventProvider: BaseEventProvider,
    isEnabled: Boolean,
    onCopyClick: (String)-> Unit,
    festiveOfferCopy:(Boolean)-> Unit,
    positionOnClick:(Int)-> Unit
) {
    // One sheet flag serves the whole row, and every clickable card's tap toggles it. While it is
    // true, only the tapped campaign composes its sheet, if it carries data.
    var showBottomSheet by remember { mutableStateOf(false) }
    // -1 matches no item index, so neither the sheet block nor the copy block runs for any card
    // until one is tapped.
    var selectedIndex by remember { mutableStateOf(-1) }
    // The sheet's onUpdateCount sets this flag, and the copy block resets it after sending the
    // text; it only acts on the item whose index equals selectedIndex.
    var globalState by remember { mutableStateOf(GlobalState(false)) }
    HomeContainerView(Modifier) {
        // Clickable cards take the screen width less 32dp, which matches their 16dp start and end
        // padding; a 360dp screen gives a 328dp card.
        var modifierWidth = LocalConfiguration.current.screenWidthDp - 32
        if ("".isNotEmpty()) {
            RTitleCard(
                contentProperties = TitleContentProperties(
                    title = TextDesignProperties(titleType = TitleStyle.LARGE)
                ),
                dataProperties = RTitleDataProperties("", null)
            )
        }
        LazyRow{
            itemsIndexed(data.festiveCampaign) { index,campaign ->
                val contentList =
                    RContent(type = RContentType.IMAGE_URL, source = campaign.imageUrl, scaleType = ContentScale.FillBounds)
                // Only the exact type "lottie" switches to the Lottie source; every other value,
                // including unknown ones, falls back to the image URL.
                val finalContent = if (campaign.type == "lottie") {
                    RContent(type = RContentType.LOTTIE, source = campaign.lottie, scaleType = ContentScale.FillBounds)
                } else {
                    contentList
                }
                // This stays null for non-clickable cards, so RCard gets no click handler for
                // them.
                var bottomSheetProvider: ActionProvider? = null
                val defaultModifier = singleItemMatchParent(data.festiveCampaign.size)
                    .padding(start = 16.dp, end = 16.dp)
                var finalModifier = defaultModifier
                var shadopropertyFinal = MaterialTheme.localShadow.level_2
                // Non-clickable cards drop the horizontal padding and the shadow and span the full
                // screen width, for example 360dp rather than 328dp.
                if(!campaign.isClickable){
                    finalModifier = singleItemMatchParent(data.festiveCampaign.size)
                        .padding(start = 0.dp, end = 0.dp)
                    shadopropertyFinal = MaterialTheme.localShadow.level_0
                    // The var lives outside the item lambda, so clickable cards set their own
                    // width again below.
                    modifierWidth = LocalConfiguration.current.screenWidthDp
                }else{
                    modifierWidth = LocalConfiguration.current.screenWidthDp - 32
                    // Each tap toggles the flag instead of setting it. Suppose card 0's sheet is
                    // open and card 1 is tapped. selectedIndex becomes 1 and the flag turns false,
                    // so the open sheet closes and no new one opens until another tap.
                    bottomSheetProvider = getFestiveBottomSheet{
                        selectedIndex = index
                        showBottomSheet = !showBottomSheet
                    }
                }
                Box {
                    RCard(
                        cardType = CardType.CARD_TYPE_11,
                        modifier = finalModifier.padding(top = 12.dp, bottom = 12.dp),
                        data = CardDataProperties(
                            position = index
                        ),
                        designProperties = CardDesignProperties(
                            height = 90.dp,
                            width = modifierWidth.dp,
                            shadowProperties = shadopropertyFinal,
                            cardContentProperties = ContentProperties(content = finalContent)
                        ),
                        onclick = bottomSheetProvider
                    )
                }

                // The null check on campaign.data in this condition is what keeps the non-null
                // assertion below from throwing during this composition.
                if (showBottomSheet && selectedIndex == index && campaign.data!=null) {
                    FestiveCampaignBottomSheet(
                        onDismiss = {
                            showBottomSheet = !showBottomSheet
                        },
                        { positionOnClick(it) },
                        onUpdateCount = { globalState = globalState.copy(copyCodeState = true) },
                        data = campaign.data!!
                    )
                }
                // This block runs during composition. It reports the copy through
                // festiveOfferCopy(true) and sends the text through onCopyClick before resetting
                // the flag.
                if (globalState.copyCodeState && selectedIndex == index) {
                    // A missing offer code or description becomes empty text, so a string is still
                    // built when the campaign has no data.
                    val copyText = "${stringResource(R.string.festive_offer_snackbar, campaign.data?.OfferCode ?: "")}${campaign.data?.TileDescription ?: ""}"
                    festiveOfferCopy(true)
                    onCopyClick(copyText)
                    globalState.copyCodeState = false
                }
            }
        }
    }
}

/**
 * The returned provider calls onClick only for TripAction.ItemClicked and ignores every other
 * action; although the return type is nullable, this function always returns an object.
 */
fun getFestiveBottomSheet(
    onClick:()-> Unit
): ActionProvider? {
    return object : ActionProvider {
        override fun performedAction(action: Action) {
            when (action) {
                is TripAction.ItemClicked -> {
                    onClick()
                }
                else -> {
                }
            }
        }
    }
}
