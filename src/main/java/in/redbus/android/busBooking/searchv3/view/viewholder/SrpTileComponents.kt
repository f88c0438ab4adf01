/*
 * Small composables for search tiles: a thin grey divider line and two price badges.
 * TilesUnderlineView and BestPriceWhiteText each take one flag that changes their size, while
 * OfferLabel takes none. Their texts are fixed strings, and their colours are white, grey and the
 * brand colour resource.
 */
package `in`.redbus.android.busBooking.searchv3.view.viewholder

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import `in`.redbus.android.R

/** The line between departure and arrival of a connecting service on a search tile. */
@Composable
fun TilesUnderlineView(isSRP: Boolean) {
    Box(
        modifier = Modifier
            .then(if (isSRP) Modifier.width(48.dp) else Modifier.fillMaxWidth())
            .padding(vertical = 8.dp)
            .height(1.dp)
            .background(Color.Gray)
    )
}

/** "Best price" badge: white text on the brand colour. */
@Composable
fun BestPriceWhiteText(isSeatLayoutStaticUi: Boolean) {
    Text(
        text = "Best price",
        color = Color.White,
        fontSize = if (isSeatLayoutStaticUi) 10.sp else 12.sp,
        fontWeight = FontWeight.Bold,
        modifier = Modifier
            .background(colorResource(id = R.color.brand_color), RoundedCornerShape(4.dp))
            .padding(horizontal = 6.dp, vertical = 2.dp)
    )
}

/** Offer badge shown when the best price comes with a redBus offer. */
@Composable
fun OfferLabel() {
    // Unlike the best price badge, this label has no background; it shows only brand-coloured 10sp
    // text.
    Text(
        text = "Best price offer",
        color = colorResource(id = R.color.brand_color),
        fontSize = 10.sp,
        fontWeight = FontWeight.Bold,
        modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp)
    )
}
