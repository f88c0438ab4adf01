/*
 * Shows the signed-in or locally cached user's upcoming bookings as a horizontal card list with
 * dot indicators, above a two-page pager of completed and cancelled history, all under a header
 * that can be dragged out of view. A ticket list presenter fetches bookings and calls back into
 * getList, while an order details presenter checks pending orders and answers through showStatus
 * or updateOfflineTicketStatus. Adapters and tabs are built only once the user is signed in or has
 * local bookings, so many methods first check bookingAdapter or slideAdapter for null. Header
 * drags come back from headerHelper as onMove and onMoveEnded, which shift header and pager
 * together by headerHeight. updateListVisibility changes headerHeight when cards appear or run
 * out.
 */
package in.redbus.android.root.BottomNavigationFragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.redbus.android.R;
import in.redbus.android.busBooking.rebook.RebookActivity;
import in.redbus.android.data.objects.BookingDataStore;
import com.lorralin.core.entities.common.mytrips.JourneyFeatureData;
import in.redbus.android.data.objects.mytrips.ticketDetails.MyBooking;
import in.redbus.android.data.objects.mytrips.ticketDetails.PendingBooking;
import in.redbus.android.data.objects.orderdetails.OrderDetails;
import in.redbus.android.events.BusEvents;
import in.redbus.android.login.LoginAsDialog;
import in.redbus.android.mvp.interfaces.OrderDetailsInterface;
import in.redbus.android.mvp.interfaces.TicketListInterface;
import in.redbus.android.mvp.presenter.BookingHistoryPresenterImpl;
import in.redbus.android.mvp.presenter.OrderDetailsPresenter;
import in.redbus.android.myBookings.BookingHistoryFragment;
import in.redbus.android.myBookings.RebookListener;
import in.redbus.android.myBookings.adapter.MyBookingAdapter;
import in.redbus.android.myBookings.busBooking.UpcomingActivity;
import in.redbus.android.myBookings.model.BookingModel;
import com.lorralin.core.utils.data.MemCache;
import in.redbus.android.persistance.SnappyDbHelper;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.BookingHistoryScreen.ItemOffsetDecoration;
import in.redbus.android.util.BookingHistoryScreen.OnScrollChangeListner;
import in.redbus.android.util.BookingHistoryScreen.OnScrollListner;
import in.redbus.android.util.BookingHistoryScreen.RecyclerItemClickListener;
import in.redbus.android.util.BookingHistoryScreen.SlideAdapter;
import in.redbus.android.util.L;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.util.Utils;
import in.redbus.android.view.RbSnackbar;
import in.redbus.android.view.customscroll.ScrollableFragmentListener;
import in.redbus.android.view.customscroll.ScrollableHeaderLayout;
import in.redbus.android.view.customscroll.ScrollableListener;
import in.redbus.android.view.customscroll.ViewPagerHeaderHelper;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view for both presenters and as the listener for tabs, pager pages,
 * pull-to-refresh and header touches. It is also the ScrollableFragmentListener that each history
 * page registers with through onFragmentAttached.
 */
