/*
 * Holds typed references to the camera and gallery image buttons and the tv_camera text of the
 * add_photo_dialog layout. The inflate overloads build the tree and call bind. bind resolves the
 * three children by id, casts the root to ConstraintLayout and returns the holder, or throws a
 * NullPointerException naming the first id not found.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class AddPhotoDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton camera;

  @NonNull
  public final ImageButton gallery;

  @NonNull
  public final TextView tvCamera;

  public AddPhotoDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton camera,
      @NonNull ImageButton gallery, @NonNull TextView tvCamera) {
    this.rootView = rootView;
    this.camera = camera;
    this.gallery = gallery;
    this.tvCamera = tvCamera;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPhotoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPhotoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is left to addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.add_photo_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPhotoDialogBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in the order camera, gallery, tv_camera. With only tv_camera missing, the
    // camera and gallery lookups succeed and the message names tv_camera.
    missingId: {
      id = R.id.camera;
      ImageButton camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.gallery;
      ImageButton gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      id = R.id.tv_camera;
      TextView tvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new AddPhotoDialogBinding((ConstraintLayout) rootView, camera, gallery, tvCamera);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
