/*
 * Binds the persuasiontag_text resource, whose root is itself an AppCompatTextView, so no child
 * lookup is needed. The inflate overloads inflate that view and pass it to bind, which wraps it in
 * a binding whose two fields name the same view.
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

public final class PersuasiontagTextBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView textPersuasionTag;

  public PersuasiontagTextBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView textPersuasionTag) {
    this.rootView = rootView;
    this.textPersuasionTag = textPersuasionTag;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PersuasiontagTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersuasiontagTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.persuasiontag_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersuasiontagTextBinding bind(@NonNull View rootView) {
    // Casting null never throws, so without this check a null root would silently yield a binding
    // with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    AppCompatTextView textPersuasionTag = (AppCompatTextView) rootView;

    return new PersuasiontagTextBinding((AppCompatTextView) rootView, textPersuasionTag);
  }
}
