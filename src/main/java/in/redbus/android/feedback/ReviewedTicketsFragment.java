/*
 * Fragment that lists the user's past booked bus tickets for the ticket type given in its
 * arguments and acts as the view for ReviewPresenterImpl. The presenter is built in onCreate and
 * runs the same past, booked ticket fetch on resume, on pull-to-refresh, from the load-more footer
 * and after a successful login. Results come back through the TicketView callbacks, and only
 * BusBooking items reach the adapter. Logged-out users see a booking layout with a login button.
 * Both login paths start the login screen with request code 1, which onActivityResult handles.
 */
package in.redbus.android.feedback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorralin.core.utils.L;
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils;

import in.redbus.android.R;
import in.redbus.android.auth.AuthModuleHelper;
import in.redbus.android.data.objects.mytrips.ticketDetails.BusBooking;
import in.redbus.android.data.objects.mytrips.ticketDetails.MyBooking;
import in.redbus.android.mvp.interfaces.TicketListInterface;
import in.redbus.android.mvp.presenter.ReviewPresenterImpl;
import in.redbus.android.myBookings.BookingHistoryFragment;
import in.redbus.android.myBookings.adapter.NewBookingHistoryAdapter;
import in.redbus.android.myBookings.model.BookingModel;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.view.GifMovieView;

import java.util.List;

public class ReviewedTicketsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, TicketListInterface.TicketView {

    public static final int DEFAULT_INDEX = 0;
    public ListView listView;
    /**
     * Read from the isReviewedTickets argument in onCreate; it is passed to the presenter and
     * selects the empty-list message in notifyDataChanged.
     */
    public ReviewPresenterImpl.TicketType ticketType;
    public SwipeRefreshLayout swipeRefreshLayout;
    public NewBookingHistoryAdapter adapter;
    public Button loadMoreButton;
    public TextView bookingErrorText;
    public ReviewPresenterImpl presenter;
    public LinearLayout bookingLayout;
    public TextView noTripMessage;

    public GifMovieView loadingView;

    public ReviewedTicketsFragment(){}

    public interface NonLoggedInCallback {
        void performAction();
    }

    /**
     * Given to the adapter as its action for logged-out users. When an activity is attached, it
     * adds the review login instruction as login_context, then starts login with request code 1,
     * the code that onActivityResult reacts to.
     */
    public final NonLoggedInCallback nonLoggedInCallback = new NonLoggedInCallback() {
        @Override
        public void performAction() {

            Intent intent = AuthModuleHelper.Companion.getAuthCommunicatorInstance().getLoginIntent(requireContext());

            if (getActivity() != null) {
                intent.putExtra("login_context", getActivity().getString(R.string.review_login_instr));
            }
            startActivityForResult(intent, 1);
        }
    };

