/*
 * Loads the bookings of one trips tab into a TicketListInterface view, and downloads a booking's
 * full journey data when it is to be rebooked. fetchTickets turns tripsType into a BookingModel
 * trips type and passes itself to BookingModel. handleDownloadedTicketsData replaces the tickets
 * list that getLimitedList reads. downloadTicketDetails shows progress and keeps its
 * DownloadJourneyNetworkManager in a field so cancelRequest can stop it. Every download callback
 * hides progress, and only a success hands the data to the view's rebooking flow.
 */
package in.redbus.android.mvp.presenter;

import android.content.Context;

import com.lorralin.core.entities.common.mytrips.JourneyFeatureData;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.data.objects.mytrips.ticketDetails.MyBooking;
import in.redbus.android.mvp.interfaces.TicketListInterface;
import in.redbus.android.mvp.network.DownloadJourneyNetworkManager;
import in.redbus.android.myBookings.model.BookingModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the bookings of one trips tab: 0 is upcoming, 1 is past and 2 is cancelled (the indexes
 * of BookingModel.getSyncTime). A booking can be downloaded again to start its rebooking.
 */
public class BookingHistoryPresenterImpl extends TicketHistoryPresenter implements TicketListInterface.Presenter,
        DownloadJourneyNetworkManager.DownloadJourneyDataCallback {

    /**
     * Fixed at construction; any value other than 1 or 2 is treated as upcoming by fetchTickets.
     */
    public final int tripsType;
    public List<MyBooking> tickets = new ArrayList<>();
    public DownloadJourneyNetworkManager downloadJourneyNetworkManager;

    public BookingHistoryPresenterImpl(TicketListInterface.TicketView view, int tripsType, Context context) {
        super(view, context);
        this.tripsType = tripsType;
    }

    @Override
    public void fetchTickets(BookingModel.TICKET_COUNT count, String from, String to, boolean forceUpdate) {
        // Only tripsType and count shape the request; from, to and forceUpdate are not read here.
        setBusy(true);
        BookingModel.TRIPS_TYPE type;
        switch (tripsType) {
            case 1:
                type = BookingModel.TRIPS_TYPE.PAST;
                break;
            case 2:
                type = BookingModel.TRIPS_TYPE.CANCELLED;
                break;
            default:
                type = BookingModel.TRIPS_TYPE.UPCOMING;
        }
        new BookingModel().getMyBookings(type, count, App.getContext(), this);
    }

    @Override
    public void handleDownloadedTicketsData(List<MyBooking> myBookings) {
        // A null result becomes an empty list. The view is cleared before the new list is added,
        // so rows are not doubled, and it is then told to redraw.
        tickets = myBookings == null ? new ArrayList<MyBooking>() : myBookings;
        view.clearList();
        view.getList(tickets);
        view.notifyDataChanged();
    }

    @Override
    public List<MyBooking> getLimitedList(int size) {
        // Copies the first min(size, count) tickets. With size 20 and 5 tickets it returns all 5;
        // a negative size makes subList throw.
        return new ArrayList<>(tickets.subList(0, Math.min(size, tickets.size())));
    }

    @Override
    public String getEmptyTripsMessage() {
        return App.getContext().getString(R.string.zero_trips_desc, App.getContext().getString(R.string.trips_type_past));
    }

    @Override
    public void downloadTicketDetails(String ticketNo) {
        view.showProgressBar();
        // Each call replaces the stored manager, so cancelRequest reaches only the latest
        // download.
        downloadJourneyNetworkManager = new DownloadJourneyNetworkManager(ticketNo, this, true);
        downloadJourneyNetworkManager.downloadJourneyData();
    }

    @Override
    public void onJourneyDownloaded(JourneyFeatureData journeyFeatureData) {
        view.hideProgressBar();
        // Only a view that can rebook gets the data; any other view just loses its progress bar.
        if (view instanceof TicketListInterface.BookingHistoryScreenView) {
            ((TicketListInterface.BookingHistoryScreenView) view).startRebookFlow(journeyFeatureData);
        }
    }

    @Override
    public void onDataErrorObject(int taskCode, Object data) {
        view.hideProgressBar();
        view.showSnackMessage(R.string.something_went_wrong);
    }

    @Override
    public void onError(int taskCode) {
        view.hideProgressBar();
    }

    @Override
    public void onNetworkNotAvailable(int taskCode) {
        view.hideProgressBar();
        view.showSnackMessage(R.string.no_internet_connection);
    }

    @Override
    public void renderAd() {
    }

    @Override
    public void cancelRequest() {
        // Cancels only when a download was set up and its disposable is set.
        if (downloadJourneyNetworkManager != null && downloadJourneyNetworkManager.disposable != null) {
            downloadJourneyNetworkManager.cancelRequest();
        }
    }
}
