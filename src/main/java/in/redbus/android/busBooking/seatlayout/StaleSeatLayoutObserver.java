/*
 * Handles the seat layout loaded by getSeatData and records an analytics event when that load
 * fails. A non-null SeatLayoutData goes to success; otherwise failure is reported with code 1. A
 * null body gives an empty message, and network and connectivity errors give a NetworkErrorType
 * message.
 */
package in.redbus.android.busBooking.seatlayout;

import android.content.Context;

import com.lorralin.core.entities.seat.SeatLayoutData;

import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.login.network.RBNetworkCallSingleObserver;

class StaleSeatLayoutObserver extends
        RBNetworkCallSingleObserver<SeatLayoutData> {

    final SeatSelectionNetworkManager.SeatDataCallback seatDataCallback;
    final Context context;

    StaleSeatLayoutObserver(SeatSelectionNetworkManager.SeatDataCallback seatDataCallback, Context context) {
        super();
        this.seatDataCallback = seatDataCallback;
        this.context = context;
    }

    @Override
    public void onCallSuccess(SeatLayoutData data) {
        if (data == null) {
            // The event is sent before the failure callback, so it is recorded even if the
            // callback throws.
            RBAnalyticsEventDispatcher.getInstance().getBusSeatLayoutEvents().sendStaleInventorySeatLayoutLoadEvent();
            seatDataCallback.failure("", 1);
            return;
        }
        seatDataCallback.success(data);
    }

    @Override
    public void onNetworkError(NetworkErrorType error) {
        RBAnalyticsEventDispatcher.getInstance().getBusSeatLayoutEvents().sendStaleInventorySeatLayoutLoadEvent();
        String message = error.getErrorMessageOrDeafult(context);
        seatDataCallback.failure(message, 1);
    }

    @Override
    public void onNoInternet() {
        // No analytics event is sent here, so a lost connection is not counted alongside null
        // bodies and network errors.
        String message = NetworkErrorType.NO_INTERNET.getErrorMessageOrDeafult(context);
        seatDataCallback.failure(message, 1);
    }
}
