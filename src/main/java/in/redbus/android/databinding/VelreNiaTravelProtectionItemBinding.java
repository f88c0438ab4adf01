/*
 * Builds a binding for a ConstraintLayout root holding an image view and two text views. inflate
 * produces the tree and passes its root to bind. bind resolves tppImageView, tppSubTitle and
 * tppTitle by id in that order and stops at the first one absent, reporting its resource name in a
 * NullPointerException.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

/**
 * Binds bus_buddy_travel_protection_item. travelProtectionLayoutForVelreNia and rootView are the
 * same view.
 */
public final class VelreNiaTravelProtectionItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView tppImageView;

  @NonNull
  public final TextView tppSubTitle;

  @NonNull
  public final TextView tppTitle;

  @NonNull
  public final ConstraintLayout travelProtectionLayoutForVelreNia;

  /**
   * The image and text views come before the two layouts in the parameter list, unlike the field
   * order.
   */
  public VelreNiaTravelProtectionItemBinding(@NonNull ImageView tppImageView,
      @NonNull TextView tppSubTitle, @NonNull TextView tppTitle,
      @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout travelProtectionLayoutForVelreNia) {
    this.rootView = rootView;
    this.tppImageView = tppImageView;
    this.tppSubTitle = tppSubTitle;
    this.tppTitle = tppTitle;
    this.travelProtectionLayoutForVelreNia = travelProtectionLayoutForVelreNia;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VelreNiaTravelProtectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attach; a caller that needs the view in a container adds
    // getRoot() later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VelreNiaTravelProtectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view equal to the layout root even
    // when a parent is given. bind relies on this when it casts that view.
    View root = inflater.inflate(R.layout.bus_buddy_travel_protection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VelreNiaTravelProtectionItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run image, subtitle, title. If tppTitle alone is missing, id ends as R.id.tppTitle
    // and the message names it.
    missingId: {
      id = R.id.tppImageView;
      ImageView tppImageView = ViewBindings.findChildViewById(rootView, id);
      if (tppImageView == null) {
        break missingId;
      }

      id = R.id.tppSubTitle;
      TextView tppSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tppSubTitle == null) {
        break missingId;
      }

      id = R.id.tppTitle;
      TextView tppTitle = ViewBindings.findChildViewById(rootView, id);
      if (tppTitle == null) {
        break missingId;
      }

      ConstraintLayout travelProtectionLayoutForVelreNia = (ConstraintLayout) rootView;

      return new VelreNiaTravelProtectionItemBinding(tppImageView, tppSubTitle, tppTitle,
          (ConstraintLayout) rootView, travelProtectionLayoutForVelreNia);
    }
    // Reached only through a break, so id always holds the id of a failed lookup here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
