/*
 * Binds the booking-point selection screen's views into fields of BpDpSelectionActivity and wires
 * click handling on six of them. The constructor looks up each view by resource id in a source
 * view, checks its type and assigns it to a target field. For clickable views it also installs a
 * debouncing listener that calls a target method. The clickable views are kept in this object so
 * unbind can later clear the target's fields and detach every listener. unbind may run only once
 * per binding.
 */
package in.redbus.android.busBooking.bpdpSelection;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import in.redbus.android.LMBNudgeView;
import in.redbus.android.R;

public class BpDpSelectionActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to reject a second call.
   */
  private BpDpSelectionActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view; likewise for the other View
   * fields below.
   */
  private View boardingPointView;

  private View droppingPointView;

  private View nextView;

  private View backView;

  private View closeView;

  private View proceedView;

  @UiThread
  public BpDpSelectionActivity_ViewBinding(BpDpSelectionActivity target) {
    // With no explicit source, views are searched in the window's decor view, so the content
    // layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BpDpSelectionActivity_ViewBinding(final BpDpSelectionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming this description if the id is absent, so a
    // layout without the view crashes at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.layout_boarding_point, "field 'layoutBoardingPoint' and method 'setBoardingPointEnable'");
    // castView checks that the found view really is a LinearLayout before assigning it to the
    // field.
    target.layoutBoardingPoint = Utils.castView(view, R.id.layout_boarding_point, "field 'layoutBoardingPoint'", LinearLayout.class);
    boardingPointView = view;
    // The debouncing listener drops further clicks until the current one has been handled on the
    // main thread, so a double tap calls setBoardingPointEnable once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures the final target parameter, which is why unbind must
        // clear listeners to let go of the activity.
        target.setBoardingPointEnable();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_dropping_point, "field 'layoutDroppingPoint' and method 'setDroppingPointEnable'");
    target.layoutDroppingPoint = Utils.castView(view, R.id.layout_dropping_point, "field 'layoutDroppingPoint'", LinearLayout.class);
    droppingPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setDroppingPointEnable();
      }
    });
    // Views without a click handler use findRequiredViewAsType, which finds and type-checks in one
    // step and is not kept in a local field.
    target.layoutBpIndicator = Utils.findRequiredViewAsType(source, R.id.layout_bp_indicator, "field 'layoutBpIndicator'", LinearLayout.class);
    target.layoutDpIndicator = Utils.findRequiredViewAsType(source, R.id.layout_dp_indicator, "field 'layoutDpIndicator'", LinearLayout.class);
    target.layoutOnlyBpIndicator = Utils.findRequiredViewAsType(source, R.id.layout_only_dp_indicator, "field 'layoutOnlyBpIndicator'", LinearLayout.class);
    target.textBoardingTitle = Utils.findRequiredViewAsType(source, R.id.text_boarding_title, "field 'textBoardingTitle'", TextView.class);
    target.textBoardingPoint = Utils.findRequiredViewAsType(source, R.id.text_boarding_point, "field 'textBoardingPoint'", TextView.class);
    target.textDroppingTitle = Utils.findRequiredViewAsType(source, R.id.text_dropping_title, "field 'textDroppingTitle'", TextView.class);
    target.textDroppingPoint = Utils.findRequiredViewAsType(source, R.id.text_dropping_point, "field 'textDroppingPoint'", TextView.class);
    target.viewPagerBpDpPointsList = Utils.findRequiredViewAsType(source, R.id.view_pager_bp_dp_point, "field 'viewPagerBpDpPointsList'", ViewPager.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    // textNext's click handler calls skipDroppingPoint, not a method tied to its name.
    view = Utils.findRequiredView(source, R.id.text_next, "field 'textNext' and method 'skipDroppingPoint'");
    target.textNext = Utils.castView(view, R.id.text_next, "field 'textNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.skipDroppingPoint();
      }
    });
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'textTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'imgBackPressed'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageButton.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imgBackPressed();
      }
    });
    target.layoutBpDpHeader = Utils.findRequiredViewAsType(source, R.id.layout_bp_dp_header, "field 'layoutBpDpHeader'", LinearLayout.class);
    target.layoutOnlyBpHeader = Utils.findRequiredViewAsType(source, R.id.layout_only_bp_header, "field 'layoutOnlyBpHeader'", LinearLayout.class);
    target.textOnlyBoardingPoint = Utils.findRequiredViewAsType(source, R.id.text_only_boarding_point, "field 'textOnlyBoardingPoint'", TextView.class);
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.otg_banner, "field 'mConstraintLayout'", ConstraintLayout.class);
    target.text_otg_banner1 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'text_otg_banner1'", TextView.class);
    target.text_otg_banner2 = Utils.findRequiredViewAsType(source, R.id.textView7, "field 'text_otg_banner2'", TextView.class);
    // Click on imgClose calls detachOTG on the activity.
    view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'detachOTG'");
    target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.detachOTG();
      }
    });
    target.mConstraintLayoutImage = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'mConstraintLayoutImage'", ImageView.class);
    target.customAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'customAppBarLayout'", AppBarLayout.class);
    // proceedButton is cast as a Button, so the layout view must be a Button or a subclass of it.
    view = Utils.findRequiredView(source, R.id.proceed_button, "field 'proceedButton' and method 'onBpDpProceedClick'");
    target.proceedButton = Utils.castView(view, R.id.proceed_button, "field 'proceedButton'", Button.class);
    proceedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBpDpProceedClick();
      }
    });
    // The view under this id must be an LMBNudgeView, or the cast check fails.
    target.lmbNextBpContainer = Utils.findRequiredViewAsType(source, R.id.lmbNextBpContainer, "field 'lmbNextBpContainer'", LMBNudgeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BpDpSelectionActivity target = this.target;
    // Calling unbind twice fails fast instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding drops its reference even though the local copy is
    // still used below.
    this.target = null;

    // Nulling each bound field stops the activity from holding views after its layout is
    // discarded.
    target.layoutBoardingPoint = null;
    target.layoutDroppingPoint = null;
    target.layoutBpIndicator = null;
    target.layoutDpIndicator = null;
    target.layoutOnlyBpIndicator = null;
    target.textBoardingTitle = null;
    target.textBoardingPoint = null;
    target.textDroppingTitle = null;
    target.textDroppingPoint = null;
    target.viewPagerBpDpPointsList = null;
    target.toolBar = null;
    target.textNext = null;
    target.textTitle = null;
    target.imgBack = null;
    target.layoutBpDpHeader = null;
    target.layoutOnlyBpHeader = null;
    target.textOnlyBoardingPoint = null;
    target.mConstraintLayout = null;
    target.text_otg_banner1 = null;
    target.text_otg_banner2 = null;
    target.imgClose = null;
    target.mConstraintLayoutImage = null;
    target.customAppBarLayout = null;
    target.proceedButton = null;
    target.lmbNextBpContainer = null;

    // Each listener holds the activity through its captured target, so removing it breaks that
    // reference from the view side.
    boardingPointView.setOnClickListener(null);
    boardingPointView = null;
    droppingPointView.setOnClickListener(null);
    droppingPointView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    backView.setOnClickListener(null);
    backView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    proceedView.setOnClickListener(null);
    proceedView = null;
  }
}
