/*
 * Gives typed access to the three TextViews inside a rest-stop row whose root is a LinearLayout.
 * Both inflate overloads build the view tree and then hand the root to bind, and callers can also
 * call bind directly on a view they already inflated. bind looks up each child by id in a fixed
 * order and throws on the first one it cannot find, so any binding it returns holds every field.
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

public final class RestStopRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView stopDuration;

  @NonNull
  public final TextView stopHeading;

  @NonNull
  public final TextView stopName;

  public RestStopRowBinding(@NonNull LinearLayout rootView, @NonNull TextView stopDuration,
      @NonNull TextView stopHeading, @NonNull TextView stopName) {
    this.rootView = rootView;
    this.stopDuration = stopDuration;
    this.stopHeading = stopHeading;
    this.stopName = stopName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestStopRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestStopRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand below, so it is
    // never attached twice. The parent is still passed so the root gets layout params from it.
    // When attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.rest_stop_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestStopRowBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so that a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the constructor, so id still
    // holds the first id that was not found, and the code below names it.
    missingId: {
      id = R.id.stop_duration;
      TextView stopDuration = ViewBindings.findChildViewById(rootView, id);
      if (stopDuration == null) {
        break missingId;
      }

      id = R.id.stop_heading;
      TextView stopHeading = ViewBindings.findChildViewById(rootView, id);
      if (stopHeading == null) {
        break missingId;
      }

      id = R.id.stop_name;
      TextView stopName = ViewBindings.findChildViewById(rootView, id);
      if (stopName == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException rather than the
      // missing-view exception.
      return new RestStopRowBinding((LinearLayout) rootView, stopDuration, stopHeading, stopName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
