/*
 * Binds the fragment's view fields to views looked up by resource id in the given root view, and
 * routes clicks on the login view to the fragment's login method. The constructor fills every
 * field on the UI thread and keeps the fragment and the login view. unbind later nulls those same
 * fields and detaches the click listener. unbind works once only: it clears target first, so a
 * second call finds null and throws.
 */
package in.redbus.android.root.BottomNavigationFragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvevo.AdImageView;
import com.google.android.material.tabs.TabLayout;

import in.redbus.android.R;
import in.redbus.android.view.customscroll.ScrollableHeaderLayout;

public class BusHotelBookingFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields this binding fills; a null value marks the bindings as already
     * cleared.
     */
    public BusHotelBookingFragment target;

    /**
     * Kept only so unbind can remove the click listener set in the constructor.
     */
    public View loginView;

    @UiThread
    public BusHotelBookingFragment_ViewBinding(final BusHotelBookingFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view has another
        // type, and the quoted text names the field in that error.
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        target.pageIndicatorHolder = Utils.findRequiredViewAsType(source, R.id.page_indicator, "field 'pageIndicatorHolder'", LinearLayout.class);
        target.syncMsg = Utils.findRequiredViewAsType(source, R.id.sync_msg, "field 'syncMsg'", TextView.class);
        target.scrollDown = Utils.findRequiredViewAsType(source, R.id.scrolldown, "field 'scrollDown'", TextView.class);
        target.upcomingTrips = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'upcomingTrips'", RecyclerView.class);
        // Looked up as a plain View with no cast, so any view type under R.id.header is accepted.
        target.headerLayoutView = Utils.findRequiredView(source, R.id.header, "field 'headerLayoutView'");
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
        View view;
        // One lookup serves both the loginButton field and the click handler, which is why the
        // description names both.
        view = Utils.findRequiredView(source, R.id.login, "field 'loginButton' and method 'login'");
        target.loginButton = Utils.castView(view, R.id.login, "field 'loginButton'", Button.class);
        loginView = view;
        // DebouncingOnClickListener drops clicks that arrive right after one it has just handled,
        // so a fast double tap calls login once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.login();
            }
        });
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_view, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.scrollableHeaderLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'scrollableHeaderLayout'", ScrollableHeaderLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.homeToolbar, "field 'toolbar'", Toolbar.class);
        target.linearLayoutGarveVo = Utils.findRequiredViewAsType(source, R.id.linear_garvevo_container, "field 'linearLayoutGarveVo'", LinearLayout.class);
        target.garveVoView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'garveVoView'", AdImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BusHotelBookingFragment target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding stops referring to the fragment even while the
        // rest of unbind runs.
        this.target = null;

        target.pager = null;
        target.pageIndicatorHolder = null;
        target.syncMsg = null;
        target.scrollDown = null;
        target.upcomingTrips = null;
        target.headerLayoutView = null;
        target.tabLayout = null;
        target.loginButton = null;
        target.swipeRefreshLayout = null;
        target.scrollableHeaderLayout = null;
        target.progressBar = null;
        target.toolbar = null;
        target.linearLayoutGarveVo = null;
        target.garveVoView = null;

        // Removing the listener drops the anonymous listener's reference to the fragment it
        // captured.
        loginView.setOnClickListener(null);
        loginView = null;
    }
}
