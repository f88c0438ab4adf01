/*
 * Renders a horizontal meal picker: a title, a row of selectable meal cards and an optional
 * subtitle. MealPickerComponent lays out the column and hands the list to MealItemList.
 * MealItemList builds one MealItemComponent card per meal and marks the card whose meal equals
 * selectedMeal. No selection state is kept here: a tap only reports the meal through
 * onMealSelected, and the highlight moves only when the caller passes that meal back as
 * selectedMeal. An empty meal list renders nothing at any level.
 */
package com.lorralin.core.custinfomeal

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.belvalix.rubi.crystals.cards.cardBaseContainer
import com.belvalix.rubi.crystals.extensions.sentenceCase
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.lorralin.core.entities.custinfo.MealTypeResponse
import com.lorralin.core.ui.R

/**
 * Draws one fixed 176×64 dp card with a square image on the left and the meal name beside it;
 * isSelected changes only the border colour and adds the corner check icon.
 */
@Composable
fun MealItemComponent(modifier: Modifier = Modifier,
                      isSelected: Boolean = false,
                      imageUrl: String? = null,
                      mealName: String? = null,
                      onClick: () -> Unit = {}) {

    val unSelectedColor: Color = RColor.DIVIDER.getColor()
    val selectedColor: Color = RColor.ALWAYSRED.getColor()
    // remember keeps one interaction source across recompositions instead of creating a new one
    // each time the card redraws.
    val interactionSource = remember { MutableInteractionSource() }
    // Border, shadow container and white background all use the same 8 dp corner radius. This
    // keeps their outlines matched, and clickable sits innermost so the tap area is the sized
    // card.
    Box(modifier = modifier
        .border(1.dp,
            if (isSelected) selectedColor else unSelectedColor,
            RoundedCornerShape(8.dp))
        .size(176.dp, 64.dp)
        .cardBaseContainer(
            interactionSource = interactionSource,
            shadowProperties = MaterialTheme.localShadow.level_2,
            cornerRadius = 8.dp,
        )
        .background(RColor.ALWAYSWHITE.getColor(),
            RoundedCornerShape(8.dp))
        .clickable { onClick() }
    ) {

        Row(modifier = Modifier.fillMaxSize(), verticalAlignment = Alignment.CenterVertically) {
            // A null imageUrl is passed on as an empty source. The same fallback drawable serves
            // as both placeholder and error image, so a missing or failed image shows that
            // drawable.
            RImageView(
                RContent(
                    RContentType.IMAGE_URL,
                    source = imageUrl ?: "",
                    scaleType = ContentScale.Crop,
                    alignment = Alignment.Center,
                    errorDrawable = R.drawable.meal_fallback,
                    placeHolderDrawable = R.drawable.meal_fallback),
                modifier = Modifier.size(64.dp),
                scale = ContentScale.Crop,
            )
            Spacer(modifier = Modifier.width(8.dp))
            // A null name gives empty text rather than skipping the RText, so the row layout stays
            // the same.
            RText(
                text = mealName?.sentenceCase() ?: "",
                style = MaterialTheme.typography.bodySmall.copy(fontSize = 14.sp,
                    fontWeight = FontWeight.Medium)
            )
            Spacer(modifier = Modifier.width(8.dp))
        }
        // Declared after the Row inside the Box, so the check icon is drawn over the card content
        // in its top-end corner.
        if (isSelected) {
            RImageView(
                RContent(RContentType.LOCAL_ID,
                    source = R.drawable.done_corner_icon
                ),
                modifier = Modifier.align(Alignment.TopEnd)
            )
        }
    }
}

/**
 * Turns the meal list into a lazily composed horizontal row of cards. It forwards each tap as the
 * tapped MealDetails.
 */
@Composable
fun MealItemList(modifier: Modifier = Modifier,
                 mealList: List<MealTypeResponse.MealDetails>,
                 selectedMeal: MealTypeResponse.MealDetails? = null,
                 onMealSelected: (MealTypeResponse.MealDetails) -> Unit = {}) {
    if(mealList.isNotEmpty()){
        LazyRow(modifier = modifier) {
            // Leading inset before the first meal
            item {
                Spacer(modifier = Modifier.width(4.dp))
            }
            // The 8 dp gap goes before every card except the first. For example, three meals lay
            // out as 4 dp inset, card, 8, card, 8, card, with no gap after the last one.
            itemsIndexed(mealList) { index, item ->
                Row {
                if(index > 0) {
                    Spacer(modifier = Modifier.width(8.dp))
                }
                // Selection is decided with ==, so it follows MealDetails equality. A null
                // selectedMeal matches no card.
                val isSelected = selectedMeal == item
                val mealName = item.mealName
                MealItemComponent(
                    isSelected = isSelected,
                    imageUrl = item.imageUrl,
                    mealName =mealName,
                    onClick =  {
                        onMealSelected(item)
                    },
                )
                }
            }
        }
    }
}

/**
 * Stacks a secondary-colour title, the meal row and an optional subtitle vertically.
 */
@Composable
fun MealPickerComponent(modifier: Modifier = Modifier,
                        mealTitle: String,
                        subtitle: String? = null,
                        mealList : List<MealTypeResponse.MealDetails>,
                        selectedMeal: MealTypeResponse.MealDetails? = null,
                        onMealSelected: (MealTypeResponse.MealDetails) -> Unit = {},
                        ) {
     // With no meals the title and subtitle are hidden too, not just the row.
     if(mealList.isNotEmpty()) {
         Column(
             modifier = modifier,
             verticalArrangement = Arrangement.Top,
             horizontalAlignment = Alignment.Start,
         ) {
             RText(text = mealTitle,
                 style = MaterialTheme.typography.bodySmall.copy(fontSize = 14.sp,
                     fontWeight = FontWeight.Normal),
                 modifier = Modifier.padding(horizontal = 4.dp),
                 color = RColor.SECONDARYTEXT.getColor())
             Spacer(modifier = Modifier.height(8.dp))
             MealItemList(mealList = mealList,
                 selectedMeal = selectedMeal,
                 onMealSelected = onMealSelected)
             // The subtitle and its spacer are added only when the text is non-null and non-empty.
             // An empty subtitle therefore leaves no trailing 8 dp gap.
             if (subtitle != null) {
                 if (subtitle.isNotEmpty()) {
                     Spacer(Modifier.height(8.dp))
                     RText(
                         text = subtitle,
                         style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.Medium),
                         color = RColor.PRIMARYDARKTEXT.getColor()
                     )
                 }
             }
         }
     }

}
