/*
 * Runs the trips screen: a horizontal list of upcoming bookings sits in a header that slides up
 * and down above a tabbed pager of past-booking pages. Two presenters drive it. The
 * booking-history presenter fetches tickets and calls back into getList, clearList, the progress
 * methods and the error methods. The order-details presenter resolves pending bookings and calls
 * back into showStatus and updateOfflineTicketStatus. onCreate builds the presenters and header
 * helper that onActivityCreated uses, and onCreateView binds the views. Vertical drags go through
 * ViewPagerHeaderHelper into onMove and onMoveEnded, which move the header and pager together,
 * while child pages register ScrollableListeners by position so drag detection can be handed to
 * the visible page.
 */
package in.redbus.android.root.BottomNavigationFragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.collection.SparseArrayCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvevo.AdImageView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.lorralin.core.entities.common.mytrips.JourneyFeatureData;
import com.lorralin.core.entities.orderdetails.OrderDetails;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.R;
import in.redbus.android.auth.AuthModuleHelper;
import in.redbus.android.busBooking.rebook.RebookActivity;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.mytrips.ticketDetails.MyBooking;
import in.redbus.android.data.objects.mytrips.ticketDetails.PendingBooking;
import in.redbus.android.mvp.interfaces.OrderDetailsInterface;
import in.redbus.android.mvp.interfaces.TicketListInterface;
import in.redbus.android.mvp.presenter.BookingHistoryPresenterImpl;
import in.redbus.android.mvp.presenter.OrderDetailsPresenter;
import in.redbus.android.myBookings.BookingHistoryFragment;
import in.redbus.android.myBookings.RebookListener;
import in.redbus.android.myBookings.adapter.MyBookingAdapter;
import in.redbus.android.myBookings.busBooking.UpcomingActivity;
import in.redbus.android.myBookings.model.BookingModel;
import in.redbus.android.payment.myvouchers.ui.MyVouchersFragment;
import in.redbus.android.payment.paymentv3.common.FenbenorUtils;
import in.redbus.android.persistance.SnappyDbHelper;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.BookingHistoryScreen.ItemOffsetDecoration;
import in.redbus.android.util.BookingHistoryScreen.OnScrollChangeListner;
import in.redbus.android.util.BookingHistoryScreen.OnScrollListner;
import in.redbus.android.util.BookingHistoryScreen.RecyclerItemClickListener;
import in.redbus.android.util.BookingHistoryScreen.SlideAdapter;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.util.Utils;
import in.redbus.android.view.RbSnackbar;
import in.redbus.android.view.customscroll.ScrollableFragmentListener;
import in.redbus.android.view.customscroll.ScrollableHeaderLayout;
import in.redbus.android.view.customscroll.ScrollableListener;
import in.redbus.android.view.customscroll.ViewPagerHeaderHelper;

import java.util.ArrayList;
import java.util.List;

