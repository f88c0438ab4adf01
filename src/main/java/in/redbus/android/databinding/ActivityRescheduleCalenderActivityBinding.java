/*
 * Binds the reschedule-calendar screen layout to typed references for its eleven child views and
 * its ConstraintLayout root. A caller can inflate the layout, which passes the new root to bind,
 * or call bind on a view tree it already holds. bind resolves every id in a fixed order, and the
 * constructor only stores what it found. The finished object keeps final references and does no
 * further lookups, so it reflects the tree as it was when bound.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ActivityRescheduleCalenderActivityBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. Its type comes from the cast in bind, so the
   * layout's top element must be a ConstraintLayout.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout calender;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final TextView insuranceInfo;

  @NonNull
  public final TextView insuranceTitle;

  @NonNull
  public final TextView labelHeading;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView reschedulecharges;

  @NonNull
  public final TextView reshcduleErrorInfo;

  @NonNull
  public final Button schedule;

  @NonNull
  public final TextView textRescheduleMsg;

  @NonNull
  public final NestedScrollView viewcontent;

  /**
   * Stores each view exactly as given, without checks; only bind guarantees that every argument
   * was actually found in the layout.
   */
  public ActivityRescheduleCalenderActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout calender, @NonNull Button cancelBtn,
      @NonNull TextView insuranceInfo, @NonNull TextView insuranceTitle,
      @NonNull TextView labelHeading, @NonNull ProgressBar progress,
      @NonNull TextView reschedulecharges, @NonNull TextView reshcduleErrorInfo,
      @NonNull Button schedule, @NonNull TextView textRescheduleMsg,
      @NonNull NestedScrollView viewcontent) {
    this.rootView = rootView;
    this.calender = calender;
    this.cancelBtn = cancelBtn;
    this.insuranceInfo = insuranceInfo;
    this.insuranceTitle = insuranceTitle;
    this.labelHeading = labelHeading;
    this.progress = progress;
    this.reschedulecharges = reschedulecharges;
    this.reshcduleErrorInfo = reshcduleErrorInfo;
    this.schedule = schedule;
    this.textRescheduleMsg = textRescheduleMsg;
    this.viewcontent = viewcontent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRescheduleCalenderActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRescheduleCalenderActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand below lets a non-null parent supply layout params
    // during inflation, while attachment stays under this method's control.
    View root = inflater.inflate(R.layout.activity_reschedule_calender_activity, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRescheduleCalenderActivityBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each lookup breaks out of this block at the first view not found, leaving id set to that
    // view's id. When all eleven are found, the block returns, so the code after it runs only on
    // failure.
    missingId: {
      id = R.id.calender;
      FrameLayout calender = ViewBindings.findChildViewById(rootView, id);
      if (calender == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.insurance_info;
      TextView insuranceInfo = ViewBindings.findChildViewById(rootView, id);
      if (insuranceInfo == null) {
        break missingId;
      }

      id = R.id.insurance_title;
      TextView insuranceTitle = ViewBindings.findChildViewById(rootView, id);
      if (insuranceTitle == null) {
        break missingId;
      }

      id = R.id.label_heading;
      TextView labelHeading = ViewBindings.findChildViewById(rootView, id);
      if (labelHeading == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.reschedulecharges;
      TextView reschedulecharges = ViewBindings.findChildViewById(rootView, id);
      if (reschedulecharges == null) {
        break missingId;
      }

      id = R.id.reshcduleErrorInfo;
      TextView reshcduleErrorInfo = ViewBindings.findChildViewById(rootView, id);
      if (reshcduleErrorInfo == null) {
        break missingId;
      }

      id = R.id.schedule;
      Button schedule = ViewBindings.findChildViewById(rootView, id);
      if (schedule == null) {
        break missingId;
      }

      id = R.id.textRescheduleMsg;
      TextView textRescheduleMsg = ViewBindings.findChildViewById(rootView, id);
      if (textRescheduleMsg == null) {
        break missingId;
      }

      id = R.id.viewcontent;
      NestedScrollView viewcontent = ViewBindings.findChildViewById(rootView, id);
      if (viewcontent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child was found.
      return new ActivityRescheduleCalenderActivityBinding((ConstraintLayout) rootView, calender,
          cancelBtn, insuranceInfo, insuranceTitle, labelHeading, progress, reschedulecharges,
          reshcduleErrorInfo, schedule, textRescheduleMsg, viewcontent);
    }
    // Turns the numeric id into its resource name, for example the insurance_title entry if that
    // lookup failed, so the message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
