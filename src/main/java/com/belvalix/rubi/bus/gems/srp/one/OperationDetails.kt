/*
 * Renders an operator row in which OperatorDetailItem splits one full-width row between
 * OperatorInfoView, which takes the leftover width, and RatingView at the end. The info column
 * shows the operator name, an optional live-tracking icon and an optional ad tag, then either the
 * connected bus types or a single sub-line with an optional prefix icon. The rating side shows a
 * new-operator tag or, when a rating exists, a rating indicator colored by getSrpRatingColor from
 * the two cut values. The private functions at the end build sample data for both layouts.
 */
package com.belvalix.rubi.bus.gems.srp.one

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.bus.gems.srp.getSrpRatingColor
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RIcon
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.ratings.RatingIndicatorTwo
import com.belvalix.rubi.crystals.tags.RAdsTag
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

/**
 * Emits nothing when showAd is false, so callers can place it unconditionally; the 4dp spacer is
 * emitted only together with the tag so no gap is left behind.
 */
@Composable
fun AdsView(showAd: Boolean) {
    if (showAd) {
        Spacer(modifier = Modifier.width(4.dp))
        RAdsTag()
    }
}

/**
 * Fixed label shown in place of a numeric rating; it takes no parameters and reads its text and
 * icon description from string resources.
 */
@Composable
fun NewOperatorTag() {
    val typography = MaterialTheme.localTypography
    // Clip comes before background so the info color is filled inside the rounded 8dp shape rather
    // than as a square behind it.
    Row(modifier = Modifier
        .clip(MaterialTheme.localShapes.shape_8dp)
        .background(RColor.INFO.getColor())
        .padding(horizontal = 2.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically) {
        RIcon(painter = painterResource(id = com.belvalix.rubi.ions.R.drawable.rubi_ic_rating_star),
            size = 12.dp,
            contentDescription = stringResource(id = com.lorralin.core.resource.R.string.new_operator),
            color = RColor.COMPONENT)
        Spacer(modifier = Modifier.width(2.dp))
        RText(text = stringResource(id = com.lorralin.core.resource.R.string.new_bo_rating_text),
            color = RColor.COMPONENT.getColor(),
            style = typography.caption_m)
    }

}

/**
 * Flattens an OperatorDataProperties into the two child views, adding a top spacer of
 * inBetweenPadding before the row.
 */
@Composable
fun OperatorDetailItem(operatorDataProperties: OperatorDataProperties) {
    Spacer(modifier = Modifier.height(inBetweenPadding))
    Row(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // Weight with fill = true makes the info column take all width not used by RatingView, so
        // the rating stays pinned to the end of the row.
        OperatorInfoView(
            modifier = Modifier.weight(1f, true),
            showAd = operatorDataProperties.isAd,
            operatorName = operatorDataProperties.operatorName,
            operatorSubString = operatorDataProperties.operatorSubString,
            connectedBusTypes = operatorDataProperties.connectedBusTypes,
            subStringPrefixIcon = operatorDataProperties.subStringPrefixIcon,
            liveTrackingIconEnabled = operatorDataProperties.isLiveTrackingIconEnabled
        )
        RatingView(isNewOperator = operatorDataProperties.isNewOperator,
            rating = operatorDataProperties.rating,
            ratingCount = operatorDataProperties.ratingCount,
            ratingCutOne = operatorDataProperties.ratingCutOne,
            ratingCutTwo = operatorDataProperties.ratingCutTwo,
            isRatingColorEnabled = operatorDataProperties.isRatingColorEnabled)
    }

}

/**
 * Chooses between the new-operator tag and the rating indicator; the new-operator flag wins even
 * when a rating is present.
 */
@Composable
fun RatingView(isNewOperator: Boolean,
                rating: Float?,
                ratingCount: String?,
               ratingCutOne: Float,
               ratingCutTwo: Float,
               isRatingColorEnabled: Boolean = true
) {
    when{
        isNewOperator -> NewOperatorTag()
        else -> {
            // A null rating for an established operator renders nothing at all, leaving the info
            // column alone in the row.
            rating?.let {
                // The raw float is turned into text with toString, so 4.5f shows as "4.5";
                // ratingCount is passed through unchanged as the subtitle.
                RatingIndicatorTwo(
                    rating = it.toString(),
                    subtitle = ratingCount,
                    colors = getSrpRatingColor(
                        rating,
                        ratingCutOne,
                        ratingCutTwo,
                        isRatingColorEnabled
                    )
                )
            }
        }

    }
}

@Composable
fun OperatorInfoView(
    modifier: Modifier = Modifier,
    showAd: Boolean = false,
    operatorName: String,
    operatorSubString: String? = null,
    connectedBusTypes: List<String>? = null,
    subStringPrefixIcon: RContent? = null,
    liveTrackingIconEnabled : Boolean = true
) {
    // Index where the first line of the operator name ends; the name only takes the remaining width when it overflows
    val operatorLineEnded = remember { mutableIntStateOf(0) }
    Column(modifier = modifier.padding(end = 4.dp),
        verticalArrangement = Arrangement.Top) {
       Row(
           verticalAlignment = Alignment.CenterVertically
       ) {
           RText(
               text = operatorName,
               modifier = when{
                   // On the first composition the state is 0, so any name of two or more
                   // characters starts out weighted. After layout, a name that fits gives a line
                   // end equal to its length, for example 10 for a 10-character name, and 10 < 9
                   // is false, so the plain modifier lets the icon and ad tag sit right after the
                   // name. A name cut at 6 gives 6 < 9, so the weight keeps it to the space left
                   // over and the trailing icons stay visible.
                   operatorLineEnded.value < operatorName.length -1 -> Modifier.weight(1f, true)
                   else -> Modifier
               },
               style = MaterialTheme.localTypography.subhead_b,
               maxLines = 1,
               onTextLayout = { textLayoutResult ->
                   operatorLineEnded.value = textLayoutResult.getLineEnd(0, true)
               }
           )
           // The spacer belongs to the icon, so disabling live tracking removes both and leaves no
           // gap before the ad tag.
           if(liveTrackingIconEnabled){
               Spacer(modifier = Modifier.width(4.dp))
               RIcon(
                   painter = painterResource(id = com.belvalix.rubi.bus.gems.R.drawable.rubi_bus_live_location),
                   size = 20.dp,
                   contentDescription = "",
                   color = RColor.SECONDARYTEXT
               )
           }

           AdsView(showAd = showAd)
       }

        // Connected bus types take precedence: when the list has entries, operatorSubString and
        // subStringPrefixIcon are ignored. Each entry becomes its own footnote line, and map is
        // used only for emitting the texts.
        if (!connectedBusTypes.isNullOrEmpty()) {
            connectedBusTypes.map {
                RText(text = it, color = RColor.SECONDARYTEXT.getColor(),
                    style = MaterialTheme.localTypography.footnote_r)
            }
        }else{
            // With no bus types and a null sub-string, the column ends after the name row.
            operatorSubString?.let {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The prefix icon is optional and is drawn only beside a non-null sub-string,
                    // at 12dp plus 4dp padding on every side.
                    subStringPrefixIcon?.let {
                        RImageView(imageModel = it,
                            modifier = Modifier
                                .padding(4.dp)
                                .size(12.dp), scale = ContentScale.Fit)
                    }

                    // This it is the sub-string from the outer let, because the inner let over the
                    // icon has already closed.
                    RText(text = it, color = RColor.SECONDARYTEXT.getColor(),
                        style = MaterialTheme.localTypography.footnote_r)
                }
            }
        }

    }

}

