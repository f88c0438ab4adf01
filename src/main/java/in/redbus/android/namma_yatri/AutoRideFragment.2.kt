package `in`.redbus.android.namma_yatri

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.divider.RBaseDivider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import `in`.redbus.android.R

@Composable
fun AutoRideInstructionsView(localContext: Context) {
    // The column scrolls vertically so the heading and all three steps stay reachable when their
    // total height exceeds the screen.
    Column(
        modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier.fillMaxWidth()
                    .background(RColor.BACKGROUND.getColor())
                    .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            RText(
                text = localContext.getString(R.string.auto_how_find),
                style = MaterialTheme.localTypography.body_b
            )
        }
        // Each step passes its own image height. The width always fills the row, so only the
        // height differs per image.
        BookingSteps(localContext.getString(R.string.auto_step1), R.drawable.namma_yatri_step1, 75.dp)
        // Dividers go only between steps, so none follows the last one.
        RBaseDivider(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 0.dp))
        BookingSteps(localContext.getString(R.string.auto_step2), R.drawable.namma_yatri_step2, 150.65.dp)
        RBaseDivider(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 0.dp))
        BookingSteps(localContext.getString(R.string.auto_step3), R.drawable.namma_yatri_step3, 207.dp)
    }
}

@Composable
public fun BookingSteps(text: String, stepResID: Int, height: Dp) {
    Column (
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        RText(
            text = text,
            style = MaterialTheme.localTypography.subhead_b,
        )
        // With Fit, the whole image is scaled to sit inside the full-width box of the given height
        // without cropping, keeping its aspect ratio.
        RImageView(
            resource = RContent(RContentType.LOCAL_ID, stepResID),
            modifier = Modifier.fillMaxWidth().height(height),
            scale = ContentScale.Fit
        )
    }

}
