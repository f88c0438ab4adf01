/*
 * Binds the item_coupon_order_summary layout: a ConstraintLayout root with a barrier, two arrow
 * images and four text views. inflate builds the tree without attaching it, adds it to the parent
 * only on request, and passes the root to bind. bind makes seven child lookups in a fixed order
 * and ends at the first null with an exception naming that ID. Only when all seven succeed does it
 * construct the binding, where the root fills both rootView and constrainLayoutOrderBus.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ItemCouponOrderSummaryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier, yet still a required child: bind throws when the layout lacks it.
   */
  @NonNull
  public final Barrier barrierPs0;

  /**
   * Same object as rootView, because bind casts the root once and passes it twice.
   */
  @NonNull
  public final ConstraintLayout constrainLayoutOrderBus;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final ImageView imageArrowRoundTrip;

  @NonNull
  public final TextView textJourneyValidity;

  @NonNull
  public final TextView textPlaceEnd;

  @NonNull
  public final TextView textPlaceStart;

  @NonNull
  public final TextView textTitle;

  public ItemCouponOrderSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierPs0, @NonNull ConstraintLayout constrainLayoutOrderBus,
      @NonNull ImageView imageArrow, @NonNull ImageView imageArrowRoundTrip,
      @NonNull TextView textJourneyValidity, @NonNull TextView textPlaceEnd,
      @NonNull TextView textPlaceStart, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.barrierPs0 = barrierPs0;
    this.constrainLayoutOrderBus = constrainLayoutOrderBus;
    this.imageArrow = imageArrow;
    this.imageArrowRoundTrip = imageArrowRoundTrip;
    this.textJourneyValidity = textJourneyValidity;
    this.textPlaceEnd = textPlaceEnd;
    this.textPlaceStart = textPlaceStart;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponOrderSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponOrderSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root take layout parameters suited to it, while attachment is
    // left to the addView call below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_coupon_order_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponOrderSummaryBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing child view can be reported by name.
    int id;
    missingId: {
      // The barrier is checked first, so a layout missing it is reported as barrier_ps0 no matter
      // what else is absent.
      id = R.id.barrier_ps0;
      Barrier barrierPs0 = ViewBindings.findChildViewById(rootView, id);
      if (barrierPs0 == null) {
        break missingId;
      }

      // The cast runs after the barrier lookup; a root that is not a ConstraintLayout but has the
      // barrier throws ClassCastException here, before the remaining lookups.
      ConstraintLayout constrainLayoutOrderBus = (ConstraintLayout) rootView;

      id = R.id.image_arrow;
      ImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.image_arrow_round_trip;
      ImageView imageArrowRoundTrip = ViewBindings.findChildViewById(rootView, id);
      if (imageArrowRoundTrip == null) {
        break missingId;
      }

      id = R.id.text_journey_validity;
      TextView textJourneyValidity = ViewBindings.findChildViewById(rootView, id);
      if (textJourneyValidity == null) {
        break missingId;
      }

      id = R.id.text_place_end;
      TextView textPlaceEnd = ViewBindings.findChildViewById(rootView, id);
      if (textPlaceEnd == null) {
        break missingId;
      }

      id = R.id.text_place_start;
      TextView textPlaceStart = ViewBindings.findChildViewById(rootView, id);
      if (textPlaceStart == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The arguments follow the field order, with the cast root given first and third.
      return new ItemCouponOrderSummaryBinding(constrainLayoutOrderBus, barrierPs0,
          constrainLayoutOrderBus, imageArrow, imageArrowRoundTrip, textJourneyValidity, textPlaceEnd,
          textPlaceStart, textTitle);
    }
    // Example: if image_arrow_round_trip is missing, id still holds that ID from its assignment,
    // so the message ends with its resource name and the four text lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
