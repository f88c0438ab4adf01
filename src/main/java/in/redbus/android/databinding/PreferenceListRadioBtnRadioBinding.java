/*
 * Gives typed access to a layout made of one CheckedTextView, which is both the root and the only
 * view the binding exposes. inflate creates it and bind wraps it, with no child lookups needed.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.redbus.android.R;

public final class PreferenceListRadioBtnRadioBinding implements ViewBinding {
  @NonNull
  public final CheckedTextView rootView;

  public PreferenceListRadioBtnRadioBinding(@NonNull CheckedTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceListRadioBtnRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceListRadioBtnRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the CheckedTextView itself; it is added to parent afterwards
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.preference_list_radio_btn_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceListRadioBtnRadioBinding bind(@NonNull View rootView) {
    // Rejects a null view with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not a CheckedTextView makes this cast throw ClassCastException.
    return new PreferenceListRadioBtnRadioBinding((CheckedTextView) rootView);
  }
}
