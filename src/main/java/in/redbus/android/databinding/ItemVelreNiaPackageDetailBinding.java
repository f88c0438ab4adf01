/*
 * Wraps the item_bus_buddy_package_detail layout, whose root is a CardView, and exposes that root
 * twice, as rootView and as packageDetailCard, both the same object. inflate builds the tree and
 * hands its root to bind, which needs no child lookups.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.redbus.android.R;

public final class ItemVelreNiaPackageDetailBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView packageDetailCard;

  public ItemVelreNiaPackageDetailBinding(@NonNull CardView rootView,
      @NonNull CardView packageDetailCard) {
    this.rootView = rootView;
    this.packageDetailCard = packageDetailCard;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVelreNiaPackageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVelreNiaPackageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not parent; an
    // attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bus_buddy_package_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVelreNiaPackageDetailBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is done because the card is the root itself, so a root that is not a CardView
    // fails here with ClassCastException.
    CardView packageDetailCard = (CardView) rootView;

    return new ItemVelreNiaPackageDetailBinding((CardView) rootView, packageDetailCard);
  }
}
