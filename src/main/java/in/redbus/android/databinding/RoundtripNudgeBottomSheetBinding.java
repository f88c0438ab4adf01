/*
 * Wraps the roundtrip_nudge_bottom_sheet layout so callers reach its eleven child views through
 * typed final fields instead of repeated id lookups. Both inflate overloads pass the freshly
 * inflated root to bind. bind resolves every child by id against that root and calls the
 * constructor only once all of them are found, so an instance returned by bind never holds a null
 * field. If a child cannot be found, bind throws a NullPointerException naming the first id that
 * failed, and no instance is created.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class RoundtripNudgeBottomSheetBinding implements ViewBinding {
  /**
   * bind casts the view passed to it to ConstraintLayout, so a layout whose root is any other type
   * fails there with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView buttonNotNow;

  @NonNull
  public final AppCompatTextView buttonSelectDate;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayoutHeader;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatImageView ivBusIcon;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivDownArrow;

  @NonNull
  public final AppCompatTextView tvDestination;

  @NonNull
  public final AppCompatTextView tvRoundTripNudgeHeader;

  @NonNull
  public final AppCompatTextView tvSource;

  /**
   * Stores the references without checking them; the non-null guarantee comes from bind, which is
   * the path both inflate overloads take.
   */
  public RoundtripNudgeBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView buttonNotNow, @NonNull AppCompatTextView buttonSelectDate,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout constraintLayoutHeader, @NonNull FrameLayout frameLayout,
      @NonNull AppCompatImageView ivBusIcon, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivDownArrow, @NonNull AppCompatTextView tvDestination,
      @NonNull AppCompatTextView tvRoundTripNudgeHeader, @NonNull AppCompatTextView tvSource) {
    this.rootView = rootView;
    this.buttonNotNow = buttonNotNow;
    this.buttonSelectDate = buttonSelectDate;
    this.constraintLayout = constraintLayout;
    this.constraintLayoutHeader = constraintLayoutHeader;
    this.frameLayout = frameLayout;
    this.ivBusIcon = ivBusIcon;
    this.ivClose = ivClose;
    this.ivDownArrow = ivDownArrow;
    this.tvDestination = tvDestination;
    this.tvRoundTripNudgeHeader = tvRoundTripNudgeHeader;
    this.tvSource = tvSource;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundtripNudgeBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams, so the caller must
    // supply them when it attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundtripNudgeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for the root
    // that match parent's type without adding it; attaching is left to the branch below.
    View root = inflater.inflate(R.layout.roundtrip_nudge_bottom_sheet, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundtripNudgeBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in this fixed order, and a break leaves the block with id still naming the view
    // that failed. For example, if buttonNotNow is found but buttonSelectDate is not, id holds
    // R.id.buttonSelectDate, the exception names that entry, and the nine later views are never
    // looked up.
    missingId: {
      id = R.id.buttonNotNow;
      AppCompatTextView buttonNotNow = ViewBindings.findChildViewById(rootView, id);
      if (buttonNotNow == null) {
        break missingId;
      }

      id = R.id.buttonSelectDate;
      AppCompatTextView buttonSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectDate == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayoutHeader;
      ConstraintLayout constraintLayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutHeader == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.ivBusIcon;
      AppCompatImageView ivBusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBusIcon == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDownArrow;
      AppCompatImageView ivDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDownArrow == null) {
        break missingId;
      }

      id = R.id.tvDestination;
      AppCompatTextView tvDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvDestination == null) {
        break missingId;
      }

      id = R.id.tvRoundTripNudgeHeader;
      AppCompatTextView tvRoundTripNudgeHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvRoundTripNudgeHeader == null) {
        break missingId;
      }

      id = R.id.tvSource;
      AppCompatTextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast of rootView is the last point at
      // which bind can fail.
      return new RoundtripNudgeBottomSheetBinding((ConstraintLayout) rootView, buttonNotNow,
          buttonSelectDate, constraintLayout, constraintLayoutHeader, frameLayout, ivBusIcon,
          ivClose, ivDownArrow, tvDestination, tvRoundTripNudgeHeader, tvSource);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name so the message says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
