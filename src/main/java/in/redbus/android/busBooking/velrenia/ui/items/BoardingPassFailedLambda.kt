/*
 * Holds BoardingPassFailed's response, message and change flags so that call can be repeated later
 * as a function of a Composer and an int that is ignored.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.lorralin.core.entities.velrenia.BoardingPassDetailsResponse
import kotlin.jvm.internal.Lambda

// Restarts BoardingPassFailed with the captured arguments when its scope recomposes.
internal class BoardingPassFailedLambda(
    private val response: BoardingPassDetailsResponse,
    private val message: String,
    private val changedFlags: Int,
) :
    Lambda<Unit>(2),
    Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, i: Int) {
        // Sets the lowest bit on the stored flags, then passes them through updateChangedFlags
        // before the call.
        val updateChangedFlags = updateChangedFlags(changedFlags or 1)
        BoardingPassFailed(response, message, composer, updateChangedFlags)
    }
}
