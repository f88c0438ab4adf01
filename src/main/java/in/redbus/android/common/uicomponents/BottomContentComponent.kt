/*
 * Draws a horizontal strip on the success-surface colour with an optional local drawable and a
 * single label text, the two vertically centred and kept 8 dp apart.
 */
package `in`.redbus.android.common.uicomponents

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Composable
fun CalendarBottomContentComponent(modifier: Modifier = Modifier, @DrawableRes icon: Int?, text: String) {
    Row(
        modifier = modifier
            .background(
                color = RColor.SUCCESSSURFACE.color,
            )
            .padding(vertical = 10.dp, horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null icon id leaves only the text in the row.
        if (icon != null) {
            // Width is fixed at 32 dp and FillWidth scales the drawable to that width, so its
            // height follows its aspect ratio.
            RImageView(
                imageModel = RContent(
                    type = RContentType.LOCAL_ID,
                    source = icon,
                    scaleType = ContentScale.FillWidth,
                ),
                modifier = Modifier.width(32.dp),
                scale = ContentScale.FillWidth,
            )
        }
        Text(
            text = text,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}
