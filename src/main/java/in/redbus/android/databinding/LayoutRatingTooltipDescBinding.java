/*
 * Wraps the rating tooltip layout and exposes each named child as a final field, so callers can
 * fill in and react to the views without repeated lookups. Both inflate overloads build the tree
 * from R.layout.layout_rating_tooltip_desc and pass it to bind. bind resolves all twelve children
 * and then calls the constructor. bind can also be called directly on a tree inflated elsewhere,
 * as long as that tree holds every required id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class LayoutRatingTooltipDescBinding implements ViewBinding {
  /**
   * The top-level view of the tree. getRoot returns it, and it is what a caller adds to a
   * container.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView busRatingTitle;

  @NonNull
  public final ImageView closeTooltip;

  @NonNull
  public final TextView highRatedDesc;

  @NonNull
  public final TextView highRatedTv;

  @NonNull
  public final LinearLayout highratedTooltipLayout;

  @NonNull
  public final TextView lowRatedDesc;

  @NonNull
  public final LinearLayout lowratedTooltipLayout;

  /**
   * Guidelines are required children like the others, so deleting either one from the layout makes
   * bind throw.
   */
  @NonNull
  public final Guideline marginEndGuideline;

  @NonNull
  public final Guideline marginStartGuideline;

  @NonNull
  public final TextView midRatedDesc;

  @NonNull
  public final LinearLayout midratedTooltipLayout;

  @NonNull
  public final TextView ratingHeading;

  /**
   * Stores the given views as they are, with no checks. bind is the path that ensures every
   * argument was found under the same root.
   */
  public LayoutRatingTooltipDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView busRatingTitle, @NonNull ImageView closeTooltip,
      @NonNull TextView highRatedDesc, @NonNull TextView highRatedTv,
      @NonNull LinearLayout highratedTooltipLayout, @NonNull TextView lowRatedDesc,
      @NonNull LinearLayout lowratedTooltipLayout, @NonNull Guideline marginEndGuideline,
      @NonNull Guideline marginStartGuideline, @NonNull TextView midRatedDesc,
      @NonNull LinearLayout midratedTooltipLayout, @NonNull TextView ratingHeading) {
    this.rootView = rootView;
    this.busRatingTitle = busRatingTitle;
    this.closeTooltip = closeTooltip;
    this.highRatedDesc = highRatedDesc;
    this.highRatedTv = highRatedTv;
    this.highratedTooltipLayout = highratedTooltipLayout;
    this.lowRatedDesc = lowRatedDesc;
    this.lowratedTooltipLayout = lowratedTooltipLayout;
    this.marginEndGuideline = marginEndGuideline;
    this.marginStartGuideline = marginStartGuideline;
    this.midRatedDesc = midRatedDesc;
    this.midratedTooltipLayout = midratedTooltipLayout;
    this.ratingHeading = ratingHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root stored at construction, typed as ConstraintLayout rather than plain View.
    return rootView;
  }

  @NonNull
  public static LayoutRatingTooltipDescBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no container layout params until a
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRatingTooltipDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build layout params from
    // the parent but still return the inflated root rather than the parent. The addView below then
    // attaches it when asked.
    View root = inflater.inflate(R.layout.layout_rating_tooltip_desc, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException, so the
    // flag needs a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRatingTooltipDescBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = R.id.bus_rating_title;
      // findChildViewById searches below rootView for the id and yields null when no view carries
      // it. id is set before each lookup, so it names the failing child if the block is left.
      TextView busRatingTitle = ViewBindings.findChildViewById(rootView, id);
      if (busRatingTitle == null) {
        break missingId;
      }

      id = R.id.close_tooltip;
      ImageView closeTooltip = ViewBindings.findChildViewById(rootView, id);
      if (closeTooltip == null) {
        break missingId;
      }

      id = R.id.high_rated_desc;
      TextView highRatedDesc = ViewBindings.findChildViewById(rootView, id);
      if (highRatedDesc == null) {
        break missingId;
      }

      id = R.id.high_rated_tv;
      TextView highRatedTv = ViewBindings.findChildViewById(rootView, id);
      if (highRatedTv == null) {
        break missingId;
      }

      id = R.id.highrated_tooltip_layout;
      LinearLayout highratedTooltipLayout = ViewBindings.findChildViewById(rootView, id);
      if (highratedTooltipLayout == null) {
        break missingId;
      }

      id = R.id.low_rated_desc;
      TextView lowRatedDesc = ViewBindings.findChildViewById(rootView, id);
      if (lowRatedDesc == null) {
        break missingId;
      }

      id = R.id.lowrated_tooltip_layout;
      LinearLayout lowratedTooltipLayout = ViewBindings.findChildViewById(rootView, id);
      if (lowratedTooltipLayout == null) {
        break missingId;
      }

      id = R.id.margin_end_guideline;
      Guideline marginEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (marginEndGuideline == null) {
        break missingId;
      }

      id = R.id.margin_start_guideline;
      Guideline marginStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (marginStartGuideline == null) {
        break missingId;
      }

      id = R.id.mid_rated_desc;
      TextView midRatedDesc = ViewBindings.findChildViewById(rootView, id);
      if (midRatedDesc == null) {
        break missingId;
      }

      id = R.id.midrated_tooltip_layout;
      LinearLayout midratedTooltipLayout = ViewBindings.findChildViewById(rootView, id);
      if (midratedTooltipLayout == null) {
        break missingId;
      }

      id = R.id.rating_heading;
      TextView ratingHeading = ViewBindings.findChildViewById(rootView, id);
      if (ratingHeading == null) {
        break missingId;
      }

      // The cast happens only after all twelve lookups succeed; a root of any other type throws
      // ClassCastException here.
      return new LayoutRatingTooltipDescBinding((ConstraintLayout) rootView, busRatingTitle,
          closeTooltip, highRatedDesc, highRatedTv, highratedTooltipLayout, lowRatedDesc,
          lowratedTooltipLayout, marginEndGuideline, marginStartGuideline, midRatedDesc,
          midratedTooltipLayout, ratingHeading);
    }
    // Reached only through a break, when id still holds the first absent child; getResourceName
    // turns it into a package:type/name string for the message. For example, a layout lacking
    // close_tooltip ends the block at the second lookup, and the message names close_tooltip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
