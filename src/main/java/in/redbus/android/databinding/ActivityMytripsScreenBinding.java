/*
 * Binds the activity_mytrips_screen layout, whose root is a LinearLayout and whose only required
 * child is the mybooking frame. inflate creates the tree and hands it to bind. bind checks for
 * that child and either builds the binding or throws with the child's resource name.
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

public final class ActivityMytripsScreenBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout mybooking;

  /**
   * The child comes before the root here, the reverse of the field order; their types differ, so
   * the compiler rejects a swap.
   */
  public ActivityMytripsScreenBinding(@NonNull FrameLayout mybooking,
      @NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.mybooking = mybooking;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMytripsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMytripsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only for layout params and adds the view by hand; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mytrips_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMytripsScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.mybooking;
      FrameLayout mybooking = ViewBindings.findChildViewById(rootView, id);
      if (mybooking == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityMytripsScreenBinding(mybooking, (LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
