/*
 * Binds layout include_mim_view, a LinearLayout root with three required TextViews, to public
 * final fields. The inflate overloads load the layout and pass its root to bind. bind looks up the
 * three IDs in order and either builds the instance or throws naming the first absent one.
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

public final class IncludeMimViewBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final TextView mimSupport;

  @NonNull
  public final TextView mimTime;

  @NonNull
  public final TextView mimTin;

  public IncludeMimViewBinding(@NonNull LinearLayout rootView, @NonNull TextView mimSupport,
      @NonNull TextView mimTime, @NonNull TextView mimTin) {
    this.rootView = rootView;
    this.mimSupport = mimSupport;
    this.mimTime = mimTime;
    this.mimTin = mimTin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMimViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMimViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind runs on the detached root. addView follows only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.include_mim_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMimViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.mim_support;
      TextView mimSupport = ViewBindings.findChildViewById(rootView, id);
      if (mimSupport == null) {
        break missingId;
      }

      id = R.id.mim_time;
      TextView mimTime = ViewBindings.findChildViewById(rootView, id);
      if (mimTime == null) {
        break missingId;
      }

      // If mim_support and mim_time are found but this lookup fails, id still holds this ID, so
      // the message names mim_tin.
      id = R.id.mim_tin;
      TextView mimTin = ViewBindings.findChildViewById(rootView, id);
      if (mimTin == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all three lookups
      // have succeeded.
      return new IncludeMimViewBinding((LinearLayout) rootView, mimSupport, mimTime, mimTin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
