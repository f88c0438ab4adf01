/*
 * Shows a boarding pass: the parcel read from the launching intent in onCreate goes to a Compose
 * component drawn edge to edge, whose callback closes the activity.
 */
package `in`.redbus.android.busBooking.velrenia.ui.screens.bus.boardingpassdetail

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.Color
import androidx.core.view.WindowCompat
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.lorralin.core.entities.velrenia.BoardingPassDetails

class BoardingPassDetailActivity : ComponentActivity() {

    /**
     * Stays null when the intent has no parcel under that key, and the component then gets null.
     */
    var boardingPassDetails: BoardingPassDetails? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.let {
            boardingPassDetails =
                it.getParcelableExtra("boardingPassResponse")
        }
        setContent {
            val systemUiController = rememberSystemUiController()
            val activity = this
            // The constant key runs this once when the composition starts, not on each
            // recomposition.
            LaunchedEffect(key1 = Unit) {
                systemUiController.setStatusBarColor(color = Color.Transparent)
                // Lets content draw behind the system bars, so the transparent status bar shows
                // the screen beneath it.
                WindowCompat.setDecorFitsSystemWindows(activity.window, false)
            }

            BoardingPassDetailComponent(details = boardingPassDetails) {
                activity.finish()
            }
        }
    }
}
