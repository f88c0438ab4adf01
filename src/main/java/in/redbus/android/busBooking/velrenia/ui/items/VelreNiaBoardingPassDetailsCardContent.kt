package `in`.redbus.android.busBooking.velrenia.ui.items

import androidx.compose.runtime.Composable
import com.lorralin.core.entities.velrenia.BoardingPassDetailsResponse
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState

/**
 * Captures every argument of VelreNiaBoardingPassDetailsCard so the card can be drawn later by
 * invoking this object, passing them in the same order.
 */
class VelreNiaBoardingPassDetailsCardContent(
    private val response: BoardingPassDetailsResponse,
    private val headerText: String,
    private val routeText: String,
    private val dateText: String,
    private val timeText: String,
    private val onAction: (VelreNiaAction) -> Unit,
    private val itemState: VelreNiaItemState.VelreNiaBoardingPassDetailsItemState
) {
    @Composable
    operator fun invoke() {
        VelreNiaBoardingPassDetailsCard(
            response, headerText, routeText, dateText, timeText, onAction, itemState
        )
    }
}
