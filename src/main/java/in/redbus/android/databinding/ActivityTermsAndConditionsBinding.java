/*
 * Wraps the activity_terms_and_conditions layout, whose root is a LinearLayout, and exposes its
 * single WebView as a field. Both inflate overloads inflate the layout detached, optionally add it
 * to the parent, and hand the result to bind. bind does the one lookup and either returns a filled
 * binding or throws a NullPointerException that names the missing id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ActivityTermsAndConditionsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final WebView termsConditionsWebView;

  public ActivityTermsAndConditionsBinding(@NonNull LinearLayout rootView,
      @NonNull WebView termsConditionsWebView) {
    this.rootView = rootView;
    this.termsConditionsWebView = termsConditionsWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The inflater never attaches here. Attaching is done by hand below, so bind always receives
    // the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_terms_and_conditions, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermsAndConditionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.terms_conditions_web_view;
      WebView termsConditionsWebView = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionsWebView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type throws
      // ClassCastException here.
      return new ActivityTermsAndConditionsBinding((LinearLayout) rootView, termsConditionsWebView
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
