/*
 * Wraps the seat assurance item layout as typed references to its root and nine named child views,
 * so callers use fields instead of repeated lookups. Either inflate overload loads the layout and
 * hands the resulting tree to bind. bind checks that every required child is present and builds
 * the instance, and it can also be called directly on a view tree that was inflated elsewhere. All
 * references are fixed at construction, and getRoot returns the root.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class SeatAssuranceItemViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout busListContainer;

  @NonNull
  public final ImageView dropDownImageView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView packageError;

  @NonNull
  public final LinearLayout seatAssuranceDetail;

  @NonNull
  public final TextView seatAssuranceDetail1;

  @NonNull
  public final TextView seatAssuranceDetail2;

  @NonNull
  public final RelativeLayout seatAssuranceView;

  @NonNull
  public final TextView textTitle;

  public SeatAssuranceItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout busListContainer, @NonNull ImageView dropDownImageView,
      @NonNull ImageView imageView, @NonNull TextView packageError,
      @NonNull LinearLayout seatAssuranceDetail, @NonNull TextView seatAssuranceDetail1,
      @NonNull TextView seatAssuranceDetail2, @NonNull RelativeLayout seatAssuranceView,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.busListContainer = busListContainer;
    this.dropDownImageView = dropDownImageView;
    this.imageView = imageView;
    this.packageError = packageError;
    this.seatAssuranceDetail = seatAssuranceDetail;
    this.seatAssuranceDetail1 = seatAssuranceDetail1;
    this.seatAssuranceDetail2 = seatAssuranceDetail2;
    this.seatAssuranceView = seatAssuranceView;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeatAssuranceItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container until it
    // is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeatAssuranceItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is left to the flag below, so this method always keeps the inflated root, not the
    // parent, for binding.
    View root = inflater.inflate(R.layout.seat_assurance_item_view, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeatAssuranceItemViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id for the error below.
    int id;
    missingId: {
      // Taken from the root without a lookup and before id is set, so it can never be the view
      // named in the missing-id error.
      RelativeLayout busListContainer = (RelativeLayout) rootView;

      id = R.id.dropDownImageView;
      ImageView dropDownImageView = ViewBindings.findChildViewById(rootView, id);
      if (dropDownImageView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.package_error;
      TextView packageError = ViewBindings.findChildViewById(rootView, id);
      if (packageError == null) {
        break missingId;
      }

      id = R.id.seatAssuranceDetail;
      LinearLayout seatAssuranceDetail = ViewBindings.findChildViewById(rootView, id);
      if (seatAssuranceDetail == null) {
        break missingId;
      }

      id = R.id.seatAssuranceDetail1;
      TextView seatAssuranceDetail1 = ViewBindings.findChildViewById(rootView, id);
      if (seatAssuranceDetail1 == null) {
        break missingId;
      }

      id = R.id.seatAssuranceDetail2;
      TextView seatAssuranceDetail2 = ViewBindings.findChildViewById(rootView, id);
      if (seatAssuranceDetail2 == null) {
        break missingId;
      }

      id = R.id.seatAssuranceView;
      RelativeLayout seatAssuranceView = ViewBindings.findChildViewById(rootView, id);
      if (seatAssuranceView == null) {
        break missingId;
      }

      id = R.id.text__title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new SeatAssuranceItemViewBinding((RelativeLayout) rootView, busListContainer,
          dropDownImageView, imageView, packageError, seatAssuranceDetail, seatAssuranceDetail1,
          seatAssuranceDetail2, seatAssuranceView, textTitle);
    }
    // Turns the numeric id of the first absent child into its resource name in package:type/entry
    // form; for example, the name ends in id/imageView when that image is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
