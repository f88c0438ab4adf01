/*
 * Binds pass_infunnel_info_new, with eight children found by id under a LinearLayout root. Both
 * inflate overloads end in bind, so a binding made that way exists only once every child is
 * resolved; the single-argument inflate passes no parent. Fields and constructor are public, so
 * code can also build an instance from views it already holds, without the lookups.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

/**
 * Holds the views of pass_infunnel_info_new (the bus pass offer card on the customer-info screen:
 * the default offer view and the chosen-pass view with its change and modify buttons). bind()
 * requires the layout's root to be a LinearLayout.
 */
public final class PassInfunnelInfoNewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView totalSavingTxt;

  /**
   * defaultViewBp and modifyViewBp are held only as View, so callers get the View API, such as
   * visibility, and no widget-specific methods without a cast.
   */
  @NonNull
  public final View defaultViewBp;

  @NonNull
  public final View modifyViewBp;

  @NonNull
  public final TextView ridesDaysTxt;

  /**
   * bpChangeBtn and bpModifyBtn are typed as TextView, so the layout must give them a TextView or
   * a subclass. A view of another type at that id makes bind fail with a ClassCastException at the
   * assignment, not with the missing-view error.
   */
  @NonNull
  public final TextView bpChangeBtn;

  @NonNull
  public final TextView bpModifyBtn;

  @NonNull
  public final TextView busPassDefaultTitleText;

  @NonNull
  public final TextView busPassSubTitle;

  public PassInfunnelInfoNewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView totalSavingTxt,
      @NonNull View defaultViewBp,
      @NonNull View modifyViewBp,
      @NonNull TextView ridesDaysTxt,
      @NonNull TextView bpChangeBtn,
      @NonNull TextView bpModifyBtn,
      @NonNull TextView busPassDefaultTitleText,
      @NonNull TextView busPassSubTitle) {
    this.rootView = rootView;
    this.totalSavingTxt = totalSavingTxt;
    this.defaultViewBp = defaultViewBp;
    this.modifyViewBp = modifyViewBp;
    this.ridesDaysTxt = ridesDaysTxt;
    this.bpChangeBtn = bpChangeBtn;
    this.bpModifyBtn = bpModifyBtn;
    this.busPassDefaultTitleText = busPassDefaultTitleText;
    this.busPassSubTitle = busPassSubTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassInfunnelInfoNewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params from a container, and false keeps it
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassInfunnelInfoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens only through the addView that follows,
    // after the inflater has used parent for layout params.
    View root = inflater.inflate(R.layout.pass_infunnel_info_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the children in field order; the first one missing aborts, and the exception names
   * it.
   */
  @NonNull
  public static PassInfunnelInfoNewBinding bind(@NonNull View rootView) {
    // Example: if the layout lacks busPassDefaultTitleText, the first six lookups succeed, id ends
    // at R.id.busPassDefaultTitleText, the block is left, and busPassSubTitle is never searched.
    int id;
    missingId: {
      id = R.id.totalSavingTxt;
      TextView totalSavingTxt = ViewBindings.findChildViewById(rootView, id);
      if (totalSavingTxt == null) {
        break missingId;
      }

      id = R.id.defaultViewBp;
      View defaultViewBp = ViewBindings.findChildViewById(rootView, id);
      if (defaultViewBp == null) {
        break missingId;
      }

      id = R.id.modifyViewBp;
      View modifyViewBp = ViewBindings.findChildViewById(rootView, id);
      if (modifyViewBp == null) {
        break missingId;
      }

      id = R.id.ridesDaysTxt;
      TextView ridesDaysTxt = ViewBindings.findChildViewById(rootView, id);
      if (ridesDaysTxt == null) {
        break missingId;
      }

      id = R.id.bpChangeBtn;
      TextView bpChangeBtn = ViewBindings.findChildViewById(rootView, id);
      if (bpChangeBtn == null) {
        break missingId;
      }

      id = R.id.bpModifyBtn;
      TextView bpModifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (bpModifyBtn == null) {
        break missingId;
      }

      id = R.id.busPassDefaultTitleText;
      TextView busPassDefaultTitleText = ViewBindings.findChildViewById(rootView, id);
      if (busPassDefaultTitleText == null) {
        break missingId;
      }

      id = R.id.busPassSubTitle;
      TextView busPassSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (busPassSubTitle == null) {
        break missingId;
      }

      return new PassInfunnelInfoNewBinding((LinearLayout) rootView, totalSavingTxt, defaultViewBp, modifyViewBp, ridesDaysTxt, bpChangeBtn, bpModifyBtn, busPassDefaultTitleText, busPassSubTitle);
    }
    // getResourceName renders the id as package:type/entry, so in that example the message ends in
    // id/busPassDefaultTitleText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
