/*
 * Holds a boarding pass response, a title and a click callback, and draws BoardingPassSuccess with
 * those three values when invoked from a composable.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import androidx.compose.runtime.Composable
import com.lorralin.core.entities.velrenia.BoardingPassDetailsResponse

class BoardingPassSuccessContent(
    private val response: BoardingPassDetailsResponse,
    private val title: String,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        BoardingPassSuccess(response, title, onClick)
    }
}
