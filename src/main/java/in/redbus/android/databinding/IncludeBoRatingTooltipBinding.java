/*
 * Holds typed references to the views of the include_bo_rating_tooltip layout, so callers can
 * reach its children without repeated id lookups. Either inflate overload builds the view tree and
 * passes its root to bind. bind finds each required child by id, casts the root to
 * ConstraintLayout and returns an instance whose fields are final. If a child is missing, bind
 * throws a NullPointerException that names the resource, so a layout edit that drops or renames
 * one of these ids fails at bind time rather than at first use.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class IncludeBoRatingTooltipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView ratingHint;

  @NonNull
  public final ImageView ratingImage;

  @NonNull
  public final LinearLayout ratingTooltipLayout;

  @NonNull
  public final TextView ratingTooltipNoRating;

  @NonNull
  public final TextView ratingTooltipTitle;

  /**
   * Same object as rootView: bind fills it with the cast root instead of looking up a child, so
   * writing to either field's view affects both.
   */
  @NonNull
  public final ConstraintLayout ratingTooltipView;

  public IncludeBoRatingTooltipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ratingHint, @NonNull ImageView ratingImage,
      @NonNull LinearLayout ratingTooltipLayout, @NonNull TextView ratingTooltipNoRating,
      @NonNull TextView ratingTooltipTitle, @NonNull ConstraintLayout ratingTooltipView) {
    this.rootView = rootView;
    this.ratingHint = ratingHint;
    this.ratingImage = ratingImage;
    this.ratingTooltipLayout = ratingTooltipLayout;
    this.ratingTooltipNoRating = ratingTooltipNoRating;
    this.ratingTooltipTitle = ratingTooltipTitle;
    this.ratingTooltipView = ratingTooltipView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBoRatingTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBoRatingTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the parent only supplies layout params; the
    // explicit addView below does the attaching. With a null parent and attachToParent true,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.include_bo_rating_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBoRatingTooltipBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.rating_hint;
      TextView ratingHint = ViewBindings.findChildViewById(rootView, id);
      if (ratingHint == null) {
        break missingId;
      }

      id = R.id.rating_image;
      ImageView ratingImage = ViewBindings.findChildViewById(rootView, id);
      if (ratingImage == null) {
        break missingId;
      }

      id = R.id.rating_tooltip_layout;
      LinearLayout ratingTooltipLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingTooltipLayout == null) {
        break missingId;
      }

      id = R.id.rating_tooltip_no_rating;
      TextView ratingTooltipNoRating = ViewBindings.findChildViewById(rootView, id);
      if (ratingTooltipNoRating == null) {
        break missingId;
      }

      id = R.id.rating_tooltip_title;
      TextView ratingTooltipTitle = ViewBindings.findChildViewById(rootView, id);
      if (ratingTooltipTitle == null) {
        break missingId;
      }

      // Needs no lookup and no null check, but a root that is not a ConstraintLayout fails here
      // with a ClassCastException rather than the missing-id message.
      ConstraintLayout ratingTooltipView = (ConstraintLayout) rootView;

      return new IncludeBoRatingTooltipBinding((ConstraintLayout) rootView, ratingHint, ratingImage,
          ratingTooltipLayout, ratingTooltipNoRating, ratingTooltipTitle, ratingTooltipView);
    }
    // id still holds the id that failed, which is the first missing one in lookup order.
    // getResourceName turns it into the package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
