/*
 * Gives typed access to the views of the piv3_order_summary_bus_pass layout: six text views and
 * one image view under a ConstraintLayout root. inflate builds the layout and forwards its root to
 * bind. bind resolves the seven children by id and constructs the binding only if all of them
 * exist; otherwise it throws with the first missing id's name. The constructor takes its arguments
 * in a different order from the fields, with imageArrow first and the root last.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class Piv3OrderSummaryBusPassBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind, cast to ConstraintLayout; returned by getRoot.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView busPasstvTravelsName;

  @NonNull
  public final TextView doExpiryTV;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final TextView tvDestination;

  @NonNull
  public final TextView tvRidesDays;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView validityTv;

  /**
   * Six parameters are TextViews, so passing them in the wrong order would still compile and bind
   * the wrong views; bind passes them in the order this signature expects.
   */
  public Piv3OrderSummaryBusPassBinding(@NonNull ImageView imageArrow,
      @NonNull TextView busPasstvTravelsName, @NonNull TextView doExpiryTV,
      @NonNull TextView tvDestination, @NonNull TextView tvRidesDays,
      @NonNull TextView tvSource, @NonNull TextView validityTv, @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.busPasstvTravelsName = busPasstvTravelsName;
    this.doExpiryTV = doExpiryTV;
    this.imageArrow = imageArrow;
    this.tvDestination = tvDestination;
    this.tvRidesDays = tvRidesDays;
    this.tvSource = tvSource;
    this.validityTv = validityTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Piv3OrderSummaryBusPassBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root has no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Piv3OrderSummaryBusPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below, not by the inflater; parent must be non-null
    // when it is true.
    View root = inflater.inflate(R.layout.piv3_order_summary_bus_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the seven children in declaration order; the root cast happens only in the final
   * constructor call, so a missing child is reported before a wrong root type would be.
   */
  @NonNull
  public static Piv3OrderSummaryBusPassBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.busPasstvTravelsName;
      TextView busPasstvTravelsName = ViewBindings.findChildViewById(rootView, id);
      if (busPasstvTravelsName == null) {
        break missingId;
      }

      id = R.id.doExpiryTV;
      TextView doExpiryTV = ViewBindings.findChildViewById(rootView, id);
      if (doExpiryTV == null) {
        break missingId;
      }

      // The resource id is image_arrow while the field is imageArrow; the lookup uses the resource
      // name.
      id = R.id.image_arrow;
      ImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.tvDestination;
      TextView tvDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvDestination == null) {
        break missingId;
      }

      id = R.id.tvRidesDays;
      TextView tvRidesDays = ViewBindings.findChildViewById(rootView, id);
      if (tvRidesDays == null) {
        break missingId;
      }

      id = R.id.tvSource;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.validityTv;
      TextView validityTv = ViewBindings.findChildViewById(rootView, id);
      if (validityTv == null) {
        break missingId;
      }

      // Argument order follows the constructor's signature, not the lookup order.
      return new Piv3OrderSummaryBusPassBinding(imageArrow, busPasstvTravelsName, doExpiryTV,
          tvDestination, tvRidesDays, tvSource, validityTv, (ConstraintLayout) rootView);
    }
    // For example, if tvRidesDays is absent, the four earlier lookups succeed, id holds
    // R.id.tvRidesDays at the break, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
