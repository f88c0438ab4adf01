/*
 * MVP contract for the summary screen. The presenter checks the status of the chosen seats,
 * fetches the best seats and refreshes seats. The view receives availability, refresh and failure
 * results and controls the loader, snack bar and seat-summary reveal.
 */
package in.redbus.android.busBooking.otbBooking.summary;

import com.lorralin.core.entities.seat.SeatData;
import com.lorralin.core.utils.data.DateOfJourneyData;

import in.redbus.android.data.objects.ErrorObject;
import in.redbus.android.data.objects.otb_booking.OTBSelectedSeat;
import in.redbus.android.data.objects.search.BusData;
import in.redbus.android.mvp.interfaces.CommonActions;
import in.redbus.android.mvp.interfaces.CommonPresenterActions;

import java.util.ArrayList;
import java.util.List;

public interface OTBSummaryInterface {
    interface Presenter extends CommonPresenterActions{
          /**
           * Takes the boarding point, destination, inventory type, bus, journey date and the
           * currently selected seats to check.
           */
          void checkSeatStatus(int boardingPointId, int destinationId, int inventoryType, BusData busData,
                               DateOfJourneyData dateOfJourneyData, ArrayList<SeatData> selectedSeatDataList);
          /**
           * refreshTimer lets the caller say whether the seat hold timer should restart along with
           * the fetch.
           */
          void fetchBestSeats(OTBRequestParams requestParams, String srcId, boolean refreshTimer);
          void refreshSeats(OTBRequestParams requestParams);
    }

    interface View extends CommonActions{
        void onSeatAvailable();

        void onSeatRefreshFailed();

        /**
         * Carries both a display message and the error object, so the view can react to the
         * specific failure.
         */
        void onSeatSelectionFailed(String message, ErrorObject errorObject);

        void hideLoader();

        void showLoader();

        void onSeatUnavialble();

        /**
         * Receives the refreshed selected seats that replace the current list.
         */
        void onSeatRefresh(List<OTBSelectedSeat> selectedSeats);

        void showSnackBarMessage(String message);

        void revealSeatSummary();
    }
}