/**
 * Sample row that uses the sub-string layout with a prefix icon, live tracking on and a numeric
 * rating.
 */
@Composable
private fun OperatorInfoPreview() {
    Box(modifier = Modifier.background(Color.White)) {
        OperatorDetailItem(
            OperatorDataProperties(
                operatorName = "Sample Bus Lines",
                operatorSubString = "A/C Sleeper (2+1)",
                rating = 4.5f,
                ratingCount = "23423",
                isAd = false,
                isNewOperator = false,
                isLiveTrackingIconEnabled = true,
                subStringPrefixIcon = RContent(
                    RContentType.LOCAL_ID,
                    com.belvalix.rubi.bus.gems.R.drawable.rubi_bus_live_location
                )
            )
        )
    }
}

/**
 * Sample row that exercises the other branches: the new-operator tag replaces the rating, and the
 * two connected bus types are shown instead of the sub-string and its icon.
 */
@Composable
private fun OperatorInfoPreview1() {
    Box(modifier = Modifier.background(Color.White)) {
        val connectedBusTypes = listOf("Bus 1 : Sleeper (2+2)", "Bus 2 : Sleeper (2+2)")
        val content = RContent(
            RContentType.LOCAL_ID,
            com.belvalix.rubi.bus.gems.R.drawable.rubi_bus_live_location
        )
        OperatorDetailItem(
            OperatorDataProperties(
                operatorName = "Sample Bus Lines",
                operatorSubString = "Bus 1 : Sleeper (2+2)",
                rating = 4.5f,
                ratingCount = "23423",
                isAd = false,
                isNewOperator = true,
                isLiveTrackingIconEnabled = false,
                subStringPrefixIcon = content,
                connectedBusTypes = connectedBusTypes
            )
        )
    }
}

/**
 * Renders the new-operator tag on its own.
 */
@Composable
private fun NewOperatorPreview() {
    NewOperatorTag()
}
