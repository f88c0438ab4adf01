/*
 * Binds the views of the ferry order-summary layout (layout_order_summary_ferry) to typed,
 * non-null fields. Either inflate method builds the view tree and passes its root to bind. bind
 * looks up each required child by ID and, once all are found, passes them to the constructor. If
 * any child is missing, bind throws instead of returning a partly filled object. Callers then read
 * the public fields and use getRoot() as the view to display.
 */
package com.lorralin.payment.databinding;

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

import com.lorralin.payment.R;

public final class LayoutOrderSummaryFerryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constrainLayoutOrderBus;

  @NonNull
  public final TextView dojTV;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final TextView journeyType;

  @NonNull
  public final TextView journeyTypeROnwardTripDate;

  @NonNull
  public final TextView journeyTypeRReturnTripDate;

  @NonNull
  public final TextView localTimeZoneForOnwardTV;

  @NonNull
  public final TextView localTimeZoneForReturnTV;

  @NonNull
  public final TextView onwardDuration;

  @NonNull
  public final TextView onwardTime;

  @NonNull
  public final TextView operatorTitleText;

  @NonNull
  public final TextView rOnwardTypeText;

  @NonNull
  public final TextView rReturnTypeText;

  @NonNull
  public final TextView returnDuration;

  @NonNull
  public final TextView returnTime;

  @NonNull
  public final TextView tvDestination;

  @NonNull
  public final TextView tvSource;

  /**
   * Only stores the references it is given and performs no lookup or check, so bind is the path
   * that guarantees every field matches the layout.
   */
  public LayoutOrderSummaryFerryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constrainLayoutOrderBus, @NonNull TextView dojTV,
      @NonNull ImageView imageArrow, @NonNull TextView journeyType,
      @NonNull TextView journeyTypeROnwardTripDate, @NonNull TextView journeyTypeRReturnTripDate,
      @NonNull TextView localTimeZoneForOnwardTV, @NonNull TextView localTimeZoneForReturnTV,
      @NonNull TextView onwardDuration, @NonNull TextView onwardTime,
      @NonNull TextView operatorTitleText, @NonNull TextView rOnwardTypeText,
      @NonNull TextView rReturnTypeText, @NonNull TextView returnDuration,
      @NonNull TextView returnTime, @NonNull TextView tvDestination, @NonNull TextView tvSource) {
    this.rootView = rootView;
    this.constrainLayoutOrderBus = constrainLayoutOrderBus;
    this.dojTV = dojTV;
    this.imageArrow = imageArrow;
    this.journeyType = journeyType;
    this.journeyTypeROnwardTripDate = journeyTypeROnwardTripDate;
    this.journeyTypeRReturnTripDate = journeyTypeRReturnTripDate;
    this.localTimeZoneForOnwardTV = localTimeZoneForOnwardTV;
    this.localTimeZoneForReturnTV = localTimeZoneForReturnTV;
    this.onwardDuration = onwardDuration;
    this.onwardTime = onwardTime;
    this.operatorTitleText = operatorTitleText;
    this.rOnwardTypeText = rOnwardTypeText;
    this.rReturnTypeText = rReturnTypeText;
    this.returnDuration = returnDuration;
    this.returnTime = returnTime;
    this.tvDestination = tvDestination;
    this.tvSource = tvSource;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static LayoutOrderSummaryFerryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderSummaryFerryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater never attaches the view itself. The parent is used only
    // for the root's layout parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_order_summary_ferry, parent, false);
    // If attachToParent is true while parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a root that is a ConstraintLayout and contains every listed ID. Lookups run in a
   * fixed order, and the first ID that is not found stops the search.
   */
  @NonNull
  public static LayoutOrderSummaryFerryBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it names exactly the view that was not found.
    int id;
    // A break out of this labeled block skips the return and falls through to the error at the
    // end.
    missingId: {
      // The root is cast rather than looked up. A root of another type fails here with a
      // ClassCastException, before any ID is checked.
      ConstraintLayout constrainLayoutOrderBus = (ConstraintLayout) rootView;

      id = R.id.dojTV;
      // findChildViewById searches the root's descendants and returns null when none has the ID.
      // It does not match the root view itself.
      TextView dojTV = ViewBindings.findChildViewById(rootView, id);
      if (dojTV == null) {
        break missingId;
      }

      // Example: if dojTV is found but image_arrow is absent, the break below leaves id equal to
      // R.id.image_arrow, and that resource's name appears in the exception.
      id = R.id.image_arrow;
      ImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.journey_type;
      TextView journeyType = ViewBindings.findChildViewById(rootView, id);
      if (journeyType == null) {
        break missingId;
      }

      id = R.id.journeyTypeROnwardTripDate;
      TextView journeyTypeROnwardTripDate = ViewBindings.findChildViewById(rootView, id);
      if (journeyTypeROnwardTripDate == null) {
        break missingId;
      }

      id = R.id.journeyTypeRReturnTripDate;
      TextView journeyTypeRReturnTripDate = ViewBindings.findChildViewById(rootView, id);
      if (journeyTypeRReturnTripDate == null) {
        break missingId;
      }

      id = R.id.localTimeZoneForOnwardTV;
      TextView localTimeZoneForOnwardTV = ViewBindings.findChildViewById(rootView, id);
      if (localTimeZoneForOnwardTV == null) {
        break missingId;
      }

      id = R.id.localTimeZoneForReturnTV;
      TextView localTimeZoneForReturnTV = ViewBindings.findChildViewById(rootView, id);
      if (localTimeZoneForReturnTV == null) {
        break missingId;
      }

      id = R.id.onward_duration;
      TextView onwardDuration = ViewBindings.findChildViewById(rootView, id);
      if (onwardDuration == null) {
        break missingId;
      }

      id = R.id.onward_time;
      TextView onwardTime = ViewBindings.findChildViewById(rootView, id);
      if (onwardTime == null) {
        break missingId;
      }

      id = R.id.operator_title_text;
      TextView operatorTitleText = ViewBindings.findChildViewById(rootView, id);
      if (operatorTitleText == null) {
        break missingId;
      }

      id = R.id.rOnwardTypeText;
      TextView rOnwardTypeText = ViewBindings.findChildViewById(rootView, id);
      if (rOnwardTypeText == null) {
        break missingId;
      }

      id = R.id.rReturnTypeText;
      TextView rReturnTypeText = ViewBindings.findChildViewById(rootView, id);
      if (rReturnTypeText == null) {
        break missingId;
      }

      id = R.id.return_duration;
      TextView returnDuration = ViewBindings.findChildViewById(rootView, id);
      if (returnDuration == null) {
        break missingId;
      }

      id = R.id.return_time;
      TextView returnTime = ViewBindings.findChildViewById(rootView, id);
      if (returnTime == null) {
        break missingId;
      }

      id = R.id.tv_destination;
      TextView tvDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvDestination == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      // Reached only when all sixteen child lookups succeed. The root is cast again for the
      // rootView field.
      return new LayoutOrderSummaryFerryBinding((ConstraintLayout) rootView,
          constrainLayoutOrderBus, dojTV, imageArrow, journeyType, journeyTypeROnwardTripDate,
          journeyTypeRReturnTripDate, localTimeZoneForOnwardTV, localTimeZoneForReturnTV,
          onwardDuration, onwardTime, operatorTitleText, rOnwardTypeText, rReturnTypeText,
          returnDuration, returnTime, tvDestination, tvSource);
    }
    // getResourceName turns the numeric ID into its package-qualified resource name, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the missing view's name is thrown in place of a binding that
    // holds a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
