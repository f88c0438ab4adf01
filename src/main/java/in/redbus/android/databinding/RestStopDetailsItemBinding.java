/*
 * Wraps the views of the rest_stop_details_item layout in one object with a final field per view:
 * a ConstraintLayout root, two TagView children and eight TextView children. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up every child by id and
 * builds the binding only when all ten are found. A missing child makes bind throw a
 * NullPointerException that names the resource, so callers get either a fully filled binding or
 * none.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.customviews.TagView;

public final class RestStopDetailsItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns. bind casts the given view to
   * ConstraintLayout, so a layout with any other root type fails there with a ClassCastException.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final TagView restStopDislikeTagLayout;

  @NonNull
  public final TagView restStopLikeTagLayout;

  @NonNull
  public final TextView tvFeedbackLabel;

  @NonNull
  public final TextView tvLabelDisliked;

  @NonNull
  public final TextView tvLabelLiked;

  @NonNull
  public final TextView tvRestStopAddress;

  @NonNull
  public final TextView tvRestStopName;

  @NonNull
  public final TextView tvRsArrivalTime;

  @NonNull
  public final TextView tvShortStop;

  @NonNull
  public final TextView tvStoppageTime;

  public RestStopDetailsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TagView restStopDislikeTagLayout, @NonNull TagView restStopLikeTagLayout,
      @NonNull TextView tvFeedbackLabel, @NonNull TextView tvLabelDisliked,
      @NonNull TextView tvLabelLiked, @NonNull TextView tvRestStopAddress,
      @NonNull TextView tvRestStopName, @NonNull TextView tvRsArrivalTime,
      @NonNull TextView tvShortStop, @NonNull TextView tvStoppageTime) {
    this.rootView = rootView;
    this.restStopDislikeTagLayout = restStopDislikeTagLayout;
    this.restStopLikeTagLayout = restStopLikeTagLayout;
    this.tvFeedbackLabel = tvFeedbackLabel;
    this.tvLabelDisliked = tvLabelDisliked;
    this.tvLabelLiked = tvLabelLiked;
    this.tvRestStopAddress = tvRestStopAddress;
    this.tvRestStopName = tvRestStopName;
    this.tvRsArrivalTime = tvRsArrivalTime;
    this.tvShortStop = tvShortStop;
    this.tvStoppageTime = tvStoppageTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestStopDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout_* attributes on the layout's root element are not applied
    // as layout params when the layout is inflated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestStopDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root rather than parent,
    // which bind needs. The addView below does any attaching, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.rest_stop_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestStopDetailsItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each step sets id before its lookup, so leaving the block early leaves id on the first view
    // not found. For example, if tv_label_liked is absent while the four ids checked before it
    // resolve, the message names tv_label_liked and the later ids are never searched.
    missingId: {
      id = R.id.rest_stop_dislike_tag_layout;
      // findChildViewById searches the children of rootView, so rootView's own id never matches
      // here.
      TagView restStopDislikeTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (restStopDislikeTagLayout == null) {
        break missingId;
      }

      id = R.id.rest_stop_like_tag_layout;
      TagView restStopLikeTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (restStopLikeTagLayout == null) {
        break missingId;
      }

      id = R.id.tv_feedback_label;
      TextView tvFeedbackLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackLabel == null) {
        break missingId;
      }

      id = R.id.tv_label_disliked;
      TextView tvLabelDisliked = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelDisliked == null) {
        break missingId;
      }

      id = R.id.tv_label_liked;
      TextView tvLabelLiked = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelLiked == null) {
        break missingId;
      }

      id = R.id.tv_rest_stop_address;
      TextView tvRestStopAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvRestStopAddress == null) {
        break missingId;
      }

      id = R.id.tv_rest_stop_name;
      TextView tvRestStopName = ViewBindings.findChildViewById(rootView, id);
      if (tvRestStopName == null) {
        break missingId;
      }

      id = R.id.tv_rs_arrival_time;
      TextView tvRsArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRsArrivalTime == null) {
        break missingId;
      }

      id = R.id.tv_short_stop;
      TextView tvShortStop = ViewBindings.findChildViewById(rootView, id);
      if (tvShortStop == null) {
        break missingId;
      }

      id = R.id.tv_stoppage_time;
      TextView tvStoppageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStoppageTime == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view.
      return new RestStopDetailsItemBinding((ConstraintLayout) rootView, restStopDislikeTagLayout,
          restStopLikeTagLayout, tvFeedbackLabel, tvLabelDisliked, tvLabelLiked, tvRestStopAddress,
          tvRestStopName, tvRsArrivalTime, tvShortStop, tvStoppageTime);
    }
    // Reached only through a break; getResourceName turns the saved numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
