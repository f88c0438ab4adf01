/*
 * Binds the bpdp_lounge_item_list layout, a ConstraintLayout root holding one image and one text.
 * inflate builds the tree, attaches it to the parent only on request, and calls bind. bind finds
 * both children in order and builds the instance, or throws a NullPointerException naming the
 * missing id.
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

public final class BpdpLoungeItemListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemAmn;

  @NonNull
  public final TextView textAmn;

  public BpdpLoungeItemListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemAmn, @NonNull TextView textAmn) {
    this.rootView = rootView;
    this.itemAmn = itemAmn;
    this.textAmn = textAmn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BpdpLoungeItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BpdpLoungeItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does it only when attachToParent is true, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.bpdp_lounge_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BpdpLoungeItemListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // itemAmn is checked before textAmn, so a layout missing both reports itemAmn.
      id = R.id.itemAmn;
      ImageView itemAmn = ViewBindings.findChildViewById(rootView, id);
      if (itemAmn == null) {
        break missingId;
      }

      id = R.id.textAmn;
      TextView textAmn = ViewBindings.findChildViewById(rootView, id);
      if (textAmn == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another type throws a ClassCastException
      // here.
      return new BpdpLoungeItemListBinding((ConstraintLayout) rootView, itemAmn, textAmn);
    }
    // id is left at the failed lookup, so only itemAmn or textAmn can appear in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
