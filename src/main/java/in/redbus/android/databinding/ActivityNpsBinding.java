/*
 * Binds the activity_nps layout, which is a single WebView: rootView and npsWebView are the same
 * object, and bind performs no id lookups, only a null check and a cast.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.redbus.android.R;

public final class ActivityNpsBinding implements ViewBinding {
  @NonNull
  public final WebView rootView;

  @NonNull
  public final WebView npsWebView;

  public ActivityNpsBinding(@NonNull WebView rootView, @NonNull WebView npsWebView) {
    this.rootView = rootView;
    this.npsWebView = npsWebView;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_nps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNpsBinding bind(@NonNull View rootView) {
    // Without any lookup to fail on, this explicit check is the only guard against a null
    // argument, and it names the parameter in the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as npsWebView; a root of any other type throws ClassCastException here.
    WebView npsWebView = (WebView) rootView;

    return new ActivityNpsBinding((WebView) rootView, npsWebView);
  }
}