@EvdezoInclude
public class MyBookingFragment extends Fragment implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener,
        SwipeRefreshLayout.OnRefreshListener, OrderDetailsInterface.OrderDetailsView, TicketListInterface.BookingHistoryScreenView, RebookListener,
        FragmentName, OnScrollChangeListner, RecyclerItemClickListener, ScrollableFragmentListener,
        ScrollableHeaderLayout.TouchEventListener, ViewPagerHeaderHelper.OnViewPagerTouchListener {
    /**
     * Screen types equal pager position + 1: page 0 is completed (1) and page 1 is cancelled (2).
     * loadNextPage and onPageSelected depend on this mapping.
     */
    public static final int CANCELLED_SCREEN_TYPE = 2;
    public static final int COMPLETED_SCREEN_TYPE = 1;
    /**
     * Caps the upcoming cards and dots at 7, and is also the card count at which onResume scrolls
     * the list back to its start.
     */
    public static final int horizontalListLimit = 7;
    @BindView
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView
    Toolbar toolbar;
    @BindView
    TabLayout tabLayout;
    @BindView
    ViewPager pager;
    @BindView
    RecyclerView upcomingTrips;
    @BindView
    TextView syncMsg;
    @BindView
    TextView scrollDown;
    @BindView
    View headerLayoutView;
    @BindView
    Button loginButton;
    @BindView
    ProgressBar progressBar;
    @BindView
    ScrollableHeaderLayout scrollableHeaderLayout;
    @BindView
    LinearLayout pageIndicatorHolder;
    /**
     * Matched in onActivityResult to tell the login dialog's result apart from other results.
     */
    private final int loginRequestCode = 1001;
    private SlideAdapter slideAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Last list position stored by the scroll listener through setPreLast; scrollToTopIfNeeded
     * resets it to 0 when it jumps to the first card.
     */
    private int preLast;
    private MyBookingAdapter bookingAdapter;
    /**
     * Pixels the header can slide. It starts at the label-only size and updateListVisibility
     * switches it to the taller size once cards exist, so drag limits and pager offset follow the
     * list state.
     */
    private int headerHeight;
    /**
     * Minimum finger travel that onMoveEnded treats as a deliberate drag up or down.
     */
    private int touchSlop;
    private ViewPagerHeaderHelper headerHelper;
    /**
     * Page listeners keyed by pager position, added in onFragmentAttached and removed in
     * onFragmentDetached; isViewBeingDragged looks up the current page here.
     */
    private final SparseArrayCompat<ScrollableListener> scrollableListeners = new SparseArrayCompat<>();
    private final Interpolator animationInterpolator = new DecelerateInterpolator();
    private TicketListInterface.Presenter ticketListPresenter;
    private OrderDetailsInterface.OrderDetailsPresenter orderDetailsPresenter;
    private ProgressDialog progressDialog;
    /**
     * Index of the dot that currently has the tint, so setIndicator can clear it before tinting
     * the next one.
     */
    private int currentIndicator = 0;

    public MyBookingFragment() {
        // Required empty public constructor
    }

    /**
     * Retained across configuration changes and created without arguments, so onActivityCreated
     * uses the delayed first load.
     */
    public static MyBookingFragment getInstance() {
        MyBookingFragment fragment = new MyBookingFragment();
        fragment.setRetainInstance(true);
        return fragment;
    }

    /**
     * The isActivityLaunch argument makes onActivityCreated fetch the first bookings at once
     * instead of after a delay.
     */
    public static MyBookingFragment getActivityInstance() {
        MyBookingFragment fragment = new MyBookingFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isActivityLaunch", true);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // Starts with the label-only header height; updateListVisibility may replace it once
        // bookings arrive.
        headerHeight = getResources().getDimensionPixelSize(R.dimen.viewpager_header_lable);
        headerHelper = new ViewPagerHeaderHelper(getContext(), this);
        ticketListPresenter = new BookingHistoryPresenterImpl(this, 0);
        orderDetailsPresenter = new OrderDetailsPresenter(MyBookingFragment.this);

    }

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.new_mytrips, container, false);
            ButterKnife.bind(this, view);
            return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps one neighbouring history page alive beside the visible one.
        pager.setOffscreenPageLimit(1);
        pager.addOnPageChangeListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        scrollableHeaderLayout.setTouchEventListener(this);
        // The layout manager must exist before the scroll listener at the end, which is built
        // around it.
        initLayoutManager();
        // Adapters have to be in place before the fetch below, because getList drops results while
        // bookingAdapter is null.
        loadTicketsIfSynced();
        if(getArguments() != null && getArguments().containsKey("isActivityLaunch"))
            fetchBookings(BookingModel.TICKET_COUNT.FIRST_TWENTY, false);
        else
            loadFirstTickets();
        updateLoginViews();
        upcomingTrips.addOnScrollListener(new OnScrollListner(linearLayoutManager, this));
    }

    private void loadFirstTickets() {
        // The Handler binds to the current thread's looper, which is the main thread here, so the
        // fetch runs 300 ms later on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                fetchBookings(BookingModel.TICKET_COUNT.FIRST_TWENTY, false);
            }
        }, 300);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the shared booking type to NORMAL every time this screen comes back.
        BookingDataStore.getInstance().setBookingType(BookingDataStore.BookingType.NORMAL);
        // Scrolling first, then the first-sync check, then a reload after cancellation, so a fresh
        // sync can rebuild adapters before cached tickets are reloaded into them.
        scrollToTopIfNeeded();
        checkInitialSync();
        refreshAfterCancellation();
    }

    @Override
    public void onStart() {
        super.onStart();
        BusEvents.sendScreenStartEvent(MyBookingFragment.this.getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Position 0 shows the completed tab's last sync time and position 1 the cancelled tab's.
        // Without a sync time the tab's empty-trips text is shown instead; a signed-out user's
        // message is left unchanged.
        if (AuthUtils.isUserSignedIn() && position == 0) {
            if (BookingModel.getLastSyncedTime(COMPLETED_SCREEN_TYPE) != null) {
                syncMsg.setText(BookingModel.getLastSyncedTime(COMPLETED_SCREEN_TYPE));
            }
            else {
                syncMsg.setText(getResources().getString(R.string.zero_trips_desc, "completed"));
            }
        }
        else if (AuthUtils.isUserSignedIn() && position == 1) {
            if (BookingModel.getLastSyncedTime(CANCELLED_SCREEN_TYPE) != null ) {
                syncMsg.setText(BookingModel.getLastSyncedTime(CANCELLED_SCREEN_TYPE));
            }
            else {
                syncMsg.setText(getResources().getString(R.string.zero_trips_desc, "cancelled"));
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onRefresh() {
        // The spinner stays until the presenter calls hideRefresh.
        swipeRefreshLayout.setRefreshing(true);
        refreshAllBookings();
    }

    @Override
    public boolean onLayoutInterceptTouchEvent(MotionEvent event) {
        // Uses the current headerHeight, which depends on whether the card list is shown.
        return headerHelper.onLayoutInterceptTouchEvent(event, headerHeight);
    }

    @Override
    public boolean onLayoutTouchEvent(MotionEvent event) {
        return headerHelper.onLayoutTouchEvent(event);
    }

    @Override
    public void initiateRebookFlow(String id) {
        ticketListPresenter.fetchRebookDetails(id);
    }

    @Override
    public void onRecyclerItemClick(int position) {
        // Tapping a card or dot scrolls the list to that position and moves the highlighted dot
        // with it.
        if (upcomingTrips != null) {
            upcomingTrips.scrollToPosition(position);
            setIndicator(position);
        }
    }

    @Override
    public void onStatusItemClick(int position) {
        // Only bookings whose status is exactly "PENDING" trigger an order lookup here, with true
        // as the flag; checkOfflineBookingStatus uses false for the same call.
        if(bookingAdapter.getBookings().get(position).getStatus().equals("PENDING")) {
            String orderId = ((PendingBooking) bookingAdapter.getBookings().get(position)).getOrderID();
            orderDetailsPresenter.fetchOrderDetails(orderId, true);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public boolean isViewBeingDragged(MotionEvent event) {
        // Checked only after adapters exist; the listener that the current page registered through
        // onFragmentAttached decides.
        if (pager != null && bookingAdapter != null) {
            return scrollableListeners.e(pager.getCurrentItem()).a(event);
        }
        return false;
    }

    @Override
    public void onMoveStarted(float y) {

    }

    @Override
    public void onMove(float deltaX, float deltaY) {
        // Example with headerHeight 120: translation -30 plus deltaY -50 gives -80, which lies
        // between 0 and -120, so the else branch passes -80 for the header and 40 for the pager. A
        // deltaY of +40 gives 10 instead, which is at least 0, so the header snaps fully open.
        float currentTranslation = ViewCompat.getTranslationY(headerLayoutView);
        float newTranslation = currentTranslation + deltaY;

        if (newTranslation >= 0) {
            showHeader(0);
            // Pull-to-refresh is enabled only while the header is fully open, so a downward drag
            // on a collapsed header moves the header instead of starting a refresh.
            swipeRefreshLayout.setEnabled(true);

        } else if (newTranslation <= -headerHeight) {
            hideHeader(0);
            swipeRefreshLayout.setEnabled(false);
        } else {
            ViewCompat.animate(headerLayoutView).b(newTranslation).a(0).c();
            ViewCompat.animate(pager).b(newTranslation + headerHeight).a(0).c();
            swipeRefreshLayout.setEnabled(false);
        }
    }

    @Override
    public void onMoveEnded(boolean hasReachedVelocity, float velocityY) {
        float currentTranslation = ViewCompat.getTranslationY(headerLayoutView);
        // A header that is already fully open or fully closed has nothing to snap.
        if (currentTranslation == 0 || currentTranslation == -headerHeight) {
            return;
        }
        // Snap the header open or closed depending on drag direction, or on how far it is pulled
        if (headerHelper.getLastMotionY() - headerHelper.getInitialMotionY() > touchSlop) {
            showHeader(computeAnimationDuration(true, currentTranslation, hasReachedVelocity, velocityY));
            swipeRefreshLayout.setEnabled(true);
        } else if (headerHelper.getLastMotionY() - headerHelper.getInitialMotionY() < -touchSlop) {
            hideHeader(computeAnimationDuration(false, currentTranslation, hasReachedVelocity, velocityY));

        } else if (currentTranslation > -headerHeight / 2.0f) {
            showHeader(computeAnimationDuration(true, currentTranslation, hasReachedVelocity, velocityY));

        } else {
            hideHeader(computeAnimationDuration(false, currentTranslation, hasReachedVelocity, velocityY));
        }
    }

    @Override
    public void setIndicator(int pos) {
        // A position of -1 leaves the dots as they are. Otherwise the old dot's filter is cleared
        // and the new dot is tinted opaque black.
        if (pos != -1 && pageIndicatorHolder.getChildCount() > 0) {
            if (((ImageView) pageIndicatorHolder.getChildAt(currentIndicator)) != null)
                ((ImageView) pageIndicatorHolder.getChildAt(currentIndicator)).clearColorFilter();

            ((ImageView) pageIndicatorHolder.getChildAt(pos)).setColorFilter(0xFF000000);
            currentIndicator = pos;
        }
    }

    @Override
    public void setPreLast(int pos) {
        preLast = pos;
    }

    @Override
    public int getPreLast() {
        return preLast;
    }

    @Override
    public void showSnackMessage(String message) {
        RbSnackbar.show(pager, message, 0);
    }

    @Override
    public void showSnackMessage(int resourceId) {
        RbSnackbar.show(pager, getString(resourceId), 0);
    }

    @Override
    public void hideSnackMessage() {
        RbSnackbar.dismiss();
    }

    @Override
    public void stopInteraction(boolean stop) {

    }

    @Override
    public void showBookingLayout() {

    }

    @Override
    public void hideBookingLayout() {

    }

    @Override
    public void showBookingErrorText(String message) {
        syncMsg.setVisibility(View.VISIBLE);
        syncMsg.setText(message);
    }

    @Override
    public void hideRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showLoadMore() {

    }

    @Override
    public void hideLoadMore() {

    }

    @Override
    public void clearList() {
        if (bookingAdapter != null)
            bookingAdapter.clearBookings();
    }

    @Override
    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
        // The progress bar and the refresh layout swap places; hideProgressBar reverses this.
        swipeRefreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideProgressBar() {
        if (ticketListPresenter != null) {
            // Hiding the progress bar also cancels the presenter's outstanding request.
            ticketListPresenter.cancelRequest();
        }
        progressBar.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void notifyDataChanged() {

    }

    @Override
    public boolean isFragmnetAdded() {
        return false;
    }

    @Override
    public void addTicket(MyBooking myBooking) {

    }

    @Override
    public void getList(List<MyBooking> myBookingList) {
        // Results are dropped if the fragment is detached or adapters were never built. Cards come
        // from the presenter's upcoming list capped at 7, and the list passed in only sizes the
        // dots.
        if (isAdded() && bookingAdapter != null) {
            bookingAdapter.addBookings(ticketListPresenter.getUpcomingBookings(horizontalListLimit));
            bookingAdapter.notifyDataSetChanged();

            if(bookingAdapter.getItemCount() > 1) {
                // Example: 10 bookings passed in give 7 dots; 3 cards with 3 bookings give 3 dots;
                // with a single card this block is skipped.
                int indicatorCount = myBookingList.size() > horizontalListLimit ? horizontalListLimit : bookingAdapter.getItemCount();
                // The dots are rebuilt from scratch so that repeated results do not pile up extra
                // dots.
                pageIndicatorHolder.removeAllViews();
                addPageIndicators(indicatorCount);
                setIndicator(0);
            }
            // Card count has just changed, so header height and list visibility are recomputed.
            updateListVisibility();
        }
    }

    @Override
    public void startRebookFlow(JourneyFeatureData mJourneyDetails) {
        Intent intent = new Intent(getActivity(), RebookActivity.class);
        intent.putExtra("JourneyDetails", mJourneyDetails);
        intent.putExtra("BusinessUnit", 1);
        startActivity(intent);
    }

    @Override
    public void showOrderFetchingProgress() {
        // One dialog is created on first use and reused by later lookups;
        // hideOrderFetchingProgress only hides it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage(getString(R.string.fetching_Status));

            if (!progressDialog.isShowing())
                progressDialog.show();
        } else if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideOrderFetchingProgress() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.hide();
    }

    @Override
    public void showStatus(OrderDetails orderDetails, int cancelled, int message) {
        // The cancelled argument is a string resource id whose text follows "Booking " in the
        // toast, after which all bookings are fetched again.
        Toast.makeText(getContext(), "Booking " + getString(cancelled), Toast.LENGTH_SHORT).show();
        refreshAllBookings();
    }

    @Override
    public void updateOfflineTicketStatus(final String orderId, String orderStatus) {
        // Expired and confirmed orders both reload the cached upcoming tickets; an expired one
        // also refreshes history page 1, the cancelled tab.
        if (orderStatus.equalsIgnoreCase("EXPIRED") || orderStatus.equalsIgnoreCase("CONFIRMED")) {
            reloadCachedTickets();
        }
        if (orderStatus.equalsIgnoreCase("EXPIRED")) {
            loadNextPage(1);
        }
    }

    /**
     * Gathers the pending bookings among the first 7 upcoming ones and asks for order details for
     * each one still marked PENDING, case ignored. The presenter reports back through this view's
     * callbacks.
     */
    public void checkOfflineBookingStatus() {
        L.d("Checking Offline Status");
        List<MyBooking> list = ticketListPresenter.getUpcomingBookings(horizontalListLimit);
        List<MyBooking> pendingList = new ArrayList<>();
        for (MyBooking booking : list) {
            if (booking instanceof PendingBooking) {
                L.d("Adding to pending");
                pendingList.add(booking);
            }
        }
        for (MyBooking booking : pendingList) {
            if (booking instanceof PendingBooking) {
                if (booking.getStatus().equalsIgnoreCase("PENDING")) {
                    L.d("Fetching order details for " + ((PendingBooking) booking).getOrderID());
                    orderDetailsPresenter.fetchOrderDetails(((PendingBooking) booking).getOrderID(), false);
                }
            }
        }
    }

    @Override
    public void openInEnlargeView() {
        Intent upcomingIntent = new Intent(getActivity(), UpcomingActivity.class);
        startActivity(upcomingIntent);
    }

    @Override
    public void onFragmentAttached(ScrollableListener listener, int position) {
        // Each history page registers under its pager position so isViewBeingDragged can find the
        // visible page.
        scrollableListeners.b(position, listener);
    }

    @Override
    public void onFragmentDetached(ScrollableListener listener, int position) {
        scrollableListeners.c(position);
    }

    @OnClick
    public void login() {
        startActivityForResult(new Intent(getActivity(), LoginAsDialog.class), loginRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful login result from the dialog is handled.
        if (requestCode == loginRequestCode && resultCode == Activity.RESULT_OK) {
            // Without cached tickets, a signed-out user had no adapters or tabs built in
            // onActivityCreated, so they are built now before the fetches.
            if (!BookingModel.isUserTicketCached()) {
                setupAdapters();
                setupTabs();
            }
            // Login state changed, so the button and hint text are switched, then upcoming and
            // history bookings are requested.
            updateLoginViews();
            refreshAllBookings();
            fetchBookings(BookingModel.TICKET_COUNT.FIRST_TWENTY, false);
        }
    }

    private void showHeader(long delay) {
        ViewCompat.animate(headerLayoutView).b(0).a(delay).setInterpolator(animationInterpolator).c();
        ViewCompat.animate(pager).b((float) headerHeight).a(delay).setInterpolator(animationInterpolator).c();
        // Tells headerHelper the header is open so its touch handling matches what is shown;
        // hideHeader sets the opposite.
        headerHelper.setHeaderExpanded(true);
    }

    private void hideHeader(long delay) {
        ViewCompat.animate(headerLayoutView).b(-headerHeight).a(delay).setInterpolator(animationInterpolator).c();
        ViewCompat.animate(pager).b(0).a(delay).setInterpolator(animationInterpolator).c();
        headerHelper.setHeaderExpanded(false);
    }

    /**
     * Returns the header snap time in ms, never above 300. With a fling, the time is the remaining
     * distance over the fling speed, stretched by 1.5. Example: headerHeight 120, translation -40,
     * showing: 40 px left at 800 px/s (0.8 px/ms) gives 50 ms * 1.5 = 75 ms. A zero velocity
     * divides to infinity, casts to Long.MAX_VALUE and is capped to 300.
     */
    private long computeAnimationDuration(boolean showHeader, float currentTranslationY, boolean hasReachedVelocity, float velocityY) {
        long duration;
        if (hasReachedVelocity) {
            // When hiding, the distance left is headerHeight minus the current offset: height 120
            // at -40 leaves 80 px.
            float distanceToCover = showHeader ? Math.abs(currentTranslationY) : Math.abs(headerHeight) - Math.abs(currentTranslationY);
            duration = (long) (distanceToCover / (Math.abs(velocityY) / 1000f) * 1.5f);
            if (duration > 300) {
                duration = 300;
            }
        } else {
            duration = 300L;
        }
        return duration;
    }

    /**
     * Each call replaces the earlier card spacing decoration, so a rebuild does not stack another.
     */
    private void addCardSpacing(int count) {
        if (upcomingTrips.getItemDecorationCount() > 0) {
            upcomingTrips.removeItemDecorationAt(0);
        }
        // The card count is passed to the spacing decoration along with the card_space dimension.
        RecyclerView.ItemDecoration itemDecoration = new ItemOffsetDecoration((int) getResources().getDimension(R.dimen.card_space),
                count);
        upcomingTrips.addItemDecoration(itemDecoration);
    }

    private void initLayoutManager() {
        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,
                false);
        upcomingTrips.setLayoutManager(linearLayoutManager);
    }

    /**
     * Signed-in users and signed-out users with synced or cached tickets get the same setup;
     * anyone else sees no list or tabs until login.
     */
    private void loadTicketsIfSynced() {
        if (AuthUtils.isUserSignedIn()) {
            setupAdapters();
            setupTabs();
        }
        else if (hasLocalBookings()) {
            setupAdapters();
            setupTabs();
        }
    }

    private boolean hasLocalBookings() {
        // Local bookings count only for a signed-out user who either synced before or has cached
        // tickets.
        if (!AuthUtils.isUserSignedIn() && (BookingModel.isUserAlreadySynced() || BookingModel.isUserTicketCached())) {
            return true;
        }
        return false;
    }

    private void setupAdapters() {
        // Two pages, titled in the order completed then cancelled, which matches screen types 1
        // and 2.
        slideAdapter = new SlideAdapter(getChildFragmentManager(), 2, getTabTitles(), this, this);
        pager.setAdapter(slideAdapter);
        bookingAdapter = new MyBookingAdapter(getContext(), this, this);
        upcomingTrips.setAdapter(bookingAdapter);
        upcomingTrips.setVisibility(View.VISIBLE);
        addCardSpacing(getAdapterItemCount());
    }

    private void setupTabs() {
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.addOnTabSelectedListener(this);
        // setupWithViewPager takes tab labels from the pager adapter, so the titles from
        // getTabTitles appear on the tabs.
        tabLayout.setupWithViewPager(pager);
    }

    private ArrayList<String> getTabTitles() {
        ArrayList<String> tabs = new ArrayList<>();
        tabs.add(getString(R.string.booking_history_completed));
        tabs.add(getString(R.string.booking_history_cancelled));
        return tabs;
    }

    private void fetchBookings(BookingModel.TICKET_COUNT TICKET_COUNT, boolean syncRequired) {
        // Always asks for future "Booked" bookings; only the count and the sync flag vary between
        // callers.
        ticketListPresenter.fetchBookings(TICKET_COUNT, "future", "Booked", syncRequired);
    }

    private void updateLoginViews() {
        // When the app config turns login off, both the login button and the hint are hidden,
        // whatever the sign-in state.
        if (!MemCache.getAppConfig().isLoginEnabled()) {
            loginButton.setVisibility(View.GONE);
            scrollDown.setVisibility(View.GONE);
            return;
        }
        if (AuthUtils.isUserSignedIn()) {
            loginButton.setVisibility(View.GONE);
            scrollDown.setText(getResources().getString(R.string.scroll_hint));
        } else {
            loginButton.setVisibility(View.VISIBLE);
            scrollDown.setText(getResources().getString(R.string.login_booking));
        }
    }

    private void scrollToTopIfNeeded() {
        // Only a list filled to the 7-card cap is scrolled back to its first card.
        if (getAdapterItemCount() >= horizontalListLimit && upcomingTrips != null) {
            upcomingTrips.scrollToPosition(0);
            preLast = 0;
        }
    }

    private int getAdapterItemCount() {
        if (null != bookingAdapter)
            return bookingAdapter.getBookingCount();
        return 0;
    }

    private void checkInitialSync() {
        // A signed-in user with no positive completed-tab sync time has never synced, so adapters
        // and tabs are rebuilt and every upcoming booking is fetched.
        if (BookingModel.getSyncTime(1) <= 0 && AuthUtils.isUserSignedIn()) {
            updateLoginViews();
            setupAdapters();
            setupTabs();
            fetchBookings(BookingModel.TICKET_COUNT.ALL, false);
        }
    }

    private void refreshAfterCancellation() {
        // The stored flag is cleared after the reload, so each cancellation triggers only one
        // reload on resume.
        if (SharedPreferenceManager.getTicketCancelledState() && bookingAdapter != null) {
            reloadCachedTickets();
            updateListVisibility();
            SharedPreferenceManager.setTicketCancelledState(false);
        }
    }

    private void reloadCachedTickets() {
        // Replaces the adapter contents with the upcoming tickets held in the local store instead
        // of waiting for the network.
        bookingAdapter.clearBookings();
        bookingAdapter.addBookings(SnappyDbHelper.getInstance().getUpcomingTickets(getContext()));
        bookingAdapter.notifyDataSetChanged();
    }

    private void updateListVisibility() {
        // With cards the header uses the taller height. Without them it uses the label height, the
        // card list is hidden, and the pager is moved down to sit below the label.
        if (bookingAdapter != null && bookingAdapter.getItemCount() > 0) {
            headerHeight = getResources().getDimensionPixelSize(R.dimen.viewpager_header_height);
            upcomingTrips.setVisibility(View.VISIBLE);
        } else {
            headerHeight = getResources().getDimensionPixelSize(R.dimen.viewpager_header_lable);
            upcomingTrips.setVisibility(View.GONE);
            ViewCompat.setTranslationY(pager, headerHeight);
        }
    }

    private void refreshAllBookings() {
        // Fetches all upcoming bookings and then the visible history page, if the pager adapter
        // exists.
        fetchBookings(BookingModel.TICKET_COUNT.ALL, false);
        if (slideAdapter != null && pager != null) {
            loadNextPage(pager.getCurrentItem());
        }
    }

    private void loadNextPage(final int position) {
        // Runs only when the page at that position is a BookingHistoryFragment; after the 300 ms
        // delay the page is looked up again on the main thread.
        if (slideAdapter != null && slideAdapter.getFragment(position) instanceof BookingHistoryFragment) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Page position + 1 is the screen type (completed or cancelled)
                    ((BookingHistoryFragment) slideAdapter.getFragment(position)).refreshBookings(position + 1);
                }
            }, 300);
        }
    }

    private void addPageIndicators(int size) {
        // Every dot is 8 dp square with a 4 dp right margin, and all dots share one LayoutParams
        // object.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Utils.dpToPx(8, getContext()), Utils.dpToPx(8, getContext()));
        layoutParams.rightMargin = Utils.dpToPx(4, getContext());

        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setLayoutParams(layoutParams);
            imageView.setPadding(2, 2, 2, 2);
            imageView.setImageResource(R.drawable.shape_circle_page_indicator);
            pageIndicatorHolder.addView(imageView);
        }
    }

    @Override
    public String getTranscationName() {
        // Returns the fixed name "MyBooking" for the FragmentName interface.
        return "MyBooking";
    }
}
