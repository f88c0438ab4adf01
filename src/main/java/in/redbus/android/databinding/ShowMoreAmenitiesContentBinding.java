/*
 * Gives typed access to the show_more_amenities_content layout, a CardView root holding an amenity
 * name text and an icon image. inflate inflates the layout, optionally under a parent, and
 * forwards the root to bind. bind looks up the text first and then the image; it returns a filled
 * holder only when both are found, and otherwise throws a NullPointerException naming the id that
 * was missing.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ShowMoreAmenitiesContentBinding implements ViewBinding {
  public final CardView rootView;

  @NonNull
  public final TextView amenityName;

  @NonNull
  public final ImageView imgAmenityIcon;

  /**
   * The parameters follow the field order, name first and icon second, which is also the order
   * bind passes them in.
   */
  public ShowMoreAmenitiesContentBinding(@NonNull CardView rootView,
      @NonNull TextView amenityName, @NonNull ImageView imgAmenityIcon) {
    this.rootView = rootView;
    this.amenityName = amenityName;
    this.imgAmenityIcon = imgAmenityIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowMoreAmenitiesContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowMoreAmenitiesContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still applies the parent's layout params, and the call
    // returns the CardView itself. Attaching, when asked, is done by addView afterwards.
    View root = inflater.inflate(R.layout.show_more_amenities_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowMoreAmenitiesContentBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message.
    int id;
    missingId: {
      // The lookups stop at the first failure, so with both children missing only amenity_name is
      // reported.
      id = R.id.amenity_name;
      TextView amenityName = ViewBindings.findChildViewById(rootView, id);
      if (amenityName == null) {
        break missingId;
      }

      id = R.id.img_amenity_icon;
      ImageView imgAmenityIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgAmenityIcon == null) {
        break missingId;
      }

      // The cast to CardView happens last, after both children are found. A root of another type
      // throws ClassCastException rather than the missing-view exception.
      return new ShowMoreAmenitiesContentBinding((CardView) rootView, amenityName, imgAmenityIcon);
    }
    // Only the two breaks above lead here, so id is either R.id.amenity_name or
    // R.id.img_amenity_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
