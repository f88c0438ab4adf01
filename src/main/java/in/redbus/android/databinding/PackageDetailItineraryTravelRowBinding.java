/*
 * Binds the travel-row layout, whose root is a ConstraintLayout, to typed references: two included
 * sub-layouts wrapped in their own bindings, a time label, and the track icon, line and space.
 * Both inflate overloads end in bind. bind looks up each child by ID in a fixed order. It either
 * builds the binding or throws, naming the first ID it could not find. The nested bindings are
 * built inside bind, so a view missing from an included layout is reported by that layout's own
 * bind.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.R;

public final class PackageDetailItineraryTravelRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds a binding for the included day-count layout rather than a raw View, so its children are
   * reached through it.
   */
  @NonNull
  public final PackageDetailDayCountTuppleBinding dateCount;

  @NonNull
  public final PackageDetailJourneyActivityTuppleBinding journeyActivityTupple;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView trackIcon;

  @NonNull
  public final View trackLine;

  @NonNull
  public final Space trackSpace;

  public PackageDetailItineraryTravelRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull PackageDetailDayCountTuppleBinding dateCount,
      @NonNull PackageDetailJourneyActivityTuppleBinding journeyActivityTupple, @NonNull TextView time,
      @NonNull ImageView trackIcon, @NonNull View trackLine, @NonNull Space trackSpace) {
    this.rootView = rootView;
    this.dateCount = dateCount;
    this.journeyActivityTupple = journeyActivityTupple;
    this.time = time;
    this.trackIcon = trackIcon;
    this.trackLine = trackLine;
    this.trackSpace = trackSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageDetailItineraryTravelRowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageDetailItineraryTravelRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout's own root and not the
    // parent. A non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.package_detail_itinerary_travel_row, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageDetailItineraryTravelRowBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below. At that point id
    // still holds the ID that failed.
    missingId: {
      id = R.id.date_count;
      View dateCount = ViewBindings.findChildViewById(rootView, id);
      if (dateCount != null) {
        // The child bind checks its own views first and may throw with an ID from the included
        // layout.
        PackageDetailDayCountTuppleBinding binding_dateCount = PackageDetailDayCountTuppleBinding.bind(dateCount);
        id = R.id.journey_activity_tupple;
        View journeyActivityTupple = ViewBindings.findChildViewById(rootView, id);
        if (journeyActivityTupple != null) {
          PackageDetailJourneyActivityTuppleBinding binding_journeyActivityTupple = PackageDetailJourneyActivityTuppleBinding.bind(journeyActivityTupple);
          id = R.id.time;
          TextView time = ViewBindings.findChildViewById(rootView, id);
          if (time == null) {
            break missingId;
          }

          id = R.id.track_icon;
          ImageView trackIcon = ViewBindings.findChildViewById(rootView, id);
          if (trackIcon == null) {
            break missingId;
          }

          id = R.id.track_line;
          View trackLine = ViewBindings.findChildViewById(rootView, id);
          if (trackLine == null) {
            break missingId;
          }

          id = R.id.track_space;
          Space trackSpace = ViewBindings.findChildViewById(rootView, id);
          if (trackSpace == null) {
            break missingId;
          }

          // The cast assumes the layout root is a ConstraintLayout. Any other root type fails with
          // a ClassCastException.
          return new PackageDetailItineraryTravelRowBinding((ConstraintLayout) rootView,
              binding_dateCount, binding_journeyActivityTupple, time, trackIcon, trackLine,
              trackSpace);
        }
      }
    }
    // For example, if track_icon is absent, id equals R.id.track_icon here and the message ends
    // with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
