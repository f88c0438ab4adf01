/*
 * Binds the item_srp_operator_deals_view layout, which has a header text and a RecyclerView under
 * a ConstraintLayout root. Callers get the binding through inflate or bind. bind throws with the
 * name of the first required child it cannot find.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ItemSrpOperatorDealsViewBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvDealsCard;

  @NonNull
  public final TextView textDealsHeader;

  public ItemSrpOperatorDealsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvDealsCard, @NonNull TextView textDealsHeader) {
    this.rootView = rootView;
    this.rvDealsCard = rvDealsCard;
    this.textDealsHeader = textDealsHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSrpOperatorDealsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches. The caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSrpOperatorDealsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_srp_operator_deals_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSrpOperatorDealsViewBinding bind(@NonNull View rootView) {
    int id;
    // The RecyclerView is checked first, so when both children are missing the message names
    // rv_deals_card, not text_deals_header.
    missingId: {
      id = R.id.rv_deals_card;
      RecyclerView rvDealsCard = ViewBindings.findChildViewById(rootView, id);
      if (rvDealsCard == null) {
        break missingId;
      }

      id = R.id.text_deals_header;
      TextView textDealsHeader = ViewBindings.findChildViewById(rootView, id);
      if (textDealsHeader == null) {
        break missingId;
      }

      // Reached only after both lookups return non-null, which keeps the NonNull fields from ever
      // holding null.
      return new ItemSrpOperatorDealsViewBinding((ConstraintLayout) rootView, rvDealsCard,
          textDealsHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