    /**
     * Use this instead of the no-argument constructor so the ticket type is kept in the arguments
     * bundle across fragment re-creation; the key isReviewedTickets holds a TicketType, not a
     * boolean.
     */
    public static ReviewedTicketsFragment newInstance(ReviewPresenterImpl.TicketType type) {
        ReviewedTicketsFragment fragment = new ReviewedTicketsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("isReviewedTickets", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void addTicket(MyBooking ticket) {
        // Any other MyBooking subtype is ignored, because the adapter only takes BusBooking.
        if (ticket instanceof BusBooking)
            adapter.addItem((BusBooking) ticket);
    }

    @Override
    public void clearList() {
        adapter.clearAllItems();
    }

    @Override
    public void getList(List<MyBooking> itemList) {
        // empty implementation
    }

    @Override
    public void hideBookingLayout() {
        bookingLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideLoadMore() {
        loadMoreButton.setVisibility(View.GONE);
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
    public void hideSnackMessage() {
        //empty implementation
    }

    @Override
    public boolean isFragmnetAdded() {
        // Reports isAdded, so callers can tell whether the fragment is still attached to an
        // activity.
        return isAdded();
    }

    @Override
    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
        // The empty message appears only for a signed-in user. For example, a signed-in user with
        // zero items sees no_trip_rated on the reviewed type and all_trips_rated on the
        // non-reviewed type, while a signed-out user with zero items sees neither.
        if (adapter.getCount() == 0 && AuthUtils.isUserSignedIn()) {
            noTripMessage.setVisibility(View.VISIBLE);
            switch (ticketType) {
                case REVIEWED_TICKETS:
                    ActivityDetailsUtils.setTextFromResource(R.string.no_trip_rated, noTripMessage);
                    break;
                case NON_REVIEWED_TICKETS:
                    ActivityDetailsUtils.setTextFromResource(R.string.all_trips_rated, noTripMessage);
                    break;
            }
        } else {
            noTripMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1, used by both login launches, is handled. On RESULT_OK the login
        // prompt is hidden and tickets are fetched again; other codes go straight to the
        // superclass.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    bookingLayout.setVisibility(View.GONE);
                    presenter.fetchTickets(BookingModel.TICKET_COUNT.ALL, "past", "Booked", false);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            ticketType = (ReviewPresenterImpl.TicketType) getArguments().get("isReviewedTickets");
        }
        // Built after ticketType is read so the presenter receives the type; if no arguments are
        // set, ticketType is passed as null.
        presenter = new ReviewPresenterImpl(this, ticketType, getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reviewed_tickets, container, false);
        listView = view.findViewById(R.id.reviewedList);
        swipeRefreshLayout = view.findViewById(R.id.refresh_view);
        bookingErrorText = view.findViewById(R.id.noBookingText);
        noTripMessage = view.findViewById(R.id.no_trip_msg);
        TextView syncMessage = view.findViewById(R.id.sync_msg);

        bookingLayout = view.findViewById(R.id.show_booking_layout);
        loadingView = view.findViewById(R.id.redbusLoadingView);

        // Built in code and added as a list footer; it starts hidden until showLoadMore is called,
        // and its click repeats the same fetch as refresh.
        loadMoreButton = new Button(getActivity().getApplicationContext());
        loadMoreButton.setBackgroundResource(R.drawable.selector_card_background);
        loadMoreButton.setOnClickListener((v) -> {
            presenter.fetchTickets(BookingModel.TICKET_COUNT.ALL, "past", "Booked", false);
        });
        loadMoreButton.setText(R.string.load_more);
        loadMoreButton.setTextColor(getResources().getColor(R.color.gray_text));
        listView.addFooterView(loadMoreButton);
        loadMoreButton.setVisibility(View.GONE);

        // Pull-to-refresh is only enabled while the list is scrolled to the top
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // canScrollVertically(-1) is true while the list can still scroll upward, so
                // refresh is disabled whenever the list is not at its top.
                if (listView.canScrollVertically(-1)) {
                    swipeRefreshLayout.setEnabled(false);
                } else {
                    swipeRefreshLayout.setEnabled(true);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (listView.canScrollVertically(-1)) {
                    swipeRefreshLayout.setEnabled(false);
                } else {
                    swipeRefreshLayout.setEnabled(true);
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorScheme(R.color.com_facebook_blue, R.color.white, R.color.red_color, R.color.success_green);

        // The rating callback drops isRated and position and passes the remaining trip fields to
        // BookingHistoryFragment.openTripRating, with this fragment as the host.
        adapter = new NewBookingHistoryAdapter(getActivity(), nonLoggedInCallback::performAction,
                (bookingId, isRated, position, busname, src, dest, doj, country, uuid, ratingCount) ->
                        BookingHistoryFragment.openTripRating(this, bookingId, busname, src, dest, doj, country, uuid, ratingCount),
                null, false);
        listView.setAdapter(adapter);

        Button loginButton = view.findViewById(R.id.btn_dial);
        bookingLayout = view.findViewById(R.id.show_booking_layout);

        // Unlike nonLoggedInCallback, this login launch adds no login_context extra; both use
        // request code 1.
        loginButton.setOnClickListener(v -> {
            L.v("inside handleShowMyBookingsButtonClick()");
            Intent intent = AuthModuleHelper.Companion.getAuthCommunicatorInstance().getLoginIntent(requireContext());
            startActivityForResult(intent, 1);
        });

        return view;
    }

    @Override
    public void onRefresh() {
        // Turns the spinner on explicitly because the fetch below may finish later; hideRefresh
        // turns it off again.
        swipeRefreshLayout.setRefreshing(true);
        presenter.fetchTickets(BookingModel.TICKET_COUNT.ALL, "past", "Booked", false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume reloads the list each time the fragment returns to the
        // foreground.
        presenter.fetchTickets(BookingModel.TICKET_COUNT.ALL, "past", "Booked", false);
    }

    @Override
    public void renderAds() {
        //empty implementation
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
    public void showLoadMore() {
        loadMoreButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgressBar() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSnackMessage(String message) {
        //empty implementation
    }

    @Override
    public void showSnackMessage(int resId) {
        //empty implementation
    }

    @Override
    public void stopInteraction(boolean stop) {
        //empty implementation
    }
}
