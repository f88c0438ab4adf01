/*
 * Draws an add-on card: a shadowed, rounded, clickable column with an image, title and collapsible
 * description on top and a price row with a counter below. AddOnsHorizontalComponent passes
 * onCardClicked to both the card tap and the description's expand link. It passes onCounterChanged
 * through CardButtonView, which turns counter actions into a count plus a direction flag. These
 * functions keep no count state of their own: the caller supplies count as the counter's start
 * value and gets every increment or decrement back through the callback.
 */
package com.lorralin.feature.custinfo.ui.components.addons

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.reviewCard.RExpandableText
import com.belvalix.rubi.crystals.extensions.advancedShadow
import com.belvalix.rubi.crystals.groupedbutton.RCounter
import com.belvalix.rubi.crystals.groupedbutton.RCounterActions
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.custinfo.R

@Composable
fun AddOnsHorizontalComponent(
    imageUrl: String?,
    title: String,
    description: String?,
    price: String,
    maxCount: Int,
    count: Int,
    onCardClicked: () -> Unit,
    onCounterChanged: (count: Int, isIncrement: Boolean) -> Unit,
) {
    // Clip comes before background and clickable, so the fill and the touch feedback follow the
    // 16dp rounded corners. Clickable comes before padding, so taps on the padded border also
    // count as card clicks.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .advancedShadow(
                elevation = 16.dp,
                shadowProperties = MaterialTheme.localShadow.level_2
            )
            .clip(RoundedCornerShape(16.dp))
            .background(RColor.COMPONENT.color)
            .clickable {
                onCardClicked()
            }
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The description's expand link also calls onCardClicked, so tapping it runs the same
        // handler as tapping the card.
        ImageAndTitleView(imageUrl, title, description) { onCardClicked() }
        // The price string is shown as the row's label next to the counter.
        CardButtonView(price, maxCount, count, onCounterChanged)
    }
}

@Composable
fun CardButtonView(
    label: String,
    maxCount: Int,
    count: Int,
    onCounterChanged: (count: Int, isIncrement: Boolean) -> Unit
) {
    val context = LocalContext.current
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A fixed 136dp width keeps the counter at the same horizontal position whatever the price
        // text length.
        RText(
            text = label, modifier = Modifier.width(136.dp),
            style = MaterialTheme.localTypography.body_b
        )
        // The counter is bounded to 0..maxCount and starts at the caller's count. Its button text
        // comes from a string resource. Only increment and decrement actions reach
        // onCounterChanged; any other action is ignored.
        RCounter(
            text = AppUtils.getStringResource(
                R.string.add
            ),
            startCount = count, minCount = 0, maxCount = maxCount, onCountChanged = {
                when (it) {
                    is RCounterActions.OnCounterIncremented -> {
                        // it.counter is the value reported by the counter action, forwarded with
                        // true to mark an increment.
                        onCounterChanged(it.counter, true)
                    }

                    is RCounterActions.OnCounterDecremented -> {
                        // The same forwarding as above, but with false to mark a decrement.
                        onCounterChanged(it.counter, false)
                    }

                    else -> {}
                }
            }
        )
    }
}

@Composable
@Preview
private fun AddOnsHorizontalComponentPreview() {
    // The long repeated description exercises the three-line collapse and the view-more link in
    // the preview.
    AddOnsHorizontalComponent(
        "https://images.example/addons/sample-activity.png",
        "Activity Name",
        "Description Name Description Name Description Name Description Name Description Name Description Name Description Name Description Name Description Name Description Name Description Name Description Name Description Name Description Name Description Name  ",
        "Rs 4000",
        2,
        6,
        {},
        { count, isIncrement -> }
    )
}

@Composable
fun ImageAndTitleView(imageUrl: String?, title: String, description: String?, onViewMore: () -> Unit) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // A 120dp square image with FillBounds scaling stretches the image to fill the square
        // without keeping its aspect ratio. A placeholder drawable is supplied through RContent.
        RImageView(
            RContent(
                type = RContentType.IMAGE_URL,
                source = imageUrl,
                placeHolderDrawable = R.drawable.appupdate
            ), modifier = Modifier
                .size(120.dp)
                .clip(
                    RoundedCornerShape(16.dp)
                ),
            scale = ContentScale.FillBounds
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            RText(text = title, style = MaterialTheme.localTypography.body_b)
            // A null description leaves only the title. Otherwise the text shows at most three
            // lines until expanded, followed by the view-more label.
            description?.let {
                RExpandableText(
                    text = it,
                    textStyle = MaterialTheme.localTypography.subhead_r,
                    minimizedMaxLines = 3,
                    expandText = AppUtils.getStringResource(R.string.addone_viewmore),
                    expandTextColor = RColor.PRIMARYTEXT.color,
                    expandTextStyle = MaterialTheme.localTypography.footnote_b,
                    onExpandClick = onViewMore
                )
            }
        }
    }

}
