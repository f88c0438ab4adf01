/*
 * Gives typed access to the image and the view-all text of the bus_photos_view layout. The layout
 * is either inflated through inflate, which delegates to bind, or bound from an existing root.
 * bind throws a NullPointerException naming the first of its two IDs that it cannot find.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class BusPhotosViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBusImage;

  @NonNull
  public final TextView tvViewAll;

  public BusPhotosViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBusImage,
      @NonNull TextView tvViewAll) {
    this.rootView = rootView;
    this.imgBusImage = imgBusImage;
    this.tvViewAll = tvViewAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusPhotosViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusPhotosViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here rather than by the inflater, so root stays the inflated view. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.bus_photos_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusPhotosViewBinding bind(@NonNull View rootView) {
    int id;
    // id always names the lookup in progress, so a break leaves it on the missing view.
    // img_bus_image is checked first, so if both views are absent only it is reported.
    missingId: {
      id = R.id.img_bus_image;
      ImageView imgBusImage = ViewBindings.findChildViewById(rootView, id);
      if (imgBusImage == null) {
        break missingId;
      }

      id = R.id.tv_view_all;
      TextView tvViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAll == null) {
        break missingId;
      }

      return new BusPhotosViewBinding((RelativeLayout) rootView, imgBusImage, tvViewAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
