/*
 * Binds the fragment_video_photo_list layout, whose ConstraintLayout root holds a single
 * ComposeView, into one object with typed final fields. inflate builds the tree and hands it to
 * bind, which resolves composeVideoImage by ID before constructing.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class FragmentVideoPhotoListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeVideoImage;

  /**
   * Stores the given views without checking them; bind is the path that guarantees both are
   * non-null.
   */
  public FragmentVideoPhotoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeVideoImage) {
    this.rootView = rootView;
    this.composeVideoImage = composeVideoImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoPhotoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoPhotoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but with attach false lets the root take the parent's layout
    // parameters while leaving attachment to the addView call below.
    View root = inflater.inflate(R.layout.fragment_video_photo_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPhotoListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.composeVideoImage;
      ComposeView composeVideoImage = ViewBindings.findChildViewById(rootView, id);
      if (composeVideoImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new FragmentVideoPhotoListBinding((ConstraintLayout) rootView, composeVideoImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
