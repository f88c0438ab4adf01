/*
 * Gives typed access to the views of the bottom_sheet_nps layout. inflate builds the tree,
 * optionally adds it to a parent, and passes the root to bind. bind looks up nine required
 * children in a fixed order and returns a binding only when all of them are present; otherwise it
 * throws, naming the first missing ID. The binding only holds references and sets no view state
 * itself.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

/**
 * Holds the root and nine children in final fields, fixed once bind constructs it.
 */
public final class BottomSheetNpsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonSubmit;

  @NonNull
  public final AppCompatImageView imageViewClose;

  @NonNull
  public final AppCompatImageView imageViewNpsSlot;

  /**
   * Guidelines are looked up and required like any other child, so removing one from the layout
   * makes bind throw even if no code reads this field.
   */
  @NonNull
  public final Guideline leftMarginGuideline;

  /**
   * Held as a LinearLayout, and its own children have no fields here, so code that needs them has
   * to reach them through this container.
   */
  @NonNull
  public final LinearLayout ratingContainer;

  @NonNull
  public final Guideline rightMarginGuideline;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final AppCompatTextView textExtremelyLike;

  @NonNull
  public final AppCompatTextView textNotLike;

  /**
   * Stores its arguments without checking them; bind passes only views it has already found.
   */
  public BottomSheetNpsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonSubmit, @NonNull AppCompatImageView imageViewClose,
      @NonNull AppCompatImageView imageViewNpsSlot, @NonNull Guideline leftMarginGuideline,
      @NonNull LinearLayout ratingContainer, @NonNull Guideline rightMarginGuideline,
      @NonNull AppCompatTextView text, @NonNull AppCompatTextView textExtremelyLike,
      @NonNull AppCompatTextView textNotLike) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.imageViewClose = imageViewClose;
    this.imageViewNpsSlot = imageViewNpsSlot;
    this.leftMarginGuideline = leftMarginGuideline;
    this.ratingContainer = ratingContainer;
    this.rightMarginGuideline = rightMarginGuideline;
    this.text = text;
    this.textExtremelyLike = textExtremelyLike;
    this.textNotLike = textNotLike;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetNpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetNpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the parent only supplies layout params. When attachToParent is
    // true the root is added below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_nps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetNpsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by name.
    int id;
    // Each id assignment comes before its lookup, so when a null result breaks out of the block,
    // id names the view that was missing. For example, if imageView_close is absent, id ends as
    // R.id.imageView_close.
    missingId: {
      id = R.id.button_submit;
      AppCompatButton buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.imageView_close;
      AppCompatImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.imageView_nps_slot;
      AppCompatImageView imageViewNpsSlot = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNpsSlot == null) {
        break missingId;
      }

      id = R.id.leftMarginGuideline;
      Guideline leftMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftMarginGuideline == null) {
        break missingId;
      }

      id = R.id.rating_container;
      LinearLayout ratingContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratingContainer == null) {
        break missingId;
      }

      id = R.id.rightMarginGuideline;
      Guideline rightMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightMarginGuideline == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text_extremely_like;
      AppCompatTextView textExtremelyLike = ViewBindings.findChildViewById(rootView, id);
      if (textExtremelyLike == null) {
        break missingId;
      }

      id = R.id.text_not_like;
      AppCompatTextView textNotLike = ViewBindings.findChildViewById(rootView, id);
      if (textNotLike == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new BottomSheetNpsBinding((ConstraintLayout) rootView, buttonSubmit, imageViewClose,
          imageViewNpsSlot, leftMarginGuideline, ratingContainer, rightMarginGuideline, text,
          textExtremelyLike, textNotLike);
    }
    // Converts the failing integer ID into its resource name so that the exception text identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
