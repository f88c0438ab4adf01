/*
 * Binds the item_srp_rtc_offer layout, which has a divider view and a RecyclerView under a
 * ConstraintLayout root. inflate creates the layout and calls bind. bind finds both children by id
 * and throws, naming whichever one it finds missing first.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ItemSrpRtcOfferBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final RecyclerView recyclerViewRtcoffer;

  public ItemSrpRtcOfferBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerOne,
      @NonNull RecyclerView recyclerViewRtcoffer) {
    this.rootView = rootView;
    this.dividerOne = dividerOne;
    this.recyclerViewRtcoffer = recyclerViewRtcoffer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSrpRtcOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSrpRtcOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. The view is added to it only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_srp_rtc_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSrpRtcOfferBinding bind(@NonNull View rootView) {
    int id;
    // If dividerOne is missing, the block exits before the RecyclerView is searched, and the
    // message names dividerOne.
    missingId: {
      id = R.id.dividerOne;
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.recyclerView_rtcoffer;
      RecyclerView recyclerViewRtcoffer = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRtcoffer == null) {
        break missingId;
      }

      // The root is cast, so a root of another type fails with ClassCastException even after both
      // lookups succeed.
      return new ItemSrpRtcOfferBinding((ConstraintLayout) rootView, dividerOne,
          recyclerViewRtcoffer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
