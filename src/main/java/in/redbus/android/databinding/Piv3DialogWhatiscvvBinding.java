/*
 * Binds the piv3_dialog_whatiscvv layout: its ConstraintLayout root, two ImageViews, two
 * Guidelines and three TextViews are held in public final fields set once in the constructor.
 * inflate creates the view tree and delegates to bind, which finds each child by ID in a fixed
 * order and either returns a complete binding or throws a NullPointerException naming the first ID
 * it could not find.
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

public final class Piv3DialogWhatiscvvBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView20;

  @NonNull
  public final ImageView imgClose;

  /**
   * Guideline objects are views inside the ConstraintLayout, so they are looked up and required
   * exactly like the visible views; removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline leftMarginGuideline;

  @NonNull
  public final Guideline rightMarginGuideline;

  @NonNull
  public final TextView textView44;

  @NonNull
  public final TextView textView46;

  @NonNull
  public final TextView txtCvvPS;

  public Piv3DialogWhatiscvvBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView20, @NonNull ImageView imgClose,
      @NonNull Guideline leftMarginGuideline, @NonNull Guideline rightMarginGuideline,
      @NonNull TextView textView44, @NonNull TextView textView46, @NonNull TextView txtCvvPS) {
    this.rootView = rootView;
    this.imageView20 = imageView20;
    this.imgClose = imgClose;
    this.leftMarginGuideline = leftMarginGuideline;
    this.rightMarginGuideline = rightMarginGuideline;
    this.textView44 = textView44;
    this.textView46 = textView46;
    this.txtCvvPS = txtCvvPS;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Piv3DialogWhatiscvvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Piv3DialogWhatiscvvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from that
    // container; addView below does the attaching, and throws NullPointerException if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.piv3_dialog_whatiscvv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Piv3DialogWhatiscvvBinding bind(@NonNull View rootView) {
    int id;
    // Every miss breaks out with id still naming the failed lookup; with imgClose absent, the
    // message names imgClose and nothing after it is checked.
    missingId: {
      id = R.id.imageView20;
      // The view type is inferred from the assignment target, so a view of a different class under
      // this ID fails with ClassCastException here instead of producing null.
      ImageView imageView20 = ViewBindings.findChildViewById(rootView, id);
      if (imageView20 == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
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

      id = R.id.textView44;
      TextView textView44 = ViewBindings.findChildViewById(rootView, id);
      if (textView44 == null) {
        break missingId;
      }

      id = R.id.textView46;
      TextView textView46 = ViewBindings.findChildViewById(rootView, id);
      if (textView46 == null) {
        break missingId;
      }

      id = R.id.txtCvvPS;
      TextView txtCvvPS = ViewBindings.findChildViewById(rootView, id);
      if (txtCvvPS == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout or this cast throws ClassCastException after
      // all seven children were found.
      return new Piv3DialogWhatiscvvBinding((ConstraintLayout) rootView, imageView20, imgClose,
          leftMarginGuideline, rightMarginGuideline, textView44, textView46, txtCvvPS);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
