/*
 * Keeps a message and draws BoardingPassUnavailable with it when invoked inside a composable.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import androidx.compose.runtime.Composable

class BoardingPassUnavailableContent( private val message: String) {
    @Composable
    operator fun invoke() {
        BoardingPassUnavailable(message)
    }
}
