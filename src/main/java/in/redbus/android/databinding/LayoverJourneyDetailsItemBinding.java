/*
 * Binds one row of layover journey details: an arrow image and five text views (start and end
 * times, date, day, cities) under a ConstraintLayout root. bind looks up the six children in a
 * fixed order and builds the binding only when all of them are found. The first absent child
 * aborts the bind with its name. The inflate overloads create the view tree and hand it to bind,
 * so callers get either a complete binding or an exception.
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

/** Boilerplate class for layouts/layover_journey_details_item.xml */
public final class LayoverJourneyDetailsItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgLayoverArrow;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvJourneyDate;

  @NonNull
  public final TextView tvJourneyDay;

  @NonNull
  public final TextView tvSourceAndDestinationCity;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Five TextView parameters come in a row, so the type checker cannot catch a swap. A direct call
   * must follow this exact order, which bind matches.
   */
  public LayoverJourneyDetailsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgLayoverArrow, @NonNull TextView tvEndTime,
      @NonNull TextView tvJourneyDate, @NonNull TextView tvJourneyDay,
      @NonNull TextView tvSourceAndDestinationCity, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.imgLayoverArrow = imgLayoverArrow;
    this.tvEndTime = tvEndTime;
    this.tvJourneyDate = tvJourneyDate;
    this.tvJourneyDay = tvJourneyDay;
    this.tvSourceAndDestinationCity = tvSourceAndDestinationCity;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoverJourneyDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoverJourneyDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root layout params from the parent
    // without adding it. When attachToParent is true the add happens just below, and a null parent
    // would throw there.
    View root = inflater.inflate(R.layout.layover_journey_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoverJourneyDetailsItemBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in field order. If both tvJourneyDate and tvStartTime are missing, only
    // tvJourneyDate is reported, because the block is left at the first null.
    missingId: {
      id = R.id.imgLayoverArrow;
      ImageView imgLayoverArrow = ViewBindings.findChildViewById(rootView, R.id.imgLayoverArrow);
      if (imgLayoverArrow == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, R.id.tvEndTime);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvJourneyDate;
      TextView tvJourneyDate = ViewBindings.findChildViewById(rootView, R.id.tvJourneyDate);
      if (tvJourneyDate == null) {
        break missingId;
      }

      id = R.id.tvJourneyDay;
      TextView tvJourneyDay = ViewBindings.findChildViewById(rootView, R.id.tvJourneyDay);
      if (tvJourneyDay == null) {
        break missingId;
      }

      id = R.id.tvSourceAndDestinationCity;
      TextView tvSourceAndDestinationCity = ViewBindings.findChildViewById(rootView, R.id.tvSourceAndDestinationCity);
      if (tvSourceAndDestinationCity == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, R.id.tvStartTime);
      if (tvStartTime == null) {
        break missingId;
      }

      return new LayoverJourneyDetailsItemBinding((ConstraintLayout) rootView, imgLayoverArrow,
          tvEndTime, tvJourneyDate, tvJourneyDay, tvSourceAndDestinationCity, tvStartTime);
    }
    // getResourceName gives the full name, such as package:id/tvEndTime, so the message points at
    // the layout entry rather than at an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
