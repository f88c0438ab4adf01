/*
 * Shows a vertical list of the user's upcoming trips and locally stored pending bookings, read
 * from SnappyDbHelper and ordered by journey date. When the screen is created it asks the
 * order-details presenter to look up the status of each pending booking. The presenter reports
 * back through the OrderDetailsView methods here, and updateOfflineTicketStatus reloads the list
 * when a booking has become EXPIRED or CONFIRMED. Tapping a pending status fetches that order
 * again in the foreground. Rebooking downloads the journey data behind a shared progress dialog
 * and then opens RebookActivity. onCreate must build that dialog before any show or hide call,
 * because neither checks it for null.
 */
package in.redbus.android.myBookings.busBooking;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorralin.core.entities.common.mytrips.JourneyFeatureData;
import com.lorralin.core.entities.orderdetails.OrderDetails;
import com.lorralin.core.utils.L;

import in.redbus.android.R;
import in.redbus.android.busBooking.rebook.RebookActivity;
import in.redbus.android.data.objects.ErrorObject;
import in.redbus.android.data.objects.mytrips.ticketDetails.MyBooking;
import in.redbus.android.data.objects.mytrips.ticketDetails.PendingBooking;
import in.redbus.android.mvp.interfaces.CommonActions;
import in.redbus.android.mvp.interfaces.OrderDetailsInterface;
import in.redbus.android.mvp.network.DownloadJourneyNetworkManager;
import in.redbus.android.mvp.presenter.OrderDetailsPresenter;
import in.redbus.android.myBookings.RebookListener;
import in.redbus.android.myBookings.adapter.MyBookingAdapter;
import in.redbus.android.persistance.SnappyDbHelper;
import in.redbus.android.root.RedbusActionBarActivity;
import in.redbus.android.util.BookingHistoryScreen.RecyclerItemClickListener;
import in.redbus.android.view.RbSnackbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class UpcomingActivity extends RedbusActionBarActivity implements
        RecyclerItemClickListener, OrderDetailsInterface.OrderDetailsView, RebookListener, DownloadJourneyNetworkManager.DownloadJourneyDataCallback, CommonActions {
    /**
     * Runtime class name, used as the log tag by the status-check and status-update paths.
     */
    public final String simpleClassName = this.getClass().getSimpleName();
    public RecyclerView recyclerView = null;
    public OrderDetailsPresenter orderDetailsPresenter;
    /**
     * Created lazily by showOrderFetchingProgress and reused after that; it stays null until the
     * first show, which is why hideOrderFetchingProgress checks it.
     */
    public ProgressDialog orderFetchingDialog;
    public MyBookingAdapter bookingAdapter;
    /**
     * Built in onCreate and shared by the rebook download and its callbacks.
     */
    public ProgressDialog progressDialog;

    @Override
    public void showSnackMessage(String message) {
        // Both overloads anchor the snackbar on upcoming_enlarge_container and pass 0 as the last
        // argument.
        RbSnackbar.displaySnackbarInfo(findViewById(R.id.upcoming_enlarge_container), message, 0);
    }

    @Override
    public void showSnackMessage(int message) {
        RbSnackbar.displaySnackbarInfo(findViewById(R.id.upcoming_enlarge_container), getString(message), 0);
    }

    @Override
    public void hideSnackMessage() {

    }

    @Override
    public void checkOfflineBookingStatus() {
        // Pending entries are copied out first, so the fetch loop walks a separate list from the
        // adapter's own list.
        List<MyBooking> list = bookingAdapter.getList();

        ArrayList<MyBooking> pendingBookings = new ArrayList<>();

        for (MyBooking b : list) {
            if (b instanceof PendingBooking) {
                L.d(simpleClassName, "Adding to pending");
                pendingBookings.add(b);
            }
        }

        for (MyBooking b : pendingBookings) {
            if (b instanceof PendingBooking) {
                L.d(simpleClassName, "Fetching order details for " + ((PendingBooking) b).getOrderID());
                // The match ignores case, so "pending" is fetched and "Confirmed" is skipped; any
                // status other than CONFIRMED passes the first test.
                if (!b.getStatus().equalsIgnoreCase("CONFIRMED")
                        || b.getStatus().equalsIgnoreCase("PENDING")) {
                    // Runs in the background with both flags false, unlike the tap handler, which
                    // passes true first; the answers come back through this activity's view
                    // methods.
                    orderDetailsPresenter.fetchOrderDetails(((PendingBooking) b).getOrderID(), false, false);
                }
            }

        }
    }

    @Override
    public void hideOrderFetchingProgress() {
        if (orderFetchingDialog != null) {
            if (orderFetchingDialog.isShowing()) {
                orderFetchingDialog.hide();
            }
        }
    }

    @Override
    public void hideProgressBar() {
        // Relies on progressDialog having been created in onCreate.
        progressDialog.dismiss();

    }

    @Override
    public void initiateRebookFlow(String journeyId) {
        // The download callbacks below each call hideProgressBar first, so the dialog opened here
        // is closed whatever the outcome.
        showProgressBar();
        new DownloadJourneyNetworkManager(journeyId, this, true).downloadJourneyData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upcoming_enlarge_view);
        setTitle(getResources().getString(R.string.upcomingtrips));
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // The presenter takes this activity as its view, so status results and progress calls land
        // in the methods of this class.
        orderDetailsPresenter = new OrderDetailsPresenter(this);

        LinearLayoutManager baseLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(baseLayoutManager);
        // The adapter gets this activity for each of its callback roles, so status taps and rebook
        // requests come back here.
        bookingAdapter = new MyBookingAdapter(this, this, this);
        List<MyBooking> list = readUpcomingAndPendingTrips();

        bookingAdapter.addList(list);
        recyclerView.setAdapter(bookingAdapter);


        // The card_space dimension is truncated to whole pixels and used as the offset for
        // ItemOffsetDecoration.
        ItemOffsetDecoration itemOffsetDecoration = new ItemOffsetDecoration((int) getResources().getDimension(R.dimen.card_space));
        recyclerView.addItemDecoration(itemOffsetDecoration);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading_wait));
        progressDialog.setIndeterminate(true);
        // Runs last, so the adapter is already filled and the presenter already exists when the
        // pending bookings are checked.
        checkOfflineBookingStatus();
    }

    @Override
    public void onDataErrorObject(int requestCode, Object data) {
        hideProgressBar();
        // The catch handles data that is not an ErrorObject, or is null, by showing the generic
        // error text.
        try {
            showSnackMessage(((ErrorObject) data).getDetailedMessage());
        } catch (Exception e) {
            showSnackMessage(R.string.oops_something_went_wrong);
        }
    }

    @Override
    public void onError(int requestCode) {
        hideProgressBar();
        showSnackMessage(R.string.oops_something_went_wrong);

    }

    @Override
    public void onJourneyDownloaded(JourneyFeatureData journeyFeatureData) {
        hideProgressBar();
        Intent in = new Intent(this, RebookActivity.class);
        in.putExtra("JourneyDetails", journeyFeatureData);
        // Business unit 0 goes to RebookActivity along with the downloaded journey.
        in.putExtra("BusinessUnit", 0);
        startActivity(in);

    }

    @Override
    public void onNetworkNotAvailable(int requestCode) {
        hideProgressBar();
        showSnackMessage(R.string.oops_missing_active_internet_connection);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The home/up button closes this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRecyclerItemClick(int position) {

    }

    @Override
    public void onStatusItemClick(int position) {
        // Only an exact "PENDING" status leads to a fetch; unlike checkOfflineBookingStatus this
        // test is case-sensitive, and the entry is then cast to PendingBooking.
        if (bookingAdapter != null && bookingAdapter.getList() != null) {
            if (bookingAdapter.getList().get(position).getStatus().equals("PENDING")) {
                String orderId = ((PendingBooking)
                        bookingAdapter.getList().get(position)).getOrderID();
                if (orderId != null) {
                    orderDetailsPresenter.fetchOrderDetails(orderId, true, false);
                } else {
                    L.d(getClass().getSimpleName(), "Order is null");
                }
            }

        }

    }

    @Override
    public void showOrderFetchingProgress() {
        // The first call builds and shows the dialog; later calls only show it again if it is
        // hidden.
        if (orderFetchingDialog == null) {
            orderFetchingDialog = new ProgressDialog(this);
            orderFetchingDialog.setIndeterminate(true);
            orderFetchingDialog.setMessage(getString(R.string.fetching_Status));
            if (!orderFetchingDialog.isShowing()) {
                orderFetchingDialog.show();
            }
        } else {
            if (!orderFetchingDialog.isShowing()) {
                orderFetchingDialog.show();
            }

        }

    }

    @Override
    public void showProgressBar() {
        progressDialog.show();
    }

    @Override
    public void showStatus(OrderDetails orderDetails, int stringRes, int bookingType) {

        // The toast reads "Booking " followed by the text of the string resource stringRes.
        Toast.makeText(this, "Booking " + getString(stringRes), Toast.LENGTH_LONG).show();
    }

    @Override
    public void stopInteraction(boolean isToStop) {

    }

    @Override
    public void updateOfflineTicketStatus(String orderId, String status) {
        L.d(simpleClassName, "Status received " + orderId + " " + status);

        // Only EXPIRED or CONFIRMED trigger a reload. The reload reads upcoming trips and pending
        // bookings and sorts them as onCreate does.
        if (status.equalsIgnoreCase("EXPIRED") || status.equalsIgnoreCase("CONFIRMED")) {
            List<MyBooking> list = readUpcomingAndPendingTrips();
            bookingAdapter.clearAllItems();
            bookingAdapter.addList(list);
            // After the items are replaced, the whole list is redrawn rather than single rows.
            bookingAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Upcoming trips followed by pending bookings, sorted by journey date. Used by onCreate and by
     * the reload in updateOfflineTicketStatus.
     */
    private List<MyBooking> readUpcomingAndPendingTrips() {
        // Pending bookings are appended to this list of upcoming trips. If reading them throws,
        // the error is logged and the list holds only upcoming trips.
        List<MyBooking> list = SnappyDbHelper.getSnappyDbHelper().getUpcomingTrips(this);

        try {
            list.addAll(SnappyDbHelper.getSnappyDbHelper().getAllPendingBookings(this));
        } catch (Exception e) {
            L.e(e);
        }
        // Sorts ascending by dateOfJourney, comparing values instead of subtracting, which cannot
        // overflow a long. For dates 100 and 200 it returns -1. Collections.sort is stable, so on
        // equal dates an upcoming trip stays ahead of a pending booking.
        Collections.sort(list, new Comparator<MyBooking>() {
            @Override
            public int compare(MyBooking o1, MyBooking o2) {

                long ojr1 = o1.getDateOfJourney();
                long ojr2 = o2.getDateOfJourney();
                if (ojr1 == ojr2) {
                    return 0;
                } else if (ojr1 < ojr2) {
                    return -1;
                } else return 1;
            }
        });
        return list;
    }

    /**
     * Adds spacing around each card. With offset 16, the first item gets 8 on every side, and
     * every other item gets 8 left, right and bottom and 16 on top, so neighbouring cards end up
     * 24 apart.
     */
    public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

        public final int offset;

        public ItemOffsetDecoration(int offset) {
            this.offset = offset;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // Uses the adapter layout position, so only the top item of the list gets the smaller
            // top inset.
            int pos = parent.getChildLayoutPosition(view);
            if (pos == 0) {
                outRect.set(offset / 2, offset / 2, offset / 2, offset / 2);
            } else {
                outRect.set(offset / 2, offset, offset / 2, offset / 2);
            }
        }
    }
}
