/*
 * Shows a home-feed card that offers a language switch and reports analytics for it.
 * LanguageSwitchComponent reads a GenericUIState: it shows a shimmer while loading, shows nothing
 * on error or any other state, and on success casts the data to LanguageModel and hands it to
 * LanguageSwitchItemComponent. That composable draws the section header and only the first item,
 * as an image, a title, a subtitle and a button. A tap on the button runs the caller's onClick
 * first and then sends two analytics events.
 */
package com.lorralin.feature.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.belvalix.rubi.common.gems.titlecards.RTitleCard
import com.belvalix.rubi.crystals.button.RTonalButton
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.loading.LoadingShimmerView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.crystals.utils.RBaseCardStructure
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localColors
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.feature.home.events.BaseEventProvider
import com.lorralin.feature.home.uiState.LanguageModel

@Composable
fun LanguageSwitchComponent(
    uiState: GenericUIState,
    onClick: () -> Unit,
    eventProvider: BaseEventProvider,
    position: Int
) {

    // Keyed on Unit, this runs once when the component enters composition and never again on
    // recomposition or a state change. So the shown event is sent even if the state is Loading or
    // Error.
    LaunchedEffect(Unit) {
        eventProvider.sendLanguageSwitchEvent("langSwitchCardShown")
    }

    // Only Loading and Success draw anything. Error and every other GenericUIState subtype render
    // an empty slot.
    when (uiState) {

        is GenericUIState.Error<*> -> Unit

        is GenericUIState.Loading -> {
            LanguageSwitchLoadingComponent()
        }

        is GenericUIState.Success<*> -> {
            // The cast is unchecked. If successData is not a LanguageModel, this throws
            // ClassCastException during composition.
            val successData = uiState.successData as LanguageModel
            val dataMap = hashMapOf(
                "sectionRank" to successData.sectionData.score,
            )

            // The steps inside this lambda run in a fixed order. The caller's onClick runs first,
            // then cardClickedEvent, then the tapped event.
            LanguageSwitchItemComponent(successData){
                onClick()
                dataMap["cardRank"] = 0
                // The card-click event always reports value "na" and cardRank 0. Position is the
                // caller's own value, passed through unchanged, and the section name comes from
                // the model title.
                eventProvider.cardClickedEvent(
                    value = "na",
                    position = position,
                    cardRank = 0,
                    sectionName = successData.title
                )
                eventProvider.sendLanguageSwitchEvent(
                    "langSwitchCardTapped")
            }
        }

        else -> Unit
    }

}

@Composable
fun LanguageSwitchItemComponent(
    model: LanguageModel,
    onCtaClick: () -> Unit) {
    HomeContainerView(Modifier) {

        // A null header becomes an empty title. The subHeader is passed as it is, so it may be
        // null.
        RTitleCard(
            dataProperties = RTitleDataProperties(
                title = model.sectionData.header ?: "",
                subTitle = model.sectionData.subHeader
            ),
            contentProperties = TitleContentProperties(
                title = TextDesignProperties(
                    titleType = TitleStyle.LARGE
                )
            )
        )

        // Only the first item is rendered. If the list is empty, first() throws
        // NoSuchElementException, so a Success state must carry at least one item.
        val data = model.items.first()

        Box {
            // The card is at least 156 dp and at most 256 dp tall, and it is centred in the outer
            // Box. The 156 dp minimum matches the shimmer height used while loading.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .heightIn(min = 156.dp, max = 256.dp)
                    .align(Alignment.Center)
            ) {
                RBaseCardStructure(
                    localCustomShadow = MaterialTheme.localShadow.level_2,
                    id = 2,
                    { }
                ) {
                    Column(
                        modifier = Modifier
                            .background(MaterialTheme.localColors.surface),
                        verticalArrangement = Arrangement.Top

                    ) {

                        Row(
                            modifier = Modifier.padding(horizontal = 16.dp).padding(top = 16.dp, bottom = 12.dp),
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // The image is loaded from data.image, which is treated as a URL, and
                            // drawn at a fixed 56 dp square.
                            RImageView(
                                imageModel = RContent(
                                    type = RContentType.IMAGE_URL,
                                    source = data.image
                                ),
                                modifier = Modifier.size(56.dp)
                            )

                            Column(
                                modifier = Modifier
                                    .padding(start = 16.dp),
                                verticalArrangement = Arrangement.Top
                            ) {

                                RText(
                                    text = data.title,
                                    color = RColor.PRIMARYTEXT.color,
                                    style = MaterialTheme.localTypography.body_b
                                )

                                // The subtitle uses the body_r style with only its font size
                                // changed to 14 sp.
                                RText(
                                    text = data.subTitle,
                                    color = RColor.SECONDARYTEXT.color,
                                    style = MaterialTheme.localTypography.body_r.copy(fontSize = 14.sp)
                                )

                            }

                        }

                        // The button fills the card width minus 16 dp on each side. Its tap goes
                        // to onCtaClick, which in LanguageSwitchComponent is the lambda that runs
                        // the callback and sends the analytics events.
                        RTonalButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp)
                                .padding(bottom = 16.dp),
                            buttonText = data.buttonText,
                            onClick = {
                                onCtaClick()
                            }
                        )

                    }

                }
            }
        }
    }
}

/**
 * This is the placeholder shown while the state is Loading. It is a single shimmer block, 328 by
 * 156 dp, on a full-white background padded by 16 dp.
 */
@Composable
fun LanguageSwitchLoadingComponent() {
    Column(
        modifier = Modifier
            .background(RColor.FULLWHITE.color)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        LoadingShimmerView(
            modifier = Modifier.size(width = 328.dp, height = 156.dp),
            speed = 1000
        )

    }
}
