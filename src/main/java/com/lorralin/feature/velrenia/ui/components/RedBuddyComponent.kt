/*
 * Draws a card with an image, a rotating headline, a subtitle and a button, with two modes chosen
 * by isWomen. In the default mode the headline cycles through six string resources: a
 * LaunchedEffect writes remembered state every three seconds, and AnimatedContent animates each
 * change. The button then dispatches actions that open the help screen and close the current
 * screen. In the women mode there is one headline, and the button starts a call to a number from
 * the feature config and dispatches an analytics action.
 */
package com.lorralin.feature.velrenia.ui.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.button.RTonalButton
import com.belvalix.rubi.crystals.cards.cardBaseContainer
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.Navigator
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.velrenia.R
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAnalyticsActions
import com.lorralin.feature.velrenia.ui.cardBackground
import kotlinx.coroutines.delay

@Composable
fun RedBuddyComponent(
    modifier: Modifier = Modifier,
    dispatch: (Action) -> Unit,
    image: RContent,
    buttonText: String,
    iconResId: Int,
    isWomen: Boolean
) {

    // This list is rebuilt on every recomposition, but the effect below keeps the list from the
    // first composition, because its key never changes.
    val messages: List<String>

    val interactionSource = remember { MutableInteractionSource() }

    messages = if (!isWomen) {
        listOf(
            AppUtils.getStringResource(R.string.red_bubby_qes_1),
            AppUtils.getStringResource(R.string.red_bubby_qes_5),
            AppUtils.getStringResource(R.string.bp_detail_msg1),
            AppUtils.getStringResource(R.string.red_bubby_qes_2),
            AppUtils.getStringResource(R.string.red_bubby_qes_3),
            AppUtils.getStringResource(R.string.red_bubby_qes_4)
        )
    } else listOf(
        AppUtils.getStringResource(R.string.priority_women_helpline) + "!"
    )

    // Holds the headline that is currently shown. Since remember has no key, it keeps its first
    // value across recompositions until the effect overwrites it.
    val messageId = remember { mutableStateOf(value = messages.first()) }
    // Index of the next message the effect will show. With six messages it runs 0 to 5 and then
    // wraps back to 0.
    val messageIndex = remember { mutableIntStateOf(value = 0) }

    val context = LocalContext.current
    Column(
        modifier = modifier.cardBaseContainer(
            interactionSource,
            shadowProperties = MaterialTheme.localShadow.level_2
        ).cardBackground().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally
    ) {

        RImageView(
            imageModel = image,
            Modifier.size(64.dp),
            scale = ContentScale.FillBounds
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Animates only when targetState changes. Writing the same string again therefore causes
        // no transition.
        AnimatedContent(
            targetState = messageId.value,
            transitionSpec = {
                (fadeIn() + slideInVertically(animationSpec = tween(1000)) {
                    it
                }).togetherWith(
                    slideOutVertically(animationSpec = tween(1000)) +
                        fadeOut(animationSpec = tween(600))
                )
            },
            label = ""
        ) { messageItem ->
            Row(
                modifier = Modifier
                    .taglineHeight(isWomen),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                // Allows two lines, which fit within the 62 dp row set by taglineHeight in the
                // default mode.
                RText(
                    text = messageItem,
                    modifier = Modifier,
                    maxLines = 2,
                    style = MaterialTheme.localTypography.title2_b,
                    textAlign = TextAlign.Center
                )
            }
        }
        // Rotates through the messages, one every three seconds
        LaunchedEffect(key1 = Unit) {
            // The first pass writes index 0, which is the message already shown. So the first
            // visible change comes at about 6 seconds, not 3.
            delay(3000)
            while (true) {
                // In the women mode the list holds one message, so the index goes 0, 1, back to 0
                // and the text never changes.
                messageId.value = messages[messageIndex.intValue]
                messageIndex.intValue += 1
                // Wraps before the next read, so messages[index] never goes out of bounds.
                if (messageIndex.intValue == messages.size) messageIndex.intValue = 0
                delay(3000)
            }
        }

        // The subtitle's text and top spacing both depend on the mode.
        RText(
            text = if (isWomen)
                AppUtils.getStringResource(R.string.rd_buddy_women_subtitle)
            else
                AppUtils.getStringResource(R.string.rd_buddy_subtitle1),
            modifier = if (isWomen)
                Modifier.padding(top = 8.dp)
            else
                Modifier.padding(top = 16.dp),
            style = MaterialTheme.localTypography.footnote_r,
            textAlign = TextAlign.Center,
            color = RColor.SECONDARYTEXT.color
        )
        // The click handler captures context from composition, because LocalContext cannot be read
        // inside a non-composable lambda.
        RTonalButton(
            modifier = Modifier
                .padding(
                    top = 12.dp
                )
                .fillMaxWidth(),
            buttonText = buttonText,
            leadingIcon = ImageVector.vectorResource(id = iconResId),
            enabled = true,
        ) {
            if (isWomen) {

                // Read at click time, so the call uses whatever the cached feature config holds at
                // that moment.
                val womenHelplineNumber =
                    MemCache.getFeatureConfig().womenHelplineNumber

                Navigator.navigateToCall(
                    phNumber = womenHelplineNumber, context = context
                )
                // Sent after the call navigation has been requested.
                dispatch(
                    VelreNiaAnalyticsActions.VelreNiaWomenHelplineAction(
                        "Y",
                        "Helplinecard_clicked"
                    )
                )
            } else {
                // The help screen is requested first, then this screen is closed.
                dispatch(VelreNiaAction.OpenHelpScreenAction(openHelpScreenDirectly = true))
                dispatch(VelreNiaAction.CloseVelreNiaScreenAction)
            }
        }

    }
}

/**
 * In the default mode the row gets a fixed 62 dp height, so the card keeps one size whether a
 * message takes one line or two. In the women mode the row only fills the width and wraps its
 * content.
 */
fun Modifier.taglineHeight(isWomen: Boolean): Modifier = composed {
    then(
        if (isWomen.not())
            Modifier.fillMaxWidth().height(62.dp)
        else
            Modifier.fillMaxWidth()
    )
}
