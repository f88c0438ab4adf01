/*
 * Contract for booking lists. The Presenter fetches tickets for a count with from and to strings
 * and a force flag, downloads single ticket details and returns a limited list. TicketView shows
 * progress, errors, load-more and list updates. BookingHistoryScreenView adds a rebook entry point
 * on top of TicketView.
 */
package in.redbus.android.mvp.interfaces;

import com.lorralin.core.entities.common.mytrips.JourneyFeatureData;

import in.redbus.android.data.objects.mytrips.ticketDetails.MyBooking;
import in.redbus.android.myBookings.model.BookingModel;

import java.util.List;

public interface TicketListInterface {
    interface Presenter extends CommonPresenterActions {

        void fetchTickets(BookingModel.TICKET_COUNT count, String from, String to, boolean forceUpdate);

        void downloadTicketDetails(String ticketNo);

        List<MyBooking> getLimitedList(int size);
    }
    interface TicketView extends CommonActions {

        @Override
        void showProgressBar();

        @Override
        void hideProgressBar();

        void showBookingErrorText(String string);

        void showBookingLayout();

        void hideBookingLayout();

        void showLoadMore();

        void hideLoadMore();

        void getList(List<MyBooking> dataList);

        void notifyDataChanged();

        void clearList();

        void hideRefresh();

        void renderAds();

        boolean isFragmnetAdded();

        void addTicket(MyBooking myBooking);
    }

    interface BookingHistoryScreenView extends TicketView{

        void startRebookFlow(JourneyFeatureData mJourneyData);
    }
}
