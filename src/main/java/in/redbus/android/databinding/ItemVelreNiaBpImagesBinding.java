/*
 * Binds the item_bus_buddy_bp_images layout: a CardView root holding a view-all button, a label
 * and a RecyclerView for boarding point images. inflate builds the view and defers to bind. bind
 * resolves the three children in a fixed order and casts the root only after that. Any absent
 * child aborts with a NullPointerException naming it.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import in.redbus.android.R;
import in.redbus.android.R;

public final class ItemVelreNiaBpImagesBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final MaterialButton buttonViewAllPhotos;

  @NonNull
  public final TextView labelBoardingPointImages;

  /**
   * Only the reference is held; nothing in this class sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerViewBoardingPointImages;

  public ItemVelreNiaBpImagesBinding(@NonNull CardView root,
      @NonNull MaterialButton buttonViewAllPhotos,
      @NonNull TextView labelBoardingPointImages,
      @NonNull RecyclerView recyclerViewBoardingPointImages) {
    this.root = root;
    this.buttonViewAllPhotos = buttonViewAllPhotos;
    this.labelBoardingPointImages = labelBoardingPointImages;
    this.recyclerViewBoardingPointImages = recyclerViewBoardingPointImages;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static ItemVelreNiaBpImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVelreNiaBpImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent goes to the inflater only for layout params, since attach is false. When
    // attachToParent is true the view is added below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_bus_buddy_bp_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVelreNiaBpImagesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run button, label, RecyclerView. If several are missing, the first in this order is
    // reported, because id holds the last value assigned before the break.
    missingId: {
      id = R.id.button_view_all_photos;
      MaterialButton buttonViewAllPhotos = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewAllPhotos == null) {
        break missingId;
      }

      id = R.id.label_boarding_point_images;
      TextView labelBoardingPointImages = ViewBindings.findChildViewById(rootView, id);
      if (labelBoardingPointImages == null) {
        break missingId;
      }

      id = R.id.recyclerView_boarding_point_images;
      RecyclerView recyclerViewBoardingPointImages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBoardingPointImages == null) {
        break missingId;
      }

      // All three children were found, so the root is cast to CardView here; a root of another
      // type fails with ClassCastException.
      return new ItemVelreNiaBpImagesBinding((CardView) rootView, buttonViewAllPhotos,
          labelBoardingPointImages, recyclerViewBoardingPointImages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
