/*
 * Binds the terms-and-conditions layout, a `LinearLayout` root holding a heading text and a
 * `WebView`. `inflate` creates the root and `bind` checks that both children exist, throwing with
 * the id of the first one missing.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.R;

public final class ReferAndEarnTermsAndConditionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tandcHeading;

  @NonNull
  public final WebView termsAndCondtion;

  public ReferAndEarnTermsAndConditionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tandcHeading, @NonNull WebView termsAndCondtion) {
    this.rootView = rootView;
    this.tandcHeading = tandcHeading;
    this.termsAndCondtion = termsAndCondtion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferAndEarnTermsAndConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferAndEarnTermsAndConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by `addView` below, and a
    // null parent with `attachToParent` true throws `NullPointerException` there.
    View root = inflater.inflate(R.layout.refer_and_earn_terms_and_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferAndEarnTermsAndConditionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // `id` is set before each lookup so the failure message names the heading if it is absent,
    // otherwise the `WebView`.
    missingId: {
      id = R.id.tandcHeading;
      TextView tandcHeading = ViewBindings.findChildViewById(rootView, id);
      if (tandcHeading == null) {
        break missingId;
      }

      id = R.id.terms_and_condtion;
      WebView termsAndCondtion = ViewBindings.findChildViewById(rootView, id);
      if (termsAndCondtion == null) {
        break missingId;
      }

      // The root cast runs after both lookups, so a non-`LinearLayout` root throws
      // `ClassCastException` only when both children were found.
      return new ReferAndEarnTermsAndConditionBinding((LinearLayout) rootView, tandcHeading,
          termsAndCondtion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
