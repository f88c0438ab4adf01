/*
 * Binds a LinearLayout that shows an amenity icon above its name. bind fetches the icon first,
 * then the text, and throws with the resource name of whichever is absent first. Both inflate
 * overloads route through bind.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

/** Boilerplate class for layouts/layout_with_image_at_top_of_text.xml */
public final class LayoutWithImageAtTopOfTextBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgAmenityIcon;

  @NonNull
  public final TextView tvAmenityName;

  /**
   * The parameters run root, text, image, which is not the field order. The two views are of
   * distinct types, so a swap would not compile.
   */
  public LayoutWithImageAtTopOfTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAmenityName, @NonNull ImageView imgAmenityIcon) {
    this.rootView = rootView;
    this.imgAmenityIcon = imgAmenityIcon;
    this.tvAmenityName = tvAmenityName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWithImageAtTopOfTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWithImageAtTopOfTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. addView below attaches the view by hand and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_with_image_at_top_of_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWithImageAtTopOfTextBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump to the shared throw with id still naming the
    // view just searched for. The ids here are in snake case, matching the layout, while the
    // fields are in camel case.
    missingId: {
      id = R.id.img_amenity_icon;
      ImageView imgAmenityIcon = ViewBindings.findChildViewById(rootView, R.id.img_amenity_icon);
      if (imgAmenityIcon == null) {
        break missingId;
      }

      id = R.id.tv_amenity_name;
      TextView tvAmenityName = ViewBindings.findChildViewById(rootView, R.id.tv_amenity_name);
      if (tvAmenityName == null) {
        break missingId;
      }

      return new LayoutWithImageAtTopOfTextBinding((LinearLayout) rootView, tvAmenityName,
          imgAmenityIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
