/*
 * Binds the bpdp_info_view layout: a CardView root holding a header, two text views and a
 * ConstraintLayout. inflate builds the tree, attaches it to the parent only on request, and passes
 * it to bind. bind looks up four children in order and reuses the root as passContainer. A missing
 * child ends binding with a NullPointerException naming its id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class BpdpInfoViewBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView bddpHeader;

  @NonNull
  public final TextView changeSpdpTv;

  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final CardView passContainer;

  @NonNull
  public final TextView spdpDetailsTv;

  /**
   * The parameter order differs from the field order: the three text views come first, then the
   * root, passContainer and constraintContainer; bind follows this order.
   */
  public BpdpInfoViewBinding(@NonNull TextView bddpHeader, @NonNull TextView changeSpdpTv,
      @NonNull TextView spdpDetailsTv, @NonNull CardView rootView,
      @NonNull CardView passContainer, @NonNull ConstraintLayout constraintContainer) {
    this.rootView = rootView;
    this.bddpHeader = bddpHeader;
    this.changeSpdpTv = changeSpdpTv;
    this.constraintContainer = constraintContainer;
    this.passContainer = passContainer;
    this.spdpDetailsTv = spdpDetailsTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BpdpInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BpdpInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, which runs only when attachToParent is true and
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.bpdp_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BpdpInfoViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bddp_header;
      TextView bddpHeader = ViewBindings.findChildViewById(rootView, id);
      if (bddpHeader == null) {
        break missingId;
      }

      id = R.id.change_spdp_tv;
      TextView changeSpdpTv = ViewBindings.findChildViewById(rootView, id);
      if (changeSpdpTv == null) {
        break missingId;
      }

      // This lookup runs before the root cast, so a missing constraint_container is reported even
      // if the root type is also wrong.
      id = R.id.constraint_container;
      ConstraintLayout constraintContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintContainer == null) {
        break missingId;
      }

      // The root is reused by cast and id is not changed, so a non-CardView root throws a
      // ClassCastException, not the missing-view message.
      CardView passContainer = (CardView) rootView;

      id = R.id.spdp_details_tv;
      TextView spdpDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (spdpDetailsTv == null) {
        break missingId;
      }

      // passContainer and rootView are the same object, so changes through either field affect one
      // view.
      return new BpdpInfoViewBinding(bddpHeader, changeSpdpTv, spdpDetailsTv,
          (CardView) rootView, passContainer, constraintContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
