/*
 * Binds the layout_time_slots_home layout to nine required children: text labels, a close button,
 * a loading container, a shimmer container, a nested ConstraintLayout and a RecyclerView. inflate
 * creates the tree and passes its root to bind. bind finds every child by ID from the root, so
 * nested views are found at any depth. The binding is built only when all nine are present.
 * Otherwise a NullPointerException names the first missing ID, checked in declaration order.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import in.redbus.android.R;

public final class LayoutTimeSlotsHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView labelResultCountText;

  @NonNull
  public final TextView labelTimeSlot;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final ConstraintLayout layoutTimeSlots;

  @NonNull
  public final RecyclerView recyclerTimeSlots;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TextView textSeeAllResults;

  @NonNull
  public final TextView textSelectSlot;

  public LayoutTimeSlotsHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull TextView labelResultCountText,
      @NonNull TextView labelTimeSlot, @NonNull LinearLayout layoutLoading,
      @NonNull ConstraintLayout layoutTimeSlots, @NonNull RecyclerView recyclerTimeSlots,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull TextView textSeeAllResults,
      @NonNull TextView textSelectSlot) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.labelResultCountText = labelResultCountText;
    this.labelTimeSlot = labelTimeSlot;
    this.layoutLoading = layoutLoading;
    this.layoutTimeSlots = layoutTimeSlots;
    this.recyclerTimeSlots = recyclerTimeSlots;
    this.shimmerViewContainer = shimmerViewContainer;
    this.textSeeAllResults = textSeeAllResults;
    this.textSelectSlot = textSelectSlot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimeSlotsHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent LayoutParams; the caller attaches getRoot()
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimeSlotsHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives this layout's root, not the parent; attaching with a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_time_slots_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimeSlotsHomeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up child, which is the missing one on a break.
    int id;
    // Because id is updated before each lookup, the throw after the block names the first of the
    // nine children that is missing.
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.labelResultCountText;
      TextView labelResultCountText = ViewBindings.findChildViewById(rootView, id);
      if (labelResultCountText == null) {
        break missingId;
      }

      id = R.id.labelTimeSlot;
      TextView labelTimeSlot = ViewBindings.findChildViewById(rootView, id);
      if (labelTimeSlot == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.layoutTimeSlots;
      // This nested ConstraintLayout is a separate view from rootView, even though both have the
      // same class.
      ConstraintLayout layoutTimeSlots = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeSlots == null) {
        break missingId;
      }

      id = R.id.recyclerTimeSlots;
      RecyclerView recyclerTimeSlots = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTimeSlots == null) {
        break missingId;
      }

      id = R.id.shimmerViewContainer;
      // The view under this ID must be a ShimmerFrameLayout; any other class fails with
      // ClassCastException at this assignment.
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.textSeeAllResults;
      TextView textSeeAllResults = ViewBindings.findChildViewById(rootView, id);
      if (textSeeAllResults == null) {
        break missingId;
      }

      id = R.id.textSelectSlot;
      TextView textSelectSlot = ViewBindings.findChildViewById(rootView, id);
      if (textSelectSlot == null) {
        break missingId;
      }

      // Reached only when all nine lookups return views; the cast of rootView requires a
      // ConstraintLayout root.
      return new LayoutTimeSlotsHomeBinding((ConstraintLayout) rootView, closeButton,
          labelResultCountText, labelTimeSlot, layoutLoading, layoutTimeSlots, recyclerTimeSlots,
          shimmerViewContainer, textSeeAllResults, textSelectSlot);
    }
    // getResourceName maps the integer ID to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
