/*
 * Stores BoardingPassPending's message and change flags so the call can be repeated as a function
 * of a Composer; the int argument is unused.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

// Restarts BoardingPassPending with the captured arguments when its scope recomposes.
internal class BoardingPassPendingLambda(
    private val message: String,
    private val changedFlags: Int,
) :
    Lambda<Unit>(2),
    Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, i: Int) {
        // Sets the lowest bit on the stored flags, then adjusts them with updateChangedFlags.
        val updateChangedFlags = updateChangedFlags(changedFlags or 1)
        BoardingPassPending(message, composer, updateChangedFlags)
    }
}
