/*
 * Binds pass_details_view: four text views resolved by id under a LinearLayout root. inflate
 * builds the layout and always finishes in bind, which fills every field or throws.
 * PassCustInfoBinding also calls this bind on the matching child it finds, so the same class
 * serves both the standalone layout and the included one.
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
 * Holds the views of pass_details_view (the redeemed pass on the customer-info screen: route,
 * journey date, rides left and validity). bind() requires the layout's root to be a LinearLayout.
 */
public final class PassDetailsViewBinding implements ViewBinding {
  /**
   * Private, so outside code reaches the root only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sdTv;

  @NonNull
  public final TextView journeyDateTv;

  @NonNull
  public final TextView rideLeftTv;

  @NonNull
  public final TextView validityTv;

  /**
   * Private, so an instance comes only from bind, which has found all four views first.
   */
  private PassDetailsViewBinding(@NonNull LinearLayout rootView, @NonNull TextView sdTv,
      @NonNull TextView journeyDateTv, @NonNull TextView rideLeftTv, @NonNull TextView validityTv) {
    this.rootView = rootView;
    this.sdTv = sdTv;
    this.journeyDateTv = journeyDateTv;
    this.rideLeftTv = rideLeftTv;
    this.validityTv = validityTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassDetailsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pass_details_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassDetailsViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss. If sd_tv and journey_date_tv exist
      // but ride_left_tv does not, id is left at R.id.ride_left_tv, the message names that one,
      // and validity_tv is never checked.
      id = R.id.sd_tv;
      TextView sdTv = ViewBindings.findChildViewById(rootView, id);
      if (sdTv == null) {
        break missingId;
      }

      id = R.id.journey_date_tv;
      TextView journeyDateTv = ViewBindings.findChildViewById(rootView, id);
      if (journeyDateTv == null) {
        break missingId;
      }

      id = R.id.ride_left_tv;
      TextView rideLeftTv = ViewBindings.findChildViewById(rootView, id);
      if (rideLeftTv == null) {
        break missingId;
      }

      id = R.id.validity_tv;
      TextView validityTv = ViewBindings.findChildViewById(rootView, id);
      if (validityTv == null) {
        break missingId;
      }

      return new PassDetailsViewBinding((LinearLayout) rootView, sdTv, journeyDateTv, rideLeftTv,
          validityTv);
    }
    // getResourceName turns the numeric id into the package:type/entry form, so the message
    // carries the readable id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
