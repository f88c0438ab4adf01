/*
 * Holds the two required views of the terms layout, a ProgressBar and a WebView, under a
 * FrameLayout root. inflate builds R.layout.activity_term_and_cond and passes the root to bind,
 * which checks both ids in order. bind builds the instance only if both views are found, and
 * otherwise throws a NullPointerException naming the first missing id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ActivityTermAndCondBinding implements ViewBinding {
  public final FrameLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final WebView webViewTC;

  public ActivityTermAndCondBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progress,
      @NonNull WebView webViewTC) {
    this.rootView = rootView;
    this.progress = progress;
    this.webViewTC = webViewTC;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermAndCondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermAndCondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; a true attachToParent needs a non-null parent
    // for the addView below.
    View root = inflater.inflate(R.layout.activity_term_and_cond, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermAndCondBinding bind(@NonNull View rootView) {
    // The first lookup that finds no view leaves the block and its id is reported.
    int id;
    missingId: {
      // progress is checked first, so if both views are absent, the error names progress.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.webViewTC;
      WebView webViewTC = ViewBindings.findChildViewById(rootView, id);
      if (webViewTC == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a root that is not a FrameLayout throws
      // ClassCastException here.
      return new ActivityTermAndCondBinding((FrameLayout) rootView, progress, webViewTC);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
