/*
 * Wraps a parent view after radio_button_rouned_item has been inflated into it. The binding keeps
 * no child references, only the view it was given.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import in.redbus.android.R;

public final class RadioButtonRounedItemBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public RadioButtonRounedItemBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioButtonRounedItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotations are not enforced at runtime, so this check turns a null parent into
    // an immediate NullPointerException.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. The binding's root is
    // therefore parent itself, not the inflated view.
    inflater.inflate(R.layout.radio_button_rouned_item, parent);
    return bind(parent);
  }

  @NonNull
  public static RadioButtonRounedItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RadioButtonRounedItemBinding(rootView);
  }
}
