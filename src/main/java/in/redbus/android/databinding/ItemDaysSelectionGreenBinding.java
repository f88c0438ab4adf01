/*
 * Binds the item_days_selection_green layout, which has no referenced child views, so the binding
 * holds only a root. inflate adds the layout's views straight into the given parent and then binds
 * the parent itself, so getRoot returns that parent rather than a new view.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import in.redbus.android.R;

public final class ItemDaysSelectionGreenBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public ItemDaysSelectionGreenBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDaysSelectionGreenBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this explicit check raises a NullPointerException
    // labelled rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemDaysSelectionGreenBinding(rootView);
  }

  @NonNull
  public static ItemDaysSelectionGreenBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.item_days_selection_green, parent);
    return ItemDaysSelectionGreenBinding.bind(parent);
  }
}
