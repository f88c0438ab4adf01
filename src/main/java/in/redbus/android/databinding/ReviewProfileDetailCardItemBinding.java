/*
 * Wraps a review profile detail card layout whose root is a CardView and that has no child fields.
 * The inflate overloads create the view and delegate to bind. bind rejects a null root with a
 * message naming it, then casts the root, so a view of another type fails with ClassCastException.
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

public final class ReviewProfileDetailCardItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  public ReviewProfileDetailCardItemBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewProfileDetailCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewProfileDetailCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. It happens only below, and only when requested,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.review_profile_detail_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewProfileDetailCardItemBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only validation bind performs. The message "rootView"
    // identifies which argument was null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ReviewProfileDetailCardItemBinding((CardView) rootView);
  }
}
