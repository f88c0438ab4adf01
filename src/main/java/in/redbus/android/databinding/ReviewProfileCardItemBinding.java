/*
 * Wraps a review profile card layout whose root is a CardView and that exposes no child views.
 * inflate builds the tree and passes it to bind. Because bind has no lookups that could fail on a
 * bad root, it checks the root for null itself and then casts it to CardView.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.redbus.android.R;

public final class ReviewProfileCardItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  public ReviewProfileCardItemBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewProfileCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewProfileCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the view is added to parent only when attachToParent
    // is true. In that case parent must not be null.
    View root = inflater.inflate(R.layout.review_profile_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewProfileCardItemBinding bind(@NonNull View rootView) {
    // This explicit check gives a null root a NullPointerException whose message is "rootView",
    // rather than failing later in some less direct place.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CardView throws ClassCastException here.
    return new ReviewProfileCardItemBinding((CardView) rootView);
  }
}
