/*
 * Shared base for ticket-list presenters. It receives booking-fetch callbacks, resets refresh,
 * progress and interaction state on each outcome, and picks a status or error message for the
 * view. Bookings are handed to the subclass through handleDownloadedTicketsData, and subclasses
 * also supply the empty-trips text and ad rendering. On success it builds a last-synced message
 * from the cached upcoming-bookings time by comparing day of year and year with the current time.
 */
package in.redbus.android.mvp.presenter;

import android.content.Context;

import com.lorralin.core.utils.L;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.data.objects.mytrips.ticketDetails.MyBooking;
import in.redbus.android.mvp.interfaces.TicketListInterface;
import in.redbus.android.myBookings.model.BookingModel;
import in.redbus.android.myBookings.model.upcoming.UpcomingBookingsCacheModel;
import in.redbus.android.network.SyncBusTicketsUtil;

import java.net.HttpURLConnection;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Base class for common methods used by the ticket list presenters.
 */
public abstract class TicketHistoryPresenter implements BookingModel.GetMyBookingsCallback<List<MyBooking>> {
    public final TicketListInterface.TicketView view;
    /**
     * May be null; onMyBookingsRetrieved then skips the sync message, while the other callbacks
     * read strings through App.getContext().
     */
    public Context context = null;

    public TicketHistoryPresenter(TicketListInterface.TicketView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * Busy shows the progress bar and blocks interaction; not busy hides the bar and unblocks
     * interaction.
     */
    public final void setBusy(boolean busy) {
        L.d("set busy", busy + "");
        TicketListInterface.TicketView view = this.view;
        if (busy) {
            view.showProgressBar();
            view.stopInteraction(true);
        } else {
            view.hideProgressBar();
            view.stopInteraction(false);
        }
    }

    /**
     * Called with bookings on success, no network and no authentication, and with null for a 404
     * when the fragment is not added.
     */
    public abstract void handleDownloadedTicketsData(List<MyBooking> myBookings);

    public abstract String getEmptyTripsMessage();

    @Override
    public void onMyBookingsRetrieved(List<MyBooking> myBookings, BookingModel.TICKET_COUNT ticketCount) {
        TicketListInterface.TicketView view = this.view;
        view.hideRefresh();
        view.hideProgressBar();
        setBusy(false);
        // Load-more stays visible unless the fetch reports that all tickets were returned.
        if (ticketCount == BookingModel.TICKET_COUNT.ALL) {
            view.hideLoadMore();
        } else {
            view.showLoadMore();
        }
        view.hideBookingLayout();

        if(context != null) {
            String currentMsg = "";
            long lastSyncedTime = UpcomingBookingsCacheModel.getUpcomingLastCachedTime();
            // A cached time of zero or less means no sync time is known, so the plain sync-success
            // message is used.
            if(lastSyncedTime <= 0){
                currentMsg = context.getString(R.string.desktop_sync_sucess_msg);
            } else {
                Calendar lastSyncedCal = Calendar.getInstance();
                lastSyncedCal.setTimeInMillis(lastSyncedTime);

                // Time of the last sync on a 12-hour clock in the device's default locale.
                String timeLastSynced = new SimpleDateFormat("hh:mm a").format(lastSyncedCal.getTime());

                // Day-of-year difference between now and the last sync, so a sync on day 100 read
                // on day 103 gives 3. The value turns negative only when the last sync falls later
                // in its year than today does in the current year, as happens across a year
                // boundary.
                float diffDays = Calendar.getInstance().get(Calendar.DAY_OF_YEAR) - lastSyncedCal.get(Calendar.DAY_OF_YEAR);

                if (diffDays < 0) {
                    String date = lastSyncedCal.get(Calendar.DAY_OF_MONTH) + " " + new DateFormatSymbols(Locale.getDefault()).getShortMonths()[lastSyncedCal.get(Calendar.MONTH)].toString();
                    currentMsg = context.getString(R.string.time_diff_days, date);
                    currentMsg = context.getString(R.string.desktop_sync_sucess_msg);
                } else if (diffDays == 0) {
                    // Same day of year: an earlier year gives the years text, otherwise the
                    // message shows today's sync time.
                    int diffYear = Calendar.getInstance().get(Calendar.YEAR) - lastSyncedCal.get(Calendar.YEAR);
                    if (diffYear > 0) {
                        currentMsg = context.getString(R.string.time_diff_years);
                    } else {
                        currentMsg = context.getString(R.string.time_diff_today, timeLastSynced);
                    }
                } else if (Calendar.getInstance().get(Calendar.YEAR) > lastSyncedCal.get(Calendar.YEAR)) {
                    currentMsg = context.getString(R.string.time_diff_years);
                } else {
                    currentMsg = context.getString(R.string.time_diff_days, (int) diffDays);
                }
            }

            view.showBookingErrorText(currentMsg);
        }

        // Bookings are passed on only after the view state and message are set.
        handleDownloadedTicketsData(myBookings);

    }

    @Override
    public void onError(int statusCode, String errorMessage) {
        TicketListInterface.TicketView view = this.view;
        view.hideRefresh();
        view.hideProgressBar();
        setBusy(false);
        if (view.isFragmnetAdded()) {
            switch (statusCode) {
                case HttpURLConnection.HTTP_UNAUTHORIZED:
                    view.showBookingErrorText(App.getContext().getString(R.string.login));
                    view.showBookingLayout();
                    break;
                case HttpURLConnection.HTTP_NOT_FOUND:
                    view.hideBookingLayout();
                    break;
                default:
                    // Only codes of 500 and above show the server error.
                    if (statusCode >= 500) {
                        view.showBookingErrorText(App.getContext().getString(R.string.my_trips_server_error));
                        view.hideBookingLayout();
                    }
            }
        } else {
            switch (statusCode) {
                case HttpURLConnection.HTTP_NOT_FOUND:
                    handleDownloadedTicketsData(null);
                    break;
                default:
                    //noop

            }
        }

    }

    @Override
    public void onError() {

    }

    @Override
    public void onNetworkNotAvailable(List<MyBooking> myBookings) {
        TicketListInterface.TicketView view = this.view;
        view.hideRefresh();
        view.hideProgressBar();
        setBusy(false);
        view.hideBookingLayout();
        if (myBookings.size() > 0) {
            view.showBookingErrorText(App.getContext().getString(R.string.no_network__to_try_again, ""));
        } else {
            view.showBookingErrorText(App.getContext().getString(R.string.no_network__to_try_again, ""));
        }
        handleDownloadedTicketsData(myBookings);

    }

    @Override
    public void onUserNotAuthenticated(List<MyBooking> myBookings) {
        TicketListInterface.TicketView view = this.view;
        view.hideRefresh();
        view.hideProgressBar();
        setBusy(false);
        handleDownloadedTicketsData(myBookings);
        if(SyncBusTicketsUtil.isUserTicketCached()){
            view.showBookingErrorText(App.getContext().getString(R.string.user_not_authenticated_messsage));
        } else {
            view.showBookingErrorText(getEmptyTripsMessage());
        }
        view.showBookingLayout();
    }

    public abstract void renderAd();

    @Override
    public void renderAds() {
        renderAd();
    }
}
