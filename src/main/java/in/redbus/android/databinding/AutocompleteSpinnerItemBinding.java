/*
 * Binds a spinner item layout whose root is itself an AppCompatTextView, with no children to
 * resolve. inflate creates that text view and bind just wraps it, so getRoot is the only way to
 * reach it.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import in.redbus.android.R;

public final class AutocompleteSpinnerItemBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  public AutocompleteSpinnerItemBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AutocompleteSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutocompleteSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.autocomplete_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutocompleteSpinnerItemBinding bind(@NonNull View rootView) {
    // With no children to search there is no missing-id path, so a null root is the only failure
    // checked, and it is reported as rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    return new AutocompleteSpinnerItemBinding((AppCompatTextView) rootView);
  }
}
