/*
 * Wraps the item_bus_buddy_bp_image layout, whose ConstraintLayout root holds one required
 * ImageView. inflate builds the view and defers to bind, which casts the root first and then looks
 * up image_bp.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.R;

public final class ItemVelreNiaBpImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Holds the same object as root, because bind passes one cast of rootView into both.
   */
  @NonNull
  public final ConstraintLayout constrainLayoutBpImage;

  @NonNull
  public final ImageView imageBp;

  /**
   * Parameter order differs from field order: the image comes first, then root, then the layout
   * that is the same view as root.
   */
  public ItemVelreNiaBpImageBinding(@NonNull ImageView imageBp, @NonNull ConstraintLayout root,
      @NonNull ConstraintLayout constrainLayoutBpImage) {
    this.root = root;
    this.constrainLayoutBpImage = constrainLayoutBpImage;
    this.imageBp = imageBp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemVelreNiaBpImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVelreNiaBpImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bus_buddy_bp_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVelreNiaBpImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when image_bp is present.
      ConstraintLayout constrainLayoutBpImage = (ConstraintLayout) rootView;

      id = R.id.image_bp;
      ImageView imageBp = ViewBindings.findChildViewById(rootView, id);
      if (imageBp == null) {
        break missingId;
      }

      return new ItemVelreNiaBpImageBinding(imageBp, (ConstraintLayout) rootView,
          constrainLayoutBpImage);
    }
    // Reached only through the break. getResourceName turns the int in id into a readable name
    // such as package:id/image_bp for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
