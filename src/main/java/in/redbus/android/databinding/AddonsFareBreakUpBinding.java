/*
 * Wraps the fare break-up layout in a typed holder. The static inflate methods build the view tree
 * from R.layout.addons_fare_break_up and pass its root to bind. bind looks up each required child
 * by id and hands them all to the constructor. Callers then reach the expand/collapse button, the
 * proceed button, the Compose host and three text views through final fields, and getRoot returns
 * the top ConstraintLayout. The fields are set once and never reassigned, so a binding stays tied
 * to the one view tree it was built from.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class AddonsFareBreakUpBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton fareBreakUpExpandCollapse;

  @NonNull
  public final AppCompatButton proceedButton;

  /**
   * bind sets this to the root view itself, not to a looked-up child, so it and rootView refer to
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout proceedContainer;

  /**
   * Typed as a ComposeView, so its content is supplied through Compose rather than a list adapter.
   */
  @NonNull
  public final ComposeView recyclerViewFareBreakUpItem;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvFareBreakUpAdditionalMessage;

  @NonNull
  public final AppCompatTextView tvTotalFare;

  public AddonsFareBreakUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton fareBreakUpExpandCollapse,
      @NonNull AppCompatButton proceedButton, @NonNull ConstraintLayout proceedContainer,
      @NonNull ComposeView recyclerViewFareBreakUpItem, @NonNull AppCompatTextView tvAmount,
      @NonNull AppCompatTextView tvFareBreakUpAdditionalMessage,
      @NonNull AppCompatTextView tvTotalFare) {
    this.rootView = rootView;
    this.fareBreakUpExpandCollapse = fareBreakUpExpandCollapse;
    this.proceedButton = proceedButton;
    this.proceedContainer = proceedContainer;
    this.recyclerViewFareBreakUpItem = recyclerViewFareBreakUpItem;
    this.tvAmount = tvAmount;
    this.tvFareBreakUpAdditionalMessage = tvFareBreakUpAdditionalMessage;
    this.tvTotalFare = tvTotalFare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddonsFareBreakUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddonsFareBreakUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false and attaching is done by hand below, so bind always receives the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.addons_fare_break_up, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddonsFareBreakUpBinding bind(@NonNull View rootView) {
    // id holds the view id last looked up, so a failed lookup reports the missing view.
    int id;
    // Each lookup below sets id before searching. A null result breaks out of this block to the
    // throw, and reaching the return means all five looked-up children were found.
    missingId: {
      id = R.id.fareBreakUpExpandCollapse;
      AppCompatImageButton fareBreakUpExpandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (fareBreakUpExpandCollapse == null) {
        break missingId;
      }

      id = R.id.proceedButton;
      AppCompatButton proceedButton = ViewBindings.findChildViewById(rootView, id);
      if (proceedButton == null) {
        break missingId;
      }

      // No lookup happens here because the root itself is reused, so id still holds
      // proceedButton's id. This step fails only with a ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout proceedContainer = (ConstraintLayout) rootView;

      id = R.id.recyclerViewFareBreakUpItem;
      ComposeView recyclerViewFareBreakUpItem = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFareBreakUpItem == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvFareBreakUpAdditionalMessage;
      AppCompatTextView tvFareBreakUpAdditionalMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvFareBreakUpAdditionalMessage == null) {
        break missingId;
      }

      id = R.id.tvTotalFare;
      AppCompatTextView tvTotalFare = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFare == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, and the arguments must follow the
      // constructor's parameter order.
      return new AddonsFareBreakUpBinding((ConstraintLayout) rootView, fareBreakUpExpandCollapse,
          proceedButton, proceedContainer, recyclerViewFareBreakUpItem, tvAmount,
          tvFareBreakUpAdditionalMessage, tvTotalFare);
    }
    // Reached only after a break. getResourceName turns the int id into its resource name, so a
    // missing tvAmount yields a message ending in that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
