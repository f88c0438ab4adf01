/*
 * Gives typed access to the views of the item_bus_order_summary layout: start and end places,
 * dates, times, journey duration, class and availability text, arrow images and four constraint
 * barriers. Callers get an instance from inflate, which creates the layout and delegates to bind,
 * or call bind directly on an existing root. bind resolves each child by ID in a fixed order and
 * stops at the first one missing with a NullPointerException that names it. Every field is final
 * and refers to a view owned by that one inflated hierarchy.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

/**
 * A view binding class for the 'item_bus_order_summary.xml' layout file.
 */
public final class ItemBusOrderSummaryBinding implements ViewBinding {
  /**
   * The layout's root; constrainLayoutOrderBus points at this same object, so changes made through
   * either field affect a single view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ComposeView, which hosts Compose content inside the classic view hierarchy; the binding only
   * keeps the reference and sets no content on it.
   */
  @NonNull
  public final ComposeView arrowLayover;

  @NonNull
  public final TextView availabilityNumberTextView;

  @NonNull
  public final TextView availabilityStatusTextView;

  /**
   * A nested ConstraintLayout found by ID somewhere below the root, unlike
   * constrainLayoutOrderBus, which is the root itself.
   */
  @NonNull
  public final ConstraintLayout availabilityView;

  /**
   * Barriers are helpers that ConstraintLayout uses to line views up against the furthest edge of
   * a group; they draw nothing but must still exist for bind to succeed.
   */
  @NonNull
  public final Barrier barrierPs0;

  @NonNull
  public final Barrier barrierPs1;

  @NonNull
  public final Barrier barrierPs2;

  @NonNull
  public final Barrier barrierPs3;

  @NonNull
  public final TextView classNameTextView;

  @NonNull
  public final TextView classTextView;

  /**
   * Not a separate child: bind stores the root here, because ViewBindings.findChildViewById
   * searches only below the root and could never return the root itself.
   */
  @NonNull
  public final ConstraintLayout constrainLayoutOrderBus;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final ImageView imageArrowRoundTrip;

  @NonNull
  public final TextView textDateEnd;

  @NonNull
  public final TextView textDateStart;

  @NonNull
  public final TextView textJourneyDuration;

  @NonNull
  public final TextView textPlaceEnd;

  @NonNull
  public final TextView textPlaceStart;

  @NonNull
  public final TextView textTimeEnd;

  @NonNull
  public final TextView textTimeStart;

