/*
 * Holds typed references to the views of the add_image_container layout: a divider, a preview
 * image, a remove image, two guidelines, a question text and an upload text. The inflate methods
 * create the tree and pass its root to bind. bind resolves the seven children by id, casts the
 * root to ConstraintLayout and returns the holder. If a child is absent, bind throws a
 * NullPointerException naming its resource.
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

public final class AddImageContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgPreview;

  @NonNull
  public final ImageView imgRemove;

  /**
   * Guidelines are bound like any other child, so removing either one from the layout makes bind
   * fail even though guidelines draw nothing.
   */
  @NonNull
  public final Guideline leftMarginGuideline;

  @NonNull
  public final TextView question;

  @NonNull
  public final Guideline rightMarginGuideline;

  @NonNull
  public final TextView uploadText;

  public AddImageContainerBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView imgPreview, @NonNull ImageView imgRemove,
      @NonNull Guideline leftMarginGuideline, @NonNull TextView question,
      @NonNull Guideline rightMarginGuideline, @NonNull TextView uploadText) {
    this.rootView = rootView;
    this.divider = divider;
    this.imgPreview = imgPreview;
    this.imgRemove = imgRemove;
    this.leftMarginGuideline = leftMarginGuideline;
    this.question = question;
    this.rightMarginGuideline = rightMarginGuideline;
    this.uploadText = uploadText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddImageContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root stays detached and gets no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddImageContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that adding to the parent is done once, below. A null parent
    // with attachToParent true fails there.
    View root = inflater.inflate(R.layout.add_image_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddImageContainerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order, and each null result breaks to the throw with id still set. A
    // layout missing both img_remove and upload_text reports img_remove.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.img_preview;
      ImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.img_remove;
      ImageView imgRemove = ViewBindings.findChildViewById(rootView, id);
      if (imgRemove == null) {
        break missingId;
      }

      id = R.id.leftMarginGuideline;
      Guideline leftMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftMarginGuideline == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.rightMarginGuideline;
      Guideline rightMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightMarginGuideline == null) {
        break missingId;
      }

      id = R.id.upload_text;
      TextView uploadText = ViewBindings.findChildViewById(rootView, id);
      if (uploadText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new AddImageContainerBinding((ConstraintLayout) rootView, divider, imgPreview,
          imgRemove, leftMarginGuideline, question, rightMarginGuideline, uploadText);
    }
    // The resource name replaces the bare integer in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
