/*
 * Maps the popup_type_5 layout onto typed fields: a ConstraintLayout root holding a guideline, an
 * image, a button-like TextView, and caption and title texts. The inflate overloads create the
 * view tree and pass it to bind, and bind can also take a view inflated elsewhere. bind resolves
 * the five children by id one after another. The first child it cannot find stops the process with
 * a NullPointerException carrying that child's resource name, so a binding returned by bind never
 * holds a null view.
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

public final class PopupType5Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonTrialPu0;

  @NonNull
  public final Guideline guidelinePu0;

  @NonNull
  public final ImageView imagePu0;

  @NonNull
  public final TextView textCaptionPu0;

  @NonNull
  public final TextView textTitlePu0;

  /**
   * Assigns the views as given; only bind checks that they were actually found.
   */
  public PopupType5Binding(@NonNull ConstraintLayout rootView, @NonNull TextView buttonTrialPu0,
      @NonNull Guideline guidelinePu0, @NonNull ImageView imagePu0,
      @NonNull TextView textCaptionPu0, @NonNull TextView textTitlePu0) {
    this.rootView = rootView;
    this.buttonTrialPu0 = buttonTrialPu0;
    this.guidelinePu0 = guidelinePu0;
    this.imagePu0 = imagePu0;
    this.textCaptionPu0 = textCaptionPu0;
    this.textTitlePu0 = textTitlePu0;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupType5Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the new root has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupType5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout's own root rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.popup_type_5, parent, false);
    // parent is dereferenced here, so attachToParent = true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupType5Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if it is missing.
    int id;
    // Every null result jumps past the constructor call to the error lines that follow the block.
    missingId: {
      // Lookup order decides which id is reported: button_trial_pu_0 is checked first, then
      // guideline, image, caption and title.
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

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new PopupType5Binding((ConstraintLayout) rootView, buttonTrialPu0, guidelinePu0,
          imagePu0, textCaptionPu0, textTitlePu0);
    }
    // Builds the message from the resource name of the last id tried, which is the one that came
    // back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
