/*
 * The presenter fetches the cancellation details and cancels the ticket. The view shows the refund
 * either as an APSRTC amount or as a non-RTC amount with its currency, along with the policy, the
 * add-on data and the zero-cancellation state. Afterwards the view moves to the refund screen or
 * closes.
 */
package in.redbus.android.mvp.interfaces;

import in.redbus.android.data.objects.mytrips.ticketDetails.CancellationData;

import java.util.LinkedHashMap;

/**
 * Contract between the bus ticket cancellation screen and CancellationPresenterImpl.
 */
public interface CancellationInterface {

    interface View {
        void showProgressBar();

        void hideProgressBar();

        void showCancellationBtn();

        void hideCancellationBtn();

        void showCancellationView();

        void showAPSRTCRefundAmount(String refundableFare);

        void showNonRTCAmount(String refundableFare, String currencyType);

        void showOrHideZeroCancellation(Boolean zcafeApplied);

        /**
         * The policy is a LinkedHashMap, so the entries keep the order in which they were put into
         * the map.
         */
        void showCancellationData(LinkedHashMap<String, CancellationData.Value> policy, CancellationData cancellationData);

        void showAddonCancellationData(CancellationData cancellationData);

        void showSnackMessage(String message);

        void hideSnackMessage();

        void moveToRefundScreen();

        void closeScreen();
    }

    interface CancellationPresenter {
        void cancelTicket();

        void fetchCancellationDetails();
    }
}
