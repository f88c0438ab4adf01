/*
 * Connects the views of a MyBookingFragment layout to the fragment's fields and its login action,
 * and releases them again. The constructor reads each view from the source view by resource id
 * into the target's fields, and it attaches a debounced click listener to the login view that
 * calls target.login(). unbind can succeed only once: it nulls every field the constructor filled,
 * detaches that click listener and marks the binding as cleared. Both the click handler and unbind
 * first check for an Evdezo patch that can replace their bodies.
 */
package in.redbus.android.root.BottomNavigationFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.redbus.android.R;
import in.redbus.android.view.customscroll.ScrollableHeaderLayout;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class MyBookingFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as the marker that the bindings
   * are cleared.
   */
  private MyBookingFragment target;

  /**
   * Kept so unbind can still remove the click listener after target.loginButton has been set to
   * null.
   */
  private View loginButtonView;

  @UiThread
  public MyBookingFragment_ViewBinding(final MyBookingFragment target, View source) {
    this.target = target;

    // Each lookup passes the view id and a description naming the field it fills.
    target.pager = Utils.a(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.pageIndicatorHolder = Utils.a(source, R.id.page_indicator, "field 'pageIndicatorHolder'", LinearLayout.class);
    target.syncMsg = Utils.a(source, R.id.sync_msg, "field 'syncMsg'", TextView.class);
    target.scrollDown = Utils.a(source, R.id.scrolldown, "field 'scrollDown'", TextView.class);
    target.upcomingTrips = Utils.a(source, R.id.recycler_view, "field 'upcomingTrips'", RecyclerView.class);
    target.headerLayoutView = Utils.a(source, R.id.header, "field 'headerLayoutView'");
    target.tabLayout = Utils.a(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    View view;
    // The login view is looked up once and serves both as the loginButton field and as the click
    // source, so its description names both the field and the method.
    view = Utils.a(source, R.id.login, "field 'loginButton' and method 'login'");
    target.loginButton = Utils.b(view, R.id.login, "field 'loginButton'", Button.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View p0) {
      // A Evdezo patch, when present, replaces this method's body
      Patch patch = EvdezoCrashReporter.getPatch(getClass(), "doClick", View.class);
      if (patch != null && !patch.callSuper()) {
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
          .setClassOfMethod(patch.getClassForPatch())
          .setMethod(patch.getMethodForPatch())
          .setTarget(this)
          .setArguments(new Object[]{p0})
          .toPatchJoinPoint()); 
          return;
      }
        // target is the constructor's final parameter, not this.target, so it is not affected when
        // unbind sets this.target to null.
        target.login();
      }
    });
    target.swipeRefreshLayout = Utils.a(source, R.id.swipe_view, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.scrollableHeaderLayout = Utils.a(source, R.id.layout, "field 'scrollableHeaderLayout'", ScrollableHeaderLayout.class);
    target.progressBar = Utils.a(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.toolbar = Utils.a(source, R.id.homeToolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
      Patch patch = EvdezoCrashReporter.getPatch(MyBookingFragment_ViewBinding.class, "unbind", null);
      if (patch != null && !patch.callSuper()) {
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
          .setClassOfMethod(patch.getClassForPatch())
          .setMethod(patch.getMethodForPatch())
          .setTarget(this)
          .setArguments(new Object[]{})
          .toPatchJoinPoint()); 
          return;
      }
    MyBookingFragment target = this.target;
    // A second call finds target null and throws, so the field clearing below runs at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Removing the listener drops the anonymous handler, which holds a reference to the fragment.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
  }
}
