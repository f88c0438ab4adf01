/*
 * Draws a centred row of up to two pill-shaped tags, one for no smoking room and one for no rest
 * room, and puts that row into a ComposeView owned by view-based code. The setContent helper wraps
 * the row in RedBusTheme and passes it the two flags. NoSmokingRoomRestRoomComponent decides which
 * tags appear, and TagComponent draws each tag as an icon beside a label.
 */
package `in`.redbus.android.busBooking.seatlayout

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import `in`.redbus.android.R
import `in`.redbus.android.base.compose.theme.RedBusTheme

/**
 * Both flags default to true, so the preview renders both tags; with both flags false the row is
 * empty.
 */
@Composable
@Preview
fun NoSmokingRoomRestRoomComponent(
    modifier: Modifier=Modifier,
    noSmoking:Boolean=true,
    noRestRoom:Boolean=true
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center) {
        if (noSmoking) {
            TagComponent(R.drawable.ic_no_smoking_room, stringResource(R.string.no_smoking_room))
        }
        // The gap is added only when both tags show, so a single tag stays centred with no stray 8
        // dp offset.
        if (noSmoking && noRestRoom) {
            Spacer(modifier = Modifier.width(8.dp))
        }
        if (noRestRoom) {
            TagComponent(R.drawable.ic_no_rest_room, stringResource(R.string.no_rest_room))
        }
    }
}

@Composable
fun TagComponent(iconRes: Int, tagText: String) {
    // Modifier order matters here: clip comes before background so the fill gets the 8 dp rounded
    // corners, and padding comes after background so the coloured area includes the 8 dp by 2 dp
    // inset.
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(colorResource(R.color.color_F0E7E4))
            .padding(horizontal = 8.dp, vertical = 2.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = "",
            modifier = Modifier.size(20.dp)
        )
        // Starts from the theme's labelMedium style and overrides only colour, size and weight.
        Text(
            text = tagText,
            style = MaterialTheme.typography.labelMedium.copy(
                color = colorResource(R.color.color_1D1D1D),
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium
            )
        )
    }
}

/**
 * Replaces the view's current composition with the themed row, stretched to the view's full width.
 */
fun setContent(view: ComposeView, noSmoking: Boolean, noRestRoom: Boolean){
    view.setContent {
        RedBusTheme {
            NoSmokingRoomRestRoomComponent(Modifier.fillMaxWidth(), noSmoking, noRestRoom)
        }
    }
}
