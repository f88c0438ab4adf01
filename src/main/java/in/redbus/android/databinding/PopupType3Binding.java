/*
 * Holds typed references to the two views of the popup_type_3 layout under a ConstraintLayout
 * root. inflate builds the tree and passes its root to bind, which finds both children by ID and
 * returns an instance only when both exist. Unlike the other popup bindings, it has no guideline,
 * image or caption fields.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class PopupType3Binding implements ViewBinding {
  public final ConstraintLayout root;

  @NonNull public final TextView buttonTrialPu0;

  @NonNull public final TextView textTitlePu0;

  /**
   * Stores both views without checking them; bind is the route that ensures they exist.
   */
  public PopupType3Binding(ConstraintLayout rootView, @NonNull TextView buttonTrialPu0,
      @NonNull TextView textTitlePu0) {
    this.root = rootView;
    this.buttonTrialPu0 = buttonTrialPu0;
    this.textTitlePu0 = textTitlePu0;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopupType3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupType3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root; parent must be non-null if attachToParent
    // is true, because addView is called on it.
    View root = inflater.inflate(R.layout.popup_type_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupType3Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // If button_trial_pu_0 is missing, text_title_pu_0 is never looked up and the error names
      // only the first.
      id = R.id.button_trial_pu_0;
      TextView buttonTrialPu0 = ViewBindings.findChildViewById(rootView, id);
      if (buttonTrialPu0 == null) {
        break missingId;
      }

      id = R.id.text_title_pu_0;
      TextView textTitlePu0 = ViewBindings.findChildViewById(rootView, id);
      if (textTitlePu0 == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if popup_type_3's top-level view is not a
      // ConstraintLayout.
      return new PopupType3Binding((ConstraintLayout) rootView, buttonTrialPu0, textTitlePu0);
    }
    // id holds the ID of the lookup that returned null, and getResourceName gives its full name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
