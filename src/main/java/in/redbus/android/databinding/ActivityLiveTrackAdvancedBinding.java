/*
 * Binds the activity_live_track_advanced layout: a root FrameLayout, exposed both as rootView and
 * as liveTrackContainer, and one child FrameLayout, liveTrackFragmentHolder. inflate creates the
 * tree and hands it to bind. bind casts the root, then looks up the single child and throws with
 * the child's resource name if it is absent.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

@SuppressWarnings("all")
public final class ActivityLiveTrackAdvancedBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout liveTrackContainer;

  @NonNull
  public final FrameLayout liveTrackFragmentHolder;

  public ActivityLiveTrackAdvancedBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout liveTrackContainer, @NonNull FrameLayout liveTrackFragmentHolder) {
    this.rootView = rootView;
    this.liveTrackContainer = liveTrackContainer;
    this.liveTrackFragmentHolder = liveTrackFragmentHolder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveTrackAdvancedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveTrackAdvancedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_live_track_advanced, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveTrackAdvancedBinding bind(@NonNull View rootView) {
    // The root is taken by cast rather than lookup, because findChildViewById searches only
    // beneath rootView; a root that is not a FrameLayout throws ClassCastException.
    FrameLayout liveTrackContainer = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.live_track_fragment_holder;
      FrameLayout liveTrackFragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (liveTrackFragmentHolder == null) {
        break missingId;
      }

      return new ActivityLiveTrackAdvancedBinding((FrameLayout) rootView, liveTrackContainer,
          liveTrackFragmentHolder);
    }
    // Reached only when the holder lookup fails; id then holds live_track_fragment_holder, and its
    // full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
