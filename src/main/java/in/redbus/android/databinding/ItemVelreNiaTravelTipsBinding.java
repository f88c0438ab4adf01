/*
 * Binds the item_bus_buddy_travel_tips layout, whose CardView root holds a title label and a
 * RecyclerView of tips. The inflate overloads create that layout and pass its root to bind. bind
 * looks up the two children and throws a NullPointerException naming the first ID it cannot find.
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

import in.redbus.android.R;

/**
 * A view binding class for the 'item_bus_buddy_travel_tips.xml' layout file.
 */
public final class ItemVelreNiaTravelTipsBinding implements ViewBinding {
  /**
   * The card at the top of the layout, returned by getRoot.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView labelTravelTipsTitle;

  /**
   * The binding only holds this list and sets no adapter or layout manager, so nothing is shown
   * until a caller supplies them.
   */
  @NonNull
  public final RecyclerView recyclerViewTravelTips;

  public ItemVelreNiaTravelTipsBinding(@NonNull CardView rootView,
      @NonNull TextView labelTravelTipsTitle, @NonNull RecyclerView recyclerViewTravelTips) {
    this.rootView = rootView;
    this.labelTravelTipsTitle = labelTravelTipsTitle;
    this.recyclerViewTravelTips = recyclerViewTravelTips;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVelreNiaTravelTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVelreNiaTravelTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is item_bus_buddy_travel_tips; parent is used only for layout params,
    // and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_bus_buddy_travel_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVelreNiaTravelTipsBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.label_travel_tips_title;
      TextView labelTravelTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTravelTipsTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView_travel_tips;
      RecyclerView recyclerViewTravelTips = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTravelTips == null) {
        break missingId;
      }

      // The layout's root must be a CardView, or this cast throws ClassCastException.
      return new ItemVelreNiaTravelTipsBinding((CardView) rootView, labelTravelTipsTitle,
          recyclerViewTravelTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
