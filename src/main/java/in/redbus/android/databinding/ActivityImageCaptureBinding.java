/*
 * Connects the image-capture layout to typed, final view fields. Either inflate overload builds
 * the tree from R.layout.activity_image_capture and passes its root to bind. bind looks up
 * thirteen required children by id, casts the root to ConstraintLayout and hands all fourteen
 * references to the constructor. bind either returns a complete binding or throws, so no field of
 * a returned instance is null.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.view.RBQuoteLoader;

public final class ActivityImageCaptureBinding implements ViewBinding {
  /**
   * The view bind received, cast to ConstraintLayout; getRoot returns it unchanged, so it stays
   * the top of this screen's tree.
   */
  public final ConstraintLayout root;

  @NonNull
  public final Guideline bottomMargin;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView disclaimerTxt;

  @NonNull
  public final TextView heading;

  @NonNull
  public final TextView headingText;

  @NonNull
  public final LinearLayout imageCaptureContainer;

  @NonNull
  public final Guideline leftMarginGuideline;

  @NonNull
  public final Guideline rightMarginGuideline;

  @NonNull
  public final Button skip;

  @NonNull
  public final Button submit;

  @NonNull
  public final ProgressBar travelQuoteLoader2;

  @NonNull
  public final RBQuoteLoader travelQuoteLoaderGif;

  @NonNull
  public final TextView txtTnc;

  public ActivityImageCaptureBinding(@NonNull ConstraintLayout root,
      @NonNull Guideline bottomMargin, @NonNull ConstraintLayout container,
      @NonNull TextView disclaimerTxt, @NonNull TextView heading, @NonNull TextView headingText,
      @NonNull LinearLayout imageCaptureContainer, @NonNull Guideline leftMarginGuideline,
      @NonNull Guideline rightMarginGuideline, @NonNull Button skip, @NonNull Button submit,
      @NonNull ProgressBar travelQuoteLoader2, @NonNull RBQuoteLoader travelQuoteLoaderGif,
      @NonNull TextView txtTnc) {
    this.root = root;
    this.bottomMargin = bottomMargin;
    this.container = container;
    this.disclaimerTxt = disclaimerTxt;
    this.heading = heading;
    this.headingText = headingText;
    this.imageCaptureContainer = imageCaptureContainer;
    this.leftMarginGuideline = leftMarginGuideline;
    this.rightMarginGuideline = rightMarginGuideline;
    this.skip = skip;
    this.submit = submit;
    this.travelQuoteLoader2 = travelQuoteLoader2;
    this.travelQuoteLoaderGif = travelQuoteLoaderGif;
    this.txtTnc = txtTnc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityImageCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container from which to derive layout params for the
    // root, and attachToParent false keeps the null parent from ever being used.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout's own root rather than
    // parent, which bind needs; parent, when given, still supplies layout params, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.activity_image_capture, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    // Runs after any attach, so if a child is missing the exception is thrown while the root is
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityImageCaptureBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then names that child.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first gap: if heading and skip were both
      // absent, only heading would be reported.
      id = R.id.bottomMargin;
      // The generic result type is taken from this local, so a view with this id of a class other
      // than Guideline would throw ClassCastException here rather than break out.
      Guideline bottomMargin = ViewBindings.findChildViewById(rootView, id);
      if (bottomMargin == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.disclaimerTxt;
      TextView disclaimerTxt = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerTxt == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.heading_text;
      TextView headingText = ViewBindings.findChildViewById(rootView, id);
      if (headingText == null) {
        break missingId;
      }

      id = R.id.image_capture_container;
      LinearLayout imageCaptureContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageCaptureContainer == null) {
        break missingId;
      }

      id = R.id.leftMarginGuideline;
      Guideline leftMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftMarginGuideline == null) {
        break missingId;
      }

      id = R.id.rightMarginGuideline;
      Guideline rightMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightMarginGuideline == null) {
        break missingId;
      }

      id = R.id.skip;
      Button skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.travelQuoteLoader2;
      ProgressBar travelQuoteLoader2 = ViewBindings.findChildViewById(rootView, id);
      if (travelQuoteLoader2 == null) {
        break missingId;
      }

      id = R.id.travelQuoteLoaderGif;
      RBQuoteLoader travelQuoteLoaderGif = ViewBindings.findChildViewById(rootView, id);
      if (travelQuoteLoaderGif == null) {
        break missingId;
      }

      id = R.id.txtTnc;
      TextView txtTnc = ViewBindings.findChildViewById(rootView, id);
      if (txtTnc == null) {
        break missingId;
      }

      // All thirteen lookups succeeded; the cast still throws ClassCastException if the layout's
      // root is not a ConstraintLayout.
      return new ActivityImageCaptureBinding((ConstraintLayout) rootView, bottomMargin, container,
          disclaimerTxt, heading, headingText, imageCaptureContainer, leftMarginGuideline,
          rightMarginGuideline, skip, submit, travelQuoteLoader2, travelQuoteLoaderGif, txtTnc);
    }
    // Reached only through a break; getResourceName turns the constant assigned just before the
    // failed lookup into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
