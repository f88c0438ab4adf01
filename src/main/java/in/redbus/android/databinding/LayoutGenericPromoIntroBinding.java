/*
 * Binds the small layout_generic_promo_intro layout. inflate builds the tree, and bind finds the
 * icon and text children by id and uses the root itself for layoutPromoIntro. The constructor
 * stores them for getRoot and direct field access.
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

public final class LayoutGenericPromoIntroBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBusIcon;

  @NonNull
  public final ConstraintLayout layoutPromoIntro;

  @NonNull
  public final TextView textPromoInfo;

  /**
   * Parameters come in a different order from the fields (icon, text, root, promo layout), so
   * bind's call must keep that order; rootView and layoutPromoIntro receive the same object.
   */
  public LayoutGenericPromoIntroBinding(@NonNull ImageView imgBusIcon,
      @NonNull TextView textPromoInfo, @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutPromoIntro) {
    this.rootView = rootView;
    this.imgBusIcon = imgBusIcon;
    this.layoutPromoIntro = layoutPromoIntro;
    this.textPromoInfo = textPromoInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGenericPromoIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGenericPromoIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the inflated root itself; with attachToParent
    // true, the parent must be non-null.
    View root = inflater.inflate(R.layout.layout_generic_promo_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGenericPromoIntroBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgBusIcon;
      ImageView imgBusIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgBusIcon == null) {
        break missingId;
      }

      // Taken from the cast rather than a lookup, because findChildViewById only searches below
      // the root; a root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout layoutPromoIntro = (ConstraintLayout) rootView;

      id = R.id.textPromoInfo;
      TextView textPromoInfo = ViewBindings.findChildViewById(rootView, id);
      if (textPromoInfo == null) {
        break missingId;
      }

      return new LayoutGenericPromoIntroBinding(imgBusIcon, textPromoInfo,
          (ConstraintLayout) rootView, layoutPromoIntro);
    }
    // id still holds whichever of the two lookups failed, for example R.id.textPromoInfo if the
    // icon was found but the text was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
