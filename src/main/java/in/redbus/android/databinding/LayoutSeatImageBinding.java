/*
 * Binds the seat image layout, a ConstraintLayout root with a single ImageView, to typed fields.
 * inflate builds the tree, and bind resolves the one child or throws with its resource name.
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

public final class LayoutSeatImageBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView seatTypeImageView;

  public LayoutSeatImageBinding(ConstraintLayout rootLayout, ImageView seatTypeImageView) {
    this.rootLayout = rootLayout;
    this.seatTypeImageView = seatTypeImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutSeatImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSeatImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the layout root is returned. The parent, if any, only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.layout_seat_image, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSeatImageBinding bind(@NonNull View rootView) {
    // With one lookup there is no labeled block; the null check below throws directly.
    int id;
    id = R.id.seatTypeImageView;
    ImageView seatTypeImageView = ViewBindings.findChildViewById(rootView, id);
    if (seatTypeImageView == null) {
      // The message names the seatTypeImageView resource, the only view this binding needs.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Assumes the layout root is a ConstraintLayout; another root type throws ClassCastException.
    return new LayoutSeatImageBinding((ConstraintLayout) rootView, seatTypeImageView);
  }
}
