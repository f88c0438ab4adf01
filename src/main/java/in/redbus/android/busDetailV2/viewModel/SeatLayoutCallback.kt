package `in`.redbus.android.busDetailV2.viewModel

import com.lorralin.core.entities.seat.SeatLayoutData
import `in`.redbus.android.busBooking.seatlayout.SeatSelectionNetworkManager

/**
 * Callback for the seat layout response from SeatSelectionNetworkManager.
 * Falls back to the dummy seat layout on failure or an unexpected response.
 */
class SeatLayoutCallback(private val viewModel: BusDetailViewModel) :
    SeatSelectionNetworkManager.SeatDataCallback {
    override fun success(responseObject: Any?) {
        // onSeatLayoutResponse is called on every path, always after the data or dummy flag is
        // set.
        if (responseObject is SeatLayoutData) {
            viewModel.seatLayoutData = responseObject
            viewModel.onSeatLayoutResponse()
        } else {
            viewModel.showDummySeatLayout = true
            viewModel.onSeatLayoutResponse()
        }
    }

    override fun failure(reason: String?, apiId: Int) {
        // reason and apiId are not used; every failure gets the dummy layout.
        viewModel.showDummySeatLayout = true
        viewModel.onSeatLayoutResponse()
    }
}
