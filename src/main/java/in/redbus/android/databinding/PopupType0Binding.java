/*
 * Holds typed references to the five views of the popup_type_0 layout, which has a
 * ConstraintLayout at its root. inflate builds the tree and passes its root to bind. bind finds
 * each child by ID in a fixed order and either returns a fully filled instance or throws a
 * NullPointerException with the first ID not found. PopupType1Binding and PopupType2Binding repeat
 * the same fields and IDs against popup_type_1 and popup_type_2.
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

public final class PopupType0Binding implements ViewBinding {
  public final ConstraintLayout root;

  @NonNull public final TextView buttonTrialPu0;

  /**
   * The guideline positions other views in the ConstraintLayout rather than drawing content, but
   * bind treats it like any other required child, so its absence also makes binding fail.
   */
  @NonNull public final Guideline guidelinePu0;

  @NonNull public final ImageView imagePu0;

  @NonNull public final TextView textCaptionPu0;

  @NonNull public final TextView textTitlePu0;

  public PopupType0Binding(ConstraintLayout rootView, @NonNull TextView buttonTrialPu0,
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
  public static PopupType0Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent gives the root no container-based layout parameters and leaves it
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupType0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root, while parent still supplies layout
    // parameters; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_type_0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupType0Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in this order, so when several IDs are missing only the first is reported; for
      // example, button_trial_pu_0 is reported ahead of guideline_pu_0.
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

      // The cast requires the layout's top-level view to be a ConstraintLayout, otherwise it
      // throws ClassCastException.
      return new PopupType0Binding((ConstraintLayout) rootView, buttonTrialPu0, guidelinePu0,
          imagePu0, textCaptionPu0, textTitlePu0);
    }
    // getResourceName maps the int ID back to its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
