/*
 * Relays the seat status check from getSeatStatus to a SeatDataCallback. A non-null SeatStatus
 * goes to success. A null body, a network error or no connection goes to failure with code 2,
 * which no other observer uses. Error messages are resolved against the context passed from the
 * manager.
 */
package in.redbus.android.busBooking.seatlayout;

import android.content.Context;

import in.redbus.android.data.objects.seat.SeatStatus;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.login.network.RBNetworkCallSingleObserver;

class SeatStatusObserver extends RBNetworkCallSingleObserver<SeatStatus> {

    final SeatSelectionNetworkManager.SeatDataCallback seatDataCallback;
    final Context context;

    SeatStatusObserver(SeatSelectionNetworkManager.SeatDataCallback seatDataCallback, Context context) {
        super();
        this.seatDataCallback = seatDataCallback;
        this.context = context;
    }

    @Override
    public void onCallSuccess(SeatStatus data) {
        if (data == null) {
            seatDataCallback.failure("", 2);
            return;
        }
        seatDataCallback.success(data);
    }

    @Override
    public void onNetworkError(NetworkErrorType error) {
        String message = error.getErrorMessageOrDeafult(context);
        seatDataCallback.failure(message, 2);
    }

    @Override
    public void onNoInternet() {
        String message = NetworkErrorType.NO_INTERNET.getErrorMessageOrDeafult(context);
        seatDataCallback.failure(message, 2);

    }
}