  public ItemBusOrderSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView arrowLayover, @NonNull TextView availabilityNumberTextView,
      @NonNull TextView availabilityStatusTextView, @NonNull ConstraintLayout availabilityView,
      @NonNull Barrier barrierPs0, @NonNull Barrier barrierPs1, @NonNull Barrier barrierPs2,
      @NonNull Barrier barrierPs3, @NonNull TextView classNameTextView,
      @NonNull TextView classTextView, @NonNull ConstraintLayout constrainLayoutOrderBus,
      @NonNull ImageView imageArrow, @NonNull ImageView imageArrowRoundTrip,
      @NonNull TextView textDateEnd, @NonNull TextView textDateStart,
      @NonNull TextView textJourneyDuration, @NonNull TextView textPlaceEnd,
      @NonNull TextView textPlaceStart, @NonNull TextView textTimeEnd,
      @NonNull TextView textTimeStart) {
    this.rootView = rootView;
    this.arrowLayover = arrowLayover;
    this.availabilityNumberTextView = availabilityNumberTextView;
    this.availabilityStatusTextView = availabilityStatusTextView;
    this.availabilityView = availabilityView;
    this.barrierPs0 = barrierPs0;
    this.barrierPs1 = barrierPs1;
    this.barrierPs2 = barrierPs2;
    this.barrierPs3 = barrierPs3;
    this.classNameTextView = classNameTextView;
    this.classTextView = classTextView;
    this.constrainLayoutOrderBus = constrainLayoutOrderBus;
    this.imageArrow = imageArrow;
    this.imageArrowRoundTrip = imageArrowRoundTrip;
    this.textDateEnd = textDateEnd;
    this.textDateStart = textDateStart;
    this.textJourneyDuration = textJourneyDuration;
    this.textPlaceEnd = textPlaceEnd;
    this.textPlaceStart = textPlaceStart;
    this.textTimeEnd = textTimeEnd;
    this.textTimeStart = textTimeStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBusOrderSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBusOrderSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build fitting layout params; attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_bus_order_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBusOrderSummaryBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order of the fields, so when several views are missing only the first one
    // in this sequence is reported, starting with arrow_layover.
    missingId: {
      id = R.id.arrow_layover;
      // findChildViewById returns null when no view below the root has this ID, which is what
      // triggers each break.
      ComposeView arrowLayover = ViewBindings.findChildViewById(rootView, id);
      if (arrowLayover == null) {
        break missingId;
      }

      id = R.id.availabilityNumberTextView;
      TextView availabilityNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (availabilityNumberTextView == null) {
        break missingId;
      }

      id = R.id.availabilityStatusTextView;
      TextView availabilityStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (availabilityStatusTextView == null) {
        break missingId;
      }

      id = R.id.availabilityView;
      ConstraintLayout availabilityView = ViewBindings.findChildViewById(rootView, id);
      if (availabilityView == null) {
        break missingId;
      }

      // The four barriers are checked like any visible view, so removing one from the XML makes
      // bind throw.
      id = R.id.barrier_ps0;
      Barrier barrierPs0 = ViewBindings.findChildViewById(rootView, id);
      if (barrierPs0 == null) {
        break missingId;
      }

      id = R.id.barrier_ps1;
      Barrier barrierPs1 = ViewBindings.findChildViewById(rootView, id);
      if (barrierPs1 == null) {
        break missingId;
      }

      id = R.id.barrier_ps2;
      Barrier barrierPs2 = ViewBindings.findChildViewById(rootView, id);
      if (barrierPs2 == null) {
        break missingId;
      }

      id = R.id.barrier_ps3;
      Barrier barrierPs3 = ViewBindings.findChildViewById(rootView, id);
      if (barrierPs3 == null) {
        break missingId;
      }

      id = R.id.classNameTextView;
      TextView classNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (classNameTextView == null) {
        break missingId;
      }

      id = R.id.classTextView;
      TextView classTextView = ViewBindings.findChildViewById(rootView, id);
      if (classTextView == null) {
        break missingId;
      }

      // The root layout doubles as the order-bus container.
      ConstraintLayout constrainLayoutOrderBus = (ConstraintLayout) rootView;

      // imageArrow and imageArrowRoundTrip are distinct children and both are required, even if a
      // caller shows only one.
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

      id = R.id.text_date_end;
      TextView textDateEnd = ViewBindings.findChildViewById(rootView, id);
      if (textDateEnd == null) {
        break missingId;
      }

      id = R.id.text_date_start;
      TextView textDateStart = ViewBindings.findChildViewById(rootView, id);
      if (textDateStart == null) {
        break missingId;
      }

      id = R.id.text_journey_duration;
      TextView textJourneyDuration = ViewBindings.findChildViewById(rootView, id);
      if (textJourneyDuration == null) {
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

      id = R.id.text_time_end;
      TextView textTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (textTimeEnd == null) {
        break missingId;
      }

      id = R.id.text_time_start;
      TextView textTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (textTimeStart == null) {
        break missingId;
      }

      // rootView goes in twice, as rootView and as constrainLayoutOrderBus; the cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemBusOrderSummaryBinding((ConstraintLayout) rootView, arrowLayover,
          availabilityNumberTextView, availabilityStatusTextView, availabilityView, barrierPs0,
          barrierPs1, barrierPs2, barrierPs3, classNameTextView, classTextView,
          constrainLayoutOrderBus, imageArrow, imageArrowRoundTrip, textDateEnd, textDateStart,
          textJourneyDuration, textPlaceEnd, textPlaceStart, textTimeEnd, textTimeStart);
    }
    // Reached only through a break; for example, if only text_time_end is absent, id is
    // R.id.text_time_end and getResourceName turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
