/*
 * Renders a horizontally scrolling row of meal cards below a heading, using Jetpack Compose.
 * MealDetailComponent stacks the heading above MealDetailListComponent, which passes each
 * TicketDetailPoko.MealInfo to MealDetailItemComponent by position. Each card shows an image on
 * the left and two single-line texts on the right. Every nullable string falls back to an empty
 * string, so its slot keeps its place even when the value is null.
 */
package com.lorralin.core.velrenia

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.belvalix.rubi.crystals.cards.cardBaseContainer
import com.belvalix.rubi.crystals.extensions.sentenceCase
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.lorralin.core.entities.velrenia.TicketDetailPoko

@Composable
fun MealDetailComponent(
    modifier: Modifier = Modifier,
    title: String? = null,
    mealInfoList: List<TicketDetailPoko.MealInfo>
) {
    Column(
        modifier = modifier,
    ) {
        // A null title still produces this RText with empty text, so the heading slot and the 12dp
        // gap below it are always laid out.
        RText(
            text = title ?: "",
            style = MaterialTheme.typography.titleMedium.copy(
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            ),
            modifier = Modifier
                .padding(horizontal = 16.dp),
        )
        Spacer(modifier = Modifier.height(12.dp))
        // The caller's modifier is applied only to the outer Column, and the list receives its own
        // default Modifier.
        MealDetailListComponent(
            mealInfoList = mealInfoList
        )
    }
}

@Composable
fun MealDetailListComponent(
    modifier: Modifier = Modifier,
    mealInfoList: List<TicketDetailPoko.MealInfo>
) {
    LazyRow(
        modifier = modifier
    ) {
        // This 16dp leading spacer is a lazy item, so it scrolls away with the cards. It matches
        // the heading's 16dp horizontal padding, which lines up the first card with the title.
        item {
            Spacer(modifier = Modifier.width(16.dp))
        }
        // Items are indexed by position with no key. For example, three meals give indices 0 to 2,
        // and together with the spacer the row has four items. Every card gets 12dp of end
        // padding, including the last one.
        items(mealInfoList.size) {
            val info = mealInfoList[it]
            MealDetailItemComponent(
                modifier = Modifier
                    .padding(end = 12.dp),
                imageUrl = info.imageUrl,
                mealName = info.mealName,
                paxName = info.paxName
            )
        }
    }
}

@Preview
@Composable
fun MealDetailItemComponent(
    modifier: Modifier = Modifier,
    imageUrl: String? = null,
    paxName: String? = null,
    mealName: String? = null
) {
    // The caller's padding comes before size in the chain, so it adds space outside the fixed 248
    // by 64dp box. The border and white background share the same 8dp corner radius as the
    // container.
    Box(
        modifier = modifier
            .size(
                width = 248.dp,
                height = 64.dp
            )
            .border(
                1.dp, RColor.DIVIDER.getColor(),
                RoundedCornerShape(8.dp)
            )
            .cardBaseContainer(
                interactionSource = remember { MutableInteractionSource() },
                shadowProperties = MaterialTheme.localShadow.level_0,
                cornerRadius = 8.dp
            )
            .background(
                RColor.ALWAYSWHITE.getColor(), RoundedCornerShape(8.dp)
            )
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxSize()
        ) {
            // The 64dp square image matches the card height and is cropped to fill it. A null URL
            // becomes an empty source, and meal_fallback serves as both the placeholder and the
            // error image.
            RImageView(
                modifier = Modifier
                    .size(64.dp),
                imageModel = RContent(
                    type = RContentType.IMAGE_URL,
                    source = imageUrl ?: "",
                    scaleType = ContentScale.Crop,
                    alignment = Alignment.Center,
                    errorDrawable = com.lorralin.core.ui.R.drawable.meal_fallback,
                    placeHolderDrawable = com.lorralin.core.ui.R.drawable.meal_fallback
                ),
                scale = ContentScale.Crop,
            )
            Spacer(modifier = Modifier.width(8.dp))
            Column(
                modifier = Modifier
                    .padding(horizontal = 8.dp, vertical = 2.dp)
            ) {
                // Passenger name and meal name use the same size but different weights, Normal and
                // Medium. Each is cut to one line so the fixed 64dp height holds.
                RText(
                    text = paxName ?: "",
                    style = MaterialTheme.typography.bodySmall.copy(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal
                    ),
                    maxLines = 1
                )
                Spacer(modifier = Modifier.height(2.dp))
                // The meal name passes through sentenceCase only when it is non-null. A null meal
                // name shows empty text.
                RText(
                    text = mealName?.sentenceCase() ?: "",
                    style = MaterialTheme.typography.bodySmall.copy(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    ),
                    maxLines = 1
                )
            }
            // This trailing spacer mirrors the 8dp gap after the image.
            Spacer(modifier = Modifier.width(8.dp))
        }
    }
}
