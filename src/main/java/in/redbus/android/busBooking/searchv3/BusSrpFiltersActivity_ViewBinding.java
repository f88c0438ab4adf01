/*
 * Binds the filter screen's views to fields of a BusSrpFiltersActivity and wires its apply and
 * clear buttons to onApplyClicked and onClearClicked. The constructor looks up each view by id
 * under a root view, casts it and stores it on the target. It keeps the two button views so their
 * listeners can be removed later. unbind undoes this once: it nulls every bound field and clears
 * both listeners, and a second call throws.
 */
package in.redbus.android.busBooking.searchv3;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.redbus.android.R;

public class BusSrpFiltersActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks it to detect a repeated call.
   */
  public BusSrpFiltersActivity target;

  /**
   * Held apart from target.applyButton because unbind nulls that field before it removes the
   * listener.
   */
  public View applyButtonView;

  public View clearButtonView;

  @UiThread
  public BusSrpFiltersActivity_ViewBinding(BusSrpFiltersActivity target) {
    // Searches the window's decor view, so the activity's content view must be set first or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusSrpFiltersActivity_ViewBinding(final BusSrpFiltersActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException quoting the field text if the id is absent
    // or the view has another type, so a layout missing any of these ids fails at bind time.
    target.mFiltersContainer = Utils.findRequiredViewAsType(source, R.id.scroll_filters_container, "field 'mFiltersContainer'", ScrollView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mParentLayout = Utils.findRequiredViewAsType(source, R.id.activity_bus_srp_filters_screen, "field 'mParentLayout'", RelativeLayout.class);
    target.mLayoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'mLayoutContainer'", LinearLayout.class);
    target.sortGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'sortGroup'", RadioGroup.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Fetched as a plain View first so the same object can be cast into the field, kept for unbind
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.applyButton, "field 'applyButton' and method 'onApplyClicked'");
    target.applyButton = Utils.castView(view, R.id.applyButton, "field 'applyButton'", Button.class);
    applyButtonView = view;
    // The debouncing listener ignores repeat clicks until the main thread has run its re-enable
    // step, so a quick double tap calls onApplyClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onApplyClicked();
      }
    });
    target.applyButtonProgress = Utils.findRequiredViewAsType(source, R.id.applyButtonProgress, "field 'applyButtonProgress'", ProgressBar.class);
    // The message names both the field and the method, so a missing clearButton id reports which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.clearButton, "field 'btnClear' and method 'onClearClicked'");
    target.btnClear = Utils.castView(view, R.id.clearButton, "field 'btnClear'", Button.class);
    clearButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClearClicked();
      }
    });
  }

  /**
   * Subclasses that override unbind must call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled first while the views are still released
    // through the local.
    BusSrpFiltersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFiltersContainer = null;
    target.mProgressBar = null;
    target.mParentLayout = null;
    target.mLayoutContainer = null;
    target.sortGroup = null;
    target.rootView = null;
    target.toolbar = null;
    target.applyButton = null;
    target.applyButtonProgress = null;
    target.btnClear = null;

    // The listeners are removed through the kept views because the target's button fields are
    // already null here. Each anonymous listener captures the target, so without this the buttons
    // would keep a reference to the activity.
    applyButtonView.setOnClickListener(null);
    applyButtonView = null;
    clearButtonView.setOnClickListener(null);
    clearButtonView = null;
  }
}
