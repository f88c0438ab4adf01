/*
 * Shows one trips tab of bookings in a ListView and forwards user actions to a
 * BookingHistoryPresenterImpl, made in onCreate with the screen type from the fragment arguments.
 * onResume asks for the first twenty bookings; swipe-to-refresh, doRefresh, the load-more footer
 * and a successful login ask for all of them. The presenter fills the NewBookingHistoryAdapter
 * through clearList, getList and notifyDataChanged. Rows can open trip rating, and journey data
 * downloaded by the presenter opens RebookActivity. The scrollable listener is told of attach and
 * detach with the zero-based page index screenType - 1.
 */
package in.redbus.android.myBookings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorralin.core.entities.common.mytrips.JourneyFeatureData;
import com.lorralin.core.utils.AppUtils;

import in.redbus.android.R;
import in.redbus.android.auth.AuthModuleHelper;
import in.redbus.android.busBooking.rebook.RebookActivity;
import in.redbus.android.data.objects.mytrips.ticketDetails.MyBooking;
import in.redbus.android.feedback.UserFeedbackActivity;
import in.redbus.android.mvp.interfaces.TicketListInterface;
import in.redbus.android.mvp.presenter.BookingHistoryPresenterImpl;
import in.redbus.android.myBookings.adapter.NewBookingHistoryAdapter;
import in.redbus.android.myBookings.model.BookingModel;
import in.redbus.android.view.GifMovieView;
import in.redbus.android.view.customscroll.ScrollableFragmentListener;
import in.redbus.android.view.customscroll.ScrollableListener;

import java.util.List;

/**
 * One page of the trips screen: the past (type 1) or cancelled (type 2) bookings, with rating,
 * rebooking and login from their rows.
 */
public class BookingHistoryFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        TicketListInterface.BookingHistoryScreenView, NewBookingHistoryAdapter.RatingCallback, ScrollableListener {

    /**
     * Argument key under which newInstance stores the page type that onCreate reads back.
     */
    public static final String SCREEN_TYPE = "screenType";
    /**
     * Matched in onActivityResult to reload all bookings after a successful login.
     */
    public static final int LOGIN_REQUEST_CODE = 1;

    public int screenType;
    public ListView listView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public NewBookingHistoryAdapter adapter;
    public Button loadMoreButton;
    public TextView bookingErrorText;
    public TextView noTripMessage;
    public LinearLayout bookingLayout;
    public GifMovieView loadingView;
    public BookingHistoryPresenterImpl presenter;
    public RebookListener rebookListener;
    public ScrollableFragmentListener scrollableFragmentListener;

    public interface NonLoggedInCallback {
        void performAction();
    }

    /**
     * Shared by the adapter's rows and the btn_dial button; the login result comes back to this
     * fragment with LOGIN_REQUEST_CODE.
     */
    public final NonLoggedInCallback nonLoggedInCallback = new NonLoggedInCallback() {
        @Override
        public void performAction() {
            Intent intent = AuthModuleHelper.Companion.getAuthCommunicatorInstance().getLoginIntent(requireContext());
            startActivityForResult(intent, LOGIN_REQUEST_CODE);
        }
    };

