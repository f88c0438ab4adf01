/*
 * Lists a user's past bus trips split by whether they have been rated. The fixed ticketType picks
 * both the trip type asked from BookingModel and the isRated filter applied in
 * handleDownloadedTicketsData, which clears the view, adds the matching tickets and notifies it
 * once.
 */
package in.redbus.android.mvp.presenter;

import android.content.Context;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.data.objects.mytrips.ticketDetails.MyBooking;
import in.redbus.android.mvp.interfaces.TicketListInterface;
import in.redbus.android.myBookings.model.BookingModel;

import java.util.ArrayList;
import java.util.List;

public class ReviewPresenterImpl extends TicketHistoryPresenter implements TicketListInterface.Presenter {
    public enum TicketType {
        REVIEWED_TICKETS,
        NON_REVIEWED_TICKETS,
    }

    /**
     * Fixed at construction; decides both the request type and the client-side filter.
     */
    public final TicketType ticketType;
    public final TicketListInterface.TicketView ticketView;
    public List<MyBooking> tickets;

    public ReviewPresenterImpl(TicketListInterface.TicketView ticketRetrieveView, TicketType type, final Context context) {
        super(ticketRetrieveView, context);
        this.ticketView = ticketRetrieveView;
        this.ticketType = type;
    }

    @Override
    public void cancelRequest() {

    }

    @Override
    public List<MyBooking> getLimitedList(int max) {
        return null;
    }

    @Override
    public String getEmptyTripsMessage() {
        // The empty message always uses the past-trips label, for either ticket type.
        return App.getContext().getString(R.string.zero_trips_desc, App.getContext().getString(R.string.trips_type_past));
    }

    @Override
    public void fetchTickets(BookingModel.TICKET_COUNT ticketCount, String from, String to, boolean isDemo) {

        setBusy(true);

        BookingModel.TRIPS_TYPE type;

        // The default branch keeps type definitely assigned for the compiler and maps to the rated
        // type.
        switch (ticketType) {
            case NON_REVIEWED_TICKETS:
                type = BookingModel.TRIPS_TYPE.BUS_UNRATED;
                break;
            case REVIEWED_TICKETS:
                type = BookingModel.TRIPS_TYPE.BUS_RATED;
                break;
            default:
                type = BookingModel.TRIPS_TYPE.BUS_RATED;
        }
        BookingModel bookingModel = new BookingModel();

        // The presenter passes itself to BookingModel as the receiver of the result.
        bookingModel.getMyBookings(type, ticketCount, App.getContext(), this);
    }

    @Override
    public void renderAd() {
    }

    @Override
    public void handleDownloadedTicketsData(List<MyBooking> tickets) {

        // A null list is treated as empty, so the view is still cleared and notified.
        if (tickets == null)
            tickets = new ArrayList<>();

        // The full downloaded list is kept, while only tickets matching ticketType are added to
        // the view.
        this.tickets = tickets;

        ticketView.clearList();
        for (MyBooking labelTripDetails : tickets) {
            switch (ticketType) {
                case NON_REVIEWED_TICKETS:
                    if (!labelTripDetails.isRated()) {
                        ticketView.addTicket(labelTripDetails);
                    }
                    break;
                case REVIEWED_TICKETS:
                    if (labelTripDetails.isRated()) {
                        ticketView.addTicket(labelTripDetails);
                    }
                    break;
                default:
                    break;

            }
        }
        ticketView.notifyDataChanged();
    }

    @Override
    public void downloadTicketDetails(String tin) {

    }

}
