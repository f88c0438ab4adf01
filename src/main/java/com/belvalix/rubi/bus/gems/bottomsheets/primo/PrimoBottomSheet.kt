/*
 * Renders the body of a Primo bottom sheet: an optional centered image, an optional centered
 * header, then a vertical list of feature rows. RPrimoBottomSheet reads a PrimoDataProperties and
 * passes each entry of primoFeatures to PrimoFeatureItem. That item lays out an optional 40 dp
 * icon beside a title and subtitle. A missing image, header or icon is skipped together with the
 * spacer that follows it, so absent data leaves no gap. A preview feeds in sample data built from
 * one local drawable.
 */
package com.belvalix.rubi.bus.gems.bottomsheets.primo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.R
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.getLocalTypography

/**
 * The top image is drawn in a fixed 112 by 56 dp box, a 2:1 ratio.
 */
val ImageWidth: Dp= 112.dp

val ImageHeight = 56.dp


/**
 * The deprecation message points callers to RPrimoBottomSheetV2.
 */
@Deprecated("instead use RPrimoBottomSheetV2, will be removed in next update")
@Composable
fun RPrimoBottomSheet(
    dataProperties: PrimoDataProperties
){
    // The outer column pads 16 dp on every side. Image and header center themselves through align,
    // while feature rows stay at the start edge.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(all = 16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        dataProperties.primoImage?.let { image ->
            RImageView(
                modifier = Modifier
                    .size(ImageWidth, ImageHeight)
                    .align(Alignment.CenterHorizontally),
                imageModel = image
            )
            // The spacer sits inside let, so a null image drops both the image and its 16 dp gap.
            Spacer(modifier = Modifier.height(16.dp))
        }
        dataProperties.header?.let { title ->
            RText(
                text = title,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                style = MaterialTheme.getLocalTypography().body_m,
                textAlign = TextAlign.Center
            )
            // A 32 dp gap separates the header from the features, twice the gap after the image.
            Spacer(modifier = Modifier.height(32.dp))
        }

        // The 8 dp spacing adds to each row's own 4 dp top and bottom padding, so neighbouring
        // rows sit 16 dp apart. An empty list draws nothing.
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            dataProperties.primoFeatures.forEach { item ->
                PrimoFeatureItem(item)
            }
        }
    }
}

@Composable
fun PrimoFeatureItem(model: PrimoFeatureModel){
    Row (
        modifier = Modifier
            .padding(top = 4.dp, bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically)
    {
        // Without an icon the 16 dp spacer is skipped as well, so the text starts at the row's
        // start edge.
        model.icon?.let {  image->
            RImageView(
                modifier = Modifier
                    .size(40.dp),
                imageModel = image
            )
            Spacer(modifier = Modifier.width(16.dp))
        }
        Column(
            verticalArrangement = Arrangement.Top
        ) {
            // Title and subtitle are always drawn and stacked from the top, next to the icon.
            RText(
                text = model.title,
                style = MaterialTheme.getLocalTypography().body_b
            )
            RText(
                text = model.subTitle,
                style = MaterialTheme.getLocalTypography().subhead_m
            )
        }
    }
}

@Preview(
    showBackground = true
)
@Composable
private fun RPrimoFeaturePreview(){
    // The sample reuses one drawable for the header image and all three feature icons.
    RPrimoBottomSheet(
        PrimoDataProperties(
            primoImage = RContent(
                type = RContentType.LOCAL_ID,
                source = R.drawable.bottom_tab_mybooking
            ),
            header = "Primo buses are highly punctual, safe and provide the best travel experience.",
            primoFeatures = arrayListOf(
                PrimoFeatureModel(
                    icon = RContent(type = RContentType.LOCAL_ID,source = R.drawable.bottom_tab_mybooking),
                    title = "Safe",
                    subTitle = "Primo makes extra efforts to ensure the safer travel experience."
                ),
                PrimoFeatureModel(
                    icon = RContent(type = RContentType.LOCAL_ID,source = R.drawable.bottom_tab_mybooking),
                    title = "On Time",
                    subTitle = "Primo makes extra efforts to ensure the safer travel experience."
                ),
                PrimoFeatureModel(
                    icon = RContent(type = RContentType.LOCAL_ID,source = R.drawable.bottom_tab_mybooking),
                    title = "Comfortable",
                    subTitle = "Primo makes extra efforts to ensure the safer travel experience."
                ),

                )
        )
    )
}
