/*
 * Wraps the share_recyclerview layout, a LinearLayout root with a RecyclerView child, in a typed
 * holder. Both inflate overloads inflate the layout and pass the root to bind, which can also be
 * called directly on a view inflated elsewhere. bind returns only when the RecyclerView is found;
 * otherwise it throws an exception that names the missing id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ShareRecyclerviewBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView shareAppsHolder;

  public ShareRecyclerviewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView shareAppsHolder) {
    this.rootView = rootView;
    this.shareAppsHolder = shareAppsHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false and added by hand afterwards. This keeps
    // the layout params derived from parent, while the call still returns the inflated root that
    // bind needs rather than the parent.
    View root = inflater.inflate(R.layout.share_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareRecyclerviewBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.share_apps_holder;
      RecyclerView shareAppsHolder = ViewBindings.findChildViewById(rootView, id);
      if (shareAppsHolder == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type throws
      // ClassCastException here instead of the missing-view exception.
      return new ShareRecyclerviewBinding((LinearLayout) rootView, shareAppsHolder);
    }
    // There is only one lookup above that can fail, so on this path id is always
    // R.id.share_apps_holder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
