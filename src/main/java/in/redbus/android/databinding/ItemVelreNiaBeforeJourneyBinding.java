/*
 * Turns the item_bus_buddy_before_journey layout into a typed holder with a CardView root and one
 * clock ImageView. Both inflate overloads build the view and hand it to bind. bind does the child
 * lookup, the existence check and the root cast, so a view inflated elsewhere can be wrapped by
 * calling bind directly.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.R;

/**
 * Holds the views of item_bus_buddy_before_journey. The root must be a CardView, and
 * icon_velreNia_clock must exist under it, or bind throws.
 */
public final class ItemVelreNiaBeforeJourneyBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final ImageView iconVelreNiaClock;

  public ItemVelreNiaBeforeJourneyBinding(@NonNull CardView root,
      @NonNull ImageView iconVelreNiaClock) {
    this.root = root;
    this.iconVelreNiaClock = iconVelreNiaClock;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static ItemVelreNiaBeforeJourneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVelreNiaBeforeJourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params and never attaches. Attaching is done by
    // hand below, so a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_bus_buddy_before_journey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVelreNiaBeforeJourneyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that, after the break, it still holds the ID that was not
      // found.
      id = R.id.icon_velreNia_clock;
      ImageView iconVelreNiaClock = ViewBindings.findChildViewById(rootView, id);
      if (iconVelreNiaClock == null) {
        break missingId;
      }

      // The CardView cast runs only after the child is found, so a root of another type raises
      // ClassCastException rather than the missing-view error.
      return new ItemVelreNiaBeforeJourneyBinding((CardView) rootView, iconVelreNiaClock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
