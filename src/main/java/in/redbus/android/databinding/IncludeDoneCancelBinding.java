/*
 * Binds the include_done_cancel layout, a LinearLayout root with clear and done Buttons. The
 * inflate overloads inflate the layout and call bind, which resolves the two buttons by id in
 * order. The first absent button stops the search, and its resource name goes into a
 * NullPointerException. The references are final and point into the single tree passed to bind.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class IncludeDoneCancelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final Button doneButton;

  public IncludeDoneCancelBinding(@NonNull LinearLayout rootView, @NonNull Button clearButton,
      @NonNull Button doneButton) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.doneButton = doneButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDoneCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDoneCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_done_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDoneCancelBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The ids here are camelCase (clearButton, doneButton), unlike the snake_case ids of sibling
      // layouts, so a renamed id in the XML must match this exactly.
      id = R.id.clearButton;
      Button clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      // The root cast happens after both lookups, so only a root that is not a LinearLayout fails
      // here.
      return new IncludeDoneCancelBinding((LinearLayout) rootView, clearButton, doneButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
