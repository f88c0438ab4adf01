/*
 * Wraps the adapter_suggestion_email layout, whose root is itself a single TextView, so the holder
 * has no child lookups and no missing-view check. bind rejects a null root with a
 * NullPointerException and casts anything else to TextView.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.redbus.android.R;

public final class AdapterSuggestionEmailBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public AdapterSuggestionEmailBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSuggestionEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSuggestionEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_suggestion_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSuggestionEmailBinding bind(@NonNull View rootView) {
    // A null root is rejected explicitly, since there are no child lookups that would fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    return new AdapterSuggestionEmailBinding((TextView) rootView);
  }
}
