/*
 * Holds typed references to the views of the popup_type_2 layout, matching PopupType0Binding and
 * PopupType1Binding in fields and IDs and differing only in the layout it inflates. inflate
 * creates the view tree and passes its root to bind. bind looks up each required child by ID, in
 * the order the fields are declared. It returns a complete instance or throws with the first
 * missing ID, so callers never see a partly bound object.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class PopupType2Binding implements ViewBinding {
  /**
   * Top-level ConstraintLayout of popup_type_2, returned by getRoot and used as the search scope
   * for every child lookup in bind.
   */
  public final ConstraintLayout root;

  @NonNull public final TextView buttonTrialPu0;

  @NonNull public final Guideline guidelinePu0;

  @NonNull public final ImageView imagePu0;

  @NonNull public final TextView textCaptionPu0;

  @NonNull public final TextView textTitlePu0;

  /**
   * Copies the references into final fields with no validation; bind is the route that checks each
   * view exists.
   */
  public PopupType2Binding(ConstraintLayout rootView, @NonNull TextView buttonTrialPu0,
      @NonNull Guideline guidelinePu0, @NonNull ImageView imagePu0,
      @NonNull TextView textCaptionPu0, @NonNull TextView textTitlePu0) {
    this.root = rootView;
    this.buttonTrialPu0 = buttonTrialPu0;
    this.guidelinePu0 = guidelinePu0;
    this.imagePu0 = imagePu0;
    this.textCaptionPu0 = textCaptionPu0;
    this.textTitlePu0 = textTitlePu0;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopupType2Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout parameters and is left for the caller to
    // attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards makes the inflated root, not the parent,
    // the value handed to bind.
    View root = inflater.inflate(R.layout.popup_type_2, parent, false);
    // When attachToParent is true, parent has to be non-null, or the addView call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupType2Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The first check here is the first reported: if both button_trial_pu_0 and image_pu_0 are
      // missing, only button_trial_pu_0 appears in the error.
      id = R.id.button_trial_pu_0;
      TextView buttonTrialPu0 = ViewBindings.findChildViewById(rootView, id);
      if (buttonTrialPu0 == null) {
        break missingId;
      }

      id = R.id.guideline_pu_0;
      Guideline guidelinePu0 = ViewBindings.findChildViewById(rootView, id);
      if (guidelinePu0 == null) {
        break missingId;
      }

      // The image is required like the text views; a layout variant without image_pu_0 cannot be
      // bound by this class.
      id = R.id.image_pu_0;
      ImageView imagePu0 = ViewBindings.findChildViewById(rootView, id);
      if (imagePu0 == null) {
        break missingId;
      }

      id = R.id.text_caption_pu_0;
      TextView textCaptionPu0 = ViewBindings.findChildViewById(rootView, id);
      if (textCaptionPu0 == null) {
        break missingId;
      }

      id = R.id.text_title_pu_0;
      TextView textTitlePu0 = ViewBindings.findChildViewById(rootView, id);
      if (textTitlePu0 == null) {
        break missingId;
      }

      // Casting the root demands a ConstraintLayout at the top of popup_type_2; another type
      // throws ClassCastException.
      return new PopupType2Binding((ConstraintLayout) rootView, buttonTrialPu0, guidelinePu0,
          imagePu0, textCaptionPu0, textTitlePu0);
    }
    // The int ID is converted to its resource name so the error reads as a layout ID rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
