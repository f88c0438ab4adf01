/*
 * Holds typed references to the offline_descriptin layout, a LinearLayout root with two TextViews.
 * The inflate overloads inflate and then call bind. bind requires description and then
 * time_out_duration, and throws naming whichever is absent first.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class OfflineDescriptinBinding implements ViewBinding {
  /**
   * Root LinearLayout, also returned by getRoot.
   */
  public final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView timeOutDuration;

  public OfflineDescriptinBinding(LinearLayout rootView, TextView description,
      TextView timeOutDuration) {
    this.rootView = rootView;
    this.description = description;
    this.timeOutDuration = timeOutDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineDescriptinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the tree stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineDescriptinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens through addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.offline_descriptin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineDescriptinBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets both lookups share one error path. Only two ids can reach it.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.time_out_duration;
      TextView timeOutDuration = ViewBindings.findChildViewById(rootView, id);
      if (timeOutDuration == null) {
        break missingId;
      }

      // The root is cast, so a root of another view type throws ClassCastException here.
      return new OfflineDescriptinBinding((LinearLayout) rootView, description, timeOutDuration);
    }
    // If description is missing, time_out_duration is never looked up and the message names
    // description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
