/*
 * Wraps the view tree inflated from R.layout.fragment_live_track_advanced: a LinearLayout root and
 * one required FrameLayout found by the id map_holder. The inflate methods build the tree and pass
 * it to bind, which throws if that child is missing.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class FragmentLiveTrackAdvancedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout mapHolder;

  /**
   * The parameters are ordered holder first, root second, unlike the field order, so a direct
   * caller must pass mapHolder before rootView.
   */
  public FragmentLiveTrackAdvancedBinding(@NonNull FrameLayout mapHolder,
      @NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.mapHolder = mapHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveTrackAdvancedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveTrackAdvancedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_live_track_advanced, parent, false);
    // Attaching is done by addView after a detached inflate, so a null parent with attachToParent
    // true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveTrackAdvancedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.map_holder;
      FrameLayout mapHolder = ViewBindings.findChildViewById(rootView, id);
      if (mapHolder == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another class throws ClassCastException
      // here, after the holder lookup has succeeded.
      return new FragmentLiveTrackAdvancedBinding(mapHolder, (LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
