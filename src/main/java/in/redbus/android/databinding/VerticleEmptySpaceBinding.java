/*
 * Wraps a layout whose LinearLayout root holds a single Space, giving callers that child and the
 * root as typed fields. Both inflate overloads end in bind, which is the one place that checks the
 * child exists.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class VerticleEmptySpaceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Space verticelSpace;

  public VerticleEmptySpaceBinding(@NonNull LinearLayout rootView, @NonNull Space verticelSpace) {
    this.rootView = rootView;
    this.verticelSpace = verticelSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerticleEmptySpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerticleEmptySpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.verticle_empty_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerticleEmptySpaceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view when it is missing.
    int id;
    missingId: {
      // id is assigned only in the failure branch; that satisfies definite assignment because the
      // only break follows it, and the success path returns before id is read.
      Space verticelSpace = ViewBindings.findChildViewById(rootView, R.id.verticel_space);
      if (verticelSpace == null) {
        id = R.id.verticel_space;
        break missingId;
      }

      // The cast runs after the child is found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new VerticleEmptySpaceBinding((LinearLayout) rootView, verticelSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
