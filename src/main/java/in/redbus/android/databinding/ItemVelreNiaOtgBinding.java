/*
 * Wraps the views of the item_bus_buddy_otg layout in final fields set once by the constructor: a
 * CardView root holding an ImageButton, a ConstraintLayout, an ImageView, a TextView and a
 * LinearLayout. Both inflate overloads build the tree and pass its root to bind, which finds each
 * child by ID and either returns a filled binding or throws.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.R;

public final class ItemVelreNiaOtgBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageButton buttonOtgShowMore;

  @NonNull
  public final ConstraintLayout constraintOtg;

  @NonNull
  public final ImageView imageOtg;

  @NonNull
  public final TextView labelOtgTitle;

  @NonNull
  public final LinearLayout linearOtgDetail;

  public ItemVelreNiaOtgBinding(@NonNull CardView rootView,
      @NonNull ImageButton buttonOtgShowMore, @NonNull ConstraintLayout constraintOtg,
      @NonNull ImageView imageOtg, @NonNull TextView labelOtgTitle,
      @NonNull LinearLayout linearOtgDetail) {
    this.rootView = rootView;
    this.buttonOtgShowMore = buttonOtgShowMore;
    this.constraintOtg = constraintOtg;
    this.imageOtg = imageOtg;
    this.labelOtgTitle = labelOtgTitle;
    this.linearOtgDetail = linearOtgDetail;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVelreNiaOtgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVelreNiaOtgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because LayoutInflater would then return
    // parent instead of the layout root, and bind would search the wrong view; parent is still
    // passed so the root gets layout params that suit it.
    View root = inflater.inflate(R.layout.item_bus_buddy_otg, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVelreNiaOtgBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the ID just searched; lookups
    // run in field order, so if image_otg and label_otg_title are both absent the message names
    // image_otg.
    missingId: {
      id = R.id.button_otg_show_more;
      ImageButton buttonOtgShowMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonOtgShowMore == null) {
        break missingId;
      }

      id = R.id.constraint_otg;
      ConstraintLayout constraintOtg = ViewBindings.findChildViewById(rootView, id);
      if (constraintOtg == null) {
        break missingId;
      }

      id = R.id.image_otg;
      ImageView imageOtg = ViewBindings.findChildViewById(rootView, id);
      if (imageOtg == null) {
        break missingId;
      }

      id = R.id.label_otg_title;
      TextView labelOtgTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelOtgTitle == null) {
        break missingId;
      }

      id = R.id.linear_otg_detail;
      LinearLayout linearOtgDetail = ViewBindings.findChildViewById(rootView, id);
      if (linearOtgDetail == null) {
        break missingId;
      }

      // The cast assumes a CardView root; any other root type throws ClassCastException.
      return new ItemVelreNiaOtgBinding((CardView) rootView, buttonOtgShowMore, constraintOtg,
          imageOtg, labelOtgTitle, linearOtgDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
