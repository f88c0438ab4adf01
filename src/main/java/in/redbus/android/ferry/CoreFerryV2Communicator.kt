/*
 * Declares the V2 ferry entry points: an Intent for launching an Activity, and a Compose home
 * screen.
 */
package `in`.redbus.android.ferry

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.Composable

interface CoreFerryV2Communicator {
    fun getFerryV2HomeIntent(activity: Activity): Intent

    @Composable
    fun openFerryV2HomeScreen(sendEvent: ((String) -> Unit)?)
}
