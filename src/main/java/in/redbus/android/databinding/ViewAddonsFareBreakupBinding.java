/*
 * Holds typed references to one addon fare row: a ConstraintLayout root with three text views,
 * addonAmount, addonRemoveBtn and addonTitle. The inflate overloads produce the layout and call
 * bind, which finds each child by id, stops at the first absent one and throws with its resource
 * name.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ViewAddonsFareBreakupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView addonAmount;

  @NonNull
  public final TextView addonRemoveBtn;

  @NonNull
  public final TextView addonTitle;

  public ViewAddonsFareBreakupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addonAmount, @NonNull TextView addonRemoveBtn,
      @NonNull TextView addonTitle) {
    this.rootView = rootView;
    this.addonAmount = addonAmount;
    this.addonRemoveBtn = addonRemoveBtn;
    this.addonTitle = addonTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddonsFareBreakupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddonsFareBreakupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, lets the inflater build layout params for the root; attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_addons_fare_breakup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddonsFareBreakupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is updated before every lookup, so the id read after the block belongs to the view that
      // was null; with addonAmount present and addonRemoveBtn absent, the message names
      // addonRemoveBtn.
      id = R.id.addonAmount;
      TextView addonAmount = ViewBindings.findChildViewById(rootView, id);
      if (addonAmount == null) {
        break missingId;
      }

      id = R.id.addonRemoveBtn;
      TextView addonRemoveBtn = ViewBindings.findChildViewById(rootView, id);
      if (addonRemoveBtn == null) {
        break missingId;
      }

      id = R.id.addonTitle;
      TextView addonTitle = ViewBindings.findChildViewById(rootView, id);
      if (addonTitle == null) {
        break missingId;
      }

      return new ViewAddonsFareBreakupBinding((ConstraintLayout) rootView, addonAmount,
          addonRemoveBtn, addonTitle);
    }
    // Runs only after a break, since the successful path already returned inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
