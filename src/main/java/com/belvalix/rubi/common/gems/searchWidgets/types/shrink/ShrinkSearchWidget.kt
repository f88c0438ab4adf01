/*
 * Draws a rounded, bordered, clickable search row with a text column and a floating button, each
 * driven by its own timer. RShrinkSearchWidget keeps an icon index that a coroutine advances every
 * animationDelay, and the button cross-fades to the icon at that index. WhereToGoContent
 * separately advances a current heading through topCitiesData every 3 seconds and shows an
 * optional one-line description. Taps on the row and on the button reach the optional
 * ActionProvider as two distinct SearchWidgetActions; with no provider, taps do nothing.
 */
package com.belvalix.rubi.common.gems.searchWidgets.types.shrink

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.commongems.searchWidget.types.ShrinkWidgetData
import com.belvalix.rubi.crystals.button.RButtonDefaults
import com.belvalix.rubi.crystals.button.RFloatingButton
import com.belvalix.rubi.crystals.extensions.borderAndClip
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.search.widget.SearchWidgetActions
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import kotlinx.coroutines.delay

@Composable
fun RShrinkSearchWidget(dataProperties: ShrinkWidgetData, onClick: ActionProvider? = null) {
    // Index into listOfShrinkWidgetIcons; remember keeps it across recompositions, but it restarts
    // at 0 if the widget leaves composition.
    val currentIconIndex = remember { mutableIntStateOf(0) }

    // The Unit key starts this loop once, so it keeps the dataProperties captured at first
    // composition even if later recompositions pass new data; it is cancelled when the widget
    // leaves composition.
    LaunchedEffect(Unit){
        delay(dataProperties.animationDelay)
        while (true) {
            // Size is read on every tick and an empty list skips the update, so the modulo never
            // divides by zero; with 3 icons, index 2 becomes (2 + 1) % 3 = 0 and wraps.
            val iconsSize = dataProperties.listOfShrinkWidgetIcons.size
            if (iconsSize > 0) {
                val nextIndex = (currentIconIndex.intValue + 1) % iconsSize
                currentIconIndex.intValue = nextIndex
            }
            delay(dataProperties.animationDelay)
        }
    }

    Row(modifier = Modifier
        .borderAndClip(1.dp, RColor.OUTLINESUBTLE.color, MaterialTheme.localShapes.full)
        .background(RColor.FULLWHITE.color)
        .clickable {
            // A tap on the row body reports ShrinkWidgetContentClicked, separately from the
            // button's ShrinkWidgetSearchClicked.
            onClick?.performedAction(SearchWidgetActions.ShrinkWidgetContentClicked)
        }, horizontalArrangement = Arrangement.Start) {
        Column(modifier = Modifier
            .weight(1f)
            .padding(start = 20.dp, top = 8.dp, end = 8.dp, bottom = 8.dp)
            .align(alignment = Alignment.CenterVertically), verticalArrangement = Arrangement.Center
        ) {
            // The "source" tag becomes "tv_source" on the description text.
            WhereToGoContent(
                topCitiesData = dataProperties.shrinkWidgetHeading,
                value = dataProperties.shrinkWidgetValue,
                testTag = "source"
            )
        }
        val rFloatingButtonModifier = Modifier.Companion
            .align(Alignment.CenterVertically)
            .testTag("btn_toggle")

        RFloatingButton(
            modifier = rFloatingButtonModifier,
            onClick = {
                onClick?.performedAction(SearchWidgetActions.ShrinkWidgetSearchClicked)
            },
            colors = RButtonDefaults.buttonDefaultColors(backgroundColor = RColor.PRIMARY),
        ) {
            // Each index change cross-fades the icon; getOrNull makes an out-of-range index render
            // no image instead of throwing.
            AnimatedContent(
                targetState = currentIconIndex.intValue,
                transitionSpec = { fadeIn() togetherWith fadeOut() },
                label = dataProperties.widgetLabel
            ) { targetIndex ->
                dataProperties.listOfShrinkWidgetIcons.getOrNull(targetIndex)?.let { icon ->
                    Image(
                        painter = painterResource(id = icon),
                        contentDescription = null
                    )
                }
            }
        }

    }
}

@Composable
fun WhereToGoContent(
    modifier: Modifier = Modifier,
    topCitiesData: List<String>,
    value: String?,
    testTag: String,
) {
    // first() throws on an empty topCitiesData, so at least one heading is required; remember
    // keeps this value when the list changes.
    val trendingCity = remember { mutableStateOf(topCitiesData.first()) }

    // Animate through the list of cities every 3 seconds
    LaunchedEffect(topCitiesData.size > 1) {
        // The loop also runs for a single heading, but then (0 + 1) % 1 = 0 keeps the same value;
        // a change of the size > 1 key cancels and restarts it.
        while (true) {
            delay(3000) // wait 3 seconds

            // indexOf returns -1 for a value no longer in the list, giving index 0; with
            // duplicates it finds the first match, so ["A","B","A"] alternates A and B and never
            // reaches the last entry.
            val nextIndex = (topCitiesData.indexOf(trendingCity.value) + 1) % topCitiesData.size

            val nextItem = topCitiesData.getOrNull(nextIndex)

            nextItem?.let {
                trendingCity.value = it
            }

        }
    }

    Column(
        modifier = modifier
    ) {
        // Animate the city name switching
        AnimatedContent(
            targetState = trendingCity.value,
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = ""
        ) {
        }

        // The description appears only when it is non-null and non-empty, limited to one line and
        // tagged "tv_" plus testTag.
        val description: String? = value
        description?.let {
            if (it.isNotEmpty()) {
                val descriptionModifier =
                    Modifier.testTag("tv_$testTag")
                val textColor: Color =
                    RColor.SECONDARYTEXT.color
                val style: TextStyle =
                    MaterialTheme.localTypography.footnote_r
                RText(
                    text = it,
                    modifier = descriptionModifier,
                    color = textColor,
                    style = style,
                    maxLines = 1,
                )
            }
        }
    }

}