    /**
     * The type goes into the arguments rather than a field, so it is still there when the system
     * recreates the fragment.
     */
    public static BookingHistoryFragment newInstance(int screenType) {
        BookingHistoryFragment fragment = new BookingHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(SCREEN_TYPE, screenType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Must be called before onCreateView, because the adapter receives the listener there; a later
     * call does not reach the adapter.
     */
    public void setRebookListener(RebookListener rebookListener) {
        this.rebookListener = rebookListener;
    }

    /**
     * Must be set before onCreate for onFragmentAttached to be called; if it is null, neither
     * attach nor detach is reported.
     */
    public void setScrollableFragmentListener(ScrollableFragmentListener scrollableFragmentListener) {
        this.scrollableFragmentListener = scrollableFragmentListener;
    }

    /**
     * Reloads the page of the given type (the pager position + 1).
     */
    public void doRefresh(int screenType) {
        // Every page may receive this call; only the page whose type matches reloads, and only
        // once its presenter exists and it is added.
        if (screenType == this.screenType && presenter != null && isAdded()) {
            presenter.fetchTickets(BookingModel.TICKET_COUNT.ALL, "past", "Booked", true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments screenType stays 0, which the presenter maps to upcoming, and the
        // scroll listener gets index -1.
        if (getArguments() != null) {
            screenType = getArguments().getInt(SCREEN_TYPE);
        }
        presenter = new BookingHistoryPresenterImpl(this, screenType, getContext());
        if (scrollableFragmentListener != null) {
            scrollableFragmentListener.onFragmentAttached(this, screenType - 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reviewed_tickets, container, false);
        listView = view.findViewById(R.id.reviewedList);
        swipeRefreshLayout = view.findViewById(R.id.refresh_view);
        bookingErrorText = view.findViewById(R.id.noBookingText);
        noTripMessage = view.findViewById(R.id.no_trip_msg);
        bookingLayout = view.findViewById(R.id.show_booking_layout);
        loadingView = view.findViewById(R.id.redbusLoadingView);

        // Built in code and added as a list footer; it stays hidden until the presenter calls
        // showLoadMore.
        loadMoreButton = new Button(requireContext());
        loadMoreButton.setText(R.string.load_more);
        loadMoreButton.setOnClickListener(v -> presenter.fetchTickets(BookingModel.TICKET_COUNT.ALL, "past", "Booked", false));
        listView.addFooterView(loadMoreButton);
        loadMoreButton.setVisibility(View.GONE);

        swipeRefreshLayout.setOnRefreshListener(this);
        // The last argument is true only on the past page (type 1).
        adapter = new NewBookingHistoryAdapter(getActivity(), nonLoggedInCallback, this, rebookListener, screenType == 1);
        listView.setAdapter(adapter);

        view.findViewById(R.id.btn_dial).setOnClickListener(v -> nonLoggedInCallback.performAction());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from rating or rebooking, so the first twenty
        // bookings are loaded again each time.
        presenter.fetchTickets(BookingModel.TICKET_COUNT.FIRST_TWENTY, "past", "Booked", false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (scrollableFragmentListener != null) {
            // Uses the same zero-based index as onFragmentAttached in onCreate.
            scrollableFragmentListener.onFragmentDetached(this, screenType - 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful login hides the booking layout and reloads all bookings; any other
        // result is ignored here.
        if (requestCode == LOGIN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            bookingLayout.setVisibility(View.GONE);
            presenter.fetchTickets(BookingModel.TICKET_COUNT.ALL, "past", "Booked", true);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRefresh() {
        // Turned on here and turned off only through hideRefresh.
        swipeRefreshLayout.setRefreshing(true);
        presenter.fetchTickets(BookingModel.TICKET_COUNT.ALL, "past", "Booked", true);
    }

    @Override
    public boolean isViewBeingDragged(MotionEvent event) {
        // True when the list cannot scroll further up (direction -1), i.e. it is at the top.
        return !listView.canScrollVertically(-1);
    }

    @Override
    public void openRating(String bookingId, boolean isRated, int position, String busname, String src, String dest, long doj,
                           String country, String uuid, int ratingCount) {
        // isRated and position are not used to open the rating screen.
        openTripRating(this, bookingId, busname, src, dest, doj, country, uuid, ratingCount);
    }

    /**
     * Opens the trip feedback screen for one past bus booking; its result comes back to the
     * fragment.
     */
    public static void openTripRating(Fragment fragment, String bookingId, String busname, String src, String dest, long doj,
                                      String country, String uuid, int ratingCount) {
        Intent intent = new Intent(fragment.getActivity(), UserFeedbackActivity.class);
        // A null or empty country falls back to the app's country ISO.
        intent.putExtra("UgcCountryISO", country == null || country.isEmpty() ? AppUtils.INSTANCE.getAppCountryISO() : country);
        intent.putExtra("UgcCountryLanguage", AppUtils.INSTANCE.getAppLanguage());
        intent.putExtra("ServiceProviderName", busname);
        intent.putExtra("Source", src);
        intent.putExtra("Destination", dest);
        // doj is milliseconds since the epoch, formatted in local time with a 24-hour clock.
        intent.putExtra("Doj", DateFormat.format("yyyy-MM-dd HH:mm:ss", doj).toString());
        intent.putExtra("OrderItemUUID", uuid);
        intent.putExtra("Tin", bookingId);
        intent.putExtra("isFromMyTrips", true);
        intent.putExtra("RATING_COUNT", ratingCount);
        // The result returns to the given fragment's onActivityResult under FEEDBACK_REQUEST_CODE.
        fragment.startActivityForResult(intent, UserFeedbackActivity.FEEDBACK_REQUEST_CODE);
    }

    @Override
    public void startRebookFlow(JourneyFeatureData journeyData) {
        Intent intent = new Intent(getActivity(), RebookActivity.class);
        intent.putExtra("JourneyDetails", journeyData);
        // The business unit is always 0 from this page.
        intent.putExtra("BusinessUnit", 0);
        startActivity(intent);
    }

    @Override
    public void addTicket(MyBooking myBooking) {
        adapter.addItem(myBooking);
    }

    @Override
    public void getList(List<MyBooking> dataList) {
        adapter.addList(dataList);
    }

    @Override
    public void clearList() {
        adapter.clearAllItems();
    }

    @Override
    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
        // The empty-trips message is shown only when the adapter has no rows; the load-more footer
        // is not part of that count.
        noTripMessage.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        if (adapter.getCount() == 0) {
            noTripMessage.setText(presenter.getEmptyTripsMessage());
        }
    }

    @Override
    public void showBookingErrorText(String message) {
        bookingErrorText.setText(message);
    }

    @Override
    public void showBookingLayout() {
        bookingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBookingLayout() {
        bookingLayout.setVisibility(View.GONE);
    }

    @Override
    public void showLoadMore() {
        loadMoreButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadMore() {
        loadMoreButton.setVisibility(View.GONE);
    }

    @Override
    public void showProgressBar() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void hideRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public boolean isFragmnetAdded() {
        return isAdded();
    }

    /**
     * Ads, snack messages and interaction locking do nothing on this page.
     */
    @Override
    public void renderAds() {
    }

    @Override
    public void showSnackMessage(String message) {
    }

    @Override
    public void showSnackMessage(int messageResId) {
    }

    @Override
    public void hideSnackMessage() {
    }

    @Override
    public void stopInteraction(boolean stop) {
    }
}
