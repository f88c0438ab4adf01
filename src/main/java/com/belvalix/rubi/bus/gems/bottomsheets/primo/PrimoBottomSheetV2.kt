/*
 * Draws a card with an optional full-width banner image above a list of feature rows, each with an
 * optional icon, a title and a subtitle. RPrimoBottomSheetV2 takes a PrimoDataProperties and hands
 * each feature, with its index and the list size, to PrimoFeatureItem. PrimoFeatureItem uses that
 * pair to decide whether to draw a divider beneath its row. The preview feeds in sample data with
 * three features.
 */
package com.belvalix.rubi.bus.gems.bottomsheets.primo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.R
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * ContentScale.FillBounds stretches the banner to full width and this fixed height, so its aspect
 * ratio is not kept.
 */
private val imageHeight = 250.dp
@Composable
internal fun RPrimoBottomSheetV2(
    dataProperties: PrimoDataProperties
){

    // Padding comes before clip, so the rounded 16dp corners sit on the inner, padded area. There
    // is no top padding, and 16dp of padding on the other sides lies outside the clip.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
            .clip(RoundedCornerShape(16.dp))
        ,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With a null image there is no banner, and the features column starts at the top of the
        // clipped card.
        dataProperties.primoImage?.let {
            RImageView(
                imageModel = it,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(imageHeight),
                scale = ContentScale.FillBounds

            )
        }

        // The background colour covers only the features area, not the banner. spacedBy adds 12dp
        // between consecutive feature items, after any divider.
        Column(
            modifier = Modifier
                .background(RColor.INVERSETEXT.color)
                .padding(horizontal = 0.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {

            // Passing the size with the index lets each item know if it is last. For three
            // features, indices 0 and 1 get dividers and index 2 does not. An empty list draws no
            // items, leaving only the column's 12dp vertical padding.
            dataProperties.primoFeatures.forEachIndexed { index, primoFeature ->
                PrimoFeatureItem(primoFeature,dataProperties.primoFeatures.size,index)
            }
        }
    }

}

/**
 * Draws one feature as a padded row of optional icon and text, followed by a divider unless index
 * is the final position.
 */
@Composable
private fun PrimoFeatureItem(
    model: PrimoFeatureModel,
    featuresSize: Int,
    index: Int
){

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null icon skips both the image and its spacer, so the text starts right at the
            // row's 16dp horizontal padding.
            model.icon?.let {
                RImageView(
                    imageModel = it,
                    modifier = Modifier.size(40.dp),
                    scale = ContentScale.FillBounds
                )
                Spacer(modifier = Modifier.width(16.dp))
            }



            // Stacks the title above the subtitle, each with its own colour and type style.
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                RText(
                    text = model.title,
                    color = RColor.ALWAYSPRIMO.color,
                    style = MaterialTheme.localTypography.body_b
                )

                RText(
                    text = model.subTitle,
                    color = RColor.SECONDARYTEXT.color,
                    style = MaterialTheme.localTypography.subhead_r
                )
            }
        }

        // No divider below the last feature
        if(index != featuresSize - 1)
            // Without braces, the if guards only this Divider call.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp),
                color = RColor.DIVIDER.color
            )
    }

}

/**
 * The preview uses a white background and reuses one local drawable for both the banner and every
 * icon.
 */
@Preview(
    backgroundColor = 0xFFFFFFFF,
    showBackground = true
)
@Composable
private fun RPrimoFeaturePreview() {
    RPrimoBottomSheetV2(
        PrimoDataProperties(
            primoImage = RContent(
                type = RContentType.LOCAL_ID,
                source = R.drawable.bottom_tab_mybooking
            ),
            primoFeatures = arrayListOf(
                PrimoFeatureModel(
                    icon = RContent(
                        type = RContentType.LOCAL_ID,
                        source = R.drawable.bottom_tab_mybooking
                    ),
                    title = "Safe",
                    subTitle = "Primo makes extra efforts to ensure the safer travel experience."
                ),
                PrimoFeatureModel(
                    icon = RContent(
                        type = RContentType.LOCAL_ID,
                        source = R.drawable.bottom_tab_mybooking
                    ),
                    title = "On Time",
                    subTitle = "Primo makes extra efforts to ensure the safer travel experience."
                ),
                PrimoFeatureModel(
                    icon = RContent(
                        type = RContentType.LOCAL_ID,
                        source = R.drawable.bottom_tab_mybooking
                    ),
                    title = "Comfortable",
                    subTitle = "Primo makes extra efforts to ensure the safer travel experience."
                )
            )
        )
    )
}
