/*
 * Binds item_bus_buddy_insurance_card, a CardView root holding an InsuranceV2View and a title
 * text. inflate creates the tree and delegates to bind, which looks up both children by id. It
 * returns a binding only when both are present.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.insurance.InsuranceV2View;

/**
 * ViewBinding for R.layout.item_bus_buddy_insurance_card
 */
public final class ItemVelreNiaInsuranceCardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * Typed as InsuranceV2View, so the view under the insuranceV2View id must be of that class or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final InsuranceV2View insuranceV2View;

  @NonNull
  public final TextView title;

  public ItemVelreNiaInsuranceCardBinding(@NonNull CardView rootView,
      @NonNull InsuranceV2View insuranceV2View, @NonNull TextView title) {
    this.rootView = rootView;
    this.insuranceV2View = insuranceV2View;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVelreNiaInsuranceCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVelreNiaInsuranceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the card root, not parent; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bus_buddy_insurance_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVelreNiaInsuranceCardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    missingId: {
      id = R.id.insuranceV2View;
      // A null here skips the title lookup and reports insuranceV2View as missing.
      InsuranceV2View insuranceV2View = ViewBindings.findChildViewById(rootView, id);
      if (insuranceV2View == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to CardView happens only after both lookups succeed.
      return new ItemVelreNiaInsuranceCardBinding((CardView) rootView, insuranceV2View, title);
    }
    // For example, a missing title gives a message ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
