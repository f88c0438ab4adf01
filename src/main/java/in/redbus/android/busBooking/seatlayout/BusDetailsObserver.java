/*
 * Relays the bus details response to a SeatDataCallback and uses code 6 for every failure. A
 * non-null BusDetails goes to success, and a null body gives an empty message. Network errors and
 * the no-internet case take their message from NetworkErrorType, resolved against the context the
 * manager passed in.
 */
package in.redbus.android.busBooking.seatlayout;

import android.content.Context;

import in.redbus.android.data.objects.seat.BusDetails;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.login.network.RBNetworkCallSingleObserver;

class BusDetailsObserver extends RBNetworkCallSingleObserver<BusDetails> {

    final SeatSelectionNetworkManager.SeatDataCallback seatDataCallback;
    /**
     * This context is held by the observer, and the manager's CompositeDisposable keeps the
     * observer until dispose() clears it.
     */
    final Context context;

    BusDetailsObserver(SeatSelectionNetworkManager.SeatDataCallback seatDataCallback, Context context) {
        super();
        this.seatDataCallback = seatDataCallback;
        this.context = context;
    }

    @Override
    public void onCallSuccess(BusDetails data) {
        if (data == null) {
            seatDataCallback.failure("", 6);
            return;
        }
        seatDataCallback.success(data);
    }

    @Override
    public void onNetworkError(NetworkErrorType error) {
        String message = error.getErrorMessageOrDeafult(context);
        seatDataCallback.failure(message, 6);
    }


    @Override
    public void onNoInternet() {
        String message = NetworkErrorType.NO_INTERNET.getErrorMessageOrDeafult(context);
        seatDataCallback.failure(message, 6);
    }
}
