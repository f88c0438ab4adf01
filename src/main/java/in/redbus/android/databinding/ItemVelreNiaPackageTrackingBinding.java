/*
 * Wraps the item_bus_buddy_package_tracking layout, a ConstraintLayout root holding an ImageView,
 * an AppCompatButton and a TextView, and also exposes that root as packageLiveTrackingCard.
 * inflate builds the tree and passes its root to bind, which finds each child by ID and either
 * returns a filled binding or throws, naming the first ID it could not find.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.R;

public final class ItemVelreNiaPackageTrackingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView mapIcon;

  @NonNull
  public final AppCompatButton packageButtonTrackBus;

  @NonNull
  public final ConstraintLayout packageLiveTrackingCard;

  @NonNull
  public final TextView packageTrackText;

  public ItemVelreNiaPackageTrackingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mapIcon, @NonNull AppCompatButton packageButtonTrackBus,
      @NonNull ConstraintLayout packageLiveTrackingCard, @NonNull TextView packageTrackText) {
    this.rootView = rootView;
    this.mapIcon = mapIcon;
    this.packageButtonTrackBus = packageButtonTrackBus;
    this.packageLiveTrackingCard = packageLiveTrackingCard;
    this.packageTrackText = packageTrackText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVelreNiaPackageTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVelreNiaPackageTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root rather than parent; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_bus_buddy_package_tracking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVelreNiaPackageTrackingBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID searched last, so
    // the error below names it; the order is map_icon, package_button_trackBus,
    // package_track_text.
    missingId: {
      id = R.id.map_icon;
      ImageView mapIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapIcon == null) {
        break missingId;
      }

      id = R.id.package_button_trackBus;
      AppCompatButton packageButtonTrackBus = ViewBindings.findChildViewById(rootView, id);
      if (packageButtonTrackBus == null) {
        break missingId;
      }

      // The card is the root itself, so no lookup happens here and id is left unchanged; this cast
      // and the one in the return throw ClassCastException on a root of another type.
      ConstraintLayout packageLiveTrackingCard = (ConstraintLayout) rootView;

      id = R.id.package_track_text;
      TextView packageTrackText = ViewBindings.findChildViewById(rootView, id);
      if (packageTrackText == null) {
        break missingId;
      }

      return new ItemVelreNiaPackageTrackingBinding((ConstraintLayout) rootView, mapIcon,
          packageButtonTrackBus, packageLiveTrackingCard, packageTrackText);
    }
    // getResourceName turns the numeric ID back into its package:type/entry name, so the message
    // shows a readable ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
