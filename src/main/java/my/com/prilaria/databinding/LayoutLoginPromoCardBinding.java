/*
 * Binds a promo card layout whose root is a `ConstraintLayout`, finding an image, its container
 * and a title by id. Unlike the other bindings, it refers to layout and view ids through `R`
 * constants rather than literal numbers. It also exposes the root twice, as both `rootView` and
 * `parentLayout`.
 */
package my.com.prilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caverock.androidsvg.SVGImageView;
import in.redbus.android.R;

public final class LayoutLoginPromoCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SVGImageView imgPromo;

  @NonNull
  public final RelativeLayout layoutImage;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final TextView title;

  public LayoutLoginPromoCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGImageView imgPromo, @NonNull RelativeLayout layoutImage,
      @NonNull ConstraintLayout parentLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.imgPromo = imgPromo;
    this.layoutImage = layoutImage;
    this.parentLayout = parentLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginPromoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginPromoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the parent's layout params available. If `attachToParent` is true,
    // `parent` must be non-null for `addView`.
    View root = inflater.inflate(R.layout.layout_login_promo_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginPromoCardBinding bind(@NonNull View rootView) {
    // Set before each searched lookup, so after a break it names the first missing view:
    // `img_promo`, then `layout_image`, then `title`.
    int id;
    missingId: {
      id = R.id.img_promo;
      SVGImageView imgPromo = ViewBindings.findChildViewById(rootView, id);
      if (imgPromo == null) {
        break missingId;
      }

      id = R.id.layout_image;
      RelativeLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      // The root view itself is the parentLayout view.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // `parentLayout` and `rootView` are the same object. It gets no lookup or null check, so it
      // can never be the id reported as missing, and a root that is not a `ConstraintLayout` fails
      // at the earlier cast.
      return new LayoutLoginPromoCardBinding((ConstraintLayout) rootView, imgPromo, layoutImage,
          parentLayout, title);
    }
    // Produces the readable resource name used in the `NullPointerException` message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
