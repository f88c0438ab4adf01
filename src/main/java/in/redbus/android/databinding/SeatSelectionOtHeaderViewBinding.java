/*
 * Wraps the seat_selection_ot_header_view layout: a tag image, a RadioButton title, a fare text
 * and two description texts on a ConstraintLayout root that is also exposed as otHeaderView. bind
 * looks up image_tag, text_first_desc, text_ot_fare, text_ot_title and text_second_desc in that
 * order. It stops at the first one missing and throws with its resource name. The inflate
 * overloads inflate without attaching, optionally add the view to the parent, and then call bind.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class SeatSelectionOtHeaderViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageTag;

  /**
   * The same object as rootView; bind assigns the cast root here.
   */
  @NonNull
  public final ConstraintLayout otHeaderView;

  @NonNull
  public final TextView textFirstDesc;

  @NonNull
  public final TextView textOtFare;

  /**
   * A RadioButton, so the title carries a checked state alongside its text.
   */
  @NonNull
  public final RadioButton textOtTitle;

  @NonNull
  public final TextView textSecondDesc;

  public SeatSelectionOtHeaderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageTag, @NonNull ConstraintLayout otHeaderView,
      @NonNull TextView textFirstDesc, @NonNull TextView textOtFare,
      @NonNull RadioButton textOtTitle, @NonNull TextView textSecondDesc) {
    this.rootView = rootView;
    this.imageTag = imageTag;
    this.otHeaderView = otHeaderView;
    this.textFirstDesc = textFirstDesc;
    this.textOtFare = textOtFare;
    this.textOtTitle = textOtTitle;
    this.textSecondDesc = textSecondDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeatSelectionOtHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeatSelectionOtHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated root as the return value; with true, LayoutInflater would hand back
    // the parent instead.
    View root = inflater.inflate(R.layout.seat_selection_ot_header_view, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeatSelectionOtHeaderViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.image_tag;
      ImageView imageTag = ViewBindings.findChildViewById(rootView, id);
      if (imageTag == null) {
        break missingId;
      }

      // The cast sits between lookups and does not touch id, so a non-ConstraintLayout root fails
      // with ClassCastException after image_tag has already been found.
      ConstraintLayout otHeaderView = (ConstraintLayout) rootView;

      id = R.id.text_first_desc;
      TextView textFirstDesc = ViewBindings.findChildViewById(rootView, id);
      if (textFirstDesc == null) {
        break missingId;
      }

      id = R.id.text_ot_fare;
      TextView textOtFare = ViewBindings.findChildViewById(rootView, id);
      if (textOtFare == null) {
        break missingId;
      }

      id = R.id.text_ot_title;
      RadioButton textOtTitle = ViewBindings.findChildViewById(rootView, id);
      if (textOtTitle == null) {
        break missingId;
      }

      id = R.id.text_second_desc;
      TextView textSecondDesc = ViewBindings.findChildViewById(rootView, id);
      if (textSecondDesc == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; rootView and otHeaderView receive the same
      // object.
      return new SeatSelectionOtHeaderViewBinding((ConstraintLayout) rootView, imageTag, otHeaderView,
          textFirstDesc, textOtFare, textOtTitle, textSecondDesc);
    }
    // For example, if text_ot_fare is absent, image_tag and text_first_desc have been found and id
    // holds R.id.text_ot_fare, so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
