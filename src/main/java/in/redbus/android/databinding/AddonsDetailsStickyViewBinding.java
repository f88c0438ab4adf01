/*
 * Binds the six required views of the addons_details_sticky_view layout, rooted at a
 * ConstraintLayout, to typed final fields set once in the constructor.
 * AddonViewDetailsBinding.bind calls bind here on its included sticky view. The inflate overloads
 * also end in bind, which looks the views up by id in order and throws a NullPointerException
 * naming the first one missing.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class AddonsDetailsStickyViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton addButton0;

  @NonNull
  public final AppCompatButton addService;

  @NonNull
  public final ImageView addonMinus0;

  @NonNull
  public final ImageView addonPlus0;

  @NonNull
  public final TextView addonUnit0;

  @NonNull
  public final TextView totalText;

  public AddonsDetailsStickyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton addButton0, @NonNull AppCompatButton addService,
      @NonNull ImageView addonMinus0, @NonNull ImageView addonPlus0, @NonNull TextView addonUnit0,
      @NonNull TextView totalText) {
    this.rootView = rootView;
    this.addButton0 = addButton0;
    this.addService = addService;
    this.addonMinus0 = addonMinus0;
    this.addonPlus0 = addonPlus0;
    this.addonUnit0 = addonUnit0;
    this.totalText = totalText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddonsDetailsStickyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddonsDetailsStickyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachment goes through the addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.addons_details_sticky_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddonsDetailsStickyViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // Lookups run in the order below and stop at the first null, so when add_service and
    // total_text are both missing the message names add_service.
    missingId: {
      id = R.id.add_button_0;
      AppCompatButton addButton0 = ViewBindings.findChildViewById(rootView, id);
      if (addButton0 == null) {
        break missingId;
      }

      id = R.id.add_service;
      AppCompatButton addService = ViewBindings.findChildViewById(rootView, id);
      if (addService == null) {
        break missingId;
      }

      id = R.id.addon_minus_0;
      ImageView addonMinus0 = ViewBindings.findChildViewById(rootView, id);
      if (addonMinus0 == null) {
        break missingId;
      }

      id = R.id.addon_plus_0;
      ImageView addonPlus0 = ViewBindings.findChildViewById(rootView, id);
      if (addonPlus0 == null) {
        break missingId;
      }

      id = R.id.addon_unit_0;
      TextView addonUnit0 = ViewBindings.findChildViewById(rootView, id);
      if (addonUnit0 == null) {
        break missingId;
      }

      id = R.id.total_text;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      // Casting rootView is unchecked and happens only after all six views are found, so a
      // non-ConstraintLayout root throws ClassCastException rather than the missing-view error.
      return new AddonsDetailsStickyViewBinding((ConstraintLayout) rootView, addButton0, addService,
          addonMinus0, addonPlus0, addonUnit0, totalText);
    }
    // id still holds the id whose lookup returned null; getResourceName renders it as
    // package:type/name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
