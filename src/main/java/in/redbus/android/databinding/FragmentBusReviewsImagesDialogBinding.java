/*
 * Wraps a layout that consists of a single ImageView. inflate inflates
 * R.layout.fragment_bus_reviews_images_dialog and passes the view to bind, which needs no child
 * lookups because the image is the root itself.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.redbus.android.R;

public final class FragmentBusReviewsImagesDialogBinding implements ViewBinding {
  @NonNull
  public final ImageView root;

  /**
   * Refers to the same object as root, since bind reuses the root view for this field.
   */
  @NonNull
  public final ImageView blowupImg;

  public FragmentBusReviewsImagesDialogBinding(@NonNull ImageView rootView,
      @NonNull ImageView blowupImg) {
    this.root = rootView;
    this.blowupImg = blowupImg;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return root;
  }

  @NonNull
  public static FragmentBusReviewsImagesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusReviewsImagesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bus_reviews_images_dialog, parent, false);
    // When attachToParent is true, parent must be non-null for this call to succeed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusReviewsImagesDialogBinding bind(@NonNull View rootView) {
    // This is the only check bind makes, because it searches for no children that could be
    // missing.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws a ClassCastException if the inflated root is not an ImageView.
    ImageView blowupImg = (ImageView) rootView;

    return new FragmentBusReviewsImagesDialogBinding((ImageView) rootView, blowupImg);
  }
}
