/*
 * Wraps the editfield_widget layout, whose ConstraintLayout root contains a container, an error
 * TextView and an AppCompatEditText. inflate creates the layout and passes it to bind. bind looks
 * up the three children by id and uses the root itself for both rootView and parentLayout. It
 * throws on the first missing id, so a returned binding has every field set.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class EditfieldWidgetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout editFieldContainer;

  @NonNull
  public final TextView errorText;

  /**
   * Refers to the same ConstraintLayout object as rootView, since bind fills both from its
   * argument.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final AppCompatEditText textField;

  public EditfieldWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout editFieldContainer, @NonNull TextView errorText,
      @NonNull ConstraintLayout parentLayout, @NonNull AppCompatEditText textField) {
    this.rootView = rootView;
    this.editFieldContainer = editFieldContainer;
    this.errorText = errorText;
    this.parentLayout = parentLayout;
    this.textField = textField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditfieldWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditfieldWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root, and a null parent is
    // only acceptable when attachToParent is false.
    View root = inflater.inflate(R.layout.editfield_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditfieldWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Each failing lookup breaks here with id still set to the view it was searching for.
    missingId: {
      id = R.id.editFieldContainer;;
      ConstraintLayout editFieldContainer = ViewBindings.findChildViewById(rootView, id);
      if (editFieldContainer == null) {
        break missingId;
      }

      id = R.id.errorText;;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // No lookup is done for parentLayout. The root is cast and reused, so this step can fail
      // only by ClassCastException, never by a missing id.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.textField;;
      AppCompatEditText textField = ViewBindings.findChildViewById(rootView, id);
      if (textField == null) {
        break missingId;
      }

      return new EditfieldWidgetBinding((ConstraintLayout) rootView, editFieldContainer, errorText,
          parentLayout, textField);
    }
    // If, say, errorText is absent, editFieldContainer is found first, the second check breaks
    // out, and the message ends with id/errorText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
