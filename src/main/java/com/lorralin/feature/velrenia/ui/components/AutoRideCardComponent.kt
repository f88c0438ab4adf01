/*
 * Renders a banner card from a banner item state, showing image, title, description and button in
 * that fixed order, each only when its state field is non-null. The content sits in a horizontally
 * centered column whose modifier chain adds the card container, a level-2 shadow and the card
 * background. Pressing the button passes a deep-link redirection action to the dispatch callback.
 */
package com.lorralin.feature.velrenia.ui.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.button.RTonalButton
import com.belvalix.rubi.crystals.cards.cardBaseContainer
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.getLocalTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shadows.getLocalShadow
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.entities.states.VelreNiaItemUIState
import com.lorralin.feature.velrenia.ui.cardBackground

@Composable
fun VelreNiaBannerCardComponent(
    modifier: Modifier = Modifier,
    dispatch: (Action) -> Unit,
    state: VelreNiaItemUIState.VelreNiaBannerItemUIState
) {
    // Remembering the interaction source keeps the same instance across recompositions, so the
    // card container does not get a fresh source each time it redraws.
    val interactionSource = remember { MutableInteractionSource() }

    // Padding comes last in the chain, so content is inset 16dp inside the background; putting it
    // before the background would leave the padding outside it.
    val cardModifier = modifier
        .cardBaseContainer(
            interactionSource = interactionSource,
            shadowProperties = MaterialTheme.getLocalShadow().level_2
        )
        .cardBackground()
        .padding(horizontal = 16.dp, vertical = 16.dp)
    Column(
        modifier = cardModifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        state.image?.let { image ->
            Box(modifier = Modifier.padding(bottom = 16.dp).fillMaxWidth()) {
                // With full width and this aspect ratio, height is width divided by 1.6444445, so
                // a 296dp wide card gets a 180dp image; FillBounds stretches the image to exactly
                // that box.
                RImageView(
                    imageModel = RContent(RContentType.IMAGE_URL, image),
                    modifier = Modifier
                        .aspectRatio(1.6444445f)
                        .fillMaxWidth(),
                    scale = ContentScale.FillBounds
                )
            }
        }
        // The title is capped at two lines, while the description below has no line limit and
        // wraps fully.
        state.title?.let { title ->
            RText(
                text = title, style = MaterialTheme.getLocalTypography().title2_b,
                maxLines = 2,
                textAlign = TextAlign.Center, modifier = Modifier.padding(top = 8.dp)
            )
        }
        state.description?.let { description ->
            RText(
                text = description, style = MaterialTheme.getLocalTypography().subhead_r,
                color = RColor.SECONDARYTEXT.getColor(),
                textAlign = TextAlign.Center, modifier = Modifier.padding(top = 4.dp)
            )
        }
        // The button appears whenever button text exists; if the redirection URL is null, a click
        // dispatches nothing.
        state.buttonText?.let { buttonText ->
            RTonalButton(
                modifier = Modifier.padding(top = 16.dp).fillMaxWidth(),
                buttonText = buttonText,
                enabled = true,
                onClick = {
                    state.redirectionUrl?.let {
                        // The button text is sent as the card title, and the action is always
                        // flagged as coming from a card.
                        dispatch(
                            VelreNiaAction.DeeplinkRedirection(
                                url = it,
                                cardTitle = buttonText,
                                isCard = true
                            )
                        )
                    }
                }
            )
        }
    }
}
