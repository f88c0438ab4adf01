/*
 * Draws the game card as a white, square-cornered Material 3 Card. The card holds a bold title
 * from string resources above an image that Coil loads from state.imageUrl. Tapping anywhere on
 * the card sends an OpenGameZopInWebBrowserAction carrying state.gameUrl through onAction, so what
 * happens on a tap is left to whoever handles that action.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState

@Composable
fun GameZopItemContent(
        state: VelreNiaItemState.VelreNiaBusGameZopItemState,
        onAction: (VelreNiaAction) -> Unit
) {
    val colors = CardDefaults.cardColors(
            containerColor = Color.White,
    )

    val shape = RoundedCornerShape(0.dp)

    Card(
            onClick = { onAction(VelreNiaAction.OpenGameZopInWebBrowserAction(state.gameUrl)) },
            shape = shape,
            colors = colors,
    ) {
        // Card lays out its content as a column, so the title sits above the image.
        Text(
                text = stringResource(R.string.game_centre_caps),
                modifier = Modifier.padding(16.dp),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleSmall
        )
        // aspectRatio fixes the image box height from its width before the image arrives. For
        // example, a 360dp-wide box is 202.5dp tall. FillBounds then stretches the picture to fill
        // that box without keeping its own proportions.
        AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                        .data(state.imageUrl)
                        .crossfade(true)
                        .build(),
                contentDescription = null,
                modifier = Modifier.aspectRatio(ratio = 16f / 9f),
                contentScale = ContentScale.FillBounds
        )
    }
}
