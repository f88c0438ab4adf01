/*
 * Draws the student-validation row as a white, square-cornered, clickable card that holds one
 * padded image. Coil loads the image from state.imageUrl with an SVG decoder. Tapping anywhere on
 * the card sends an OpenStudentValidationScreen action carrying state.webUrl through
 * dispatchAction, so this composable changes no state itself.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState

@Composable
fun VelreNiaStudentValidationContent(
    state: VelreNiaItemState.VelreNiaStudentValidationState,
    dispatchAction: (VelreNiaAction) -> Unit
) {
    // The URL is read when the tap happens, from the state captured in this composition.
    val onCardClick = {
        val action = VelreNiaAction.StudentValidationAction.OpenStudentValidationScreen(state.webUrl)
        dispatchAction(action)
    }

    // Clickable is applied to the whole card, so the 16dp padding area also responds to taps.
    Card(
        modifier = Modifier
            .clickable {
                onCardClick.invoke()
            },
        shape = RoundedCornerShape(0.dp), colors = CardDefaults.cardColors(
            containerColor = Color.White
        )
    ) {
        Box(
            modifier = Modifier.padding(16.dp),
        ) {
            // The SvgDecoder factory lets Coil decode SVG sources. A null contentDescription means
            // accessibility services do not announce the image.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(state.imageUrl)
                    .decoderFactory(SvgDecoder.Factory())
                    .build(),
                modifier = Modifier.fillMaxWidth(),
                contentDescription = null)
        }

    }

}
