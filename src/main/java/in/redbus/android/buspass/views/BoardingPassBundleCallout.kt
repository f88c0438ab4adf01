/*
 * Renders a horizontally scrolling row of rounded offer cards, one for each BoardingPassBundleData
 * entry. Each card pairs an icon loaded asynchronously with a classic TextView that shows the
 * decoded description, hosted inside Compose through AndroidView. Card width depends on the list
 * size: a lone offer fills the row, while several offers get a fixed width. When an entry supplies
 * no background colour, an app colour resource is used instead.
 */
package `in`.redbus.android.buspass.views

import android.widget.TextView

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.foundation.layout.PaddingValues
import coil.compose.rememberAsyncImagePainter

import `in`.redbus.android.R
import `in`.redbus.android.buspass.data.BoardingPassBundleData
import `in`.redbus.android.util.Utils

@Composable
fun BoardingPassBundleCallout(
    staticOffers: List<BoardingPassBundleData>
) {
    // Remembered across recompositions and used only by the horizontal scrollable modifier on the
    // row.
    val scrollState = rememberScrollState()
    // 12dp of padding surrounds the whole list, and a further 12dp separates neighbouring cards.
    LazyRow(
        modifier = Modifier.scrollable(
            orientation = Orientation.Horizontal,
            state = scrollState,
        ),
        contentPadding = PaddingValues(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Cards are built by index over the list, so an empty list renders no cards.
        items(
            count = staticOffers.size
        ) { index ->
            val data = staticOffers[index]
            // The shadow and the background use the same 28dp rounded shape, so the shadow follows
            // the card outline; a null backgroundColor falls back to frosted_mint.
            Box(modifier = Modifier
                .shadow(
                    elevation = 2.dp,
                    shape = RoundedCornerShape(size = 28.dp),
                    spotColor = colorResource(R.color.color_1D1D1D)
                )
                .background(
                    color =data.backgroundColor ?: colorResource(id = R.color.frosted_mint),
                    shape = RoundedCornerShape(size = 28.dp)
                )) {
                Row(
                    modifier = if (staticOffers.size == 1) {
                        Modifier.fillParentMaxWidth()
                            .padding(12.dp)
                            .height(72.dp)
                    } else {
                        Modifier
                            .padding(12.dp)
                            .height(72.dp)
                            .width(280.dp)
                    },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Coil loads data.img asynchronously and fits it inside a 40dp square; the
                    // description also serves as the content description.
                    Image(
                        painter = rememberAsyncImagePainter(data.img),
                        contentDescription = data.description,
                        contentScale = ContentScale.Fit,
                        modifier = Modifier.size(40.dp)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // The text is set only in the factory, which Compose runs when it creates the
                    // view; there is no update block.
                    AndroidView(
                        factory = { context ->
                            TextView(context).apply {
                                // The description is passed through Utils.getDecodedString before
                                // it is displayed as text.
                                text = Utils.getDecodedString(data.description)
                                setTextColor(resources.getColor(R.color.color_1D1D1D))
                            }
                        })
                }
            }

        }
    }
}
