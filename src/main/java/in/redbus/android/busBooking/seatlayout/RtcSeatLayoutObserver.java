/*
 * Delivers the RTC seat layout requested by getRTCSeatLayoutData to a SeatDataCallback. A non-null
 * SeatLayoutData goes to success. A null body, a network error or no connection goes to failure
 * with code 1, and the last two carry a message resolved against the stored context.
 * StaleSeatLayoutObserver shares code 1 but, unlike it, this observer sends no analytics event.
 */
package in.redbus.android.busBooking.seatlayout;

import android.content.Context;

import com.lorralin.core.entities.seat.SeatLayoutData;

import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.login.network.RBNetworkCallSingleObserver;

class RtcSeatLayoutObserver extends
        RBNetworkCallSingleObserver<SeatLayoutData> {

    final SeatSelectionNetworkManager.SeatDataCallback seatDataCallback;
    final Context context;

    RtcSeatLayoutObserver(SeatSelectionNetworkManager.SeatDataCallback seatDataCallback, Context context) {
        super();
        this.seatDataCallback = seatDataCallback;
        this.context = context;
    }

    @Override
    public void onCallSuccess(SeatLayoutData data) {
        if (data == null) {
            seatDataCallback.failure("", 1);
            return;
        }

        seatDataCallback.success(data);
    }

    @Override
    public void onNetworkError(NetworkErrorType error) {
        String message = error.getErrorMessageOrDeafult(context);
        seatDataCallback.failure(message, 1);
    }

    @Override
    public void onNoInternet() {
        String message = NetworkErrorType.NO_INTERNET.getErrorMessageOrDeafult(context);
        seatDataCallback.failure(message, 1);
    }
}
