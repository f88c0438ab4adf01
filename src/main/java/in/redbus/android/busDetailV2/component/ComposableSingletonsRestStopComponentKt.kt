/*
 * Holds one shared composable lambda that draws the same maps tile as the other tile lambda: a map
 * icon above the maps label, centered on a light grey background. It differs only in giving the
 * icon a non-empty content description. Stored in a val, so the one instance is reused by every
 * caller.
 */
package `in`.redbus.android.busDetailV2.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import `in`.redbus.android.R

object ComposableSingletonsRestStopComponentKt {
    internal val lambda1: @Composable () -> Unit = {
        Column(modifier = Modifier.background(colorResource(id = R.color.color_F7F7F7)),
            horizontalAlignment = Alignment.CenterHorizontally) {
            // The description string is passed into the image's semantics, so tools that read
            // semantics get a label for the icon.
            Image(painter = painterResource(id = R.drawable.ic_map), contentDescription = "ic_map")
            // Same size, weight and family as the other maps tile, so both tiles render
            // identically.
            Text(text = stringResource(id = R.string.text_maps),
                color = colorResource(id = R.color.steel),fontSize = 9.sp,
                fontWeight = FontWeight.Medium, fontFamily = montserratFontFamily,)
        }
    }
}
