/*
 * Gives typed access to the views of the layout_addon_proceed layout, which holds totals text, a
 * breakup area, a divider and a MaterialButton. inflate creates the tree and passes its root to
 * bind. bind resolves eight children by id in a fixed order and fails on the first one that is
 * absent. The root is exposed twice: as rootView and as rootAddonProceed.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import in.redbus.android.R;

public final class LayoutAddonProceedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addonBreakupView;

  @NonNull
  public final TextView addonsTotalAmount;

  @NonNull
  public final TextView addonsTotalAmountSubtitle;

  @NonNull
  public final ConstraintLayout buttonContainer;

  /**
   * Typed only as View, so callers can set visibility or background on it but get no subclass API.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView fareBreakupBtn;

  @NonNull
  public final ConstraintLayout fareBreakupParentLayout;

  @NonNull
  public final MaterialButton proceedToPayment;

  /**
   * Holds the same object as rootView, because bind fills both from the root itself.
   */
  @NonNull
  public final ConstraintLayout rootAddonProceed;

  /**
   * Takes rootView first and rootAddonProceed last. bind passes the same object for both.
   */
  public LayoutAddonProceedBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addonBreakupView, @NonNull TextView addonsTotalAmount,
      @NonNull TextView addonsTotalAmountSubtitle, @NonNull ConstraintLayout buttonContainer,
      @NonNull View divider, @NonNull ImageView fareBreakupBtn,
      @NonNull ConstraintLayout fareBreakupParentLayout, @NonNull MaterialButton proceedToPayment,
      @NonNull ConstraintLayout rootAddonProceed) {
    this.rootView = rootView;
    this.addonBreakupView = addonBreakupView;
    this.addonsTotalAmount = addonsTotalAmount;
    this.addonsTotalAmountSubtitle = addonsTotalAmountSubtitle;
    this.buttonContainer = buttonContainer;
    this.divider = divider;
    this.fareBreakupBtn = fareBreakupBtn;
    this.fareBreakupParentLayout = fareBreakupParentLayout;
    this.proceedToPayment = proceedToPayment;
    this.rootAddonProceed = rootAddonProceed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddonProceedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddonProceedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here, and attachToRoot stays false. Attaching happens
    // below when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_addon_proceed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddonProceedBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The first null lookup breaks to the throw with id still set to that lookup's id. The order
    // below therefore decides which missing view gets named.
    missingId: {
      id = R.id.addonBreakupView;
      LinearLayout addonBreakupView = ViewBindings.findChildViewById(rootView, id);
      if (addonBreakupView == null) {
        break missingId;
      }

      id = R.id.addonsTotalAmount;
      TextView addonsTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (addonsTotalAmount == null) {
        break missingId;
      }

      id = R.id.addonsTotalAmountSubtitle;
      TextView addonsTotalAmountSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (addonsTotalAmountSubtitle == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      ConstraintLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      // If the divider id is absent, the exception names divider even when later views such as
      // proceedToPayment are present too, since the lookup stops here.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fareBreakupBtn;
      ImageView fareBreakupBtn = ViewBindings.findChildViewById(rootView, id);
      if (fareBreakupBtn == null) {
        break missingId;
      }

      id = R.id.fareBreakupParentLayout;
      ConstraintLayout fareBreakupParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fareBreakupParentLayout == null) {
        break missingId;
      }

      id = R.id.proceedToPayment;
      MaterialButton proceedToPayment = ViewBindings.findChildViewById(rootView, id);
      if (proceedToPayment == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, because ViewBindings.findChildViewById searches
      // the root's children and never matches the root's own id. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rootAddonProceed = (ConstraintLayout) rootView;

      return new LayoutAddonProceedBinding((ConstraintLayout) rootView, addonBreakupView,
          addonsTotalAmount, addonsTotalAmountSubtitle, buttonContainer, divider, fareBreakupBtn,
          fareBreakupParentLayout, proceedToPayment, rootAddonProceed);
    }
    // Reached only through a break, so id always holds the lookup that just failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
