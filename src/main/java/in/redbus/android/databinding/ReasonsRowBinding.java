/*
 * Inflates the reasons_row resource and binds a ConstraintLayout root holding a radio button, a
 * text view and a TextInputLayout. Both inflate overloads delegate to bind, which resolves the
 * three children in order and reports the first missing one by resource name. The root is exposed
 * under two fields, rootView and rootview.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import in.redbus.android.R;

public final class ReasonsRowBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout othercomments;

  @NonNull
  public final AppCompatRadioButton reason;

  @NonNull
  public final AppCompatTextView reasontext;

  @NonNull
  public final ConstraintLayout rootview;

  public ReasonsRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout othercomments, @NonNull AppCompatRadioButton reason,
      @NonNull AppCompatTextView reasontext, @NonNull ConstraintLayout rootview) {
    this.rootView = rootView;
    this.othercomments = othercomments;
    this.reason = reason;
    this.reasontext = reasontext;
    this.rootview = rootview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReasonsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReasonsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, while the parent still
    // shapes the root's layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.reasons_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReasonsRowBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break the message names that
    // view; with reason and reasontext both absent, reason is the one reported.
    int id;
    missingId: {
      id = R.id.othercomments;
      TextInputLayout othercomments = ViewBindings.findChildViewById(rootView, R.id.othercomments);
      if (othercomments == null) {
        break missingId;
      }

      id = R.id.reason;
      AppCompatRadioButton reason = ViewBindings.findChildViewById(rootView, R.id.reason);
      if (reason == null) {
        break missingId;
      }

      id = R.id.reasontext;
      AppCompatTextView reasontext = ViewBindings.findChildViewById(rootView, R.id.reasontext);
      if (reasontext == null) {
        break missingId;
      }

      // rootview stands for the root itself, so it is taken by cast rather than by a child lookup;
      // rootview and rootView therefore hold the same object, and a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout rootview = (ConstraintLayout) rootView;

      return new ReasonsRowBinding((ConstraintLayout) rootView, othercomments, reason, reasontext,
          rootview);
    }
    // Reached only by a break out of the block above, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