public class BusHotelBookingFragment extends Fragment implements ViewPager.OnPageChangeListener,
        SwipeRefreshLayout.OnRefreshListener, ScrollableHeaderLayout.TouchEventListener,
        ScrollableFragmentListener, RebookListener, RecyclerItemClickListener, TabLayout.OnTabSelectedListener, OnScrollChangeListner,
        ViewPagerHeaderHelper.OnViewPagerTouchListener, TicketListInterface.BookingHistoryScreenView, OrderDetailsInterface.OrderDetailsView {

    /**
     * Upper bound on how many upcoming bookings are taken from the presenter and how many
     * page-indicator dots are drawn.
     */
    public static final int horizontalListLimit = 7;
    /**
     * Screen-type keys passed to the BookingModel sync-time lookups for the completed and
     * cancelled tabs.
     */
    public final static int COMPLETED_SCREEN_TYPE = 1;
    public final static int CANCELLED_SCREEN_TYPE = 2;
    /**
     * Pixel distance the header travels between expanded and collapsed. It starts as the label
     * height and is switched to the taller header height by updateListVisibility once the upcoming
     * list has cards.
     */
    public int headerOffset;
    /**
     * Minimum finger travel, taken from the system ViewConfiguration, before a release in
     * onMoveEnded counts as a deliberate up or down drag.
     */
    public int touchSlop;
    public ViewPagerHeaderHelper headerHelper;
    /**
     * Child page scroll listeners keyed by pager position. onFragmentAttached fills it and
     * onFragmentDetached empties it.
     */
    public final SparseArrayCompat<ScrollableListener> scrollableListeners = new SparseArrayCompat<>();
    public SlideAdapter pagerAdapter;
    public final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    public LinearLayoutManager layoutManager;
    /**
     * Exposed through getPreLast and setPreLast to the scroll listener given this fragment in
     * onActivityCreated. onResume resets it to 0 when it jumps the list back to its first card.
     */
    public int preLast;
    /**
     * Stays null until setupAdapters runs, which is why most callbacks check it before use.
     */
    public MyBookingAdapter bookingAdapter;
    @BindView(R.id.linear_garvevo_container)
    LinearLayout linearLayoutGarveVo;
    @BindView(R.id.adView)
    AdImageView garveVoView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.recycler_view)
    RecyclerView upcomingTrips;
    @BindView(R.id.layout)
    ScrollableHeaderLayout scrollableHeaderLayout;
    @BindView(R.id.swipe_view)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.header)
    View headerLayoutView;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.login)
    Button loginButton;
    @BindView(R.id.scrolldown)
    TextView scrollDown;
    @BindView(R.id.sync_msg)
    TextView syncMsg;
    @BindView(R.id.page_indicator)
    LinearLayout pageIndicatorHolder;
    @BindView(R.id.homeToolbar)
    Toolbar toolbar;
    /**
     * Both presenters are created in onCreate with this fragment as their view.
     */
    public BookingHistoryPresenterImpl bookingPresenter;
    public OrderDetailsPresenter orderDetailsPresenter;
    /**
     * Built on the first showOrderFetchingProgress call and reused after that.
     */
    public ProgressDialog orderFetchDialog;
    /**
     * Dot currently tinted, kept so setIndicator can clear its tint before tinting another.
     */
    public int indicatorIndex = 0;

    @Override
    public void showSnackMessage(String message) {
        // Snackbars are anchored to the pager view.
        RbSnackbar.displaySnackbarInfo(pager, message, Snackbar.LENGTH_LONG);
    }

    @Override
    public void showSnackMessage(int message) {
        RbSnackbar.displaySnackbarInfo(pager, getString(message), Snackbar.LENGTH_LONG);
    }

    /**
     * The "isActivityLaunch" argument makes onActivityCreated fetch tickets at once instead of
     * after a 300 ms delay.
     */
    public static BusHotelBookingFragment getActivityInstance() {
        BusHotelBookingFragment busHotelBookingFragment = new BusHotelBookingFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isActivityLaunch", true);
        busHotelBookingFragment.setArguments(bundle);
        return busHotelBookingFragment;
    }

    /**
     * Kept across configuration changes and given no arguments, so its first ticket fetch is
     * delayed.
     */
    public static BusHotelBookingFragment getInstance() {
        BusHotelBookingFragment busHotelBookingFragment = new BusHotelBookingFragment();
        busHotelBookingFragment.setRetainInstance(true);
        return busHotelBookingFragment;
    }

    @Override
    public void addTicket(MyBooking myBooking) {

    }

    @Override
    public void checkOfflineBookingStatus() {
        L.d("Checking Offline Status");
        // Only bookings from the presenter's limited list are checked, the same source getList
        // shows.
        List<MyBooking> contactsList = bookingPresenter.getLimitedList(horizontalListLimit);
        List<MyBooking> pendingList = new ArrayList<>();
        for (MyBooking ticket : contactsList) {
            if (ticket instanceof PendingBooking) {
                L.d("Adding to pending");
                pendingList.add(ticket);
            }
        }
        // The second pass keeps only entries whose status is PENDING, ignoring case, and asks for
        // their order details with the first flag false, while a tap in onStatusItemClick passes
        // true.
        for (MyBooking ticket : pendingList) {
            if (ticket instanceof PendingBooking && ticket.getStatus().equalsIgnoreCase("PENDING")) {
                PendingBooking pendingBooking = (PendingBooking) ticket;
                L.d("Fetching order details for " + pendingBooking.getOrderID());
                orderDetailsPresenter.fetchOrderDetails(pendingBooking.getOrderID(), false, false);
            }
        }
    }

    @Override
    public void clearList() {
        if (bookingAdapter != null) {
            bookingAdapter.clearAllItems();
        }
    }

    @Override
    public void getList(List<MyBooking> list) {
        // Results that arrive after the fragment has left its activity are dropped, because
        // getContext and the resources lookups below need an attached fragment.
        if (!isAdded()) {
            return;
        }
        if (bookingAdapter != null) {
            // The adapter is filled from the presenter's limited list, not from the list argument.
            // The argument only helps decide how many dots to draw.
            bookingAdapter.addList(bookingPresenter.getLimitedList(horizontalListLimit));
            bookingAdapter.notifyDataSetChanged();

            // Dot count is 0 when the adapter holds one item or none. Otherwise it is
            // horizontalListLimit when the fetched list is longer than the limit, else the adapter
            // count. For example, 12 fetched with 7 cards gives 7 dots, 3 fetched with 3 cards
            // gives 3, and 1 card gives none.
            int items = (bookingAdapter.getItemCount() > 1) ?
                    (list.size() > horizontalListLimit ? horizontalListLimit : bookingAdapter.getItemCount())
                    : 0;
            if (items > 1) {
                // Old dots are removed so repeated results don't append a second row.
                pageIndicatorHolder.removeAllViews();
                // Each dot is 8 dp square with a 4 dp right gap, and one params object is shared
                // by all of them.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        Utils.dpToPx(8, getContext()), Utils.dpToPx(8, getContext()));
                params.rightMargin = Utils.dpToPx(4, getContext());
                for (int i = 0; i < items; i++) {
                    ImageView imageView = new ImageView(getContext());
                    imageView.setLayoutParams(params);
                    imageView.setPadding(2, 2, 2, 2);
                    imageView.setImageResource(R.drawable.shape_circle_page_indicator);
                    pageIndicatorHolder.addView(imageView);
                }
                setIndicator(0);
            }

            // Runs after the contents change, so headerOffset and the list visibility follow the
            // new item count.
            updateListVisibility();
        }
    }

    @Override
    public int getPreLast() {
        return preLast;
    }

    @Override
    public void hideBookingLayout() {
        linearLayoutGarveVo.setVisibility(View.GONE);
    }

    @Override
    public void hideLoadMore() {

    }

    @Override
    public void hideOrderFetchingProgress() {
        if (orderFetchDialog != null && orderFetchDialog.isShowing()) {
            orderFetchDialog.hide();
        }
    }

    @Override
    public void hideProgressBar() {
        if (bookingPresenter != null) {
            // Any request still in flight is cancelled before the progress bar gives way to the
            // list.
            bookingPresenter.cancelRequest();
        }
        progressBar.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void hideSnackMessage() {
        RbSnackbar.dismiss();
    }

    @Override
    public void initiateRebookFlow(String ticketName) {
        bookingPresenter.downloadTicketDetails(ticketName);
    }

    @Override
    public boolean isFragmnetAdded() {
        return false;
    }

    @Override
    public boolean isViewBeingDragged(MotionEvent event) {
        // Maps the current page to a registered child listener. A position equal to the listener
        // count is clamped to the last entry and -1 becomes 0. valueAt reads by index, which
        // matches positions while the keys run 0, 1, 2 without gaps.
        int position = pager.getCurrentItem();
        if (scrollableListeners.size() == position) {
            position = scrollableListeners.size() - 1;
        }
        if (position == -1) {
            position = 0;
        }
        if (position >= 0 && pager != null && bookingAdapter != null && scrollableListeners.valueAt(position) != null) {
            return scrollableListeners.valueAt(position).isViewBeingDragged(event);
        }
        return false;
    }

    @OnClick(R.id.login)
    public void login() {
        // Asks for the full-screen login with feature id 6. The result comes back under request
        // code 1001 in onActivityResult.
        Intent intent = AuthModuleHelper.Companion.getAuthCommunicatorInstance().getLoginIntent(getContext());
        intent.putExtra("featureId", 6);
        intent.putExtra("showFullScreenLogin", true);
        startActivityForResult(intent, 1001);
    }

    @Override
    public void notifyDataChanged() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // One page on each side of the current one stays built.
        pager.setOffscreenPageLimit(1);
        pager.addOnPageChangeListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        scrollableHeaderLayout.setTouchEventListener(this);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        upcomingTrips.setLayoutManager(layoutManager);

        // Pages and the upcoming list are built only when the user is signed in, already synced,
        // or has cached tickets. Otherwise both adapters stay null until a later login result or
        // onResume builds them.
        if (AuthUtils.isUserSignedIn() || BookingModel.isUserAlreadySynced() ||
                AuthUtils.isUserSignedIn() || BookingModel.isUserTicketCached()) {
            setupAdapters();
            setupTabLayout();
        }

        // An activity launch fetches the first twenty future booked tickets at once. The other
        // path posts the same fetch 300 ms later on a Handler bound to the current thread's
        // looper.
        if (getArguments() != null && getArguments().containsKey("isActivityLaunch")) {
            bookingPresenter.fetchTickets(BookingModel.TICKET_COUNT.FIRST_TWENTY, "future", "Booked", false);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    bookingPresenter.fetchTickets(BookingModel.TICKET_COUNT.FIRST_TWENTY, "future", "Booked", false);
                }
            }, 300);
        }
        updateLoginVisibility();

        // The horizontal scroll listener receives this fragment as its OnScrollChangeListner,
        // which is how preLast is read and written.
        upcomingTrips.addOnScrollListener(new OnScrollListner(layoutManager, this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so only a successful login under request 1001 goes on.
        if (requestCode == 1001 && resultCode == -1) {
            // A ticket cache means onActivityCreated already built the adapters, so they are built
            // here only when there is no cache.
            if (!BookingModel.isUserTicketCached()) {
                setupAdapters();
                setupTabLayout();
            }
            updateLoginVisibility();
            // refreshTickets fetches all future booked tickets and refreshes the visible page,
            // then a first-twenty fetch follows.
            refreshTickets();
            bookingPresenter.fetchTickets(BookingModel.TICKET_COUNT.FIRST_TWENTY, "future", "Booked", false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No view exists yet, so only context and resource values, the header helper and the
        // presenters are set up here.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        headerOffset = getResources().getDimensionPixelSize(R.dimen.viewpager_header_lable);
        headerHelper = new ViewPagerHeaderHelper(getContext(), this);
        bookingPresenter = new BookingHistoryPresenterImpl(this, 0, getContext());
        orderDetailsPresenter = new OrderDetailsPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_mytrips, container, false);
        // Fills the @BindView fields from the inflated layout. Every view field is null before
        // this call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onFragmentAttached(ScrollableListener listener, int position) {
        // Keyed by position, so a page that attaches again at the same position replaces its old
        // listener.
        scrollableListeners.put(position, listener);
    }

    @Override
    public void onFragmentDetached(ScrollableListener listener, int position) {
        scrollableListeners.remove(position);
    }

    @Override
    public boolean onLayoutInterceptTouchEvent(MotionEvent event) {
        // headerOffset is passed in so the helper knows how far the header can travel.
        return headerHelper.onLayoutInterceptTouchEvent(event, headerOffset);
    }

    @Override
    public boolean onLayoutTouchEvent(MotionEvent event) {
        return headerHelper.onLayoutTouchEvent(event);
    }

    @Override
    public void onMove(float newTranslationY, float dy) {
        // The header's current translation plus dy is used, not newTranslationY. At 0 or above the
        // header snaps fully open, and at -headerOffset or below it snaps fully closed. In
        // between, both views move with the pager kept headerOffset below the header. For example,
        // with headerOffset 200, current -50 and dy -30, the header moves to -80 and the pager to
        // 120. Swipe-to-refresh is enabled only when the header is fully open.
        float newTrans = ViewCompat.getTranslationY(headerLayoutView) + dy;
        if (newTrans >= 0) {
            expandHeader(0);
            swipeRefreshLayout.setEnabled(true);
        } else if (newTrans <= -headerOffset) {
            collapseHeader(0);
            swipeRefreshLayout.setEnabled(false);
        } else {
            ViewCompat.animate(headerLayoutView).translationY(newTrans).setDuration(0).start();
            ViewCompat.animate(pager).translationY(newTrans + headerOffset).setDuration(0).start();
            swipeRefreshLayout.setEnabled(false);
        }
    }

    @Override
    public void onMoveEnded(boolean isFling, float velocityY) {
        // Only a header left partway between the two ends is settled.
        float headerTransY = ViewCompat.getTranslationY(headerLayoutView);
        if (headerTransY != 0 && headerTransY != -headerOffset) {
            // Initial minus last Y below -touchSlop means the finger moved down, so the header
            // expands. Above touchSlop it collapses. Within the slop the header snaps to the
            // nearer end. For example, with offset 200, -80 is above -100 and expands, while -130
            // collapses.
            if (headerHelper.getInitialMotionY() - headerHelper.getLastMotionY() < -touchSlop) {
                expandHeader(computeAnimationDuration(headerTransY, velocityY, true, isFling));
                // Refresh is switched back on only when expanding, since onMove already turned it
                // off during the drag.
                swipeRefreshLayout.setEnabled(true);
            } else if (headerHelper.getInitialMotionY() - headerHelper.getLastMotionY() > touchSlop) {
                collapseHeader(computeAnimationDuration(headerTransY, velocityY, false, isFling));
            } else {
                if (headerTransY > -headerOffset / 2f) {
                    expandHeader(computeAnimationDuration(headerTransY, velocityY, true, isFling));
                } else {
                    collapseHeader(computeAnimationDuration(headerTransY, velocityY, false, isFling));
                }
            }
        }
    }

    @Override
    public void onMoveStarted(float y) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // For signed-in users, positions 0 and 1 show the completed and cancelled sync times. When
        // no time is stored, a zero-trips message naming the tab is shown instead.
        if (AuthUtils.isUserSignedIn() && position == 0) {
            if (BookingModel.getLastSyncedTime(COMPLETED_SCREEN_TYPE) != null) {
                syncMsg.setText(BookingModel.getLastSyncedTime(COMPLETED_SCREEN_TYPE));
            } else {
                syncMsg.setText(getResources().getString(R.string.zero_trips_desc, "completed"));
            }
        } else if (AuthUtils.isUserSignedIn() && position == 1) {
            if (BookingModel.getLastSyncedTime(CANCELLED_SCREEN_TYPE) != null) {
                syncMsg.setText(BookingModel.getLastSyncedTime(CANCELLED_SCREEN_TYPE));
            } else {
                syncMsg.setText(getResources().getString(R.string.zero_trips_desc, "cancelled"));
            }
        }
    }

    @Override
    public void onRecyclerItemClick(int position) {
        if (upcomingTrips != null) {
            // Tapping a card scrolls it into view and moves the highlighted dot to match.
            upcomingTrips.scrollToPosition(position);
            setIndicator(position);
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is set here and cleared through hideRefresh.
        swipeRefreshLayout.setRefreshing(true);
        refreshTickets();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The booking type is reset to NORMAL every time the screen returns.
        BookingDataStore.getInstance().setBookingType(BookingDataStore.BookingType.NORMAL);

        // With at least 7 cards, the list jumps back to the first card and preLast is reset to
        // match.
        int itemSize = bookingAdapter != null ? bookingAdapter.getItemSize() : 0;
        if (itemSize >= 7 && upcomingTrips != null) {
            upcomingTrips.scrollToPosition(0);
            preLast = 0;
        }
        // A completed-tab sync time of 0 or less for a signed-in user is treated as never synced.
        // Everything is built and all future booked tickets are fetched.
        if (BookingModel.getSyncTime(COMPLETED_SCREEN_TYPE) <= 0 && AuthUtils.isUserSignedIn()) {
            updateLoginVisibility();
            setupAdapters();
            setupTabLayout();
            bookingPresenter.fetchTickets(BookingModel.TICKET_COUNT.ALL, "future", "Booked", false);
        }

        // After a cancellation the upcoming list is reloaded from local storage. The flag is
        // cleared only when the adapter exists, so it stays set until the adapter is built.
        if (SharedPreferenceManager.getTicketCancelledState()) {
            if (bookingAdapter != null) {
                bookingAdapter.clearAllItems();
                bookingAdapter.addList(SnappyDbHelper.getSnappyDbHelper().getUpcomingTrips(getContext()));
                bookingAdapter.notifyDataSetChanged();
                updateListVisibility();
                SharedPreferenceManager.setTicketCancelledState(false);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        FenbenorUtils.Companion.logEvent("MYTRIPS");
    }

    @Override
    public void onStatusItemClick(int position) {
        // Only entries whose status is exactly PENDING trigger a lookup, here with the first flag
        // true.
        if (bookingAdapter.getList().get(position).getStatus().equals("PENDING")) {
            String orderID = (((PendingBooking) bookingAdapter.getList().get(position)).getOrderID());
            orderDetailsPresenter.fetchOrderDetails(orderID, true, false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A tab selection moves the pager. setupTabLayout links the pager back to the tabs.
        pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void openInEnlargeView() {
        startActivity(new Intent(getActivity(), UpcomingActivity.class));

    }

    /**
     * Open state: the header sits at 0 and the pager is pushed down by headerOffset. Both use the
     * same duration and interpolator so they move in step, and the helper is told the new state.
     */
    public final void expandHeader(long duration) {
        ViewCompat.animate(headerLayoutView)
                .translationY(0)
                .setDuration(duration)
                .setInterpolator(decelerateInterpolator)
                .start();
        ViewCompat.animate(pager)
                .translationY(headerOffset)
                .setDuration(duration)
                .setInterpolator(decelerateInterpolator)
                .start();
        headerHelper.setHeaderExpand(true);
    }

    /**
     * Closed state: the header moves up by headerOffset and the pager returns to 0, under the
     * visible part of the header.
     */
    public final void collapseHeader(long duration) {
        ViewCompat.animate(headerLayoutView)
                .translationY(-headerOffset)
                .setDuration(duration)
                .setInterpolator(decelerateInterpolator)
                .start();
        ViewCompat.animate(pager)
                .translationY(0)
                .setDuration(duration)
                .setInterpolator(decelerateInterpolator)
                .start();
        headerHelper.setHeaderExpand(false);
    }

    /**
     * For a fling, the remaining distance is divided by the speed in pixels per millisecond
     * (velocity treats px/s, hence /1000), then scaled by 1.5 and capped at 300 ms. Example:
     * headerOffset 200, translation -50, expanding, velocity 2000: 50 / 2 = 25, times 1.5 gives
     * 37 ms. A zero velocity gives an infinite quotient, which is capped to 300.
     */
    public final long computeAnimationDuration(float currentTranslation, float velocity, boolean isExpand, boolean isFling) {
        // A release that is not a fling always takes the full 300 ms. When collapsing, the
        // remaining distance is headerOffset minus the current travel. For example, offset 200,
        // translation -50 and velocity 1000 give 150 / 1 × 1.5 = 225 ms.
        final long DEFAULT_DURATION = 300L;
        if (isFling) {
            float remainingDistance = isExpand ? Math.abs(currentTranslation) : Math.abs(headerOffset) - Math.abs(currentTranslation);
            long duration = (long) ((remainingDistance / (Math.abs(velocity) / 1000f)) * 1.5f);
            return duration > DEFAULT_DURATION ? DEFAULT_DURATION : duration;
        }
        return DEFAULT_DURATION;
    }

    public final void updateListVisibility() {
        if (bookingAdapter != null && bookingAdapter.getItemCount() > 0) {
            // With cards present, the header uses the taller height, so collapsing also hides the
            // list. Without cards it uses the label height, hides the list, and places the pager
            // straight below the label.
            headerOffset = getResources().getDimensionPixelSize(R.dimen.viewpager_header_height);
            upcomingTrips.setVisibility(View.VISIBLE);
        } else {
            headerOffset = getResources().getDimensionPixelSize(R.dimen.viewpager_header_lable);
            upcomingTrips.setVisibility(View.GONE);
            ViewCompat.setTranslationY(pager, headerOffset);
        }
    }

    @Override
    public void renderAds() {
    }

    public final void updateLoginVisibility() {
        // If the feature config disables login, both the button and the hint are hidden. A
        // signed-in user gets the scroll hint, and anyone else gets the login button and login
        // prompt.
        if (!(MemCache.getFeatureConfig().isLoginEnabled())) {
            loginButton.setVisibility(View.GONE);
            scrollDown.setVisibility(View.GONE);
        } else if (AuthUtils.isUserSignedIn()) {
            loginButton.setVisibility(View.GONE);
            scrollDown.setText(getResources().getString(R.string.scroll_hint));
        } else {
            loginButton.setVisibility(View.VISIBLE);
            scrollDown.setText(getResources().getString(R.string.login_booking));
        }
    }

    @Override
    public void setIndicator(int index) {
        // An index of -1, or having no dots, does nothing. Otherwise the previous dot's tint is
        // cleared, the new dot gets refund_red_color, and its index is remembered.
        if (index != -1 && pageIndicatorHolder.getChildCount() > 0) {
            if (((ImageView) pageIndicatorHolder.getChildAt(indicatorIndex)) != null) {
                ((ImageView) pageIndicatorHolder.getChildAt(indicatorIndex)).clearColorFilter();
            }
            ((ImageView) pageIndicatorHolder.getChildAt(index)).setColorFilter(ContextCompat
                    .getColor(getContext(), R.color.refund_red_color));
            indicatorIndex = index;
        }
    }

    @Override
    public void setPreLast(int preLast) {
        this.preLast = preLast;
    }

    @Override
    public void showBookingErrorText(String text) {
        // The message view is made visible first, since it may have been hidden.
        syncMsg.setVisibility(View.VISIBLE);
        syncMsg.setText(text);
    }

    @Override
    public void showBookingLayout() {

    }

    @Override
    public void showLoadMore() {

    }

    @Override
    public void showOrderFetchingProgress() {
        // The dialog is built once with an indeterminate spinner and the fetching message, then
        // reused. Either branch shows it only when it is not already showing.
        if (orderFetchDialog == null) {
            orderFetchDialog = new ProgressDialog(getContext());
            orderFetchDialog.setIndeterminate(true);
            orderFetchDialog.setMessage(getString(R.string.fetching_Status));
            if (!orderFetchDialog.isShowing()) {
                orderFetchDialog.show();
            }
        } else if (!orderFetchDialog.isShowing()) {
            orderFetchDialog.show();
        }
    }

    @Override
    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void showStatus(OrderDetails orderDetails, int stringRes, int status) {
        // The toast reads "Booking " plus the status string. The fetch that follows updates the
        // list with the new status.
        Toast.makeText(getContext(), "Booking " + getString(stringRes), Toast.LENGTH_SHORT).show();
        refreshTickets();
    }

    @Override
    public void startRebookFlow(JourneyFeatureData journey) {
        // The rebook screen gets the journey and business unit 0.
        Intent i = new Intent(getActivity(), RebookActivity.class);
        i.putExtra("JourneyDetails", journey);
        i.putExtra("BusinessUnit", 0);
        startActivity(i);
    }

    @Override
    public void stopInteraction(boolean interact) {

    }

    /**
     * The refresh is posted 300 ms later on the main looper, and the registered fragment is looked
     * up again when it runs. BookingHistoryFragment receives position + 1, so position 0 gives 1
     * and position 1 gives 2, the values of COMPLETED_SCREEN_TYPE and CANCELLED_SCREEN_TYPE.
     */
    public final void refreshFragmentAt(final int position) {
        if (pagerAdapter != null) {
            if (pagerAdapter.getRegisteredFragment(position) instanceof BookingHistoryFragment) {
                new Handler(Looper.getMainLooper())
                        .postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ((BookingHistoryFragment) pagerAdapter.getRegisteredFragment(position)).doRefresh(position + 1);
                            }
                        }, 300);
            } else if (pagerAdapter.getRegisteredFragment(position) instanceof MyVouchersFragment) {
                new Handler(Looper.getMainLooper())
                        .postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ((MyVouchersFragment) pagerAdapter.getRegisteredFragment(position)).refresh();
                            }
                        }, 300);
            } else {
                L.e("Not calling refresh for position = " + position);
            }
        }
    }

    public final void refreshTickets() {
        // All future booked tickets are fetched again, but only the page now showing is refreshed.
        bookingPresenter.fetchTickets(BookingModel.TICKET_COUNT.ALL, "future", "Booked", false);
        if (pagerAdapter != null && pager != null) {
            refreshFragmentAt(pager.getCurrentItem());
        }
    }

    /**
     * Sets up the pager tabs and the upcoming trips list.
     */
    public final void setupAdapters() {
        // Page types are listed in pager order. By default they are 0 then 1. With vouchers
        // enabled for a signed-in user, type 2 comes first and the others shift to positions 1 and
        // 2. The titles follow the same order.
        int[] TYPES = new int[]{0, 1};
        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(R.string.booking_history_completed));
        titles.add(getString(R.string.booking_history_cancelled));

        if (MemCache.getFeatureConfig().isMyVouchersScreenEnabled() && AuthUtils.isUserSignedIn()) {
            TYPES = new int[]{2, 0, 1};
            titles.clear();
            titles.add(getString(R.string.my_vouchers_caps));
            titles.add(getString(R.string.booking_history_completed));
            titles.add(getString(R.string.booking_history_cancelled));
        }
        // Each call makes fresh adapters, replacing whatever the pager and list held. The fragment
        // is passed as both listeners.
        pagerAdapter = new SlideAdapter(getChildFragmentManager(), TYPES, titles, this, this);
        pager.setAdapter(pagerAdapter);
        bookingAdapter = new MyBookingAdapter(getContext(), this, this);
        upcomingTrips.setAdapter(bookingAdapter);
        upcomingTrips.setVisibility(View.VISIBLE);
        int itemSize = bookingAdapter != null ? bookingAdapter.getItemSize() : 0;
        ItemOffsetDecoration itemOffsetDecoration = new ItemOffsetDecoration((int) getResources().getDimension(R.dimen.card_space), itemSize);
        // A rebuild replaces the earlier card spacing instead of stacking another.
        if (upcomingTrips.getItemDecorationCount() > 0) {
            upcomingTrips.removeItemDecorationAt(0);
        }
        upcomingTrips.addItemDecoration(itemOffsetDecoration);
    }

    @Override
    public void updateOfflineTicketStatus(String mOrderID, String mStatus) {
        // Only the end states EXPIRED and CONFIRMED reload the upcoming list from local storage.
        // EXPIRED also refreshes the page at position 1.
        if (mStatus.equalsIgnoreCase("EXPIRED") || mStatus.equalsIgnoreCase("CONFIRMED")) {
            bookingAdapter.clearAllItems();
            bookingAdapter.addList(SnappyDbHelper.getSnappyDbHelper().getUpcomingTrips(getContext()));
            bookingAdapter.notifyDataSetChanged();
        }
        if (mStatus.equalsIgnoreCase("EXPIRED")) {
            refreshFragmentAt(1);
        }
    }

    public final void setupTabLayout() {
        // Tabs fill the bar's width, and this fragment handles tab selection.
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.addOnTabSelectedListener(this);

        // link the tabs to the pager
        tabLayout.setupWithViewPager(pager);
    }
}
