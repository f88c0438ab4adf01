/*
 * Binds the two child views of a travel tip item whose root is a ConstraintLayout. inflate
 * inflates R.layout.item_bus_buddy_travel_tip_child and passes it to bind, or bind wraps an
 * existing view directly. bind looks up the image and the text by id and throws, naming the first
 * one that is missing.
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

public final class ItemVelreNiaTravelTipChildBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constrainLayoutTravelTip;

  @NonNull
  public final ImageView imageTravelTip;

  @NonNull
  public final TextView textTravelTip;

  /**
   * The parameter order differs from the field order, with both ConstraintLayout references last.
   * bind passes the same object for both of them.
   */
  public ItemVelreNiaTravelTipChildBinding(@NonNull ImageView imageTravelTip,
      @NonNull TextView textTravelTip, @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constrainLayoutTravelTip) {
    this.rootView = rootView;
    this.constrainLayoutTravelTip = constrainLayoutTravelTip;
    this.imageTravelTip = imageTravelTip;
    this.textTravelTip = textTravelTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVelreNiaTravelTipChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVelreNiaTravelTipChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the root, not the parent, is returned and bound. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_bus_buddy_travel_tip_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVelreNiaTravelTipChildBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // The root itself serves as constrainLayoutTravelTip, so it is cast before any lookup. A
      // root that is not a ConstraintLayout fails with ClassCastException instead of the
      // missing-view error.
      ConstraintLayout constrainLayoutTravelTip = (ConstraintLayout) rootView;

      id = R.id.image_travel_tip;
      ImageView imageTravelTip = ViewBindings.findChildViewById(rootView, id);
      if (imageTravelTip == null) {
        break missingId;
      }

      id = R.id.text_travel_tip;
      TextView textTravelTip = ViewBindings.findChildViewById(rootView, id);
      if (textTravelTip == null) {
        break missingId;
      }

      return new ItemVelreNiaTravelTipChildBinding(imageTravelTip, textTravelTip,
          constrainLayoutTravelTip, constrainLayoutTravelTip);
    }
    // Reached only through a break, so id holds whichever of the two ids was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
