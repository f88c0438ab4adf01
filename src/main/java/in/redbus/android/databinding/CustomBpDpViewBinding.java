/*
 * Collects the custom_bp_dp_view views, a LinearLayout root holding an image, a progress-steps
 * view and text views for time, next stop and a rest stop name and description, into typed fields.
 * inflate produces the tree and passes it to bind, which looks up six children in a fixed order.
 * bind throws for the first child it cannot find and names that child's resource, so every field
 * of a returned object is non-null.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class CustomBpDpViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The root itself, the same object as rootView, filled by a cast in bind rather than by a
   * lookup.
   */
  @NonNull
  public final LinearLayout layoutBpDpDetail;

  @NonNull
  public final ImageView progressBookingRecieved;

  /**
   * Typed as plain View, so any view class carrying the progress_steps id satisfies the lookup.
   */
  @NonNull
  public final View progressSteps;

  @NonNull
  public final TextView textExclusive;

  @NonNull
  public final TextView tvBpDpNextStop;

  @NonNull
  public final TextView tvBpDpReststopDesc;

  @NonNull
  public final TextView tvBpDpReststopName;

  @NonNull
  public final TextView tvTime;

  public CustomBpDpViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutBpDpDetail, @NonNull ImageView progressBookingRecieved,
      @NonNull View progressSteps, @NonNull TextView textExclusive,
      @NonNull TextView tvBpDpNextStop, @NonNull TextView tvBpDpReststopDesc,
      @NonNull TextView tvBpDpReststopName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.layoutBpDpDetail = layoutBpDpDetail;
    this.progressBookingRecieved = progressBookingRecieved;
    this.progressSteps = progressSteps;
    this.textExclusive = textExclusive;
    this.tvBpDpNextStop = tvBpDpNextStop;
    this.tvBpDpReststopDesc = tvBpDpReststopDesc;
    this.tvBpDpReststopName = tvBpDpReststopName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBpDpViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomBpDpViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only lends layout params here; the later addView needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.custom_bp_dp_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomBpDpViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    missingId: {
      // Taken by cast before any id is set, so it can never trigger the missing-view path; a root
      // that is not a LinearLayout throws ClassCastException instead.
      LinearLayout layoutBpDpDetail = (LinearLayout) rootView;

      // Each later lookup overwrites id first, so after a break id holds the failing view; if only
      // tv_time were absent, five checks pass and id ends as R.id.tv_time.
      id = R.id.progress_booking_recieved;
      ImageView progressBookingRecieved = ViewBindings.findChildViewById(rootView, id);
      if (progressBookingRecieved == null) {
        break missingId;
      }

      id = R.id.progress_steps;
      View progressSteps = ViewBindings.findChildViewById(rootView, id);
      if (progressSteps == null) {
        break missingId;
      }

      id = R.id.textExclusive;
      TextView textExclusive = ViewBindings.findChildViewById(rootView, id);
      if (textExclusive == null) {
        break missingId;
      }

      id = R.id.tv_bp_dp_next_stop;
      TextView tvBpDpNextStop = ViewBindings.findChildViewById(rootView, id);
      if (tvBpDpNextStop == null) {
        break missingId;
      }

      id = R.id.tv_bp_dp_reststop_desc;
      TextView tvBpDpReststopDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBpDpReststopDesc == null) {
        break missingId;
      }

      id = R.id.tv_bp_dp_reststop_name;
      TextView tvBpDpReststopName = ViewBindings.findChildViewById(rootView, id);
      if (tvBpDpReststopName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // rootView is cast a second time and also passed as layoutBpDpDetail, so both fields point
      // at one view.
      return new CustomBpDpViewBinding((LinearLayout) rootView, layoutBpDpDetail,
          progressBookingRecieved, progressSteps, textExclusive, tvBpDpNextStop, tvBpDpReststopDesc,
          tvBpDpReststopName, tvTime);
    }
    // Converts the failing id to its resource name, so the NullPointerException says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
