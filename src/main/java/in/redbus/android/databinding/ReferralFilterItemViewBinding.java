/*
 * Wraps a layout whose root is a single AppCompatTextView with no children to look up, and exposes
 * that view under two names, rootView and referralFilterViewContainer, which are the same object.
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

public final class ReferralFilterItemViewBinding implements ViewBinding {
  public final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView referralFilterViewContainer;

  public ReferralFilterItemViewBinding(AppCompatTextView rootView,
      AppCompatTextView referralFilterViewContainer) {
    this.rootView = rootView;
    this.referralFilterViewContainer = referralFilterViewContainer;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralFilterItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferralFilterItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.referral_filter_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralFilterItemViewBinding bind(@NonNull View rootView) {
    // With no child lookups, the only checks are this null test and the cast below, which throws
    // ClassCastException if the root is another view type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatTextView referralFilterViewContainer = (AppCompatTextView) rootView;

    return new ReferralFilterItemViewBinding(referralFilterViewContainer,
        referralFilterViewContainer);
  }
}
